/*
 * Fetches an authorization result as a map in the background and hands it to a data listener along
 * with a status code. loadMap encodes the auth code and asks the owning handler for the map, and
 * onMapLoaded derives the code from the map's contents.
 */
package com.umeng.socialize.weixin.auth;

import android.text.TextUtils;

import com.umeng.socialize.common.BackgroundTask;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.weixin.util.WeixinParamEncoder;

import java.util.Map;

class AuthMapTask extends BackgroundTask
{
	final WeixinAuthHandler owner;
	private final String authCode;
	private final SocializeListeners.UMDataListener listener;

	AuthMapTask(WeixinAuthHandler owner, String authCode, SocializeListeners.UMDataListener listener)
	{
		this.owner = owner;
		this.authCode = authCode;
		this.listener = listener;
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	protected void onPostExecute(Object t) {
		onMapLoaded((Map<String, Object>) t);
	}

	@Override
	protected Object doInBackground() {
		return loadMap();
	}

	protected Map<String, Object> loadMap(){
		String qString = WeixinParamEncoder.encode(authCode);
		return owner.requestMap(qString);
	}

	protected void onMapLoaded(Map<String, Object> result) {
		super.onPostExecute(result);
		// 200 unless the response carries a non-empty "errcode"
		int erroCode = 200;
		// A null result map throws here, before the listener is called.
		Object error = result.get("errcode");
		if(error != null && (!TextUtils.isEmpty(error.toString())))
		{
			// An errcode of "40029" yields 40029, while a non-numeric value throws
			// NumberFormatException and the listener is never called.
			erroCode = Integer.parseInt(error.toString());
		}
		listener.onComplete(erroCode, result);
	}


}
