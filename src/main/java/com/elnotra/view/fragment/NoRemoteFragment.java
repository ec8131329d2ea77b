package com.elnotra.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.TiQiaLoginActivity_;

/**
 * Shown in the main page's wifi plug mode while nobody is logged in: a notice that opens the
 * login; after it the main page shows the plugs.
 */
public final class NoRemoteFragment extends Fragment implements View.OnClickListener {

    public NoRemoteFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView noticeView = new TextView(getActivity());
        noticeView.setGravity(Gravity.CENTER);
        noticeView.setText(R.string.user_not_login);
        noticeView.setOnClickListener(this);
        return noticeView;
    }

    @Override
    public final void onClick(View v) {
        startActivity(new Intent(getActivity(), TiQiaLoginActivity_.class));
    }
}
