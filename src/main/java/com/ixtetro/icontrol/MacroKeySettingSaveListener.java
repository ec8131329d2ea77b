/*
 * Validates the macro key setting screen and, on success, returns a new macro key to the caller as
 * JSON. The checks run in order: non-empty key list, non-blank name, allowed characters. The first
 * failure shows a toast and leaves the screen open.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

final class MacroKeySettingSaveListener extends BaseClickListener {

	final MacroKeySettingActivity activity;

	MacroKeySettingSaveListener(MacroKeySettingActivity activity) {
		this.activity = activity;
	}


		@Override
		public final void onViewClick(View v) {

			if (activity.adapter.getCount() == 0) {

				Toast.makeText(activity.getApplicationContext(), R.string.macro_key_setting_empty_notice, Toast.LENGTH_SHORT).show();

				return;
			}

			Editable name = activity.nameEdit.getText();
			if (name == null || name.toString().trim().equals("")) {

				Toast.makeText(activity.getApplicationContext(), R.string.macro_key_setting_name_notice, Toast.LENGTH_SHORT).show();
				return;
			}
			// matches() needs the whole untrimmed name to be one or more characters, none of them
			// ^ " ' | @ & ! or %, so "a&b" fails and "TV on" passes.
			if (!name.toString().matches("[^\\^\"^'^|^@^&^!^%]+")) {

				Toast.makeText(activity.getApplicationContext(), R.string.SceneActivity_notice_rename_scene_input_error, Toast.LENGTH_SHORT).show();
				return;
			}

			Remote remote = SceneManager.getInstance().getCurrentRemote();

			RemoteKey remoteKey = new RemoteKey();
			remoteKey.setId(KeyNameUtil.generateId());
			remoteKey.setKeyType(KeyType.memorykey);
			// The name is trimmed here as well, so "  TV on " is stored as "TV on".
			remoteKey.setDisplayText(name.toString().trim());
			remoteKey.setController_id(remote.getId());

			// Built last, from the adapter's recorded keys, and handed the key whose id and
			// controller id are already set.
			remoteKey.setInfrareds(activity.adapter.buildInfrareds(remoteKey));


			Intent data = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("intent.data.key.macro_key_json", JSON.toJSONString(remoteKey));
			data.putExtras(bundle);
			// The caller must check for result code 9080 and read the JSON under the same extra
			// key; the result is set before finish so that it is delivered.
			activity.setResult(9080, data);


			activity.finish();
		}

}
