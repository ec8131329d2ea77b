/*
 * Runs the screen for creating or editing a room's channel config, where the user picks a name,
 * scene, province, city, provider and remote and can try a few test keys of the chosen remote. On
 * every start, initViews works out which case applies: a config parked on the app after automatic
 * remote matching, a config passed as JSON in the intent, or no config for a new room. It then
 * preselects the spinners to match. The lists of remotes, the cached keys per remote and the
 * pending config are shared between this class and the listener, loader and handler objects that
 * it builds with a reference to itself. The OTT box list is fetched on a background thread and
 * applied on the UI thread.
 */
package com.ixtetro.icontrol;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.data.DataManager;
import com.elnotra.ott.AppInfoHelper;
import com.elnotra.ott.OttClient;
import com.elnotra.util.SceneManager;
import com.elnotra.view.CityAdapter;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.OttBoxAdapter;
import com.elnotra.view.ProviderAdapter;
import com.elnotra.view.ProvinceAdapter;
import com.elnotra.view.RemoteSpinnerAdapter;
import com.elnotra.view.SceneAdapter;
import com.elnotra.view.TestKeyAdapter;
import com.ixtetro.icontrol.account.AccountManager;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.JsonUtil;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.tv.entity.ChannelConfig;
import com.ixtetro.icontrol.tv.entity.CityProviderRemote;
import com.ixtetro.icontrol.tv.entity.CityProviders;
import com.ixtetro.icontrol.tv.entity.Province;
import com.ixtetro.icontrol.tv.entity.ChannelNumSettings;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_room_config_edit)
public class RoomConfigEditActivity extends IControlBaseActivity {

    @ViewById(R.id.rlayout_left_btn)
    RelativeLayout leftBtnLayout;

    @ViewById(R.id.rlayout_right_btn)
    RelativeLayout rightBtnLayout;

    @ViewById(R.id.txtview_title)
    TextView titleView;

    @ViewById(R.id.btn_channel_config_next_step)
    Button nextStepButton;

    @ViewById(R.id.edittxt_room_config_name)
    EditText roomNameEdit;

    @ViewById(R.id.spinner_room_config_select_scene)
    Spinner sceneSpinner;

    @ViewById(R.id.spinner_room_config_select_province)
    Spinner provinceSpinner;

    @ViewById(R.id.spinner_room_config_select_city)
    Spinner citySpinner;

    @ViewById(R.id.spinner_room_config_select_provider)
    Spinner providerSpinner;

    @ViewById(R.id.spinner_room_config_select_remote)
    Spinner remoteSpinner;

    @ViewById(R.id.btn_room_config_go_match_remote)
    Button matchRemoteButton;

    @ViewById(R.id.progressbar_loading_test_key)
    ProgressBar loadingProgress;

    @ViewById(R.id.gridview_test_keys)
    GridView testKeysGrid;

    @ViewById(R.id.rlayout_select_remote_and_test)
    RelativeLayout selectRemoteAndTestLayout;

    @ViewById(R.id.rlayout_select_ott)
    RelativeLayout ottLayout;

    @ViewById(R.id.spinner_room_config_select_ott)
    Spinner ottSpinner;

    @ViewById(R.id.edittext_room_config_select_provider_custom)
    EditText customProviderEdit;

    @ViewById(R.id.rlayout_room_config_select_provider_custom)
    RelativeLayout customProviderLayout;

    @ViewById(R.id.btn_room_config_select_provider_custom_ok)
    Button customProviderOkButton;


    List<Remote> remotes;
    /**
     * Remotes offered for the chosen city and provider; set to null before each new load and read
     * by refreshRemoteSpinner, where null or empty means nothing can be picked.
     */
    List<CityProviderRemote> cityProviderRemotes;

    /**
     * Config whose values prefill the screen; null when a new room is being created.
     */
    ChannelConfig editingConfig;


    Handler handler;
    /**
     * City found for the account's location; only looked up while null, so it stays cached across
     * later initViews calls.
     */
    CityProviders locateCity = null;
    /**
     * Key lists per remote id read by showTestKeys; the lists stored here are the ones
     * showTestKeys filters and trims in place, so later reads see the shortened lists.
     */
    Map<String, List<RemoteKey>> remoteKeysMap = new HashMap<String, List<RemoteKey>>();

    /**
     * Config returned from automatic remote matching; while set it also becomes editingConfig, and
     * refreshRemoteSpinner applies its remote once and then clears it.
     */
    ChannelConfig pendingConfig;

    /**
     * Created lazily by loadCityProviderRemotes and dismissed when the OTT boxes arrive.
     */
    LoadingDialog loadingDialog;

    /**
     * Runs off the UI thread; the callback object receives this activity so the results can come
     * back to it.
     */
    @Background
    void loadOttBoxes() {
        Logger.error("RoomConfigEditActivity", "asynLoadOttBoxes..........异步执行获取“盒子”列表");
        AppInfoHelper.getInstance().loadOttBoxes(new OttBoxesLoadCallback(this), getApplicationContext());
    }


    /**
     * Runs on the UI thread and always installs a new adapter, even for a null or empty list,
     * before trying to restore a selection. The saved remote id is compared with each box's IP,
     * and the first box that matches is selected.
     */
    @UiThread
    void onOttBoxLoaded(List<OttClient> istbs) {
        Logger.error("RoomConfigEditActivity", "onOttBoxLoaded......UI执行....istbs = " + istbs);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        OttBoxAdapter ad = new OttBoxAdapter(getApplicationContext(), istbs);
        ad.prepare();
        ottSpinner.setAdapter(ad);

        if (editingConfig == null || editingConfig.getRemote_id() == null || istbs == null || istbs.size() <= 0) {
            return;
        }
        for (int i = 0; i < istbs.size(); i++) {
            OttClient ottrt = istbs.get(i);
            if (ottrt != null && ottrt.getIp() != null && ottrt.getIp().equals(editingConfig.getRemote_id())) {
                ottSpinner.setSelection(i);
                return;
            }
        }
    }

    final void hideLoadingViews() {
        loadingProgress.setVisibility(View.GONE);
        testKeysGrid.setVisibility(View.GONE);
    }

    /**
     * Does nothing, and shows no dialog, unless both ids are nonzero. Clearing cityProviderRemotes
     * first keeps a stale list from being shown while the new thread loads.
     */
    void loadCityProviderRemotes(int cityId, int providerId) {
        Logger.debug("RoomConfigEditActivity",
                "loadCityProviderRemotes.......加载运营商的推荐遥控器及本地可选遥控器.......city_id = "
                + cityId + ",provider_id = " + providerId);
        if (cityId != 0 && providerId != 0) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.setMessage(R.string.public_loading);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            cityProviderRemotes = null;
            new Thread(new CityProviderRemotesLoader(this, cityId, providerId)).start();
        }
    }

    /**
     * Province and city come from the adapters at the selected positions, so those spinners must
     * already hold adapters. With no provider adapter the result is null. The remote id is set
     * only when the remote spinner has a selected item.
     */
    ChannelConfig buildRoomConfig() {
        ChannelConfig config = new ChannelConfig();
        config.setConfig_name(roomNameEdit.getEditableText().toString().trim());
        config.setProvince_id(((ProvinceAdapter) provinceSpinner.getAdapter())
                .getProvince(provinceSpinner.getSelectedItemPosition()).getProvince_id());
        config.setCity_id(((CityAdapter) citySpinner.getAdapter())
                .getCity(citySpinner.getSelectedItemPosition()).getCity_id());
        ProviderAdapter providerAdapter = (ProviderAdapter) providerSpinner.getAdapter();
        if (providerAdapter == null) {
            config = null;
        } else {
            ChannelNumSettings provider = providerAdapter.getProvider(providerSpinner.getSelectedItemPosition());
            config.setProvider_id(provider.getId());
            config.setProvider(provider);
            if (remoteSpinner.getSelectedItem() != null) {
                CityProviderRemote selectedItem = (CityProviderRemote) remoteSpinner.getSelectedItem();
                if (selectedItem != null) {
                    config.setRemote_id(selectedItem.getRemote_id());
                }
            }
        }
        return config;
    }

    /**
     * A non-empty list gets a fresh adapter, and the selection is restored from pendingConfig
     * first, else from editingConfig. pendingConfig is cleared even if none of its remotes
     * matched. An empty or null list instead shows a toast, empties any old adapter, disables the
     * next button and adds a touch listener on the spinner.
     */
    void refreshRemoteSpinner() {
        Logger.debug("RoomConfigEditActivity",
                "refrashRemoteSpinner................mCityProviderRemotes = " + JsonUtil.toJson(cityProviderRemotes));
        if (cityProviderRemotes != null && cityProviderRemotes.size() != 0) {
            Logger.debug("RoomConfigEditActivity",
                    "refrashRemoteSpinner................mCityProviderRemotes.size = " + cityProviderRemotes.size());
            RemoteSpinnerAdapter remoteAdapter = new RemoteSpinnerAdapter(getApplicationContext(), cityProviderRemotes);
            remoteAdapter.prepare();
            remoteSpinner.setAdapter(remoteAdapter);
            // A config coming back from auto matching is applied once, otherwise the edited config is used
            if (pendingConfig != null && pendingConfig.getRemote_id() != null) {
                for (int i = 0; i < cityProviderRemotes.size(); i++) {
                    CityProviderRemote remote = cityProviderRemotes.get(i);
                    if (remote.getRemote_id() != null && remote.getRemote_id().equals(pendingConfig.getRemote_id())) {
                        remoteSpinner.setSelection(i);
                        break;
                    }
                }
                pendingConfig = null;
            } else if (editingConfig != null && editingConfig.getRemote_id() != null) {
                for (int i = 0; i < cityProviderRemotes.size(); i++) {
                    CityProviderRemote remote = cityProviderRemotes.get(i);
                    if (remote.getRemote_id() != null && remote.getRemote_id().equals(editingConfig.getRemote_id())) {
                        remoteSpinner.setSelection(i);
                        break;
                    }
                }
            }
            // The listener is set after the selection so that it holds the adapter just built.
            remoteSpinner.setOnItemSelectedListener(new RemoteSpinnerSelectedListener(this, remoteAdapter));
        } else {
            Toast.makeText(getApplicationContext(),
                    R.string.RoomConfigEditActivity_empty_remotes_notice, Toast.LENGTH_LONG).show();
            if (remoteSpinner.getAdapter() != null) {
                ((RemoteSpinnerAdapter) remoteSpinner.getAdapter()).clear();
            }
            nextStepButton.setEnabled(false);
            remoteSpinner.setOnTouchListener(new EmptyRemotesToastListener(this));
        }
    }

    void showTestKeysLoading() {
        loadingProgress.setVisibility(View.VISIBLE);
        testKeysGrid.setVisibility(View.GONE);
    }

    /**
     * Looks up the selected remote's keys in remoteKeysMap and hides the loading views whenever
     * there is no selection, no id, no entry or no usable key. Because the list comes straight
     * from the map, the removals below also change the cached entry. For example, 7 keys of which
     * 2 lack infrared data and 1 is menu_up leave 4 keys, none trimmed; 9 usable keys lose indexes
     * 4 to 8.
     */
    void showTestKeys() {
        if (remoteSpinner.getSelectedItem() == null) {
            hideLoadingViews();
        } else {
            CityProviderRemote selectedItem = (CityProviderRemote) remoteSpinner.getSelectedItem();
            if (selectedItem != null && selectedItem.getRemote_id() != null
                    && remoteKeysMap.get(selectedItem.getRemote_id()) != null) {
                List<RemoteKey> keys = remoteKeysMap.get(selectedItem.getRemote_id());
                if (keys != null && keys.size() != 0) {
                    Remote remote = new Remote();
                    remote.setId(selectedItem.getRemote_id());
                    remote.setKeys(keys);
                    remote.setName(selectedItem.getRemote_name());
                    // Drop keys without infrared data and the menu direction keys
                    for (int i = keys.size() - 1; i >= 0; i--) {
                        RemoteKey key = keys.get(i);
                        if (key == null || key.getKeyType() == null || key.getInfrareds() == null
                                || key.getInfrareds().size() == 0
                                || key.getKeyType() == KeyType.menu_down
                                || key.getKeyType() == KeyType.menu_up
                                || key.getKeyType() == KeyType.menu_right
                                || key.getKeyType() == KeyType.menu_left) {
                            keys.remove(i);
                        }
                    }
                    if (keys.size() == 0) {
                        hideLoadingViews();
                    } else {
                        // Show at most four test keys
                        if (keys.size() > 4) {
                            // Going from the end, only indexes 4 and above are removed, which
                            // leaves the first four keys in their order.
                            for (int i = keys.size() - 1; i >= 0; i--) {
                                if (i >= 4) {
                                    keys.remove(i);
                                }
                            }
                        }
                        loadingProgress.setVisibility(View.GONE);
                        testKeysGrid.setVisibility(View.VISIBLE);
                        TestKeyAdapter keyAdapter = new TestKeyAdapter(getApplicationContext(),
                                new SoftReference<>(this), remote, keys, null, null);
                        testKeysGrid.setAdapter(keyAdapter);
                    }
                } else {
                    hideLoadingViews();
                }
            } else {
                hideLoadingViews();
            }
        }
    }

    /**
     * Runs on each onStart, so every value it sets up is rebuilt whenever the activity returns to
     * the foreground.
     */
    @Override
    protected final void initViews() {
        Logger.debug("RoomConfigEditActivity", "initViews...............................");

        List<RemoteInfo> scenes = SceneManager.getInstance().getScenes();

        SceneAdapter scenceAdapter = new SceneAdapter(getApplicationContext(), scenes);
        scenceAdapter.prepare();
        sceneSpinner.setAdapter(scenceAdapter);

        // The parked config is taken once and cleared on the app, so a later start falls back to
        // the intent's JSON.
        pendingConfig = app.getEditingRoomConfig();
        if (pendingConfig != null) {
            Logger.debug("RoomConfigEditActivity", "initViews...............................是从自动匹配遥控器完成后跳转过来的.....mRoomConfigEditingInfo = ");
            editingConfig = pendingConfig;
            app.setEditingRoomConfig((ChannelConfig) null);
        } else {
            editingConfig = JSON.parseObject(getIntent().getStringExtra("intent_params_roomconfg_json"), ChannelConfig.class);
            Logger.error("RoomConfigEditActivity", "initViews.............mRoomConfig = ");
        }

        // An existing config, or the one parked while a remote was matched, keeps its name.
        if (editingConfig != null) {
            roomNameEdit.setText(editingConfig.getConfig_name());
        }

        // Editing an existing room shows its name as the title, reveals the right button and locks
        // the scene spinner to the scene named like the config.
        if (editingConfig != null && pendingConfig == null)//如果是编辑已有房间配置
        {
            titleView.setText(editingConfig.getConfig_name());

            rightBtnLayout.setVisibility(View.VISIBLE);

            if (scenes != null) {
                for (int i = 0; i < scenes.size(); i++) {
                    RemoteInfo ri = scenes.get(i);
                    if (ri != null && ri.getName() != null && ri.getName().equals(editingConfig.getConfig_name())) {
                        sceneSpinner.setSelection(i);
                        break;
                    }
                }
            }
            sceneSpinner.setClickable(false);
        } else if (editingConfig == null && pendingConfig == null)//新创建房间配置
        {
            RemoteInfo cs = SceneManager.getInstance().getCurrentScene();

            if (scenes != null && cs != null) {
                for (int i = 0; i < scenes.size(); i++) {
                    RemoteInfo ri = scenes.get(i);
                    if (ri != null && ri.getName() != null && ri.getName().equals(cs.getName())) {
                        sceneSpinner.setSelection(i);
                        break;
                    }
                }
            }
            sceneSpinner.setClickable(true);
        }

        leftBtnLayout.setOnClickListener(new FinishOnClickListener(this));

        rightBtnLayout.setOnClickListener(new DeleteConfigClickListener(this));


        List<Province> provinces = DataManager.getInstance().getProvinces();

        ProvinceAdapter pad = new ProvinceAdapter(getApplicationContext(), provinces);
        pad.prepare();
        provinceSpinner.setAdapter(pad);

        // There is no break, so if several provinces share the id the last one wins. The guard
        // checks the city id while the loop matches province ids.
        if (editingConfig != null && editingConfig.getCity_id() != 0) {
            for (int i = 0; i < provinces.size(); i++) {
                if (editingConfig.getProvince_id() == provinces.get(i).getProvince_id()) {
                    provinceSpinner.setSelection(i);
                }
            }
        } else if (pendingConfig == null) {
            Logger.debug("RoomConfigEditActivity", "无配置时根据定位设定省份及城市...............");
            if (AccountManager.getInstance(getApplicationContext()).getLocation() != null) {
                if (locateCity == null) {
                    locateCity = DataManager.getInstance().getCityProviders(AccountManager.getInstance(getApplicationContext()).getLocation());
                }
                Logger.error("RoomConfigEditActivity", "无配置时根据定位设定省份及城市...............locate_city = ");
                if (locateCity != null) {
                    for (int i = 0; i < provinces.size(); i++) {
                        if (locateCity.getProvince_id() == provinces.get(i).getProvince_id()) {
                            provinceSpinner.setSelection(i);
                        }
                    }

                }
            }
        }

        provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(this, pad));

        // City changes are handled by ProviderSelectedListener, which gets this activity.
        citySpinner.setOnItemSelectedListener(new ProviderSelectedListener(this));

        nextStepButton.setOnClickListener(new RoomConfigNextClickListener(this));

        matchRemoteButton.setOnClickListener(new MatchRemoteClickListener(this));

        // The handler is recreated on each initViews call, replacing the previous one.
        handler = new RoomConfigHandler(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * initViews must run before refreshState so that the views and configs it sets up are in place
     * first.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initViews();
        refreshState();
    }
}
