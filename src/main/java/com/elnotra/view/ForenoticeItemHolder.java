/*
 * Keeps references to the views of one forenotice cell, together with the TvForenoticeAdapter it
 * belongs to. Only the owner is fixed when the holder is made. Every view field starts null and is
 * assigned later from outside the holder.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one forenotice cell.
 */
final class ForenoticeItemHolder {
    final TvForenoticeAdapter owner;
    ImageView channelLogo;
    TextView programName;
    ImageView foreImage;
    ImageView playingTimeImage;
    View infoLayout;
    View shareLayout;
    View unitLayout;
    TextView playingTimeText;
    View forenoticeLayout;
    View noForenoticeLayout;
    View detailLayout;
    View remoteLayout;
    View upPart;

    ForenoticeItemHolder(TvForenoticeAdapter owner) {
        this.owner = owner;
    }
}
