/*
 * Represents one OTT box by IP and drives its setup. init starts background probes, queries the
 * box's server version through the backend, then connects over adb and installs or replaces the
 * server as the answer requires, reporting each stage to a Handler as integer messages. The probe
 * tasks write the support flags and connected on their own threads while init reads them. After
 * setup, each remote-control method forwards to one backend call.
 */
package com.elnotra.ott;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elnotra.tuzi.entity.VideoSource;
import com.ixtetro.icontrol.util.ConfigSaver;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.ottremote.OttWifiRemoteUtils;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public final class OttClient {

	/**
	 * Built in the constructor as a ByteEncoder holding this client; every command method, and the
	 * version and name queries, go through it.
	 */
	private VideoSourceApi backend;//发送命令的客户端接口

	private String name;//显示的名字
	String ip="";//ip地址
	private String originalIp;
	private String mac;//mac地址
	private String serverVersion=null;//服务器版本
	boolean connected=false;//是否连上
	private boolean supportYunos=false;//是否支持yunos
	private boolean supportHw=false;//是否支持hw
	private boolean supportXm=false;//是否支持xm
	private boolean serverReady=false;//服务器是否可用
	private List<AppInfo> channels=new ArrayList<AppInfo>();//频道列表
	/**
	 * The version the installed server is expected to match; init compares serverVersion against
	 * it with compareVersions.
	 */
	private static String appVersion="1.0.7";//客户端版本号
	private boolean pending=false;
	/**
	 * Sent as the obj of message 900 by reportServerState, so whoever receives that message can
	 * call checkServer on it.
	 */
	private ServerCheckCallback connectCallback=new OttServerChecker(this);//服务器检查
	private Handler handler;//报告状态的Handler

	public OttClient(String ip, String name) {
		this.ip=ip;
		this.name=name;
		this.originalIp=ip;
		backend=new ByteEncoder(this);
	}

	/**
	 * 报告服务端状态
	 */
	private void reportServerState(Handler handler) {
		// Acts only when no server version is known: a found helper package sends 200; otherwise a
		// session check that failed with 408 sends 900 carrying connectCallback; any other result
		// sends 300.
		if (serverVersion==null||serverVersion.equals("")){
			if (OttServerUtils.hasTvHelper(ip)){
				handler.sendEmptyMessage(200);
			} else if (OttServerUtils.checkSession(ip)){
				Message toHandler=handler.obtainMessage();
				toHandler.what=900;
				toHandler.obj=connectCallback;
				handler.sendMessage(toHandler);
			} else {
				handler.sendEmptyMessage(300);
			}
		}
	}

	/**
	 * 刷新名称
	 * @return 刷新后的名称
	 */
	String refreshName() {
		// The backend's status text replaces name only when it is non-empty; the raw result,
		// possibly null or empty, is returned either way.
		String curName = backend.getStatus();
		if (curName!=null&&!curName.equals("")) {
			name = curName;
		}
		return curName;
	}

	public final String getIp() {
		return ip;
	}

	private static String adbConnectCommand(String host) throws UnknownHostException {
		return "adb connect " + InetAddress.getByName(host).getHostAddress();
	}

	/**
	 * Compares dot-separated integer parts from left to right, with missing parts counted as 0:
	 * "1.0.10" vs "1.0.7" returns 1 at the third part, and "1.0" vs "1.0.0" returns 0; a
	 * non-numeric part throws NumberFormatException.
	 */
	private static int compareVersions(String a, String b) {
		String[] pa = a.split("[.]");
		String[] pb = b.split("[.]");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			int va = i < pa.length ? Integer.parseInt(pa[i]) : 0;
			int vb = i < pb.length ? Integer.parseInt(pb[i]) : 0;
			if (va != vb) {
				return va < vb ? -1 : 1;
			}
		}
		return 0;
	}

	/**
	 * 获取服务版本
	 */
	public final String fetchVersion(Handler handler, boolean needNotifyServer) {
		// The backend reply is split on '#' into version and mac, so "1.0.7#xx" gives
		// serverVersion "1.0.7"; a null reply clears serverVersion, while an exception leaves it
		// unchanged.
		try {
			String nameAndMac=backend.getName();
			if (nameAndMac==null) {
				serverVersion=null;
			} else {
				String[] verAndMac=nameAndMac.split("#");
				if (verAndMac.length>0) {
					serverVersion=verAndMac[0];
				}
				if (verAndMac.length>1) {
					// An existing mac is kept and is filled from the reply only when empty; the
					// box is registered through addOttBoxAsync only when the reply has a mac part
					// and needNotifyServer is set.
					if (mac==null||mac.equals("")){
						Logger.debug("Istb", "mac is "+mac);
						mac=verAndMac[1];
					}
					if (needNotifyServer) {
						OttWifiRemoteUtils.addOttBoxAsync(this, handler);
					}
				}
			}
		} catch (Exception e) {
			Logger.debug("Istb", "get verAndMac err!");
		}
		return serverVersion;
	}

	/**
	 * 初始化OTT客户端
	 * @param handler 报告状态的Handler
	 */
	public final void init(Handler handler) {
		try {
			Log.e("Istb", "init istb hashcode:"+hashCode());
			// Four probe threads start and run alongside the rest of init, writing supportYunos,
			// supportHw, supportXm and connected on this object.
			new Thread(new YunosProbeTask(this)).start();//检测是否支持yunos
			new Thread(new HwProbeTask(this)).start();//检测是否支持hw
			new Thread(new XmProbeTask(this)).start();//检测是否支持xm
			new Thread(new AdbConnectTask(this)).start();//ADB连接
			handler.sendEmptyMessage(400);
			serverVersion=fetchVersion(handler, true);
			// supportXm is set by the XmProbeTask thread, so this reads true only if that probe
			// has already reached port 6091; the same check runs again after the 2-second probe
			// below.
			if (supportXm) {
				reportServerState(handler);
				return;
			}
			// Probes port 9001 synchronously, as HwProbeTask does, and sets supportHw on this
			// thread; finally closes the socket quietly whether or not the connect succeeded.
			Socket yunosSocket = new Socket();
			try {
				yunosSocket.connect(new InetSocketAddress(InetAddress.getByName(ip), 9001), 2000);
				supportHw = true;
				Log.e("Istb", ip + ":support hw!");
				yunosSocket.close();
			} catch (Exception e) {
				supportHw = false;
				Log.e("Istb", ip + ":unsupport hw!" + e.toString());
			} finally {
				ConfigSaver.closeQuietly(yunosSocket);
			}
			if (supportXm) {
				reportServerState(handler);
				return;
			}
			if (serverVersion==null||serverVersion.equals("")) {
				serverReady=false;//不可用
				//尝试连接服务端
				String adbState = AdbShell.exec("adb get-state");//查看adb设备状态
				String connectRet;
				// get-state output containing "device" or "emulator-5555" counts as already
				// connected and skips the connect command; otherwise the connect gets a 2000 ms
				// limit.
				if (adbState != null && (adbState.contains("device") || adbState.contains("emulator-5555"))) {
					connectRet = "connected";//已经连接上
				} else {
					Log.v("123456", "contect12345678901weq2" + ip);
					connectRet = AdbShell.exec(adbConnectCommand(ip), 2000L);//连接
				}
				// After a connect, the server is started and given one second before the version
				// is queried again; a failed connect clears connected, sends 300 and ends init.
				if (connectRet.contains("connected")) {
					AdbShell.startServer();
					Thread.sleep(1000L);
					serverVersion=fetchVersion(handler, true);

				} else {
					connected=false;
					handler.sendEmptyMessage(300);
					return;
				}
			}
			//检查服务端
			if (serverVersion==null||serverVersion.equals("")) {
				boolean fromFile = false;
				//没有服务端，安装服务端
				Log.e("Istb", "Server not installed, install server");
				handler.sendEmptyMessage(100);
				fromFile = AdbShell.installServer();
				Thread.sleep(1000L);
				serverVersion=fetchVersion(handler, true);
				if (fromFile && serverVersion == null) {
					Thread.sleep(1000L);
					serverVersion=fetchVersion(handler, true);
				}
			} else if (!serverVersion.equals(appVersion)) {//版本号不对，判断版本号大小，大的可更新，小的则更新服务端
				// A different version marks the server ready, and compareVersions then decides:
				// "1.0.9" against "1.0.7" sends 700 and stops, "1.0.5" falls through to 500 and a
				// reinstall, and an unparsable version sends 200 and stops.
				serverReady=true;
				Log.e("Istb", "Server version is "+serverVersion);
				try {
					if (compareVersions(serverVersion, appVersion)>0) {
						handler.sendEmptyMessage(700);
						Log.e("Istb", "Server version newer, tip update mobile app");
						refreshName();
						return;
					}
				} catch (Exception e) {
					Logger.debug("Istb", e.toString());
					handler.sendEmptyMessage(200);
					refreshName();
					return;
				}
				handler.sendEmptyMessage(500);
				Log.e("Istb", "Server version not match, replace server");
				AdbShell.exec("adb get-state");
				Log.v("123456", "contect123456789012345"+ip);
				// The replace path reconnects over adb with no timeout argument; on success it
				// reinstalls and re-queries with the same retry rule as the install path;
				// otherwise it clears connected, sends 600 and ends init.
				String connectRet=AdbShell.exec(adbConnectCommand(ip));
				if (connectRet.contains("connected")) {
					boolean fromFile=AdbShell.installServer();
					Thread.sleep(1000L);
					serverVersion=fetchVersion(handler, true);
					if (fromFile&&serverVersion==null) {
						Thread.sleep(1000L);
						serverVersion=fetchVersion(handler, true);
					}
				} else {
					connected=false;
					handler.sendEmptyMessage(600);
					Log.i("Istb", ip+":Server version is "+serverVersion);
					refreshName();
					return;
				}
			}
			// Whichever path ran, a null or empty version at this point sends 300.
			if (serverVersion!=null&&!serverVersion.equals("")) {
				Log.i("Istb", ip+":Server version is "+serverVersion);
			} else {
				Log.e("Istb", "ott init failed1!"+serverVersion);
				handler.sendEmptyMessage(300);
				return;
			}
			// Reached with a known version: serverReady is set, the name is refreshed and 200 is
			// sent.
			serverReady=true;
			refreshName();
			handler.sendEmptyMessage(200);
		} catch (Exception e) {
			handler.sendEmptyMessage(300);
			Log.e("Istb", "ott init failed2!\r\n"+e);
		}
	}

	public final void setHandler(Handler handler) {
		this.handler = handler;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setChannels(List<AppInfo> channels) {
		// A null or empty list is ignored and the current channels are kept; otherwise the
		// contents of the internal list are replaced.
		if (channels != null&&channels.size()>0) {
			this.channels.clear();
			this.channels.addAll(channels);
		}
	}

	public final void setSupportYunos(boolean supportYunos) {
		this.supportYunos = supportYunos;
	}

	/**
	 * 发送按键
	 * @param key 按键
	 * @return 是否成功
	 */
	public final boolean sendKey(int key) {
		return backend.pressKey(key);
	}

	/**
	 * 发送坐标
	 * @param sX x坐标
	 * @param sY y坐标
	 * @return 是否成功
	 */
	public final boolean sendPosition(int sX, int sY) {
		return backend.isSelected(sX, sY);
	}

	public final boolean playSource(VideoSource videoSource, String url) {
		return backend.playSource(videoSource, url);
	}

	public final boolean installServer(String session, String assetName) {
		return backend.saveKeyValue(session, assetName);
	}

	public final String getName() {
		return name;
	}

	public final void setIp(String ip) {
		this.originalIp=ip;
		this.ip=ip;
	}

	public final void setSupportHw(boolean supportHw) {
		this.supportHw = supportHw;
	}

	/**
	 * 发送按钮
	 * @param button 按钮
	 * @return 是否成功
	 */
	public final boolean sendButton(int button) {
		return backend.sendKey(button);
	}

	/**
	 * 发送拖动坐标
	 * @param dX x坐标
	 * @param dY y坐标
	 * @return 是否成功
	 */
	public final boolean sendDrag(int dX, int dY) {
		return backend.moveCursor(dX, dY);
	}

	public final String getOriginalIp() {
		return originalIp;
	}

	public final boolean sendText(String keyword) {
		return backend.sendText(keyword);
	}

	public final void setSupportXm(boolean supportXm) {
		this.supportXm = supportXm;
	}

	/**
	 * 检测连接
	 */
	public final void checkConnection() {
		try {
			Log.v("123456", "contect123456wqeqw789012"+ip);
			// connected follows whether the adb connect output contains "connected", and the name
			// is then refreshed; exceptions are only logged and leave connected unchanged.
			String connectRet=AdbShell.exec(adbConnectCommand(ip));
			if (connectRet.contains("connected")) {
				connected=true;
			} else {
				connected = false;
			}
			refreshName();
		} catch (Exception e) {
			Log.e("Istb", "ott init failed2!\r\n"+e);
		}
	}

	public final void setPending(boolean pending) {
		this.pending = pending;
	}

	/**
	 * 启动程序
	 * @param packageName 程序的包名
	 * @return 是否成功启动程序
	 */
	public final boolean launchApp(String packageName) {
		return backend.deleteItem(packageName);
	}

	/**
	 * Synchronized; replaces the internal list's contents with the backend's items and returns
	 * that same list, which getChannels also returns.
	 */
	public final synchronized List<AppInfo> loadChannels() {
		List<AppInfo> channels=backend.getItems();
		this.channels.clear();
		this.channels.addAll(channels);
		return this.channels;
	}

	public final boolean startApp(String name) {
		return backend.isAvailable(name);
	}

	/**
	 * 检测会话
	 * @return 是否有效的会话
	 */
	public final boolean checkSession() {
		return backend.isConnected();
	}

	/**
	 * 发送关键字
	 * @param keyword 关键字
	 * @return 是否成功
	 */
	public final boolean sendKeyword(String keyword) {
		return backend.isFavorite(keyword);
	}

	public final Bitmap getScreenshot() {
		return backend.getLogo();
	}

	public final boolean isTvHelperInstalled(String ip) {
		return backend.openUrl(ip);
	}

	public final List<AppInfo> getChannels() {
		return channels;
	}

	public final boolean isSessionValid(String session) {
		return backend.search(session);
	}

	public final void setServerVersion(String serverVersion) {
		this.serverVersion = serverVersion;
	}

	public final boolean isConnected() {
		return connected;
	}

	public final boolean inputText(String keyword) {
		return backend.inputText(keyword);
	}

	public final void markConnected() {
		connected = true;
	}

	public final void setMac(String mac) {
		this.mac = mac;
	}

	public final boolean isSupportYunos() {
		return supportYunos;
	}

	public final boolean isSupportHw() {
		return supportHw;
	}

	public final boolean isSupportXm() {
		return supportXm;
	}

	public final boolean isServerReady() {
		return serverReady;
	}

	public final void markServerReady() {
		serverReady = true;
	}

	public final String getMac() {
		return mac;
	}

	public final boolean isPending() {
		return pending;
	}

	@Override
	public final boolean equals(Object obj) {
		// Equality uses ip only, so two clients for the same address are equal whatever their name
		// or state.
		if (obj instanceof OttClient) {
			OttClient client=(OttClient) obj;
			if (ip.equals(client.ip)) {
				return true;
			}
		}
		return false;
	}
}
