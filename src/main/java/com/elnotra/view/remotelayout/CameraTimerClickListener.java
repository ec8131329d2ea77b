package com.elnotra.view.remotelayout;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ixtetro.camera.CameraSelectActivity;

/**
 * The camera group's background opens the camera timer for the group's shutter key, which
 * travels as JSON.
 */
final class CameraTimerClickListener implements View.OnClickListener {
    final KeyGroupCamera group;

    CameraTimerClickListener(KeyGroupCamera group) {
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(group.getContext(), CameraSelectActivity.class);
        // The key groups are built on the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("intent_params_camera_key", JSON.toJSONString(group.keyView.getKey()));
        intent.putExtra("com.elnotra.broadcast.displayed_remote_style", group.style.getValue());
        intent.putExtra("com.elnotra.broadcast.displayed_remote_name", group.remote.getName());
        group.getContext().startActivity(intent);
    }
}
