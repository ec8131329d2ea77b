package com.ixtetro.icontrol.entity;

import com.ixtetro.IJsonable;

import java.util.Date;

/**
 * A notice from the app server. It is shown until end_time, only in the languages whose
 * Language values langue lists ("1,3"); its title and page come in Chinese and English. visited is
 * set once the user has opened it.
 */
public class IxtetroNotice implements IJsonable {

	private String title_cn;
	private String title_en;
	private String url_cn;
	private String url_en;
	private Date end_time;
	private String langue;
	private boolean visited;

	public String getTitle_cn() {
		return title_cn;
	}

	public void setTitle_cn(String title_cn) {
		this.title_cn = title_cn;
	}

	public String getTitle_en() {
		return title_en;
	}

	public void setTitle_en(String title_en) {
		this.title_en = title_en;
	}

	public String getUrl_cn() {
		return url_cn;
	}

	public void setUrl_cn(String url_cn) {
		this.url_cn = url_cn;
	}

	public String getUrl_en() {
		return url_en;
	}

	public void setUrl_en(String url_en) {
		this.url_en = url_en;
	}

	public Date getEnd_time() {
		return end_time;
	}

	public void setEnd_time(Date end_time) {
		this.end_time = end_time;
	}

	public String getLangue() {
		return langue;
	}

	public void setLangue(String langue) {
		this.langue = langue;
	}

	public boolean isVisited() {
		return visited;
	}

	public void setVisited(boolean visited) {
		this.visited = visited;
	}

}
