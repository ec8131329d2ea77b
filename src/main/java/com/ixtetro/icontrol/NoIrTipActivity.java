package com.ixtetro.icontrol;

import android.os.Bundle;

import com.ixtetro.icontrol.util.Logger;

/**
 * Shown instead of the machine type page when the phone has no infrared emitter: a standard
 * (Bluetooth) remote or a wifi plug can take its place.
 */
public class NoIrTipActivity extends IControlBaseActivity
{
    protected final void initViews()
    {
        findViewById(com.assistant.icontrol.R.id.rlayout_left_btn).setOnClickListener(new LeftButtonClickListener(this));
        findViewById(com.assistant.icontrol.R.id.btn_no_ir_remote).setOnClickListener(new NoIrTipRemoteListener(this));
        findViewById(com.assistant.icontrol.R.id.btn_no_ir_standard).setOnClickListener(new NoIrTipStandardListener(this));
        findViewById(com.assistant.icontrol.R.id.btn_no_ir_wifi).setOnClickListener(new NoIrTipWifiListener(this));
        // The page's offline ad (AdView reports its clicks under this page's name) leads to the air plug's ad.
        AdView adView = new AdView(this);
        adView.showImageAd(com.assistant.icontrol.R.drawable.img_ad_air_plug, new android.content.Intent(this, AdActivity.class));
        ((android.view.ViewGroup) findViewById(com.assistant.icontrol.R.id.layout_no_ir_ad)).addView(adView);
    }

    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        Logger.debug("BaseActivity", "NoIrTipActivity......onCreate.....");
        if (this.finishing)
            return;

        setContentView(com.assistant.icontrol.R.layout.activity_no_ir_tip);
        initViews();
    }

    protected void onStart()
    {
        super.onStart();
        if (this.finishing)
            return;
        refreshState();
    }
}
