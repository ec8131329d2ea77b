/*
 * Payload of a video list response: a total, paging values, key fields, a category object and the
 * list of video items on the current page.
 */
package com.elnotra.tuzi.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.ArrayList;

public class TuziVideoDataBean implements IJsonable {

	/**
	 * Total and the paging values are kept as strings in the form fastjson maps them, so callers
	 * must parse them before doing arithmetic.
	 */
	@JSONField(name = "total")
	String total;

	@JSONField(name = "category")
	TuziVideoCategoryBean category;

	@JSONField(name = "key")
	String key;

	@JSONField(name = "ktype")
	String ktype;

	@JSONField(name = "page")
	String page;

	@JSONField(name = "pages")
	String pages;
	@JSONField(name = "pageSize")
	String pageSize;

	/**
	 * Holds the items of the current page. It stays null when the JSON has no list key.
	 */
	@JSONField(name = "list")
	ArrayList<TuziVideoItemBean> list;

	public TuziVideoCategoryBean getCategory() {
		return category;
	}

	public String getKey() {
		return key;
	}

	public String getKtype() {
		return ktype;
	}

	public ArrayList<TuziVideoItemBean> getList() {
		return list;
	}

	public String getPage() {
		return page;
	}

	public String getPageSize() {
		return pageSize;
	}

	public String getPages() {
		return pages;
	}

	public String getTotal() {
		return total;
	}

	public void setCategory(TuziVideoCategoryBean category) {
		this.category = category;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setKtype(String ktype) {
		this.ktype = ktype;
	}

	public void setList(ArrayList<TuziVideoItemBean> list) {
		this.list = list;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setPages(String pages) {
		this.pages = pages;
	}

	public void setTotal(String total) {
		this.total = total;
	}

}
