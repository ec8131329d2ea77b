// Stand-in for the autoscrollviewpager module (com.example.autoscrollviewpager), which no registry
// serves: one AdView page per ad, its image fetched through ImageLoader and a tap opening its link.
package com.example.autoscrollviewpager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixtetro.icontrol.AdView;
import com.ixtetro.icontrol.entity.AdMessage;
import com.ixtetro.icontrol.entity.Language;

import java.util.List;

/**
 * Builds one AdView page per ad, picking the image and link by whether the current language is
 * Chinese; each image loads on a new thread and is posted to its page on the main looper only when
 * not null.
 */
public class AdPagerAdapter extends PagerAdapter {

	private final Context context;
	private final List<AdMessage> ads;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public AdPagerAdapter(Context context, List<AdMessage> ads) {
		this.context = context;
		this.ads = ads;
	}

	@Override
	public int getCount() {
		return ads == null ? 0 : ads.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final AdView page = new AdView(context);
		container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		AdMessage ad = ads.get(position);
		boolean chinese = Language.getCurrent() == Language.SIMPLIFIED_CHINESE
				|| Language.getCurrent() == Language.TRADITIONAL_CHINESE;
		final String imageUrl = chinese ? ad.getImg_url() : ad.getImg_url_en();
		String link = chinese ? ad.getLink() : ad.getLink_en();
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link == null ? "" : link));
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = ImageLoader.getInstance(context).loadBitmap(imageUrl);
				if (bitmap != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							page.showBitmapAd(bitmap, intent);
						}
					});
				}
			}
		}).start();
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
