/*
 * pack builds a command packet and the static request sends it over a new socket for each call;
 * every VideoSourceApi method maps to exactly one command number. Action methods return true only
 * for a status reply of 0, while data methods decode the reply as UTF-8 text, an image or an app
 * list. Static helpers also let other classes queue tasks on one daemon thread and send key codes
 * to a box's own service port. Every call blocks on the network, so it belongs off the UI thread.
 */
package com.elnotra.ott;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.elnotra.tuzi.entity.VideoSource;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 电视助手客户端: each call opens a TCP connection to the box's helper (port 7778), writes one
 * command as big-endian ints and length-prefixed strings (see PacketUtil), and reads the reply:
 * [int status] for actions, [int length][bytes] for data. Command 10 (relative mouse move) is
 * written by the touch pad on its own connection and gets no reply.
 */
final class ByteEncoder implements VideoSourceApi {

	/**
	 * Port for every instance method; sendKeyTo takes its port as an argument.
	 */
	static final int PORT = 7778;

	/**
	 * Each number goes out as the packet's first int; the method that sends it is the one shown
	 * below, not always the one its name suggests (getName sends CMD_VERSION, getStatus sends
	 * CMD_NAME).
	 */
	static final int CMD_VERSION = 1;
	static final int CMD_NAME = 2;
	static final int CMD_APPS = 3;
	static final int CMD_KEY = 4;
	static final int CMD_BUTTON = 5;
	static final int CMD_MOVE_APP = 6;
	static final int CMD_TAP = 7;
	static final int CMD_CLICK = 8;
	static final int CMD_TEXT = 9;
	static final int CMD_INPUT_TEXT = 11;
	static final int CMD_LAUNCH_APP = 12;
	static final int CMD_START_APP = 13;
	static final int CMD_UNINSTALL = 14;
	static final int CMD_INSTALL = 15;
	static final int CMD_PLAYBACK_KEY = 16;
	static final int CMD_SCREENSHOT = 17;
	static final int CMD_PLAY = 18;
	static final int CMD_OPEN = 19;

	private final OttClient client;

	ByteEncoder(OttClient client) {
		this.client = client;
	}

	/**
	 * 整数转为4字节(高位在前)
	 */
	static byte[] encode(int value) {
		// Example: 258 gives 0,0,1,2; the unsigned shifts keep all bits, so -1 gives four 0xFF
		// bytes.
		return new byte[] {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
	}

	/**
	 * 发送一条命令并读取回复
	 * @param port 端口
	 * @param command 命令包
	 * @param data 是否回复数据(否则回复状态)
	 * @return 回复的数据; 状态回复时为4字节状态; 失败时为null
	 */
	static byte[] request(String ip, int port, byte[] command, boolean data) {
		Socket socket = new Socket();
		try {
			// The connect waits at most 3 s and each read at most 10 s; a timeout throws and ends
			// in null.
			socket.connect(new InetSocketAddress(ip, port), 3000);
			socket.setSoTimeout(10000);
			OutputStream out = socket.getOutputStream();
			out.write(command);
			out.flush();
			DataInputStream in = new DataInputStream(socket.getInputStream());
			// For a data reply the first int is the length, and exactly that many bytes are read;
			// a status reply is always 4 bytes. A short stream or a negative length throws and
			// gives null.
			byte[] reply = new byte[data ? in.readInt() : 4];
			in.readFully(reply);
			return reply;
		} catch (Exception e) {
			Log.e("ByteEncoder", "command to " + ip + ":" + port + " failed: " + e);
			return null;
		} finally {
			// The socket closes on every path, and errors from close are dropped.
			try {
				socket.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * One daemon thread runs queued tasks in the order posted, so keys reach the box in order, and
	 * the queue does not keep the process alive.
	 */
	private static final ExecutorService KEY_QUEUE = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable task) {
			Thread thread = new Thread(task, "ott-keys");
			thread.setDaemon(true);
			return thread;
		}
	});

	/**
	 * 按键排队发送, in order and off the calling thread
	 */
	static void post(Runnable task) {
		KEY_QUEUE.execute(task);
	}

	/**
	 * 向盒子自带的遥控服务发送按键
	 * @param port 服务端口
	 * @param key 按键名(KeyCodeMap)
	 */
	static void sendKeyTo(final OttClient client, final int port, String key) {
		// An unknown key name or a null client sends nothing; the lookup runs on the caller's
		// thread and the socket work on the queue.
		final Integer code = KeyCodeMap.getKeyCodes().get(key);
		if (client == null || code == null) {
			return;
		}
		post(new Runnable() {
			@Override
			public void run() {
				// The status reply is ignored.
				request(client.getIp(), port, pack(CMD_KEY, code), false);
			}
		});
	}

	/**
	 * Integers become 4 bytes and any other argument is cast to String for PacketUtil.writeString.
	 * Example: pack(CMD_TAP, 10, 20) gives 0,0,0,7, 0,0,0,10, 0,0,0,20.
	 */
	private static byte[] pack(int command, Object... args) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(encode(command), 0, 4);
		for (Object arg : args) {
			if (arg instanceof Integer) {
				out.write(encode((Integer) arg), 0, 4);
			} else {
				PacketUtil.writeString(out, (String) arg);
			}
		}
		return out.toByteArray();
	}

	private boolean action(int command, Object... args) {
		byte[] reply = request(client.getIp(), PORT, pack(command, args), false);
		// A failed request (null) and any non-zero status both give false.
		return reply != null && PacketUtil.readInt(reply, 0) == 0;
	}

	private String text(int command) {
		byte[] reply = request(client.getIp(), PORT, pack(command), true);
		return reply == null ? null : new String(reply, java.nio.charset.Charset.forName("UTF-8"));
	}

	@Override
	public final String getName() {
		return text(CMD_VERSION);
	}

	@Override
	public final Bitmap getLogo() {
		byte[] reply = request(client.getIp(), PORT, pack(CMD_SCREENSHOT), true);
		// An empty reply, or bytes BitmapFactory cannot decode, give null.
		return reply == null || reply.length == 0 ? null : BitmapFactory.decodeByteArray(reply, 0, reply.length);
	}

	@Override
	public final String getStatus() {
		return text(CMD_NAME);
	}

	/**
	 * 应用列表: [int count] then count times [int length][app record]
	 */
	@Override
	public final List<AppInfo> getItems() {
		List<AppInfo> apps = new ArrayList<AppInfo>();
		byte[] reply = request(client.getIp(), PORT, pack(CMD_APPS), true);
		if (reply != null) {
			int count = PacketUtil.readInt(reply, 0);
			int offset = 4;
			// Record i is read 4 bytes past offset, and offset then skips that length int and the
			// record. Example: count 2 with lengths 10 and 12 reads at 8, moves offset to 18,
			// reads at 22, ends at 34.
			for (int i = 0; i < count; i++) {
				apps.add(PacketUtil.readAppInfo(reply, offset + 4));
				offset += 4 + PacketUtil.readInt(reply, offset);
			}
		}
		// A failed request gives an empty list, not null.
		return apps;
	}

	@Override
	public final boolean isConnected() {
		return action(CMD_CLICK);
	}

	@Override
	public final boolean saveKeyValue(String key, String value) {
		return action(CMD_INSTALL, key, value);
	}

	@Override
	public final boolean playSource(VideoSource source, String args) {
		return action(CMD_PLAY, source.name(), args);
	}

	/**
	 * 打开: an installed package is launched, anything else (a skin's address) is applied
	 */
	@Override
	public final boolean openUrl(String args) {
		return action(CMD_OPEN, args);
	}

	/**
	 * This method and the ones below each send one packet of their command number and arguments,
	 * and return the status check made by action.
	 */
	@Override
	public final boolean sendKey(int code) {
		return action(CMD_BUTTON, code);
	}

	@Override
	public final boolean sendText(String text) {
		return action(CMD_TEXT, text);
	}

	@Override
	public final boolean pressKey(int codeDown) {
		return action(CMD_KEY, codeDown);
	}

	@Override
	public final boolean moveCursor(int x, int y) {
		return action(CMD_TAP, x, y);
	}

	@Override
	public final boolean isSelected(int code, int codeDown) {
		return action(CMD_MOVE_APP, code, codeDown);
	}

	@Override
	public final boolean isFavorite(String args) {
		return action(CMD_PLAYBACK_KEY, args);
	}

	@Override
	public final boolean inputText(String text) {
		return action(CMD_INPUT_TEXT, text);
	}

	@Override
	public final boolean search(String keyWord) {
		return action(CMD_UNINSTALL, keyWord);
	}

	@Override
	public final boolean isAvailable(String string) {
		return action(CMD_START_APP, string);
	}

	@Override
	public final boolean deleteItem(String name) {
		return action(CMD_LAUNCH_APP, name);
	}
}
