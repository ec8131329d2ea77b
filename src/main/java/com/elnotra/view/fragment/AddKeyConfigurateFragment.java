/*
 * Binds the three view fields of AddKeyBaseFragment once the fragment's view exists. onCreate
 * registers this fragment on its own AndroidAnnotations notifier, and onCreateView supplies the
 * root view. onViewCreated then fires that notifier, which calls onViewChanged to look the views
 * up by id, so the fields stay null until onViewCreated has run.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.view.remotelayout.KeyView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddKeyConfigurateFragment extends AddKeyBaseFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final View findViewById( int id) {
        // Returns null before onCreateView has stored a root view, so earlier lookups yield null
        // rather than throwing.
        return this.rootView == null ? null : this.rootView.findViewById( id);
    }

    @Override
    public final void onCreate( Bundle savedInstanceState) {
        // The notifier swap must wrap super.onCreate, because the listener is registered on
        // whichever notifier is current; restoring the previous one afterwards leaves any outer
        // notifier unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier( this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate( savedInstanceState);
        OnViewChangedNotifier.replaceNotifier( previousNotifier);
    }

    @Override
    public final View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // A view returned by the superclass wins; the layout is inflated only when that is null.
        this.rootView = super.onCreateView( inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate( R.layout.fragment_addkey_configurate_new_key, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onViewChanged( HasViews hasViews) {
        this.selectedKeyView = (KeyView) hasViews.findViewById( R.id.keyview_selected_key);
        this.keyTypeListView = (ListView) hasViews.findViewById( R.id.listview_addkey_select_new_keytype);
        this.noticeTextView = (TextView) hasViews.findViewById( R.id.txtview_addkey_cfg_newkey_notice);
    }

    @Override
    public final void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState);
        this.viewNotifier.notifyViewChanged(this);
    }
}
