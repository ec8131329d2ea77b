package com.elnotra.tuzi.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.ArrayList;

/**
 * The category list of a video source: each category with its filter lists.
 */
public class TuziVideoBigCategoryBean implements IJsonable {

	@JSONField(name = "status")
	int status;

	@JSONField(name = "data")
	ArrayList<TuziVideoBigCategoryDataBean> data;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public ArrayList<TuziVideoBigCategoryDataBean> getData() {
		return data;
	}

	public void setData(ArrayList<TuziVideoBigCategoryDataBean> data) {
		this.data = data;
	}
}
