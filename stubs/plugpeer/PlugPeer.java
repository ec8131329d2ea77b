// Stand-in for the wifi smart plug (a device): a CoAP server on 127.0.0.1 answering the requests
// the app posts to coap://<plug ip>:5683/v1/feeds/<token>/request (see the app's PlugCommandBuilder).
// A request is a JSON list of messages {id, method 1, value, user}; each gets {id, method 2, value,
// errorcode}. A message without value reads, one with a value writes: the outlets (1300 light,
// 1301 USB, 1302 power, 1/0), the device name (1001), the timer, sleep-curve and constant-temperature
// lists (1200-1202) and the sleep state (1203), kept per token in memory. 1000 gives the device
// info, 1100-1104 (accounts, network binding) and 1400 (send IR) are accepted; the stand-in has no
// IR receiver nor thermometer, so 1401 (learn IR) and 300 (temperature) answer error 1.
// Start: java -cp <app classes and jars> plugpeer.PlugPeer [port, default 5683 [loopback address, default 127.0.0.1]]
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

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlugPeer extends CoapResource {

	private static final int NO_DEVICE = 1;

	/** Per token: message id -> last written value. */
	private final Map<String, Map<Integer, Object>> plugs = new HashMap<String, Map<Integer, Object>>();

	private PlugPeer() {
		super("v1");
	}

	/** Every path under /v1 (/v1/feeds/<token>/request) ends here. */
	@Override
	public Resource getChild(String name) {
		return this;
	}

	@Override
	public synchronized void handlePOST(CoapExchange exchange) {
		List<String> path = exchange.getRequestOptions().getUriPath();
		if (path.size() != 4 || !"feeds".equals(path.get(1)) || !"request".equals(path.get(3))) {
			exchange.respond(ResponseCode.NOT_FOUND);
			return;
		}
		String token = path.get(2);
		Map<Integer, Object> state = plugs.get(token);
		if (state == null) {
			state = new HashMap<Integer, Object>();
			state.put(1001, "Sample Plug");
			state.put(1300, 0);
			state.put(1301, 0);
			state.put(1302, 0);
			plugs.put(token, state);
		}
		JSONArray replies = new JSONArray();
		for (Object o : JSON.parseArray(exchange.getRequestText())) {
			JSONObject request = (JSONObject) o;
			int id = request.getIntValue("id");
			Object value = request.get("value");
			JSONObject reply = new JSONObject();
			reply.put("id", id);
			reply.put("method", 2);
			reply.put("errorcode", 0);
			if (id == 1000) {
				JSONObject info = new JSONObject();
				info.put("name", state.get(1001));
				info.put("version", "1.0");
				info.put("mac", macOf(token));
				info.put("sn", token);
				info.put("ip", exchange.advanced().getEndpoint().getAddress().getAddress().getHostAddress());
				info.put("token", token);
				reply.put("value", info);
			} else if (id == 1001 || (id >= 1300 && id <= 1302) || (id >= 1200 && id <= 1203)) {
				if (value != null) {
					state.put(id, value);
				}
				reply.put("value", state.get(id));
			} else if ((id >= 1100 && id <= 1104) || id == 1400) {
				reply.put("value", value);
			} else {
				reply.put("errorcode", NO_DEVICE);
			}
			replies.add(reply);
		}
		exchange.respond(ResponseCode.CHANGED, replies.toJSONString(), MediaTypeRegistry.APPLICATION_JSON);
	}

	/** A stable mac-like name for the token. */
	private static String macOf(String token) {
		int h = token.hashCode();
		return String.format("02:00:%02x:%02x:%02x:%02x", (h >>> 24) & 0xff, (h >>> 16) & 0xff, (h >>> 8) & 0xff, h & 0xff);
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 5683;
		String host = args.length > 1 ? args[1] : "127.0.0.1";
		CoapServer server = new CoapServer();
		server.addEndpoint(new CoapEndpoint.Builder().setNetworkConfig(NetworkConfig.createStandardWithoutFile())
				.setInetSocketAddress(new InetSocketAddress(host, port)).build());
		server.add(new PlugPeer());
		server.start();
		System.out.println("plug stand-in on coap://" + host + ":" + port);
	}
}
