package com.elnotra.view;

import android.view.View;
import android.widget.TextView;

/**
 * Views of one forenotice group row: its title, the "more" link and the four cell slots.
 */
final class ForenoticeViewHolder {
    final TvForenoticeAdapter owner;
    TextView typeText;
    View moreLayout;
    View layout1;
    View layout2;
    View layout3;
    View layout4;

    ForenoticeViewHolder(TvForenoticeAdapter owner) {
        this.owner = owner;
    }
}
