/*
 * Lists video tags for one category of the current video source and shows a header describing what
 * is playing on the set-top box. Tags appear in a grid on large tablets in fixed orientation and
 * in a list everywhere else. onCreate picks the loved category and builds the views, then
 * loadCategory starts a loader thread that is handed dataHandler, and loadCategoryData fetches the
 * tags of one category on another thread. Helper listeners, runnables and handlers receive the
 * activity and work through its package-visible fields, so the loading, error and header views are
 * switched from several places. Play-state events arrive through EventBus between onCreate and
 * onDestroy, and two back presses within two seconds shut the app down.
 */
package com.elnotra.ott;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryBean;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryDataBean;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoTagBean;
import com.elnotra.tuzi.entity.TuziVideoTvControlCacher;
import com.elnotra.tuzi.entity.TuziVideoTvsItemBean;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.tuzi.impl.CategoryLoaderThread;
import com.elnotra.tuzi.impl.ThreadPoolManager;
import com.elnotra.util.ImageLoaderHelper;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.CategoryAdapter;
import com.elnotra.view.HorizontalAdapter;
import com.elnotra.view.PlaybackController;
import com.elnotra.view.TuziVideoAdapter2;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.WifiManageFragment;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.lucasr.twowayview.widget.DividerItemDecoration;
import org.lucasr.twowayview.widget.TwoWayView;

public class TuziVideoCategoryListActivity extends IControlBaseActivity {
    static String logTag = "TuziVideoCategoryListActivity";
    TuziVideoItemBean currentVideo;
    private ImageView coverView;
    private TwoWayView tvsListView;
    TextView starringText;
    private TextView videoNameText;
    private ListView classifiedListView;
    private GridView gridView;
    PlaybackController tagListAdapter;
    TuziVideoAdapter2 tagGridAdapter;
    private HorizontalAdapter tvsAdapter;
    PopupWindow categoryPopup;
    ListView categoryListView;
    ImageView categoryButton;
    int selectedIndex;

    /**
     * The list and grid adapters built in initViews share this list, so filling it feeds whichever
     * view is on screen.
     */
    List<TuziVideoTagBean> tags = new ArrayList<TuziVideoTagBean>();
    TuziVideoBigCategoryBean bigCategory;
    TuziVideoBigCategoryDataBean currentCategory;
    CategoryAdapter categoryAdapter;
    ThreadPoolManager dataManager;

    /**
     * Default id. onCreate replaces it with the loved category before any adapter is built.
     */
    String categoryId = "2";
    /**
     * Position of categoryId within the loaded category data. It stays 0 until the popup is first
     * created.
     */
    int categoryIndex = 0;
    View loadingView;
    View errorLoadingView;
    View categoryPopupView;
    private RelativeLayout startingLayout;
    private int currentTvPosition;
    private Date enterTime;
    private View headerView;


    public static int indexOfCategory(String categoryId, List<TuziVideoBigCategoryDataBean> categories) {
        // Linear search by category id. Example: id "2" over categories "1","2" returns 1. A
        // missing id also returns 0, so it looks the same as a match at the first entry, and a
        // null categoryId throws on equals.
        for (int i = 0; i < categories.size(); i++) {
            if (categoryId.equals(categories.get(i).getCategory())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 显示或关闭分类弹窗
     */
    static void toggleCategoryPopup(TuziVideoCategoryListActivity activity, View anchor) {
        // A popup that is showing is closed and the button image reset. Otherwise the popup is
        // created on first use and then shown.
        if (activity.categoryPopup != null && activity.categoryPopup.isShowing()) {
            activity.categoryButton.setImageResource(R.drawable.img_choose_category);
            activity.categoryPopup.dismiss();
        } else {
            Log.e("点击了", "popupWindow");
            if (activity.categoryPopup == null) {
                Log.e("点击了", "创建popupWindow");
                // categoryIndex is refreshed only here, when the popup is built for the first time
                // and the category data is non-empty.
                if (activity.bigCategory != null && activity.bigCategory.getData() != null
                        && activity.bigCategory.getData().size() != 0) {
                    activity.categoryIndex = indexOfCategory(activity.categoryId, activity.bigCategory.getData());
                }
                activity.categoryListView.setOnItemClickListener(new CategoryItemClickListener(activity));
                //弹窗宽度取屏幕短边的五分之二
                int popupWidth = ScreenAdapter.screenWidth < ScreenAdapter.screenHeight
                        ? ScreenAdapter.screenWidth * 2 / 5
                        : ScreenAdapter.screenHeight * 2 / 5;
                // Width is two fifths of the shorter screen side in integer pixels, so 1080 x 1920
                // gives 1080 * 2 / 5 = 432. Height wraps the content.
                activity.categoryPopup = new PopupWindow(activity.categoryPopupView, popupWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // A background drawable is set so that the outside-touch and focus settings work and a
            // tap outside closes the popup.
            activity.categoryPopup.setBackgroundDrawable(new BitmapDrawable());
            activity.categoryPopup.setOutsideTouchable(true);
            activity.categoryPopup.setFocusable(true);
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // The view is measured without limits to learn its natural height before it is shown.
            activity.categoryPopupView.measure(widthSpec, heightSpec);
            // The height places the popup's top edge above the anchor. With the anchor top at y
            // 1700 and a 500 px popup, the popup starts at y 1200.
            int popupHeight = activity.categoryPopupView.getMeasuredHeight();
            //弹窗显示在按钮上方
            activity.categoryPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - popupHeight);
            // The runnable is posted rather than run, so it executes after this show call returns.
            // The dismiss listener is set again on every show.
            activity.delayHandler.post(new PopupShownRunnable(activity));
            activity.categoryPopup.setOnDismissListener(new CategoryPopupDismissListener(activity));
        }
    }

    /**
     * A null limit never expires. Example: a play 90 minutes ago (5,400,000 ms) under a 7,200,000
     * ms limit has not expired, and a gap exactly equal to the limit has.
     */
    private static boolean isExpired(Date date, Integer millis) {
        if (millis != null) {
            // Absolute gap in milliseconds between now and the play time, so a time in the future
            // still counts by its distance.
            long expiredToSeconds = Math.abs(new Date().getTime() - date.getTime());
            if (expiredToSeconds >= millis) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Posts the popup-shown and tag-check runnables and is built with this activity.
     */
    Handler delayHandler = new CategoryMessageHandler(this);


    private void showLoading() {
        // The loading and error views are kept exclusive, since showLoading, showError and
        // hideLoadingViews each set both.
        loadingView.setVisibility(View.VISIBLE);
        errorLoadingView.setVisibility(View.GONE);
    }

    final void showError() {
        loadingView.setVisibility(View.GONE);
        errorLoadingView.setVisibility(View.VISIBLE);
    }

    static void hideLoadingViews(TuziVideoCategoryListActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
        activity.errorLoadingView.setVisibility(View.GONE);
    }


    public final void retryLoadTags() {
        // A check is scheduled only when no tags are loaded yet. It runs 1500 ms later on
        // delayHandler.
        if (tags.size() == 0) {
            delayHandler.postDelayed(new CategoryCheckRunnable(this), 1500);
        }
    }

    public final void loadCategory(VideoSource videoSource) {
        // A non-null bigCategory means categories are already loaded, so repeat calls do nothing.
        // switchSource clears it to force a reload.
        if (bigCategory == null) {
            showLoading();
            new CategoryLoaderThread(videoSource, dataHandler, this).start();
        }
    }

    public final void loadCategoryData(VideoSource videoSource, TuziVideoBigCategoryDataBean cateboryData) {
        // With no category to load, the error view is shown in place of the spinner.
        if (cateboryData != null) {
            Log.e("开始加载网络数据", "initDataFromServer");
            showLoading();
            new Thread(new LoadTagsRunnable(this, cateboryData, videoSource)).start();
        } else {
            showError();
        }
    }

    /**
     * 设置分类按钮状态
     */
    public final void setCategoryButtonEnabled(boolean isEnabled) {
        // Disabled shows the greyed image and stops clicks. Enabled restores the same image the
        // popup toggle sets on close.
        if (isEnabled) {
            categoryButton.setImageResource(R.drawable.img_choose_category);
            categoryButton.setClickable(true);
        } else {
            categoryButton.setImageResource(R.drawable.img_choose_category_diasble);
            categoryButton.setClickable(false);
        }
    }


    /**
     * Handed to the category loader thread that loadCategory starts.
     */
    Handler dataHandler = new BigCategoryLoadHandler(this);


    public final void switchSource(VideoSource videoSource) {
        // With no loved category, the text is cleared and the old categoryId is kept, but
        // currentCategory still becomes null.
        TuziVideoBigCategoryDataBean lovedCategory = TuziVideosCacherManager.getLovedCategory(videoSource);
        WifiManageFragment.setTuziVideoText(lovedCategory != null ? lovedCategory.getName() : "");
        categoryId = lovedCategory != null ? lovedCategory.getCategory() : categoryId;
        currentCategory = lovedCategory;
        // Cleared so that the guard in loadCategory lets the new source load.
        bigCategory = null;
        loadCategory(videoSource);
    }

    public int currentPage = 1;
    public int requestCount = 1;

    @Override
    protected final void initViews() {
        this.gridView = (GridView) findViewById(R.id.grid_tuzivideo);
        this.classifiedListView = (ListView) findViewById(R.id.classified_forenotices);
        this.loadingView = findViewById(R.id.rlayout_loading);
        // Hidden until a load starts. The error view keeps its layout visibility here.
        this.loadingView.setVisibility(View.GONE);
        this.errorLoadingView = findViewById(R.id.rlayout_error_loading);
        this.categoryPopupView = LayoutInflater.from(this).inflate(R.layout.popup_categorylist, null);
        // The header is inflated without a parent and later wrapped in a LinearLayout before it is
        // added to the list.
        this.headerView = LayoutInflater.from(this).inflate(R.layout.list_tuzivideo_tvs_header, null);
        this.videoNameText = (TextView) headerView.findViewById(R.id.txt_video_name);
        this.starringText = (TextView) headerView.findViewById(R.id.txt_video_starring);
        this.startingLayout = (RelativeLayout) headerView.findViewById(R.id.rlayout_starting);
        this.coverView = (ImageView) headerView.findViewById(R.id.img_tuzivideo_cover);
        this.tvsListView = (TwoWayView) headerView.findViewById(R.id.tvslist);
        Drawable divider = getResources().getDrawable(R.drawable.divider);
        this.tvsListView.addItemDecoration(new DividerItemDecoration(divider));
        this.tvsListView.setOnScrollListener(new CategoryScrollListener(this));

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.addView(headerView);

        this.categoryListView = (ListView) this.categoryPopupView.findViewById(R.id.list_category);

        List<TuziVideoBigCategoryDataBean> _list = new ArrayList<TuziVideoBigCategoryDataBean>();
        // Starts with an empty list while categoryIndex is still 0.
        this.categoryAdapter = new CategoryAdapter(this, _list, this.categoryIndex);
        this.categoryListView.setAdapter(this.categoryAdapter);

        // Both adapters take the current categoryId, which is why onCreate sets it before calling
        // initViews.
        this.tagListAdapter = new PlaybackController(this, this.tags, this.categoryId, headerView);
        // The header is added before setAdapter, which older list views require, and it is marked
        // as not selectable.
        this.classifiedListView.addHeaderView(linearLayout, null, false);
        this.classifiedListView.setAdapter(this.tagListAdapter);
        ImageLoaderHelper.getInstance(this);
        // Universal Image Loader's listener keeps loading images during normal scrolling (false)
        // and pauses them during flings (true).
        this.classifiedListView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(ImageLoaderHelper.getImageLoader(), false, true));

        // Large tablets in fixed orientation show the grid and hide the list. All other devices
        // keep the list.
        if (ScreenAdapter.isFixedOrientation() && ScreenAdapter.getInstance(IControlApplication.getAppContext()).isLargeTablet()) {
            gridView.setVisibility(View.VISIBLE);
            this.classifiedListView.setVisibility(View.INVISIBLE);
            tagGridAdapter = new TuziVideoAdapter2(this, this.tags, this.categoryId);
            gridView.setAdapter(tagGridAdapter);
            ImageLoaderHelper.getInstance(this);
            gridView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(ImageLoaderHelper.getImageLoader(), false, true));

        } else {
            gridView.setVisibility(View.INVISIBLE);
            this.classifiedListView.setVisibility(View.VISIBLE);
            // Replaces the adapter set above with a new one over the same tags list and header.
            this.tagListAdapter = new PlaybackController(this, this.tags, this.categoryId, headerView);
            this.classifiedListView.setAdapter(this.tagListAdapter);
            ImageLoaderHelper.getInstance(this);
            this.classifiedListView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(ImageLoaderHelper.getImageLoader(), false, true));
        }


        this.categoryButton = (ImageView) findViewById(R.id.img_button);
        this.categoryButton.setOnClickListener(new CategoryClickListener(this));
        errorLoadingView.setOnClickListener(new ReloadClickListener(this));
    }

    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        Logger.debug(logTag, "Back button was pressed..");
        long currentTime = System.currentTimeMillis();
        // Two presses less than 2000 ms apart exit. Example: a press at 10,000 ms shows the toast,
        // and a press at 11,500 ms (gap 1,500) exits. A press at 12,500 ms instead (gap 2,500)
        // would show the toast again.
        if (currentTime - lastBackPressTime < 2000) {
            if (app != null) {
                // Shutdown order: stop services, turn off auto sync, mark the scene as first use
                // in the private "users_scene" preferences, release resources, save the selection,
                // then finish.
                app.stopServices();
                if (configLoader != null) {
                    configLoader.setAutoSync(false);
                }
                SharedPreferences sharedPreferences = getSharedPreferences(
                        "users_scene", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("sceneisfirstuse", true);
                // commit writes synchronously, so the flag is stored before resources are
                // released.
                editor.commit();
                app.releaseResources();
                IControlApplication.persistSelection();
                finish();
                // With app null, later presses inside the window do nothing.
                app = null;
            }
        } else {
            Toast toast = Toast.makeText(getApplicationContext(),
                    R.string.notice_more_one_back_press_to_exit,
                    Toast.LENGTH_SHORT);
            toast.show();
            // Only a press that shows the toast restarts the window. A press that exits leaves the
            // time unchanged.
            lastBackPressTime = currentTime;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e(logTag, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuzivideocategory);
        EventBus.getDefault().register(this);
        // Unlike switchSource, this path expects a loved category to exist and uses it without a
        // null check.
        TuziVideoBigCategoryDataBean lovedCategory = TuziVideosCacherManager.getLovedCategory(BaseRemoteActivity.currentVideoSource);
        // Set before initViews so that the adapters receive this id.
        categoryId = lovedCategory.getCategory();
        WifiManageFragment.setTuziVideoText(lovedCategory.getName());
        initViews();
        new Thread(new InitTask(this)).start();

        dataManager = new ThreadPoolManager();
        enterTime = new Date();
        // Categories load for the current video source. The user task starts only when a client is
        // connected.
        loadCategory(BaseRemoteActivity.currentVideoSource);
        if (IControlApplication.getOttClient() != null) {
            new Thread(new LoadUserTask(this)).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);

    }

    /**
     * EventBus calls this on the main thread for each play-state event. It fills the header for a
     * movie or the episode strip for a series. When the play window has run out, it leaves the
     * views as they are.
     */
    public void onEventMainThread(TuziVideoTvControlCacher tuziVideoTvCacher) {
        Log.e(logTag, JSON.toJSONString(tuziVideoTvCacher));
        if (tuziVideoTvCacher == null) {
            return;
        }
        //判断电影信息是否存在
        TuziVideoItemBean videoBean = tuziVideoTvCacher.getVideobean();
        if (videoBean == null) {
            return;
        }
        // An item with tnum and unum both at most 1 is treated as a movie, and anything else as a
        // series. Both values must be numeric strings, or Integer.valueOf throws.
        Date playtime = tuziVideoTvCacher.getPlaytime();
        //判断是电影还是电视剧
        if ((Integer.valueOf(videoBean.getTnum())) <= 1 && (Integer.valueOf(videoBean.getUnum())) <= 1) {
            String mins = videoBean.getMins();
            if (mins == null) {
                return;
            }
            Integer minsToSeconds;
            // An empty or "0" length falls back to 2 hours (7,200,000 ms). Otherwise the window is
            // the value times 1000, so "5400" gives 5,400,000 ms.
            if (mins.equals("0") || mins.equals("")) {
                minsToSeconds = 2 * 60 * 60 * 1000;
            } else {
                minsToSeconds = (Integer.valueOf(mins)) * 1000;
            }
            // Only a movie still inside its window updates the header: starring and the
            // now-playing layout are shown, and the episode strip is hidden.
            if (!isExpired(playtime, minsToSeconds)) {
                currentVideo = videoBean;
                //显示列表头部
                headerView.setVisibility(View.VISIBLE);
                //显示主演
                starringText.setVisibility(View.VISIBLE);
                //显示“正在放映”图片
                startingLayout.setVisibility(View.VISIBLE);
                //设置电影列表不可见
                tvsListView.setVisibility(View.GONE);
                starringText.setText(currentVideo.getStarring());
                videoNameText.setText(currentVideo.getName());
                ImageLoaderHelper.getInstance(this);
                ImageLoaderHelper.showImage(coverView, currentVideo.getCover());
                //如果优酷，则发起请求
                if (BaseRemoteActivity.currentVideoSource == VideoSource.YOUKU) {
                    // For the Youku source, an extra load runs on its own thread.
                    new Thread(new YoukuLoadTask(this)).start();
                }
            }
        } else {
            // The play length comes from the episode at the cacher's position, so the list must
            // hold that index.
            String mins = tuziVideoTvCacher.getList().get(tuziVideoTvCacher.getPosition()).getMins();
            if (mins == null) {
                return;
            }
            Integer minsToSeconds;
            if (mins.equals("0") || mins.equals("")) {
                // Episodes fall back to 1 hour (3,600,000 ms) when the length is empty or "0".
                minsToSeconds = 60 * 60 * 1000;
            } else {
                minsToSeconds = (Integer.valueOf(mins)) * 1000;
            }
            if (!isExpired(playtime, minsToSeconds)) {
                // tvsItems is cleared and refilled in place, and a new adapter is built over it
                // for every event.
                tvsItems.clear();
                tvsItems.addAll(tuziVideoTvCacher.getList());
                currentVideo = videoBean;
                currentTvPosition = Integer.valueOf(tuziVideoTvCacher.getTvposition());
                tvsAdapter = new HorizontalAdapter(this, tvsItems, currentVideo, currentTvPosition, tvsListView, tagListAdapter);
                tvsListView.setHasFixedSize(true);
                tvsListView.setAdapter(tvsAdapter);


                headerView.setVisibility(View.VISIBLE);
                starringText.setVisibility(View.GONE);
                startingLayout.setVisibility(View.GONE);
                tvsListView.setVisibility(View.VISIBLE);
                videoNameText.setText(currentVideo.getName());
                ImageLoaderHelper.getInstance(this);
                ImageLoaderHelper.showImage(coverView, currentVideo.getCover());
                // Scrolls to the episode whose number equals the current tv position. The loop
                // does not stop at a match, so with duplicate numbers the last match wins, and
                // every getNum must parse as an integer.
                for (int i = 0; i < tvsItems.size(); i++) {
                    if (currentTvPosition == (Integer.valueOf(tvsItems.get(i).getNum()))) {
                        Log.e(logTag, "位置" + i);
                        tvsListView.scrollToPosition(i);
                    }
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        Log.e(logTag, "onRestart");
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Log.e(logTag, "onResume");
        super.onResume();
    }

    @Override
    protected void onStart() {
        Log.e(logTag, "onStart");
        super.onStart();
    }


    /**
     * Episode list behind the horizontal adapter. Within this class, only onEventMainThread
     * changes it.
     */
    private List<TuziVideoTvsItemBean> tvsItems = new ArrayList<TuziVideoTvsItemBean>();

}
