/*
 * Checks the room config built from the editor, keeps the edited config's channel numbers when
 * city and provider are unchanged, enables the config and sends it as JSON to the channel number
 * screen.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.ixtetro.icontrol.tv.entity.ChannelConfig;

/**
 * Next step: the room config as chosen goes on to the channel numbers. An edited config keeps
 * its channel numbers while its city and provider stay the same.
 */
final class RoomConfigNextClickListener extends BaseClickListener {
    final RoomConfigEditActivity activity;

    RoomConfigNextClickListener(RoomConfigEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        ChannelConfig config = activity.buildRoomConfig();
        // A null config, an empty name or a name holding any of ^ " ' | @ & ! % shows the toast.
        // For example, "Bedroom 2" passes and "Tom's TV" fails.
        if (config == null || config.getConfig_name().length() == 0
                || !config.getConfig_name().matches("[^\\^\"^'^|^@^&^!^%]+")) {
            Toast.makeText(activity.getApplicationContext(), R.string.SceneActivity_notice_rename_scene_input_error, Toast.LENGTH_SHORT).show();
            return;
        }
        ChannelConfig old = activity.editingConfig;
        // The numbers are copied only when both ids match. When editingConfig is null, nothing is
        // copied.
        if (old != null && old.getCity_id() == config.getCity_id() && old.getProvider_id() == config.getProvider_id()) {
            config.setChannelNums(old.getChannelNums());
        }
        config.setEnable(true);
        Intent intent = new Intent(activity, RoomlConfigChannelNumActivity.class);
        intent.putExtra("intent_params_roomconfig_json", JSON.toJSONString(config));
        activity.startActivity(intent);
    }
}
