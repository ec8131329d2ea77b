package com.elnotra.view.remotelayout;

import android.graphics.Canvas;
import android.graphics.Color;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;

/**
 * Draws the cell grid behind the keys while a layout is in edit mode, so a dragged key can be
 * lined up with the cells it snaps to.
 */
final class EditOverlayRenderer {
    private static EditOverlayRenderer instance;

    static synchronized EditOverlayRenderer getInstance() {
        if (instance == null) {
            instance = new EditOverlayRenderer();
        }
        return instance;
    }

    final void draw(Canvas canvas, Remote remote, DrawConfig config, int offsetX, int offsetY) {
        int cell = config.cellWidth;
        if (cell <= 0) {
            return;
        }
        // light lines on black skins, grey lines on the others
        config.gridPaint.setColor(remote != null && remote.getStyle() == RemoteStyle.black.getValue()
                ? Color.LTGRAY : Color.DKGRAY);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        for (int x = offsetX % cell; x <= width; x += cell) {
            canvas.drawLine(x, 0, x, height, config.gridPaint);
        }
        for (int y = offsetY % cell; y <= height; y += cell) {
            canvas.drawLine(0, y, width, y, config.gridPaint);
        }
    }
}
