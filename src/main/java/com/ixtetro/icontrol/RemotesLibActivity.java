/*
 * Lets the user search remote controls in a local library and a cloud user library, shown as two
 * list pages of a view pager, and then attach the chosen remote to a scene. onCreate reads the
 * intent extras (scene id, default library, machine type, brand JSON, keywords), builds the views
 * through initViews, and then calls loadDefaultRemotes with a keyword derived from those extras.
 * loadDefaultRemotes either starts a RemoteLoadRunnable on a background thread for the local
 * library or sends the cloud adapter's page info through NetworkInitializer with a callback that
 * holds this activity. The helper listeners and callbacks share selectedRemote, scene, searchMode,
 * currentKeyword and requestUuid with the activity. finishSelect saves the chosen remote into the
 * scene and opens BaseRemoteActivity, or opens AddSceneActivity when no scene is set.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.SceneManager;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.entity.AccountEntity;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.BrandInfo;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.net.NetworkInitializer;
import com.ixtetro.icontrol.util.DeviceInfo;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.StringUtils;
import com.ixtetro.tclfp.TclFpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 遥控器搜索界面
 */
public class RemotesLibActivity extends IControlBaseActivity {

    /**
     * Card width is 3/7 of the smaller screen side, using integer division. For example, a
     * 1080x1920 screen gives 1080*3/7 = 462. It is computed once, from the ScreenAdapter values
     * present when the class is initialised.
     */
    public static final int cardWidth = (com.elnotra.util.ScreenAdapter.screenWidth < com.elnotra.util.ScreenAdapter.screenHeight) ?
            (com.elnotra.util.ScreenAdapter.screenWidth * 3 / 7) : (com.elnotra.util.ScreenAdapter.screenHeight * 3 / 7);

    private RelativeLayout leftBtnLayout;
    private RelativeLayout rightBtnLayout;
    com.elnotra.data.LocalRemoteSearcher localRemoteSearcher;//数据层

    Remote selectedRemote;

    int localPage = 0;
    int cloudPage = 0;
    int localTotal = 0;
    int cloudTotal = 0;
    private TextView localTab;
    private TextView cloudTab;
    ListView localListView;
    List<Remote> localRemotes;
    com.elnotra.view.LocalRemoteAdapter localAdapter;
    List<String> localKeywords;
    ListView cloudListView;
    List<Remote> cloudRemotes;
    com.elnotra.view.CloudRemoteAdapter cloudAdapter;
    EditText searchInput;

    MyViewPager viewPager;
    boolean isDataOver;
    Handler handler;
    String currentKeyword;
    TextView emptyNotice;

    RelativeLayout searchBgLayout;

    /**
     * Set by enableBackToRemoteList and read in onBackPressed to choose where back navigation
     * leads.
     */
    boolean backToRemoteList;

    com.elnotra.view.LoadingDialog loadingDialog;

    TextView titleTextView;

    private BroadcastReceiver refreshReceiver;
    /**
     * Taken from the intent extra. It forces the air-conditioner type at startup and adds the
     * remote-category extra when finishSelect opens BaseRemoteActivity.
     */
    boolean addAcForPlug;
    /**
     * Holds RemoteSource.LOCAL or RemoteSource.CLOUD, fixed in onCreate. It decides which library
     * loadDefaultRemotes searches and which page initViews shows first.
     */
    int searchMode;

    com.ixtetro.icontrol.entity.remote.RemoteInfo scene;

    private Button btnSearch;

    static final String TAG = "RemotesLibActivity";

    /** Set anew by every fetch. */
    String requestUuid;

    com.elnotra.util.PointRecord pointRecord;

    /**
     * 弹出删除遥控器的确认对话框
     */
    static void showDeleteRemoteDialog(RemotesLibActivity activity, Remote remote) {
        // The message joins the localized brand, the machine type name, the serial number and the
        // author's nickname; when the remote has no author, the literal text "null" is shown
        // instead.
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setIcon(android.R.drawable.stat_sys_warning);
        builder.setTitleRes(R.string.public_dialog_tittle_notice);
        builder.setMessage(activity.getString(R.string.SearcheControllers_delete_ctr_msg)
                + remote.getMachine().getBrand().getLocalBrand(Language.getCurrent()) + " "
                + KeyNameUtil.getMachineTypeName(remote.getMachine().getMachineType())
                + activity.getString(R.string.DownDiyActivity_download_notice_part_two)
                + remote.getMachine().getSerialnumber()
                + activity.getString(R.string.SearcheControllers_ctr_producer)
                + (remote.getAuthor() == null ? "null" : remote.getAuthor().getNickName()) + "\n");
        // The confirm button gets the activity, the builder and the remote, so its listener can
        // act on this exact remote.
        builder.setPositiveButtonRes(confirmText, new DeleteLocalRemoteListener(activity, builder, remote));
        builder.setNegativeButtonRes(cancelText, new RemotesLibEmptyClickListener(activity));
        builder.create().show();
    }

    static void fetchRemote(RemotesLibActivity activity, Remote remote, String extra) {
        // Each call overwrites requestUuid with a fresh random UUID before the download starts.
        // Anonymous users send an empty string as the account id.
        activity.requestUuid = UUID.randomUUID().toString();
        NetworkInitializer initializer = NetworkInitializer.getInstance(activity.getApplicationContext());
        AccountEntity account = UserManager.getInstance().getUser();
        initializer.downloadRemote(remote.getId(), account == null ? "" : account.getId(),
                new DownloadRemoteCallback(activity, remote, extra));
    }

    static void startSearchThread(RemotesLibActivity activity, boolean refresh) {
        // Runs the loader on a plain new thread, so the UI thread is not blocked; the refresh flag
        // is passed through unchanged.
        new Thread(new RemoteLoadRunnable(activity, refresh)).start();
    }

    /**
     * 搜索用户库的遥控器,first是否第一次搜索
     */
    final void searchCloudRemotes(String keyWords, boolean first) {
        Logger.info(TAG, "searchCloudRemotes.....keyWords=" + keyWords + ",first=" + first + ",isDataOver=" + isDataOver);
        NetworkInitializer initializer = NetworkInitializer.getInstance(getApplicationContext());
        Logger.debug(TAG, "生成pageInfo...@@@@@@@@@@@");
        //先生成对象cloudAdapter的分页信息。
        com.ixtetro.icontrol.entity.PageInfo pageInfo = cloudAdapter.getPageInfo();

        // The page info object is the cloud adapter's own, so its paging state carries over
        // between calls. A logged-in user with an id sends that id; every other case sends the
        // fixed "#####" string.
        if (UserManager.getInstance().isLoggedIn()) {
            AccountEntity account = UserManager.getInstance().getUser();
            if (account != null && account.getId() != null) {
                pageInfo.setUser_id(account.getId());
            } else {
                pageInfo.setUser_id("#####");
            }
        } else {
            pageInfo.setUser_id("#####");
        }
        pageInfo.setKeyword(keyWords);

        // The callback receives first and the keyword, so it can tell a new search from a
        // next-page request.
        initializer.searchRemotes(pageInfo, new RemoteListCallback(this, first, keyWords));
    }

    /**
     * 遥控器是否由当前登录用户创建或修改
     */
    static boolean isMyRemote(Remote remote) {
        // Returns true only for a logged-in user and only when one of two cases holds. In the
        // first, the user is the author and the mender is empty or the author. In the second, the
        // user is the mender but not the author, and visibility is 0. Java's && binds tighter than
        // ||, which splits the two cases. Example: id "b", author "a", mender "b", visibility 0
        // gives true; the same with visibility 1 gives false.
        if (UserManager.getInstance().isLoggedIn()) {
            String id = UserManager.getInstance().getUser().getId();
            String author_id = remote.getAuthor_id();
            String mender_id = remote.getMender_id();
            Logger.debug(TAG, "isMyRemote..................user_id = " + id + ",author_id = " + author_id + ",mender_id = "
                    + mender_id);
            if (StringUtils.isEqual(id, author_id) && (mender_id == null || mender_id.equals("") || StringUtils.isEqual(mender_id, author_id))
                    || StringUtils.isEqual(mender_id, id) && !StringUtils.isEqual(author_id, id) && remote.getVisibility() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes the user's own remote from the cloud; the handler then drops it from the list.
     */
    final void deleteCloudRemote(Remote remote) {
        // A missing account sends an empty id. The callback gets a fresh Message and the remote.
        AccountEntity account = UserManager.getInstance().getUser();
        NetworkInitializer.getInstance(getApplicationContext()).deleteRemote(remote.getId(),
                account == null ? "" : account.getId(), new RemoteDeleteCallback(this, new Message(), remote));
    }

    static void loadMoreCloudRemotes(RemotesLibActivity activity, String keyword) {
        // Passes first as false, so the adapter's current page info is reused to fetch the next
        // page.
        activity.searchCloudRemotes(keyword, false);
    }

    static void fetchRemoteForUser(RemotesLibActivity activity, Remote remote) {
        NetworkInitializer initializer = NetworkInitializer.getInstance(activity.getApplicationContext());
        Message message = new Message();
        // Callers need a logged-in user, because the user id is read directly. Unlike fetchRemote,
        // this path leaves requestUuid unchanged.
        initializer.downloadRemote(remote.getId(), UserManager.getInstance().getUser().getId(),
                new FetchRemoteMessageCallback(activity, message, remote));
    }

    final void loadDefaultRemotes(String keyword) {
        // Builds a fresh page info each time, with keyword and language. The user id is set only
        // for a logged-in user with an id; no "#####" value is used here.
        com.ixtetro.icontrol.entity.PageInfo pageInfo = new com.ixtetro.icontrol.entity.PageInfo();
        pageInfo.setKeyword(keyword);
        pageInfo.setLangue(Language.getCurrent().getValue());
        UserManager mgr = UserManager.getInstance();
        if (mgr.isLoggedIn()) {
            AccountEntity account = mgr.getUser();
            if (null != account && account.getId() != null) {
                pageInfo.setUser_id(account.getId());
            }
        }
        emptyNotice.setVisibility(View.GONE);
        Logger.debug(TAG, "loadDefaultRemotes...........pageInfo = " + pageInfo);
        // The loading dialog is created lazily once and reused, and it is only shown when it is
        // not already visible.
        if (loadingDialog == null) {
            loadingDialog = new com.elnotra.view.LoadingDialog(RemotesLibActivity.this);
        }

        if (!loadingDialog.isShowing()) {
            Logger.error(TAG, "弹出等待对话框....................");
            loadingDialog.show();
        }
        // Local branch: both lists stay visible, old local results are cleared, and the searcher
        // receives the new page info. The hot keywords are then reloaded and a refreshing load
        // thread is started.
        if (searchMode == RemoteSource.LOCAL) {
            Logger.error(TAG, "loadDefaultRemotes....................搜索本地库.....");
            cloudListView.setVisibility(View.VISIBLE);
            localListView.setVisibility(View.VISIBLE);
            if (localAdapter != null) {
                localRemotes.clear();
                localAdapter.refresh();
            }
            localRemoteSearcher.setPageInfo(pageInfo);

            if (localKeywords == null) {
                localKeywords = new ArrayList<String>();
            } else {
                localKeywords.clear();
            }

            // localKeywords is cleared and then refilled, so repeated searches never accumulate
            // duplicate hot words.
            final List<String> hotwords = dataManager.getHotKeywords();
            localKeywords.addAll(hotwords);
            new Thread(new RemoteLoadRunnable(this, true)).start();
        } else {
            // Cloud branch: the local list is hidden, old cloud results are cleared from the
            // adapter, and a first-page cloud search starts.
            Logger.error(TAG, "loadDefaultRemotes....................用户库.....");
            cloudListView.setVisibility(View.VISIBLE);
            localListView.setVisibility(View.GONE);
            if (cloudAdapter != null) {
                if (cloudRemotes != null) {
                    cloudRemotes.clear();
                }
                cloudAdapter.refresh();
            }
            searchCloudRemotes(keyword, true);
        }
        // The keyword is stored after the search starts so that onActivityResult can repeat the
        // same search later.
        currentKeyword = keyword;
    }

    static boolean enableBackToRemoteList(RemotesLibActivity activity) {
        // Always returns true after setting the flag; later back presses then lead to
        // BaseRemoteActivity.
        activity.backToRemoteList = true;
        return true;
    }

    /**
     * 选定遥控器后加入场景并跳转；没有场景时先去创建场景
     */
    static void finishSelect(RemotesLibActivity activity) {
        // Does nothing when no remote is selected.
        if (activity.selectedRemote != null) {
            Logger.verbose(TAG, "finishSelect...........Device = " + DeviceInfo.getModel());
            // Devices whose model name contains "X6" get the black style; all others get white.
            if (DeviceInfo.getModel().contains("X6")) {
                activity.selectedRemote.setStyle(RemoteStyle.black.getValue());
            } else {
                activity.selectedRemote.setStyle(RemoteStyle.white.getValue());
            }
            // With launch type 1, the scene falls back to the current scene and the remote is
            // pushed to TclFpManager. The launch type is then reset to 0, so the push happens once
            // per launch.
            if (UserManager.getInstance().getLaunchType() == 1) {
                if (activity.scene == null) {
                    activity.scene = SceneManager.getInstance().getCurrentScene();
                }
                TclFpManager.getInstance(activity.getApplicationContext()).pushRemote(activity.selectedRemote);
                UserManager.getInstance().setLaunchType(0);
                Toast.makeText(activity.getApplicationContext(), "匹配遥控器成功，同步遥控器数据给FP",
                        Toast.LENGTH_SHORT).show();
            }
            // selectedRemote is known to be non-null here, so this branch runs exactly when a
            // scene is set.
            if (activity.scene != null || activity.selectedRemote == null) {
                boolean alreadyIncluded = false;
                // Remotes are compared by id. A match shows a notice and returns before anything
                // is saved.
                for (Remote remote : activity.scene.getRemotes()) {
                    if (remote.getId().equals(activity.selectedRemote.getId())) {
                        alreadyIncluded = true;
                        break;
                    }
                }
                if (alreadyIncluded) {
                    DialogBuilder builder = new DialogBuilder(activity);
                    builder.setIcon(android.R.drawable.stat_sys_warning);
                    builder.setTitleRes(R.string.public_dialog_tittle_notice);
                    builder.setMessage(activity.getString(R.string.SearcheControllers_notice_already_include_ctr_one)
                            + activity.scene.getName() + " "
                            + activity.getString(R.string.SearcheControllers_notice_already_include_ctr_two));
                    builder.setNegativeButtonRes(confirmText, new RemotesLibEmptyClickListenerAlt(activity));
                    builder.create().show();
                    return;
                }
                // The remote is stored, updated and linked to the scene through dataManager. It is
                // also appended to the in-memory scene list so later duplicate checks see it.
                activity.dataManager.saveRemote(activity.selectedRemote);
                activity.dataManager.updateRemote(activity.selectedRemote);
                activity.dataManager.addRemoteToScene(activity.scene, activity.selectedRemote);
                activity.scene.getRemotes().add(activity.selectedRemote);
                Logger.info(TAG, "finishSelect..################.........scene = " + activity.scene + "....scene.name = "
                        + activity.scene.getName() + ",scene.remote.size = " + activity.scene.getRemotes().size());
                // Makes the new remote current, persists that selection and resets the page to the
                // first one.
                IControlApplication.setCurrentRemoteId(activity.selectedRemote.getId());
                IControlApplication.persistSelection();
                IControlApplication.setCurrentPage(0);
                // Only an air-conditioner remote whose model is multi-model is registered with
                // SceneManager.
                if (activity.selectedRemote.getMachine().getMachineType() == RemoteType.air_conditioner
                        && activity.selectedRemote.getModel().isMultiModel()) {
                    SceneManager.getInstance().registerAirRemote(activity.selectedRemote);
                }
                Intent intent = new Intent(activity, BaseRemoteActivity.class);
                // CLEAR_TOP reuses an existing BaseRemoteActivity and drops the activities above
                // it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (activity.addAcForPlug) {
                    intent.putExtra("intent_param_use_remote_category", 2);
                }
                activity.startActivity(intent);
                // The scene switch happens before finish, while the activity is still valid.
                activity.switchToScene(activity.scene.getId());
                activity.finish();
                Logger.info(TAG, "发送刷新场景信息textview的广播,scene_id = " + activity.scene.getId());
                return;
            }
            // No scene is set: the remote id goes in the intent and the remote object is kept in
            // SceneManager for AddSceneActivity.
            Intent intent = new Intent(activity, AddSceneActivity.class);
            intent.putExtra("intent_params_selected_remote_id", activity.selectedRemote.getId());
            SceneManager.getInstance().setPendingRemote(activity.selectedRemote);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When finishing is set, only the base class setup runs.
        if (finishing) return;
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.layout_search_local_remotes);

        localRemoteSearcher = new com.elnotra.data.LocalRemoteSearcher();

        final Intent intent = getIntent();

        String _id = intent.getStringExtra("intent_params_scene_id");
        // The scene may be null when the extra is missing or unknown; finishSelect then sends the
        // user to AddSceneActivity.
        scene = SceneManager.getInstance().getScene(_id);
        //是否是为手机红外插座添加空调
        addAcForPlug = getIntent().getBooleanExtra("intent_params_add_ac_for_plug", false);
        Logger.info(TAG, "onCreate.......$$$$$$$$$$$$$$$..................scene = " + scene + ", _id = " + _id);
        // 默认数据库：11 为用户库，否则为本地库
        int from = intent.getIntExtra("intent_params_default_db", 10);
        if (from == 11) {
            searchMode = RemoteSource.CLOUD;
        } else {
            searchMode = RemoteSource.LOCAL;
        }

        // Registered here and unregistered in onDestroy.
        refreshReceiver = new RemotesRefreshReceiver(this);
        registerReceiver(refreshReceiver, new IntentFilter("intent_action_refrash_remotes_list"));

        // Must run before loadDefaultRemotes, because that method uses emptyNotice, both list
        // views and cloudAdapter created here.
        initViews();

        int default_brand = intent.getIntExtra("intent_params_machine_type", 0);
        String default_keywords = intent.getStringExtra("intent_params_keywords");
        // With blank keywords, "X6" models search a fixed brand name in Chinese or Latin spelling,
        // chosen by the current language. Other devices search with an empty keyword.
        if (default_keywords == null || default_keywords.equals("")) {
            if (DeviceInfo.getModel().contains("X6")) {
                if (Language.getCurrent() == Language.SIMPLIFIED_CHINESE) {
                    default_keywords = "长虹";
                } else {
                    default_keywords = "changhong";
                }
            } else {
                default_keywords = "";
            }

        }
        searchInput.setText(default_keywords);

        if (addAcForPlug) {
            //默认为空调
            default_brand = RemoteType.air_conditioner.value();
        }

        // Type 0 means no machine type was given, so the plain default keywords are used.
        if (default_brand == 0) {
            loadDefaultRemotes(default_keywords);
        } else {
            String brandJson = intent.getStringExtra("intent_params_brand_json");
            if (brandJson != null) {
                BrandInfo brand = JSON.parseObject(brandJson, BrandInfo.class);
                if (brand != null) {
                    // For the two fixed brand numbers, only the machine type name is searched.
                    // Otherwise the search is "brand type"; for example, a brand shown as "Sony"
                    // and a type named "TV" give "Sony TV".
                    if (brand.getBrand_number().equals("ffffffffffffffffffffffffffffffff")
                            || brand.getBrand_number().equals("00000000000000000000000000000000")) {
                        // 品牌是其他，默认输入类型
                        String type_local = KeyNameUtil.getMachineTypeName(RemoteType.fromValue(default_brand));
                        searchInput.setText(type_local);
                        loadDefaultRemotes(type_local);
                    } else {
                        String brand_local = brand.getLocalBrand(Language.getCurrent());
                        String type_local = KeyNameUtil.getMachineTypeName(RemoteType.fromValue(default_brand));
                        searchInput.setText(brand_local + " " + type_local);
                        loadDefaultRemotes(brand_local + " " + type_local);
                    }
                } else {
                    // JSON parsing returned null, so the search falls back to the default
                    // keywords.
                    loadDefaultRemotes(default_keywords);
                }
            } else {
                if (addAcForPlug) {
                    String type_local = KeyNameUtil.getMachineTypeName(RemoteType.fromValue(default_brand));
                    searchInput.setText(type_local);
                    loadDefaultRemotes(type_local);
                } else {
                    loadDefaultRemotes(default_keywords);
                }
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (finishing) return;
        // Skipped when finishing, consistent with the early return in onCreate.
        refreshState();
    }

    @Override
    protected void initViews() {

        localTab = (TextView) this.findViewById(R.id.txt_search_remote_local);//本地库
        cloudTab = (TextView) this.findViewById(R.id.txt_search_remote_cloud);//用户库


        // Both lists are built in code and wrapped in fragments, with the local list at page 0 and
        // the cloud list at page 1. setCurrentItem and the page listener rely on this order.
        localListView = new ListView(this);
        cloudListView = new ListView(this);

        // The two lists use different scroll listeners, one for each library's paging.
        cloudListView.setOnScrollListener(new LoadMoreScrollListener2(this));
        localListView.setOnScrollListener(new ScrollEndListener(this));

        // setBackground needs API 16; older versions use setBackgroundDrawable with the same
        // drawable.
        if (Build.VERSION.SDK_INT >= 16) {
            localListView.setBackground(getResources().getDrawable(R.drawable.list_border));
            cloudListView.setBackground(getResources().getDrawable(R.drawable.list_border));
        } else {
            localListView.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_border));
            cloudListView.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_border));
        }
        localListView.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
        localListView.setDividerHeight(1);

        cloudListView.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
        cloudListView.setDividerHeight(1);

        // A transparent cache colour hint stops the list from painting a solid colour while
        // scrolling over the border drawable.
        cloudListView.setCacheColorHint(0x00000000);
        localListView.setCacheColorHint(0x00000000);

        cloudListView.setSelector(getResources().getDrawable(R.drawable.selector_list_item));
        localListView.setSelector(getResources().getDrawable(R.drawable.selector_list_item));

        viewPager = (MyViewPager) findViewById(R.id.vp_container);

        List<com.elnotra.view.ListViewFragment> fragments = new ArrayList<com.elnotra.view.ListViewFragment>();
        fragments.add(new com.elnotra.view.ListViewFragment(localListView));
        fragments.add(new com.elnotra.view.ListViewFragment(cloudListView));

        FragmentListPagerAdapter actionPagerAdapter = new FragmentListPagerAdapter(this, getSupportFragmentManager(), fragments);

        viewPager.setAdapter(actionPagerAdapter);

        // The underline under the active tab and the first visible page both follow searchMode.
        if (searchMode == RemoteSource.LOCAL) {
            ((TextView) findViewById(R.id.txt_local_control_line)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_web_control_line)).setVisibility(View.GONE);
            viewPager.setCurrentItem(0);
        } else {
            ((TextView) findViewById(R.id.txt_local_control_line)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.txt_web_control_line)).setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(1);
        }
        viewPager.setScrollable(true);

        viewPager.setOnPageChangeListener(new RemotesLibPageListener(this));

        // 用户库的按钮点击事件
        cloudTab.setOnClickListener(new ShowCloudTabListener(this));
        // 本地库的按钮点击事件
        localTab.setOnClickListener(new ShowLocalTabListener(this));

        Logger.debug(TAG, "intLocalRemoteListView........listview_remotes_local 添加bootview........###########################");
        Logger.verbose(TAG, "RemotesLibActivity..............addFooterView......");
        localListView.setOnItemLongClickListener(new RemoteLongClickListener(this));
        localListView.setOnItemClickListener(new RemoteItemClickListener2(this));


        // Only the cloud adapter is created here; searchCloudRemotes reads its page info, so that
        // method must not run before this line.
        cloudAdapter = new com.elnotra.view.CloudRemoteAdapter(this);
        cloudListView.setAdapter(cloudAdapter);
        cloudListView.setOnItemClickListener(new RemoteItemClickListener3(this));
        cloudListView.setOnItemLongClickListener(new RemoteItemLongClickListener(this));

        // The handler is created here, after the lists and adapter it works with.
        handler = new RemotesLibHandler(this);
        emptyNotice = (TextView) this.findViewById(R.id.txtiew_empty_notice);

        leftBtnLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
        rightBtnLayout = (RelativeLayout) findViewById(R.id.rlayout_right_btn);

        btnSearch = (Button) findViewById(R.id.btn_remotes_lib_search);
        btnSearch.setOnClickListener(new SearchClickListener4(this));

        rightBtnLayout.setOnClickListener(new OpenDiyStepOneListener(this));
        leftBtnLayout.setOnClickListener(new BackClickListener2(this));

        searchInput = (EditText) this.findViewById(R.id.edittext_remotes_lib_input);

        searchBgLayout = (RelativeLayout) this.findViewById(R.id.layout_search_bg);

        titleTextView = (TextView) this.findViewById(R.id.txtview_title);

        // The search box border is set from the current focus once, and the focus listener updates
        // it afterwards.
        searchInput.setOnFocusChangeListener(new SearchFocusListener3(this));
        if (searchInput.isFocused()) {
            searchBgLayout.setBackgroundResource(R.drawable.search_border_on);
        } else {
            searchBgLayout.setBackgroundResource(R.drawable.search_border_off);
        }

        Logger.debug(TAG, "initSearchAndDIY..........................................");

        //自动匹配红外遥控器
        Button btnAutoMatch = (Button) findViewById(R.id.btn_auto_match);
        btnAutoMatch.setOnTouchListener(new TextColorTouchListener(this, btnAutoMatch));
        btnAutoMatch.setOnClickListener(new OpenMachineTypeSelectListener(this));

        //DIY遥控器
        Button btnDIY = (Button) findViewById(R.id.btn_diy);
        btnDIY.setOnTouchListener(new TextColorTouchListener2(this, btnDIY));
        btnDIY.setOnClickListener(new OpenDiyWithSceneListener(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.debug(TAG, "onActivityResult.............requestCode = " + requestCode + ",resultCode = " + resultCode);
        // On result code 2110, the scene is looked up again from the original intent's scene id
        // and the last keyword is searched again.
        if (resultCode == 2110) {
            String scene_id = getIntent().getStringExtra("intent_params_scene_id");
            scene = SceneManager.getInstance().getScene(scene_id);
            loadDefaultRemotes(currentKeyword);
        }
    }


    @Override
    public void onBackPressed() {
        // After enableBackToRemoteList, back goes to BaseRemoteActivity with CLEAR_TOP and this
        // screen is closed; otherwise the default back behaviour runs.
        if (backToRemoteList) {
            Intent i = new Intent(this, BaseRemoteActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        searchInput = null;
        localListView = null;
        // The null check matters because onCreate can return early, before the receiver is
        // registered; the field is nulled so the receiver is unregistered only once.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        Logger.info(TAG, "SearchControllersActivity...onDestroy...");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
