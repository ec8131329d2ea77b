package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one scene picture row or cell: the picture, its name and the mark of the chosen one.
 */
public final class SceneImageViewHolder {
    ImageView image;
    TextView name;
    public ImageView selectMark;
}
