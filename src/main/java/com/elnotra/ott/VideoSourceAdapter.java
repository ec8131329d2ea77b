/*
 * Lists every VideoSource in a dropdown, marking the one equal to
 * BaseRemoteActivity.currentVideoSource with a blue dot and the rest with a white dot. Each row
 * position is passed to VideoSource.getByValue, and each row's click goes to a
 * VideoSourceClickListener for that position.
 */
package com.elnotra.ott;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.assistant.icontrol.R;
import com.elnotra.tuzi.entity.VideoSource;
import com.ixtetro.icontrol.BaseRemoteActivity;

/**
 *
 * 主界面下拉视频源设置Adapter
 */
public final class VideoSourceAdapter extends BaseAdapter {

    private Context context;
    private Drawable normalDot;
    private Drawable selectedDot;

    public VideoSourceAdapter(Context context) {
        this.context = context;
        normalDot = this.context.getResources().getDrawable(R.drawable.guide_dot_white);
        selectedDot = this.context.getResources().getDrawable(R.drawable.guide_dot_blue);
        // Bounds must be set because setCompoundDrawables draws with the drawable's current
        // bounds; here they are set to the minimum size.
        normalDot.setBounds(0, 0, normalDot.getMinimumWidth(), normalDot.getMinimumHeight());
        selectedDot.setBounds(0, 0, selectedDot.getMinimumWidth(), selectedDot.getMinimumHeight());
    }

    @Override
    public final int getCount() {
        // One row per VideoSource constant.
        return VideoSource.values().length;
    }

    @Override
    public final Object getItem(int position) {
        return VideoSource.getByValue(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // New rows are inflated once and their label is cached in a ViewHolder tag; recycled rows
        // reuse that holder, and all content is bound again below.
        if(convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.simple_spinner_item_ott, null);
            vh.label = (CheckedTextView)convertView.findViewById(android.R.id.text1);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder)convertView.getTag();
        }
        vh.label.setText(VideoSource.getByValue(position).toString());

        // The dot is chosen on every bind, so the marking follows currentVideoSource whenever the
        // list redraws.
        if(BaseRemoteActivity.currentVideoSource == VideoSource.getByValue(position)) {
            vh.label.setCompoundDrawables(selectedDot, null, null, null);
        } else {
            vh.label.setCompoundDrawables(normalDot, null, null, null);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            convertView.setBackground(context.getResources().getDrawable(R.drawable.selector_list_item));
        } else {
            convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_list_item));
        }
        // A new listener on each bind ties the row to its current position.
        convertView.setOnClickListener(new VideoSourceClickListener(this, position));
        return convertView;
    }
}
