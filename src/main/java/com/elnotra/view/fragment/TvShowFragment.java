package com.elnotra.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.tv.TvChannelRepository;
import com.ixtetro.icontrol.StarActivity;
import com.ixtetro.icontrol.net.TvCloudService;
import com.ixtetro.icontrol.net.TvShowCallback;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.tv.entity.TvForenotice;
import com.ixtetro.icontrol.tv.entity.TvShowInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One programme of the guide: its name, channel and time, then its show's details and stars as
 * the TV cloud gives them. A tap tunes the current remote to the channel, unless the page was
 * opened from the wifi (OTT) box, which tunes itself; a star's tap opens the star's page.
 */
public final class TvShowFragment extends Fragment implements View.OnClickListener, TvShowCallback {

    private LinearLayout layout;
    private TextView showView;
    private TvForenotice forenotice;
    private TvChannel channel;
    private TvShowInfo show;
    private boolean fromWifi = false;

    public TvShowFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        showView = new TextView(getActivity());
        showView.setOnClickListener(this);
        layout.addView(showView);
        showForenotice();
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(layout);
        return scroll;
    }

    /**
     * Marks the page as opened from the wifi box.
     */
    public final void setFromWifi() {
        fromWifi = true;
    }

    /**
     * Shows the forenotice; the channel may be null when it is unknown.
     */
    public final void setForenotice(TvForenotice forenotice, TvChannel channel) {
        this.forenotice = forenotice;
        this.channel = channel;
        this.show = null;
        showForenotice();
        if (forenotice != null && forenotice.getTvshow_id() != 0) {
            TvCloudService.getInstance(getActivity()).loadTvShow(forenotice.getTvshow_id(), this);
        }
    }

    /**
     * The show of the programme, from the TV cloud; null when it is not known there.
     */
    @Override
    public final void onResult(TvShowInfo show) {
        if (show != null && forenotice != null && show.getId() == forenotice.getTvshow_id()) {
            this.show = show;
            showForenotice();
        }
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
        if (show != null && show.getIntro() != null) {
            text.append("\n\n").append(show.getIntro());
        }
        showView.setText(text);
        layout.removeViews(1, layout.getChildCount() - 1);
        if (show != null && show.getStars() != null && getActivity() != null) {
            for (String star : show.getStars()) {
                TextView starView = new TextView(getActivity());
                starView.setText(star);
                starView.setTextColor(getResources().getColor(R.color.brilliant_blue));
                starView.setPadding(0, 16, 0, 16);
                starView.setTag(star);
                starView.setOnClickListener(this);
                layout.addView(starView);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getTag() instanceof String) {
            startActivity(new Intent(getActivity(), StarActivity.class).putExtra("intent_param_star_name", (String) v.getTag()));
        } else if (!fromWifi && forenotice != null) {
            TvChannelRepository.getInstance(getActivity()).switchToChannel(getActivity(), forenotice);
        }
    }
}
