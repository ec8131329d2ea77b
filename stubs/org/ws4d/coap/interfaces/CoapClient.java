// Stand-in for jCoAP (org.ws4d.coap), which no registry serves; requests go through the served
// Californium client (see BasicCoapChannelManager). The receiver of a channel's answers.
package org.ws4d.coap.interfaces;

public interface CoapClient {

	void onResponse(CoapClientChannel channel, CoapResponse response);

	void onConnectionFailed(CoapClientChannel channel, boolean notReachable, boolean resetByServer);
}
