// Stand-in for the wifi smart plug (a device): a CoAP server on 127.0.0.1 answering the requests
// the app posts to coap://<plug ip>:5683/v1/feeds/<token>/request (see the app's PlugCommandBuilder).
// A request is a JSON list of messages {id, method 1, value, user}; each gets {id, method 2, value,
// errorcode}. A message without value reads, one with a value writes: the outlets (1300 light,
// 1301 USB, 1302 power, 1/0), the device name (1001), the timer, sleep-curve and constant-temperature
// lists (1200-1202) and the sleep state (1203), kept per token in memory. 1000 gives the device
// info, 1100-1104 (accounts, network binding) and 1400 (send IR) are accepted; the stand-in has no
// IR receiver, so 1401 (learn IR) answers error 1. Its thermometer shows the readings given at its
// start (tenths of a degree, the last one is the current temperature): 300 answers the current one,
// and at its start the plug reports them all to the plug cloud (one a minute, the last now).
// On the LAN it answers the app's search ("Search AirM2M IOT Device" on UDP 1025) with its device
// info; away from home the same requests reach it through the plug cloud's MQTT broker (port 1883
// on the cloud's host): it takes them from /v1/feeds/<token>/request and answers on
// /v1/feeds/<token>/response. The plug cloud is the server that the icontrol.server setting names.
// Start: java -cp <app classes and jars> plugpeer.PlugPeer [port, default 5683 [loopback address,
// default 127.0.0.1 [token, default plug-1 [readings, e.g. 253,211,275]]]]
package plugpeer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.eclipse.californium.core.CoapResource;
import org.eclipse.californium.core.CoapServer;
import org.eclipse.californium.core.coap.CoAP.ResponseCode;
import org.eclipse.californium.core.coap.MediaTypeRegistry;
import org.eclipse.californium.core.network.CoapEndpoint;
import org.eclipse.californium.core.network.config.NetworkConfig;
import org.eclipse.californium.core.server.resources.CoapExchange;
import org.eclipse.californium.core.server.resources.Resource;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlugPeer extends CoapResource implements MqttCallback, Runnable {

	private static final int NO_DEVICE = 1;

	/** Per token: message id -> last written value. */
	private final Map<String, Map<Integer, Object>> plugs = new HashMap<String, Map<Integer, Object>>();

	private final String host;
	private final String token;
	private final int[] readings;
	private final String cloud = System.getProperty("icontrol.server", "http://127.0.0.1:8089");
	private CoapServer server;
	private DatagramSocket lan;
	private Thread lanAnswers;
	private MqttClient broker;

	private PlugPeer(String host, String token, int[] readings) {
		super("v1");
		this.host = host;
		this.token = token;
		this.readings = readings;
	}

	/** Every path under /v1 (/v1/feeds/<token>/request) ends here. */
	@Override
	public Resource getChild(String name) {
		return this;
	}

	@Override
	public void handlePOST(CoapExchange exchange) {
		List<String> path = exchange.getRequestOptions().getUriPath();
		if (path.size() != 4 || !"feeds".equals(path.get(1)) || !"request".equals(path.get(3))) {
			exchange.respond(ResponseCode.NOT_FOUND);
			return;
		}
		exchange.respond(ResponseCode.CHANGED, answer(path.get(2), exchange.getRequestText()), MediaTypeRegistry.APPLICATION_JSON);
	}

	private Map<Integer, Object> state(String token) {
		Map<Integer, Object> state = plugs.get(token);
		if (state == null) {
			state = new HashMap<Integer, Object>();
			state.put(1001, "Sample Plug");
			state.put(1300, 0);
			state.put(1301, 0);
			state.put(1302, 0);
			plugs.put(token, state);
		}
		return state;
	}

	/** The replies to one request of the plug with the token. */
	private synchronized String answer(String token, String request) {
		Map<Integer, Object> state = state(token);
		JSONArray replies = new JSONArray();
		for (Object o : JSON.parseArray(request)) {
			JSONObject message = (JSONObject) o;
			int id = message.getIntValue("id");
			Object value = message.get("value");
			JSONObject reply = new JSONObject();
			reply.put("id", id);
			reply.put("method", 2);
			reply.put("errorcode", 0);
			if (id == 1000) {
				reply.put("value", info(token, (String) state.get(1001)));
			} else if (id == 1001 || (id >= 1300 && id <= 1302) || (id >= 1200 && id <= 1203)) {
				if (value != null) {
					state.put(id, value);
				}
				reply.put("value", state.get(id));
			} else if ((id >= 1100 && id <= 1104) || id == 1400) {
				reply.put("value", value);
			} else if (id == 300 && readings.length > 0) {
				reply.put("value", readings[readings.length - 1]);
			} else {
				reply.put("errorcode", NO_DEVICE);
			}
			replies.add(reply);
		}
		return replies.toJSONString();
	}

	private JSONObject info(String token, String name) {
		JSONObject info = new JSONObject();
		info.put("name", name);
		info.put("version", "1.0");
		info.put("mac", macOf(token));
		info.put("sn", token);
		info.put("ip", host);
		info.put("token", token);
		info.put("ssid", "TianJia_Socket_" + macOf(token).substring(12).replace(":", ""));
		return info;
	}

	/** A stable mac-like name for the token. */
	public static String macOf(String token) {
		int h = token.hashCode();
		return String.format("02:00:%02x:%02x:%02x:%02x", (h >>> 24) & 0xff, (h >>> 16) & 0xff, (h >>> 8) & 0xff, h & 0xff);
	}

	/** Answers the app's search on the LAN with this plug's device info. */
	@Override
	public void run() {
		byte[] buffer = new byte[1024];
		while (!lan.isClosed()) {
			try {
				DatagramPacket asked = new DatagramPacket(buffer, buffer.length);
				lan.receive(asked);
				if ("Search AirM2M IOT Device".equals(new String(asked.getData(), 0, asked.getLength(), "UTF-8"))) {
					byte[] reply;
					synchronized (this) {
						reply = info(token, (String) state(token).get(1001)).toJSONString().getBytes("UTF-8");
					}
					lan.send(new DatagramPacket(reply, reply.length, asked.getSocketAddress()));
				}
			} catch (Exception e) {
				if (!lan.isClosed()) {
					System.err.println("plug stand-in: search answer failed: " + e);
				}
			}
		}
	}

	@Override
	public void messageArrived(String topic, MqttMessage message) throws Exception {
		String token = topic.split("/")[3];
		broker.publish("/v1/feeds/" + token + "/response",
				new MqttMessage(answer(token, new String(message.getPayload(), "UTF-8")).getBytes("UTF-8")));
	}

	@Override
	public void connectionLost(Throwable cause) {
		System.err.println("plug stand-in: broker connection lost: " + cause);
	}

	@Override
	public void deliveryComplete(IMqttDeliveryToken token) {
	}

	/** Reports the readings to the plug cloud, one a minute up to now. */
	private void report() throws Exception {
		JSONArray events = new JSONArray();
		long now = System.currentTimeMillis();
		for (int i = 0; i < readings.length; i++) {
			JSONObject event = new JSONObject();
			event.put("device_token", token);
			event.put("at", now - (readings.length - 1 - i) * 60000L);
			event.put("type", 1);
			event.put("value", readings[i]);
			events.add(event);
		}
		JSONObject params = new JSONObject();
		params.put("device_token", token);
		params.put("events", events);
		HttpURLConnection connection = (HttpURLConnection) new URL(cloud + "/smarthome/shtj/airplug/reportSensorData").openConnection();
		connection.setDoOutput(true);
		OutputStream out = connection.getOutputStream();
		out.write(("params=" + URLEncoder.encode(Base64.getEncoder().encodeToString(params.toJSONString().getBytes("UTF-8")), "UTF-8")).getBytes("UTF-8"));
		out.close();
		connection.getInputStream().close();
	}

	/**
	 * Starts the plug with the token on the address (CoAP on the port), its LAN search answer
	 * (UDP 1025 of the cloud's host) and its link to the broker, and reports its readings.
	 */
	public static PlugPeer start(int port, String host, String token, int[] readings) throws Exception {
		PlugPeer peer = new PlugPeer(host, token, readings);
		NetworkConfig config = NetworkConfig.createStandardWithoutFile();
		peer.server = new CoapServer(config);
		peer.server.addEndpoint(new CoapEndpoint.Builder().setNetworkConfig(config)
				.setInetSocketAddress(new InetSocketAddress(host, port)).build());
		peer.server.add(peer);
		peer.server.start();
		String cloudHost = URI.create(peer.cloud).getHost();
		peer.lan = new DatagramSocket(new InetSocketAddress(cloudHost, 1025));
		peer.lanAnswers = new Thread(peer, "plug-lan");
		peer.lanAnswers.start();
		peer.broker = new MqttClient("tcp://" + cloudHost + ":1883", "plug-" + token, new MemoryPersistence());
		peer.broker.setCallback(peer);
		// the broker and the cloud may still be starting: the plug tries again, once a second for half a minute
		for (int i = 1; ; i++) {
			try {
				if (!peer.broker.isConnected()) {
					peer.broker.connect();
					peer.broker.subscribe("/v1/feeds/+/request");
				}
				if (readings.length > 0) {
					peer.report();
				}
				return peer;
			} catch (Exception e) {
				if (i == 30) {
					throw e;
				}
				Thread.sleep(1000);
			}
		}
	}

	/** Switches the plug off: its address, search answer and broker link are let go. */
	public void stop() throws Exception {
		lan.close();
		lanAnswers.join();
		broker.disconnect();
		broker.close();
		server.destroy();
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 5683;
		String host = args.length > 1 ? args[1] : "127.0.0.1";
		String token = args.length > 2 ? args[2] : "plug-1";
		String[] given = args.length > 3 ? args[3].split(",") : new String[0];
		int[] readings = new int[given.length];
		for (int i = 0; i < given.length; i++) {
			readings[i] = Integer.parseInt(given[i].trim());
		}
		try {
			start(port, host, token, readings);
		} catch (Exception e) {
			System.err.println("plug stand-in " + token + " could not start: " + e);
			System.exit(1);
		}
		System.out.println("plug stand-in " + token + " on coap://" + host + ":" + port);
	}
}
