package com.ixtetro.icontrol.entity;

import com.alibaba.fastjson.JSON;
import com.ixtetro.IJsonable;

import java.util.List;

/**
 * A query to the remote library: a page of a remote search, or one step of an exact or auto
 * match. match_type 0 searches all brands, 1 the given brand numbers, -1 the "other" brands. The
 * exact match sends the ok and wrong marks of the keys tested so far and the key type to test next.
 */
public class PageInfo implements IJsonable {

	private int machineType;
	private int match_type;
	private List<String> brand_numbers;
	private boolean match_diy;
	private int next_key;
	private List<KeyMark> okMarks;
	private List<KeyMark> wrongMarks;
	private List<Integer> failedKeys;
	private int remote_source;
	private String keyword;
	private String user_id;
	private int langue;
	private int page_index;
	private int page_size = 10;

	public int getMachineType() {
		return machineType;
	}

	public void setMachineType(int machineType) {
		this.machineType = machineType;
	}

	public int getMatch_type() {
		return match_type;
	}

	public void setMatch_type(int match_type) {
		this.match_type = match_type;
	}

	public List<String> getBrand_numbers() {
		return brand_numbers;
	}

	public void setBrand_numbers(List<String> brand_numbers) {
		this.brand_numbers = brand_numbers;
	}

	public boolean isMatch_diy() {
		return match_diy;
	}

	public void setMatch_diy(boolean match_diy) {
		this.match_diy = match_diy;
	}

	public int getNext_key() {
		return next_key;
	}

	public void setNext_key(int next_key) {
		this.next_key = next_key;
	}

	public List<KeyMark> getOkMarks() {
		return okMarks;
	}

	public void setOkMarks(List<KeyMark> okMarks) {
		this.okMarks = okMarks;
	}

	public List<KeyMark> getWrongMarks() {
		return wrongMarks;
	}

	public void setWrongMarks(List<KeyMark> wrongMarks) {
		this.wrongMarks = wrongMarks;
	}

	public List<Integer> getFailedKeys() {
		return failedKeys;
	}

	public void setFailedKeys(List<Integer> failedKeys) {
		this.failedKeys = failedKeys;
	}

	public int getRemote_source() {
		return remote_source;
	}

	public void setRemote_source(int remote_source) {
		this.remote_source = remote_source;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public int getLangue() {
		return langue;
	}

	public void setLangue(int langue) {
		this.langue = langue;
	}

	public int getPage_index() {
		return page_index;
	}

	public void setPage_index(int page_index) {
		this.page_index = page_index;
	}

	public int getPage_size() {
		return page_size;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}

	public boolean containsOkMark(int keyType, int irMark) {
		return containsMark(okMarks, keyType, irMark);
	}

	public boolean containsWrongMark(int keyType, int irMark) {
		return containsMark(wrongMarks, keyType, irMark);
	}

	private static boolean containsMark(List<KeyMark> marks, int keyType, int irMark) {
		if (marks == null) {
			return false;
		}
		for (KeyMark mark : marks) {
			if (mark != null && mark.getKey_type() == keyType && mark.getIr_mark() == irMark) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A deep copy: marks added to the copy stay out of this query.
	 */
	@Override
	public PageInfo clone() {
		return JSON.parseObject(JSON.toJSONString(this), PageInfo.class);
	}
}
