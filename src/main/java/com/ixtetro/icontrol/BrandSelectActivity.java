/*
 * Shows the brands for one remote type as a list, with a side bar of index letters from # to Z.
 * onCreate reads the intent extras, then initViews builds the title, the notices, the list view
 * and the letter bar. After that, onCreate reads the request code and calls displayBrands, which
 * creates a BrandAdapter on the first call and refreshes it on later calls. showLetter takes the
 * section letter of the rows now on screen and highlights the matching letter in the bar.
 */
package com.ixtetro.icontrol;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.BrandAdapter;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.net.NetworkInitializer;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class BrandSelectActivity extends IControlBaseActivity {

	/**
	 * Set to each newly created instance in onCreate, so it points to the most recently created
	 * one.
	 */
	public static BrandSelectActivity instance = null;
	
	/**
	 * Created first in initViews as a BrandSelectHandler and handed to every BrandAdapter, so it
	 * must exist before displayBrands runs.
	 */
	private Handler handler;
	
	/**
	 * 返回按钮所在的RelativeLayou
	 */
	private RelativeLayout leftBtnLayout;

	/**
	 * 标题栏中央的标签
	 */
	private TextView titleView;

	/**
	 * Its visibility is decided once in initViews, from the network state at that moment.
	 */
	private TextView netDisableNoticeView;
	
	/**
	 * Shown only for set-top boxes when the current language is simplified Chinese and the box is
	 * not in IPTV mode; gone for every other type or language.
	 */
	private TextView brandNoticeView;
	
	/**
	 * 用于显示品牌清单的ListView
	 */
	ListView brandListView;

	// 下面是品牌搜索的右边菜单
	private LinearLayout firstCharLayout;
	
	/** 索引当中显示的字符数组，包括#和A-Z */
	private static final char[] letterIndexChars = new char[] {
			'#', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L',
			'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y',
			'Z' };
	
	/**
	 * 最近选择的机器类型，用于在进行新的品牌选择的时候初始化数据
	 */
	RemoteType machineType;
	
	/**
	 * True when the extra "intent_params_stb_type" equals the IPTV value; it is passed to the
	 * adapter.
	 */
	boolean iptvMode;
	
	/**
	 * 上一次选择的品牌首字母
	 */
	String currentLetter;
	/**
	 * 首字母导航的View，用于使被选中的字母突出显示，可能情况是滑动列表时被选中了
	 * 或者是在首字母导航条上点击选中
	 */
	List<TextView> letterViews;
	
	/**
	 * Defaults to 0 when the extra is absent; any positive value makes displayBrands pass false as
	 * the adapter's last argument.
	 */
	int request;
	
	

	/**
	 * 初始化首字母菜单
	 */
	private void initLetterNav() {

		firstCharLayout = (LinearLayout) findViewById(R.id.linearlayout_first_char_select);

		// One params object is shared by all letter views, so every letter gets the same height.
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		letterViews = new ArrayList<TextView>();
		int screenHeight = 0;
		// 110 dp of the screen side is kept back for the rest of the layout before the remainder
		// is split among the letters.
		int otherHeight = ScreenAdapter.dp2px(getApplicationContext(), 110.0F);
		if (ScreenAdapter.screenHeight > ScreenAdapter.screenWidth) {
			screenHeight = ScreenAdapter.screenHeight - otherHeight;
		} else {
			screenHeight = ScreenAdapter.screenWidth - otherHeight;
		}
		// The row height comes from the larger screen side, so it is the same in either
		// orientation. For example, a 1920 px side minus 110 dp at density 3 (330 px) gives 1590 /
		// 27 = 58 px per letter.
		llp.height = screenHeight / letterIndexChars.length;
		for (char c : letterIndexChars) {
			TextView tv = new TextView(getApplicationContext());
			tv.setLayoutParams(llp);
			tv.setText(String.valueOf(c));
			tv.setTextAppearance(this, R.style.letterNavStyle);
			tv.setGravity(Gravity.CENTER);
			// Each listener gets both the activity and its own letter view.
			tv.setOnClickListener(new LetterNavClickListener(this, tv));
			firstCharLayout.addView(tv);
			// Kept in the same order as letterIndexChars; showLetter walks this list to restyle
			// the letters.
			letterViews.add(tv);
		}
	}

	/**
	 * 在品牌清单中显示全部的品牌
	 */
	final void displayBrands() {
		Logger.debug("BaseActivity", "display_brands............................................................last_selected_machinetype = "+machineType);
		// On the first call the adapter is created. Later calls reuse it, refresh its data and
		// scroll back to the top.
		if (brandListView.getAdapter() == null) {
			BrandAdapter brandAdapter = null;
			// Example: a request code of 2 passes false and the default of 0 passes true.
			if (request > 0) {
				brandAdapter = new BrandAdapter(getApplicationContext(),machineType, iptvMode, handler, false);
			}else{
				brandAdapter = new BrandAdapter(getApplicationContext(),machineType, iptvMode, handler, true);
			}
			
			brandListView.setAdapter(brandAdapter);
		} else {
			//已经初始化过，则刷新ListView的数据
			BrandAdapter brandAdapter = (BrandAdapter) brandListView.getAdapter();
			brandAdapter.refresh();
			brandListView.setSelection(0);
		}

	}

	/**
	 * 根据列表当前可见的范围刷新首字母导航的选中状态
	 */
	static void showLetter(BrandSelectActivity activity) {
		// Does nothing until both the letter bar and the adapter exist.
		if (activity.letterViews != null && activity.brandListView.getAdapter() != null) {
			String letter = ((BrandAdapter) activity.brandListView.getAdapter())
					.getSectionLetter(activity.brandListView.getFirstVisiblePosition(), activity.brandListView.getLastVisiblePosition());
			// Styles change only when the letter changes. While scrolling stays inside "B",
			// currentLetter stays "B" and no view is restyled; an empty or null letter keeps the
			// old highlight.
			if (letter != null && !letter.equals("") && (activity.currentLetter == null || !activity.currentLetter.equals(letter))) {
				Logger.info("BaseActivity", "showLetter.....................刷新首字母显示");
				activity.currentLetter = letter;
				for (TextView tv : activity.letterViews) {
					// The letters are all distinct, so at most one view gets the selected style
					// and every other view is reset.
					if (tv.getText().toString().trim().equals(letter)) {
						tv.setTextAppearance(activity, R.style.letterNavStyle_selected);
						continue;
					}
					tv.setTextAppearance(activity, R.style.letterNavStyle);
				}
			}
		}
	}

	@Override
	protected final void initViews() {
		
		handler = new BrandSelectHandler(this);
		
		titleView = (TextView) findViewById(R.id.txtview_title);
		// Depends on machineType, which onCreate sets before calling initViews.
		titleView.setText(KeyNameUtil.getMachineTypeName(machineType) +": "+ 
				getString(R.string.public_txt_brand) +" "+
				getString(R.string.public_dialog_tittle_select));
		
		leftBtnLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		leftBtnLayout.setOnClickListener(new BrandSelectCancelListener(this));

		//机顶盒类型是否为IPTV
		iptvMode = (getIntent().getIntExtra("intent_params_stb_type",0) == RemoteType.IPTV.value());

		
		brandNoticeView = (TextView) findViewById(R.id.txtview_brand_select_notice);
		if (machineType == RemoteType.STB 
				&& Language.getCurrent() == Language.SIMPLIFIED_CHINESE
				) {
			
			// In IPTV mode the notice keeps the visibility from the layout, but its animation
			// below is still started.
			if (!iptvMode) 
				brandNoticeView.setVisibility(View.VISIBLE);
			
			Drawable[] drawables = brandNoticeView.getCompoundDrawables();
			
			Logger.debug("BaseActivity","initViews....###########.........drawables = "+drawables+", drawables .length = "+ (drawables == null ? 0 : drawables.length));
			
			// getCompoundDrawables returns left, top, right and bottom, so index 3 is the drawable
			// under the text; it is started only when it is an AnimationDrawable.
			if (drawables != null && drawables.length == 4) {
				Drawable dw = drawables[3];
				
				Logger.error("BaseActivity","initViews....###########..... dw = "+ dw);
				
				if (dw != null && dw instanceof AnimationDrawable) {
					AnimationDrawable animationDrawable = (AnimationDrawable) dw;
					animationDrawable.start();
					
					Logger.info("BaseActivity","initViews....###########.........开始动画");
				}else{
					Logger.warn("BaseActivity","initViews....###########.....FALSE  =  dw!=null&&dw instanceof AnimationDrawable  ");
				}
			}
			
			
		}else{
			brandNoticeView.setVisibility(View.GONE);
		}
		
		netDisableNoticeView = (TextView) findViewById(R.id.txtview_net_disable_notice);
		// Initialised before isNetworkAvailable is queried.
		NetworkInitializer.init(getApplicationContext());
		if (!NetworkUtil.isNetworkAvailable()) {
			netDisableNoticeView.setVisibility(View.VISIBLE);
		} else {
			netDisableNoticeView.setVisibility(View.GONE);
		}

		
		
		
		//品牌列表
		brandListView = (ListView) findViewById(R.id.listview_brand_select);
		brandListView.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
		brandListView.setDividerHeight(1);
		// A list selector is set only on Honeycomb and later; older versions keep the default.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			brandListView.setSelector(R.drawable.selector_list_item);
		}
		brandListView.setOnItemClickListener(new BrandItemClickListener(this));
		
		//初始化首字母导航菜单
		initLetterNav();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_brand_select);
		instance = BrandSelectActivity.this;

		// Read before initViews, because the title built there uses machineType. When the extra
		// is missing, the type for code 1 is used.
		machineType = RemoteType.fromValue(getIntent().getIntExtra("intent_params_machine_type", 1));
		
		// These plug flags decide below whether the activity joins the application's plug activity
		// list.
		addAcForPlug = getIntent().getBooleanExtra("intent_params_add_ac_for_plug", false);
		addAcForPlugOnly = getIntent().getBooleanExtra("intent_params_add_ac_for_plug_only", false);
		
		// Only the plug flows register this activity in the application's plug activity list.
		if (addAcForPlugOnly || addAcForPlug) {
			IControlApplication.plugActivities.add(this);
		}

		addRemoteForStandard = getIntent().getBooleanExtra("intent_params_add_remote_for_standard", false);
		
		// Runs before request is read, so nothing in initViews can rely on the request code.
		initViews();

		Logger.debug("BaseActivity", "onCreate...................selected_machinetype = " + machineType);

		// Must be read before displayBrands, which picks the adapter's last argument from request.
		// It is not yet set while initViews runs.
		request = getIntent().getIntExtra("intent_params_key_brand_request", 0);

		Logger.warn("BaseActivity", "onCreate.....................................mRequest = " + request);
		
		// Runs last because it needs the handler, the list view and request, which are all set by
		// now.
		displayBrands();
	}

	/**
	 * Only delegates to the superclass.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	

	/**
	 * 是否增加空调设备给插座
	 */
	boolean addAcForPlug;
	
	/**
	 * 只增加空调设备给插座
	 */
	boolean addAcForPlugOnly;
	
	/**
	 * 是否为标准遥控器添加
	 */
	boolean addRemoteForStandard;
	
	/**
	 * Only delegates to the superclass; the static instance reference is left as it is.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	

}
