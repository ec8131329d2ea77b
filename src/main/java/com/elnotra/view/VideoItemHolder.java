/*
 * Plain holder for the views of one video cover cell: the container, the info area, the cover
 * image and the name.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class VideoItemHolder {
    public RelativeLayout unitLayout;

    public RelativeLayout infoLayout;

    public ImageView coverImage;

    public TextView nameText;
}
