/*
 * Mutable holder for one skin entry: its SkinType, display name, remote url, local path, preview
 * bitmap, and numeric id, order and count. The setters store values without checks, and unset
 * strings and the bitmap stay null.
 */
package com.elnotra.ott;

import android.graphics.Bitmap;

public final class SkinInfo {
	
	private Bitmap preview;
	
	private int id;
	
	private int order;
	
	private int count;
	
	private SkinType skin;
	
	private String name, path, url;
	
	public final SkinType getSkin() {
		return skin;
	}
	
	public final void setId(int id) {
		this.id = id;
	}

	public final void setPreview(Bitmap userPic) {
		this.preview = userPic;
	}

	public final void setSkin(SkinType skinType) {
		this.skin = skinType;
	}

	public final void setName(String name) {
		this.name = name;
	}	
	
	public final String getName() {
		return this.name;
	}
	
	public final void setOrder(int order) {
		this.order = order;
	}

	public final void setUrl(String url) {
		this.url = url;
	}
	
	public final String getUrl() {
		return this.url;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setPath(String path) {
		this.path = path;
	}

	/**
	 * @return 皮肤数据的地址, which the box opens to apply the skin
	 */
	public final String getData() {
		// Returns path, not url: setPath fills this value and setUrl fills a separate one.
		return this.path;
	}

	public final Bitmap getPreview() {
		return this.preview;
	}	
}
