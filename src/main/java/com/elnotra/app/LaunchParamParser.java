package com.elnotra.app;

import android.os.Bundle;

/**
 * Keeps the scene and remote that the app was launched for (e.g. from a widget) until the remote
 * menu has used them.
 */
public final class LaunchParamParser {

	private static String sceneId;
	private static String remoteId;

	private LaunchParamParser() {
	}

	public static void parse(Bundle extras) {
		if (extras == null) {
			return;
		}
		sceneId = extras.getString("intent_params_scene_id");
		remoteId = extras.getString("intent_params_selected_remote_id");
	}

	public static boolean isLaunchedWithParams() {
		return sceneId != null || remoteId != null;
	}

	public static void clearLaunchParams() {
		sceneId = null;
		remoteId = null;
	}

	public static String getSceneId() {
		return sceneId;
	}

	public static String getRemoteId() {
		return remoteId;
	}
}
