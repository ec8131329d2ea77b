/*
 * Shows the set-top-box providers known for the user's location, lets the user pick one, and turns
 * that pick into a downloaded remote or the next setup screen. initViews loads the city's
 * providers, drops the last entry and appends fixed custom entries. It then binds the list and
 * starts a remote lookup for each non-custom provider, keyed into providerRemotes. A tap leads to
 * onProviderSelected, which either downloads the matched remote through ProviderRemoteLoadCallback
 * or hands off to openProviderSetup. saveRemoteAndFinish stores a downloaded remote, attaches it
 * to a scene and moves to the next screen; with no provider data the activity goes straight to
 * brand selection.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.data.DataManager;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.BlueConnectUtil;
import com.elnotra.util.SceneManager;
import com.elnotra.util.UserManager;
import com.elnotra.view.LoadingDialog;
import com.ixtetro.icontrol.account.AccountManager;
import com.ixtetro.icontrol.entity.remote.BrandInfo;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.net.NetworkInitializer;
import com.ixtetro.icontrol.net.TvCloudService;
import com.ixtetro.icontrol.tv.entity.ChannelNumSettings;
import com.ixtetro.icontrol.tv.entity.CityProviderRemote;
import com.ixtetro.icontrol.tv.entity.CityProviders;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.DeviceInfo;
import com.ixtetro.tclfp.TclFpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 机顶盒运营商选择页面
 */
public class StbProviderSelectActivity extends IControlBaseActivity {

	private ListView providerList;
	/**
	 * Keyed by provider id; created empty in loadProviderRemotes and read in onProviderSelected.
	 * Every custom entry shares id 0.
	 */
	Map<Integer, CityProviderRemote> providerRemotes;
	/**
	 * Provider data for the current location; initViews edits its provider list in place, and
	 * openProviderSetup passes the whole object to getStbBrand.
	 */
	CityProviders cityProviders;


	/**
	 * A no-argument Handler binds to the looper of the thread that builds the activity, so posted
	 * tasks run on that thread after the current call returns.
	 */
	Handler handler = new Handler();

	/**
	 * Starts one asynchronous lookup per provider, passing the city id and provider id, with
	 * results reported through ProviderRemotesCallback. The map is replaced before the loop, so it
	 * is non-null whenever the guard passes.
	 */
	private void loadProviderRemotes() {
		// On this early return providerRemotes stays unset; initViews calls this only after
		// appending at least two entries, so the list is not empty there.
		if (cityProviders == null || cityProviders.getProviders() == null || cityProviders.getProviders().size() == 0) {
			return;
		}
		providerRemotes = new HashMap<Integer, CityProviderRemote>();
		for (ChannelNumSettings provider : cityProviders.getProviders()) {
			// Custom entries are built locally with id 0 and have nothing to look up.
			if (provider == null || provider.isCustom()) {
				continue;
			}

			TvCloudService.getInstance(getApplicationContext()).loadProviderRemotes(cityProviders.getCity_id(), provider.getId(), new ProviderRemotesCallback(this, provider));
		}
	}

	@Override
	protected final void initViews() {

		findViewById(R.id.rlayout_left_btn).setOnClickListener(new StbSelectCloseListener(this));

		providerList = (ListView) findViewById(R.id.listview_provider_select);
		providerList.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
		providerList.setDividerHeight(1);
		if (Build.VERSION.SDK_INT >= 11) {
			providerList.setSelector(R.drawable.selector_list_item);
		}

		cityProviders = DataManager.getInstance().getCityProviders(AccountManager.getInstance(getApplicationContext()).getLocation());

		// Null data or a null list takes the else branch, which skips this screen entirely.
		if (cityProviders != null && cityProviders.getProviders() != null) {
			Logger.error("StbProviderSelectActivity", "initViews...####....city = ");
			if (cityProviders.getProviders().size() > 0) {
				// Removes the last loaded provider before the fixed entries are added; the list is
				// modified in place.
				cityProviders.getProviders().remove(cityProviders.getProviders().size() - 1);
			}

			// Adds the IPTV entry only when no name already contains "iptv" in any letter case;
			// for example "Telecom IPTV" lowercases to include it, so no extra entry is added.
			boolean hadSetIptv = false;
			for (ChannelNumSettings cityChannelNumSet : cityProviders.getProviders()) {
				if (cityChannelNumSet != null && cityChannelNumSet.getName() != null && cityChannelNumSet.getName().toLowerCase().contains("iptv")) {
					hadSetIptv = true;
					break;
				}
			}
			if (!hadSetIptv) {
				ChannelNumSettings iptvSet = new ChannelNumSettings();
				iptvSet.setName("电信IPTV");
				iptvSet.setId(0);
				iptvSet.setCustom(true);
				cityProviders.getProviders().add(iptvSet);
			}

			// The satellite and other-cable entries are always appended after the optional IPTV
			// one. All are custom with id 0, so loadProviderRemotes skips them.
			ChannelNumSettings newSetting = new ChannelNumSettings();
			newSetting.setName("卫星/机顶盒");
			newSetting.setId(0);
			newSetting.setCustom(true);

			cityProviders.getProviders().add(newSetting);

			ChannelNumSettings otherSetting = new ChannelNumSettings();
			otherSetting.setName("其他有线");
			otherSetting.setId(0);
			otherSetting.setCustom(true);

			cityProviders.getProviders().add(otherSetting);


			final ProviderListAdapter providerAdapter = new ProviderListAdapter(this, cityProviders.getProviders());
			providerList.setAdapter(providerAdapter);

			providerList.setOnItemClickListener(new StbProviderItemClickListener(this, providerAdapter));

			// Runs after the adapter is bound, so lookups may complete while the list is already
			// visible.
			loadProviderRemotes();
		} else {
			// With no provider data, forwards the scene id, match way (default 2), launch type
			// (default 0) and room number (default -1) to brand selection for STB, then closes.
			startActivity(new Intent(this, BrandSelectActivity.class)
					.putExtra("intent_params_scene_id", getIntent().getStringExtra("intent_params_scene_id"))
					.putExtra("intent_params_machine_type", RemoteType.STB.value())
					.putExtra("intent_params_match_way", getIntent().getIntExtra("intent_params_match_way", 2))
					.putExtra("intent_bundle_key_lounch_type", getIntent().getIntExtra("intent_bundle_key_lounch_type", 0))
					.putExtra("com.ixtetro.icontrol.bundle_data_room_number", getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1)));
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stb_provider_select);
		Logger.info("StbProviderSelectActivity", "onCreate........########..................Thread = " + Thread.currentThread());
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * A null provider does nothing. If a lookup stored a remote with a non-null id for this
	 * provider id, the loading dialog is created once, shown only if hidden, and the remote is
	 * downloaded; otherwise setup continues in openProviderSetup.
	 */
	final void onProviderSelected(ChannelNumSettings provider) {
		if (provider != null) {
			final CityProviderRemote providerRemote = providerRemotes.get(provider.getId());
			if (providerRemote != null && providerRemote.getRemote_id() != null) {
				if (loadingDialog == null) {
					loadingDialog = new LoadingDialog(this);
				}

				if (!loadingDialog.isShowing()) {
					loadingDialog.show();
				}

				NetworkInitializer.getInstance(getApplicationContext()).downloadRemote(providerRemote.getRemote_id(),
						"",
						new ProviderRemoteLoadCallback(this, provider));
			} else {
				openProviderSetup(provider);
			}
		}
	}

	/**
	 * Chooses the next screen from the provider name. For example, "电信IPTV" (contains "iptv") and
	 * "卫星/机顶盒" (contains "卫星") go to brand selection as IPTV. Other names such as "其他有线" open
	 * exact matching when getStbBrand finds a brand, else brand selection as STB.
	 */
	final void openProviderSetup(ChannelNumSettings provider) {

		Intent intent = null;
		if (provider != null && provider.getName() != null && (provider.getName().toLowerCase().contains("iptv") || provider.getName().toLowerCase().contains("卫星"))) {
			intent = new Intent(this, BrandSelectActivity.class);
			intent.putExtra("intent_params_stb_type", RemoteType.IPTV.value());
		} else {
			BrandInfo brand = DataManager.getInstance().getStbBrand(cityProviders);
			if (brand != null) {
				intent = new Intent(this, ExactMatchRemoteActivity_.class);
				intent.putExtra("intent_params_brand_json", JSON.toJSONString(brand));
			} else {
				intent = new Intent(this, BrandSelectActivity.class);
				intent.putExtra("intent_params_stb_type", RemoteType.STB.value());
			}
		}
		// Every route gets the same extras, using the same defaults as the no-data path in
		// initViews.
		intent.putExtra("intent_params_machine_type", RemoteType.STB.value());
		intent.putExtra("intent_params_scene_id", getIntent().getStringExtra("intent_params_scene_id"));
		intent.putExtra("intent_params_match_way",
				getIntent().getIntExtra("intent_params_match_way", 2));
		intent.putExtra("intent_bundle_key_lounch_type", getIntent().getIntExtra("intent_bundle_key_lounch_type", 0));
		intent.putExtra("com.ixtetro.icontrol.bundle_data_room_number", getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1));

		// The posted task runs only after startActivity and finish below have returned.
		handler.post(new ProviderSetupTask(this));

		startActivity(intent);
		finish();
	}

	/**
	 * Requires a remote with a non-null id; otherwise it returns without saving or finishing.
	 */
	final void saveRemoteAndFinish(Remote tvRemote) {
		if (tvRemote == null || tvRemote.getId() == null) {
			return;
		}

		Logger.debug("StbProviderSelectActivity", "保存下载的数据....");

		DataManager.getInstance().saveRemote(tvRemote);

		dataManager.saveRemote(tvRemote);

		String scene_id = getIntent().getStringExtra("intent_params_scene_id");
		RemoteInfo scene = SceneManager.getInstance().getScene(scene_id);
		int roomNumber = getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1);
		Logger.error("StbProviderSelectActivity", "saveRemoteAndFinish..............TCL_FP.....room_number = " + roomNumber);
		// For launch type 1 the scene comes from the room number instead of the scene id, and a
		// found scene becomes the current scene.
		if (UserManager.getInstance().getLaunchType() == 1) {
			scene = TclFpManager.getSceneByRoom(roomNumber);
			if (scene != null && scene.getId() != null) {
				IControlApplication.getInstance();
				IControlApplication.setCurrentSceneId(scene.getId());
			}
		}

		if (scene != null || tvRemote == null) {
			Logger.debug("StbProviderSelectActivity", "connect the scene and the controller..");
			// If the scene already holds a remote with this id, a notice naming the scene is
			// posted to the handler and the method returns without adding the remote or finishing.
			boolean contains_the_new_controller = false;
			for (Remote remote : scene.getRemotes()) {
				if (remote.getId().equals(tvRemote.getId())) {
					contains_the_new_controller = true;
					break;
				}
			}

			if (contains_the_new_controller) {
				DialogBuilder dialog = new DialogBuilder(this);
				dialog.setTitleBarColor(android.R.drawable.stat_sys_warning);
				dialog.setTitleRes(R.string.public_dialog_tittle_notice);
				dialog.setMessage(getString(R.string.SearcheControllers_notice_already_include_ctr_one)
						+ scene.getName()
						+ " " + getString(R.string.SearcheControllers_notice_already_include_ctr_two));
				dialog.setNegativeButtonRes(confirmText, new ExistSceneDismissListener(this));
				handler.post(new ShowExistDialogTask(this, dialog));
				return;
			}

			// From here on the method works on the stored copy read back by id.
			Remote tmpRemote = dataManager.getRemote(tvRemote.getId());

			// For launch type 1 the remote is pushed to the given room when a room number arrived
			// (not -1), otherwise pushed without a room. Launch type is then reset to 0, so later
			// saves skip this step.
			if (UserManager.getInstance().getLaunchType() == 1) {
				if (roomNumber != -1) {
					TclFpManager.getInstance(getApplicationContext()).pushRemoteToRoom(tmpRemote, roomNumber);
				} else {
					TclFpManager.getInstance(getApplicationContext()).pushRemote(tmpRemote);
				}

				UserManager.getInstance().setLaunchType(0);
				Toast.makeText(getApplicationContext(), R.string.tcl_push_txt_syn_remote, Toast.LENGTH_SHORT).show();
			}

			dataManager.updateRemote(tmpRemote);

			dataManager.saveRemote(tmpRemote);

			Logger.info("StbProviderSelectActivity", "realCtr.getCtrModel().isMultiModel()=" + tmpRemote.getModel().isMultiModel());

			Logger.verbose("StbProviderSelectActivity", "saveRemoteAndFinish...........Device = " + DeviceInfo.getModel());
			// Models whose name contains "X6" get the black style; all others get white.
			if (DeviceInfo.getModel().contains("X6")) {
				tmpRemote.setStyle(RemoteStyle.black.getValue());
			} else {
				tmpRemote.setStyle(RemoteStyle.white.getValue());
			}
			// The remote is added in storage and in the in-memory scene list, so the scene holds
			// it even before loadScenes reloads.
			dataManager.addRemoteToScene(scene, tmpRemote);
			scene.getRemotes().add(tmpRemote);

			IControlApplication.setCurrentRemoteId(tmpRemote.getId());
			IControlApplication.getInstance();
			IControlApplication.setCurrentPage(0);

			BlueConnectUtil.notifyRemoteDownloaded(getApplicationContext(), tmpRemote);

			// While a room config is being edited, its remote id is set and room editing reopens;
			// otherwise the remote screen opens with CLEAR_TOP.
			Intent restart_intent = null;
			if (app.getEditingRoomConfig() != null) {//房间和遥控器的配置
				app.getEditingRoomConfig().setRemote_id(tmpRemote.getId());
				restart_intent = new Intent(this, RoomConfigEditActivity_.class);
			} else {
				restart_intent = new Intent(this, BaseRemoteActivity.class);
				RemoteActivityMenuFragment.saveWifiPlugShowing(false);
				restart_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}

			handler.post(new FinishAfterSaveTask(this));

			startActivity(restart_intent);
			// Earlier setup screens kept as static instances are finished and cleared so that Back
			// does not return to them.
			if (BrandSelectActivity.instance != null) {
				BrandSelectActivity.instance.finish();
				BrandSelectActivity.instance = null;
			}

			if (MachineTypeSelectActivity.instance != null) {
				MachineTypeSelectActivity.instance.finish();
				MachineTypeSelectActivity.instance = null;
			}
			if (tmpRemote.getMachine().getMachineType() == RemoteType.air_conditioner) {
				SceneManager.getInstance().registerAirRemote(tmpRemote);
			}
			IControlApplication.loadScenes();
			switchToScene(scene.getId());
		} else {
			// With no scene, the user creates one with this remote preselected in the white skin.
			Logger.debug("StbProviderSelectActivity", "go to create a new scene ...");
			Intent intent = new Intent(this, AddSceneActivity.class);
			intent.putExtra("intent_params_selected_remote_id", tvRemote.getId());
			intent.putExtra("intent_params_selected_remote_skin", RemoteStyle.white.getValue());
			startActivity(intent);
			finish();
		}

		finish();
	}
}
