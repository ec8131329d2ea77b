/*
 * Displays a help topic's title resource in a plain text view; the topic may arrive before or
 * after the view exists.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtetro.icontrol.HelpTopic;

/**
 * Shows one help topic, handed in through showTopic once the fragment is attached.
 */
public final class HelpContentFragment extends Fragment {

    private TextView contentView;
    /**
     * Kept so that onCreateView can show a topic that was handed in before the view was made.
     */
    private HelpTopic topic;

    public HelpContentFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = new TextView(getActivity());
        if (topic != null) {
            contentView.setText(topic.getTitleRes());
        }
        return contentView;
    }

    public final void showTopic(HelpTopic topic) {
        this.topic = topic;
        // Before onCreateView there is no view yet, so only the field is set and onCreateView
        // applies it later.
        if (contentView != null) {
            contentView.setText(topic.getTitleRes());
        }
    }
}
