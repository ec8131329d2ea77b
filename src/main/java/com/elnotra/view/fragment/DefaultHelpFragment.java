/*
 * Builds a list of every help topic's title in enum order and passes a tapped row's topic to the
 * hosting activity. The activity also resets its title each time this list comes back into view.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.HelpTopic;

/**
 * The list of help topics; a tapped topic opens in the hosting help page.
 */
public final class DefaultHelpFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * The system recreates fragments through this public no-argument constructor.
     */
    public DefaultHelpFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String[] titles = new String[HelpTopic.values().length];
        for (int i = 0; i < titles.length; i++) {
            // The titles follow the order of HelpTopic.values(), so a row's position picks the
            // same topic in onItemClick.
            titles[i] = getString(HelpTopic.values()[i].getTitleRes());
        }
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, titles));
        listView.setOnItemClickListener(this);
        return listView;
    }

    /**
     * The hosting activity must implement HelpPageListener, or the casts here and in onItemClick
     * throw ClassCastException.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((HelpPageListener) getActivity()).resetTitle();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((HelpPageListener) getActivity()).showHelp(HelpTopic.values()[position]);
    }
}
