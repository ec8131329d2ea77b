/*
 * Fragment that shows one infrared remote as a RemoteLayout and hosts its dialogs: favorite
 * channels, custom keys, the no-device notice and a drop-down menu. onCreateView picks the layout
 * class from the remote's machine type and builds it, and onDetach releases it, so the next view
 * creation builds a fresh one. Layout events go to handler2, a RemoteMessageHandler on the main
 * looper. Relayout progress is reported as message 1010 through the inherited handler and to an
 * optional relayoutListener. The static helpers take the fragment explicitly and read its
 * package-private fields.
 */
package com.ixtetro.icontrol;

import android.annotation.SuppressLint;
import android.app.Service;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.app.FloatView;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.CustomKeyAdapter;
import com.elnotra.view.FavoriteChannelAdapter;
import com.elnotra.view.MyView;
import com.elnotra.view.RemoteMenuAdapter;
import com.elnotra.view.remotelayout.AirRemoteLayoutNew;
import com.elnotra.view.remotelayout.EditMode;
import com.elnotra.view.remotelayout.FanRemoteLayout;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.ixtetro.icontrol.ottremote.RemoteLoader;
import com.ixtetro.icontrol.entity.remote.BaseRemote;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.CtrModelType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.InfraredCode;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.net.NetworkInitializer;

import java.lang.ref.SoftReference;
import java.util.List;

public final class NormalIrRemoteFragment extends BaseRemoteFragment {
	/**
	 * The remote being shown; set by the three-argument constructor or setRemoteModel, and loaded
	 * in onCreateView when still null.
	 */
	Remote remote2;
	/**
	 * Created only by the three-argument constructor, so it stays null after the no-argument one;
	 * it is handed to every layout and to the custom-key adapter.
	 */
	Handler handler2;
	RemoteLayout remoteLayout;

	ButtonDialog noDeviceDialog;
	PopupWindow menuPopupWindow;

	/**
	 * Optional peer told about relayout state: onRefreshFlag(false) and onDismissFlag(true) when
	 * editing starts, the reverse when it is confirmed or cancelled.
	 */
	BaseRemoteFragment relayoutListener = null;


	private FloatView floatView;

    com.elnotra.util.RemoteMenuHandler controlHelper;

	private RelativeLayout container;
	
	public NormalIrRemoteFragment() {
		super();
	}

	@SuppressLint("ValidFragment")
	public NormalIrRemoteFragment(Remote remote, RelativeLayout container, FloatView fv) {
		super();
		this.remote2 = remote;
		this.container = container;
		this.floatView = fv;
		// Bound to the main looper, so messages posted from any thread are handled on the UI
		// thread.
		handler2 = new RemoteMessageHandler(NormalIrRemoteFragment.this,
				Looper.getMainLooper());
	}

	/**
	 * Keeps the moved key positions: applyRelayout runs before leaving EDIT mode, whereas
	 * cancelRelayout leaves EDIT first and then reverts. Both post 1010 with arg1 1, where
	 * startRelayout posted arg1 0. A null layout makes it a no-op.
	 */
	static void confirmRelayout(NormalIrRemoteFragment fragment) {
		if (fragment.remoteLayout != null) {
			fragment.remoteLayout.applyRelayout();
			fragment.remoteLayout.setEditMode(EditMode.NORMAL);
			Message msg = Message.obtain();
			msg.what = 1010;
			msg.arg1 = 1;
			fragment.handler.sendMessage(msg);
			if (fragment.relayoutListener != null) {
				fragment.relayoutListener.onRefreshFlag(true);
				fragment.relayoutListener.onDismissFlag(false);
			}
		}
	}

	/**
	 * Uploads the copy stored in DataManager under the remote's id rather than the passed object;
	 * the callback receives both.
	 */
	static void syncRemote(NormalIrRemoteFragment fragment, Remote remote) {
		NetworkInitializer client = NetworkInitializer.getInstance(fragment.getActivity().getApplicationContext());
		Remote storedRemote = com.elnotra.data.DataManager.getInstance().getRemote(remote.getId());
		client.uploadRemote(storedRemote, new RemoteUploadCallback(fragment, remote, storedRemote));
	}

	static void cancelRelayout(NormalIrRemoteFragment fragment) {
		if (fragment.remoteLayout != null) {
			fragment.remoteLayout.setEditMode(EditMode.NORMAL);
			fragment.remoteLayout.revertRelayout();
			Message msg = Message.obtain();
			msg.what = 1010;
			msg.arg1 = 1;
			fragment.handler.sendMessage(msg);
			if (fragment.relayoutListener != null) {
				fragment.relayoutListener.onRefreshFlag(true);
				fragment.relayoutListener.onDismissFlag(false);
			}
		}
	}

	/**
	 * Needs a remote with an id; otherwise nothing is shown.
	 */
	static void showFavoriteChannels(NormalIrRemoteFragment fragment) {
		Remote remote = fragment.remote2;
		if (remote == null || remote.getId() == null) {
			return;
		}

		DialogBuilder builder = new DialogBuilder(fragment.getActivity(), RemoteStyle.fromValue(remote.getStyle()));
		builder.setTitleRes(com.assistant.icontrol.R.string.dialog_feature_favorite);
		View view = fragment.getActivity().getLayoutInflater().inflate(com.assistant.icontrol.R.layout.layout_favorite_channel_grid, null);
		GridView gridView = (GridView) view.findViewById(com.assistant.icontrol.R.id.gridview_favorite_channel);
		FavoriteChannelAdapter adapter = new FavoriteChannelAdapter(fragment.getActivity(), remote);
		gridView.setOnItemClickListener(new RemoteKeyItemClickListener(fragment, adapter, remote));
		gridView.setAdapter(adapter);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		if (ScreenAdapter.getInstance(fragment.getActivity()).isWideLayout()) {
			// Grid height is counted in button heights: with buttonHeight 60 it is 600 on a wide
			// layout and 420 otherwise.
			params.height = ScreenAdapter.buttonHeight * 10;
		} else {
			params.height = ScreenAdapter.buttonHeight * 7;
		}
		gridView.setLayoutParams(params);
		builder.setCustomView(view);
		// The builder itself goes to the edit listener so it can relabel this positive button
		// while the dialog is open.
		builder.setPositiveButtonRes(com.assistant.icontrol.R.string.public_edit, new FavoriteEditClickListener(fragment, adapter, builder));

		ButtonDialog dialog = builder.create();
		// The add-channel handler is attached only after create(), because it keeps this dialog to
		// cancel and reshow.
		adapter.setAddChannelHandler(new AddFavoriteChannelHandler(fragment, dialog, remote, adapter));
		if (!fragment.isActivityBusy()) {
			dialog.show();
		}
	}

	/**
	 * Reports whether the hosting IControlBaseActivity says it is destroyed; callers skip show()
	 * when it is true. It needs an attached activity of that type.
	 */
	final boolean isActivityBusy() {
		IControlBaseActivity activity = (IControlBaseActivity) getActivity();
		return activity.isActivityDestroyed();
	}

	/**
	 * Returns at once while a previous notice is still visible, so repeated triggers show one
	 * dialog.
	 */
	static void showNoDeviceNotice(NormalIrRemoteFragment fragment) {
		if (fragment.noDeviceDialog != null && fragment.noDeviceDialog.isShowing()) {
			return;
		}
		// The dialog follows the shown remote's style, falling back to white when no layout exists
		// yet.
		RemoteStyle theme = RemoteStyle.white;
		if (fragment.remoteLayout != null) {
			theme = RemoteStyle.fromValue(fragment.remoteLayout.getRemote().getStyle());
		}

		DialogBuilder builder = new DialogBuilder(fragment.getActivity(), theme);
		builder.setTitleRes(com.assistant.icontrol.R.string.remote_using_no_device_notice);
		View view = fragment.getActivity().getLayoutInflater().inflate(com.assistant.icontrol.R.layout.dialog_no_device_notice, null);
		TextView ebayNotice = (TextView) view.findViewById(com.assistant.icontrol.R.id.txtview_no_device_notice_ebay);
		view.findViewById(com.assistant.icontrol.R.id.txtview_build_in_devices_notice);
		view.findViewById(com.assistant.icontrol.R.id.txtview_build_in_devices_flag);
		view.findViewById(com.assistant.icontrol.R.id.txtview_no_device_notice_3);
		view.findViewById(com.assistant.icontrol.R.id.txtview_no_device_notice_4);
		view.findViewById(com.assistant.icontrol.R.id.txtview_no_device_notice_link_flag);
		// The field is assigned here so the guard at the top of the next call sees this dialog.
		fragment.noDeviceDialog = builder.create();
		view.findViewById(com.assistant.icontrol.R.id.btn_build_in_device_help).setOnClickListener(new DriverHelpClickListener2(fragment));

		// The extra notice and its touch handling appear only when the manufacturer string,
		// lowercased, contains a fixed tag.
		if (com.ixtetro.icontrol.util.DeviceInfo.getManufacturer() != null
				&& com.ixtetro.icontrol.util.DeviceInfo.getManufacturer().toLowerCase().contains("zte")) {
			TextView starOneNotice = (TextView) view.findViewById(com.assistant.icontrol.R.id.txtview_no_device_notice_starone);
			starOneNotice.setVisibility(View.VISIBLE);
			CustomVersionsClickListener2 action = new CustomVersionsClickListener2(fragment, builder);
			// only react to touches when a right-hand drawable is present
			if (starOneNotice.getCompoundDrawables()[2] != null) {
				starOneNotice.setOnTouchListener(new DrawableClickListener(fragment, starOneNotice, action));
			}
		}

		// Notice text that is empty or only whitespace hides that view entirely.
		if (ebayNotice.getText() == null || ebayNotice.getText().toString().trim().equals("")) {
			ebayNotice.setVisibility(View.GONE);
		}
		builder.setCustomView(view);
		builder.setPositiveButtonRes(com.assistant.icontrol.R.string.public_notice_i_know, new DialogDismissListener2(fragment));
		if (!fragment.noDeviceDialog.isShowing() && !fragment.isActivityBusy()) {
			fragment.noDeviceDialog.show();
		}
	}

	static void showRemoteKeysDialog(NormalIrRemoteFragment fragment) {
		Remote remote = fragment.remote2;
		if (remote == null || remote.getId() == null) {
			return;
		}

		// White remotes use the Dialog style; every other style value uses DialogBlack.
		int themeRes = remote.getStyle() == RemoteStyle.white.getValue()
				? com.assistant.icontrol.R.style.Dialog : com.assistant.icontrol.R.style.DialogBlack;
		new CustomKeyDialog(fragment.getActivity(), remote, themeRes).show();
	}

	static void showCustomKeys(NormalIrRemoteFragment fragment) {
		Remote remote = fragment.remote2;
		if (remote == null || remote.getId() == null) {
			return;
		}

		com.ixtetro.icontrol.util.Logger.debug("NormalIrRemoteFragment", "showCustomKeys............###########..............1");
		DialogBuilder builder = new DialogBuilder(fragment.getActivity(), RemoteStyle.fromValue(remote.getStyle()));
		com.ixtetro.icontrol.util.Logger.debug("NormalIrRemoteFragment", "showCustomKeys............###########..............2");
		builder.setTitleRes(com.assistant.icontrol.R.string.dialog_feature_custom);
		com.ixtetro.icontrol.util.Logger.debug("NormalIrRemoteFragment", "showCustomKeys............###########..............3");
		View view = fragment.getActivity().getLayoutInflater().inflate(com.assistant.icontrol.R.layout.layout_custom_key_grid, null);
		GridView gridView = (GridView) view.findViewById(com.assistant.icontrol.R.id.gridview_custom_key);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		if (ScreenAdapter.getInstance(fragment.getActivity()).isWideLayout()) {
			// With buttonHeight 60 the grid is 540 tall on a wide layout and 480 otherwise.
			params.height = ScreenAdapter.buttonHeight * 9;
		} else {
			params.height = ScreenAdapter.buttonHeight * 8;
		}
		gridView.setLayoutParams(params);
		builder.setCustomView(view);

		ButtonDialog dialog = builder.create();
		// The adapter holds the dialog only through a SoftReference and posts through handler2,
		// which exists only after the three-argument constructor ran.
		CustomKeyAdapter adapter = new CustomKeyAdapter(fragment.getActivity(), remote, fragment.remoteLayout,
				new SoftReference<>(dialog), fragment.handler2);
		gridView.setAdapter(adapter);
		// The pen icon matches the remote's style, and its listener gets the adapter and the
		// builder to act on both.
		builder.setTitleIcon(fragment.remote2.getStyle() == RemoteStyle.white.getValue()
				? com.assistant.icontrol.R.drawable.selector_pen
				: com.assistant.icontrol.R.drawable.selector_pen_black)
				.setTitleIconListener(new PenOkIconClickListener(fragment, adapter, builder));
		if (!fragment.isActivityBusy()) {
			dialog.show();
		}
	}

	/**
	 * Uses the platform Activity.isDestroyed, unlike isActivityBusy, which asks
	 * IControlBaseActivity.isActivityDestroyed.
	 */
	static boolean isActivityDestroyed(NormalIrRemoteFragment fragment) {
		return ((IControlBaseActivity) fragment.getActivity()).isDestroyed();
	}

	@Override
	public final void onActionClick(View v) {
		com.ixtetro.icontrol.util.Logger.debug("NormalIrRemoteFragment", "showPopWindow.......");

		if (remoteLayout == null) {
			return;
		}

		// Menu width is three sevenths of the shorter screen side: 1080 x 1920 gives 1080*3/7 =
		// 462 with integer division.
		int width;
		if (com.elnotra.util.ScreenAdapter.screenWidth < com.elnotra.util.ScreenAdapter.screenHeight) {	//竖屏
			width = com.elnotra.util.ScreenAdapter.screenWidth*3/7;
		} else {	//横屏
			width = com.elnotra.util.ScreenAdapter.screenHeight*3/7;
		}

		View menuLayout = LayoutInflater.from(getActivity().getApplicationContext()).inflate(com.assistant.icontrol.R.layout.layout_controller_menu, null);
		menuPopupWindow = new PopupWindow(menuLayout, width, WindowManager.LayoutParams.WRAP_CONTENT);//PopupWindow宽度
		menuPopupWindow.setFocusable(true);
		menuPopupWindow.setOutsideTouchable(true);
		// A PopupWindow needs a background drawable for outside touches to dismiss it on older
		// platform versions; the empty BitmapDrawable provides one.
		menuPopupWindow.setBackgroundDrawable(new BitmapDrawable());// 重要，让控件背景生效

		if (remoteLayout == null || remoteLayout.getRemote() == null) {
			return;
		}

		final Remote remote = remoteLayout.getRemote();
		ListView listviewMenu = (ListView) menuLayout.findViewById(com.assistant.icontrol.R.id.listview_contoller_menu_opts);
		
		// The list selector is set only on API 11 and above.
		if (Build.VERSION.SDK_INT >= 11) {
			listviewMenu.setSelector(com.assistant.icontrol.R.drawable.selector_list_item);	
		}
		final RemoteMenuAdapter menuAdapter = new RemoteMenuAdapter(getActivity().getApplicationContext(), remote);
		listviewMenu.setAdapter(menuAdapter);
		listviewMenu.setOnItemClickListener(new RemoteMenuItemClickListener(this, menuAdapter, remote));

		if (menuPopupWindow.isShowing()) {
			menuPopupWindow.dismiss();
		}
		// The -7 y offset pulls the menu slightly up over the anchor view.
		menuPopupWindow.showAsDropDown(v, 0, -7);


	}

	@Override
	public final void setRemoteModel(BaseRemote remote) {
		// The cast throws ClassCastException for any BaseRemote that is not a Remote.
		this.remote2 = (Remote) remote;
	}

	public final void setRelayoutListener(BaseRemoteFragment relayoutListener) {
		this.relayoutListener = relayoutListener;
	}

	/**
	 * Sends the layout's volume-up or volume-down codes and returns true only when some were found
	 * and sent. The remote argument is only null-checked, while the codes come from remoteLayout.
	 * Example: KEYCODE_VOLUME_UP with vol_up codes present sends them and returns true; any other
	 * key code leaves volCodes null and returns false.
	 */
	final boolean dispatchVolumeKey(int volKeyCode, Remote remote) {
		com.ixtetro.icontrol.util.Logger.debug("NormalIrRemoteFragment", "onVolChanged..#####.....音量控制...keyCode = " + volKeyCode + " , remote = " + remote);
		if (remote==null || remote.getKeys() == null) {
			return false;
		}

		boolean dispatchVolKey = false;

		List<InfraredCode> volCodes = null;
		switch (volKeyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
		{
			volCodes = remoteLayout.findCodes(KeyType.vol_up);
		}
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		{
			volCodes = remoteLayout.findCodes(KeyType.vol_down);
		}
			break;
		default:
			break;
		}



		if (volCodes != null && volCodes.size() != 0) {
            com.elnotra.util.RemoteSender.getInstance().send(volCodes, false);
			dispatchVolKey = true;
		}

		return dispatchVolKey;
	}
	
	public final void startRelayout() {

        com.ixtetro.icontrol.util.Logger.warn("NormalIrRemoteFragment", "startRelayout.............................."
				+ " 开始“重布局按键坐标 ” ");
		// A second start is ignored while the layout is already in EDIT mode.
		if (remoteLayout == null || remoteLayout.getEditMode() == EditMode.EDIT) {
			return;
		}

		final Remote remote = remoteLayout.getRemote();
		// Missing machine or model info also blocks relayout.
		if (remote == null || remote.getMachine() == null || remote.getModel() == null
				|| (remote.getMachine().getMachineType() == RemoteType.camera
				&& remote.getModel().getCtrModelType() == CtrModelType._default)) {	//摄像机默认遥控器不允许重布局按键
			return;
		}

		// EDIT is set before the panel is added; confirmRelayout and cancelRelayout both return
		// the layout to NORMAL.
		remoteLayout.setEditMode(EditMode.EDIT);

		com.ixtetro.icontrol.util.Logger.debug("NormalIrRemoteFragment", "showRelayoutOKCancel..........................................");
		final WindowManager wm = (WindowManager) getActivity().getSystemService(Service.WINDOW_SERVICE);

		final MyView lay = (MyView) getActivity().getLayoutInflater().inflate(com.assistant.icontrol.R.layout.layout_remote_relayout_okcancel_pannel, null);

		lay.setCallback(new RemoveViewCallback(this, wm, lay));


		Button btnOk = (Button) lay.findViewById(com.assistant.icontrol.R.id.btn_relayout_ok);
		btnOk.setOnTouchListener(new ButtonTouchColorListener(this, btnOk));
		btnOk.setOnClickListener(new MyViewRemoveClickListener(this, wm, lay));

		Button btnCancel = (Button) lay.findViewById(com.assistant.icontrol.R.id.btn_relayout_cancel);
		btnCancel.setOnTouchListener(new FragmentTouchColorListener(this, btnCancel));
		btnCancel.setOnClickListener(new MyViewDismissClickListener(this, wm, lay));

		// The OK/Cancel panel is a separate window pinned to the bottom; FLAG_NOT_TOUCH_MODAL lets
		// touches outside it reach the remote below, and the screen stays on while it is shown.
		WindowManager.LayoutParams okCanelParams = new WindowManager.LayoutParams();
		okCanelParams.gravity = Gravity.BOTTOM;

		okCanelParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		// Panel height is three and a half layout cells: a cell width of 100 gives 350.
		okCanelParams.height = ScreenAdapter.getInstance(getActivity().getApplicationContext()).getLayoutCellWidth()*7/2;
		okCanelParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		okCanelParams.windowAnimations=0;

		wm.addView(lay, okCanelParams);

		// Tells the inherited handler that editing began (1010, arg1 0); the confirm and cancel
		// paths send arg1 1.
		Message msg = Message.obtain();
        msg.what = 1010;
        msg.arg1 = 0;
        handler.sendMessage(msg);

		if (relayoutListener != null) {
			relayoutListener.onRefreshFlag(false);
			relayoutListener.onDismissFlag(true);
		}
	}

	public final RemoteLayout getRemoteLayout() {
		return remoteLayout;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		try{

			// A fragment made with the no-argument constructor has no remote2 and loads one
			// through RemoteLoader from the inherited remote field.
			if (remote2 == null) {
				Log.e("NormalIrRemoteFragment", "remote is null!!!");
				remote2 = (Remote) RemoteLoader.findRemote(remote);
			}

			com.elnotra.data.DataManager.getInstance().prepareRemote(remote2);

			// An existing layout is reused and only rebuilt; onDetach clears it, so a new one is
			// made after reattaching.
			if (remoteLayout == null) {
				// Multi-model air conditioners get AirRemoteLayoutNew, the only layout given
				// container and floatView; fans get FanRemoteLayout; anything else, including a
				// remote with no machine, gets the plain RemoteLayout.
				if (remote2.getMachine() != null && remote2.getMachine().getMachineType() == RemoteType.air_conditioner
						&& remote2.getModel()!=null && remote2.getModel().isMultiModel()) {
					remoteLayout = new AirRemoteLayoutNew(getActivity(), remote2, handler2, this.container, floatView);
				}
				else if(remote2.getMachine()!=null && remote2.getMachine().getMachineType() == RemoteType.fan)
				{
					remoteLayout=new FanRemoteLayout(getActivity(), remote2, handler2);
				}

				else {
					remoteLayout = new RemoteLayout(getActivity(), remote2, handler2);
				}

			}
			remoteLayout.build();

			// The layout itself swallows every touch through RemoteLayoutTouchConsumer.
			View.OnTouchListener touchListener = new RemoteLayoutTouchConsumer(this);
			remoteLayout.setOnTouchListener(touchListener);
		}catch (Exception e){
			com.ixtetro.icontrol.util.Logger.warn("NormalIrRemoteFragment", "nomalIrCreateView err:"+e);
		}

		return remoteLayout;
	}

    @Override
	public final void onDetach() {
		super.onDetach();
		// Releasing and nulling here pairs with the null check in onCreateView.
		if (remoteLayout != null) {
			remoteLayout.release();
			remoteLayout = null;
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Only air-conditioner layouts save the current scene state on pause.
		if (remoteLayout != null && remoteLayout instanceof AirRemoteLayoutNew) {
		    com.elnotra.util.SceneManager.getInstance().saveCurrentState();
		}
	}

	/** The add-key screen started by RemoteMessageHandler (10000) added a key: its custom keys open again. */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10000 && resultCode == 10001) {
			showCustomKeys(this);
		}
	}
}
