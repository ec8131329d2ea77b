/*
 * Fragment that shows video search results in a grid and loads them one page at a time on a
 * background SearchTask thread. onCreateView reads the search criteria from the host activity's
 * intent, wires the grid, the scroll and retry listeners, and starts the first load. The page,
 * loading and hasMore fields are state shared with LoadMoreScrollListener, which checks loading
 * and hasMore before it calls loadNextPage. handler is a SearchResultHandler built with this
 * fragment. The layout views are only found in onCreateView, so loadNextPage must not run before
 * it.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.assistant.icontrol.R;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.TuziVideoAdapter3;

import java.util.ArrayList;
import java.util.List;

public final class TuziVideoSearchFragment extends Fragment {
    static int firstPage = 1;
    static int defaultPage = 0;
    View loadingView;
    View loadingMoreView;
    View errorView;
    TuziVideoAdapter3 gridAdapter;
    private GridView gridView;
    String searchText;
    String category;
    String tag;
    String actor;
    String keyword;
    String videoService;
    RelativeLayout noFilmLayout;
    /**
     * Backing list handed to TuziVideoAdapter3 when the grid is built in onCreateView.
     */
    List<TuziVideoItemBean> videoItems = new ArrayList<>();
    /**
     * Page to request next. The value 1 selects the full-screen loading view; any later page shows
     * the load-more footer instead.
     */
    int page = 1;
    /**
     * loading and hasMore gate the scroll listener: a new page is requested only while nothing is
     * loading and more results remain.
     */
    boolean loading = false;
    boolean hasMore = true;
    Handler handler = new SearchResultHandler(this);


    /**
     * Picks the progress view by page number, then runs SearchTask on a new thread. It does not
     * check loading itself, so each caller decides when a load may start.
     */
    final void loadNextPage() {
        if (this.page == 1) {
            this.loadingView.setVisibility(View.VISIBLE);
        } else {
            this.loadingMoreView.setVisibility(View.VISIBLE);
        }
        new Thread(new SearchTask(this)).start();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_tuzivideosearch, null);
        // Each criterion is a string extra of the host activity's intent; an absent extra leaves
        // its field null.
        this.searchText = getActivity().getIntent().getStringExtra("search_text");
        this.category = getActivity().getIntent().getStringExtra("search_category");
        this.tag = getActivity().getIntent().getStringExtra("search_tag");
        this.actor = getActivity().getIntent().getStringExtra("search_actor");
        this.keyword = getActivity().getIntent().getStringExtra("search_keyword");
        this.videoService = getActivity().getIntent().getStringExtra("search_videoservice");
        this.gridView = (GridView) inflate.findViewById(R.id.gridview_tv_forenotice);
        int layoutCellWidth = ScreenAdapter.getInstance(getActivity()).getLayoutCellWidth();
        // Both grid gaps are two thirds of the layout cell width, truncated by integer division; a
        // 90 px cell gives 60 px spacing.
        this.gridView.setHorizontalSpacing((layoutCellWidth * 2) / 3);
        this.gridView.setVerticalSpacing((layoutCellWidth * 2) / 3);
        this.gridAdapter = new TuziVideoAdapter3(getActivity(), this.videoItems);
        this.gridView.setAdapter(this.gridAdapter);
        this.gridView.setOnScrollListener(new LoadMoreScrollListener(this));
        this.loadingView = inflate.findViewById(R.id.rlayout_loading);
        this.loadingMoreView = inflate.findViewById(R.id.rlayout_loading_more);
        this.errorView = inflate.findViewById(R.id.rlayout_error_loading);
        this.noFilmLayout = (RelativeLayout) inflate.findViewById(R.id.rlayout_no_film);
        // Tapping the error view loads again with the current page value.
        this.errorView.setOnClickListener(new RetryClickListener(this));
        // All views are assigned before this first load, because loadNextPage touches loadingView
        // or loadingMoreView.
        loadNextPage();
        return inflate;
    }
}
