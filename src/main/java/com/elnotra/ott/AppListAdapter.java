/*
 * Binds a list of store apps to rows of the app_store_item layout. Each row shows the app's logo
 * fetched from the server, its name, size, download count and description, and an install button
 * whose label and enabled state follow the app's stored status. Clicks go to a
 * StoreInstallClickListener that holds this adapter and the row's app. The list is kept by
 * reference, so changes its owner makes show after notifyDataSetChanged.
 */
package com.elnotra.ott;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.util.ImageLoaderHelper;
import com.ixtetro.icontrol.net.BaseCloudService;

import java.util.List;

/**
 * 商店应用列表: logo, name, size, installs and introduction of each app, with a button that
 * installs it on the box.
 */
public final class AppListAdapter extends BaseAdapter {

	final Context context;
	/**
	 * The caller's list itself; getCount and getView read it on every call.
	 */
	final List<AppInfo> items;

	public AppListAdapter(Context context, List<AppInfo> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Positions double as ids, so an id names a different app once the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.app_store_item, null);
		}
		AppInfo app = items.get(position);
		ImageView logo = (ImageView) convertView.findViewById(R.id.app_logo);
		// Only apps with a logo URL load an image; serverUrl turns the stored URL into the address
		// passed to the loader.
		if (app.getLogoUrl() != null) {
			ImageLoaderHelper.getInstance(context);
			ImageLoaderHelper.displayImage(logo, BaseCloudService.serverUrl(app.getLogoUrl()));
		}
		((TextView) convertView.findViewById(R.id.app_name)).setText(app.getName());
		((TextView) convertView.findViewById(R.id.app_size)).setText(app.getSize());
		((TextView) convertView.findViewById(R.id.app_count)).setText(app.getDownloadCount());
		((TextView) convertView.findViewById(R.id.app_description)).setText(app.getDescription());
		Button install = (Button) convertView.findViewById(R.id.app_install);
		// Any status other than STATUS_INSTALLED, such as STATUS_NOT_INSTALLED, leaves the button
		// enabled with the install label.
		boolean installed = app.getStatus() == AppInfoHelper.STATUS_INSTALLED;
		install.setText(installed ? R.string.app_store_installed : R.string.app_store_install);
		install.setEnabled(!installed);
		// A new listener is set on each bind, so a recycled row's button acts on the app now shown
		// in it.
		install.setOnClickListener(new StoreInstallClickListener(this, app));
		return convertView;
	}
}
