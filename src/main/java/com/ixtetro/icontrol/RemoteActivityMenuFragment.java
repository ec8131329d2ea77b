/*
 * Drives the sliding side menu of the remote screen: a list of the current scene's remotes, a list
 * of scanned devices, a Wi-Fi plug row and a line naming the connected driver. The host activity
 * calls attach, createHandler, bindViews and then displayMenu, because later steps read the
 * activity, the handler and the views those calls set; detach undoes attach. currentScene and
 * currentRemote hold the shared selection: building, showing and deleting update them, report them
 * to the activity through onRemoteChosen and push them into RemoteListAdapter. The small listener
 * and receiver classes in this package read these package-private fields directly.
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.app.LaunchParamParser;
import com.elnotra.data.DataManager;
import com.elnotra.dev.DeviceChecker;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.SceneManager;
import com.elnotra.util.UserManager;
import com.elnotra.view.DeviceEditListener;
import com.elnotra.view.DeviceListAdapter;
import com.elnotra.view.RemoteEditListener;
import com.elnotra.view.RemoteItemListener;
import com.elnotra.view.RemoteListAdapter;
import com.elnotra.voice.util.VoiceRemoteHolder;
import com.elnotra.widget.WidgetManager;
import com.ixtetro.icontrol.entity.remote.BaseRemote;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.entity.remote.CtrSourceType;
import com.ixtetro.icontrol.ottremote.OttRemote;
import com.ixtetro.icontrol.ottremote.OttWifiRemoteUtils;
import com.ixtetro.icontrol.ottremote.RemoteLoader;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.util.List;

/**
 * 主遥控器页面左侧菜单管理
 */
public final class RemoteActivityMenuFragment implements DeviceEditListener, RemoteItemListener, RemoteEditListener {
    /**
     * Static, so every instance shares it; saveWifiPlugShowing mirrors it into the "showing_plug"
     * preferences and loadWifiPlugShowing reads it back. While true, no remote row is marked
     * selected.
     */
    public static boolean wifiPlugShowing = false;
    Activity activity;
    /**
     * Set only by detach.
     */
    boolean destroyed;
    RemoteListAdapter remoteAdapter;
    DeviceListAdapter deviceAdapter;
    /**
     * Either an infrared Remote or an OttRemote; each delete path casts it to the type it expects.
     */
    BaseRemote currentRemote;
    RemoteInfo currentScene;
    /**
     * The attached activity itself, cast in attach; it is told about every change of the selected
     * remote.
     */
    RemoteSelectListener callback;
    RelativeLayout wifiPlugLayout;
    ButtonDialog entity;
    //场景名
    private TextView sceneNameView;
    /**
     * Loaded from DataManager on the first showRemote call that needs it and reused afterwards.
     */
    private List<RemoteInfo> sceneRemotes;
    private View rootView;
    //右栏菜单中扫描的设备列表中【添加】图标
    private ImageView addButton;
    //右栏菜单中删除场景中遥控器的图标
    private ImageView deleteButton;
    private ImageView backButton;
    private ImageView deleteDriveButton;
    //当前场景中遥控器的列表显示View
    private ListView remoteListView;
    //右栏菜单中扫描的设备列表View
    private ListView deviceListView;
    private TextView irInfoView;
    private RelativeLayout slidingMenuLayout;
    //当前场景中遥控器的列表LAYOUT
    RelativeLayout remoteListLayout;
    //右栏菜单中扫描的设备列表LAYOUT
    RelativeLayout deviceListLayout;
    private TextView wifiPlugInfoView;
    /**
     * Created by createHandler; initLeftMenu and showRemote post delayed runnables on it, so
     * createHandler has to run before them.
     */
    private Handler handler;
    /**
     * 用于刷新驱动信息和设备列表的 broadcast receiver
     */
    BroadcastReceiver remoteRefreshReceiver = new RemoteMenuRefreshReceiver(this);
    /**
     * 用于刷新 menu的 broadcast receiver
     */
    BroadcastReceiver menuRefreshReceiver = new ActivityStateReceiver(this);

    /**
     * 保存WiFi插座界面的选中状态
     *
     * @param isWifiPlug true表示选中，false表示未选中
     */
    public static void saveWifiPlugShowing(boolean isWifiPlug) {
        wifiPlugShowing = isWifiPlug;
        // commit writes synchronously, so the stored flag matches the static field once this
        // returns.
        AppPreferences.getInstance().getPreferences("showing_plug").edit().putBoolean("isWifiPlug", wifiPlugShowing).commit();

    }

    /**
     * 获取WiFi插座界面的选中状态
     *
     * @return true表示选中，false表示未选中
     */
    public static boolean isWifiPlugShowing() {
        return wifiPlugShowing;
    }

    /**
     * 加载WiFi插座界面的选中状态
     *
     * @return true表示选中，false表示未选中
     */
    public static boolean loadWifiPlugShowing() {

        // Falls back to false when nothing has been stored yet.
        wifiPlugShowing = AppPreferences.getInstance().getPreferences("showing_plug").getBoolean("isWifiPlug", false);
        Log.e("RemoteActivityMenuFragment", "isShowing wifi " + wifiPlugShowing);
        return wifiPlugShowing;
    }

    /**
     * 更新左侧菜单项中的遥控器驱动显示信息
     */
    final void refreshIrInfo() {
        // Does nothing until bindViews has stored the root view; the text comes from activity
        // resources, so attach must have run.
        if (rootView != null) {
            irInfoView = (TextView) rootView.findViewById(R.id.textIrInfo);
            if (DeviceManager.getInstance().isDevConnected()) {
                DeviceType type = DeviceManager.getInstance().getDeviceType();
                // With a Wi-Fi plug driver whose plug is known, the plug's own name is shown; any
                // other connected type gets the name DeviceChecker derives from the type.
                if (type == DeviceType.TQ_IR_SOCKET_OUTLET && WifiPlugOperatorImpl.wifiPlugState.getWifiPlug() != null) {
                    irInfoView.setText(activity.getResources().getString(R.string.standard_now_drive) + WifiPlugOperatorImpl.wifiPlugState.getWifiPlug().getName());
                } else {
                    irInfoView.setText(activity.getResources().getString(R.string.standard_now_drive) + DeviceChecker.getDeviceName(type));
                }
            } else {
                irInfoView.setText(R.string.standard_no_drive);
            }
        }
    }

    /**
     * 刷新右侧遥控器菜单列表
     */
    private void initLeftMenu() {
        Logger.debug("RemoteActivityMenuFragment", "initLeftMenu...........");
        // 如果用户选择了wifi插座、则遥控器列表中没有选中项
        BaseRemote remote = null;
        boolean needRefreshRemote = true;
        // Launch parameters are used once: clearLaunchParams makes later rebuilds fall back to the
        // current scene.
        if (LaunchParamParser.isLaunchedWithParams()) {
            remote = SceneManager.getInstance().getLaunchRemote();
            //场景中没有指定的遥控器，选默认遥控器
            if (remote != null) {
                currentScene = SceneManager.getInstance().getLaunchScene();
                // A launch remote arrives with its own scene, so the lookup inside the scene below
                // is skipped.
                needRefreshRemote = false;
            } else {
                currentScene = SceneManager.getInstance().getCurrentScene();
            }
            LaunchParamParser.clearLaunchParams();
        } else
            currentScene = SceneManager.getInstance().getCurrentScene();
        // Without a current scene the whole selection block, adapter creation included, is
        // skipped; the button listeners at the end are still set.
        if (currentScene != null) {
            Logger.debug("RemoteActivityMenuFragment", "initLeftMenu.......scene.id = " + currentScene.getId() + ".....scene.remotes.size = "
                    + currentScene.getRemotes().size() + ",scene.name = " + currentScene.getName());
            if (needRefreshRemote) {
                remote = RemoteLoader.findRemote(currentScene);
            }
            // The adapter is created on the first build and only rebound to the new scene on later
            // builds.
            if (remoteAdapter == null) {
                remoteAdapter = new RemoteListAdapter(activity.getApplicationContext(), currentScene, wifiPlugShowing, this, this);
                remoteListView.setAdapter(remoteAdapter);
            } else {
                remoteAdapter.setScene(currentScene, wifiPlugShowing);
            }
            if (deviceAdapter == null) {
                deviceAdapter = new DeviceListAdapter(activity.getApplicationContext(), this);
                Log.v("12345", "aaa" + deviceAdapter.getCount());
                deviceListView.setAdapter(deviceAdapter);
            } else {
                deviceAdapter.notifyDataSetChanged();
            }
            remoteListView.setOnItemClickListener(new RemoteItemClickListener(this));
            //左边菜单中场景中遥控器列表中没有遥控器
            if (remote == null) {
                // Fallback when the scene yields no remote: on a fresh start, or when the
                // activity's result code is anything other than 2013, the first scene in getScenes
                // order that has a remote becomes current app-wide and the adapter is rebound to
                // it. With result code 2013 the remote stays null.
                if (((BaseRemoteActivity) activity).isFreshStart()) {
                    List<RemoteInfo> scenes = SceneManager.getInstance().getScenes();
                    for (RemoteInfo sc : scenes) {
                        remote = RemoteLoader.findRemote(sc);
                        if (remote != null) {
                            currentScene = sc;
                            IControlApplication.setCurrentSceneId(currentScene.getId());
                            SceneManager.getInstance().setCurrentScene(currentScene);
                            if (remoteAdapter == null) {
                                remoteAdapter = new RemoteListAdapter(activity.getApplicationContext(), currentScene, wifiPlugShowing, this, this);
                                remoteListView.setAdapter(remoteAdapter);
                            } else {
                                remoteAdapter.setScene(currentScene, wifiPlugShowing);
                            }
                            break;
                        }
                    }
                } else if (((BaseRemoteActivity) activity).getActivityResultCode() != 2013) {
                    List<RemoteInfo> scenes = SceneManager.getInstance().getScenes();
                    for (RemoteInfo sc : scenes) {
                        remote = RemoteLoader.findRemote(sc);
                        if (remote != null) {
                            currentScene = sc;
                            IControlApplication.setCurrentSceneId(currentScene.getId());
                            SceneManager.getInstance().setCurrentScene(currentScene);
                            if (remoteAdapter == null) {
                                remoteAdapter = new RemoteListAdapter(activity.getApplicationContext(), currentScene, wifiPlugShowing, this, this);
                                remoteListView.setAdapter(remoteAdapter);
                            } else {
                                remoteAdapter.setScene(currentScene, wifiPlugShowing);
                            }
                            break;
                        }
                    }
                }
            }
            // remote may still be null here; it is passed to the callback and the adapter as is.
            currentRemote = remote;
            sceneNameView.setText(currentScene.getName());
            ((BaseRemoteActivity) activity).resetActivityResultCode();
            if (!wifiPlugShowing) {
                //表明是首次运行软件,进入主遥控器的时候
                if (activity.getIntent().getBooleanExtra("intent_params_first_run", false))
                    callback.onRemoteChosen(currentScene, remote, true);
                else
                    callback.onRemoteChosen(currentScene, remote, false);
                // The row index is worked out by getRemotePosition from currentScene and
                // currentRemote, which were just set.
                remoteAdapter.setSelectedPosition(getRemotePosition());
            } else {
                // With the plug selected, no remote row is highlighted and the plug row takes the
                // selected background instead.
                remoteAdapter.setSelectedPosition(-1);
                wifiPlugLayout.setBackgroundResource(R.color.list_select_background);
            }
            remoteAdapter.setSelectedRemote(remote, wifiPlugShowing);
            if (currentRemote instanceof Remote) {
                Remote remoteObj = (Remote) (currentRemote);
                // For infrared remotes only, RemoteActionRunnable runs one second (1000 ms) later
                // on the handler.
                handler.postDelayed(new RemoteActionRunnable(this, remoteObj), 1000);
            }

        }
        // 【添加】遥控器按钮
        addButton.setOnClickListener(new MachineTypeClickListener(this));
        // 【删除】遥控器按钮
        deleteButton.setOnClickListener(new LeftMenuToggleListener(this));
        // The drive delete button toggles edit mode of the device list; the back button returns to
        // the scene remote list.
        deleteDriveButton.setOnClickListener(new DeviceMenuToggleListener(this));
        backButton.setOnClickListener(new ShowRemoteListListener(this));
    }


    /**
     * Returns the row of currentRemote in a list that puts the scene's OTT remotes first and its
     * infrared remotes after them, or -1 when either is null or the id is not found. Example: with
     * 2 OTT remotes and the current remote at index 1 of getRemotes, the result is 1 + 2 = 3.
     */
    private int getRemotePosition() {
        int position = -1;
        if (null != currentScene && null != currentRemote) {
            List<OttRemote> ottRemotes = OttWifiRemoteUtils.getOttRemotes(currentScene);
            int count = 0;
            if (null != ottRemotes) {
                count = ottRemotes.size();
                for (int i = 0; i < count; i++) {
                    OttRemote remote = ottRemotes.get(i);
                    // 表明当前所选设备则在This List
                    if (remote.getId().equalsIgnoreCase(currentRemote.getId())) {
                        position = i;
                        break;
                    }
                }
            }
            // 不在设备列表中时，位置排在设备列表之后
            if (position == -1) {
                List<Remote> remotes = currentScene.getRemotes();
                if (null != remotes) {
                    int index = -1;
                    for (int i = 0; i < remotes.size(); i++) {
                        Remote remote = remotes.get(i);
                        // 表明当前所选设备则在This List
                        if (remote.getId().equalsIgnoreCase(currentRemote.getId())) {
                            index = i;
                            break;
                        }
                    }
                    // count stays 0 when getOttRemotes returned null, so infrared rows then start
                    // at 0.
                    position = index == -1 ? -1 : index + count;
                }

            }
        }
        return position;
    }

    public final void createHandler() {
        // The handler keeps a reference to this menu.
        handler = new DismissDialogHandler(this);
    }

    @Override
    public final void onRemoteItemClick(int position) {

        // Called with a row position; the remote there is deleted at once without a dialog,
        // infrared remotes keep their stored data (remove is false), and OTT remotes go through
        // deleteDevice.
        BaseRemote remote = remoteAdapter.getRemote(position);

        if (remote instanceof Remote) {
            deleteRemote(false, (Remote) remote);
        }

        if (remote instanceof OttRemote) {
            deleteDevice((OttRemote) remote);
        }
    }

    public final void attach(Activity act) {
        activity = act;
        // The activity must implement RemoteSelectListener, or this cast throws
        // ClassCastException.
        callback = (RemoteSelectListener) activity;
        // Registration makes EventBus deliver Event objects to onEventMainThread.
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("intent_action_red_light");
        filter.addAction("intent_action_green_light");
        filter.addAction("intent_action_yellow_light");
        filter.addAction("intent_action_update_bt");
        filter.addAction("action_login_ok_refrash_remote_display");
        // These five actions reach RemoteMenuRefreshReceiver, which redraws the driver line and
        // reloads the device list.
        act.registerReceiver(remoteRefreshReceiver, filter);
        IntentFilter filter2 = new IntentFilter("intent refresh");
        // The "intent refresh" action goes to ActivityStateReceiver.
        act.registerReceiver(menuRefreshReceiver, filter2);
    }


    public final void bindViews(View root) {
        // The root is stored on the first call only; later calls look up views in the new root
        // while refreshIrInfo keeps reading the stored one.
        if (rootView == null) {
            rootView = root;
        }
        // Runs before the other views are looked up because it needs only rootView and the
        // activity.
        refreshIrInfo();
        slidingMenuLayout = (RelativeLayout) root.findViewById(R.id.sliding_menu);
        slidingMenuLayout.setOnClickListener(new ActionClickListener(this));
        remoteListLayout = (RelativeLayout) root.findViewById(R.id.remote_list);
        deviceListLayout = (RelativeLayout) root.findViewById(R.id.ir_device_list);
        wifiPlugLayout = (RelativeLayout) root.findViewById(R.id.rl_wifi_plug);
        wifiPlugLayout.setVisibility(View.VISIBLE);
        // Same id as the driver line in refreshIrInfo, so taps on that text go to
        // ToggleVisibilityClickListener.
        wifiPlugInfoView = (TextView) root.findViewById(R.id.textIrInfo);
        wifiPlugInfoView.setOnClickListener(new ToggleVisibilityClickListener(this));
        // The VISIBLE set just above is replaced here according to the application flag.
        if (IControlApplication.wifiPlugEnabled) {
            wifiPlugLayout.setVisibility(View.VISIBLE);
        } else {
            wifiPlugLayout.setVisibility(View.GONE);
        }
        wifiPlugLayout.setOnClickListener(new SelectionResetClickListener(this));
        // The scene title belongs to the activity layout, not to the menu root.
        sceneNameView = (TextView) activity.findViewById(R.id.txtview_scene_name);
        remoteListView = (ListView) root.findViewById(R.id.listview_scene_remotes);
        deviceListView = (ListView) root.findViewById(R.id.listview_devices);
        addButton = (ImageView) root.findViewById(R.id.imgAdd);
        deleteButton = (ImageView) root.findViewById(R.id.imgDel);
        backButton = (ImageView) root.findViewById(R.id.imgBack);
        deleteDriveButton = (ImageView) root.findViewById(R.id.imgDriveDel);

    }

    /**
     * 删除遥控器
     *
     * @param remote 被删除的遥控器
     */
    public final void deleteDevice(OttRemote remote) {
        // Only when the deleted OTT remote is the one on display: the adapter's next remote is
        // selected and reported before the removal, so the screen never keeps showing a deleted
        // remote.
        if (currentRemote instanceof OttRemote && remote.getId().equals(currentRemote.getId())) {
            // 寻找下一个可用的红外解码设备
            BaseRemote baseRemote = remoteAdapter.getNextRemote();
            remoteAdapter.setSelectedRemote(baseRemote, wifiPlugShowing);
            currentRemote = baseRemote;
            callback.onRemoteChosen(currentScene, baseRemote, false);
        }

        OttWifiRemoteUtils.removeOttRemoteFromScene(currentScene, remote);
        // The scene's current OTT remote is cleared on every deletion, including when a remote
        // other than the displayed one was deleted.
        OttWifiRemoteUtils.setCurrentOttRemote(currentScene, null);
        // Once no remote is left anywhere, UserManager records that the remotes were cleared.
        if (DataManager.getInstance().getRemoteCount() == 0){
            UserManager.getInstance();
            UserManager.setRemotesCleared(true);
        }
        WidgetManager.getInstance().updateWidgets();
        remoteAdapter.refresh();
    }

    /**
     * 显示指定的遥控器（场景中的红外遥控器）
     *
     * @param remote 要显示的遥控器
     */
    public final void showRemote(Remote remote) {
        // A given remote becomes current and its scene is searched for across all scenes; null
        // means show the default remote of the current scene.
        if (remote != null) {
            currentRemote = remote;
            if (sceneRemotes == null)
                sceneRemotes = DataManager.getInstance().getScenes();

            // There is no break: when the id occurs in several scenes the last one in list order
            // wins, and when it occurs in none currentScene keeps its earlier value.
            for (RemoteInfo s : sceneRemotes) {
                if (s != null && s.getRemotes().size() > 0) {
                    for (Remote r : s.getRemotes()) {
                        if (remote.getId().equals(r.getId())) {
                            currentScene = s;
                        }
                    }
                }
            }

        } else {
            currentScene = SceneManager.getInstance().getCurrentScene();
            currentRemote = RemoteLoader.findRemote(currentScene);
        }
        if (currentScene != null) {
            if (remoteAdapter == null) {
                remoteAdapter = new RemoteListAdapter(activity.getApplicationContext(), currentScene, wifiPlugShowing, this, this);
                remoteListView.setAdapter(remoteAdapter);
            } else {
                remoteAdapter.setScene(currentScene, wifiPlugShowing);
            }
        }

        Log.e("RemoteActivityMenuFragment", "场景名称" + currentScene.getName());
        SceneManager.getInstance().setCurrentScene(currentScene);

        // The scene id is posted as a plain object; this class's onEventMainThread takes only
        // Event, so it is meant for other subscribers.
        EventBus.getDefault().post(currentScene.getId());
        IControlApplication.getInstance();
        IControlApplication.setCurrentSceneId(currentScene.getId());

        ((BaseRemoteActivity) activity).resetActivityResultCode();
        sceneNameView.setText(currentScene.getName());

        wifiPlugLayout.setBackgroundResource(R.drawable.selector_list_item);
        // Showing a remote ends Wi-Fi plug selection: the plug row gets its normal background and
        // false is persisted.
        saveWifiPlugShowing(false);
        if (!wifiPlugShowing) {
            //表明是首次运行软件,进入主遥控器的时候
            if (activity.getIntent().getBooleanExtra("intent_params_first_run", false))
                callback.onRemoteChosen(currentScene, currentRemote, true);
            else
                callback.onRemoteChosen(currentScene, currentRemote, false);
            remoteAdapter.setSelectedPosition(getRemotePosition());
        } else {
            remoteAdapter.setSelectedPosition(-1);
            wifiPlugLayout.setBackgroundResource(R.color.list_select_background);
        }
        remoteAdapter.setSelectedRemote(currentRemote, wifiPlugShowing);
        if (currentRemote instanceof Remote) {
            Remote remoteObj = (Remote) (currentRemote);
            // Styling runs one second later through ShowRemoteTipRunnable, which checks that the
            // activity is still alive.
            handler.postDelayed(new ShowRemoteTipRunnable(this, remoteObj), 1000);
        }

    }

    @Override
    public final void setDeleteButtonState(boolean on) {
        if (!on) {
            deleteButton.setImageResource(R.drawable.remote_del);
        } else {
            deleteButton.setImageResource(R.drawable.remote_ok);
        }
    }

    /**
     * 删除遥控器
     *
     * @param remove 是否同时清空该遥控器对应的学习数据
     * @param remote 被删除的遥控器
     */
    public final void deleteRemote(boolean remove, Remote remote) {
        // The remote is always unlinked from the current scene first, whatever remove is.
        DataManager.getInstance().deleteSceneRemote(currentScene, remote);
        // remove true wipes the remote record, its references in every scene and its usage
        // history; false only takes it out of the current scene.
        if (remove) {
            // 从数据库中清除遥控器数据
            DataManager.getInstance().deleteRemote(remote);

            // 从场景中清除遥控器数据
            SceneManager.getInstance().removeRemote(remote);

            // 从数据库中删除使用该遥控器的历史信息
            DataManager.getInstance().deleteRemoteHistory(remote.getId());

        } else {
            SceneManager.getInstance().removeRemoteFromScene(currentScene, remote);
        }
        //更新开关相关设置
        DataManager.getInstance().updateSwitchSettings(remote.getId());
        UserManager.getInstance().removeRemoteData(remote.getId());
        // currentRemote must not be null here, since its id is read.
        if (remote.getId().equals(currentRemote.getId())) {
            BaseRemote baseRemote = remoteAdapter.getNextRemote();
            currentRemote = baseRemote;
            if (baseRemote != null && baseRemote.getId() != null) {
                IControlApplication.getInstance();
                // The next remote's id is stored with a type code: 0 for an OttRemote, 1 for any
                // other remote.
                IControlApplication.setCurrentRemoteId(baseRemote.getId());
                if (currentRemote instanceof OttRemote) {
                    IControlApplication.getInstance();
                    IControlApplication.setCurrentRemoteType(0);
                } else {
                    IControlApplication.getInstance();
                    IControlApplication.setCurrentRemoteType(1);
                }
            }
            remoteAdapter.setSelectedRemote(baseRemote, wifiPlugShowing);
            // Removed from the scene's in-memory list as well before the activity is told about
            // the new choice.
            currentScene.getRemotes().remove(remote);
            callback.onRemoteChosen(currentScene, baseRemote, false);
        }
        WidgetManager.getInstance().updateWidgets();
        // Rebinding the scene makes the list drop the deleted row.
        remoteAdapter.setScene(currentScene, wifiPlugShowing);
        if (DataManager.getInstance().getRemoteCount() == 0){
            UserManager.getInstance();
            UserManager.setRemotesCleared(true);
        }
        // Sent through the application context, so other receivers in the app learn about the
        // deletion.
        activity.getApplicationContext().sendBroadcast(new Intent("intent_action_remote_deleted"));
    }

    /**
     * Must follow a matching attach: unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered.
     */
    public final void detach() {
        EventBus.getDefault().unregister(this);
        activity.unregisterReceiver(remoteRefreshReceiver);
        activity.unregisterReceiver(menuRefreshReceiver);
        // Cleared so delayed runnables such as ShowRemoteTipRunnable skip their work after detach.
        activity = null;
        if (deviceAdapter != null)
            deviceAdapter.unregisterStateReceiver();
        destroyed = true;
    }

    @Override
    public final void setDriveDeleteState(boolean on) {
        if (!on) {
            deleteDriveButton.setImageResource(R.drawable.remote_del);
        } else {
            deleteDriveButton.setImageResource(R.drawable.remote_ok);
        }
    }

    public final void displayMenu() {
        Logger.debug("RemoteActivityMenuFragment", "displayMenu................将场景中的遥控器在侧滑menu中展示");
        // The persisted plug state is loaded first so the rebuilt list shows the right selection.
        loadWifiPlugShowing();
        initLeftMenu();
    }

    /**
     * 更新 WiFi 插座状态
     *
     * @param isWifiPlug 是否选中，true表示选中，false表示未选中
     */
    public final void updateWifiPlugMode(boolean isWifiPlug) {
        //设置当前选中的项并保存当前状态
        saveWifiPlugShowing(isWifiPlug);

        // Tells the adapter whether plug selection is on.
        if (remoteAdapter != null)
            remoteAdapter.setSelectionEnabled(wifiPlugShowing);
    }

    /**
     * Leaves edit mode in both lists; either adapter may not exist yet.
     */
    public final void hideMenuEditing() {
        if (remoteAdapter != null)
            remoteAdapter.setEditMode(false);
        if (deviceAdapter != null)
            deviceAdapter.setEditMode(false);
    }

    /**
     * 显示场景中的遥控器列表
     */
    public final void showRemoteList() {
        deviceListLayout.setVisibility(View.GONE);
        remoteListLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Confirmation dialog for OTT remotes: OK runs DeleteRemoteConfirmListener, which casts
     * currentRemote to OttRemote and calls deleteDevice; Cancel only dismisses.
     */
    public final void confirmDeleteRemote() {
        if (currentRemote != null) {

            final DialogBuilder builder = new DialogBuilder(activity);
            // The notice string is formatted with the remote's name.
            final String message = String.format(activity.getString(R.string.dialog_notice_delete_remote), currentRemote.getName());
            builder.setTitleRes(R.string.public_dialog_tittle_notice);
            builder.setMessage(message);
            builder.setPositiveButton(activity.getString(R.string.public_ok), new DeleteRemoteConfirmListener(this, builder));
            builder.setNegativeButton(activity.getString(R.string.public_cancel), new DismissDialogListener2(this, builder));
            builder.create().show();
        }
    }

    /**
     * 从场景中删除遥控器
     */
    public final void deleteDisplayedRemote() {
        // Confirmation dialog for infrared remotes, built from a custom layout; OK calls
        // deleteRemote with the checkbox state, Cancel only logs and dismisses.
        if (remoteAdapter != null && currentRemote != null) {
            Logger.error("RemoteActivityMenuFragment", "deleteDisplayedRemote..................remote.name = " + currentRemote.getName());

            final DialogBuilder builder = new DialogBuilder(activity);
            DataManager.getInstance();
            final String message = String.format(
                    activity.getString(R.string.dialog_notice_delete_remote),
                    KeyNameUtil.getRemoteName((Remote) currentRemote)
            );
            View v = LayoutInflater.from(activity.getApplicationContext()).inflate(
                    R.layout.dialog_notice_delete_remote_layout, null);
            // The EPG warning line appears only when the remote about to be deleted is the one
            // stored as the EPG remote.
            if (IControlApplication.getInstance().getEpgRemoteId() != null && IControlApplication.getInstance().getEpgRemoteId().equals(currentRemote.getId())) {
                v.findViewById(R.id.txtView_notice_delete_remote_epg_remote_warning).setVisibility(View.VISIBLE);
            } else {
                v.findViewById(R.id.txtView_notice_delete_remote_epg_remote_warning).setVisibility(View.GONE);
            }
            TextView notice = (TextView) v.findViewById(R.id.txtView_notice_delete_remote);
            notice.setText(message);
            CheckBox delData = (CheckBox) v.findViewById(R.id.checkbox_notice_delete_remote_data);
            // The delete-data checkbox is made visible only for remotes whose control source type
            // is not the default one.
            if (((Remote) currentRemote).getCtr_source_type() != CtrSourceType._default.getValue()) {
                delData.setVisibility(View.VISIBLE);
            }
            // White-style remotes get darker text for the notice and the checkbox.
            if (((Remote) currentRemote).getStyle() == RemoteStyle.white.getValue()) {
                notice.setTextColor(activity.getResources().getColor(R.color.dark_gray_2));
                delData.setTextColor(activity.getResources().getColor(R.color.dark_gray_2));
            }
            builder.setCustomView(v);
            builder.setPositiveButtonRes(R.string.public_ok, new DeleteRemoteWithDataListener(this, delData));
            builder.setNegativeButtonRes(R.string.public_cancel, new LogCancelListener(this));
            builder.create().show();
        }
    }

    public final void refreshScene() {
        if (remoteAdapter != null) {
            if (!wifiPlugShowing) {
                // Outside plug mode the highlighted row follows currentRemote; with the plug
                // selected no row is highlighted.
                remoteAdapter.setSelectedPosition(getRemotePosition());
            } else {
                remoteAdapter.setSelectedPosition(-1);
            }
            remoteAdapter.refresh();
        }
        //如果入选了Wifi 插座 就不会再显示方案中的遥控器
        if (!wifiPlugShowing && callback != null) {
            //获取当前场景
            currentScene = SceneManager.getInstance().getCurrentScene();
            // The activity is told only when the current scene yields a remote.
            if (currentScene != null) {
                currentRemote = RemoteLoader.findRemote(currentScene);
                if (currentRemote != null) {
                    callback.onRemoteChosen(currentScene, currentRemote, false);
                }
            }
        }
    }

    /**
     * 通过eventbus来处理事件
     *
     * @param event Event事件
     */
    public final void onEventMainThread(Event event) {
        // Id 0 rebuilds the menu; id 1 carries a remote added by voice, whose scene and remote
        // become current before the rebuild. EventBus calls this method on the main thread, as its
        // name requests.
        if (event.getId() == 0) {
            initLeftMenu();
        }
        if (event.getId() == 1) {
            //语音添加遥控器
            VoiceRemoteHolder voiceRemoteHolder = (VoiceRemoteHolder) event.getObject();
            IControlApplication.getInstance();
            IControlApplication.setCurrentSceneId(voiceRemoteHolder.getRemoteInfo().getId());
            IControlApplication.getInstance();
            IControlApplication.setCurrentRemoteId(voiceRemoteHolder.getRemote().getId());
            IControlApplication.setCurrentRemoteCategory(0);
            //重新刷新管理列表
            initLeftMenu();
        }
    }

}
