package com.elnotra.view.remotelayout;

import android.graphics.Color;
import android.graphics.Paint;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ScreenAdapter;

/**
 * Paint and cell size of the edit-mode grid, made once per layout.
 */
public final class DrawConfig {
    final Paint gridPaint;
    final int cellWidth;

    public DrawConfig() {
        gridPaint = new Paint();
        gridPaint.setColor(Color.GRAY);
        gridPaint.setStrokeWidth(1f);
        cellWidth = ScreenAdapter.getInstance(IControlApplication.getAppContext()).getLayoutCellWidth();
    }
}
