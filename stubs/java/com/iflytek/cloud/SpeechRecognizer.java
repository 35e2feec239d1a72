// Stands in for iFlytek's speech recognizer. The speech service is not rebuilt: each listening session
// ends at once and reports through the listener that nothing was recognised.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {

	private boolean listening;

	private SpeechRecognizer() {
	}

	/** initListener is not called: the stand-in has nothing to initialise. */
	public static SpeechRecognizer createRecognizer(Context context, Object initListener) {
		return new SpeechRecognizer();
	}

	/** There is no engine to configure; the setting is accepted. */
	public boolean setParameter(String key, String value) {
		return true;
	}

	public void startListening(RecognizerListener listener) {
		listening = true;
		listener.onBeginOfSpeech();
		listening = false;
		listener.onEndOfSpeech();
		listener.onError(new SpeechError("nothing recognised"));
	}

	public void stopListening() {
		listening = false;
	}

	public boolean isListening() {
		return listening;
	}
}
