// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), a cloud service that cannot be had.
// Nothing is recorded: what the user "says" is typed in by hear(...) beforehand, and the next
// understanding hands it to the listener on the main thread as the service's JSON
// ({"rc","text","service","operation","semantic":{"slots":{...}}}). With nothing typed in, the
// understanding ends with error 10118 (no speech heard).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechUnderstander {

	/** No speech data was heard. */
	public static final int ERROR_NO_SPEECH = 10118;
	/** createUtility was not called first. */
	public static final int ERROR_NO_UTILITY = 21001;

	private static String heard;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, String> params = new HashMap<String, String>();
	private boolean understanding;

	private SpeechUnderstander() {
	}

	/** Types in an utterance that the service does not understand (rc 4). */
	public static synchronized void hear(String text) {
		JSONObject result = new JSONObject();
		result.put("rc", 4);
		result.put("text", text);
		heard = result.toJSONString();
	}

	/** Types in an utterance together with its understanding: service, operation and slots. */
	public static synchronized void hear(String text, String service, String operation, Map<String, String> slots) {
		JSONObject result = new JSONObject();
		result.put("rc", 0);
		result.put("text", text);
		result.put("service", service);
		result.put("operation", operation);
		JSONObject semantic = new JSONObject();
		semantic.put("slots", new JSONObject(new HashMap<String, Object>(slots)));
		result.put("semantic", semantic);
		heard = result.toJSONString();
	}

	private static synchronized String takeHeard() {
		String text = heard;
		heard = null;
		return text;
	}

	public static SpeechUnderstander createUnderstander(Context context, final InitListener listener) {
		final SpeechUnderstander understander = new SpeechUnderstander();
		final int code = SpeechUtility.getUtility() == null ? ERROR_NO_UTILITY : 0;
		if (listener != null) {
			understander.handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onInit(code);
				}
			});
		}
		return understander;
	}

	public void setParameter(String key, String value) {
		params.put(key, value);
	}

	public boolean isUnderstanding() {
		return understanding;
	}

	public int startUnderstanding(final SpeechUnderstanderListener listener) {
		if (SpeechUtility.getUtility() == null) {
			return ERROR_NO_UTILITY;
		}
		understanding = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onBeginOfSpeech();
				String result = takeHeard();
				understanding = false;
				if (result == null) {
					listener.onError(new SpeechError(ERROR_NO_SPEECH, "no speech heard"));
					return;
				}
				listener.onEndOfSpeech();
				listener.onResult(new UnderstanderResult(result));
			}
		});
		return 0;
	}

	/** Ends listening; what was heard so far is still understood. */
	public void stopUnderstanding() {
		understanding = false;
	}
}
