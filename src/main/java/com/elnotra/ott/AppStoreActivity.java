/*
 * Shows an app catalogue from a server, as a list on most screens or as a grid on large
 * fixed-orientation tablets. onCreate picks the view, starts the first fetch for the ALL category
 * and registers a Wi-Fi state receiver. refresh restarts at page 0 and loadMore moves to the next
 * page, each passing a callback to fetchAppsAsync. fetchAppList downloads JSON, builds AppInfo
 * entries and hands them to a callback. The static caches and counts are shared by every instance.
 */
package com.elnotra.ott;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.IControlBaseActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

//应用商店
public class AppStoreActivity extends IControlBaseActivity {
	AppListAdapter adapter;
	ListView listView;
	GridView gridView;
	private View footerView;
	TextView loadMoreText;
	ProgressBar loadProgress;
	int itemCount;
	List<AppInfo> listItems=new ArrayList<AppInfo>();
	List<AppInfo> gridItems=new ArrayList<AppInfo>();
	
	AppCategory currentCategory=AppCategory.ALL;
	private  int currentPage=0;
	static boolean isLoading=false;
	
	Handler storeHandler=new StoreHandler(this);
	private BroadcastReceiver networkReceiver=new NetworkStateReceiver(this);
	
	/**
	 * Static, so these collections outlive any one activity instance; categoryCounts feeds the
	 * page arithmetic in loadMore.
	 */
	private static List<AppInfo> cachedApps=new ArrayList<AppInfo>();
	public static Map<AppCategory,List<AppInfo>> categoryCache
	=new HashMap<AppCategory,List<AppInfo>>();
	Handler mainHandler=new Handler(Looper.getMainLooper());
	static Map<AppCategory,Integer> categoryCounts=new HashMap<AppCategory,Integer>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("VP", "APPStore oncreate");
		setContentView(R.layout.app_store_layout);
		listView=(ListView)findViewById(R.id.listView1);
		listView.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
		listView.setDividerHeight(1);
		
		gridView=(GridView)findViewById(R.id.gridView1);
		
		if(ScreenAdapter.getInstance(this).isLargeTablet()&&ScreenAdapter.isFixedOrientation())
		{
			gridView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
		else
		{
			listView.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
		}
		// The footer is inflated in both layouts, so loadProgress and loadMoreText always exist,
		// but it is attached only to the list.
		footerView = getLayoutInflater().inflate(R.layout.footer_more, null);		
		

		loadMoreText = (TextView) footerView.findViewById(R.id.tv_load_more);
		loadProgress=(ProgressBar)footerView.findViewById(R.id.pb_load_progress);
		adapter=new AppListAdapter(this,listItems );
		if(ScreenAdapter.getInstance(this).isLargeTablet()&&ScreenAdapter.isFixedOrientation())
		{
			gridView.setAdapter(adapter);
			gridView.setOnScrollListener(new AppStoreScrollListener(this));
		}
		else
		{
			// The footer is added before setAdapter, because older ListView releases reject
			// addFooterView once an adapter is set.
			listView.addFooterView(footerView);
			listView.setAdapter(adapter);
			listView.setOnScrollListener(new AppStoreScrollListener(this));
		}
		fetchAppsAsync(AppCategory.ALL, 0, null, new InitialLoadCallback(this));
		IntentFilter filter=new IntentFilter();
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		registerReceiver(this.networkReceiver, filter);
		storeHandler.postDelayed(new DelayedLoadTask(this), 1000);
	}
	@Override
	protected final void initViews() {
		
	}
	private long lastBackPressTime=0;
	@Override
	public void onBackPressed()
	{
		long time=System.currentTimeMillis();
		// Two presses less than 2000 ms apart exit: a press at 10000 ms followed by one at 11500
		// ms exits, while one at 12500 ms only shows the toast again and restarts the window. If
		// app is null, the second press does nothing.
		if(time-this.lastBackPressTime<2000)
		{
			if(app!=null)
			{
				app.stopServices();
				if(configLoader!=null)
					configLoader.setAutoSync(false);
				SharedPreferences.Editor edit = getSharedPreferences("users_scene", Context.MODE_PRIVATE).edit();							
				edit.putBoolean("sceneisfirstuse", true);
				edit.commit();			
				app.releaseResources();
				IControlApplication.persistSelection(); 
				finish();
				// app is cleared after finish, so a further quick press skips the shutdown block.
				app=null;
				
			}
		}
		else
		{
			Toast.makeText(getApplicationContext(),R.string.notice_more_one_back_press_to_exit, Toast.LENGTH_SHORT).show();
			this.lastBackPressTime=time;
		}
	}
	/**
	 * Parses the string SDK field; a non-numeric value is printed and 0 is returned.
	 */
	public static int getSdkVersion() {
        int sdkVersion = 0;
        try {
            sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return sdkVersion;
    }
	public final void postAutoRefresh() {
		this.mainHandler.postDelayed(new AutoRefreshTask(this), 500);
	}
	/**
	 * The lock covers only starting the thread, and the fetch runs on the new thread.
	 * FetchAppsTask takes keyword before page, the reverse of this method's parameter order.
	 */
	public static synchronized void fetchAppsAsync(final AppCategory category,final int page, final String keyword,final AppDataCallback callback)
	{
		new Thread(new FetchAppsTask( category, keyword, page,callback)).start();
	}

	/**
	 * This is a blocking network call. It returns -1 without calling the callback if the URL or
	 * connection cannot be built. On the other paths it returns the callback's result, which gets
	 * an empty list after a server error or read failure.
	 */
	public static synchronized int fetchAppList(String keyword ,AppListCallback callback) 
	{
    	String address="http://203.0.113.10/queryapp.php?";
    	// With a keyword the query gains name= plus the encoded keyword; with null the query stays
    	// empty.
    	if(keyword!=null)
    	{
    		address+="name=";
    		address+=URLEncoder.encode(keyword);
    	}
    	URL url;
    	StringBuilder builder=new StringBuilder();
    	List<AppInfo> apps=new ArrayList<AppInfo>();
    	HttpURLConnection connection;
    	try {
			url=new URL(com.ixtetro.icontrol.net.BaseCloudService.serverUrl(address));
			connection=(HttpURLConnection) url.openConnection();
		} catch (Exception e1) {
			return -1;
		} 
    	connection.setRequestProperty("connection", "close");
    	try{  		
    		InputStreamReader reader=new InputStreamReader(connection.getInputStream());
    		BufferedReader br=new BufferedReader(reader);
    		String line;
    		while((line=br.readLine())!=null)
    		{
    			builder.append(line);
    		}
    		br.close();
    		reader.close();
    		JSONObject json=new JSONObject(builder.toString());
    		int ret=json.getInt("ret");
    		if(ret==0)
        	{
    			// total is read but not used; if it is missing, the outer catch runs and the
    			// callback gets an empty list.
    			json.getInt("total");
    			JSONArray array=json.getJSONArray("data");
    			
        		for(int i=0;i<array.length();i++)
        		{
        			try
        			{
        				JSONObject j=array.getJSONObject(i);
        				String name=j.getString("name");
            			String category=j.getString("category");
            			String logoUrl=j.getString("logoUrl");
            			String description=j.getString("introduction");
            			String apkUrl=j.getString("apkUrl");
            			String size=j.getString("size");
            			String downCount=j.getString("downloadCount");
            			String packageName=j.getString("package");
            			int id=j.getInt("id");  			
            			// The entry is added before its fields are set, and later setters update
            			// the same object. A failure before the add skips the entry, while a
            			// failure after it leaves a partly filled entry in the list.
            			AppInfo app = new AppInfo(name);
            			
            			
            			app.setPackageName(packageName);
        				if(!apps.contains(app))            
        					apps.add(app);            			
            			
            			app.setId(id);
            			app.setDescription(description);
    					// Size becomes a display string, so 12 gives 12M, and the install_count
    					// text is appended to the count.
    					app.setSize(size+"M");
    					app.setDownloadCount(downCount+IControlApplication.getAppContext().getString(R.string.install_count));		
    					app.setStatus(AppInfoHelper.getStatus(app));
    					// Only the first comma-separated category is used, so "3,5" gives
    					// fromId(3).
    					app.setCategory(AppCategory.fromId(Integer.parseInt(category.split(",")[0])));
    					app.setDownloadUrl(apkUrl);
    					app.setLogoUrl(logoUrl);   					
        			}
        			catch(Exception e)
        			{
        				Log.e("AppStoreActivity", "error:"+e);
        			}          			
    			
        		}     
        		Log.e("AppStoreActivity", "list size:"+apps.size());
        		return callback.onAppList( apps);    
        	}
    		else
    		{
    			// A non-zero ret is only logged, and control falls through to the final return
    			// with an empty list.
    			Log.e("AppStoreActivity", "get app data from server err:"+url);
    		}
		}
		catch(Exception e)
		{
			Log.e("AppStoreActivity", "获取应用商店信息失败"+e);
		}	
    	finally
		{
    		connection.disconnect();
		}
		return callback.onAppList( apps);    
	}
	/**
	 * A null category reuses currentCategory. The method resets to page 0 and shows the footer's
	 * loading state before starting the fetch.
	 */
	public final void refresh(AppCategory category)
	{
		
		if(category==null)
			category=currentCategory;
		try
		{
			loadProgress.setVisibility(View.VISIBLE);
			loadMoreText.setText(R.string.ott_loading);
			currentCategory=category;
    		this.currentPage=0;			
			fetchAppsAsync(category,currentPage,null,new RefreshCallback(this));
			
		}
		catch(Exception e)
		{
			Log.e("AppStoreActivity", "refresh appstore failed!");
		}
	}
	protected final void appendItems(List<AppInfo> items)
	{
		// Adds only the items not already present by equals, keeping their order; if either list
		// is null, it does nothing.
		if(listItems!=null&&items!=null)
		{
			for(AppInfo i:items)
			{
				if(!listItems.contains(i))
					listItems.add(i);
			}
		}
		
	}
	public final synchronized void loadMore()
	{
		try
		{
			Log.e("AppStoreActivity", "loadMoreData");
			// Pages hold 10 items, so the count is rounded up: 25 items give pages 0 to 2, and
			// from page 2 the next page, 3, is refused. A missing count unboxes null and throws,
			// and the catch only prints the trace.
			int count=categoryCounts.get(currentCategory);
			int totalPages=(count+9)/10;
			int nextPage=currentPage+1;
			// The ALL category never loads more than its first page; message 2 tells storeHandler
			// there is no more data.
			if(currentCategory==AppCategory.ALL||nextPage>=totalPages)
			{
				Log.e("AppStoreActivity", "loadMoreData:no more data");
				storeHandler.sendEmptyMessage(2);
			}
			else
			{
				loadProgress.setVisibility(View.VISIBLE);
    			loadMoreText.setText(R.string.ott_loading);
				currentPage=nextPage;
				fetchAppsAsync(currentCategory,currentPage,null,new LoadMoreCallback(this));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	

	
}
