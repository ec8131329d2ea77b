package com.elnotra.view.remotelayout;

/**
 * Display modes of a remote layout: NORMAL sends keys, EDIT lets the keys be dragged to new
 * cells (relayout).
 */
public final class EditMode {
    public static final int NORMAL = 0;
    public static final int EDIT = 1;

    private EditMode() {
    }
}
