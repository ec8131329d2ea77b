package com.elnotra.app;

public class LaunchParams {
}
