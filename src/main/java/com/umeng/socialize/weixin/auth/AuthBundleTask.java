/*
 * Runs an authorization request off the main thread: doInBackground encodes the auth code and asks
 * the owning handler for a result Bundle, then onPostExecute passes that Bundle to the handler's
 * controller as a finished authorization.
 */
package com.umeng.socialize.weixin.auth;

import android.os.Bundle;

import com.umeng.socialize.bean.SharePlatform;
import com.umeng.socialize.common.BackgroundTask;
import com.umeng.socialize.weixin.util.WeixinParamEncoder;

class AuthBundleTask extends BackgroundTask
{
	final WeixinAuthHandler owner;
	private final String authCode;

	AuthBundleTask(WeixinAuthHandler owner, String authCode)
	{
		this.owner = owner;
		this.authCode = authCode;
	}

	@Override
	protected void onPostExecute(Object t) {
		// The cast holds because doInBackground returns whatever loadBundle produced.
		onBundleLoaded((Bundle) t);
	}

	@Override
	protected Object doInBackground() {
		return loadBundle();
	}

	protected Bundle loadBundle(){
		String qString = WeixinParamEncoder.encode(authCode);
		return owner.requestAuthBundle(qString);
	}

	protected void onBundleLoaded(Bundle result) {
		super.onPostExecute(result);
		// Report the result for the moments platform or the plain chat platform
		owner.controller.onAuthComplete(result, owner.isCircle ? SharePlatform.WEIXIN_CIRCLE : SharePlatform.WEIXIN);
	}
}
