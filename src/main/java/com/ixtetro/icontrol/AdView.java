/*
 * A banner view that shows an ad image and opens a given Intent when tapped. showImageAd or
 * showBitmapAd puts the image in the inflated ImageView, makes the view's height follow the
 * image's aspect ratio whenever layout runs, and wires a click listener. On a tap, trackClick
 * first sends an analytics event and then the Intent is started. The event name depends on the
 * hosting activity's class, on the current language and on the offline flag that showImageAd sets.
 * The context must be an Activity, because trackClick and the click handlers cast it or start
 * activities from it.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixtetro.icontrol.entity.Language;
import com.umeng.analytics.MobclickAgent;

public class AdView extends RelativeLayout {

	Context context;

	ImageView adImage;
	
	/**
	 * Set to true by showImageAd and never reset here; trackClick reads it only on the no-IR page,
	 * where it picks the offline event names.
	 */
	boolean	offline = false;

	public AdView(Context context) {

		super(context);
		this.context = context;

		
		LayoutInflater inflater = LayoutInflater.from(context);

		// Inflating with this view as root attaches the layout's children under it, which lets
		// findViewById on the next line find the image.
		inflater.inflate(com.assistant.icontrol.R.layout.layout_ad, this);

		adImage = (ImageView) findViewById(com.assistant.icontrol.R.id.ad_img);
	}

	/**
	 * Matches the exact class name of the hosting activity, so a subclass of one of these
	 * activities logs nothing; an activity matching none of the three logs nothing either.
	 */
	public final void trackClick() {

		// The cast throws ClassCastException if the view was built with a non-Activity context.
		if (((Activity) context).getComponentName().getClassName().equals(NoIrTipActivity.class.getName())) {
			// Both Chinese variants share one event name; every other language falls to the
			// default branch and its English event name.
			switch (Language.getCurrent()) {
			case SIMPLIFIED_CHINESE:
			case TRADITIONAL_CHINESE:
				if(offline){
					Log.v("123456", "无红外页面" + "no_ir_page_offline_chinese_ads_click");
					MobclickAgent.onEvent(context, "no_ir_page_offline_chinese_ads_click");
				}else{
					Log.v("123456", "无红外页面" + "no_ir_page_ads_click");
					MobclickAgent.onEvent(context, "no_ir_page_ads_click");
				}

				break;
			default:
				if(offline){
					Log.v("123456", "无红外页面" + "no_ir_page_offline_english_ads_click");
					MobclickAgent.onEvent(context, "no_ir_page_offline_english_ads_click");
				}else{
					Log.v("123456", "无红外页面" + "no_ir_page_english_ads_click");
					MobclickAgent.onEvent(context, "no_ir_page_english_ads_click");
				}
				break;
			}
		} else if (((Activity) context).getComponentName().getClassName().equals(BaseRemoteActivity.class.getName())) {
			// The remote page sends one event for every language and writes no log line.
			MobclickAgent.onEvent(context, "remote_page_ads_click");
		} else if (((Activity) context).getComponentName().getClassName().equals(MachineTypeSelectActivity.class.getName())) {
			switch (Language.getCurrent()) {
			case SIMPLIFIED_CHINESE:
			case TRADITIONAL_CHINESE:
				Log.v("123456", "选择电器页面" + "selet_machine_type_page_ads_click");
				MobclickAgent.onEvent(context, "selet_machine_type_page_ads_click");
				break;
			default:
				Log.v("123456", "选择电器页面" + "selet_machine_type_page_english_ads_click");
				MobclickAgent.onEvent(context, "selet_machine_type_page_english_ads_click");
				break;
			}
		}
	}

	public final void showImageAd(int imgID,final Intent intent){

		// Marks the ad as offline before anything else, so a tap always reports the offline event
		// names from here on.
		offline = true;

		final BitmapFactory.Options op = new BitmapFactory.Options();	
		// With inJustDecodeBounds set, only the image size is read into outWidth and outHeight; no
		// pixels are decoded, and the returned bitmap is not used.
		op.inJustDecodeBounds = true; 
		
		@SuppressWarnings("unused")
		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), imgID, op);		 
		
		adImage.setImageResource(imgID);
		adImage.getViewTreeObserver().addOnGlobalLayoutListener(   
		       new OnGlobalLayoutListener() {   
					@Override  
					public void onGlobalLayout() {
						// Runs on every layout pass because the listener is never removed. The
						// height keeps the image's ratio with integer division: a width of 720 and
						// an image of 640x200 give 720*200/640 = 225.
						AdView.this.getLayoutParams().height =  (AdView.this.getWidth() * op.outHeight) / op.outWidth;
					}   
		       }   
		);
		
		// Replaces any earlier listener, so only the latest Intent is opened.
		adImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				trackClick();
				context.startActivity(intent);
			}
		});
	}	
	
	/**
	 * Unlike showImageAd, this leaves offline unchanged, so trackClick keeps reporting whatever
	 * value it held before.
	 */
	public final void showBitmapAd(final Bitmap bitmap,final Intent intent){
		
		adImage.setImageBitmap(bitmap);
		adImage.getViewTreeObserver().addOnGlobalLayoutListener(
			       new OnGlobalLayoutListener()   
			               {   
			                   @Override  
			                   public void onGlobalLayout()   
			                   {   
			                       // Uses the same ratio formula as showImageAd, but takes the
			                       // sizes from the bitmap itself.
			                       AdView.this.getLayoutParams().height =  (AdView.this.getWidth() * bitmap.getHeight())/ bitmap.getWidth();
			                   }   
			               }   
			               );
		
		adImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				trackClick();
				context.startActivity(intent);
			}
		});
		
	}
}
