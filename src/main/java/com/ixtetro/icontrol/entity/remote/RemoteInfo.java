/*
 * Holds one scene as a plain bean whose getters and setters store and return each value unchanged.
 * The remote list is the only field with a starting value, an empty ArrayList, so a new scene can
 * take remotes without a null check.
 */
package com.ixtetro.icontrol.entity.remote;

import com.ixtetro.IJsonable;

import java.util.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * A scene (room): a named group of remotes with its picture. Scenes are saved and synced to the
 * cloud as JSON.
 */
public class RemoteInfo implements IJsonable {

	private String id;
	private String name;
	private String displayText;
	private String note;
	private String displayImg_path;
	private int default_show;
	private boolean locked_show;
	private int usedTimes;
	/**
	 * The getter returns this same Date object, so changing that object changes the scene's last
	 * use time.
	 */
	private Date lastUseTime;
	/**
	 * setRemotes stores the given list itself, so it can put null back in.
	 * RemoteSettingsRequest.analyzeSceneRemoteSettings replaces a null list with an empty one in
	 * each downloaded scene.
	 */
	private List<Remote> remotes = new ArrayList<Remote>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayText() {
		return displayText;
	}

	public void setDisplayText(String displayText) {
		this.displayText = displayText;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getDisplayImg_path() {
		return displayImg_path;
	}

	public void setDisplayImg_path(String displayImg_path) {
		this.displayImg_path = displayImg_path;
	}

	public int getDefault_show() {
		return default_show;
	}

	public void setDefault_show(int default_show) {
		this.default_show = default_show;
	}

	public boolean isLocked_show() {
		return locked_show;
	}

	public void setLocked_show(boolean locked_show) {
		this.locked_show = locked_show;
	}

	public int getUsedTimes() {
		return usedTimes;
	}

	public void setUsedTimes(int usedTimes) {
		this.usedTimes = usedTimes;
	}

	public Date getLastUseTime() {
		return lastUseTime;
	}

	public void setLastUseTime(Date lastUseTime) {
		this.lastUseTime = lastUseTime;
	}

	/**
	 * Returns the live list, not a copy, so adding or removing remotes through it changes this
	 * scene.
	 */
	public List<Remote> getRemotes() {
		return remotes;
	}

	public void setRemotes(List<Remote> remotes) {
		this.remotes = remotes;
	}

}
