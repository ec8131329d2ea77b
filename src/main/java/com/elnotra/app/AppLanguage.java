package com.elnotra.app;

public class AppLanguage {
}
