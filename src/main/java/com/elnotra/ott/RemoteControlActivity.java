/*
 * Remote-control screen whose button handlers look up a named key code and send it from a new
 * thread for each press. onCreate starts a thread that connects the socket, and onDestroy closes
 * the output stream and then the socket.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.util.ConfigSaver;

import java.io.DataOutputStream;
import java.net.Socket;

public class RemoteControlActivity extends Activity {
	Socket socket = new Socket();
	DataOutputStream output;

	private void sendKeyCode(int keyCode) {
		// Each press gets its own thread, so two quick presses can be sent in either order.
		Thread thread = new Thread(new KeySenderTask(this, keyCode));
		thread.start();
	}

	public void back(View view) {
		// A name missing from the map unboxes null and throws on the UI thread.
		sendKeyCode(KeyCodeMap.getKeyCodes().get("back"));
	}

	public void confirm(View view) {
		sendKeyCode(KeyCodeMap.getKeyCodes().get("enter"));
	}

	public void down(View view) {
		sendKeyCode(KeyCodeMap.getKeyCodes().get("down"));
	}

	public void home(View view) {
		sendKeyCode(KeyCodeMap.getKeyCodes().get("home"));
	}

	public void left(View view) {
		sendKeyCode(KeyCodeMap.getKeyCodes().get("left"));
	}

	public void menu(View view) {
		sendKeyCode(KeyCodeMap.getKeyCodes().get("menu"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remote_control);
		Thread thread = new Thread(new SocketConnectTask(this));
		thread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The stream is closed before the socket, so it flushes before the connection goes.
		ConfigSaver.closeQuietly(output);
		ConfigSaver.closeQuietly(socket);
	}

	public void right(View view) {
		sendKeyCode(KeyCodeMap.getKeyCodes().get("right"));
	}

	public void up(View view) {
		sendKeyCode(KeyCodeMap.getKeyCodes().get("up"));
	}
}
