/*
 * Applies results delivered to the search fragment. MSG_IDLE carries the keyword history and
 * MSG_SUCCESS the suggestion list; each is stored on the fragment and passed to its adapter, and
 * other message codes are ignored.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

final class SearchResultHandler2 extends Handler {
    final TuziVideoSearchFragment2 fragment;

    SearchResultHandler2(TuziVideoSearchFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == TuziVideoSearchFragment2.MSG_IDLE) {
            fragment.historyItems = (List) message.obj;
            // Hide the history section when there is nothing to show
            if (fragment.historyItems == null || fragment.historyItems.size() == 0) {
                fragment.historyLayout.setVisibility(View.GONE);
            }
            // The adapter receives the list even when it is null or empty, after the section has
            // been hidden.
            fragment.historyAdapter.setKeywords(fragment.historyItems);
        } else if (message.what == TuziVideoSearchFragment2.MSG_SUCCESS) {
            // Suggestions are stored and passed on as received, null included, with no visibility
            // change.
            fragment.suggestItems = (List) message.obj;
            fragment.suggestAdapter.setItems(fragment.suggestItems);
        }
    }
}
