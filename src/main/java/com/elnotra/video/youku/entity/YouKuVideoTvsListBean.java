package com.elnotra.video.youku.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.List;

/**
 * The episodes of a Youku show.
 */
public class YouKuVideoTvsListBean implements IJsonable {

	@JSONField(name = "status")
	String status;

	@JSONField(name = "pz")
	int pz;

	@JSONField(name = "results")
	List<YouKuVideoTvBean> results;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getPz() {
		return pz;
	}

	public void setPz(int pz) {
		this.pz = pz;
	}

	public List<YouKuVideoTvBean> getResults() {
		return results;
	}

	public void setResults(List<YouKuVideoTvBean> results) {
		this.results = results;
	}
}
