// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), a cloud service that cannot be had:
// the understanding of one utterance as JSON text.
package com.iflytek.cloud;

public class UnderstanderResult {

	private final String resultString;

	public UnderstanderResult(String resultString) {
		this.resultString = resultString;
	}

	public String getResultString() {
		return resultString;
	}
}
