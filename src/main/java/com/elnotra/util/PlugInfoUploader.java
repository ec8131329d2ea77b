/*
 * Builds a PlugInfo record for a plug from its MAC address, the given Wi-Fi SSID and password, the
 * BSSID of the device's current Wi-Fi connection and, when the account manager has a location, its
 * province and city. The record is then only serialized to JSON and passed to Logger.warn.
 */
package com.elnotra.util;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.ixtetro.icontrol.account.AccountManager;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.wifi.plug.PlugInfo;
import com.ixtetro.wifi.plug.WifiPlug;

public final class PlugInfoUploader {

	private Context context;

	public PlugInfoUploader(Context context) {
		if (context == null) {
			throw new NullPointerException("context is null!");
		}

		this.context = context;
	}

    /**
     * 组装插座信息并记录日志。
     * @param moDev 插座信息。
     * @param ssid 插座所连到的wifi的ssid。
     * @param pswd 插座所连到的wifi的密码
     */
    public final void uploadPlugInfo(WifiPlug moDev, String ssid, String pswd) {
    	PlugInfo plugInfo = null;

    	// A null plug leaves plugInfo null, so nothing is logged.
    	if (moDev != null) {
    		plugInfo = new PlugInfo();
    		plugInfo.setMac(moDev.getMac());//mac
			plugInfo.setSsid(ssid);//ssid
			plugInfo.setPass(pswd);//密码
			plugInfo
					.setBssid(((WifiManager) context.getSystemService("wifi"))
							.getConnectionInfo().getBSSID());

			// 设置所处地理位置
			AccountManager accountManager = AccountManager
					.getInstance(context);
			if (accountManager != null && accountManager.getLocation() != null) {
				plugInfo.setProvince(accountManager.getLocation()
						.getProvince());
				plugInfo.setCity(accountManager.getLocation().getCity());
			}
    	}

    	if (plugInfo != null) {
    		// 日志中不输出wifi密码
    		PropertyFilter withoutPassword = new PropertyFilter() {
				@Override
				public boolean apply(Object object, String name, Object value) {
					// Rejecting the property named pass keeps the Wi-Fi password out of the logged
					// JSON.
					return !"pass".equals(name);
				}
			};
    		Logger.warn("PlugInfoUploader", "上传插座信息：" + JSON.toJSONString(plugInfo, withoutPassword));
    	}
    }
}
