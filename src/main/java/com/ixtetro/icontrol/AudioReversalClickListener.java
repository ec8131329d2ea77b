/*
 * Click handler that flips the stored ZaZa audio channel, broadcasts the change and refreshes the
 * reversal button.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.app.AudioChannel;
import com.elnotra.util.AppPreferences;

/**
 * Swaps the audio channel that carries the ZaZa signal and tells the audio device.
 */
final class AudioReversalClickListener extends BaseClickListener {
	final MoreSeniorSettingsActivity activity;

	AudioReversalClickListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		// Only LEFT maps to RIGHT; any other value, null included, maps to LEFT.
		AudioChannel channel = activity.app.getAudioChannel() == AudioChannel.LEFT ? AudioChannel.RIGHT : AudioChannel.LEFT;
		// commit writes synchronously, so the new channel name is stored before the broadcast
		// below goes out and before the button is refreshed.
		AppPreferences.getInstance().getPreferences().edit().putString("vaiable_zaza_audio_channel", channel.name()).commit();
		activity.sendBroadcast(new Intent("com.elnotra.dev.audiodevice.action.zaza_audio_track_cahnged"));
		activity.updateAudioReversalButton();
	}
}
