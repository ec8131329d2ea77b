package com.ixtetro.icontrol;

import android.widget.Button;

import com.elnotra.view.fragment.ExactMatchTestKeysFragment;

/**
 * Matching against the user's physical remote's appliance: the exact match, key by key, where each
 * answer goes through the test key fragment. Without an emitter its help explains the setup.
 */
public class PhysicalRemoteMatchActivity extends ExactMatchRemoteActivity {
    Button confirmYesButton;
    Button confirmNoButton;
    ExactMatchTestKeysFragment fragment;

    @Override
    protected void initViews() {
        super.initViews();
        fragment = (ExactMatchTestKeysFragment) getSupportFragmentManager().findFragmentById(com.assistant.icontrol.R.id.fragment_match_remote_test_keys);
        helpButton.setOnClickListener(new NoDeviceNoticeClickListener3(this));
    }
}
