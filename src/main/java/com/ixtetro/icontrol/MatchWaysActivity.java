/*
 * Screen for choosing how to match a remote. Its layout is declared by annotation, and the title
 * view is injected. onDiyClicked opens DiyStepOneActivity and passes on the scene id extra this
 * screen received.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.util.Logger;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 匹配方式的选择界面 Activity
 */
@EActivity(R.layout.activity_select_match_way)
public class MatchWaysActivity extends IControlBaseActivity {

    private static final String TAG = MatchWaysActivity.class.getName();
    /**
     * Filled by the generated subclass after the content view is set, so it is null before that.
     */
    @ViewById(R.id.txtview_title)
    TextView titleView;

    /**
     * Views are bound by annotation processing, so nothing is set up here.
     */
    @Override
    protected final void initViews() {
    }

    @Click
    final void onDiyClicked() {
        Intent intent = new Intent(MatchWaysActivity.this, DiyStepOneActivity.class);
        // Passed on unchanged. If the extra is absent, the new intent carries null under the same
        // key.
        String remoteId = getIntent().getStringExtra("intent_params_scene_id");
        Logger.error(TAG, "rlayout_match_ways_diy..........@@@@..........要添加到的场景id = " + remoteId);
        intent.putExtra("intent_params_scene_id", remoteId);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
