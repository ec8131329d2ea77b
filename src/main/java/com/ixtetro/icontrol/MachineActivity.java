/*
 * Shows the scenes from SceneManager in a grid and hands back-button and item clicks to separate
 * listener classes, each given this activity. The static dialog helper asks the user to confirm
 * deleting a scene. The views exist only if onCreate ran initViews, which needs the base class's
 * finishing flag to be false. Back first leaves the grid's EDITING mode before acting as a normal
 * back press.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.assistant.icontrol.R;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.SceneManager;
import com.elnotra.view.SceneGridAdapter;
import com.elnotra.view.SceneGridMode;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;

import java.util.List;

/**
 * 设别管理Activity
 */
public class MachineActivity extends IControlBaseActivity {

    private RelativeLayout leftButtonLayout;
    GridView gridView;

    /**
     * This is the list instance given to SceneGridAdapter, read from SceneManager each time
     * initViews runs.
     */
    private List<RemoteInfo> scenes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("BaseActivity", "onCreate.........MachineActivity");

        // Layout and views are built only when finishing is false.
        if (!finishing) {
            setContentView(R.layout.layout_scene_manager);
            refreshState();
            initViews();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected final void initViews() {
        scenes = SceneManager.getInstance().getScenes();

        leftButtonLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
        leftButtonLayout.setOnClickListener(new MachineBackClickListener(this));

        gridView = (GridView) findViewById(R.id.gridview_scene);
        SceneGridAdapter gridAdapter = new SceneGridAdapter(getApplicationContext(), scenes);
        gridView.setAdapter(gridAdapter);
        // The listener gets the same adapter whose mode onBackPressed reads, so item clicks and
        // back act on one shared mode.
        gridView.setOnItemClickListener(new SceneItemClickListener(this, gridAdapter));
    }

    /**
     * 弹出删除场景的确认对话框
     */
    static void showDeleteSceneDialog(MachineActivity activity, RemoteInfo scene) {
        // Puts the scene's name into the confirmation string. Confirm goes to
        // SceneDeleteConfirmListener with that scene, and cancel goes to
        // SceneDeleteCancelListener.
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setIcon(android.R.drawable.stat_sys_warning);
        builder.setTitleRes(R.string.public_dialog_tittle_alarm);
        builder.setMessage(String.format(activity.getString(R.string.SceneActivity_notice_delete_scene_confirm),
                scene.getName()));
        builder.setPositiveButtonRes(confirmText, new SceneDeleteConfirmListener(activity, scene));
        builder.setNegativeButtonRes(cancelText, new SceneDeleteCancelListener(activity));
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        if (gridView.getAdapter() != null) {
            SceneGridAdapter adapter = (SceneGridAdapter) gridView.getAdapter();
            // In EDITING mode, back only returns the grid to NORMAL and consumes the press. In any
            // other mode, the default back handling runs.
            if (adapter.getMode() == SceneGridMode.EDITING) {
                adapter.setMode(SceneGridMode.NORMAL);
                return;
            }
        }

        super.onBackPressed();
    }
}
