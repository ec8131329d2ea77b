package com.elnotra.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A pager page that shows a list view built by its activity.
 */
public class ListViewFragment extends Fragment {

    private final ListView listView;

    public ListViewFragment() {
        this(null);
    }

    public ListViewFragment(ListView listView) {
        this.listView = listView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A page view is created again when the pager brings the page back, so the list leaves its
        // old parent first.
        if (listView == null) {
            return null;
        }
        if (listView.getParent() != null) {
            ((ViewGroup) listView.getParent()).removeView(listView);
        }
        return listView;
    }
}
