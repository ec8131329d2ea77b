package com.elnotra.app;

public class FloatView extends android.view.View {
}
