/*
 * Keeps RemotesLibActivity's search mode in step with the ViewPager page. Page 0 selects the local
 * source, and any other page selects the cloud source. When the mode actually changes, the
 * listener moves the tab underline, shows both list views and reloads the remotes using the
 * current text of the search box.
 */
package com.ixtetro.icontrol;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.assistant.icontrol.R;

final class RemotesLibPageListener implements ViewPager.OnPageChangeListener {
    final RemotesLibActivity activity;

    RemotesLibPageListener(RemotesLibActivity activity1) {
        activity = activity1;
    }

    /**
     * Scroll state and scroll offsets are ignored, and only the final page selection matters.
     */
    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i1) {
    }

    @Override
    public final void onPageSelected(int i) {
        // Page 0 is the local tab. With page indices 0 and 1, index 1 falls through to the cloud
        // branch.
        if (i == 0) {
            // Reselecting the current mode is skipped, which avoids reloading when the page is
            // selected again.
            if (activity.searchMode != RemoteSource.LOCAL) {
                ((TextView) activity.findViewById(R.id.txt_local_control_line)).setVisibility(View.VISIBLE);
                ((TextView) activity.findViewById(R.id.txt_web_control_line)).setVisibility(View.GONE);
                activity.searchMode = RemoteSource.LOCAL;
                activity.cloudListView.setVisibility(View.VISIBLE);
                activity.localListView.setVisibility(View.VISIBLE);
                // The reload uses the raw search text, untrimmed, so the new tab shows results for
                // whatever the box holds.
                String s = activity.searchInput.getText().toString();
                activity.loadDefaultRemotes(s);
            }
        } else {
            if (activity.searchMode != RemoteSource.CLOUD) {
                ((TextView) activity.findViewById(R.id.txt_web_control_line)).setVisibility(View.VISIBLE);
                ((TextView) activity.findViewById(R.id.txt_local_control_line)).setVisibility(View.GONE);
                activity.searchMode = RemoteSource.CLOUD;
                activity.cloudListView.setVisibility(View.VISIBLE);
                activity.localListView.setVisibility(View.VISIBLE);
                String s = activity.searchInput.getText().toString();
                activity.loadDefaultRemotes(s);
            }
        }
    }

}
