// Stand-in for jCoAP (org.ws4d.coap), which no registry serves: the answer timeout of requests,
// with the longer one for the next request only (e.g. waiting for a learned IR signal).
package org.ws4d.coap.messages;

public abstract class AbstractCoapMessage {

	static final long TIMEOUT = 10 * 1000L;
	static final long LONG_TIMEOUT = 60 * 1000L;

	private static boolean longTimeout;

	/** The next request waits LONG_TIMEOUT for its answer. */
	public static synchronized void setLongTimeout() {
		longTimeout = true;
	}

	/** The timeout of the request being sent now; a long timeout is used once. */
	public static synchronized long takeTimeout() {
		long timeout = longTimeout ? LONG_TIMEOUT : TIMEOUT;
		longTimeout = false;
		return timeout;
	}
}
