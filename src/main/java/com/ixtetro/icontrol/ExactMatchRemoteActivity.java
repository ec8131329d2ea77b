/*
 * Runs an infrared remote matching session: it loads pages of candidate remotes from the network
 * for the brand and machine type in the launching intent, shows one test key of a candidate, and
 * lets the user answer yes or no. pageInfo holds the query state shared by every step: ok marks,
 * wrong marks, failed key types and the next key type to test. matchingRemotes and curMatchedIndex
 * track the candidate on screen, and keyTypeCounts counts candidates per key type. onCreate must
 * build pageInfo before onAttachedToWindow calls initViews, creates keyTypeCounts and requests the
 * first page. When six candidates fail with no ok mark, the user can be offered a learning mode in
 * which the device listens for a key. endExactMatch and finishMatch close the session by loading
 * the confirmed remote and attaching it to a scene.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.data.DataManager;
import com.elnotra.dev.ConnectionListener;
import com.elnotra.dev.DevMode;
import com.elnotra.dev.DeviceChecker;
import com.elnotra.dev.DeviceHolder;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IControlIRData;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.standardremote.StandardRemoteManagerActivity;
import com.elnotra.util.UserManager;
import com.elnotra.util.ConfigLoader;
import com.elnotra.util.ConnectivityUtil;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.SceneManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.KeyStateGridAdapter;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.WaterWave;
import com.elnotra.view.fragment.ExactMatchTestKeysFragment;
import com.ixtetro.icontrol.entity.KeyMark;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.PageInfo;
import com.ixtetro.icontrol.entity.AccountEntity;
import com.ixtetro.icontrol.entity.remote.BrandInfo;
import com.ixtetro.icontrol.entity.remote.InfraredCode;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.net.NetworkInitializer;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.DeviceInfo;
import com.ixtetro.icontrol.util.NetworkUtil;
import com.ixtetro.tclfp.TclFpManager;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_exact_match_remote)
public class ExactMatchRemoteActivity extends IControlBaseActivity implements ConnectionListener {
    /**
     * Candidate whose test key is on screen; loadExactMatchedRemotes copies its source into the
     * page query before each request.
     */
    Remote currentRemote;
    /**
     * Key types for the current machine type; the state grid uses one column per entry.
     */
    List<KeyType> keyTypes;

    @ViewById(R.id.rlayout_left_btn)
    RelativeLayout leftButton;
    @ViewById(R.id.imgbtn_right)
    ImageButton rightButton;
    @ViewById(R.id.imgbtn_help)
    ImageButton helpButton;
    @ViewById(R.id.txtview_title)
    TextView titleView;
    @ViewById(R.id.txtview_now_drive)
    TextView nowDriveView;
    @ViewById(R.id.rlayout_exact_match_confirm_btns)
    View confirmButtonsLayout;
    @ViewById(R.id.btn_exact_match_confirm_code_yes)
    Button yesButton;
    @ViewById(R.id.btn_exact_match_confirm_code_no)
    Button noButton;
    @ViewById(R.id.txtview_net_disable_notice)
    TextView netDisableNotice;
    @ViewById(R.id.imgview_sending_flag)
    ImageView sendingFlag;
    @ViewById(R.id.gridview_exact_match_state)
    GridView stateGrid;
    @ViewById(R.id.btn_exact_match_undo)
    Button undoButton;
    @ViewById(R.id.txtview_exact_match_notice)
    TextView noticeView;
    @ViewById(R.id.rlayout_test_key)
    RelativeLayout testKeyLayout;
    @ViewById(R.id.textInfo)
    TextView infoText;
    @ViewById(R.id.testKeyPower)
    WaterWave powerWave;
    @ViewById(R.id.rlayout_assist_match)
    RelativeLayout assistLayout;
    @ViewById(R.id.btn_cancel)
    Button cancelButton;
    @ViewById(R.id.btn_confirm)
    Button confirmButton;
    @ViewById(R.id.layout_assist_key)
    RelativeLayout assistKeyLayout;
    @ViewById(R.id.layout_notfound_romote)
    RelativeLayout notFoundLayout;
    /**
     * Only the first entry into listening may show the device notice dialog; later entries start
     * listening at once.
     */
    boolean firstDiy = true;
    PageInfo pageInfo;
    /**
     * Read from the intent; when set, a finished match opens StandardRemoteManagerActivity instead
     * of BaseRemoteActivity.
     */
    boolean addRemoteForStandard;
    /**
     * Index into matchingRemotes of the candidate being tested; -1 means none yet, and showTitle
     * displays it plus one.
     */
    int curMatchedIndex = -1;
    /**
     * Candidates gathered across pages, in arrival order; null until addInMatchingRemotes adopts
     * the first list.
     */
    List<Remote> matchingRemotes;
    /**
     * Lookup by remote id used by addInMatchingRemotes to drop duplicates; while it is null,
     * candidates are appended without that check.
     */
    Map<String, Remote> matchingRemoteMap;
    BrandInfo brandInfo;
    private RemoteKey currentKey;
    int matchingState = MatchState.MATCHING;
    /**
     * Count of candidates added per key type, keyed by pageInfo's next key;
     * loadExactMatchedRemotes seeds each key with 0 before a request.
     */
    Map<Integer, Integer> keyTypeCounts;
    /**
     * Receives the device mode errors posted by showState (-8 and -1), while handler receives the
     * match progress messages.
     */
    Handler messageHandler;
    Handler handler;
    IControlIRData lastIrData;
    List<String> brandNumbers = new ArrayList<String>();
    Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Must be true for goNextKey to offer the learning-mode prompt.
     */
    boolean autoMatching = true;
    private Handler screenHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted 60 seconds after the last interaction by keepScreenOn and removed again in onPause.
     */
    private Runnable screenOffRunnable = new ScreenOffRunnable(this);
    /**
     * Checked in onDestroy to decide whether the USB link must be reconnected and drained.
     */
    private boolean diyStarted;
    /**
     * Set by startDiyListening and cleared by startFinishTask before the finish task is queued.
     */
    boolean diyRunning;
    /**
     * Created lazily by requestMatchPage; endExactMatch calls isShowing on it, so a page must have
     * been requested first.
     */
    LoadingDialog loadingDialog;
    /**
     * Controller id of the last key confirmed with yes; endExactMatch loads or downloads the
     * remote with this id.
     */
    String matchedRemoteId;
    private BroadcastReceiver lightReceiver;
    private ExactMatchTestKeysFragment testKeysFragment;
    private ButtonDialog matchDialog;
    /**
     * Single-thread pool for the finish task, kept apart from diyExecutor, which runs the
     * listening task.
     */
    private ExecutorService cancelExecutor;
    private ExecutorService diyExecutor;
    private DiyListenTask diyTask;
    private InfraredCode keyListener;
    ButtonDialog netDialog;

    /**
     * Static, so it is shared by every instance; onCreate and onDestroy both set it to true.
     */
    public static boolean running = true;

    /**
     * Each touch restarts the keep-screen-on timer through keepScreenOn.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        keepScreenOn();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        keepScreenOn();
    }

    /**
     * Acts only while a BLUE_STD device is connected. Removing the pending runnable before posting
     * keeps a single timer, so the runnable runs 60 seconds after the latest call: touches at 0 s
     * and 40 s make it run at 100 s.
     */
    private void keepScreenOn() {
        if (DeviceManager.getInstance().isDevConnected() && (DeviceManager.getInstance().getCurrentDevice().getDevType() == DeviceType.BLUE_STD)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            screenHandler.removeCallbacks(screenOffRunnable);
            screenHandler.postDelayed(screenOffRunnable, 60 * 1000);
        }
    }

    /**
     * Shared by the learning-mode switch in showState and the reconnect prompts, so its message is
     * set again before each use.
     */
    LoadingDialog progressDialog;

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes keepScreenOn under the same device condition, so no timer fires while the
        // activity is paused.
        if (DeviceManager.getInstance().isDevConnected() && (DeviceManager.getInstance().getCurrentDevice().getDevType() == DeviceType.BLUE_STD)) {

            screenHandler.removeCallbacks(screenOffRunnable);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }


    @Override
    protected void onDestroy() {
        // Resources are released in order: the receiver is unregistered, the learning executor is
        // stopped with shutdownNow, and the cancel executor is stopped with shutdown, which lets a
        // queued finish task still run.
        super.onDestroy();
        running = true;
        if (lightReceiver != null) {
            unregisterReceiver(lightReceiver);
            lightReceiver = null;
        }
        if (diyExecutor != null) {
            diyExecutor.shutdownNow();
            diyExecutor = null;
        }
        if (cancelExecutor != null) {
            cancelExecutor.shutdown();
            cancelExecutor = null;
        }
        // When DIY was started on a USB_IXTETRO device, the USB link is reconnected and one frame
        // is awaited for up to 300 ms. This takes in any DIY signal data that may still be
        // pending.
        if (DeviceHolder.getInstance() != null && diyStarted && DeviceManager.getInstance().getDeviceType() == DeviceType.USB_IXTETRO) {
            Logger.info("ExactMatchRemoteActivity", "DiyStepTwoActivity.....!!!!.....onDestroy...USB接收可能存在的多余DIY信号数据");
            DeviceHolder.getInstance().reconnectUsb();
            DeviceHolder.getInstance().waitForFrame(300, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pageInfo is built here from the intent before any view exists, because initViews reads
        // it for the notice and the state grid.
        running = true;
        addRemoteForStandard = getIntent().getBooleanExtra("intent_params_add_remote_for_standard", false);
        configLoader = ConfigLoader.getInstance();
        initMatchPamras();
        // Only messageHandler is created here; handler, which the match messages go to, is created
        // in initViews.
        messageHandler = new ExactMatchHandler(this);
    }

    /**
     * Builds pageInfo from the intent. The machine type defaults to 1. The brand is parsed from
     * JSON, and a missing extra, an empty one or invalid JSON falls back to the top brand. The
     * match type and brand numbers then depend on the brand number, and the next key type is
     * computed last from the filled-in pageInfo.
     */
    private void initMatchPamras() {
        pageInfo = new PageInfo();
        Intent intent = getIntent();
        int machine_type = intent.getIntExtra("intent_params_machine_type", 1);
        pageInfo.setMachineType(machine_type);
        Logger.info("ExactMatchRemoteActivity", "initMatchPamras...................machine_type = " + pageInfo.getMachineType());
        String brand_json = intent.getStringExtra("intent_params_brand_json");
        try {
            if (brand_json == null || brand_json.equals("")) {
                brandInfo = BrandInfo.getTopBrand();
            } else {
                brandInfo = JSON.parseObject(brand_json, BrandInfo.class);
            }
        } catch (Exception e) {//捕获非法的Json
            brandInfo = BrandInfo.getTopBrand();
        }
        // One reserved brand number gives match type 0 with no brand numbers set. The other gives
        // match type -1 with the list from the intent, which may be null. Any other brand gives
        // match type 1 with a one-element list holding its own number.
        if (brandInfo.getBrand_number().equals("ffffffffffffffffffffffffffffffff")) {
            pageInfo.setMatch_type(0);

        } else if (brandInfo.getBrand_number().equals("00000000000000000000000000000000")) {//Other
            List<String> brand_numbers = intent.getStringArrayListExtra("intent_params_other_brand_numbers");
            pageInfo.setBrand_numbers(brand_numbers);
            pageInfo.setMatch_type(-1);
        } else {
            pageInfo.setMatch_type(1);
            List<String> brand_numbers = new ArrayList<String>();
            brand_numbers.add(brandInfo.getBrand_number());
            pageInfo.setBrand_numbers(brand_numbers);
        }
        // Every session starts with remote source 1; loadExactMatchedRemotes later replaces it
        // with the source of the candidate on screen.
        pageInfo.setRemote_source(1);
        pageInfo.setLangue(Language.getCurrent().getValue());
        pageInfo.setNext_key(dataManager.getNextKey(pageInfo));
        Logger.error("ExactMatchRemoteActivity", "initMatchPamras...........mPageInfo = " + pageInfo);
    }

    @Override
    protected void initViews() {
        Logger.warn("ExactMatchRemoteActivity", "initViews...............................");
        // The receiver listens for three light actions, connectivity changes and screen-on, and
        // onDestroy unregisters it.
        lightReceiver = new StatusBroadcastReceiver(this);
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("intent_action_red_light");
        localIntentFilter.addAction("intent_action_green_light");
        localIntentFilter.addAction("intent_action_yellow_light");
        localIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        localIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(lightReceiver, localIntentFilter);
        // Created before showHeaderTitle and the grid so that later steps posting progress
        // messages have a target.
        handler = new MatchHandler(this);
        showHeaderTitle();
        testKeysFragment = (ExactMatchTestKeysFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_match_remote_test_keys);
        // The notice is filled with the same brand and machine text that the title uses.
        String title = getBrandTitle();
        String notice = String.format(getString(R.string.exact_match_notice), title);
        noticeView.setText(notice);

        leftButton.setOnClickListener(new LeftBackClickListener(this));

        if (dataManager == null) {
            dataManager = DataManager.getInstance();
        }

        // Network state is checked only here, when the views are built; the receiver registered
        // above is what sees later changes.
        if (!NetworkUtil.isNetworkAvailable()) {
            netDisableNotice.setVisibility(View.VISIBLE);
        } else {
            netDisableNotice.setVisibility(View.GONE);
        }
        RemoteKey key = new RemoteKey();
        key.setKeyType(KeyType.power);
        key.setRemarks("AUTO_MATCH_TEST_KEY");

        // The undo button is half a layout cell tall: a cell width of 120 gives a height of 60.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) undoButton.getLayoutParams();
        params.height = ScreenAdapter.getInstance(getApplicationContext()).getLayoutCellWidth() / 2;
        undoButton.setLayoutParams(params);
        keyTypes = dataManager.getKeyTypes(pageInfo.getMachineType());
        KeyStateGridAdapter adapter = new KeyStateGridAdapter(keyTypes, pageInfo);
        // One column per key type keeps the whole state row on a single line.
        stateGrid.setNumColumns(keyTypes.size());
        stateGrid.setAdapter(adapter);
        undoButton.setOnClickListener(new UndoClickListener(this));
    }

    /**
     * Runs on the UI thread, so callbacks may call it from any thread. The suffix is " (0/0)"
     * before any page arrives; otherwise it is curMatchedIndex plus one over the list size, so
     * index 2 of 10 candidates shows " (3/10)", and index -1 shows " (0/10)".
     */
    @UiThread
    void showTitle() {
        Logger.warn("ExactMatchRemoteActivity", "showTitle...............");
        String remote_index = " (0/0)";
        if (matchingRemotes != null) {
            remote_index = " (" + (curMatchedIndex + 1) + "/" + (matchingRemotes == null ? 0 : matchingRemotes.size()) + ")";
        }
        titleView.setText(getString(R.string.title_match) + " " + getBrandTitle() + remote_index);
        Logger.error("ExactMatchRemoteActivity", "showTitle...............txtview_title.text = " + titleView.getText());
    }

    /**
     * Switches between four panels: the test key, the learning-mode prompt, waiting for a key and
     * learning failure. Each state sets the visibility of the panels and rewires the two bottom
     * buttons. The waiting state also prepares the device and starts listening.
     */
    void showState(int state) {
        if (state == ShowState.SHOWTESTKEY) {
            testKeyLayout.setVisibility(View.VISIBLE);
            assistLayout.setVisibility(View.GONE);
        }
        if (state == ShowState.SHOWIFNEEDASSIST) {
            testKeyLayout.setVisibility(View.GONE);
            assistLayout.setVisibility(View.VISIBLE);
            notFoundLayout.setVisibility(View.GONE);
            infoText.setVisibility(View.VISIBLE);
            assistKeyLayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(R.string.public_ok);
            cancelButton.setText(R.string.public_cancel);
            // From the prompt, confirm moves to waiting for a key and cancel returns to normal
            // testing.
            confirmButton.setOnClickListener(new WaitingKeyClickListener(this));
            cancelButton.setOnClickListener(new StartTestClickListener(this));
        }
        if (state == ShowState.WAITTINGKEY) {
            testKeyLayout.setVisibility(View.GONE);
            assistLayout.setVisibility(View.VISIBLE);
            notFoundLayout.setVisibility(View.GONE);
            infoText.setVisibility(View.GONE);
            assistKeyLayout.setVisibility(View.VISIBLE);
            // The power key target is six layout cell widths square: a cell width of 100 gives 600
            // by 600.
            int key_wide = ScreenAdapter.getInstance(this).getLayoutCellWidth() * 3 * 2;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) powerWave.getLayoutParams();
            params.width = key_wide;
            params.height = key_wide;
            powerWave.setLayoutParams(params);
            confirmButton.setVisibility(View.GONE);
            cancelButton.setText(R.string.assist_cancel);
            cancelButton.setOnClickListener(new RestartTestClickListener(this));
            keyListener = new InfraredCode();
            // Any result other than 1 shows the progress dialog and asks the device to change
            // mode; a result of 1 skips straight to listening.
            int yaoKongQiMode = deviceManager.checkDevice(DevMode.diy);
            if (yaoKongQiMode != 1) {
                if (progressDialog == null) {
                    progressDialog = new LoadingDialog(this);
                    progressDialog.setMessage(R.string.DiyStepTwoActivity_go_in_diy_mode);
                }
                progressDialog.show();
                // With no connected device, -8 is posted; with a device that cannot learn, -1 is
                // posted with arg1 -2; otherwise DiyStartRunnable runs on the single learning
                // thread.
                if (DeviceManager.getInstance().getCurrentDevice() == null || !DeviceManager.getInstance().getCurrentDevice().isConnected()) {
                    Logger.info("ExactMatchRemoteActivity", "setDiyMode.............无连接设备 ");
                    Message msg = new Message();
                    msg.what = -8;
                    messageHandler.sendMessage(msg);
                } else if (!DeviceManager.getInstance().getCurrentDevice().supportLearning()) {
                    Logger.error("ExactMatchRemoteActivity", "setDiyMode.............设备 -> " + DeviceManager.getInstance().getDeviceType() + " 不支持DIY");
                    Message msg = new Message();
                    msg.what = -1;
                    msg.arg1 = -2;
                    messageHandler.sendMessage(msg);
                } else {
                    Logger.verbose("ExactMatchRemoteActivity", "setDiyMode.............设备 -> " + DeviceManager.getInstance().getDeviceType() + " 支持DIY");
                    if (diyExecutor == null) {
                        diyExecutor = Executors.newFixedThreadPool(1);
                    }
                    diyExecutor.execute(new DiyStartRunnable(ExactMatchRemoteActivity.this));
                }
            } else {
                //通知外设接收app接收红外数据成功...
                Logger.verbose("ExactMatchRemoteActivity", "通知外设接收app接收红外数据成功...");
                // A fresh message id is used for command 4, and the command is sent before any
                // listening starts.
                DeviceHolder.getInstance().sendCommand(4, app.getMsgId());
                Logger.debug("ExactMatchRemoteActivity", "DIY Step two ...show listeningDialog..");
                Logger.debug("ExactMatchRemoteActivity", "DIY Step two ...startListening() method..");
                if (firstDiy) {
                    firstDiy = false;
                    // The notice dialog appears only for the three device types listed and only
                    // while the application setting allows it; its OK listener receives the
                    // checkbox.
                    if ((deviceManager.getDeviceType() == DeviceType.HTC || deviceManager.getDeviceType() == DeviceType.HTC_MIXED || deviceManager.getDeviceType() == DeviceType.HTC_MIXED2) && IControlApplication.isShowHtcDiyNotice()) {
                        DialogBuilder dialogBuilder = new DialogBuilder(this);
                        View view = getLayoutInflater().inflate(R.layout.layout_htc_diy_notice, null);
                        dialogBuilder.setCustomView(view);
                        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox_htc_diy_notice_enable_showing);
                        dialogBuilder.setPositiveButtonRes(R.string.public_ok, new HtcNoticeClickListener(this, checkBox));
                        dialogBuilder.create().show();
                    } else {
                        startDiyListening();
                    }
                } else {
                    startDiyListening();
                }

            }
        }
        // After a failed attempt, retry returns to waiting for a key and cancel goes back to the
        // test key panel.
        if (state == ShowState.ASSISTFAIL) {
            testKeyLayout.setVisibility(View.GONE);
            assistLayout.setVisibility(View.VISIBLE);
            notFoundLayout.setVisibility(View.VISIBLE);
            infoText.setVisibility(View.GONE);
            assistKeyLayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            confirmButton.setText(R.string.assist_retry);
            cancelButton.setText(R.string.assist_cancel);
            confirmButton.setOnClickListener(new WaitingKeyClickListener(this));
            cancelButton.setOnClickListener(new ShowTestKeyClickListener(this));
        }
    }

    // Tries up to two times to take the device out of its key-waiting (DIY) state.
    void cancelDiyWaiting() {
        boolean cancelled = false;
        // The device is put back into control mode before any cancel attempt.
        DeviceManager.getInstance().setDevModel(DevMode.control, true);
        int attempt = 0;
        // At most two attempts are made: attempt starts at 0, the condition raises it to 1 and
        // loops once more, then stops at 2, so on USB_IXTETRO the worst case is two 200 ms waits.
        do {
            switch (deviceManager.getDeviceType()) {
                case USB_IXTETRO: {
                    DeviceHolder.getInstance().stopWaiting();
                    int sessionId = app.getMsgId();
                    Logger.debug("ExactMatchRemoteActivity", "第 " + attempt + " 次尝试取消设备等待按键状态！");
                    DeviceHolder.getInstance().sendCommand(6, sessionId);
                    // The reply counts only if it is type 6, hardware state 2 and carries the same
                    // message id, so a frame left over from an earlier command is ignored.
                    IControlIRData data = DeviceHolder.getInstance().waitForFrame(200L, sessionId);
                    if (data != null && data.getType() == 6 && data.getHardwareState() == 2 && data.getMsgId() == sessionId) {
                        Logger.warn("ExactMatchRemoteActivity", "第 " + attempt + " 次取消设备等待按键成功！");
                        cancelled = true;
                        // This break leaves the switch, not the loop; the loop stops because
                        // cancelled is now true.
                        break;
                    }
                    Logger.info("ExactMatchRemoteActivity", "第 " + attempt + " 次取消设备等待按键失败！");
                    break;
                }
                // Other device types need only stopWaiting, and they count as cancelled after one
                // pass.
                default:
                    Logger.info("ExactMatchRemoteActivity", "cancel_diy.#####.....执行取消....device = " + deviceManager.getCurrentDevice());
                    DeviceHolder.getInstance().stopWaiting();
                    cancelled = true;
                    break;
            }
        } while (!cancelled && ++attempt < 2);
    }

    /**
     * Returns null for a null list; otherwise returns the ids in list order, skipping null remotes
     * and null ids. For example, [A, null, B with no id, C] gives [A's id, C's id].
     */
    static List<String> getRemoteIds(List<Remote> remotes) {
        List<String> ids;
        if (remotes == null) {
            ids = null;
        } else {
            ids = new ArrayList<String>();
            for (Remote remote : remotes) {
                if (remote != null && remote.getId() != null) {
                    ids.add(remote.getId());
                }
            }
        }
        return ids;
    }

    /**
     * Attaches the matched remote to a scene and leaves the activity. A null id does nothing. The
     * scene comes from the intent; with launch type 1 and no scene, it is looked up by room number
     * and made current. A remote already in the scene only raises a warning and the activity stays
     * open. With no scene at all, AddSceneActivity is opened to create one.
     */
    void finishMatch(String remoteId) {
        if (remoteId == null) {
            return;
        }
        String sceneId = getIntent().getStringExtra("intent_params_scene_id");
        RemoteInfo scene = SceneManager.getInstance().getScene(sceneId);
        int roomNumber = getIntent().getIntExtra("com.ixtetro.icontrol.bundle_data_room_number", -1);
        Logger.error("ExactMatchRemoteActivity", "finishMatch..............TCL_FP.....room_number = " + roomNumber);
        if (UserManager.getInstance().getLaunchType() == 1 && scene == null) {
            scene = TclFpManager.getSceneByRoom(roomNumber);
            if (scene != null && scene.getId() != null) {
                IControlApplication.getInstance();
                IControlApplication.setCurrentSceneId(scene.getId());
            }
        }
        if (scene != null) {
            Logger.warn("ExactMatchRemoteActivity", "connect the scene and the controller..");
            boolean alreadyIncluded = false;
            for (Remote sceneRemote : scene.getRemotes()) {
                if (sceneRemote.getId().equals(remoteId)) {
                    alreadyIncluded = true;
                    break;
                }
            }
            if (alreadyIncluded) {
                DialogBuilder dialogBuilder = new DialogBuilder(this);
                dialogBuilder.setIcon(android.R.drawable.stat_sys_warning);
                dialogBuilder.setTitleRes(R.string.public_dialog_tittle_notice);
                dialogBuilder.setMessage(getString(R.string.SearcheControllers_notice_already_include_ctr_one)
                        + scene.getName() + " "
                        + getString(R.string.SearcheControllers_notice_already_include_ctr_two));
                dialogBuilder.setNegativeButtonRes(confirmText, new DismissDialogClickListener(this));
                dialogBuilder.create().show();
                return;
            }
            Remote remote = dataManager.getRemote(remoteId);
            // For launch type 1, the remote is pushed to a room when a room number was passed and
            // pushed without one otherwise; the launch type is then reset to 0 so later matches
            // take the normal path.
            if (UserManager.getInstance().getLaunchType() == 1) {
                if (roomNumber != -1) {
                    TclFpManager.getInstance(getApplicationContext()).pushRemoteToRoom(remote, roomNumber);
                } else {
                    TclFpManager.getInstance(getApplicationContext()).pushRemote(remote);
                }
                UserManager.getInstance().setLaunchType(0);
                Toast.makeText(getApplicationContext(), R.string.tcl_push_txt_syn_remote, Toast.LENGTH_SHORT).show();
            }
            dataManager.saveRemote(remote);
            dataManager.updateRemote(remote);
            Logger.info("ExactMatchRemoteActivity", "realCtr.getCtrModel().isMultiModel()=" + remote.getModel().isMultiModel());
            Logger.verbose("ExactMatchRemoteActivity", "finishMatch...........Device = " + DeviceInfo.getModel());
            // The style depends only on the device model string: black when it contains the token
            // checked, white otherwise.
            if (DeviceInfo.getModel().contains("X6")) {
                remote.setStyle(RemoteStyle.black.getValue());
            } else {
                remote.setStyle(RemoteStyle.white.getValue());
            }
            // The remote is added both through dataManager and to the in-memory scene list.
            dataManager.addRemoteToScene(scene, remote);
            scene.getRemotes().add(remote);
            IControlApplication.setCurrentRemoteId(remote.getId());
            IControlApplication.getInstance();
            IControlApplication.setCurrentRemoteCategory(0);
            Intent intent;
            // Next screen, in priority order: room configuration editing, which also receives the
            // remote id; then the standard remote manager; then BaseRemoteActivity with clear-top.
            if (app.getEditingRoomConfig() != null) {
                app.getEditingRoomConfig().setRemote_id(remote.getId());
                intent = new Intent(this, RoomConfigEditActivity_.class);
            } else if (addRemoteForStandard) {
                intent = new Intent(this, StandardRemoteManagerActivity.class);
            } else {
                intent = new Intent(this, BaseRemoteActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            intent.putExtra("intent_param_use_remote_category", 0);
            RemotePageState.setNeedRefresh(false);
            startActivity(intent);
            // The brand and machine selection screens are finished through their static instances,
            // and those references are cleared.
            if (BrandSelectActivity.instance != null) {
                BrandSelectActivity.instance.finish();
                BrandSelectActivity.instance = null;
            }
            if (MachineTypeSelectActivity.instance != null) {
                MachineTypeSelectActivity.instance.finish();
                MachineTypeSelectActivity.instance = null;
            }
            // Only air conditioner remotes are registered with SceneManager.
            if (remote.getMachine().getMachineType() == RemoteType.air_conditioner) {
                SceneManager.getInstance().registerAirRemote(remote);
            }
            // Scenes are reloaded before switching, so switchToScene sees the added remote.
            IControlApplication.loadScenes();
            switchToScene(scene.getId());
            finish();
        } else {
            Logger.warn("ExactMatchRemoteActivity", "go to create a new scene ...");
            Intent intent = new Intent(this, AddSceneActivity.class);
            intent.putExtra("intent_params_selected_remote_id", remoteId);
            // Without a scene, the new scene screen receives the remote id and a white skin.
            intent.putExtra("intent_params_selected_remote_skin", RemoteStyle.white.getValue());
            startActivity(intent);
            finish();
        }
        finish();
    }

    @Click
    public final void onYesClick() {
        if (ConnectivityUtil.isFastClick()) {
            Logger.info("ExactMatchRemoteActivity", "BtnYesOnclickListener...........快速点击，不处理");
            return;
        }
        // A yes changes the ok marks and the next key type, so a new page is always requested
        // afterwards.
        addOkKey(currentKey);
        requestMatchPage();
    }

    @Click
    public final void onNoClick() {
        if (ConnectivityUtil.isFastClick()) {
            Logger.info("ExactMatchRemoteActivity", "BtnNoOnclickListener...........快速点击，不处理");
            return;
        }
        // goNextKey runs first, so curMatchedIndex is already advanced when the remaining count
        // below is computed.
        goNextKey(currentKey);
        boolean needLoadMore = false;
        Logger.warn("ExactMatchRemoteActivity", "needLoadMore.............." + (matchingRemotes == null ? "NULL" : "mMatchingRemotes.size() = " + matchingRemotes.size() + ",mPageInfo.getRemote_source() = " + pageInfo.getRemote_source() + ",mMatchingRemotes.size()-curMatchedIndex = " + (matchingRemotes.size() - curMatchedIndex)));
        // More is loaded when the list exists, its size is a multiple of the page size or the
        // source is not 2, and fewer than 5 candidates remain. With a page size of 10, 20
        // candidates and index 16, 20 - 16 = 4, so a load starts.
        if (matchingRemotes != null && (matchingRemotes.size() % pageInfo.getPage_size() == 0 || pageInfo.getRemote_source() != 2) && matchingRemotes.size() - curMatchedIndex < 5)
            needLoadMore = true;
        if (needLoadMore) {
            Logger.error("ExactMatchRemoteActivity", "needLoadMore......................需要加载更多测试数据.........");
        } else {
            Logger.verbose("ExactMatchRemoteActivity", "needLoadMore......................不需要加载更多测试数据.........");
        }
        if (needLoadMore) {
            // A clone carries the extra wrong marks, so the main pageInfo keeps only the marks
            // that the user actually gave.
            PageInfo morePageInfo = pageInfo.clone();
            Logger.warn("ExactMatchRemoteActivity", "BtnNoOnclickListener.........morePageInfo = ");
            // The first key of each candidate from the current index to the end is marked wrong in
            // the clone; addWrongKey also posts 3002 for each key that has infrared codes.
            for (int i = curMatchedIndex; i < matchingRemotes.size(); i++) {
                if (curMatchedIndex >= 0) {
                    Remote remote = matchingRemotes.get(i);
                    if (remote != null && remote.getKeys() != null && remote.getKeys().size() > 0) {
                        addWrongKey(morePageInfo, remote.getKeys().get(0));
                    }
                }
            }
            Logger.debug("ExactMatchRemoteActivity", "BtnNoOnclickListener.........morePageInfo = ");
            // true is passed as refreshReceived for this background load, which the callback
            // receives along with the clone.
            loadExactMatchedRemotes(morePageInfo, true);
        }
    }

    /**
     * Records a confirmed key. A key without infrared codes is ignored. A power key also posts
     * 3013 after 500 ms and plays the power animation.
     */
    private void addOkKey(RemoteKey key) {
        if ((key == null) || (key.getInfrareds() == null) || (key.getInfrareds().size() == 0))
            return;
        Logger.warn("ExactMatchRemoteActivity", "addOkKey.............key = ");
        matchedRemoteId = key.getController_id();
        if (key.getKeyType() == KeyType.power) {
            handler.sendMessageDelayed(handler.obtainMessage(3013), 500);
            testKeysFragment.animatePower();
        }
        for (InfraredCode infrared : key.getInfrareds()) {
            // Codes with no key type or with an ir mark of 0 are skipped, and containsOkMark keeps
            // each pair of key type and ir mark once.
            if ((infrared == null) || (infrared.getKeyType() == null) || (infrared.getIr_mark() == 0)) continue;
            Logger.verbose("ExactMatchRemoteActivity", "addOkKey.............infrared.Ir_mark = " + infrared.getIr_mark());
            if (!pageInfo.containsOkMark(infrared.getKeyType().value(), infrared.getIr_mark())) {
                if (pageInfo.getOkMarks() == null) {
                    pageInfo.setOkMarks(new ArrayList<KeyMark>());
                }
                KeyMark mark = new KeyMark();
                mark.setKey_type(infrared.getKeyType().value());
                mark.setIr_mark(infrared.getIr_mark());
                pageInfo.getOkMarks().add(mark);
            }
        }
        // The wrong marks refer to the key type just confirmed, so they are cleared before the
        // next key type is chosen.
        pageInfo.setWrongMarks(null);
        int next_key = dataManager.getNextKey(pageInfo);
        pageInfo.setNext_key(next_key);
        handler.sendMessage(handler.obtainMessage(3002));
    }

    /**
     * Adds a page of candidates and raises the count for the current next key by the number
     * actually added. The count entry must exist; loadExactMatchedRemotes seeds it with 0. For
     * example, a count of 3 and four new remotes, one already known by id, gives 6.
     */
    void addInMatchingRemotes(List<Remote> remotes) {
        Logger.verbose("ExactMatchRemoteActivity", "addInMatchingRemotes................添加到当前待匹配集合中........remotes.size = " + remotes.size());
        if (matchingRemotes != null) {
            if (matchingRemoteMap != null) {
                for (Remote remote : remotes) {
                    if (matchingRemoteMap.get(remote.getId()) == null) {
                        keyTypeCounts.put(pageInfo.getNext_key(), keyTypeCounts.get(pageInfo.getNext_key()).intValue() + 1);
                        matchingRemotes.add(remote);
                        matchingRemoteMap.put(remote.getId(), remote);
                        Logger.verbose("ExactMatchRemoteActivity", "addInMatchingRemotes................添加到当前待匹配集合中...........添加到待测试集合中");
                    } else {
                        Logger.info("ExactMatchRemoteActivity", "addInMatchingRemotes................添加到当前待匹配集合中..........次遥控器已经包含");
                    }
                }
            } else {
                keyTypeCounts.put(pageInfo.getNext_key(), keyTypeCounts.get(pageInfo.getNext_key()).intValue() + remotes.size());
                matchingRemotes.addAll(remotes);
            }
        } else {
            keyTypeCounts.put(pageInfo.getNext_key(), keyTypeCounts.get(pageInfo.getNext_key()).intValue() + remotes.size());
            // The first list is adopted by reference, so later additions go into the caller's
            // list.
            matchingRemotes = remotes;
        }
    }

    /**
     * Marks the key wrong in the main pageInfo; the handler is notified only when the key has
     * infrared codes.
     */
    private void markWrongKey(RemoteKey key) {
        addWrongKey(pageInfo, key);

    }

    // Marks the infrared codes of the remote's power key as wrong, without notifying the handler.
    static void addPowerKeyWrongMarks(PageInfo pageInfo, Remote remote) {
        List<RemoteKey> keys = remote.getKeys();
        if (keys == null || keys.size() == 0)
            return;
        RemoteKey powerKey = null;
        // Only the first power key in the list is used.
        for (RemoteKey key : keys) {
            if (key.getKeyType() == KeyType.power) {
                powerKey = key;
                break;
            }
        }
        if ((powerKey == null) || (powerKey.getInfrareds() == null) || (powerKey.getInfrareds().size() == 0))
            return;
        for (InfraredCode infrared : powerKey.getInfrareds()) {
            if ((infrared == null) || (infrared.getKeyType() == null) || (infrared.getIr_mark() == 0))
                continue;
            Logger.verbose("ExactMatchRemoteActivity", "addWrongKey.............infrared.Ir_mark = " + infrared.getIr_mark());
            if (!pageInfo.containsWrongMark(infrared.getKeyType().value(), infrared.getIr_mark())) {
                if (pageInfo.getWrongMarks() == null) {
                    pageInfo.setWrongMarks(new ArrayList<KeyMark>());
                }
                KeyMark mark = new KeyMark();
                mark.setKey_type(infrared.getKeyType().value());
                mark.setIr_mark(infrared.getIr_mark());
                pageInfo.getWrongMarks().add(mark);
            }
        }
    }

    /**
     * Adds each usable code of the key to the given pageInfo's wrong marks, once per key type and
     * ir mark. Codes with no key type or with mark 0 are skipped. 3002 is posted whenever the key
     * has infrared codes, even when every mark was already present; a key without codes returns
     * before posting.
     */
    private void addWrongKey(PageInfo pageInfo, RemoteKey key) {
        Logger.warn("ExactMatchRemoteActivity", "addWrongKey.............key = ");
        if ((key == null) || (key.getInfrareds() == null) || (key.getInfrareds().size() == 0))
            return;
        for (InfraredCode infrared : key.getInfrareds()) {
            if ((infrared == null) || (infrared.getKeyType() == null) || (infrared.getIr_mark() == 0))
                continue;
            Logger.verbose("ExactMatchRemoteActivity", "addWrongKey.............infrared.Ir_mark = " + infrared.getIr_mark());
            if (!pageInfo.containsWrongMark(infrared.getKeyType().value(), infrared.getIr_mark())) {
                if (pageInfo.getWrongMarks() == null) {
                    pageInfo.setWrongMarks(new ArrayList<KeyMark>());
                }
                KeyMark mark = new KeyMark();
                mark.setKey_type(infrared.getKeyType().value());
                mark.setIr_mark(infrared.getIr_mark());
                pageInfo.getWrongMarks().add(mark);
            }
        }
        handler.sendMessage(handler.obtainMessage(3002));
    }

    // Removes every ok mark, wrong mark and failed key of the given key type.
    void removeMarksOfKeyType(int keyType) {
        if (pageInfo.getOkMarks() != null) {
            // All three lists are walked backwards so that removing index i does not shift entries
            // not yet visited.
            for (int i = pageInfo.getOkMarks().size() - 1; i >= 0; i--) {
                KeyMark mark = pageInfo.getOkMarks().get(i);
                if (mark != null && mark.getKey_type() == keyType) {
                    pageInfo.getOkMarks().remove(i);
                }
            }
        }
        if (pageInfo.getWrongMarks() != null) {
            for (int i = pageInfo.getWrongMarks().size() - 1; i >= 0; i--) {
                KeyMark mark = pageInfo.getWrongMarks().get(i);
                if (mark != null && mark.getKey_type() == keyType) {
                    pageInfo.getWrongMarks().remove(i);
                }
            }
        }
        if (pageInfo.getFailedKeys() != null) {
            for (int i = pageInfo.getFailedKeys().size() - 1; i >= 0; i--) {
                Integer failedKey = pageInfo.getFailedKeys().get(i);
                if (failedKey != null && failedKey.intValue() == keyType) {
                    // remove with an int argument takes the index overload, so the entry at
                    // position i is removed, not an Integer of equal value.
                    pageInfo.getFailedKeys().remove(i);
                }
            }
        }
    }

    /**
     * Marks the shown key wrong and moves to the next usable candidate. The learning prompt takes
     * over when auto matching is on, the sixth candidate (index 5) has just failed, no ok mark
     * exists and the device can learn. A candidate whose first key has no infrared codes is
     * skipped by calling this method again with null, which adds no marks. Past the last
     * candidate, a new page is requested.
     */
    void goNextKey(RemoteKey key) {
        Logger.warn("ExactMatchRemoteActivity", "goNextKey.................................key = " + key);
        markWrongKey(key);
        if (autoMatching && curMatchedIndex == 5 && (pageInfo.getOkMarks() == null || pageInfo.getOkMarks().size() == 0) && DeviceManager.getInstance().isLearningSupported()) {
            showState(ShowState.SHOWIFNEEDASSIST);
        } else if (curMatchedIndex < matchingRemotes.size() - 1) {
            Logger.warn("ExactMatchRemoteActivity", "goNextKey.................................1");
            curMatchedIndex++;
            Remote remote = matchingRemotes.get(curMatchedIndex);
            if (remote != null && remote.getKeys() != null && remote.getKeys().size() > 0) {
                Logger.warn("ExactMatchRemoteActivity", "goNextKey.................................2");
                RemoteKey newKey = remote.getKeys().get(0);
                if (newKey != null && newKey.getInfrareds() != null && newKey.getInfrareds().size() > 0) {
                    Logger.warn("ExactMatchRemoteActivity", "goNextKey.................................3");
                    refreshTest(remote, newKey);
                } else {
                    Logger.warn("ExactMatchRemoteActivity", "goNextKey.................................4");
                    goNextKey(null);
                }
            } else {
                Logger.warn("ExactMatchRemoteActivity", "goNextKey.................................5");
                goNextKey(null);
            }
            // Runs after any recursive skip, so the title shows the final index.
            showTitle();
        } else {
            Logger.warn("ExactMatchRemoteActivity", "goNextKey.................................6");
            // An open match dialog is dismissed before the loading dialog appears.
            if (matchDialog != null && matchDialog.isShowing())
                matchDialog.dismiss();
            requestMatchPage();
        }
    }

    /**
     * Settles the match. With at least one ok mark, the remote from the last confirmed key is
     * used: the local copy if dataManager has it, which posts 1100, or a download otherwise.
     * Without ok marks, the user is asked to enable a network if none is available; if one is, the
     * failure screen opens.
     */
    void endExactMatch() {
        Logger.warn("ExactMatchRemoteActivity", "endExactMatch...................结算匹配，判断是否可以下载遥控器以完成匹配.....mPageInfo = ");
        if (pageInfo.getOkMarks() != null && pageInfo.getOkMarks().size() > 0) {
            Logger.verbose("ExactMatchRemoteActivity", "endExactMatch...................结算匹配.........可以下载遥控器");
            disableConfirmButtons();
            Logger.warn("ExactMatchRemoteActivity", "loadMatchedRemote............");
            // With no confirmed remote id, only the buttons are disabled and nothing is loaded.
            if (matchedRemoteId != null) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                Logger.error("ExactMatchRemoteActivity", "loadMatchedRemote............matched_remote_id = " + matchedRemoteId);
                Message msg = new Message();
                if (dataManager.containsRemote(matchedRemoteId)) {
                    Logger.warn("ExactMatchRemoteActivity", "loadMatchedRemote...........本地库包含此遥控器.");
                    msg.what = 1100;
                    handler.sendMessage(msg);
                } else {
                    NetworkInitializer client = NetworkInitializer.getInstance(getApplicationContext());
                    Logger.warn("ExactMatchRemoteActivity", "loadMatchedRemote............发起请求...........");
                    AccountEntity user = UserManager.getInstance().getUser();
                    // The download uses the signed-in user's id, or an empty string when there is
                    // no user.
                    client.downloadRemote(matchedRemoteId, user == null ? "" : user.getId(), new ExactMatchDownloadCallback(this));
                }
            }
        } else {
            Logger.error("ExactMatchRemoteActivity", "endExactMatch...................结算匹配.........不能下载遥控器");
            disableConfirmButtons();
            if (!NetworkUtil.isNetworkAvailable()) {
                DialogBuilder dialogBuilder = new DialogBuilder(this);
                dialogBuilder.setTitleRes(R.string.public_dialog_tittle_notice);
                View view = getLayoutInflater().inflate(R.layout.dialog_match_remotes_open_net, null);
                ToggleButton wifiToggle = (ToggleButton) view.findViewById(R.id.togglebtn_open_net_wifi);
                ToggleButton gsmToggle = (ToggleButton) view.findViewById(R.id.togglebtn_open_net_gsm);
                View wifiRow = view.findViewById(R.id.rlayout_open_net_wifi);
                View gsmRow = view.findViewById(R.id.rlayout_open_net_gsm);
                wifiRow.setOnClickListener(new WifiRowClickListener(this, wifiToggle));
                gsmRow.setOnClickListener(new GsmRowClickListener(this, gsmToggle));
                wifiToggle.setOnCheckedChangeListener(new WifiToggleListener(this, view, wifiToggle));
                gsmToggle.setOnCheckedChangeListener(new GsmToggleListener(this, view, gsmToggle));
                dialogBuilder.setCustomView(view);
                dialogBuilder.setPositiveButtonRes(R.string.exact_match_notice_no_net_dialog_close, new NoNetDialogCloseListener(this));
                netDialog = dialogBuilder.create();
                // The dialog can be closed only through its own close button, not by back or by an
                // outside touch.
                netDialog.setCancelable(false);
                netDialog.setCanceledOnTouchOutside(false);
                netDialog.show();
            } else {
                Intent intent = new Intent(this, ExactMatchFailedActivity_.class);
                // The failure screen receives the same machine type, brand JSON and scene id
                // extras, so it can restart matching from the same point.
                intent.putExtra("intent_params_machine_type", getIntent().getIntExtra("intent_params_machine_type", 1));
                intent.putExtra("intent_params_brand_json", getIntent().getStringExtra("intent_params_brand_json"));
                intent.putExtra("intent_params_scene_id", getIntent().getStringExtra("intent_params_scene_id"));
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Only the index is reset; marks, candidates and counts are kept.
     */
    void resetMatching() {
        Logger.warn("ExactMatchRemoteActivity", "resetMatching..................重置匹配状态");
        curMatchedIndex = -1;
    }

    final void showHeaderTitle() {
        if ((DeviceManager.getInstance()).isDevConnected()) {
            DeviceType deviceType = DeviceManager.getInstance().getDeviceType();
            // A connected IR socket outlet with a known plug shows the plug's name; any other
            // device shows its type name.
            if (deviceType == DeviceType.TQ_IR_SOCKET_OUTLET && WifiPlugOperatorImpl.wifiPlugState.getWifiPlug() != null) {
                String text = getResources().getString(R.string.standard_now_drive) + WifiPlugOperatorImpl.wifiPlugState.getWifiPlug().getName();
                nowDriveView.setText(text);
            } else {
                String text = getResources().getString(R.string.standard_now_drive) + DeviceChecker.getDeviceName(deviceType);
                nowDriveView.setText(text);
            }
        } else {
            nowDriveView.setText(R.string.standard_no_drive);
        }
        Logger.warn("ExactMatchRemoteActivity", "showHeaderTitle.....................############################..................");

        // Without a device, the title becomes a red warning and the help button is shown in place
        // of the match progress.
        if (deviceManager.isDevConnected()) {
            titleView.setTextColor(Color.WHITE);
            helpButton.setVisibility(View.GONE);
            showTitle();
        } else {
            titleView.setTextColor(getResources().getColor(R.color.dark_red));
            titleView.setText(R.string.remote_using_no_device_notice);
            helpButton.setVisibility(View.VISIBLE);
            helpButton.setOnClickListener(new NoDeviceNoticeClickListener2(this));
        }
    }

    /**
     * Reserved brand numbers or a missing brand give the machine type name alone. Chinese joins
     * brand and type without a space, and other languages add one: brand Foo and type TV give
     * "FooTV" and "Foo TV".
     */
    private String getBrandTitle() {
        String title = KeyNameUtil.getMachineTypeName(RemoteType.fromValue(pageInfo.getMachineType()));
        Language language = Language.getCurrent();
        if (brandInfo == null || brandInfo.getBrand_number() == null || brandInfo.getBrand_number().equals("ffffffffffffffffffffffffffffffff") || brandInfo.getBrand_number().equals("00000000000000000000000000000000"))
            return title;
        switch (language) {
            case SIMPLIFIED_CHINESE:
            case TRADITIONAL_CHINESE:
                title = brandInfo.getLocalBrand(Language.getCurrent()) + KeyNameUtil.getMachineTypeName(RemoteType.fromValue(pageInfo.getMachineType()));
                break;
            default:
                title = brandInfo.getLocalBrand(Language.getCurrent()) + " " + KeyNameUtil.getMachineTypeName(RemoteType.fromValue(pageInfo.getMachineType()));
        }
        return title;
    }

    /**
     * Both answers stay disabled while a test key is loaded or a result is settled, so a stale key
     * cannot be confirmed.
     */
    final void disableConfirmButtons() {
        yesButton.setEnabled(false);
        noButton.setEnabled(false);
    }

    void enableConfirmButtons() {
        yesButton.setEnabled(true);
        noButton.setEnabled(true);
    }

    // Records the current test key type as failed and moves on to the next key type.
    void markCurrentKeyFailed() {
        // The key type being tested is recorded as failed so that getNextKey moves past it.
        int next_key = pageInfo.getNext_key();
        if (pageInfo.getFailedKeys() == null) {
            pageInfo.setFailedKeys(new ArrayList<Integer>());
        }
        // Wrong marks belong to the failed key type and are cleared before the next one is chosen.
        if (pageInfo.getWrongMarks() != null) {
            pageInfo.setWrongMarks(null);
        }
        pageInfo.getFailedKeys().add(Integer.valueOf(next_key));
        int new_next_key = dataManager.getNextKey(pageInfo);
        pageInfo.setNext_key(new_next_key);
        handler.sendMessage(handler.obtainMessage(3002));
    }

    /**
     * Creates the loading dialog the first time, shows it if hidden, and queries with the main
     * pageInfo.
     */
    final void requestMatchPage() {
        {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(ExactMatchRemoteActivity.this);
                loadingDialog.setMessage(R.string.public_loading);
            }
            if (!loadingDialog.isShowing())
                loadingDialog.show();
        }

        loadExactMatchedRemotes(pageInfo, false);
    }

    /**
     * The parameter shadows the field, so onNoClick's clone is updated and sent here while the
     * main pageInfo stays unchanged. A next key of -1 posts 3001 and sends no request. Otherwise
     * the count for the next key is seeded before the callback can increment it.
     */
    private void loadExactMatchedRemotes(PageInfo pageInfo, final boolean refreshReceived) {

        if (pageInfo.getNext_key() == -1) {
            handler.sendMessage(handler.obtainMessage(3001));
            Logger.info("ExactMatchRemoteActivity", "doLoadExactMatchedRemotes................Next_key()==-1.......MSG_ALL_TEST_KEYTYPE_OVER");
        } else {
            if (currentRemote != null) {
                pageInfo.setRemote_source(currentRemote.getSource());
            }

            if (keyTypeCounts.get(pageInfo.getNext_key()) == null) {
                keyTypeCounts.put(pageInfo.getNext_key(), 0);
            }
            Logger.info("ExactMatchRemoteActivity", "doLoadExactMatchedRemotes............精准匹配参数..........pageInfo = ");
            NetworkInitializer.getInstance(getApplicationContext()).requestMatchRemotes(pageInfo, new MatchPageCallback(this, pageInfo, refreshReceived));
        }

    }


    /**
     * Stores the candidate and its key together, so the yes and no handlers and the source update
     * act on the same remote. The buttons are left disabled; enableConfirmButtons must turn them
     * on again.
     */
    private void refreshTest(Remote remote, RemoteKey key) {
        Logger.warn("ExactMatchRemoteActivity", "refrashTest..........key=" + key);
        this.currentKey = key;
        currentRemote = remote;
        testKeysFragment.showTestKey(currentRemote, currentKey, handler);
        disableConfirmButtons();
    }

    @Override
    public final void onReconnecting() {
        // The same dialog object as the learning-mode switch is reused with the reconnect message.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.setMessage(R.string.recontect_bt);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public final void onConnectResult(boolean success) {
        // The dialog is dismissed only while the activity is alive.
        if ((progressDialog != null) && progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
        if (success) {
            Toast.makeText(this, R.string.standard_remote_contect_ok, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.standard_remote_contect_error, Toast.LENGTH_SHORT).show();
            DialogBuilder dialogBuilder = new DialogBuilder(this);
            dialogBuilder.setTitleRes(R.string.public_dialog_tittle_notice);
            dialogBuilder.setMessageRes(R.string.recontect_bt_error_info);
            // On failure, cancel only closes the dialog, while confirm closes it and stops the
            // device.
            dialogBuilder.setNegativeButtonRes(cancelText, new DismissDialogClickListener(this));
            dialogBuilder.setPositiveButtonRes(confirmText, new DismissAndStopDeviceListener(this));
            dialogBuilder.create().show();
        }
    }

    /**
     * One listening task object is reused, and the single-thread executor runs repeated starts one
     * after another.
     */
    public final void startDiyListening() {
        if (diyExecutor == null)
            diyExecutor = Executors.newFixedThreadPool(1);
        if (diyTask == null)
            diyTask = new DiyListenTask(this, (byte) 0);
        if (diyExecutor != null)
            diyExecutor.execute(diyTask);
        diyRunning = true;

    }

    /**
     * The finish task runs on its own executor, separate from the one that holds the listening
     * task.
     */
    public final void startFinishTask() {
        diyRunning = false;
        if (cancelExecutor == null) {
            cancelExecutor = Executors.newFixedThreadPool(1);
        }
        cancelExecutor.execute(new FinishTaskRunnable(ExactMatchRemoteActivity.this));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initViews();
        // Created after initViews and before requestMatchPage, which seeds counts in this map.
        keyTypeCounts = new HashMap<Integer, Integer>();
        // A device check result other than 1 switches the device to control mode.
        int yaoKongQiMode = deviceManager.checkDevice(DevMode.control);
        if (yaoKongQiMode != 1) {
            deviceManager.setDevModel(DevMode.control, false);
        }
        boolean connected = deviceManager.isDevConnected();
        if (!connected) {
            Message msg = new Message();
            msg.what = 105;
            // This branch runs only when not connected, so arg1 is always 0 here.
            msg.arg1 = (connected == false) ? 0 : 1;
            if (!isDestroyed()) {
                handler.sendMessage(msg);
            }
        } else {
            // The first page is requested only when a device is connected.
            requestMatchPage();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            int orientation = getResources().getConfiguration().orientation;
        }
    }

}
