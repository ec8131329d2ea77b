/*
 * Shows a key-layout editor for one remote. onCreate reads remoteId, jumpRemote and fakeType from
 * the intent extras and loads the remote's key bindings into keyList. initViews then builds a
 * RemoteDrawView over the StandardCodeSet images. The draw view gets the
 * StandardRemoteInfoHandler, and the static helpers take the activity as a parameter so other
 * package classes can drive it. keyList supplies the key names already in use, and savedKeys
 * records which positions have been assigned. onDestroy recycles the bitmaps of every image slot.
 */
package com.elnotra.standardremote;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.ContentDialog;
import com.elnotra.keymap.KeyBinding;
import com.elnotra.keymap.KeyBindingLoader;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.SceneManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.ChoseKeyFunctionAdapter;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardRemoteInfoActivity extends IControlBaseActivity {

	private TextView titleView; //title
	private RelativeLayout rightButtonLayout;
	/**
	 * Handler bound to this activity; the draw view receives it to pass events back.
	 */
	Handler handler = new StandardRemoteInfoHandler(this);
	Remote remote;
	List<ImageView> imageViews;
	List<KeyBinding> savedKeys;
	List<KeyBinding> keyList;
	/**
	 * Cleared by resetAnimation, so the hint animation belongs only to the first launch.
	 */
	boolean firstLaunch = true;
	RelativeLayout drawLayout;
	RemoteDrawView drawView;
	Map<Integer, ImageView> imageMap = new HashMap<>();
	AnimationDrawable animation;

	private StandardCodeSet keyImages;
	private boolean fakeType;
	private boolean jumpRemote;
	private ImageButton leftButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Extras are read before super.onCreate. A missing remoteId gives a null remote, and
		// jumpRemote defaults to true when absent.
		Bundle bundle = this.getIntent().getExtras();
		String remoteId = bundle.getString("remoteId");
		jumpRemote = bundle.getBoolean("jumpRemote", true);
		fakeType = bundle.getBoolean("fakeType", false);
		remote = SceneManager.getInstance().getRemoteById(remoteId);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_standard_info);
		
		titleView = (TextView)findViewById(R.id.txtview_title);
		rightButtonLayout = (RelativeLayout)findViewById(R.id.rlayout_right_btn);
		rightButtonLayout.setVisibility(View.VISIBLE);

		// finish does not stop onCreate, so the null check is repeated before loading keys, and
		// initViews checks it again.
		if(remote == null) {
			Toast.makeText(this, R.string.standard_no_remote, Toast.LENGTH_SHORT).show();
			finish();
		}

		imageViews = new ArrayList<>();

		if(remote != null) {	//查找遥控器的注册按键

			keyList = KeyBindingLoader.load(IControlApplication.getAppContext(), remote, fakeType);
		}

		savedKeys = new ArrayList<>();

		initViews();
	}

	@Override
	protected final void initViews() {

		if (remote != null) {
			
			titleView.setText(String.format(getString(R.string.standard_info_title), 
					KeyNameUtil.getMachineTypeName(remote.getMachine().getMachineType())));
			leftButton = (ImageButton)findViewById(R.id.imgbtn_left);
			leftButton.setOnClickListener(new CloseClickListener(this));
			rightButtonLayout.setOnClickListener(new SaveKeysClickListener(this));

			drawLayout = (RelativeLayout)findViewById(R.id.layout_draw);
			keyImages = StandardCodeSet.fromRemote(this, remote, fakeType);

			drawView = new RemoteDrawView(this, handler, 
					ScreenAdapter.getInstance(this).screenWidth, 
					ScreenAdapter.getInstance(this).getLayoutCellWidth(), 
					keyImages, remote, fakeType);

			// The drawing view spans the full width and is twice the screen width tall.
			drawLayout.addView(drawView, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, ScreenAdapter.getInstance(this).screenWidth * 2));
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		Log.v("bitmapmemory", "页面释放");

		// Runs after super.onDestroy. Each non-null slot in the seven image groups frees its
		// bitmap.
		if(keyImages != null){
			Log.v("bitmapmemory", "释放内存");
			for(int i = 0; i < keyImages.topSlots.length; i++){
				if(keyImages.topSlots[i] != null) {
					keyImages.topSlots[i].recycleBitmap();
				}
			}
			for(int i = 0; i < keyImages.volumeSlots.length; i++){
				if(keyImages.volumeSlots[i] != null) {
					keyImages.volumeSlots[i].recycleBitmap();
				}
			}
			for(int i = 0; i < keyImages.channelSlots.length; i++){
				if(keyImages.channelSlots[i] != null) {
					keyImages.channelSlots[i].recycleBitmap();
				}
			}

			for(int i = 0; i < keyImages.menuSlots.length; i++){
				if(keyImages.menuSlots[i] != null) {
					keyImages.menuSlots[i].recycleBitmap();
				}
			}
			for(int i = 0; i < keyImages.numberSlots.length; i++){
				if(keyImages.numberSlots[i] != null) {
					keyImages.numberSlots[i].recycleBitmap();
				}
			}
			for(int i = 0; i < keyImages.functionSlots.length; i++){
				if(keyImages.functionSlots[i] != null) {
					keyImages.functionSlots[i].recycleBitmap();
				}
			}
			for(int i = 0; i < keyImages.digitSlots.length; i++){
				if(keyImages.digitSlots[i] != null){
					keyImages.digitSlots[i].recycleBitmap();
				}
			}
		}
	}

	/**
	 * The hint animation is shown once: the first launch is over and an old animation stops.
	 */
	static void resetAnimation(StandardRemoteInfoActivity activity) {
		activity.firstLaunch = false;
		if (activity.animation != null) {
			activity.animation.stop();
		}
	}

	/**
	 * Builds the key-function picker for one position. Names of keys already bound, skipping null
	 * or empty names, are passed to the adapter as used. If any saved key sits at this position,
	 * the cancel button reads 删除, and both button listeners receive that flag along with the
	 * dialog so they can close it.
	 */
	static void showChooseKeyFunctionDialog(final StandardRemoteInfoActivity ac, final int keyType) {
		final ContentDialog keyDialog = new ContentDialog(ac);
		View keyDialogContent = LayoutInflater.from(ac).inflate(R.layout.popup_standard_key, null);
		TextView txtOk = (TextView) keyDialogContent.findViewById(R.id.txt_ok);
		TextView txtCancel = (TextView) keyDialogContent.findViewById(R.id.txt_cancel);
		ListView list = (ListView) keyDialogContent.findViewById(R.id.listKey);
		List<String> usedKeyList = new ArrayList<String>();
		if (ac.keyList != null) {
			for (KeyBinding key : ac.keyList) {
				if (key.getName() == null || key.getName().length() <=0) {
					continue;
				}
				usedKeyList.add(key.getName());
			}
		}
		ChoseKeyFunctionAdapter adapter = new ChoseKeyFunctionAdapter(ac, list, ac.remote, usedKeyList);
		Drawable divider = new ColorDrawable(ac.getResources().getColor(R.color.list_divider));
		list.setDivider(divider);
		list.setDividerHeight(1);
		list.setAdapter(adapter);

		boolean isSavedPostion = false;
		for (int i = 0; i < ac.savedKeys.size(); i++) {
			if(ac.savedKeys.get(i).getPosition() == keyType){
				isSavedPostion = true;
			}
		}
		if (isSavedPostion) {
			txtCancel.setText("删除");
		}
		txtCancel.setOnClickListener(new ClearKeyClickListener(ac, isSavedPostion, keyType, keyDialog));
		txtOk.setOnClickListener(new ConfirmKeyClickListener(ac, adapter, keyType, isSavedPostion, keyDialog));
		keyDialog.setContent(keyDialogContent);
		keyDialog.show();
	}
}
