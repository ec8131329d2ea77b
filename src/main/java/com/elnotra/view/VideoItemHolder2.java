/*
 * Caches the cover, name and two layout views of one cell in TuziVideoAdapter3; getView fills the
 * fields when a cell is first inflated and reads them back from the view tag.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class VideoItemHolder2 { 
	final TuziVideoAdapter3 owner;
public ImageView coverView;  
    public TextView nameView;  
    public RelativeLayout layout;  
    public RelativeLayout infoLayout;

    public VideoItemHolder2(final TuziVideoAdapter3 owner ) {
    	super();
    	this.owner = owner;
    }
}
