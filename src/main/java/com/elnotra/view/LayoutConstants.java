package com.elnotra.view;

/**
 * Cell counts of the fixed-orientation large-tablet layouts of the air and fan remotes. Keys are 4
 * cells square and one key step (unit) leaves a one-cell gap.
 */
public final class LayoutConstants {
    /** cells from one key to the next in the key block */
    public static final int unit = 5;
    /** first row of the key block */
    public static final int viewWidthGridOffset = 2;
    /** first column of the key block */
    public static final int viewHeightGridOffset = 2;
    /** top margin of the fan board, in cells */
    public static final int topMarginCells = 2;
    /** left margin of the air state strip, in cells */
    public static final int tabletLeftMarginCells = 2;

    private LayoutConstants() {
    }
}
