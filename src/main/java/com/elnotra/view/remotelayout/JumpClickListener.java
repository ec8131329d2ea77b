package com.elnotra.view.remotelayout;

import android.content.Intent;
import android.view.View;

import com.ixtetro.airadvancedset.AIRAdvanceSetActivity;

/**
 * The jump button opens the advanced (scheduled) settings of the air remote; the remote's id
 * travels as the scene id extra.
 */
final class JumpClickListener implements View.OnClickListener {
    final AirRemoteLayoutNew layout;

    JumpClickListener(AirRemoteLayoutNew layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(layout.getContext(), AIRAdvanceSetActivity.class);
        intent.putExtra("intent_params_scene_id", layout.remote.getId());
        intent.putExtra("com.elnotra.broadcast.displayed_remote_style", layout.remote.getStyle());
        intent.putExtra("com.elnotra.broadcast.displayed_remote_name", layout.remote.getName());
        layout.getContext().startActivity(intent);
    }
}
