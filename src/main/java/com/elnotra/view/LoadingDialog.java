package com.elnotra.view;

public class LoadingDialog {
}
