// Stand-in for jCoAP (org.ws4d.coap), which no registry serves: opens client channels whose
// requests are sent by the served Californium CoAP client (org.eclipse.californium:californium-core).
package org.ws4d.coap.connection;

import org.eclipse.californium.core.CoapHandler;
import org.eclipse.californium.core.coap.MediaTypeRegistry;
import org.eclipse.californium.core.network.CoapEndpoint;
import org.eclipse.californium.core.network.Endpoint;
import org.eclipse.californium.core.network.config.NetworkConfig;
import org.ws4d.coap.interfaces.CoapClient;
import org.ws4d.coap.interfaces.CoapClientChannel;
import org.ws4d.coap.interfaces.CoapResponse;
import org.ws4d.coap.messages.AbstractCoapMessage;

import java.net.InetAddress;

public final class BasicCoapChannelManager {

	private static final BasicCoapChannelManager instance = new BasicCoapChannelManager();

	private Endpoint endpoint;

	private BasicCoapChannelManager() {
	}

	public static BasicCoapChannelManager getInstance() {
		return instance;
	}

	private synchronized Endpoint endpoint() {
		if (endpoint == null) {
			endpoint = new CoapEndpoint.Builder().setNetworkConfig(NetworkConfig.createStandardWithoutFile()).build();
		}
		return endpoint;
	}

	public CoapClientChannel connect(CoapClient client, InetAddress serverAddress, int serverPort) {
		return new Channel(client, serverAddress.getHostAddress(), serverPort);
	}

	private final class Channel implements CoapClientChannel {
		private final CoapClient client;
		private final String host;
		private final int port;

		Channel(CoapClient client, String host, int port) {
			this.client = client;
			this.host = host;
			this.port = port;
		}

		@Override
		public void post(String uriPath, byte[] payload) {
			String uri = "coap://" + (host.indexOf(':') >= 0 ? "[" + host + "]" : host) + ":" + port + uriPath;
			org.eclipse.californium.core.CoapClient request = new org.eclipse.californium.core.CoapClient(uri);
			request.setEndpoint(endpoint());
			request.setTimeout(AbstractCoapMessage.takeTimeout());
			request.post(new CoapHandler() {
				@Override
				public void onLoad(final org.eclipse.californium.core.CoapResponse response) {
					client.onResponse(Channel.this, new CoapResponse() {
						@Override
						public byte[] getPayload() {
							return response.getPayload();
						}
					});
				}

				@Override
				public void onError() {
					// Californium calls onError for a timeout as well as for a reset or rejection,
					// and the stub reports every one as notReachable true and resetByServer false.
					client.onConnectionFailed(Channel.this, true, false);
				}
			}, payload, MediaTypeRegistry.APPLICATION_JSON);
		}
	}
}
