/*
 * Click handler for the fragment's error view: it hides the error and retries, so loadNextPage
 * shows the matching progress view for the current page and starts a new search task.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    final TuziVideoSearchFragment fragment;

    RetryClickListener(TuziVideoSearchFragment tuziVideoSearchFragment) {
        this.fragment = tuziVideoSearchFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.errorView.setVisibility(View.GONE);
        this.fragment.loadNextPage();
    }
}
