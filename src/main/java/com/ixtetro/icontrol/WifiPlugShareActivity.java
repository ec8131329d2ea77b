/*
 * Shows a plug's sharing screen: a QR code built from bind info, and a list of the accounts the
 * plug is shared with. onCreate wires the views and click listeners, then starts a background
 * thread for the shared list, and a list of PlugUser reaches onEventMainThread through EventBus.
 * The static helpers take the activity as an argument and switch which of the loading, QR and
 * error layers is visible. reload starts a thread that runs ShareTokenRunnable, and createQrBitmap
 * turns a string into a black-and-white QR bitmap.
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.ShareDeviceAdapter;
import com.ixtetro.plug.data.PlugUser;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugBindInfo;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 分享控制界面
 * 
 */
public class WifiPlugShareActivity extends IControlBaseActivity {

	private RelativeLayout leftButton;// 返回按钮
	private RelativeLayout rightButton;
	private TextView titleView;// 标题
	private TextView unregisterView;// 移除
	/**
	 * Left package-private, unlike most views here, so the static helpers and other classes in the
	 * package can change its visibility.
	 */
	RelativeLayout loadingLayout;// 二维码遮罩图层
	private ListView sharedList;// 已分享到的账号列表
	RelativeLayout clickLayout;// 显示加载图层
	RelativeLayout loadingErrorLayout;// 加载错误布局
	private TextView loadingErrorView;// 加载错误View
	ImageView twoCodeView;// 二维码图层

	/**
	 * Read once from the shared plug state in onCreate and passed to each new ShareDeviceAdapter.
	 */
	WifiPlug wifiPlug;
	/**
	 * Checked by showQrCode: while it is null, the QR view is made visible but no bitmap is set on
	 * it.
	 */
	WifiPlugBindInfo bindInfo;

	private RelativeLayout sharedLayout;// 已分享到账号布局

	private ShareDeviceAdapter shareAdapter;
	private List<PlugUser> shareDevices;

	LoadingDialog loadingDialog;

	Handler handler;

	@Override
	protected final void initViews() {
		leftButton = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		rightButton = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.txtview_title);
		loadingLayout = (RelativeLayout) findViewById(R.id.rlayout_loading);
		titleView.setText(getResources().getString(R.string.wifiplug_share_control));
		unregisterView = (TextView) findViewById(R.id.txt_unregister);
		twoCodeView = (ImageView) findViewById(R.id.imgview_two_code);
		sharedList = (ListView) findViewById(R.id.list_shared);
		clickLayout = (RelativeLayout) findViewById(R.id.rlayout_click);
		loadingErrorLayout = (RelativeLayout) findViewById(R.id.rlayout_loading_error);
		loadingErrorView = (TextView) findViewById(R.id.txtview_loading_error);
		// Underlines the error text, which onCreate makes clickable through
		// ShareRefreshClickListener.
		loadingErrorView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		sharedLayout = (RelativeLayout) findViewById(R.id.rlayout_shared);
	}

	// 显示加载错误布局
	static void showLoadingError(WifiPlugShareActivity activity) {
		// Takes the activity as a parameter so any caller holding it can switch to the error
		// state. Loading and QR are hidden together so that only the error layer stays visible.
		activity.loadingLayout.setVisibility(View.GONE);
		activity.twoCodeView.setVisibility(View.GONE);
		activity.loadingErrorLayout.setVisibility(View.VISIBLE);
	}

	// 显示二维码
	static void showQrCode(WifiPlugShareActivity activity, WifiPlugBindInfo info) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.twoCodeView.setVisibility(View.VISIBLE);
		activity.loadingErrorLayout.setVisibility(View.GONE);
		// The bitmap is built only when the activity's own bindInfo is set, while the content
		// encoded is the info argument serialized to JSON by fastjson.
		if (activity.bindInfo != null) {
			Bitmap bitmap = createQrBitmap(JSON.toJSONString(info));
			activity.twoCodeView.setImageBitmap(bitmap);
		}
	}

	/**
	 * Returns null for null or empty content, or when encoding throws WriterException. Otherwise it
	 * returns a 300x300 ARGB_8888 bitmap.
	 */
	static Bitmap createQrBitmap(final String content) {
		Bitmap bitmap = null;
		try {
			if (content != null && !"".equals(content) && content.length() > 0) {
				// 图像数据转换，使用了矩阵转换
				String qrData = android.util.Base64.encodeToString(content.getBytes(), Base64.DEFAULT);
				Hashtable hints = new Hashtable();
				// The hint sets the character set zxing uses when encoding the text into the
				// matrix.
				hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "utf-8");
				com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(qrData,
						com.google.zxing.BarcodeFormat.QR_CODE, 300, 300, hints);
				int startX = 0;
				int startY = 0;
				int width = 300;
				// With both offsets at zero the whole matrix is copied, so lenX and lenY are both
				// 300 and the pixel array holds 90,000 entries.
				int lenX = width - startX * 2;
				int lenY = width - startY * 2;
				int pixels[] = new int[lenX * lenY];
				for (int y = 0; y < lenY; y++) {
					for (int x = 0; x < lenX; x++) {
						if (matrix.get(x + startX, y + startY)) {
							// Pixels are stored row by row: x=5, y=2 lands at 2*300+5 = 605. Set
							// modules become opaque black and unset ones opaque white.
							pixels[(y * lenX) + x] = 0xff000000;
						} else {
							pixels[(y * lenX) + x] = 0xffffffff;
						}
					}
				}
				// 生成二维码图像，这里为了简单，直接用了像素直接生产bitmap了。
				bitmap = Bitmap.createBitmap(lenX, lenY, Bitmap.Config.ARGB_8888);
				// The stride equals lenX because each row of the array is exactly one bitmap row.
				bitmap.setPixels(pixels, 0, lenX, 0, 0, lenX, lenY);
			}
		} catch (com.google.zxing.WriterException e) {
			// An encoding failure is only logged, so the caller receives null.
			e.printStackTrace();
		}
		return bitmap;
	}

	static void backPressed(WifiPlugShareActivity activity) {
		// superBackPressed is private and calls super.onBackPressed, so this static helper can run
		// the base-class back handling for the given activity.
		activity.superBackPressed();
	}

	// 重新加载
	static void reload(WifiPlugShareActivity activity) {
		// Hides the click layer, shows the loading layer and hides the error layer before the
		// fetch begins. Each call starts a new thread.
		activity.clickLayout.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.loadingErrorLayout.setVisibility(View.GONE);
		new Thread(new ShareTokenRunnable(activity)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with EventBus.getDefault().unregister(this) in onDestroy. The two calls bracket the activity's lifetime.
		EventBus.getDefault().register(this);
		// The layout must be set before initViews, because its findViewById calls look views up in
		// it.
		setContentView(R.layout.activity_wifi_plug_share);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage(R.string.wifiplug_unrigster_mainaccount_loading);
		// The handler and wifiPlug are assigned before any listener or the fetch thread receives a
		// reference to this activity.
		handler = new ShareHandler(this);
		wifiPlug = WifiPlugOperatorImpl.wifiPlugState.getWifiPlug();
		initViews();
		leftButton.setOnClickListener(new ShareClickListener(this));
		unregisterView.setOnClickListener(new UnregisterDialogClickListener(this));
		clickLayout.setOnClickListener(new ShareRetryClickListener(this));
		loadingErrorView.setOnClickListener(new ShareRefreshClickListener(this));
		// The shared-account list is loaded off the main thread. The layouts keep the state
		// initViews left until a list event arrives.
		new Thread(new ShareListFetchRunnable(this)).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			// Dismissing here keeps the dialog from outliving the activity's window.
			loadingDialog.dismiss();
		}
		EventBus.getDefault().unregister(this);

	}

	/**
	 * A null or empty list is replaced by an empty list and hides the shared layout. The adapter
	 * is rebuilt for each non-empty list so that it shows the list just delivered.
	 */
	public void onEventMainThread(List<PlugUser> shareList) {
		// EventBus calls methods named onEventMainThread on the main thread, so the views can be
		// changed directly here.
		shareDevices = shareList;
		if (shareDevices == null || shareDevices.size() == 0) {
			shareDevices = new ArrayList<PlugUser>();
			sharedLayout.setVisibility(View.GONE);
		} else {
			sharedLayout.setVisibility(View.VISIBLE);
			// The adapter receives the same list object and the plug read in onCreate.
			shareAdapter = new ShareDeviceAdapter(WifiPlugShareActivity.this, shareDevices, wifiPlug);
			sharedList.setAdapter(shareAdapter);
		}
	}

	private void superBackPressed() {
		super.onBackPressed();
	}
}
