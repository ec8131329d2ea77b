// Stand-in for jCoAP (org.ws4d.coap), which no registry serves: a client's link to one CoAP server;
// answers go to the client given to BasicCoapChannelManager.connect.
package org.ws4d.coap.interfaces;

public interface CoapClientChannel {

	/** Sends a confirmable POST with the payload to the path, e.g. "/v1/feeds/token/request". */
	void post(String uriPath, byte[] payload);
}
