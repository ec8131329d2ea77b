/*
 * Groups one item's cover image, name text and two layouts with the TuziVideoAdapter2 that owns
 * it.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class TuziItemHolder {
	final TuziVideoAdapter2 owner;
/**
 * These view fields start null, because the constructor does not set them.
 */
public ImageView coverImage;
    public TextView nameText;
    public RelativeLayout unitLayout;
    public RelativeLayout infoLayout;

TuziItemHolder(final TuziVideoAdapter2 owner ) {
	super();
	this.owner = owner;
}
}
