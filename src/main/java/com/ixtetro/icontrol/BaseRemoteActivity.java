/*
 * Runs the main remote-control screen, which puts one fragment at a time into the fr_container
 * slot: a fragment for the chosen remote, or the Wi-Fi plug page. onCreate registers on EventBus,
 * sets the layout and calls initData. initData creates the menu fragment, then calls initViews,
 * which builds uiHandler, and only then registers the broadcast receiver and queues start-up
 * messages. The menu reports choices through onRemoteChosen, which calls displayRemote.
 * displayRemote reuses or builds a fragment per remote category, caches it by remote id and ends
 * in updateTitle. currentRemote, currentScene, remoteLayout, remoteFragment and uiHandler are
 * shared with the listener classes built with this activity. onResume re-syncs this state and
 * onDestroy undoes the registrations.
 */
package com.ixtetro.icontrol;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.elnotra.app.Event;
import com.elnotra.app.FloatView;
import com.elnotra.app.IControlApplication;
import com.elnotra.data.DataManager;
import com.elnotra.dev.DeviceManager;
import com.elnotra.entity.Vendor;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.ott.StbManagerService;
import com.elnotra.share.ShareHelper;
import com.elnotra.share.ShareHelperImpl;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.ConfigLoader;
import com.elnotra.util.FileUtil;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.SceneManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.UserManager;
import com.elnotra.view.CustomKeyAdapter;
import com.elnotra.view.FavoriteChannelAdapter;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.fragment.NoRemoteFragment;
import com.elnotra.view.fragment.WifiPlugFragment;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.ixtetro.icontrol.account.AccountManager;
import com.ixtetro.icontrol.entity.AdMessage;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.BaseRemote;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.net.NetworkInitializer;
import com.ixtetro.icontrol.ottremote.OttRemote;
import com.ixtetro.icontrol.ottremote.OttWifiRemoteUtils;
import com.ixtetro.icontrol.tv.entity.ChannelConfig;
import com.ixtetro.icontrol.tv.entity.CityProviders;
import com.ixtetro.icontrol.util.DeviceInfo;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class BaseRemoteActivity extends IControlBaseActivity implements RemoteSelectListener {

    TextView sceneNameView;
    /**
     * initViews binds this to the same view id as titleTextView. Hiding it while the drawer is
     * open therefore hides the title that the closed-drawer branch shows again through
     * titleTextView.
     */
    TextView titleView;

    DrawerLayout drawerLayout;
    PopupWindow morePopup;

    /**
     * Set only by onRemoteChosen. displayRemote passes it to every fragment through setRemote and
     * to OttWifiRemoteUtils alongside an OTT remote.
     */
    RemoteInfo currentScene;

    /**
     * Null until initViews creates it on the main looper. initData, onRemoteChosen, onRefresh and
     * onActivityResult post to it, and displayRemote and showCustomKeys hand it to fragments and
     * adapters.
     */
    Handler uiHandler;

    /**
     * Registered in the one-time block of initData and unregistered in onDestroy, so it is
     * registered at most once per activity instance.
     */
    private BroadcastReceiver connectionReceiver;
    AlertDialog alertDialog;

    /**
     * Kept so that showNoDeviceNotice can return early while an earlier notice is still on screen,
     * instead of stacking a second one.
     */
    ButtonDialog noDeviceDialog;


    private ShareHelper shareHelper;

    boolean isScreenshotShared;

    /**
     * Layout of the current IR or TV fragment. Only categories 0 and 3 assign it in displayRemote.
     * onRemoteChosen and result 2013 reset it to null, and onDestroy releases whatever it still
     * holds.
     */
    RemoteLayout remoteLayout;


    RelativeLayout slidingMenu;

    /**
     * The fragment that displayRemote last placed in fr_container. onKeyDown checks its concrete
     * type to decide where volume keys go.
     */
    BaseRemoteFragment remoteFragment;
    private RelativeLayout fragmentContainer;

    private RelativeLayout remoteContentLayout;

    RelativeLayout adLayout;
    private ImageView closeAdButton;
    private TextView adInfoView;
    private List<AdMessage> adList;

    /**
     * Either an IR Remote or an OttRemote. onRemoteChosen and displayRemote both set it, and the
     * title, share and dialog methods read it.
     */
    BaseRemote currentRemote;

    WindowManager windowManager;
    /**
     * The overlay that showTipOverlay adds to the window. dispatchTouchEvent removes it on the
     * next touch and clears the field.
     */
    ImageView tipView;

    RelativeLayout dustbinLayout;
    RelativeLayout headerLayout;
    ImageView dustbinView;


    LoadingDialog loadingDialog;

    ImageButton helpButton;
    TextView titleTextView;

    RelativeLayout leftButtonLayout;
    RelativeLayout rightButtonLayout;

    ImageButton rightButton;
    ImageButton leftButton;


    private ImageView userIconView;

    BaseClickListener wifiPlugClickListener;
    BaseClickListener homeClickListener;

    private BaseClickListener remoteMenuClickListener;

    BaseClickListener wifiPlugSyncClickListener;

    BaseClickListener settingsClickListener;



    FloatView floatView;


    private volatile boolean isWifiPlugMode = false;


    /**
     * Time of the last back press that showed the exit toast. onBackPressed compares against it.
     */
    private long lastBackPressTime = 0L;

    /**
     * resultCode of the latest onActivityResult. resetActivityResultCode and onDestroy set it back
     * to 0.
     */
    private int activityResultCode = 0;


    /**
     * Set true in onCreate, then false in onResume and onRestart. It therefore reads true only
     * between onCreate and the first onResume.
     */
    private boolean isFreshStart = true;

    /**
     * Guards the one-time block of initData, because an event of type 100 can call initData again.
     */
    private boolean initialized;


    /**
     * Fragments keyed by remote id. Soft references let the runtime reclaim them under memory
     * pressure, and displayRemote then builds a new fragment. onDestroy clears the map.
     */
    private HashMap<String, SoftReference<BaseRemoteFragment>> remoteLayoutCache = new HashMap<String, SoftReference<BaseRemoteFragment>>();

    private Handler delayedHandler = new RefreshHandler(this);
    /**
     * 当前是否处于遥控器编辑删除模式
     */
    boolean isEditMode = false;
    /**
     * Static, so other classes can read it. initData refreshes it on every call.
     */
    public static VideoSource currentVideoSource;
    public static final String YOUKU_PACKAGE = "com.youku.tv.ykew";
    /**
     * Created in initData, detached and set to null in onDestroy. onResume and the event handlers
     * rely on it being non-null in between.
     */
    public RemoteActivityMenuFragment headerManager;

    /**
     * 显示遥控器界面
     */
    private void displayRemote(BaseRemote remote) {
        // While the plug page is showing, this returns before currentRemote is touched, so the
        // plug fragment stays in place and the chosen remote is not recorded.
        if (RemoteActivityMenuFragment.isWifiPlugShowing()) {
            return;
        }

        // Assigned before the null check, so displayRemote(null) clears the current remote and
        // shows nothing.
        currentRemote = remote;

        if (remote == null) {
            return;
        }

        // Once the activity is destroyed, nothing is counted, cached or committed.
        if (isDestroyed()) {
            return;
        }

        Logger.debug("RemoteActivity", "display remote!");


        //统计各种遥控器被使用的次数
        HashMap<String, String> map = new HashMap<String, String>();
        // One analytics tag per display. Category 1 gives Wifi_box and category 2 gives Wifi_plug.
        // Any other category is cast to Remote and tagged by machine type, where IPTV and STB both
        // count as STB. The event carries a single entry, tag to "1".
        String tag;
        if (remote.getCategory() == 1) {
            tag = "Wifi_box";
        } else if (remote.getCategory() == 2) {
            tag = "Wifi_plug";
        } else {
            Remote tmpRemote = (Remote) remote;
            if (tmpRemote.getMachine().getMachineType().equals(RemoteType.IPTV) || tmpRemote.getMachine().getMachineType().equals(RemoteType.STB)) {
                tag = "STB";
            } else if (tmpRemote.getMachine().getMachineType().equals(RemoteType.tv)) {
                tag = "TV";
            } else if (tmpRemote.getMachine().getMachineType().equals(RemoteType.air_conditioner)) {
                tag = "Air_Conditioner";
            } else {
                tag = "Others";
            }
        }

        map.put(tag, "1");
        MobclickAgent.onEvent(getApplicationContext(), "use_remote_type", map);


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();


        // A missing map entry and a soft reference that has been cleared both come out as null
        // here, and either case builds a new fragment.
        BaseRemoteFragment cachedFragment = remoteLayoutCache.get(remote.getId()) == null ? null : remoteLayoutCache.get(remote.getId()).get();
        if (cachedFragment == null) {
            // Category 1 builds the OTT management fragment and makes its client the global OTT
            // client. Category 3 builds a TV fragment and 0 a plain IR fragment; both capture
            // remoteLayout. Any other value also gets a plain IR fragment, but remoteLayout is
            // left as it was.
            switch (remote.getCategory()) {
                case 1:
                    OttRemote ottRemote = (OttRemote) remote;
                    IControlApplication.setOttClient(ottRemote.getOtt());
                    remoteFragment = new WifiManageFragment(ottRemote);

                    OttWifiRemoteUtils.setCurrentOttRemote(currentScene, ottRemote);
                    break;
                case 3:
                    Remote remote1 = (Remote) remote;
                    remoteFragment = new TvRemoteFragment(remote1, fragmentContainer, floatView);
                    remoteLayout = ((TvRemoteFragment) remoteFragment).getRemoteLayout();

                    // setCurrentPage is static; app is only tested here. It stays null after
                    // onBackPressed exits.
                    if (app != null) {
                        IControlApplication.setCurrentPage(0);
                    }
                    break;
                case 0:
                    Remote remote2 = (Remote) remote;

                    remoteFragment = new NormalIrRemoteFragment(remote2, fragmentContainer, floatView);

                    remoteLayout = ((NormalIrRemoteFragment) remoteFragment).getRemoteLayout();

                    if (app != null) {
                        IControlApplication.setCurrentPage(0);
                    }
                    break;
                default:
                    Remote remote4 = (Remote) remote;
                    remoteFragment = new NormalIrRemoteFragment(remote4, fragmentContainer, floatView);

                    if (app != null) {
                        IControlApplication.setCurrentPage(0);
                    }
                    break;
            }


        } else {
            // Reusing a cached fragment also refreshes the header buttons for categories 0, 2 and
            // 3, which the fresh-build path leaves to updateTitle alone.
            remoteFragment = cachedFragment;

            if (remote.getCategory() == 1) {
                OttRemote ottRemote = (OttRemote) remote;

                // Static field on the fragment class. A fragment that is reused therefore sees the
                // remote object just chosen.
                WifiManageFragment.currentDevice = ottRemote;

                // The global current OTT is replaced only when none is set or its id differs from
                // this remote's id; otherwise the page keeps that client, the one it initialised.
                if (IControlApplication.getOttClient() == null || !IControlApplication.getOttClient().getIp().equals(ottRemote.getId())) {
                    // The comparison treats the remote's id as the client's IP, so a remote with a
                    // different id brings in its own client.
                    IControlApplication.setOttClient(ottRemote.getOtt());
                } else {
                    // The remote adopts the running global client, so the page and the remote
                    // share one client object.
                    ottRemote.setOtt(IControlApplication.getOttClient());
                }

                OttWifiRemoteUtils.setCurrentOttRemote(currentScene, ottRemote);
            } else if (remote.getCategory() == 0) {
                remoteLayout = ((NormalIrRemoteFragment) remoteFragment).getRemoteLayout();
                updateHeaderButtons();
                if (app != null) {
                    IControlApplication.setCurrentPage(0);
                }
            } else if (remote.getCategory() == 3) {
                remoteLayout = ((TvRemoteFragment) remoteFragment).getRemoteLayout();
                updateHeaderButtons();
                if (app != null) {
                    IControlApplication.setCurrentPage(0);
                }
            } else if (remote.getCategory() == 2) {
                updateHeaderButtons();
                if (app != null) {
                    IControlApplication.setCurrentPage(2);
                }
            }

        }


        // These setters run on both paths, so a reused fragment also gets the scene, activity and
        // handler that are current now, not those it was cached with.
        remoteFragment.setRemote(currentScene);
        remoteFragment.setRemoteModel(remote);
        remoteFragment.setActivity(this);
        remoteFragment.setHandler(uiHandler);

        transaction.replace(R.id.fr_container, remoteFragment);
        // commitAllowingStateLoss does not throw when called after onSaveInstanceState; the cost
        // is that this swap may not be restored with saved state.
        transaction.commitAllowingStateLoss();

        // The reference is put again even when the fragment came from the cache, which replaces
        // the old entry for this id.
        remoteLayoutCache.put(remote.getId(), new SoftReference<BaseRemoteFragment>(remoteFragment));

        IControlApplication.setCurrentRemoteId(remote.getId());


        // Only IR remotes are handed to SceneManager. For an OTT remote its current remote is left
        // as it was.
        if (remote instanceof Remote) {
            SceneManager.getInstance().setCurrentRemote((Remote) remote);
        }
        //显示标题
        updateTitle();
    }

    /**
     * A null scene leaves the flag untouched. An empty or missing remote list clears it. Any
     * remote of category 2 sets it, and the first match stops the scan.
     */
    private static void updateWifiPlugFlag(RemoteInfo scene) {
        if (scene != null) {
            List<Remote> remotes = scene.getRemotes();
            if (remotes == null || remotes.size() == 0) {
                UserManager.getInstance();
                UserManager.setHasWifiPlug(false);
                return;
            }
            for (Remote remote : remotes) {
                if (remote.getCategory() == 2) {
                    UserManager.getInstance();
                    UserManager.setHasWifiPlug(true);
                    return;
                }
            }

            UserManager.getInstance();
            UserManager.setHasWifiPlug(false);
        }
    }


    /**
     * Shows the current IR remote's custom keys in a grid dialog styled by the remote. With
     * scrollToEnd true the grid is positioned on its last item.
     */
    void showCustomKeys(boolean scrollToEnd) {
        Remote remote = (Remote) currentRemote;
        if (remote == null || remote.getId() == null) {
            return;
        }
        Logger.verbose("RemoteActivity", "showCustomKeys............###########..............1");
        DialogBuilder builder = new DialogBuilder(this, RemoteStyle.fromValue(remote.getStyle()));
        Logger.verbose("RemoteActivity", "showCustomKeys............###########..............2");
        builder.setTitleRes(R.string.dialog_feature_custom);
        Logger.verbose("RemoteActivity", "showCustomKeys............###########..............3");
        View view = getLayoutInflater().inflate(R.layout.layout_custom_key_grid, null);
        GridView gridView = (GridView) view.findViewById(R.id.gridview_custom_key);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (ScreenAdapter.getInstance(getApplicationContext()).isWideLayout()) {
            // A wide layout gets nine button heights, others eight. For example, a buttonHeight of
            // 60 gives 540 or 480 pixels.
            params.height = ScreenAdapter.buttonHeight * 9;
        } else {
            params.height = ScreenAdapter.buttonHeight * 8;
        }
        gridView.setLayoutParams(params);
        builder.setCustomView(view);
        // The dialog is created before the adapter so that the adapter can receive it. The adapter
        // holds it only through a soft reference.
        ButtonDialog dialog = builder.create();
        CustomKeyAdapter adapter = new CustomKeyAdapter(this, remote, remoteLayout, new SoftReference<ButtonDialog>(dialog), uiHandler);
        gridView.setAdapter(adapter);
        // The pen icon follows the remote style: the plain selector for white remotes, the black
        // one otherwise. Its listener switches the adapter's edit state through the builder.
        builder.setTitleIcon(((Remote) currentRemote).getStyle() == RemoteStyle.white.getValue()
                ? R.drawable.selector_pen
                : R.drawable.selector_pen_black).setTitleIconListener(new EditToggleClickListener(this, adapter, builder));
        if (scrollToEnd) {
            gridView.setSelection(adapter.getCount() - 1);
        }
        // No dialog is shown on an activity that is going away; isActivityDestroyed comes from the
        // base class.
        if (!isActivityDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Explains that no IR device is connected, with help and an optional link line. A notice
     * already on screen makes this a no-op.
     */
    void showNoDeviceNotice() {
        if (noDeviceDialog != null && noDeviceDialog.isShowing()) {
            return;
        }
        // Follows the style of the remote in the current layout. When there is no layout, for
        // example for OTT or the plug page, it falls back to white.
        RemoteStyle style = remoteLayout != null
                ? RemoteStyle.fromValue(remoteLayout.getRemote().getStyle()) : RemoteStyle.white;
        DialogBuilder builder = new DialogBuilder(this, style);
        builder.setTitleRes(R.string.remote_using_no_device_notice);
        View view = getLayoutInflater().inflate(R.layout.dialog_no_device_notice, null);
        TextView ebayNoticeView = (TextView) view.findViewById(R.id.txtview_no_device_notice_ebay);
        view.findViewById(R.id.txtview_build_in_devices_notice);
        view.findViewById(R.id.txtview_build_in_devices_flag);
        view.findViewById(R.id.txtview_no_device_notice_3);
        view.findViewById(R.id.txtview_no_device_notice_4);
        view.findViewById(R.id.txtview_no_device_notice_link_flag);
        noDeviceDialog = builder.create();
        view.findViewById(R.id.btn_build_in_device_help).setOnClickListener(new DriverHelpClickListener(this));
        // getManufacturer is null-checked before it is lowercased. Only a manufacturer string
        // containing that fragment reveals the extra line.
        if (DeviceInfo.getManufacturer() != null && DeviceInfo.getManufacturer().toLowerCase().contains("zte")) {
            TextView starOneView = (TextView) view.findViewById(R.id.txtview_no_device_notice_starone);
            starOneView.setVisibility(View.VISIBLE);
            CustomVersionsClickListener linkListener = new CustomVersionsClickListener(this, builder);
            // 右侧图标存在时才响应点击
            if (starOneView.getCompoundDrawables()[2] != null) {
                starOneView.setOnTouchListener(new DrawableClickTouchListener(this, starOneView, linkListener));
            }
        }
        // When the string resource for this line is empty or only whitespace, the view is hidden
        // rather than left as an empty gap.
        if (ebayNoticeView.getText() == null || ebayNoticeView.getText().toString().trim().equals("")) {
            ebayNoticeView.setVisibility(View.GONE);
        }
        builder.setCustomView(view);
        builder.setPositiveButtonRes(R.string.public_notice_i_know, new NoDeviceNoticeListener(this));
        // Checked again because the dialog object was created earlier in this method.
        if (!noDeviceDialog.isShowing() && !isActivityDestroyed()) {
            noDeviceDialog.show();
        }
    }

    /**
     * Opens the info dialog only for a remote that has an id. The white style picks the light
     * dialog theme; every other style picks the black one.
     */
    void showRemoteInfoDialog() {
        Remote remote = (Remote) currentRemote;
        if (remote != null && remote.getId() != null) {
            int theme = remote.getStyle() == RemoteStyle.white.getValue()
                    ? R.style.Dialog : R.style.DialogBlack;
            new CustomKeyDialog(this, remote, theme).show();
        }
    }

    /**
     * Enters edit/delete mode: the header animates out and the dustbin bar in. The flag makes
     * repeated calls no-ops until hideDustbin.
     */
    void showDustbin() {
        if (!isEditMode) {
            headerLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_header_hidden));
            dustbinLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_header));
            dustbinLayout.setBackgroundColor(Color.GRAY);
            dustbinView.setImageResource(R.drawable.img_edit_delete);
            isEditMode = true;
        }
    }

    /**
     * Reverses showDustbin only while edit mode is on. The grey background and delete image set
     * there are not reset.
     */
    void hideDustbin() {
        if (isEditMode) {
            headerLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_header_show));
            dustbinLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_dustbin_hidden));
            isEditMode = false;
        }
    }


    /**
     * Must run after initViews, since it uses the drawer and header views without null checks.
     */
    private void updateHeaderButtons() {

        // Drawer open: home on the right, back on the left, scene name shown, title hidden. The
        // help button becomes the plug scan button only when wifiPlugEnabled; otherwise it is not
        // touched.
        if (drawerLayout.isDrawerOpen(slidingMenu)) {
            rightButton.setBackgroundResource(R.drawable.selector_home_small);
            leftButton.setBackgroundResource(R.drawable.back);
            rightButtonLayout.setOnClickListener(homeClickListener);

            sceneNameView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);

            if (IControlApplication.wifiPlugEnabled) {
                helpButton.setBackgroundResource(R.drawable.img_wifiplug_scan);
                helpButton.setVisibility(View.VISIBLE);
            }

        } else {
            // Drawer closed: the right button opens the menu, or syncs plugs while the plug page
            // is showing. updateTitle then sets the title, and the title view is shown again.
            if (!RemoteActivityMenuFragment.isWifiPlugShowing()) {
                rightButton.setBackgroundResource(R.drawable.img_menu_small);
                rightButtonLayout.setOnClickListener(wifiPlugClickListener);
            } else {
                rightButton.setBackgroundResource(R.drawable.img_wifiplug_sync);
                rightButtonLayout.setOnClickListener(wifiPlugSyncClickListener);
            }

            leftButton.setBackgroundResource(R.drawable.img_menu);
            sceneNameView.setVisibility(View.GONE);

            updateTitle();

            titleTextView.setVisibility(View.VISIBLE);
        }
    }


    private void initData() {


        //创建RemoteActivity 数据管理
        // Once per activity instance, like the block below: initViews binds the drawer's views to it.
        if (headerManager == null) {
            // The handler is created before attach, which binds the activity's views to the
            // fragment.
            headerManager = new RemoteActivityMenuFragment();
            headerManager.createHandler();
            //对view 进行绑定
            headerManager.attach(this);
        }
        //获取当前的输入源
        currentVideoSource = VideoSource.getByValue(TuziVideosCacherManager.getVideoSource());
        // A new loading dialog is built on every call, including calls made by events of type 100.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(R.string.layout_tiqia_cloud_config_sync);
        // Everything below runs once per activity instance. initData can run again through an
        // event of type 100, but that only rebuilds the loading dialog and the video source.
        if (!initialized) {
            initialized = true;

            // The same view id that initViews stores as headerLayout. It is passed to the IR and
            // TV fragments that displayRemote builds.
            fragmentContainer = (RelativeLayout) findViewById(R.id.layout_header);


            Logger.info("RemoteActivity", "LaunchActivity.#####....onCreate....startBackgroundService......discovering wifi devices ");

            // Closes the guide screen through its static reference if it is still open.
            if (RemoteGuidActivity.currentActivity != null) {
                RemoteGuidActivity.currentActivity.finish();
            }

            tag = "RemoteActivity";
            // 界面初始化...
            initViews();

            connectionReceiver = new RemoteBroadcastReceiver(this);

            // The receiver listens for these six actions: feature-key clicks, air-conditioner
            // timing, the three light actions and login refresh.
            IntentFilter intentFilter = new IntentFilter("intent_action_feature_key_clicked");
            intentFilter.addAction("intent_action_air_remote_time");
            intentFilter.addAction("intent_action_red_light");
            intentFilter.addAction("intent_action_green_light");
            intentFilter.addAction("intent_action_yellow_light");
            intentFilter.addAction("action_login_ok_refrash_remote_display");

            registerReceiver(connectionReceiver, intentFilter);

            refreshState();
            // The automatic update check; the start-up work follows once it is finished.
            checkVersion(true);

            UserManager.getInstance();
            // The tutorial is queued once: setTutorialShown makes later launches skip it. It is
            // posted with a 1000 ms delay.
            if (!UserManager.isTutorialDone() && !UserManager.getInstance().isTutorialShown()) {
                uiHandler.sendMessageDelayed(uiHandler.obtainMessage(1111105), 1000);
                UserManager.getInstance().setTutorialShown();
            }

            if (!DeviceManager.getInstance().isDevConnected()) {
                Logger.debug("RemoteActivity", "RemoteActivity..........onCreate.....@@@@.....设备为连接，发送检查设备请求INTENT_ACTION_CHECK_DEVICES_REQUEST");
                DeviceManager.getInstance().sendCheckDevsRequest(BaseRemoteActivity.class);
            }
            // Rating prompt check, only for this brand and once the app has run at least 20 times.
            // With a stored reject count of 2, more than 1,209,600,000 ms must have passed since
            // the last prompt. A count of 0 needs any positive gap. The default last time of 0
            // lets the first check pass.
            if (IControlApplication.appBrand == Vendor.IXTETRO) {
                UserManager.getInstance();
                int runTimes = AppPreferences.getInstance().getPreferences().getInt("variables_app_run_times", 0);

                Logger.error("VariableManager", "isNeedShowGoMarkets.....................appRunTimes = " + runTimes);

                boolean needShowGoMarketDialog = false;

                if (runTimes >= 20) {//启动20次后
                    int nRejectTime = AppPreferences.getInstance().getPreferences().getInt("variables_reject_go_market_time", 0);
                    long lastShowTime = AppPreferences.getInstance().getPreferences().getLong("variables_last_show_market_time", 0L);

                    Logger.error("VariableManager", "isNeedShowGoMarkets.....................lastShowTime = " + lastShowTime);

                    // A stored last time equal to this constant turns the prompt off for good.
                    if (lastShowTime != 1111111111L) {
                        //距离上次弹出去市场弹出窗口已经过了 nRejectTime * 7 天
                        Date now = new Date();
                        long interval = now.getTime() - lastShowTime;

                        if (interval > 604800000L * nRejectTime) {
                            Logger.info("VariableManager", "isNeedShowGoMarkets.........可以去弹出“去市场评分”窗口");
                            needShowGoMarketDialog = true;
                        }
                    }
                }

                if (needShowGoMarketDialog) {
                    Logger.debug("RemoteActivity", "去市场...................");

                    uiHandler.sendMessageDelayed(uiHandler.obtainMessage(1111112), 1500);
                }

            }
            Intent intent = getIntent();

            // Every launch records the plug-page choice from the intent. Only category 2 turns it
            // on; a missing extra reads -1 and turns it off.
            final int use_remote_category = intent.getIntExtra("intent_param_use_remote_category", -1);

            if (use_remote_category == 2) {
                RemoteActivityMenuFragment.saveWifiPlugShowing(true);
            } else {
                RemoteActivityMenuFragment.saveWifiPlugShowing(false);
            }


            // Launched from the TV show page: the first loop picks a remote whose channel config
            // has the located city id, the second the first STB or IPTV remote. Each break ends
            // only its own loop. When both match, the second overwrites the id set by the first
            // and the EPG jump is requested again. Any exception, such as missing city data, is
            // printed and start-up goes on.
            final boolean isFromStb = getIntent().getBooleanExtra("intent_para_from_tv_show", false);
            if (isFromStb) {
                try {
                    CityProviders providers = DataManager.getInstance().getCityProviders(AccountManager.getInstance(this).getLocation());
                    Logger.debug("RemoteActivity", "获取城市定位信息为：" + providers.getCity_id());
                    List<Remote> remotes = SceneManager.getInstance().getCurrentScene().getRemotes();
                    if (remotes == null) {
                        // A missing remote list is treated as empty, so the loops find nothing and
                        // the rest of initData still runs.
                        remotes = new ArrayList<Remote>();
                    }
                    for (Remote remote : remotes) {
                        ChannelConfig config = DataManager.getInstance().getChannelConfig(remote.getId());
                        if (config != null && config.getCity_id() == providers.getCity_id()) {
                            IControlApplication.getInstance();
                            IControlApplication.setCurrentRemoteId(remote.getId());
                            IControlApplication.getInstance();
                            IControlApplication.setCurrentPage(0);
                            TvRemoteFragment.requestEpgJump();
                            break;
                        }
                    }
                    for (Remote remote : remotes) {
                        if (remote.getMachine() != null && (remote.getMachine().getMachineType() == RemoteType.STB || remote.getMachine().getMachineType() == RemoteType.IPTV)) {
                            IControlApplication.getInstance();
                            IControlApplication.setCurrentRemoteId(remote.getId());
                            IControlApplication.getInstance();
                            IControlApplication.setCurrentPage(0);
                            TvRemoteFragment.requestEpgJump();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            final long t = new Date().getTime();
            final long startTime = getIntent().getLongExtra("startTime", -1);
            // Assigned here; displayRemote tests it and onBackPressed sets it to null on exit.
            app = (IControlApplication) getApplicationContext();
            // Data is loaded only if no scene is loaded yet and the intent has no startTime, or it
            // is at least 2000 ms old. A startTime 500 ms in the past skips loading.
            if (!SceneManager.getInstance().isSceneLoaded() && (startTime == -1 || t - startTime >= 2000)) {
                Logger.info("RemoteActivity", "RemoteActivity..........need load..neccessary data.");
                IControlApplication.prepareDataLoading();
                app.loadIrConfig();
                IControlApplication.loadScenes();
            }


            // The menu is drawn first. The plug page, if chosen, then replaces the container, and
            // the header buttons are set last to match the final mode.
            headerManager.displayMenu();

            //优先展示无线插座
            if (RemoteActivityMenuFragment.isWifiPlugShowing()) {
                showWifiPlugFragment();
                headerManager.updateWifiPlugMode(true);
            } else {
                headerManager.updateWifiPlugMode(false);
            }
            updateHeaderButtons();
        }
    }


    /**
     * Marks the OTT connection as failed: the title turns dark red with the remote name and the
     * suffix, and the help button opens the failure dialog. Every view is null-checked, so it may
     * run before initViews.
     */
    final void showConnectFailed() {
        if (getResources() == null) {
            return;
        }

        if (titleTextView != null) {
            titleTextView.setTextColor(getResources().getColor(R.color.dark_red));
            titleTextView.setText(((currentRemote == null) ? "" : currentRemote.getName()) + getString(R.string.connect_failed));
        }

        if (helpButton != null) {
            //连接失败显示帮助按钮
            helpButton.setVisibility(View.VISIBLE);
            helpButton.setBackgroundResource(R.drawable.selector_help);
            helpButton.setOnClickListener(new ConnectFailedDialogListener(this));
        }
    }

    /**
     * Places a new WifiPlugFragment in fr_container with a plain commit.
     */
    final void showRemoteFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        WifiPlugFragment fragment = new WifiPlugFragment();
        ft.replace(R.id.fr_container, fragment);
        ft.commit();
    }

    /**
     * Sets the header for the plug page: the title text, no help button, the sync icon and white
     * text. A logged-in user with a user object gets the plug list; anyone else gets
     * NoRemoteFragment, the same choice onResume makes.
     */
    private void showWifiPlugFragment() {
        isWifiPlugMode = false;
        titleTextView.setText(getString(R.string.wifi_plug));
        helpButton.setVisibility(View.GONE);
        rightButton.setBackgroundResource(R.drawable.img_wifiplug_sync);
        titleTextView.setTextColor(Color.WHITE);
        UserManager.getInstance();
        if (UserManager.isLoggedIn() && UserManager.getInstance().getUser() != null) {
            showRemoteFragment();
        } else {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fr_container, new NoRemoteFragment());
            ft.commit();
        }
    }


    /**
     * Shows the favourite channels of the current IR remote in a grid dialog. onActivityResult
     * reopens it after a macro key is saved.
     */
    final void showFavoriteChannels() {
        final Remote remote = (Remote) currentRemote;
        if (remote == null || remote.getId() == null) {
            return;
        }
        DialogBuilder builder = new DialogBuilder(this, RemoteStyle.fromValue(remote.getStyle()));
        builder.setTitleRes(R.string.dialog_feature_favorite);
        View view = getLayoutInflater().inflate(R.layout.layout_favorite_channel_grid, null);

        GridView gridView = (GridView) view.findViewById(R.id.gridview_favorite_channel);


        // Built on the application context; the item click listener gets the adapter and remote so
        // that a tap can act on that channel.
        final FavoriteChannelAdapter adapter = new FavoriteChannelAdapter(getApplicationContext(), remote);
        gridView.setOnItemClickListener(new KeyItemClickListener(this, adapter, remote));


        gridView.setAdapter(adapter);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        ScreenAdapter adapter1 = ScreenAdapter.getInstance(getApplicationContext());
        if (adapter1.isWideLayout()) {
            // A wide layout gets ten button heights, others seven. For example, 60 gives 600 or
            // 420 pixels.
            params.height = ScreenAdapter.buttonHeight * 10;
        } else {
            params.height = ScreenAdapter.buttonHeight * 7;
        }


        gridView.setLayoutParams(params);
        builder.setCustomView(view);


        // The positive button does not close anything by itself; its listener switches the adapter
        // into edit mode through the builder.
        builder.setPositiveButtonRes(R.string.public_edit, new EditModeDialogListener(this, adapter, builder));

        final ButtonDialog dialog = builder.create();
        // The handler receives the created dialog, so it is attached after create and before show.
        adapter.setAddChannelHandler(new FavoriteChannelHandler(this, dialog, remote, adapter));
        if (!isActivityDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Priority is the plug page first, then an OTT remote (connected or failed), then an IR remote
     * (by device connection). With no current remote, only the right button's visibility is
     * touched.
     */
    public final void updateTitle() {
        if (!RemoteActivityMenuFragment.isWifiPlugShowing()) {
            rightButtonLayout.setVisibility(View.VISIBLE);

            Log.e("RemoteActivity", "sdk ver:" + android.os.Build.VERSION.SDK_INT);
        }

        if (RemoteActivityMenuFragment.isWifiPlugShowing()) {
            titleTextView.setText(R.string.wifi_plug);
            helpButton.setVisibility(View.GONE);
            titleTextView.setTextColor(Color.WHITE);
        } else if (currentRemote instanceof OttRemote) {
            final OttRemote remote = (OttRemote) currentRemote;
            if (!remote.isConnected()) {
                showConnectFailed();
            } else {
                titleTextView.setText(currentRemote.getName());
                helpButton.setVisibility(View.GONE);
                titleTextView.setTextColor(Color.WHITE);
            }
        } else if (currentRemote instanceof Remote) {
            // 标题文字
            Logger.debug("RemoteActivity", "showHeaderTitle.........展示标题(无设备时显示提示)............isDevConnected = " + deviceManager.isDevConnected());

            // Without a connected IR device, the title becomes the dark red notice and the help
            // button opens this activity's help listener.
            if (!deviceManager.isDevConnected()) {
                titleTextView.setTextColor(getResources().getColor(R.color.dark_red));
                titleTextView.setText(R.string.remote_using_no_device_notice);
                helpButton.setVisibility(View.VISIBLE);
                helpButton.setBackgroundResource(R.drawable.selector_help);
                helpButton.setOnClickListener(new ActivityClickListener(this));

            } else {
                helpButton.setVisibility(View.GONE);
                titleTextView.setTextColor(Color.WHITE);
                DataManager.getInstance();
                // The displayed name comes from KeyNameUtil for this remote.
                titleTextView.setText(KeyNameUtil.getRemoteName((Remote) currentRemote));
            }
        }


    }


    @Override
    public final void onRemoteChosen(RemoteInfo scene, BaseRemote remote, boolean needBackHome) {
        currentRemote = remote;

        Logger.verbose("RemoteActivity", "onRemoteChanged....................scene = " + (scene == null ? "NULL" : scene.getName()) + ", remote = " + (remote == null ? "NULL" : remote.getName()));


        currentScene = scene;
        remoteLayout = null;

        updateWifiPlugFlag(currentScene);


        // With no remote in the scene: if plugs are cached, the plug page is shown and the method
        // returns without posting message 1111113. Otherwise the machine type picker opens for
        // this scene, which needs currentScene to be non-null.
        if (remote == null) {
            if (WifiPlugOperatorImpl.getInstance(getApplicationContext()).hasCachedWifiPlugs()) {
                headerManager.updateWifiPlugMode(true);
                showWifiPlugFragment();
                return;
            }

            Intent intent = new Intent(this, MachineTypeSelectActivity.class);
            intent.putExtra("intent_params_scene_id", currentScene.getId());

            startActivity(intent);

            if (needBackHome) {
                uiHandler.sendMessage(uiHandler.obtainMessage(1111113));
            }
        } else {
            displayRemote(remote);

            if (needBackHome) {
                uiHandler.sendMessage(uiHandler.obtainMessage(1111113));
            }
        }
    }


    /**
     * 分享屏幕
     */
    public final void shareScreen() {
        if (shareHelper == null) {
            shareHelper = new ShareHelperImpl(this);
        }

        String title = "";

        if (RemoteActivityMenuFragment.isWifiPlugShowing()) {
            title = getString(R.string.wifi_plug);
        } else {
            if (currentRemote instanceof Remote) {
                title = ((Remote) currentRemote).getMachine().getBrand().getLocalBrand(Language.getCurrent()) + " " + KeyNameUtil.getMachineTypeName(((Remote) currentRemote).getMachine().getMachineType());
            } else if (currentRemote instanceof OttRemote) {
                title = currentRemote.getName()
                        + " " + getString(R.string.MachineType_ottbox);
            }
        }

        UMImage image = new UMImage(this, R.drawable.logo_135);
        // With screenshot sharing on, the decor view's drawing cache is saved to a file, whose
        // path is shared; otherwise the app logo image is shared.
        if (UserManager.isShareScreenshot()) {
            getWindow().getDecorView().setDrawingCacheEnabled(true);
            Bitmap bmp = getWindow().getDecorView().getDrawingCache();
            Logger.verbose("RemoteActivity", "getScreenBitmap...................bmp = " + bmp);
            String filepath = FileUtil.saveScreenCut(bmp);

            isScreenshotShared = true;

            shareHelper.share(title, filepath);
        } else {
            shareHelper.share(title, image);
        }
    }


    @Override
    public final void onRefresh() {
        showWifiPlugFragment();
        uiHandler.sendMessage(uiHandler.obtainMessage(1111113));
    }


    @Override
    protected final void initViews() {

        helpButton = (ImageButton) findViewById(R.id.imgbtn_help);

        titleTextView = (TextView) findViewById(R.id.txtview_title);
        titleTextView.setSelected(true);
        dustbinLayout = (RelativeLayout) findViewById(R.id.rl);
        dustbinView = (ImageView) findViewById(R.id.dustbin);
        headerLayout = (RelativeLayout) findViewById(R.id.layout_header);

        adLayout = (RelativeLayout) findViewById(R.id.layout_ad);
        closeAdButton = (ImageView) findViewById(R.id.imgCloseAd);
        adInfoView = (TextView) findViewById(R.id.textAdInfo);
        adLayout.setVisibility(View.GONE);


        UserManager.getInstance();
        adList = UserManager.getAdMessages(3);
        UserManager.getInstance();
        long lastShowAdTime = AppPreferences.getInstance().getPreferences().getLong("vaiable_last_show_ad_notice", 0L);

        Date now = new Date();
        // An ad is considered only when more than 7,200,000 ms, two hours, have passed since the
        // stored last-show time.
        boolean needShowAd = now.getTime() - lastShowAdTime > 7200000L;

        if (needShowAd) {
            UserManager.getInstance();
            List<String> closedAdIds = UserManager.getClosedAdIds();
            // Closed ads are collected first and removed afterwards, because removing inside the
            // for-each loop would throw ConcurrentModificationException.
            List<AdMessage> tmpList = new ArrayList<AdMessage>();
            if (adList != null && adList.size() > 0) {
                for (AdMessage ad : adList) {
                    if (closedAdIds.contains(ad.getId())) {
                        tmpList.add(ad);
                    }
                }
                adList.removeAll(tmpList);
            }

            if (adList != null && adList.size() > 0) {

                Random random = new Random();
                // Picks one remaining ad at random; with three ads the index is 0, 1 or 2.
                int index = random.nextInt(adList.size());
                AdMessage ad = adList.get(index);
                Language lan = Language.getCurrent();
                String adId = ad.getId();

                String detail = null;
                String link = null;
                // Both Chinese variants use the base fields; every other language uses the _en
                // fields.
                if (lan == Language.SIMPLIFIED_CHINESE || lan == Language.TRADITIONAL_CHINESE) {
                    detail = ad.getDetail();
                    link = ad.getLink();
                } else {
                    detail = ad.getDetail_en();
                    link = ad.getLink_en();
                }

                // The bar appears only for non-empty detail text. It is clickable only when a link
                // exists, and opens the link through ACTION_VIEW.
                if (detail != null && detail.length() > 0) {
                    adLayout.setVisibility(View.VISIBLE);
                    MobclickAgent.onEvent(this, "remote_page_ads_show");
                    adInfoView.setText(detail);
                    Intent adIntent = null;
                    if (link != null && link.length() > 0) {
                        adIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    }
                    if (adIntent != null) {
                        adInfoView.setOnClickListener(new AdClickListener(this, adId, adIntent));
                    }
                }
                // The close listener is set whenever an ad was picked, even if its text stayed
                // hidden.
                closeAdButton.setOnClickListener(new AdCloseListener(this));
            }
        }

        sceneNameView = (TextView) findViewById(R.id.txtview_scene_name);

        titleView = (TextView) findViewById(R.id.txtview_title);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        drawerLayout.setDrawerListener(new DrawerStateListener(this));

        slidingMenu = (RelativeLayout) findViewById(R.id.sliding_menu);

        //对菜单view 进行绑定
        headerManager.bindViews(drawerLayout);


        userIconView = (ImageView) findViewById(R.id.imgview_user_icon);


        // Bound to the main looper, so messages run on the UI thread even when posted from other
        // threads.
        uiHandler = new ActivityMessageHandler(this, Looper.getMainLooper());


        leftButtonLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
        leftButtonLayout.setOnClickListener(new DeviceViewHolder(this));
        rightButtonLayout = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
        rightButton = (ImageButton) findViewById(R.id.imgbtn_right);
        leftButton = (ImageButton) findViewById(R.id.imgbtn_left);


        wifiPlugClickListener = new RemoteFragmentClickListener(this);
        homeClickListener = new SceneClickListener(this);
        remoteMenuClickListener = new RemoteFragmentClickListener(this);
        wifiPlugSyncClickListener = new WifiPlugSyncClickListener(this);
        settingsClickListener = new WifiPlugScanClickListener(this);

        // Initial right-button listener. updateHeaderButtons later replaces it depending on the
        // drawer state.
        if (RemoteActivityMenuFragment.isWifiPlugShowing()) {
            rightButtonLayout.setOnClickListener(wifiPlugClickListener);
        } else {
            rightButtonLayout.setOnClickListener(remoteMenuClickListener);
        }


        userIconView.setOnClickListener(new MoreClickListener(this));


    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Logs every key event, then leaves handling to the default dispatch.
        Log.e("RemoteActivity", "action:" + event.getAction() + ",key:" + event.getKeyCode());
        return super.dispatchKeyEvent(event);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Log.e("RemoteActivity", "touch event:" + event.getAction());

        // Any touch first removes the tip overlay. The overlay is not touchable, so touches still
        // reach the activity, and the null check makes removal happen once.
        if (tipView != null) {
            windowManager.removeView(tipView);
            tipView = null;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Adds the tip image as a top-left window at four fifths of the bitmap size; a 500 by 300
     * bitmap gives 400 by 240. A background thread then animates it through the same params.
     */
    public final void showTipOverlay() {
        // 创建WindowManager
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        tipView = new ImageView(this);

        int resId = R.drawable.epg_config_tip_cn;

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        tipView.setImageBitmap(bitmap);

        tipView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 0;
        params.alpha = 1.0f;
        params.width = bitmap.getWidth() * 4 / 5;
        params.height = bitmap.getHeight() * 4 / 5;

        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

        // 图片加入到布局窗口
        windowManager.addView(tipView, params);

        new Thread(new WindowSlideAnimator(this, params, bitmap)).start();

    }

    public final int getActivityResultCode() {
        return activityResultCode;
    }

    public final void resetActivityResultCode() {
        activityResultCode = 0;
    }

    public final boolean isFreshStart() {
        return isFreshStart;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // shareHelper gets the result first, so share callbacks arrive whichever branch follows.
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("获取的结果", requestCode + "---------" + resultCode);
        activityResultCode = resultCode;

        Logger.verbose("RemoteActivity", "onActivityResult..................requestCode = " + requestCode + ",resultCode = " + resultCode + ",data=" + data);

        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }

        // Scenes were refreshed: the layout is dropped and the menu redrawn, then a background
        // runnable takes care of the follow-up.
        if (resultCode == 2013) {// 返回2013表示刷新了场景
            Logger.verbose("RemoteActivity", "onActivityResult.........############.........刷新场景显示");
            remoteLayout = null;
            headerManager.displayMenu();
            new Thread(new DelayedDismissRunnable(this)).start();
        } else if (resultCode == 9080) {
            // Expects data with extras. The macro key is saved to both SceneManager and
            // dataManager only with a controller id and at least one infrared entry. The
            // favourites dialog reopens either way.
            String macroKeyStr = data.getExtras().getString("intent.data.key.macro_key_json", null);
            Logger.error("RemoteActivity", "onActivityResult..............宏键配置完成..............macro_key_json = " + macroKeyStr);
            if (macroKeyStr != null) {
                RemoteKey macroKey = JSON.parseObject(macroKeyStr, RemoteKey.class);
                if (macroKey != null && macroKey.getController_id() != null && macroKey.getInfrareds() != null && macroKey.getInfrareds().size() > 0) {
                    //对键值进行保存
                    SceneManager.getInstance().updateKey(macroKey);
                    dataManager.saveKey(macroKey);
                }
            }
            showFavoriteChannels();
        } else if (requestCode == 9081) {
            UserManager.getInstance();
            if (UserManager.isLoggedIn() && !(UserManager.getInstance().getUser() == null)) {
                NetworkInitializer.getInstance(getApplicationContext()).loadUserRemotes(UserManager.getInstance().getUser().getId(), 0, 1, new RemoteCallbackListener(this));
            }
        }

        Logger.error("RemoteActivity", "onActivityResult........#####........requestCode = " + requestCode + " , resultCode = " + resultCode);


        // Checked apart from the chain above. The expansion-key step is posted 200 ms later, and
        // only once uiHandler exists.
        if (requestCode == 10000 && resultCode == 10001) {

            Logger.info("RemoteActivity", "onActivityResult.................组合其他遥控器按键完成、、、弹出“扩展键”");

            if (uiHandler != null) {
                uiHandler.postDelayed(new DelayedActivityRunnable(this), 200);
            }


        }
    }

    @Override
    public void onBackPressed() {
        Logger.debug("RemoteActivity", "Back button was pressed..");

        long now = System.currentTimeMillis();
        if (now - lastBackPressTime >= 2000) {
            Toast.makeText(getApplicationContext(), R.string.notice_more_one_back_press_to_exit, Toast.LENGTH_SHORT).show();
            lastBackPressTime = now;
        } else {
            // Exiting needs app. Since app is then set to null, later presses can only show the
            // toast.
            if (app != null) {

                // Shutdown order: stop services, turn off config auto-sync, store the scene flag,
                // release resources, persist the selection, then finish.
                app.stopServices();

                if (configLoader != null) {
                    configLoader.setAutoSync(false);
                }

                //保存“场景是否是第一次被使用 sceneisfirstuse”
                SharedPreferences sp = getSharedPreferences("users_scene",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("sceneisfirstuse", true);
                editor.commit();//提交
                app.releaseResources();
                IControlApplication.persistSelection();

                BaseRemoteActivity.this.finish();
                app = null;
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.info("RemoteActivity", "RemoteActivity..........onCreate...." + this.toString());
        //注册本页面为事件接受者
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        Language language;
        isFreshStart = true;

        UserManager.getInstance();
        int runTimes = AppPreferences.getInstance().getPreferences().getInt("vaiable_start_time", 0);
        // The start counter goes up only while it is 3 or less, so it stops at 4.
        if (runTimes <= 3) {
            AppPreferences.getInstance().getPreferences().edit().putInt("vaiable_start_time", ++runTimes).commit();
        }
        // Must come before initData, which looks up views in this layout.
        setContentView(R.layout.layout_remote2);

        //初始化数据
        initData();

        language = Language.getCurrent();

        switch (language) {

            // Only simplified Chinese starts the STB service and adds the floating voice view. For
            // other languages floatView stays null; onResume checks for that.
            case SIMPLIFIED_CHINESE:

                startService(new Intent(this, StbManagerService.class));

                remoteContentLayout = (RelativeLayout) findViewById(R.id.rlayout_remote_content);


                boolean voiceSetting = AppPreferences.getInstance().getPreferences().getBoolean("vaiable_voice_setting", true);

                floatView = new FloatView(this);

                remoteContentLayout.addView(floatView);

                if (voiceSetting) {
                    floatView.show();
                } else {
                    floatView.hide();
                }


                break;
            default:

                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Logger.debug("RemoteActivity", "ControllerActivity....onDestroy..");

        if (connectionReceiver != null) {
            unregisterReceiver(connectionReceiver);
        }
        if (remoteLayout != null) {
            remoteLayout.release();
        }
        if (null != this.headerManager) {
            this.headerManager.detach();
            this.headerManager = null;
        }
        remoteLayoutCache.clear();
        activityResultCode = 0;
        //取消 本页面的 事件订阅者身份
        EventBus.getDefault().unregister(this);

    }

    /**
     * EventBus calls this on the main thread for every posted Event; ids other than 100 are
     * ignored.
     */
    public void onEventMainThread(Event event) {

        if (event.getId() == 100) {
            // Type 100 reruns initData, which renews the loading dialog and the video source.
            initData();
        }
    }

    /**
     * A posted Remote goes to the menu fragment, which shows that remote.
     */
    public void onEventMainThread(Remote remote) {
        Log.e("RemoteActivity", "页面跳转");
        headerManager.showRemote(remote);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.verbose("RemoteActivity", "onKeyDown..#####....keyCode = " + keyCode);

        boolean bRet = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:

                Logger.verbose("RemoteActivity", "onKeyDown..#####....mRemoteLayout = " + remoteLayout);

                if (currentRemote instanceof Remote) {
                    if (remoteFragment instanceof NormalIrRemoteFragment) {
                        bRet = ((NormalIrRemoteFragment) remoteFragment).dispatchVolumeKey(keyCode, (Remote) currentRemote);
                    } else if (remoteFragment instanceof TvRemoteFragment) {
                        bRet = ((TvRemoteFragment) remoteFragment).dispatchRemoteKey(keyCode, (Remote) currentRemote);
                    }
                }
                if (!bRet) {
                    bRet = super.onKeyDown(keyCode, event);
                }


                break;
            default:
                bRet = super.onKeyDown(keyCode, event);
                break;
        }

        return bRet;
    }

    @Override
    protected void onPause() {
        super.onPause();

        Logger.warn("RemoteActivity", "ControllerActivity....onPause..");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isFreshStart = false;
        Logger.info("RemoteActivity", "ControllerActivity....onRestart..");
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshState();

        Logger.info("RemoteActivity", "onResume..............................this = " + this);

        boolean voiceSetting = AppPreferences.getInstance().getPreferences().getBoolean("vaiable_voice_setting", true);

        if (voiceSetting && floatView != null) {
            floatView.show();
        }

        if (!voiceSetting && floatView != null) {
            floatView.hide();
        }

        if (configLoader == null) {
            configLoader = ConfigLoader.getInstance();
        }

        configLoader.setListener(new ConfigLoadListener(this));

        isFreshStart = false;
        // Sets the result the caller receives with WelcomeActivity.REQUEST_CODE.
        this.setResult(WelcomeActivity.REQUEST_CODE);

        // On the plug page, the container is rebuilt on each resume, so a login or logout
        // elsewhere shows up here.
        if (RemoteActivityMenuFragment.isWifiPlugShowing()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            UserManager.getInstance();

            if (UserManager.isLoggedIn() && !(UserManager.getInstance().getUser() == null)) {
                ft.replace(R.id.fr_container, new WifiPlugFragment());
            } else {
                ft.replace(R.id.fr_container, new NoRemoteFragment());
            }
            ft.commitAllowingStateLoss();
        }

        // headerManager is non-null from initData until onDestroy, so this call is reached only
        // while it exists.
        headerManager.refreshScene();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        Logger.warn("RemoteActivity", "ControllerActivity....onStop..");
    }
}
