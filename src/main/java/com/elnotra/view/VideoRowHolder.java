/*
 * Plain holder for the views of one tag row: the title text, the More area and six video cell
 * layouts.
 */
package com.elnotra.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class VideoRowHolder {

    public TextView title;

    public RelativeLayout moreLayout;

    public RelativeLayout video11Layout;

    public RelativeLayout video12Layout;

    public RelativeLayout video13Layout;

    public RelativeLayout video21Layout;

    public RelativeLayout video22Layout;

    public RelativeLayout video23Layout;
}
