/*
 * Wraps one video response: an integer status plus a TuziVideoDataBean payload, with the JSON keys
 * fixed by the JSONField annotations rather than by the accessor names.
 */
package com.elnotra.tuzi.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

public class TuziVideoBean implements IJsonable {


	@JSONField(name = "status")
	int status;

	@JSONField(name = "data")
	TuziVideoDataBean data;

	public TuziVideoDataBean getData() {
		return data;
	}

	public int getStatus() {
		return status;
	}

	public void setData(TuziVideoDataBean data) {
		this.data = data;
	}

	public void setStatus(int status) {
		this.status = status;

	}

}
