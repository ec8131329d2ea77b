package com.elnotra.ott;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.assistant.icontrol.R;

import java.util.List;

/**
 * 皮肤界面消息: 0 the skins are here (a list in obj replaces them) and their previews are fetched,
 * 1 a preview arrived, 2 the skin was sent to the box, 3 loading the skins failed.
 */
final class SkinDetailHandler extends Handler {

	final SkinTVDetailActivity activity;

	SkinDetailHandler(SkinTVDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (msg.obj != null) {
				activity.skins.clear();
				activity.skins.addAll((List<SkinInfo>) msg.obj);
			}
			for (SkinInfo info : activity.skins) {
				if (info.getPreview() == null && activity.imageHandler != null) {
					activity.imageHandler.obtainMessage(0, info).sendToTarget();
				}
			}
			activity.adapter.notifyDataSetChanged();
			break;
		case 1:
			activity.adapter.notifyDataSetChanged();
			break;
		case 2:
			Toast.makeText(activity, R.string.skin_apply_ok, Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(activity, R.string.skin_load_failed, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
