/*
 * Draws the image of one air key type at its grid cell, as a view that only displays. The cell is
 * mode's default unless an item in keyItems has the same key type value, in which case the last
 * such item wins. The image is requested for an air conditioner in the remote's style and set when
 * onBitmapLoaded fires.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elnotra.entity.GridPosition;
import com.elnotra.util.BitmapCallback;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.entity.remote.RemoteType;

import java.util.List;

/**
 * Picture of an air key in its cell, shown above the help mask so the user sees which key is
 * which. It takes no touches.
 */
final class AirKeyInfoView extends ImageView implements BitmapCallback {

    AirKeyInfoView(Context context, AirKeyType mode, Remote remote, List<RemoteKeyItem> keyItems) {
        super(context);
        int cellSize = ScreenAdapter.getInstance(context).getLayoutCellWidth();
        GridPosition cell = mode.getCell();
        for (RemoteKeyItem item : keyItems) {
            if (item.getKeyType().value() == mode.getKeyType().value()) {
                cell = item.getCell();
            }
        }
        // A square of cell size units: size 4 with a 30 px cell gives 120 x 120 px, with margins
        // of column times 30 and row times 30.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cellSize * cell.getSize(), cellSize * cell.getSize());
        params.leftMargin = cell.getColumn() * cellSize;
        params.topMargin = cell.getRow() * cellSize;
        setLayoutParams(params);
        KeyImageFetcher.getInstance().loadKeyImageForType(mode.getKeyType(), RemoteStyle.fromValue(remote.getStyle()),
                RemoteType.air_conditioner, this);
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, KeyType keyType) {
        // The bitmap is set as given, null included.
        setImageBitmap(bitmap);
    }
}
