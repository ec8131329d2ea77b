/*
 * Builds the launch splash screen and then picks the first screen to open. onCreate parses the
 * launch extras, stores the real screen size and diagonal in ScreenAdapter, and initializes the
 * application. It then shows a splash image: a downloaded ad for the IXTETRO build, otherwise a
 * local or brand-specific picture. It also registers a data-moving broadcast receiver and notes
 * whether an OPPO upgrade is possible. checkLaunchTarget opens the provider-select or remote-guide
 * screen, or calls startLoad, which sends MSG_GOTO_AUTO_MATCH or MSG_GOTO_MAIN to the
 * WelcomeHandler or starts the OPPO upgrade check. Both methods rely on handler and
 * oppoUpgradable, which onCreate sets.
 */
package com.ixtetro.icontrol;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.example.autoscrollviewpager.ImagePreloader;
import com.elnotra.app.IControlApplication;
import com.elnotra.app.LaunchParamParser;
import com.elnotra.dev.DeviceManager;
import com.elnotra.entity.Vendor;
import com.elnotra.tv.TvChannelRepository;
import com.elnotra.upgrade.OppoUpgradeHelper;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.SceneManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.UserManager;
import com.elnotra.util.BitmapHelper;
import com.lidroid.xutils.BitmapUtils;
import com.ixtetro.icontrol.data.RemoteRepository;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.AdMessage;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.net.MessageClient;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;

/**
 * 欢迎界面类
 */
public class WelcomeActivity extends Activity {

    /**
     * Shows the bitmap from BitmapHelper first, then either a brand drawable or the downloaded ad
     * image.
     */
    private ImageView imgWelcome;

    /**
     * Hidden only when a valid ad is shown on the IXTETRO build.
     */
    private ImageView imgAppName;

    /**
     * Hidden only when the ad data is invalid, so the brand picture fills the screen.
     */
    private View logoLayout;

    /**
     * Set in onDestroy; isDestroyed reads it on SDK 16 and older.
     */
    protected boolean destroyed = false;

    /**
     * Set to true in onCreate and never reset in this class.
     */
    public static boolean started = false;

    /**
     * Registered in onCreate and unregistered, then nulled, in onDestroy.
     */
    private DataMovingReceiver dataMovingReceiver = null;
    TextView txtUpdatingNote;
    Handler handler;

    /**
     * True only for the OPPO build when OppoUpgradeHelper.canUpgrade allows it. startLoad then
     * starts the upgrade check instead of posting MSG_GOTO_MAIN.
     */
    boolean oppoUpgradable;

    /**
     * Codes for messages to the WelcomeHandler. checkLaunchTarget posts MSG_RETRY_LAUNCH, and
     * startLoad posts MSG_GOTO_AUTO_MATCH and MSG_GOTO_MAIN.
     */
    static int MSG_INIT = 1;
    static int MSG_TIMEOUT = 122;
    static int MSG_GOTO_MAIN = 1222;
    static int MSG_GOTO_AUTO_MATCH = 1223;
    static int MSG_UPDATING = 1224;
    static int MSG_RETRY_LAUNCH = 1225;
    public static int REQUEST_CODE = 201;

    ImagePreloader imagePreloader;

    public WelcomeActivity() {
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle bdl) {

        // getExtras returns null when the intent has no extras, and this null goes to the parser
        // unchanged.
        Bundle extras = getIntent().getExtras();
        LaunchParamParser.parse(extras);

        // 计算屏幕尺寸(对角线的长度)
        DisplayMetrics dm = new DisplayMetrics();

        // getRealMetrics gives the full display size, including the system bars. It needs API 17,
        // which is what the NewApi suppression covers.
        this.getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        // Each side in inches is its pixel count divided by that axis's dpi, and the diagonal
        // follows Pythagoras. Example: 1080x1920 at 480 dpi gives 2.25 and 4.0 inches, sqrt(5.0625
        // + 16) ≈ 4.59.
        float __dpi_sqrt = (float) Math.sqrt(Math.pow(dm.widthPixels / dm.xdpi, 2) + Math.pow(dm.heightPixels / dm.ydpi, 2));
        ScreenAdapter.getInstance(IControlApplication.getAppContext()).setScreenInches(__dpi_sqrt);

        // The resolution is stored both in the static field and on the singleton instance.
        ScreenAdapter.setLocalResolution(dm.widthPixels, dm.heightPixels);
        ScreenAdapter.getInstance(IControlApplication.getAppContext()).setScreenResolution(dm.widthPixels, dm.heightPixels);

        ((IControlApplication) getApplication()).initialize();

        // Start timestamp; the verbose logs below print elapsed milliseconds since it.
        Date dt = new Date();
        Logger.verbose("WelcomeActivity", "WelcomeActivity..#######....onCreate.......开始......1....usedTine = " + (new Date().getTime() - dt.getTime()));

        // The application is initialized and the screen metrics are stored before super.onCreate
        // runs.
        super.onCreate(bdl);

        Logger.verbose("WelcomeActivity", "WelcomeActivity...#######....onCreate...super.onCreate.....2....usedTine = " + (new Date().getTime() - dt.getTime()));

        // Created before any code that posts messages, since checkLaunchTarget and startLoad send
        // through it.
        handler = new WelcomeHandler(this);

        imagePreloader = ImagePreloader.getInstance(getApplicationContext());
        DeviceManager deviceManager = DeviceManager.getInstance();
        deviceManager.sendCheckDevsRequest(WelcomeActivity.class);

        UserManager cu = UserManager.getInstance();

        // Umeng online config and the auto-location switch-off run only when the user is online.
        if (cu.isOnline()) {
            // 友盟自动更新等初始化
            MobclickAgent.updateOnlineConfig(this);
            MobclickAgent.setAutoLocation(false);
        }

        Logger.verbose("WelcomeActivity", "WelcomeActivity..#####....onCreate....MobclickAgent...3....usedTine = " + (new Date().getTime() - dt.getTime()));

        started = true;

        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_activity_welcome);

        txtUpdatingNote = (TextView) findViewById(R.id.txtView_welcome_updating_note);
        imgWelcome = (ImageView) findViewById(R.id.imgview_welcome);
        imgAppName = (ImageView) findViewById(R.id.imgview_welcome_app_name);

        logoLayout = findViewById(R.id.rlayout_welcome_logo);

        cu = UserManager.getInstance();
        AdMessage msg = cu.getWelcomeAdMessage();
        // The local bitmap is shown at once, so the screen is not empty while an ad image
        // downloads.
        Bitmap welimg = BitmapHelper.loadWelcomeBackground(getApplicationContext());

        imgWelcome.setImageBitmap(welimg);

        Logger.debug("WelcomeActivity", "initWelcomeImg.....##########>........msg = ");

        // An ad counts as valid only with a non-null message, a non-null id, and at least one
        // non-empty image URL. Example: id "7", img_url "", img_url_en "x" is valid.
        if (msg != null &&
                msg.getId() != null &&
                // 如果返回的广告数据中没有中文图片或英文图片则展示默认欢迎界面
                ((msg.getImg_url() != null && !msg.getImg_url().equals("")) ||
                        (msg.getImg_url_en() != null && !msg.getImg_url_en().equals("")))) {

            // Only the IXTETRO build shows the ad. For other app types a valid ad leaves the local
            // bitmap and the logo in place.
            if (IControlApplication.appBrand == Vendor.IXTETRO) {
                Logger.info("WelcomeActivity", "initWelcomeImg....展示广告....#########....msg.img = " + msg.getImg_url());
                imgAppName.setVisibility(View.GONE);
                imgWelcome.setScaleType(ScaleType.CENTER_CROP);
                // The Chinese URL is the default. The English URL replaces it when the Chinese one
                // is empty, or when the UI language is neither Chinese variant and an English URL
                // exists. Example: English UI with both URLs set picks img_url_en, and a Chinese
                // UI with an empty img_url also falls back to it. The outer check ensures at least
                // one URL is non-empty.
                Language adLang = Language.getCurrent();
                String adUrl = msg.getImg_url();
                if (adUrl == null || adUrl.equals("") || (adLang != Language.SIMPLIFIED_CHINESE
                        && adLang != Language.TRADITIONAL_CHINESE
                        && msg.getImg_url_en() != null && !msg.getImg_url_en().equals(""))) {
                    adUrl = msg.getImg_url_en();
                }
                // BitmapUtils loads the URL asynchronously into imgWelcome and reports to
                // WelcomeImageCallback, while the local bitmap stays visible meanwhile.
                new BitmapUtils(getApplicationContext()).display(imgWelcome, adUrl, new WelcomeImageCallback(this));
            }

        } else {
            Logger.error("WelcomeActivity", "initWelcomeImg.....##########>........广告数据无效，展示默认欢迎界面");

            // With no valid ad, CW, FITPRO and ZTE swap in their own drawable. IXTETRO and any
            // other brand keep the bitmap already set above.
            logoLayout.setVisibility(View.GONE);

            switch (IControlApplication.appBrand) {
                case CW:
                    imgWelcome.setImageResource(R.drawable.img_welcome_cw);
                    break;
                case FITPRO:
                    imgWelcome.setImageResource(R.drawable.welcome_img_fitpro);
                    break;
                case ZTE:
                    imgWelcome.setImageResource(R.drawable.welcome_img_assistant);
                    break;
                case IXTETRO:
                    break;
                default:

                    break;

            }

        }

        cu = UserManager.getInstance();

        // The ad list is refreshed or preloaded only for the online IXTETRO build, so a later
        // launch can show it.
        if (cu.isOnline() && IControlApplication.appBrand == Vendor.IXTETRO) {
            // Runs after the splash image is chosen, so refreshed ads only affect later launches.
            loadAdMessages();
        }

        // post queues the runnable on the UI thread, so it runs after onCreate returns.
        imgWelcome.post(new LayoutReadyRunnable(this));

        Logger.verbose("WelcomeActivity", "WelcomeActivity.#####....onCreate....setContentView...4....usedTine = " + (new Date().getTime() - dt.getTime()));

        // Resets the ad popup flag on every launch.
        UserManager.getInstance().popupAds = false;
        Logger.verbose("WelcomeActivity", "WelcomeActivity..####....onCreate....VariableManager.setPopupAds...5....usedTine = " + (new Date().getTime() - dt.getTime()));
        Logger.verbose("WelcomeActivity", "WelcomeActivity.#####....onCreate..initViews..6....usedTine = " + (new Date().getTime() - dt.getTime()));

        Logger.debug("WelcomeActivity", "********************初始化数据库升级广播接收................................");

        // Listens for the data-moving broadcast for as long as this activity lives; onDestroy
        // removes it.
        dataMovingReceiver = new DataMovingReceiver(this);
        IntentFilter itfilter = new IntentFilter();
        itfilter
                .addAction("action_intent_moving_data_for_update");
        registerReceiver(dataMovingReceiver, itfilter);
        Logger.verbose("WelcomeActivity", "WelcomeActivity.####....onCreate...Broadcast...7....usedTine = " + (new Date().getTime() - dt.getTime()));

        // Evaluated in onCreate, so later calls to startLoad see the final value.
        if (IControlApplication.appBrand == Vendor.OPPO && OppoUpgradeHelper.canUpgrade(getApplicationContext())) {
            Logger.info("WelcomeActivity", "WelcomeActivity.####....onCreate......可进行Oppo升级");
            oppoUpgradable = true;
        }

        Logger.verbose("WelcomeActivity", "WelcomeActivity.######....onCreate...mHandler...9....usedTine = " + (new Date().getTime() - dt.getTime()));

        ScreenAdapter screenUtils = ScreenAdapter.getInstance(getApplicationContext());
        // Copies the standard width into the application-wide static for other screens.
        IControlApplication.standardWidth = screenUtils.getStandardWidth();

        Logger.info("WelcomeActivity", "TimerTask -----start");
        // Launch start time in milliseconds since the epoch.
        startTime = new Date().getTime();
        Logger.verbose("WelcomeActivity", "WelcomeActivity..#####....onCreate.standWidth..10....usedTine = " + (new Date().getTime() - dt.getTime()));
        Logger.verbose("WelcomeActivity", "WelcomeActivity..#####....onCreate......new Thread.......11....usedTine = " + (new Date().getTime() - dt.getTime()));

    }

    /**
     * Any returning activity finishes the splash, whatever the request or result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.verbose("WelcomeActivity", "WelcomeActivity..#####....onActivityResult");
        this.finish();
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
     * and that exception is ignored. Nulling the field prevents a second attempt.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;

        if (dataMovingReceiver != null) {

            try {
                unregisterReceiver(dataMovingReceiver);
            } catch (IllegalArgumentException e) {

            }
            dataMovingReceiver = null;
        }

    }

    /**
     * No extra work on pause.
     */
    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Marks that the activity reached the resumed state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        Logger.verbose("WelcomeActivity", "onResume......................this = " + this);

    }

    /**
     * Becomes true in onResume and is never set back to false here.
     */
    private boolean resumed = false;

    /**
     * A new LoadMonitorRunnable thread starts on every onStart, so stopping and restarting the
     * activity starts another one.
     */
    @Override
    protected void onStart() {
        super.onStart();

        new Thread(new LoadMonitorRunnable(this)).start();

        Logger.debug("WelcomeActivity", "onStart......................this = " + this);

    }

    long startTime;

    /**
     * 根据启动参数和已有数据决定要跳转的页面，并启动后台加载线程
     */
    void checkLaunchTarget() {
        // Provider selection is forced only when the launch extra names StbProviderSelectActivity
        // and no provider has been chosen yet.
        boolean selectStbProvider = false;
        if ("com.ixtetro.icontrol.StbProviderSelectActivity".equals(getIntent().getStringExtra("intent_params_goto_activity"))) {
            // The returned instance is discarded, and the check itself is a static call.
            UserManager.getInstance();
            selectStbProvider = !UserManager.isStbProviderSelected();
        }
        if (selectStbProvider) {
            Intent intent = new Intent(this, StbProviderSelectActivity.class);
            // Passes the current scene id to the provider picker.
            intent.putExtra("intent_params_scene_id", SceneManager.getInstance().getCurrentScene().getId());
            startActivity(intent);
            finish();
            // Called after finish: the new screen gets no enter animation and the splash leaves
            // with the fade-and-zoom-out animation.
            overridePendingTransition(0, R.anim.anim_fade_and_zoom_out);
        } else {
            UserManager.getInstance();
            // Cached wifi plugs with no default remote set the wifi-plug flag and then fall
            // through to startLoad. No default remote and no cached plugs open the remote guide
            // instead.
            if (UserManager.needRemoteGuide()) {
                if (WifiPlugOperatorImpl.getInstance(getApplicationContext()).hasCachedWifiPlugs()
                        && RemoteRepository.getDefaultRemote() == null) {
                    RemoteActivityMenuFragment.saveWifiPlugShowing(true);
                } else if (RemoteRepository.getDefaultRemote() == null) {
                    // Until the scenes are loaded, the check is reposted every 200 ms. Returning
                    // here also skips startLoad and the data thread below, so they run only on a
                    // later pass.
                    if (!SceneManager.getInstance().isSceneLoaded()) {
                        // 数据尚未就绪，稍后重新检查
                        Message message = handler.obtainMessage(MSG_RETRY_LAUNCH);
                        handler.sendMessageDelayed(message, 200L);
                        return;
                    }
                    // TV channel data is loaded before the guide opens, because the early return
                    // skips the call at the end.
                    TvChannelRepository.getInstance(this).loadData();
                    Intent intent = new Intent(this, RemoteGuidActivity.class);
                    intent.putExtra("intent_params_launch", true);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, R.anim.anim_fade_and_zoom_out);
                    return;
                }
            }
            startLoad();
        }
        // Reached after provider selection or after startLoad, so the channel load and the
        // InitDataRunnable thread run on both paths.
        TvChannelRepository.getInstance(this).loadData();
        new Thread(new InitDataRunnable(this)).start();
    }

    /**
     * Picks the next screen from the launch type, the OPPO upgrade flag and the navigation
     * setting, and hands the choice to the handler as a message.
     */
    final void startLoad() {

        boolean md = false;
        Bundle extras = getIntent().getExtras();
        if (extras != null)
            md = extras.getInt("intent_bundle_key_lounch_type", 0) != 0;
        if (md) {
            Logger.error("WelcomeActivity", "WelcomeActivity..........timerTask......跳转..AutoMatchRemoteActivity..");
            Message nmsg = handler.obtainMessage(MSG_GOTO_AUTO_MATCH);
            // Extras are non-null here because md can only be true when they exist. A missing room
            // number reads as 0.
            nmsg.arg1 = getIntent().getExtras().getInt(
                    "com.ixtetro.icontrol.bundle_data_room_number");
            Logger.error("WelcomeActivity", "WelcomeActivity......timerTask.......TCL_FP.....room_number = " + nmsg.arg1);
            handler.sendMessage(nmsg);

        } else {
            if (!oppoUpgradable) {
                UserManager.getInstance();
                if (UserManager.shouldShowNavigation()) {
                    Logger.error("WelcomeActivity", "WelcomeActivity..........timerTask......跳转..NavigationActivity..");
                    Message nmsg = handler.obtainMessage(MSG_GOTO_MAIN);
                    // arg1 = 1 marks the navigation case and is sent at once. The plain main-page
                    // message keeps arg1 at 0 and is delayed by 200 ms.
                    nmsg.arg1 = 1;
                    handler.sendMessage(nmsg);
                } else {
                    // 进入主页面
                    Logger.error("WelcomeActivity", "startLoad.......................................跳转到主页");
                    Message nmsg = handler.obtainMessage(MSG_GOTO_MAIN);
                    handler.sendMessageDelayed(nmsg, 200);
                }
            } else {
                if (getApplicationContext() != null) {
                    // On the OPPO path the upgrade check's callback decides what happens next, and
                    // no MSG_GOTO_MAIN is sent here.
                    OppoUpgradeHelper.checkUpgrade(getApplicationContext(), new OppoUpgradeCallback(this));

                }
            }
        }
    }

    /**
     * Loads ad messages at most once every two hours, and otherwise preloads images of the cached
     * ads. This method never writes the last-load time itself.
     */
    private void loadAdMessages() {
        UserManager.getInstance();
        long cval = AppPreferences.getInstance().getPreferences().getLong("vaiable_last_load_ixtetro_message_time", 0);
        long ctime = new Date().getTime();

        // Two hours is 7,200,000 ms. Example: a last load one hour ago differs by 3,600,000, so
        // cached ads are preloaded. A stored 0 (never loaded) always triggers a fetch.
        boolean hadone2hours = ctime - cval > 1000 * 60 * 60 * 2;
        if (hadone2hours) {
            MessageClient.getInstance(getApplicationContext()).loadMessages(new MessagesCallback(this));
            DeviceManager deviceManager = DeviceManager.getInstance();
            // Device messages are fetched only while a device is connected.
            if (deviceManager.isDevConnected()) {
                MessageClient.getInstance(getApplicationContext()).loadDeviceMessages(
                        new DeviceMessagesCallback(this));
            }
        } else {
            UserManager cu2 = UserManager.getInstance();
            List<AdMessage> msgs = cu2.getAdMessages(2);
            if (msgs != null && msgs.size() > 0) {
                Language ct = Language.getCurrent();
                for (int i = 0; i < msgs.size(); i++) {

                    AdMessage msg = msgs.get(i);
                    // Each cached ad preloads only the URL for the current language, with no
                    // fallback to the other one. Entries with a null id or an empty URL are
                    // skipped.
                    if (ct == Language.SIMPLIFIED_CHINESE
                            || ct == Language.TRADITIONAL_CHINESE) {
                        if (msg != null && msg.getId() != null
                                && msg.getImg_url() != null
                                && msg.getImg_url().length() > 0
                                && imagePreloader != null)
                            imagePreloader.preload(msg.getImg_url());
                    } else {
                        if (msg != null && msg.getId() != null
                                && msg.getImg_url_en() != null
                                && msg.getImg_url_en().length() > 0
                                && imagePreloader != null)
                            imagePreloader.preload(msg.getImg_url_en());

                    }
                }
            }
        }


    }

    /**
     * Uses the platform flag on SDK 17 and later, and this class's destroyed flag on older
     * versions. The initial true is overwritten in both branches.
     */
    @Override
    public boolean isDestroyed() {

        boolean isDestroyed = true;

        if (Build.VERSION.SDK_INT > 16) {
            Logger.error("WelcomeActivity", "isDestroyed....@@@@@@.......super.isDestroyed() = " + super.isDestroyed());
            isDestroyed = super.isDestroyed();
        } else {
            Logger.verbose("WelcomeActivity", "isDestroyed....#####......destroyed = " + destroyed);
            isDestroyed = destroyed;

        }

        return isDestroyed;
    }
}
