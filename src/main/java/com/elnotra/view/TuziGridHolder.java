/*
 * Caches the views of one recycled row for TuziVideoAdapter2 (titleView, moreLayout and the six
 * video layouts) so they are looked up once per row view.
 */
package com.elnotra.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class TuziGridHolder {
	final TuziVideoAdapter2 owner;
public RelativeLayout video12Layout;
    public RelativeLayout video13Layout;
    public RelativeLayout video11Layout;
    public TextView titleView;
    public RelativeLayout video21Layout;
    public RelativeLayout moreLayout;
    public RelativeLayout video22Layout;
    public RelativeLayout video23Layout;

TuziGridHolder(final TuziVideoAdapter2 owner ) {
	super();
	this.owner = owner;
}
}
