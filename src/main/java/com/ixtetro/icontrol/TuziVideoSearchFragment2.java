/*
 * Shows the search screen's history grid and suggestion list, and routes search events between
 * them. onCreateView binds the views and adapters and registers a SearchCallbackListener with the
 * host activity. It then queues a history load on a thread pool. Background work reports back
 * through the handler, using the MSG codes. Click listeners created here read the fragment's
 * fields, so those fields must be set before any event arrives.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.impl.SearchHistoryThread;
import com.elnotra.tuzi.impl.ThreadPoolManager;

import java.util.ArrayList;
import java.util.List;

public final class TuziVideoSearchFragment2 extends Fragment {
    /**
     * These list instances are handed to the adapters in onCreateView.
     */
    List<TuziVideoItemBean> suggestItems = new ArrayList<>();
	List<String> historyItems = new ArrayList<>();

    /** 搜索建议列表 */
    ListView suggestList;

	/**
	 * 搜索历史网格
	 */
	GridView historyGrid;
	
    /** 清除按钮 */
    TextView clearButton;
    
    /** 搜索提示列表适配器 */
    com.elnotra.view.SearchSuggestAdapter suggestAdapter;
    
    /** 搜索历史列表适配器 */
    com.elnotra.view.SearchHistoryAdapter historyAdapter;

    RelativeLayout historyLayout, suggestLayout;

	/**
	 * SearchRunnable sends MSG_SUCCESS with a result list in obj, and MSG_FAILURE with no obj.
	 */
	public static int MSG_IDLE = 0;
    public static int MSG_SUCCESS = 1;
    public static int MSG_FAILURE = 3;
	
    /**
     * 关键字选中回调
     */
	OnKeywordSelectedListener searchListener;

    /**
     * Created with the fragment itself, so messages from SearchRunnable and the history threads
     * reach this fragment's handler.
     */
    Handler handler = new SearchResultHandler2(this);
    private ThreadPoolManager searchService;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_tuzivideohot, null);
	    searchService=new ThreadPoolManager();

		historyLayout = (RelativeLayout) root.findViewById(R.id.search_history);
		suggestLayout = (RelativeLayout) root.findViewById(R.id.search_suggest);
		
		// The host activity must implement OnKeywordSelectedListener and also be a
		// TuziVideoSearchActivity. Otherwise these casts throw ClassCastException.
		this.searchListener = (OnKeywordSelectedListener)getActivity();
		
		TuziVideoSearchActivity searchActivity = (TuziVideoSearchActivity)TuziVideoSearchFragment2.this.getActivity();
		searchActivity.setSearchCallback(new SearchCallbackListener(this));
        
		//显示搜索历史的容器控件
		historyGrid = (GridView) historyLayout.findViewById(R.id.search_grid_searchhistory);
		historyAdapter =new com.elnotra.view.SearchHistoryAdapter(getActivity(), historyItems);
        historyGrid.setAdapter(historyAdapter);
        
		//指向清除控件
        clearButton = (TextView) historyLayout.findViewById(R.id.clear);
        clearButton.setOnClickListener(new ClearHistoryClickListener(this));
        
        historyGrid.setOnItemClickListener(new SearchHistoryItemClickListener(this));

		//指向显示搜索建议列表的控件
        suggestList = (ListView) suggestLayout.findViewById(R.id.search_list_searchsuggest);
        suggestAdapter=new com.elnotra.view.SearchSuggestAdapter(getActivity(), suggestItems);
        suggestList.setAdapter(suggestAdapter);
        suggestList.setOnItemClickListener(new SearchItemClickListener(this));
        //开启线程池，并加入加载搜索历史的线程
        searchService.start();
        SearchHistoryThread thread2 = new SearchHistoryThread(handler, getActivity());
        searchService.addThread(thread2);
		return root;
	}
}
