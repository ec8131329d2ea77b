// Stand-in for jCoAP (org.ws4d.coap), which no registry serves: the answer to a request.
package org.ws4d.coap.interfaces;

public interface CoapResponse {

	byte[] getPayload();
}
