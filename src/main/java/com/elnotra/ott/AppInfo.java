package com.elnotra.ott;

import android.graphics.drawable.Drawable;

/**
 * An app, either installed on the OTT box (name, icon, package) or offered by the app store (id,
 * description, size, download count, category, download and logo URLs). Two apps are equal when
 * their packages are.
 */
public class AppInfo {

	private int id;//商店中的编号
	private String name;//名称
	private Drawable icon;//图标
	private String packageName;//包名
	private boolean uninstallable=true;//是否可卸载
	private int versionCode;//版本号
	private String description;//介绍
	private String size;//大小
	private String downloadCount;//下载次数
	private int status;//安装状态
	private AppCategory category;//分类
	private String downloadUrl;//下载地址
	private String logoUrl;//图标地址

	public AppInfo() {
	}

	public AppInfo(String name) {
		this.name=name;
	}

	/**
	 * An app known only by its package, e.g. to ask whether the box has it.
	 */
	public AppInfo(String packageName, byte marker) {
		this.packageName=packageName;
	}

	public AppInfo(String name, Drawable icon, String packageName, boolean uninstallable, int versionCode) {
		this.name=name;
		this.icon=icon;
		this.packageName=packageName;
		this.uninstallable=uninstallable;
		this.versionCode=versionCode;
	}

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id=id;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name=name;
	}

	public final Drawable getIcon() {
		return icon;
	}

	public final String getPackageName() {
		return packageName;
	}

	public final void setPackageName(String packageName) {
		this.packageName=packageName;
	}

	public final boolean isUninstallable() {
		return uninstallable;
	}

	public final int getVersionCode() {
		return versionCode;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description=description;
	}

	public final String getSize() {
		return size;
	}

	public final void setSize(String size) {
		this.size=size;
	}

	public final String getDownloadCount() {
		return downloadCount;
	}

	public final void setDownloadCount(String downloadCount) {
		this.downloadCount=downloadCount;
	}

	public final int getStatus() {
		return status;
	}

	public final void setStatus(int status) {
		this.status=status;
	}

	public final AppCategory getCategory() {
		return category;
	}

	public final void setCategory(AppCategory category) {
		this.category=category;
	}

	public final String getDownloadUrl() {
		return downloadUrl;
	}

	public final void setDownloadUrl(String downloadUrl) {
		this.downloadUrl=downloadUrl;
	}

	public final String getLogoUrl() {
		return logoUrl;
	}

	public final void setLogoUrl(String logoUrl) {
		this.logoUrl=logoUrl;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof AppInfo) {
			AppInfo app=(AppInfo) obj;
			return packageName==null ? app.packageName==null&&name!=null&&name.equals(app.name) : packageName.equals(app.packageName);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return packageName==null ? 0 : packageName.hashCode();
	}
}
