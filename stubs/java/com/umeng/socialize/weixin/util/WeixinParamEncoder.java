// Stands in for Umeng's WeChat parameter encoder: the sign-in code as a URL query.
package com.umeng.socialize.weixin.util;

import android.net.Uri;

public class WeixinParamEncoder {

	public static String encode(String authCode) {
		return "code=" + Uri.encode(authCode);
	}
}
