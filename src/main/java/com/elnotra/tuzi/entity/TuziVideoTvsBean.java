package com.elnotra.tuzi.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * The episode list response of a series. Status 200 means success.
 */
public class TuziVideoTvsBean implements IJsonable {

	@JSONField(name = "status")
	int status;

	@JSONField(name = "data")
	TuziVideoTvsDataBean data;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public TuziVideoTvsDataBean getData() {
		return data;
	}

	public void setData(TuziVideoTvsDataBean data) {
		this.data = data;
	}
}
