/*
 * Holds one server ad as a plain bean: each getter and setter pair stores and returns its value
 * unchanged, with no checks, defaults or conversions, so every field stays null until it is set.
 */
package com.ixtetro.icontrol.entity;

import com.ixtetro.IJsonable;

/**
 * An ad or message from the app server: a picture with a text and a link, each in Chinese and
 * English.
 */
public class AdMessage implements IJsonable {

	private String id;
	/**
	 * img_url and img_url_en are separate values, and nothing here fills one from the other when
	 * one of them is null.
	 */
	private String img_url;
	private String img_url_en;
	private String detail;
	private String detail_en;
	private String link;
	private String link_en;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getImg_url_en() {
		return img_url_en;
	}

	public void setImg_url_en(String img_url_en) {
		this.img_url_en = img_url_en;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getDetail_en() {
		return detail_en;
	}

	public void setDetail_en(String detail_en) {
		this.detail_en = detail_en;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getLink_en() {
		return link_en;
	}

	public void setLink_en(String link_en) {
		this.link_en = link_en;
	}

}
