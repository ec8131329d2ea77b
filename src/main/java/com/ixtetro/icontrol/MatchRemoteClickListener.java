package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.tv.entity.ChannelConfig;

import java.util.List;

/**
 * "Match remote": the config being edited is parked on the application, and adding a remote to
 * the chosen scene starts. The match screens come back here with the new remote's id in it.
 */
final class MatchRemoteClickListener extends BaseClickListener {
    final RoomConfigEditActivity activity;

    MatchRemoteClickListener(RoomConfigEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        ChannelConfig config = activity.buildRoomConfig();
        if (config == null) {
            return;
        }
        activity.app.setEditingRoomConfig(config);
        Intent intent = new Intent(activity, MachineTypeSelectActivity.class);
        List<RemoteInfo> scenes = SceneManager.getInstance().getScenes();
        int position = activity.sceneSpinner.getSelectedItemPosition();
        if (position >= 0 && position < scenes.size()) {
            intent.putExtra("intent_params_scene_id", scenes.get(position).getId());
        }
        activity.startActivity(intent);
    }
}
