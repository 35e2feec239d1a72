// Stands in for Umeng sharing's listener types.
package com.umeng.socialize.controller.listener;

import java.util.Map;

public class SocializeListeners {

	/** Receives a status code (200 for success) and the data of a request. */
	public interface UMDataListener {
		void onComplete(int status, Map<String, Object> data);
	}
}
