/*
 * Fragment that shows a grid of appliance types. A tap on a type goes through a small listener
 * into openBrandSelect, which picks the next activity and copies launch context into its intent.
 * onCreateView must run first. It reads the launch type and room number from the host intent into
 * fields that openBrandSelect later forwards, wires the listeners, and decides which tiles and
 * whether the ad pager appear. Standard mode only reveals a label and survives recreation through
 * the saved-state bundle. The search box and its background are package fields shared with the
 * search click and focus listeners.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.example.autoscrollviewpager.AutoScrollViewPager;
import com.example.autoscrollviewpager.AdPagerAdapter;
import com.ixtetro.icontrol.account.AccountManager;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.umeng.analytics.MobclickAgent;

public final class IrMachineTypeSelectFragment extends Fragment 
{
	// 启动方式
	int launchType;
	// 房间号
	int roomNumber;

	/**
	 * Label that is visible only in standard mode; it is looked up in onCreateView.
	 */
	private TextView standardText;
	
	/**
	 * Set by the byte constructor, whose argument value is not read, and restored from saved
	 * state. Its only effect is showing textStandard.
	 */
	private boolean standardMode = false;
	
	/**
	 * No-arg constructor, used when the framework recreates the fragment; standardMode then comes
	 * back only from the saved bundle.
	 */
	public IrMachineTypeSelectFragment()
	{
	}
	
	public IrMachineTypeSelectFragment(byte standard)
	{
		standardMode = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Persisting the flag is what keeps standard mode after recreation, because the byte
		// constructor is not called again.
		outState.putBoolean("standard_mode", standardMode);
	}

	final void openBrandSelect(RemoteType type) {
		// A null type opens nothing.
		if(type==null){
			return;
		}
		Intent intent = null;
		if(type==RemoteType.STB){
			// Without an account, loadAccount is called and the user goes to plain brand
			// selection. The STB provider screen is reached only once an account exists.
			if (AccountManager.getInstance(getActivity()).getAccount() == null) {
				AccountManager.getInstance(getActivity()).loadAccount();
				intent = new Intent(getActivity(), BrandSelectActivity.class);
			} else
			{
				Language _LAN = Language.getCurrent();

				// Both Chinese variants go to STB provider selection. Any other language uses
				// brand selection and copies the host's add-for-plug flag, which defaults to
				// false.
				switch (_LAN)
				{
				case SIMPLIFIED_CHINESE:
				case TRADITIONAL_CHINESE:
					intent = new Intent(getActivity(), StbProviderSelectActivity.class);
					break;
				default:
					intent = new Intent(getActivity(), BrandSelectActivity.class);
					// 用于判断是否在点击“添加插座”之后的跳转
					intent.putExtra("intent_params_add_ac_for_plug", getActivity().getIntent()
							.getBooleanExtra("intent_params_add_ac_for_plug", false));
					break;
				}
			}
		}else{
			intent = new Intent(getActivity(), BrandSelectActivity.class);
		}
		
		// The scene id is null when the host intent lacks it, and it is forwarded as is.
		String sceneId 	= getActivity().getIntent().getStringExtra("intent_params_scene_id");

		// launchType and roomNumber are filled in onCreateView and default to 0 and -1 when the
		// host intent lacks them.
		intent.putExtra("intent_bundle_key_lounch_type", launchType);
		intent.putExtra("intent_params_scene_id", sceneId);
		intent.putExtra("intent_params_machine_type", type.value());
		// The match way defaults to 2 when the host intent has none.
		intent.putExtra("intent_params_match_way", getActivity().getIntent().getIntExtra("intent_params_match_way", 2));
		intent.putExtra("com.ixtetro.icontrol.bundle_data_room_number", roomNumber);
		
		// Only air conditioners opened from MachineTypeSelectActivity carry that activity's
		// addAcForPlug flag.
		if(type==RemoteType.air_conditioner&&getActivity() instanceof  MachineTypeSelectActivity){
			intent.putExtra("intent_params_add_ac_for_plug", ((MachineTypeSelectActivity)getActivity()).addAcForPlug);
		}
		
		// Under the standard host activity, every type also carries addRemoteForStandard.
		if(getActivity() instanceof MachineTypeSelectActivityForStandard){
			intent.putExtra("intent_params_add_remote_for_standard", ((MachineTypeSelectActivityForStandard)getActivity()).addRemoteForStandard);
		}
		
		startActivity (intent);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The layout is inflated with a null parent, so the root's XML layout params are not
		// resolved against the container.
		View view = inflater.inflate(R.layout.fragment_ir_machine_type_select, null);

		// 把事件停止掉
		view.setOnTouchListener(new ConsumeTouchListener(this));

		//定义一个ViewPager
		if(getActivity() instanceof MachineTypeSelectActivity){
			AutoScrollViewPager viewPager = (AutoScrollViewPager) view.findViewById(R.id.vp_ad);
			AdPagerAdapter typeAdapter = ((MachineTypeSelectActivity)this.getActivity()).adapter;
			// The checks run in this order, so a null machineTypes never reaches size(). A host of
			// any other type leaves the pager at its inflated visibility.
			if(((MachineTypeSelectActivity)this.getActivity()).machineTypes == null 
			     || ((MachineTypeSelectActivity)this.getActivity()).machineTypes.size() == 0 
			     || typeAdapter.getCount() == 0) 
			{
				// 没有内容时不显示广告
				viewPager.setVisibility(View.GONE);
			} else 
			{       
				// Cycling, stop-on-touch and border animation are enabled before startAutoScroll
				// begins scrolling.
				viewPager.setAdapter(typeAdapter);
		        viewPager.enableCycle();
		        viewPager.enableStopScrollWhenTouch();
		        viewPager.enableBorderAnimation();
		        viewPager.startAutoScroll();  
		        
		        // Each pager setup logs one Umeng show event, with its name chosen by the current
		        // language.
		        Language _LAN = Language.getCurrent();
				switch (_LAN)
				{
				case SIMPLIFIED_CHINESE:
				case TRADITIONAL_CHINESE:{
					Context mContext = view.getContext();
					Log.v("123456", "选择电器页面selet_machine_type_page_ads_show");
					MobclickAgent.onEvent(mContext, "selet_machine_type_page_ads_show");
					break;
				}
				// 除了中文之外，都按英文统计
				default: {
					Context mContext = view.getContext();
					Log.v("123456", "选择电器页面selet_machine_type_page_english_ads_show");
					MobclickAgent.onEvent(mContext, "selet_machine_type_page_english_ads_show");
					break;
				}
				}
			}
		}
		
		standardText = (TextView) view.findViewById(R.id.textStandard);

		// Saved state overrides the constructor's value; the current value is the fallback when
		// the key is absent.
		if (savedInstanceState != null)
		{
			standardMode = savedInstanceState.getBoolean("standard_mode", standardMode);
		}

		// The label is only ever made visible here; when standardMode is false it keeps its
		// inflated visibility.
		if (standardMode)
		{
			standardText.setVisibility(View.VISIBLE);
		}
		
		// 启动方式
		launchType = getActivity().getIntent().getIntExtra("intent_bundle_key_lounch_type", 0);

		// 房间号
		roomNumber = getActivity().getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1);

		// These seven tiles are always clickable. Their listeners call openBrandSelect, which
		// relies on launchType and roomNumber read just above.
		view.findViewById(R.id.rlayout_tv).setOnClickListener(new TvClickListener(this));
		view.findViewById(R.id.rlayout_stb).setOnClickListener(new StbClickListener(this));
		view.findViewById(R.id.rlayout_air).setOnClickListener(new AirClickListener(this));
		view.findViewById(R.id.rlayout_projector).setOnClickListener(new ProjectorClickListener(this));
		view.findViewById(R.id.rlayout_box).setOnClickListener(new BoxClickListener(this));
		view.findViewById(R.id.rlayout_dvd).setOnClickListener(new DvdClickListener(this));
		view.findViewById(R.id.rlayout_diy).setOnClickListener(new DiyClickListener(this));
		
		/* 启动方式为1时隐藏以下类型 */
		if(1 == launchType)
		{
			// With launch type 1, the amp, fan, slr and light tiles are hidden and get no
			// listeners. Any other value, for example 0, wires them.
			view.findViewById(R.id.rlayout_amp).setVisibility(View.GONE);
			view.findViewById(R.id.rlayout_fan).setVisibility(View.GONE);
			view.findViewById(R.id.rlayout_slr).setVisibility(View.GONE);
			view.findViewById(R.id.rlayout_light).setVisibility(View.GONE);
		}else{
			view.findViewById(R.id.rlayout_amp).setOnClickListener(new AmpClickListener(this));
			view.findViewById(R.id.rlayout_fan).setOnClickListener(new FanClickListener(this));
			view.findViewById(R.id.rlayout_slr).setOnClickListener(new CameraClickListener(this));
			view.findViewById(R.id.rlayout_light).setOnClickListener(new IrSwitchClickListener(this));
		}
		
		
		/* 搜索区域 */
		searchButton = (Button) view.findViewById(R.id.btn_remotes_lib_search);
		searchButton.setOnClickListener(new SearchClickListener3(this));
		
		searchInput = (EditText) view.findViewById(R.id.edittext_remotes_lib_input);
		searchBackground = (RelativeLayout) view.findViewById(R.id.layout_search_bg);
		// The focus listener reacts only to changes, so the border for the current focus state is
		// set once below.
		searchInput.setOnFocusChangeListener(new SearchFocusListener2(this));
		
		if(searchInput.isFocused()){
			searchBackground.setBackgroundResource(R.drawable.search_border_on);
		}else{
			searchBackground.setBackgroundResource(R.drawable.search_border_off);
		}
		return view;
	}

	/* 搜索框 */
	EditText searchInput;
	/**
	 * Package access so SearchFocusListener2 can swap the border drawable.
	 */
	RelativeLayout searchBackground;
	private Button searchButton;
}
