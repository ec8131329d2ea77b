/*
 * Maps incoming broadcasts to calls on one AudioDevice: headset plug state, maximum volume,
 * channel reversal, sensitivity and device type, each read from an int extra that has a default.
 */
package com.elnotra.dev;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AudioDeviceReceiver extends BroadcastReceiver {
	final AudioDevice device;
	
	AudioDeviceReceiver(AudioDevice device_) {
		device = device_;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
			
		if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
			// A missing state extra defaults to 1 and counts as plugged; any other value counts as
			// unplugged.
			int state = intent.getIntExtra("state", 1);
			if (state == 1) {
				// On plug, onHeadsetPlugged runs before the true event is fired; unplugging fires
				// only the false event.
				device.onHeadsetPlugged();
				device.fireEvent(true);
			} else {
				device.fireEvent(false);
			}
		}
		else if (action.equals("com.elnotra.dev.audiodevice.action.zaza_max_volume_cahnged")) {
			// Defaults to 0 when the extra is absent.
			int maxVolume = intent.getIntExtra("com.elnotra.dev.audiodevice.action.zaza_max_volume", 0);
			device.setMaxVolume(maxVolume);
		}
		else if (action.equals("com.elnotra.dev.audiodevice.action.zaza_audio_track_cahnged")) {
			device.reverseChannel();
		}
		else if (action.equals("com.elnotra.dev.audiodevice.action.zaza_sensivity_cahnged")) {
			// An absent extra falls back to HIGHEST sensitivity.
			Sensitivity sensitivity = Sensitivity.fromValue(intent.getIntExtra("com.elnotra.dev.audiodevice.action.zaza_sensivity",
					Sensitivity.HIGHEST.value()));
			device.setSensitivity(sensitivity);
		}
		else if (action.equals("com.elnotra.dev.audiodevice.action.zaza_type_cahnged")) {
			// An absent extra falls back to SMART_ZAZA.
			DeviceType zazaType = DeviceType.fromValue(intent.getIntExtra("com.elnotra.dev.audiodevice.intent.action.zaza_type",
					DeviceType.SMART_ZAZA.getValue()));
			device.setZazaType(zazaType);
		}
	}
}
