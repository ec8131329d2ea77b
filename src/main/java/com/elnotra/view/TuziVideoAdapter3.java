/*
 * Grid adapter that shows video items as cover-and-name cells and starts playback on the connected
 * box when a cover is clicked. Each bind attaches a TuziItemClickListener2, which calls
 * checkAndPlay; that method tests wifi, the OTT client, the box server and the current source's
 * app, and on a problem posts a code to messageHandler. TuziAdapterHandler then shows a warning
 * through showWarning or an install dialog that leads to ApkInstallTask. Cell sizes are computed
 * on the first bind and cached.
 */
package com.elnotra.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.entity.ItemSize;
import com.elnotra.ott.AppInfo;
import com.elnotra.ott.AppInfoHelper;
import com.elnotra.ott.OttClient;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.tuzi.impl.VideoParser;
import com.elnotra.tv.ItemSizeHelper;
import com.elnotra.util.ImageLoaderHelper;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.BaseRemoteActivity;

import java.util.ArrayList;
import java.util.List;

public final class TuziVideoAdapter3 extends BaseAdapter {
	/**
	 * Never null: it starts empty, and the constructor and setItems only replace it with a
	 * non-null list.
	 */
	private List<TuziVideoItemBean> items;// 数据集合
	Context context;
private boolean enabled;
private ItemSize itemSize;

/**
 * Created in the constructor, so it handles messages on the constructing thread's looper; worker
 * threads post here to get dialogs shown.
 */
Handler messageHandler;
	/**
	 * Set by TuziAdapterHandler to the install dialog it last created.
	 */
	ButtonDialog dialog;//安装对话框
	/**
	 * Holds the warning dialog last built by showWarning.
	 */
	ButtonDialog stbDialog;
	private int columnCount;
	/**
	 * Message codes read by TuziAdapterHandler; each must differ from the others for dispatch to
	 * work.
	 */
	static int MSG_DOWNLOAD = 0; //弹出下载App的对话框。
    static int MSG_STB_DISCONNECTED = 1; //第二个提示，检测盒子是否断开
    static int MSG_WIFI_DISCONNECTED = 2;	
    static int MSG_SOFTWARE_CLOSED = 3;	
	ImageLoaderHelper imageLoader;
	ItemSizeHelper playerHelper;
	 Activity activity;
    
    /**
     * context must be an Activity, since it is cast for starting activities and reaching the
     * application context; a null list keeps the empty default.
     */
    public TuziVideoAdapter3(Context context, List<TuziVideoItemBean> list) {  
        this.items = new ArrayList<TuziVideoItemBean>(); 
        this.enabled = true ;
        this.messageHandler = new TuziAdapterHandler(this);
        this.context = context ;
        if(list != null){  
        	this.items = list;  
        }
        this.activity = (Activity) context;
    } 
    
    /**
     * Builds a fresh notice dialog for the given string resource on each call, with a confirm
     * button that only closes it; it must run on the UI thread, which is why callers go through
     * messageHandler.
     */
    public final void showWarning(int msg) {
    	DialogBuilder builder = new DialogBuilder(context);
		builder.setTitleRes(R.string.public_dialog_tittle_notice);
		builder.setMessageRes(msg);
		builder.setPositiveButtonRes(R.string.confirm, null);
		stbDialog = builder.create();
		stbDialog.show();
        return;
    }
    
    /**
     * A null list keeps the current items but still refreshes the view.
     */
    public final void setItems(List<TuziVideoItemBean> list) {  
		
    	if (list != null) {
			this.items = list;
		}
		notifyDataSetChanged(); 
    }
    
    /**
     * Returns false only when playback can proceed: wifi is up, a client exists, its server is
     * ready and the current source's app is installed on the box. Every other outcome returns
     * true, and all but the final fallback first post a message. For example, with wifi up, the
     * server ready, source TUZI and the app missing, it posts MSG_DOWNLOAD with a download
     * AppInfo.
     */
    public final boolean checkAndPlay() {
    	if (!VideoParser.isWifiConnected()) {
			//提示WIFI未连接
			Log.e("wifi连接状况", "wifi未连接") ;
			Message message = new Message();
			message.what = this.MSG_WIFI_DISCONNECTED;
			messageHandler.sendMessage(message);
			return true;
		}else{
			OttClient client = IControlApplication.getOttClient() ;
			if (client == null) {
				Log.e("盒子连接状况", "盒子未连接") ;
				Message message = new Message();
				message.what = this.MSG_STB_DISCONNECTED;
				messageHandler.sendMessage(message);
				return true;
			}else{
				// A client whose server isn't ready is reported as the box software being closed,
				// not as a disconnect.
				if (!client.isServerReady()) {
					//提示客户端未打开
					Message message = new Message();
					message.what = this.MSG_SOFTWARE_CLOSED;
					messageHandler.sendMessage(message);
					return true;
				}else{
					// The app to check depends on the source chosen in BaseRemoteActivity; if it
					// is missing, a new AppInfo with only a name and a download URL is posted for
					// the install dialog.
					if (BaseRemoteActivity.currentVideoSource == VideoSource.TUZI) {
						AppInfo tuziApp = new AppInfo("com.luxtone.tuzi3", (byte) 0) ;
						if(AppInfoHelper.isInstalled(tuziApp)){
							return false;
						} else{
							tuziApp = new AppInfo();
							tuziApp.setName("兔子视频");
							tuziApp.setDownloadUrl("http://203.0.113.10/download/apk/15130");
							Message message = new Message();
							message.obj = tuziApp;
							message.what = MSG_DOWNLOAD;
							messageHandler.sendMessage(message);
							return true;
						}
					} else if (BaseRemoteActivity.currentVideoSource == VideoSource.YOUKU) {
						AppInfo youkuApp = new AppInfo("com.youku.tv.ykew", (byte) 0) ;
						if(AppInfoHelper.isInstalled(youkuApp)){
							return false;
						} else{
							youkuApp = new AppInfo();
							youkuApp.setName("优酷");
							youkuApp.setDownloadUrl("http://tds.ott.cp31.ott.cibntv.net/download/Youku_TV_Launcher_V1.0.0_Rd4a7b2c_20150813_094236_xj.apk");
							Message message = new Message();
							message.obj = youkuApp;
							message.what = MSG_DOWNLOAD;
							messageHandler.sendMessage(message);
							return true;
						}
					}
				}
			}
		} 
    	// Reached for a source other than the two checked; the click is then ignored with no
    	// message.
    	return true;
    }
  
    @Override  
    public int getCount() {  
        return items.size();  
    }  
  
    @Override  
    public Object getItem(int position) {  
        return items.get(position);  
    }  
  
    @Override  
    public long getItemId(int position) {  
        return position;  
    }   
  
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {  
        // Reuses the holder stored in a recycled view's tag, so findViewById runs only when a cell
        // is first inflated.
        VideoItemHolder2 holder = null;  
        if (convertView == null){ 
        	convertView = LayoutInflater.from(context).inflate(  
                    R.layout.list_item_tuzivideo_simple2, null); 
        	holder = new VideoItemHolder2(this) ;  
        	holder.coverView = (ImageView)convertView.findViewById(R.id.imgview_gridview_item_fore_img) ;  
        	holder.nameView = (TextView)convertView.findViewById(R.id.txtview_gridview_item_fore_pn) ;  
        	holder.infoLayout = (RelativeLayout)convertView.findViewById(R.id.rlayout_gridview_item_fore_info) ;  
        	holder.layout = (RelativeLayout)convertView.findViewById(R.id.rlayout_fore_gridview_item_unit) ;  
        	
        	convertView.setTag(holder);   
              
        }else{
        	holder = (VideoItemHolder2)convertView.getTag();    
        }  
        
        // Size work is done once, on the first bind; afterwards itemSize and playerHelper are
        // reused for every cell.
        if(itemSize == null){
			this.columnCount = context.getResources().getInteger(R.integer.tvforenotice_grid_clumn);
			int hspace = ScreenAdapter.getInstance(context).getLayoutCellWidth();
			int paddingLeft =  hspace;
			// With screenWidth 1080, a cell width of 30 and 3 columns, 30*4*2/3 = 80 is taken off,
			// and 1000/3 gives 333 pixels, since integer division drops the remainder.
			int itemWidth = (ScreenAdapter.screenWidth - paddingLeft * (columnCount + 1) * 2 / 3) / columnCount;
			this.itemSize = new ItemSize(itemWidth);
			playerHelper  = new ItemSizeHelper(itemSize) ;
		}
        
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.infoLayout.getLayoutParams() ;
		// The info strip gets a quarter of the cell height.
		params.height = itemSize.getHeight() / 4;
		holder.infoLayout.setLayoutParams(params);
        
        TuziVideoItemBean item = this.items.get(position) ; 
        holder.nameView.setText(item.getName()) ;
        // The default image is set first so a recycled cell never keeps the previous item's cover,
        // and items with no cover show the default.
        holder.coverView.setImageResource(R.drawable.img_tvshow_default);
        
        if(item.getCover() != null){
    		imageLoader = ImageLoaderHelper.getInstance(this.activity
    				.getApplicationContext());
    		imageLoader.showImage(holder.coverView,
    				item.getCover());
        } 
        // A new listener is set on every bind because recycled cells change item.
        holder.coverView.setOnClickListener(new TuziItemClickListener2(this, item));
        return convertView;  
    }   
  
}
