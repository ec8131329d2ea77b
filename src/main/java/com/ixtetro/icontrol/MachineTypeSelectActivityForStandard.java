/*
 * Reduced version of the device-type chooser. It hides the title tabs and the ad pager and shows a
 * single page holding an IR type fragment created with a byte argument. Search, back and right
 * buttons are handed to listener classes that receive this activity. The addRemoteForStandard flag
 * comes from the launching intent. A static instance refers to the live activity between onCreate
 * and onDestroy.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.example.autoscrollviewpager.AutoScrollViewPager;
import com.elnotra.dev.BluetoothUtil;
import com.ixtetro.icontrol.account.AccountManager;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MachineTypeSelectActivityForStandard extends IControlBaseActivity {

	View titleView;
	private ImageButton searchButton;

	private LinearLayout titleLayout;

	TextView irControlText;
	TextView irControlLine;
	TextView wifiControlText;
	TextView wifiControlLine;
	TextView standardRemoteText;
	TextView standardLine;
	private MyViewPager viewPager;

	private IrMachineTypeSelectFragment irFragment;

	/**
	 * Set in onCreate and cleared in onDestroy, so readers must handle null.
	 */
	public static MachineTypeSelectActivityForStandard instance;
	private RelativeLayout leftButtonLayout;
	/**
	 * Read from the intent before setContentView and initViews, so the listeners created there see
	 * it.
	 */
	public boolean addRemoteForStandard = false;
	private RelativeLayout standardLayout;

	@Override
	protected final void initViews() {
		// The same view id is stored again as titleView below. Hiding it removes the tab headers,
		// since this screen has only one page.
		titleLayout = (LinearLayout) findViewById(R.id.title);
		titleLayout.setVisibility(View.GONE);
		AutoScrollViewPager advPager = (AutoScrollViewPager) findViewById(R.id.vp_ad);
		advPager.setVisibility(View.GONE);

		searchButton = (ImageButton) findViewById(R.id.btn_remote_search);
		searchButton.setOnClickListener(new StandardSearchClickListener(this));

		leftButtonLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		leftButtonLayout.setOnClickListener(new MachineTypeStandardBackClickListener(this));

		findViewById(R.id.rlayout_right_btn).setOnClickListener(new RightButtonClickListener(this));

		titleView = findViewById(R.id.title);
		viewPager = (MyViewPager) findViewById(R.id.vp_container);
		irControlText = (TextView) findViewById(R.id.txt_ir_control);
		irControlLine = (TextView) findViewById(R.id.txt_ir_control_line);
		wifiControlText = (TextView) findViewById(R.id.txt_wifi_control);
		wifiControlLine = (TextView) findViewById(R.id.txt_wifi_control_line);
		standardRemoteText = (TextView) findViewById(R.id.txt_standard_remote);
		standardLine = (TextView) findViewById(R.id.txt_standard_line);

		// Without BLE, the standard remote entry is also hidden.
		if (!BluetoothUtil.isBleSupported(getApplicationContext())) {
			standardLayout = (RelativeLayout) findViewById(R.id.layout_standard_remote);
			standardLayout.setVisibility(View.GONE);
		}

		if (irFragment == null) {
			// Uses the byte constructor rather than the no-argument one used by
			// MachineTypeSelectActivity.
			irFragment = new IrMachineTypeSelectFragment((byte) 0);
		}

		// Only the IR fragment is added, so the pager holds a single page at index 0.
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(irFragment);
		viewPager.setAdapter(new StandardPagerAdapter(this, getSupportFragmentManager(), fragments));
		viewPager.setCurrentItem(0);
		viewPager.setScrollable(true);
		viewPager.setOnPageChangeListener(new StandardPageChangeListener(this));

	}

	@Override
	public void onBackPressed() {
		// Back reuses the left button's listener, so both leave the screen the same way.
		leftButtonLayout.performClick();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		Logger.debug("BaseActivity", "onCreate.........MachineTypeSelectActivity");
		if (!finishing) {
			addRemoteForStandard = getIntent().getBooleanExtra("intent_params_add_remote_for_standard", false);
			setContentView(R.layout.layout_machine_type_select);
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
