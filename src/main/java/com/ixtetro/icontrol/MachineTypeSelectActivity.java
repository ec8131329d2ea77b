/*
 * Builds a tabbed pager for choosing how to add a device. Page 0 is IR type selection, page 1 is
 * wifi device probing, and page 2, standard BLE probing, exists only when BLE is supported. Ad
 * messages of type 2 come from UserManager. If none are stored, an empty list backs the adapter
 * and a MessageClient load is started with AdLoadListener. The starting page is picked by
 * language, then the vendor, then the STANDARD_REMOTE extra, each later rule overriding the
 * earlier ones. The static instance refers to the live activity between onCreate and onDestroy.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.example.autoscrollviewpager.AdPagerAdapter;
import com.example.autoscrollviewpager.ImageLoader;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BluetoothUtil;
import com.elnotra.entity.Vendor;
import com.elnotra.util.UserManager;
import com.elnotra.view.fragment.StandardProbeFragment;
import com.elnotra.view.fragment.WifiDeviceProbeFragment;
import com.ixtetro.icontrol.account.AccountManager;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.entity.AdMessage;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.net.MessageClient;

import java.util.ArrayList;
import java.util.List;

public class MachineTypeSelectActivity extends IControlBaseActivity {

    /**
     * Set in onCreate before initViews runs.
     */
    ImageLoader adManager;

    public View titleView;
    MyViewPager viewPager;
    /**
     * Ad messages for the pager adapter. Never null after initViews, because a missing result is
     * replaced by an empty list.
     */
    public List<AdMessage> machineTypes;
    public AdPagerAdapter adapter;
    TextView irControlText;
    TextView irControlLine;
    TextView wifiControlText;
    TextView wifiControlLine;
    TextView standardRemoteText;
    TextView standardLine;

    private IrMachineTypeSelectFragment irFragment;
    private WifiDeviceProbeFragment wifiFragment;
    private StandardProbeFragment standardFragment;

    int pageIndex = 0;
    public List<View> pageViews = new ArrayList<View>();

    /**
     * Set in onCreate and cleared in onDestroy, so code reading it from elsewhere must handle
     * null.
     */
    public static MachineTypeSelectActivity instance;

    private RelativeLayout leftButtonLayout;
    public RelativeLayout headerLayout;
    /**
     * Read from the intent in onCreate before initViews, so it is already set when fragments and
     * listeners are created.
     */
    public boolean addAcForPlug = false;

    private RelativeLayout standardLayout;

    @Override
    protected final void initViews() {
        UserManager.load();
        machineTypes = UserManager.getAdMessages(2);
        UserManager.load();
        machineTypes = UserManager.getAdMessages(2);
        Language.getCurrent();

        pageViews = new ArrayList<View>();
        // With no stored messages, the adapter below is built over this empty list while
        // MessageClient loads messages in the background.
        if (machineTypes == null) {
            machineTypes = new ArrayList<AdMessage>();
            MessageClient.getInstance(getApplicationContext()).loadMessages(new AdLoadListener(this));
        }
        adapter = new AdPagerAdapter(com.ixtetro.icontrol.MachineTypeSelectActivity.this, machineTypes);
        findViewById(R.id.rlayout_ex_btn).setVisibility(View.GONE);

        // The right button is shown and wired to plug scanning only when wifi plug support is on.
        // Otherwise its visibility stays as the layout defines it.
        if (IControlApplication.wifiPlugEnabled) {
            findViewById(R.id.rlayout_right_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.imgbtn_right).setBackgroundResource(R.drawable.img_wifiplug_scan);
            findViewById(R.id.rlayout_right_btn).setOnClickListener(new WifiPlugScanClickListener(this));
        }

        leftButtonLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
        leftButtonLayout.setOnClickListener(new MachineTypeBackClickListener(this));
        headerLayout = (RelativeLayout) findViewById(R.id.layout_header);

        titleView = findViewById(R.id.title);
        viewPager = (MyViewPager) findViewById(R.id.vp_container);
        irControlText = (TextView) findViewById(R.id.txt_ir_control);
        irControlLine = (TextView) findViewById(R.id.txt_ir_control_line);
        wifiControlText = (TextView) findViewById(R.id.txt_wifi_control);
        wifiControlLine = (TextView) findViewById(R.id.txt_wifi_control_line);
        standardRemoteText = (TextView) findViewById(R.id.txt_standard_remote);
        standardLine = (TextView) findViewById(R.id.txt_standard_line);

        // Without BLE, the standard tab header is hidden and no StandardProbeFragment is added
        // below, so the pager has two pages instead of three.
        if (!BluetoothUtil.isBleSupported(getApplicationContext())) {
            standardLayout = (RelativeLayout) findViewById(R.id.layout_standard_remote);
            standardLayout.setVisibility(View.GONE);
        }

        // Fragments are created only when null, so a repeated initViews reuses the existing
        // instances.
        if (irFragment == null) {
            irFragment = new IrMachineTypeSelectFragment();
        }

        if (wifiFragment == null) {
            wifiFragment = new WifiDeviceProbeFragment();
        }

        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(irFragment);
        fragments.add(wifiFragment);

        if (BluetoothUtil.isBleSupported(getApplicationContext())) {
            if (standardFragment == null) {
                standardFragment = new StandardProbeFragment();
            }

            fragments.add(standardFragment);
        }

        // The list order fixes the page indexes: IR is 0, wifi is 1, and standard is 2 when
        // present.
        viewPager.setAdapter(new MachineTypePagerAdapter(this, getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        viewPager.setScrollable(true);
        viewPager.setOnPageChangeListener(new MachineTypePageListener(this));
        irControlText.setOnClickListener(new IrControlClickListener(this));
        wifiControlText.setOnClickListener(new WifiControlClickListener(this));
        standardRemoteText.setOnClickListener(new StandardRemoteClickListener(this));

        Language currentLanguage = Language.getCurrent();
        // With Chinese languages, the WIFI_DEVICE extra moves the start to page 1, and the start
        // otherwise stays at 0 from above. Every other language starts at 0.
        switch (currentLanguage) {
            case SIMPLIFIED_CHINESE:
            case TRADITIONAL_CHINESE:
                // 设置viewPager开始的地方
                if (getIntent().getBooleanExtra("WIFI_DEVICE", false)) {
                    viewPager.setCurrentItem(1);
                }
                break;
            default:
                viewPager.setCurrentItem(0);
                break;
        }

        // For ABOV, the pager is locked on page 0 with swiping off and the tab title hidden,
        // overriding the language choice.
        if (IControlApplication.appBrand == Vendor.ABOV) {
            viewPager.setCurrentItem(0);
            viewPager.setScrollable(false);
            titleView.setVisibility(View.GONE);
        }
        // Applied last, so it overrides both the language and vendor choices. Index 2 exists only
        // when the standard fragment was added.
        if (getIntent().getBooleanExtra("STANDARD_REMOTE", false)) {
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void onBackPressed() {
        // Back reuses the left button's listener, so the hardware key and the on-screen button
        // leave the screen the same way.
        leftButtonLayout.performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adManager = ImageLoader.getInstance(this);
        instance = this;
        Logger.debug("BaseActivity", "onCreate.........MachineTypeSelectActivity");
        if (!finishing) {
            setContentView(R.layout.layout_machine_type_select);
            // Read before initViews so the views built there see the final value.
            addAcForPlug = getIntent().getBooleanExtra("intent_params_add_ac_for_plug", false);
            refreshState();
            initViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loads the account on each start while none is held yet.
        if (AccountManager.getInstance(getApplicationContext()).getAccount() == null)
            AccountManager.getInstance(getApplicationContext()).loadAccount();
    }
}
