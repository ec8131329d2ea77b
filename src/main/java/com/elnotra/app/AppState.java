package com.elnotra.app;

public class AppState {
}
