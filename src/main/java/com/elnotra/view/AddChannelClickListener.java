package com.elnotra.view;

import android.view.View;

/**
 * The "+" cell of the favourite channels: tells the add-channel handler to open its form.
 */
final class AddChannelClickListener implements View.OnClickListener {
    final FavoriteChannelAdapter adapter;

    AddChannelClickListener(FavoriteChannelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.addChannelHandler != null) {
            adapter.addChannelHandler.sendEmptyMessage(FavoriteChannelAdapter.MSG_ADD_FAVORITE_CHANNEL);
        }
    }
}
