/*
 * Holds the fields of one voice query as a mutable bean that implements IJsonable. The fields
 * cover media search terms, channel and remote key settings, room and air-conditioner values. Most
 * accessor names differ in case or spelling from their fields, so callers must use the accessor
 * names exactly as written.
 */
package com.elnotra.voice.model;

import com.ixtetro.IJsonable;

public final class VoiceInfo implements IJsonable {

	/**
	 * Text values such as datetime, season and price are stored as plain strings with no parsing
	 * or format check.
	 */
	private String tvChannel;
	private String season;
	private String category;
	private String episode;
	private String datetime;
	/**
	 * brand and the Integer and channel fields are package-private, so other classes in this
	 * package can change them without going through the setters.
	 */
	String brand;
	private String name;
	private String queryField;
	private String keywords;
	private String keyword;
	private String popularity;
	private String country;
	private String price;
	private String actor;
	private String director;
	private String ixtetroCategory;
	private String ixtetroTag;
	private String videoCategory;
	/**
	 * Number values are boxed Integers. They stay null until set, so callers that unbox them must
	 * check for null first.
	 */
	Integer channelNum;
	String channelName;
	Integer keyType;
	Integer mode;
	Integer time;
	String roomName;
	Integer machineType;
	Integer airStatus;
	Integer tempDegree;

	
	public final String getActor() {
		return actor;
	}
	/**
	 * getAirstatus reads airStatus even though its name is lower-cased differently.
	 */
	public final Integer getAirstatus() {
		return airStatus;
	}
	public final String getBrand() {
		return brand;
	}
	public final String getCategory() {
		return category;
	}
	/**
	 * getChannelname and getChannelnum return channelName and channelNum.
	 */
	public final String getChannelname() {
		return channelName;
	}
	public final Integer getChannelnum() {
		return channelNum;
	}
	public final String getCountry() {
		return country;
	}
	public final String getDatetime() {
		return datetime;
	}
	public final String getDirector() {
		return director;
	}
	public final String getEpisode() {
		return episode;
	}
	public final Integer getKeyType() {
		return keyType;
	}
	public final String getKeyword() {
		return keyword;
	}
	public final String getKeywords() {
		return keywords;
	}
	public final Integer getMachineType() {
		return machineType;
	}
	public final Integer getMode() {
		return mode;
	}
	public final String getName() {
		return name;
	}
	public final String getPopularity() {
		return popularity;
	}
	public final String getPrice() {
		return price;
	}
	public final String getQueryField() {
		return queryField;
	}
	public final String getRoomName() {
		return roomName;
	}
	/**
	 * getSeanson reads the season field, and setSeanson writes it.
	 */
	public final String getSeanson() {
		return season;
	}
	/**
	 * getTempdegree returns tempDegree as the Integer that was stored, or null if it was never
	 * set.
	 */
	public final Integer getTempdegree() {
		return tempDegree;
	}
	public final Integer getTime() {
		return time;
	}
	/**
	 * The "tiqiaacate" pair reads and writes ixtetroCategory. The accessor name is shorter than the
	 * field.
	 */
	public final String getTiqiaacate() {
		return ixtetroCategory;
	}
	/**
	 * getTiqiaatag reads ixtetroTag, which pairs with the tiqiaacate accessors.
	 */
	public final String getTiqiaatag() {
		return ixtetroTag;
	}
	public final String getTvchannel() {
		return tvChannel;
	}
	public final String getVideoCategory() {
		return videoCategory;
	}
	/**
	 * The setters store whatever they are given, including null, without validation.
	 */
	public final void setActor(String actor) {
		this.actor = actor;
	}
	public final void setAirstatus(Integer airstatus) {
		this.airStatus = airstatus;
	}
	public final void setBrand(String brand) {
		this.brand = brand;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	public final void setChannelname(String channelname) {
		this.channelName = channelname;
	}

	public final void setChannelnum(Integer channelnum) {
		this.channelNum = channelnum;
	}

	public final void setCountry(String country) {
		this.country = country;
	}

	public final void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public final void setDirector(String director) {
		this.director = director;
	}

	public final void setEpisode(String episode) {
		this.episode = episode;
	}

	/**
	 * keyType and mode are stored as given, and no range is enforced here.
	 */
	public final void setKeyType(Integer keyType) {
		this.keyType = keyType;
	}

	public final void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public final void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public final void setMachineType(Integer machineType) {
		this.machineType = machineType;
	}

	public final void setMode(Integer mode) {
		this.mode = mode;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setPopularity(String popularity) {
		this.popularity = popularity;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final void setQueryField(String queryField) {
		this.queryField = queryField;
	}

	public final void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	/**
	 * The parameter spelling seanson matches the accessor, not the field.
	 */
	public final void setSeanson(String seanson) {
		this.season = seanson;
	}

	public final void setTempdegree(Integer tempdegree) {
		this.tempDegree = tempdegree;
	}

	public final void setTime(Integer time) {
		this.time = time;
	}

	public final void setTiqiaacate(String tiqiaacate) {
		this.ixtetroCategory = tiqiaacate;
	}

	public final void setTiqiaatag(String tiqiaatag) {
		this.ixtetroTag = tiqiaatag;
	}

	/**
	 * setTvchannel writes tvChannel. This field is separate from channelName and channelNum, and
	 * the class does not keep them in step.
	 */
	public final void setTvchannel(String tvchannel) {
		this.tvChannel = tvchannel;
	}

	public final void setVideoCategory(String videoCategory) {
		this.videoCategory = videoCategory;
	}


}
