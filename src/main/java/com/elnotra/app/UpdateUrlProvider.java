package com.elnotra.app;

public class UpdateUrlProvider {
}
