/*
 * Bean for one entry of the package-list JSON that PackageListCallback parses with fastjson; only
 * pkg is read there.
 */
package com.elnotra.ott;

import com.ixtetro.IJsonable;

public class AppPackageInfo implements IJsonable {
	
	private String dir;//目录
	private String label;//标签
	private String pkg;//包名
	private String size;//大小
	private String version;//版本
	private String versionCode;//版本号

	public String getDir() {
		return dir;
	}
	
	public String getLabel() {
		return label;
	}
	
	public String getPkg() {
		return pkg;
	}
	
	public String getSize() {
		return size;
	}
	
	public String getVersion() {
		return version;
	}
	
	/**
	 * These accessors are named version_code while the field is versionCode, so JSON binding sees
	 * the property version_code rather than the field name.
	 */
	public String getVersion_code() {
		return versionCode;
	}
	
	public void setDir(String dir) {
		this.dir = dir;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public void setPkg(String pkg) {
		this.pkg = pkg;
	}
	
	public void setSize(String size) {
		this.size = size;
	}
	
	public void setVersion(String version) {
		this.version = version;
	}
	
	public void setVersion_code(String versionCode) {
		this.versionCode = versionCode;
	}
}
