// Stand-in for the OTT set-top box with the app's TV helper installed, which cannot be had: a small
// peer on this machine that speaks the helper's protocol as the app's ByteEncoder writes it (TCP
// port 7778: big-endian int commands, strings as [int length][UTF-8]; replies [int status] or
// [int length][data]; command 10 is a touch-pad move without reply) and pushes app installs and
// removals to the phone by UDP (port 7773: [int 241|242][int length][payload]). It keeps a list of
// apps (the two video players come installed), the app in front, the typed text and the keys, and
// draws its screen as a PNG. With --vendor yunos|hw|xm it also answers keys on that vendor's remote
// port (13510, 9001, 6091), which makes the app pick that vendor's key sender. Its adb daemon (port
// 5555) takes one request line a connection from the adb stand-in (stubs/adb/adb): "install
// <length>" and the APK's bytes, "uninstall <package>", "shell input keyevent <code>", "shell
// monkey -p <package> ..."; with --helper none the box starts without the helper, which is then
// installed and started that way (the helper's port opens); with --adb off it has no adb daemon.
// JDK only.
// Start: java -cp target/classes ottbox.OttBox [--name <box name>] [--vendor yunos|hw|xm] [--host <address to listen on>] [--helper none] [--adb off]
package ottbox;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

public final class OttBox {

	static final String VERSION = "1.0.7";
	static final String MAC = "02:00:00:00:00:01";
	static final String HELPER = "com.ixtetro.icontrolTvHelper";

	/** An installed app. */
	static final class App {
		final String name;
		final String pkg;
		final boolean uninstallable;

		App(String name, String pkg, boolean uninstallable) {
			this.name = name;
			this.pkg = pkg;
			this.uninstallable = uninstallable;
		}
	}

	private static OttBox running;

	private final String name;
	private final List<ServerSocket> servers = new ArrayList<ServerSocket>();
	private final List<Thread> acceptors = new ArrayList<Thread>();
	private final List<App> apps = new ArrayList<App>();
	private String front = "launcher";
	private String wallpaper = "";
	private final StringBuilder text = new StringBuilder();
	private int cursorX = 320;
	private int cursorY = 180;
	private InetAddress phone;
	private String host;
	private boolean helperInstalled = true;
	private ServerSocket helper;

	OttBox(String name) {
		this.name = name;
		apps.add(new App("Settings", "com.android.settings", false));
		apps.add(new App("Tuzi Video", "com.luxtone.tuzi3", true));
		apps.add(new App("Youku", "com.youku.tv.ykew", true));
	}

	public static void main(String[] args) throws IOException {
		String boxName = "Living room box";
		String vendor = null;
		String host = null;
		boolean withHelper = true;
		boolean withAdb = true;
		for (int i = 0; i + 1 < args.length; i += 2) {
			if (args[i].equals("--name")) {
				boxName = args[i + 1];
			} else if (args[i].equals("--vendor")) {
				vendor = args[i + 1];
			} else if (args[i].equals("--host")) {
				host = args[i + 1];
			} else if (args[i].equals("--helper")) {
				withHelper = !args[i + 1].equals("none");
			} else if (args[i].equals("--adb")) {
				withAdb = !args[i + 1].equals("off");
			}
		}
		final OttBox box = new OttBox(boxName);
		running = box;
		box.host = host;
		box.helperInstalled = withHelper;
		if (withAdb) {
			box.listen(host, 5555);
		}
		if (withHelper) {
			box.startHelper();
		}
		if ("yunos".equals(vendor)) {
			box.listen(host, 13510);
		} else if ("hw".equals(vendor)) {
			box.listen(host, 9001);
		} else if ("xm".equals(vendor)) {
			box.listen(host, 6091);
		}
		System.out.println("OTT box stand-in \"" + boxName + "\" listening on " + (host == null ? "127.0.0.1" : host) + (withAdb ? ", adb on 5555" : "") + (withHelper ? ", helper on 7778" : "") + (vendor == null ? "" : " and the " + vendor + " port"));
	}

	/** Stops the box that main started (tests start and stop it in-process): its ports close. */
	public static void stop() throws IOException, InterruptedException {
		if (running != null) {
			for (ServerSocket server : running.servers) {
				server.close();
			}
			// a port is free once its acceptor has left accept
			for (Thread acceptor : running.acceptors) {
				acceptor.join(1000);
			}
			running = null;
		}
	}

	/** Starts the installed helper, once: its port opens. */
	private synchronized boolean startHelper() throws IOException {
		if (helperInstalled && helper == null) {
			helper = listen(host, 7778);
		}
		return helperInstalled;
	}

	private ServerSocket listen(String host, int port) throws IOException {
		final ServerSocket server = new ServerSocket();
		server.bind(new InetSocketAddress(host == null ? "127.0.0.1" : host, port));
		servers.add(server);
		Thread acceptor = new Thread(() -> {
			while (true) {
				try {
					Socket socket = server.accept();
					new Thread(() -> {
						if (port == 5555) {
							adbd(socket);
						} else {
							serve(socket);
						}
					}).start();
				} catch (IOException e) {
					return;
				}
			}
		});
		acceptors.add(acceptor);
		acceptor.start();
		return server;
	}

	/** Answers one request of the adb stand-in, then closes the connection. */
	private void adbd(Socket socket) {
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			StringBuilder line = new StringBuilder();
			for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
				line.append((char) c);
			}
			String[] words = line.toString().split(" ");
			String answer = "";
			if (words[0].equals("install")) {
				byte[] apk = new byte[Integer.parseInt(words[1])];
				in.readFully(apk);
				answer = install(apk);
			} else if (words[0].equals("uninstall")) {
				answer = uninstall(words[1]);
			} else if (line.toString().startsWith("shell input keyevent ")) {
				synchronized (this) {
					int key = Integer.parseInt(words[3]);
					System.out.println("key " + key);
					if (key == 3) {
						front = "launcher";
					}
				}
			} else if (words[0].equals("shell") && words[1].equals("monkey")) {
				answer = monkey(words[3]);
			}
			s.getOutputStream().write(answer.getBytes(StandardCharsets.UTF_8));
		} catch (IOException | RuntimeException e) {
			System.out.println("adb request failed: " + e);
		}
	}

	/** Installs the APK under the package its manifest names. */
	private synchronized String install(byte[] apk) throws IOException {
		String pkg = null;
		ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(apk));
		for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
			if (entry.getName().equals("AndroidManifest.xml")) {
				Matcher manifest = Pattern.compile("package=\"([\\w.]+)\"").matcher(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
				pkg = manifest.find() ? manifest.group(1) : null;
			}
		}
		if (pkg == null) {
			return "Failure [INSTALL_PARSE_FAILED_NOT_APK]\n";
		}
		if (pkg.equals(HELPER)) {
			helperInstalled = true;
		} else if (find(pkg) == null) {
			App app = new App(pkg.substring(pkg.lastIndexOf('.') + 1), pkg, true);
			apps.add(app);
			push(241, record(app));
		}
		System.out.println("installed " + pkg + " by adb");
		return "Success\n";
	}

	private synchronized String uninstall(String pkg) throws IOException {
		App app = find(pkg);
		if (pkg.equals(HELPER) && helperInstalled) {
			helperInstalled = false;
			if (helper != null) {
				helper.close();
				helper = null;
			}
		} else if (app != null && app.uninstallable) {
			apps.remove(app);
			push(242, pkg.getBytes(StandardCharsets.UTF_8));
		} else {
			return "Failure [DELETE_FAILED_INTERNAL_ERROR]\n";
		}
		System.out.println("uninstalled " + pkg + " by adb");
		return "Success\n";
	}

	/** Starts the package's launcher activity. */
	private synchronized String monkey(String pkg) throws IOException {
		if (pkg.equals(HELPER) ? !startHelper() : find(pkg) == null) {
			return "** No activities found to run, monkey aborted.\n";
		}
		if (!pkg.equals(HELPER)) {
			front = pkg;
			System.out.println("launch " + pkg);
		}
		return "Events injected: 1\n";
	}

	/** Answers commands on one connection until the phone closes it. */
	private void serve(Socket socket) {
		try {
			synchronized (this) {
				phone = socket.getInetAddress();
			}
			DataInputStream in = new DataInputStream(socket.getInputStream());
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			while (true) {
				int command;
				try {
					command = in.readInt();
				} catch (IOException end) {
					break;
				}
				byte[] reply = handle(command, in);
				if (reply != null) {
					out.write(reply);
					out.flush();
				}
			}
		} catch (IOException e) {
			System.out.println("connection failed: " + e);
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	private static String readString(DataInputStream in) throws IOException {
		byte[] bytes = new byte[in.readInt()];
		in.readFully(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	private static byte[] status(boolean ok) {
		return new byte[] {0, 0, 0, (byte) (ok ? 0 : 1)};
	}

	private static byte[] data(byte[] bytes) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(out);
		d.writeInt(bytes.length);
		d.write(bytes);
		return out.toByteArray();
	}

	private static void writeString(DataOutputStream out, String s) throws IOException {
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		out.writeInt(bytes.length);
		out.write(bytes);
	}

	/** [name][package][int uninstallable][int versionCode][int iconLength = 0] */
	private static byte[] record(App app) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		writeString(out, app.name);
		writeString(out, app.pkg);
		out.writeInt(app.uninstallable ? 1 : 0);
		out.writeInt(1);
		out.writeInt(0);
		return bytes.toByteArray();
	}

	private App find(String pkg) {
		for (App app : apps) {
			if (app.pkg.equals(pkg)) {
				return app;
			}
		}
		return null;
	}

	private synchronized byte[] handle(int command, DataInputStream in) throws IOException {
		switch (command) {
		case 1:
			return data((VERSION + "#" + MAC).getBytes(StandardCharsets.UTF_8));
		case 2:
			return data(name.getBytes(StandardCharsets.UTF_8));
		case 3: {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(apps.size());
			for (App app : apps) {
				byte[] record = record(app);
				out.writeInt(record.length);
				out.write(record);
			}
			return data(bytes.toByteArray());
		}
		case 4:
		case 5: {
			int key = in.readInt();
			System.out.println("key " + key);
			if (key == 3) {
				front = "launcher";
			}
			return status(true);
		}
		case 6: {
			int from = in.readInt();
			int to = in.readInt();
			boolean ok = from >= 0 && to >= 0 && from < apps.size() && to < apps.size();
			if (ok) {
				apps.add(to, apps.remove(from));
			}
			return status(ok);
		}
		case 7:
			cursorX = in.readInt();
			cursorY = in.readInt();
			System.out.println("tap " + cursorX + "," + cursorY);
			return status(true);
		case 8:
			System.out.println("click at " + cursorX + "," + cursorY);
			return status(true);
		case 9:
		case 11: {
			String typed = readString(in);
			text.append(typed);
			System.out.println("text " + typed);
			return status(true);
		}
		case 10:
			cursorX += in.readInt();
			cursorY += in.readInt();
			return null;
		case 12:
		case 13: {
			String target = readString(in);
			App app = command == 12 ? find(target) : null;
			if (command == 13) {
				for (App a : apps) {
					if (a.name.equalsIgnoreCase(target)) {
						app = a;
					}
				}
			}
			if (app != null) {
				front = app.pkg;
				System.out.println("launch " + app.pkg);
			}
			return status(app != null);
		}
		case 14: {
			App app = find(readString(in));
			boolean ok = app != null && app.uninstallable;
			if (ok) {
				apps.remove(app);
				push(242, app.pkg.getBytes(StandardCharsets.UTF_8));
			}
			return status(ok);
		}
		case 15: {
			String url = readString(in);
			String label = readString(in);
			boolean isPackage = label.matches("[A-Za-z][\\w]*(\\.[\\w]+)+");
			String pkg = isPackage ? label : "installed." + url.substring(url.lastIndexOf('/') + 1).replaceAll("\\W", "_");
			boolean ok = url.startsWith("http") && find(pkg) == null;
			if (ok) {
				App app = new App(isPackage ? label.substring(label.lastIndexOf('.') + 1) : label, pkg, true);
				apps.add(app);
				push(241, record(app));
				System.out.println("installed " + pkg + " from " + url);
			}
			return status(ok);
		}
		case 16:
			System.out.println("playback " + readString(in));
			return status(true);
		case 17:
			return data(screen());
		case 18: {
			String source = readString(in);
			String payload = readString(in);
			String player = source.equals("YOUKU") ? "com.youku.tv.ykew" : "com.luxtone.tuzi3";
			boolean ok = find(player) != null;
			if (ok) {
				front = player;
				System.out.println("play on " + player + ": " + payload);
			}
			return status(ok);
		}
		case 19: {
			String target = readString(in);
			if (find(target) != null) {
				front = target;
			} else {
				wallpaper = target;
			}
			System.out.println("open " + target);
			return status(true);
		}
		default:
			throw new IOException("unknown command " + command);
		}
	}

	/** The box's screen: the app in front, the skin, the typed text and the cursor. */
	private byte[] screen() throws IOException {
		BufferedImage image = new BufferedImage(640, 360, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0x1565C0 ^ (front.hashCode() & 0x3F3F3F)));
		g.fillRect(0, 0, 640, 360);
		g.setColor(Color.WHITE);
		g.drawString(name + " - " + front, 20, 30);
		g.drawString("skin: " + wallpaper, 20, 60);
		g.drawString("text: " + text, 20, 90);
		g.fillOval(cursorX - 5, cursorY - 5, 10, 10);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** Tells the phone that the apps changed (UDP 7773); the phone answers on UDP 7774. */
	private void push(int command, byte[] payload) {
		if (phone == null) {
			return;
		}
		try (DatagramSocket socket = new DatagramSocket()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(command);
			out.writeInt(payload.length);
			out.write(payload);
			socket.send(new DatagramPacket(bytes.toByteArray(), bytes.size(), phone, 7773));
		} catch (IOException e) {
			System.out.println("push failed: " + e);
		}
	}
}
