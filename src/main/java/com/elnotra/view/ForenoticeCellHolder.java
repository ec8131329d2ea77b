/*
 * Builds one programme cell in code: a vertical stack of picture, name and time. It keeps the
 * views so a recycled cell can be bound again. The holder stores itself as the cell's tag, which
 * is how ForenoticeGridAdapter gets it back from a convertView. bind then refills every view from
 * one TvForenotice.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.util.ImageLoaderHelper;
import com.ixtetro.icontrol.tv.entity.TvForenotice;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One programme cell of the forenotice grids: picture, programme name and time (plus the channel
 * where known).
 */
final class ForenoticeCellHolder {
    final ImageView image;
    final TextView name;
    final TextView time;
    final View view;

    ForenoticeCellHolder(Context context) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        image = new ImageView(context);
        image.setAdjustViewBounds(true);
        name = new TextView(context);
        name.setTextColor(Color.DKGRAY);
        name.setSingleLine(true);
        time = new TextView(context);
        time.setTextColor(Color.GRAY);
        cell.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        cell.addView(name);
        cell.addView(time);
        // The tag links the view back to this holder; ForenoticeGridAdapter.getView casts
        // convertView.getTag() to this class when it reuses a cell.
        cell.setTag(this);
        view = cell;
    }

    void bind(TvForenotice forenotice, String channelName) {
        // The default picture is set first so that a recycled cell never keeps the previous
        // programme's image when this one has no URL; a loaded image then replaces it.
        image.setImageResource(R.drawable.img_tvshow_default);
        if (forenotice.getTvshow_img() != null && forenotice.getTvshow_img().getUrl() != null) {
            ImageLoaderHelper.displayImage(image, forenotice.getTvshow_img().getUrl());
        }
        name.setText(forenotice.getPn());
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // With both times set, for example 20:00 and 21:30, the range is "20:00-21:30"; if either
        // time is null the range is empty.
        String range = forenotice.getPt() != null && forenotice.getEt() != null
                ? format.format(forenotice.getPt()) + "-" + format.format(forenotice.getEt()) : "";
        // With a channel name "News" the line reads "News 20:00-21:30"; with a null name only the
        // range is shown.
        time.setText(channelName != null ? channelName + " " + range : range);
    }
}
