/*
 * Sets up a search screen with a clearable text box, search and back buttons, a hidden progress
 * bar and a list bound to an AppListAdapter over results. The activity passes itself to
 * SearchHandler and to both click listeners, which reach its package-private fields such as
 * results, adapter and progressBar.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.assistant.icontrol.R;

import java.util.ArrayList;
import java.util.List;

//搜索应用
public class AppSearchActivity extends Activity{

	
	/**
	 * 搜索按钮
	 */
	private ImageView searchButton;
	private ImageView backButton;
	private ListView listView;
	ClearEditText searchEditText;
	Handler handler=new SearchHandler(this);
	AppListAdapter adapter;
	List<AppInfo> results=new ArrayList<AppInfo>();
	private final String logTag="AppSearchActivity";
	ProgressBar progressBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_activity);
		
		searchButton=(ImageView)findViewById(R.id.search);
		backButton=(ImageView)findViewById(R.id.back);
		
		listView=(ListView)findViewById(R.id.listView1);
		searchEditText=(ClearEditText)findViewById(R.id.edittext);
		progressBar=(ProgressBar)findViewById(R.id.progressBar1);
		// The progress bar starts hidden, and nothing in onCreate makes it visible.
		progressBar.setVisibility(View.GONE);
		
		backButton.setOnClickListener(new BackClickListener(this));
		
		searchButton.setOnClickListener(new SearchClickListener(this));
		// The adapter is built over results, which is still empty at this point.
		adapter=new AppListAdapter(this, results);
		listView.setAdapter(adapter);
	}
	
}
