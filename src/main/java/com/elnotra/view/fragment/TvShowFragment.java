package com.elnotra.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnotra.tv.TvChannelRepository;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.tv.entity.TvForenotice;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One programme of the guide: its name, channel and time. A tap tunes the current remote to the
 * channel, unless the page was opened from the wifi (OTT) box, which tunes itself.
 */
public final class TvShowFragment extends Fragment implements View.OnClickListener {

    private TextView showView;
    private TvForenotice forenotice;
    private TvChannel channel;
    private boolean fromWifi = false;

    public TvShowFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        showView = new TextView(getActivity());
        showView.setOnClickListener(this);
        showForenotice();
        return showView;
    }

    /**
     * Marks the page as opened from the wifi box.
     */
    public final void a() {
        fromWifi = true;
    }

    /**
     * Shows the forenotice; the channel may be null when it is unknown.
     */
    public final void a(TvForenotice forenotice, TvChannel channel) {
        this.forenotice = forenotice;
        this.channel = channel;
        showForenotice();
    }

    private void showForenotice() {
        if (showView == null || forenotice == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        StringBuilder text = new StringBuilder(forenotice.getPn() == null ? "" : forenotice.getPn());
        if (channel != null) {
            text.append('\n').append(channel.getName());
        }
        if (forenotice.getPt() != null && forenotice.getEt() != null) {
            text.append('\n').append(format.format(forenotice.getPt())).append('-').append(format.format(forenotice.getEt()));
        }
        showView.setText(text);
    }

    @Override
    public final void onClick(View v) {
        if (!fromWifi && forenotice != null) {
            TvChannelRepository.getInstance(getActivity()).switchToChannel(getActivity(), forenotice);
        }
    }
}
