package com.elnotra.tuzi.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.List;

/**
 * The episodes of a series and the page size they were fetched with.
 */
public class TuziVideoTvsDataBean implements IJsonable {

	@JSONField(name = "pageSize")
	String pageSize;

	@JSONField(name = "list")
	List<TuziVideoTvsItemBean> list;

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public List<TuziVideoTvsItemBean> getList() {
		return list;
	}

	public void setList(List<TuziVideoTvsItemBean> list) {
		this.list = list;
	}
}
