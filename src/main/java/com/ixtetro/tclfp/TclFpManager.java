package com.ixtetro.tclfp;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Link to the TCL FP, the TV-side service that shows this app's rooms and their remotes.
 *
 * Stand-in: the FP service runs on a TCL TV, which this build has no connection to, so the FP
 * is never available here. What the app pushes is kept in the "tcl_fp" preferences, the room list
 * in the order it was pushed (room n is the n-th scene pushed) and the remote ids per room, so
 * that a later change for a room finds its scene.
 */
public final class TclFpManager {

	private static TclFpManager instance;

	private final SharedPreferences prefs;

	private TclFpManager(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("tcl_fp", Context.MODE_PRIVATE);
	}

	public static synchronized TclFpManager getInstance(Context context) {
		if (instance == null) {
			instance = new TclFpManager(context);
		}
		return instance;
	}

	/**
	 * True while an FP service is connected; none can be reached from this build.
	 */
	public boolean isAvailable() {
		return false;
	}

	/**
	 * Pushes the scenes as the FP's rooms, numbered in list order from 0.
	 */
	public boolean pushRooms(List<RemoteInfo> scenes) {
		List<String> ids = new ArrayList<String>();
		for (RemoteInfo scene : scenes) {
			ids.add(scene.getId());
		}
		return prefs.edit().putString("rooms", JSON.toJSONString(ids)).commit();
	}

	/**
	 * The scene pushed as the given room, or the current scene when no such room was pushed.
	 */
	public static RemoteInfo getSceneByRoom(int roomNumber) {
		if (instance != null) {
			List<String> ids = JSON.parseArray(instance.prefs.getString("rooms", "[]"), String.class);
			if (roomNumber >= 0 && roomNumber < ids.size()) {
				RemoteInfo scene = SceneManager.getInstance().getScene(ids.get(roomNumber));
				if (scene != null) {
					return scene;
				}
			}
		}
		return SceneManager.getInstance().getCurrentScene();
	}

	/**
	 * Pushes the remote into the given room.
	 */
	public boolean pushRemoteToRoom(Remote remote, int roomNumber) {
		List<String> ids = JSON.parseArray(prefs.getString("room_remotes_" + roomNumber, "[]"), String.class);
		if (!ids.contains(remote.getId())) {
			ids.add(remote.getId());
		}
		return prefs.edit().putString("room_remotes_" + roomNumber, JSON.toJSONString(ids)).commit();
	}

	/**
	 * Pushes the remote into the room of the current scene, or the first room when the current
	 * scene was not pushed.
	 */
	public boolean pushRemote(Remote remote) {
		List<String> ids = JSON.parseArray(prefs.getString("rooms", "[]"), String.class);
		RemoteInfo current = SceneManager.getInstance().getCurrentScene();
		int room = current == null ? -1 : ids.indexOf(current.getId());
		return pushRemoteToRoom(remote, room < 0 ? 0 : room);
	}
}
