/*
 * Wraps text as a UTF-8 multipart StringBody, turning null or empty input into an empty body
 * rather than passing null on.
 */
package com.quanorel.ingage.core.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.content.StringBody;

public class StringBodyFactory
{
  public static StringBody createStringBody(String paramString)
    throws UnsupportedEncodingException
  {
    if (TextUtils.isEmpty(paramString)) {
      paramString = "";
    }

    return new StringBody(paramString, Charset.forName("UTF-8"));
  }
}
