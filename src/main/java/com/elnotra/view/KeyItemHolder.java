package com.elnotra.view;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one row of a key-function list: icon, name and the box marking a learned key.
 */
public final class KeyItemHolder {
    public ImageView imageView;
    public TextView textView;
    public CheckBox checkBox;
}
