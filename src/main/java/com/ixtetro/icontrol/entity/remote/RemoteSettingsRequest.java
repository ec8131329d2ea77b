package com.ixtetro.icontrol.entity.remote;

import com.ixtetro.IJsonable;

import java.util.ArrayList;
import java.util.List;

/**
 * The scenes of a user with their remotes, sent to the cloud by the settings upload and read back
 * by the settings download.
 */
public class RemoteSettingsRequest implements IJsonable {

	private String user_id;
	private int app_version;
	private List<RemoteInfo> settings;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public int getApp_version() {
		return app_version;
	}

	public void setApp_version(int app_version) {
		this.app_version = app_version;
	}

	public List<RemoteInfo> getSettings() {
		return settings;
	}

	public void setSettings(List<RemoteInfo> settings) {
		this.settings = settings;
	}

	/**
	 * The downloaded scenes, each with a remote list (empty when the cloud sent none); null when
	 * the cloud holds no scenes for the user.
	 */
	public List<RemoteInfo> analyzeSceneRemoteSettings() {
		if (settings == null || settings.isEmpty()) {
			return null;
		}
		List<RemoteInfo> scenes = new ArrayList<RemoteInfo>();
		for (RemoteInfo scene : settings) {
			if (scene == null) {
				continue;
			}
			if (scene.getRemotes() == null) {
				scene.setRemotes(new ArrayList<Remote>());
			}
			scenes.add(scene);
		}
		return scenes;
	}
}
