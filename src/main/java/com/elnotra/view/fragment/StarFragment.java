/*
 * Shows a loading dialog, asks the TV cloud for a star by name, and renders the result into a
 * single text view once the star field is filled. The dialog is made once and reused for later
 * loads. onDestroy dismisses the dialog if it is still showing.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.view.LoadingDialog;
import com.ixtetro.icontrol.net.TvCloudService;
import com.ixtetro.icontrol.tv.entity.Star;

/**
 * A star of the programme guide, loaded from the TV cloud by name (StarLoadListener, then
 * StarHandler message 2001): the star's name and what the cloud tells of the star.
 */
public final class StarFragment extends Fragment {

    /**
     * Becomes true in onDestroy and never goes back to false.
     */
    boolean destroyed = false;

    LoadingDialog loadingDialog;

    Star star;

    final Handler handler = new StarHandler(this);

    private TextView starView;

    public StarFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        starView = new TextView(getActivity());
        return starView;
    }

    public final void loadStar(String starName) {
        if (loadingDialog == null) {
            // Built on the activity, so loadStar needs the fragment to be attached.
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setMessage(R.string.public_loading);
        }
        loadingDialog.show();
        TvCloudService.getInstance(getActivity()).loadStar(starName, new StarLoadListener(this));
    }

    final void showStar() {
        // Before onCreateView there is no view to fill, so the call does nothing.
        if (starView == null) {
            return;
        }
        // A missing star, or one without a name, shows the failure text; when an intro is present,
        // it follows the name after a blank line.
        if (star == null || star.getName() == null) {
            starView.setText(R.string.get_data_fail);
        } else {
            starView.setText(star.getIntro() == null ? star.getName() : star.getName() + "\n\n" + star.getIntro());
        }
    }

    @Override
    public final void onDestroy() {
        destroyed = true;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
