/*
 * Runs on the handler's looper to show the channel schedule in the fragment. Message 1 with a
 * loaded list hides the loading and error views and lists each entry as its start time followed by
 * its programme name. Any other message, or 1 without a list, goes to the fragment's showContent.
 */
package com.elnotra.view.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.tv.entity.TvForenotice;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shows the loaded schedule (1) as "HH:mm programme" rows, or the error view (-1).
 */
final class ForenoticeListHandler extends Handler {
    final TvForenoticeListFragment fragment;

    ForenoticeListHandler(TvForenoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        // A detached fragment has no activity to build the adapter from, so the message is
        // dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        if (msg.what == 1 && fragment.tvForenotices != null) {
            fragment.loadingView.setVisibility(View.GONE);
            fragment.errorView.setVisibility(View.GONE);
            // One formatter serves every row of this adapter; a 20:30 start shows as "20:30"
            // followed by two spaces and the name, and a null start time leaves the time part
            // empty.
            final SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            fragment.listView.setAdapter(new ArrayAdapter<TvForenotice>(fragment.getActivity(), R.layout.simple_spinner_item, fragment.tvForenotices) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    TvForenotice forenotice = getItem(position);
                    view.setText((forenotice.getPt() == null ? "" : format.format(forenotice.getPt())) + "  " + forenotice.getPn());
                    return view;
                }
            });
        } else {
            fragment.showContent();
        }
    }
}
