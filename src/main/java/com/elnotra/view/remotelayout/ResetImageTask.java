/*
 * Posted by AirKeyView when the AC is off; shows a key's first frame, or its second for a Custom
 * key while the layout is in edit mode, the same frame enableDragging shows.
 */
package com.elnotra.view.remotelayout;

import com.ixtetro.icontrol.entity.remote.KeyType;

final class ResetImageTask implements Runnable {
    final AirKeyView keyView;

    ResetImageTask(AirKeyView airKeyView) {
        this.keyView = airKeyView;
    }

    @Override
    public final void run() {
        if (this.keyView.mode.getKeyType() == KeyType.Custom && this.keyView.remoteLayout.getEditMode() == EditMode.EDIT) {
            this.keyView.setFrameImage(this.keyView.imageResIds.get(1));
        } else {
            this.keyView.setFrameImage(this.keyView.imageResIds.get(0));
        }
    }
}
