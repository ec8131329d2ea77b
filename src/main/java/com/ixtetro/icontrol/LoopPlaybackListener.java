/*
 * Completion listener for the scan activity's media player. It rewinds the finished clip to
 * position 0, so the next start plays it from the beginning.
 */
package com.ixtetro.icontrol;

import android.media.MediaPlayer;

final class LoopPlaybackListener implements android.media.MediaPlayer.OnCompletionListener {
    final WifiPlugScanActivity activity;

    LoopPlaybackListener(WifiPlugScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
