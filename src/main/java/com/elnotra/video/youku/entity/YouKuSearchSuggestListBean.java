package com.elnotra.video.youku.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.List;

/**
 * The keywords Youku suggests for a search text.
 */
public class YouKuSearchSuggestListBean implements IJsonable {

	@JSONField(name = "status")
	String status;

	@JSONField(name = "total")
	int total;

	@JSONField(name = "results")
	List<YoukuSearchSuggestBean> results;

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

	public List<YoukuSearchSuggestBean> getResults() {
		return results;
	}

	public void setResults(List<YoukuSearchSuggestBean> results) {
		this.results = results;
	}

	/**
	 * One suggested keyword.
	 */
	public static class YoukuSearchSuggestBean implements IJsonable {

		@JSONField(name = "keyword")
		String keyword;

		public String getKeyword() {
			return keyword;
		}

		public void setKeyword(String keyword) {
			this.keyword = keyword;
		}
	}
}
