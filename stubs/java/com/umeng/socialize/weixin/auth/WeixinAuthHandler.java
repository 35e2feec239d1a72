// Stands in for Umeng's WeChat sign-in handler. WeChat's sign-in service is not rebuilt: every request
// answers "not signed in" (no token in the bundle, an error code in the map).
package com.umeng.socialize.weixin.auth;

import java.util.HashMap;
import java.util.Map;

import android.os.Bundle;

import com.umeng.socialize.bean.SharePlatform;

public class WeixinAuthHandler {

	/** Receives the outcome of a sign-in. */
	public interface AuthController {
		void onAuthComplete(Bundle value, SharePlatform platform);
	}

	final AuthController controller;
	/** Signs in for moments rather than chat. */
	final boolean isCircle;

	public WeixinAuthHandler(AuthController controller, boolean isCircle) {
		this.controller = controller;
		this.isCircle = isCircle;
	}

	Bundle requestAuthBundle(String query) {
		return new Bundle();
	}

	Map<String, Object> requestMap(String query) {
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("errcode", "-1");
		return result;
	}
}
