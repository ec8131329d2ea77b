package com.elnotra.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class TuziGridHolder {
	final TuziVideoAdapter2 owner;
public RelativeLayout centerLayout;
    public RelativeLayout rightLayout;
    public RelativeLayout leftLayout;
    public TextView titleView;
    public RelativeLayout infoLayout;
    public RelativeLayout actionLayout;
    public RelativeLayout topLayout;
    public RelativeLayout bottomLayout;

TuziGridHolder(final TuziVideoAdapter2 owner ) {
	super();
	this.owner = owner;
}
}
