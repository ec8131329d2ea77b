package com.elnotra.app;

public class IControlApplication extends android.app.Application {
}
