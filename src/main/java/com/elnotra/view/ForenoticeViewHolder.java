package com.elnotra.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one forenotice group row: its title, the "more" link and the four cell slots.
 */
final class ForenoticeViewHolder {
    final TvForenoticeAdapter owner;
    TextView typeText;
    View moreLayout;
    RelativeLayout layout1;
    RelativeLayout layout2;
    RelativeLayout layout3;
    RelativeLayout layout4;

    ForenoticeViewHolder(TvForenoticeAdapter owner) {
        this.owner = owner;
    }
}
