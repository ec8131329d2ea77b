package com.elnotra.app;

public class StartupHelper {
}
