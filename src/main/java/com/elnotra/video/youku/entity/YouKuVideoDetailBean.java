package com.elnotra.video.youku.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.List;

/**
 * The detail of a Youku show.
 */
public class YouKuVideoDetailBean implements IJsonable {

	@JSONField(name = "status")
	String status;

	@JSONField(name = "results")
	YouKuVideoDetail results;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public YouKuVideoDetail getResults() {
		return results;
	}

	public void setResults(YouKuVideoDetail results) {
		this.results = results;
	}

	/**
	 * A show and its performers.
	 */
	public static class YouKuVideoDetail implements IJsonable {

		@JSONField(name = "showid")
		String showid;

		@JSONField(name = "performer")
		List<Performer> performer;

		public String getShowid() {
			return showid;
		}

		public void setShowid(String showid) {
			this.showid = showid;
		}

		public List<Performer> getPerformer() {
			return performer;
		}

		public void setPerformer(List<Performer> performer) {
			this.performer = performer;
		}
	}

	/**
	 * A performer of a show.
	 */
	public static class Performer implements IJsonable {

		@JSONField(name = "name")
		String name;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
