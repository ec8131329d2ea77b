package com.elnotra.video.youku.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.List;

/**
 * A page (pg, of size pz) of a Youku video list.
 */
public class YouKuVideoListBean implements IJsonable {

	@JSONField(name = "status")
	String status;

	@JSONField(name = "total")
	int total;

	@JSONField(name = "pg")
	int pg;

	@JSONField(name = "pz")
	int pz;

	@JSONField(name = "results")
	List<YouKuVideoBean> results;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getPg() {
		return pg;
	}

	public void setPg(int pg) {
		this.pg = pg;
	}

	public int getPz() {
		return pz;
	}

	public void setPz(int pz) {
		this.pz = pz;
	}

	public List<YouKuVideoBean> getResults() {
		return results;
	}

	public void setResults(List<YouKuVideoBean> results) {
		this.results = results;
	}
}
