/*
 * Wraps text as a UTF-8 multipart StringBody for HTTP form parts, turning null or empty content
 * into an empty body.
 */
package com.quanorel.ingage.app.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.content.StringBody;

public class TextBodyFactory {
	public static StringBody createTextBody(String content) throws UnsupportedEncodingException {
		if (TextUtils.isEmpty(content)) {
			content = "";
		}
		StringBody sb = new StringBody(content, Charset.forName("UTF-8"));
		return sb;
	}

}
