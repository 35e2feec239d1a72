/*
 * Sends the app's HTTP requests through the client held by HttpClientHolder and turns the replies
 * into text or bytes. executeRequest is the main path: it stamps version, OS, model and app-type
 * parameters onto request.url and shifts long wide-character parameters into a multipart body. It
 * then sends the request, inflates a gzip reply and passes the text to request.response, restores
 * the URL parameters, and fills in an error element when parsing produced none. fetchImageBytes
 * uses the same URL cleanup and Cookie handling for a plain GET and returns raw bytes, and
 * fetchImageBytesSafely wraps it against OutOfMemoryError. The other static helpers escape text
 * for JSON, read gzip streams and compare a Last-Modified header with a stored time; the only
 * shared state is the static fields set up at class load.
 */
package com.quanorel.ingage.core.ipc.http;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.quanorel.ingage.core.application.BaseApplication;
import com.quanorel.ingage.core.cache.BitmapCache;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.ipc.elements.CountPosition;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.Response;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.FileStorage;
import com.quanorel.ingage.core.util.IoUtils;
import com.quanorel.ingage.core.util.StringBodyFactory;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.MultipartEntity;

public class HttpConnectionUtils
{
	    public static final String NO_NEED_TO_UPDATE_KEY = "no_need_to_update";
	    /**
	     * Query parameter names for the values that executeRequest sets on each outgoing URL and
	     * strips again once the URL text is captured.
	     */
	    public static final String VERSION_PARAM = "_vs";
	    public static final String OS_PARAM = "os";
	    public static final String MODEL_PARAM = "model";
	    public static final String APP_TYPE_PARAM = "appType";
	    private static final boolean DEBUG = false;
	    private static final String IMAGE_LOG_TAG = "ImageUtils";
	    /**
	     * Return codes of getUpdateStatus: 0 when the server copy is newer, 1 when it is not or
	     * the date cannot be parsed, and 2 when no Last-Modified header was sent.
	     */
	    public static final int NEED_UPDATE = 0;
	    public static final int NO_UPDATE = 1;
	    public static final int UNKNOWN_UPDATE = 2;
	    public static final String CONTENT_ENCODING = "Content-Encoding";
	    public static final String GZIP = "gzip";
	    /**
	     * Pattern for HTTP dates such as Last-Modified. Locale.US makes day and month names parse
	     * in English whatever the device locale, and the pattern resolves only to whole seconds.
	     */
	    public static final SimpleDateFormat HTTP_DATE_FORMAT = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
	    public static final CountPosition NO_UPDATE_RESULT;
	    public static final Bitmap PLACEHOLDER_BITMAP;
	    /**
	     * Not final, so it can be reassigned at run time; fetchImageBytes refuses any URL that
	     * contains this text.
	     */
	    public static String CONVERT_FAILED_MARKER;
	    
	    static {
	        NO_UPDATE_RESULT = new CountPosition("no_need_to_update", -1);
	        // Built once when the class loads, so loading this class needs the Android graphics
	        // classes; an RGB_565 pixel takes two bytes.
	        PLACEHOLDER_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
	        HttpConnectionUtils.CONVERT_FAILED_MARKER = "CONVERT_FAILED";
	    }
    /**
     * Returns true for null or empty input and when every char is at or below U+00E1, so U+00E1
     * itself passes while a value containing U+00E9 fails; executeRequest uses a false result to
     * choose which long parameters go into the multipart body.
     */
    public static boolean isLatin1Only(String data) {
    	if (!TextUtils.isEmpty(data)) {
            for (int i = 0; i < data.length(); ++i) {
            	char ch = data.charAt(i);
                if (ch > '\u00e1' || ch < '\0') {
                    return false;
                }
            }
            return true;
        }
        return true;
    }
    /**
     * Returns the raw reply text. It returns null when request or its url is null, the URL cannot
     * form an HttpGet, the status is not 200, request.response is null, or sending fails. Parsed
     * results reach the caller through request.response rather than through the return value.
     */
    public static String executeRequest(Request request) {
    	// Records the parameters moved into the multipart body so the finally block can put them
    	// back on request.url.
    	Map hashMap = new HashMap();
        long startTime = System.currentTimeMillis();
        String dataToParse = null;
        if (request != null && request.url != null) {
        	request.url.setParam("_vs", CacheManager.getInstance().getAppVersion());
        	request.url.setParam("os", CacheManager.getSdkVersion());
        	request.url.setParam("model", CacheManager.getDeviceModel());
        	request.url.addParam("appType",((BaseApplication) CacheManager.getInstance().getContext().getApplicationContext()).state);
        	
        	 DebugLog.logError("ManageTask start", new StringBuilder().append("mUrl ").append(request.url).toString());
        	 // A null entity is replaced, so multipartEntity is non-null when the method is chosen
        	 // below, and the request goes out as a POST carrying at least the source part.
        	 request.multipartEntity = request.getMultipartEntity();
        	 if (request.multipartEntity == null) {
        		 request.multipartEntity = new MultipartEntity();
             }
        	 try {
        		 // If building the source part fails, the failure is only logged and the request
        		 // is still sent without that part.
        		 request.multipartEntity.addPart("source", StringBodyFactory.createStringBody("1"));
             }
        	 catch (UnsupportedEncodingException encodingException) {
        		 encodingException.printStackTrace();
             }
        	 Map<String, String> params = request.url.getParams();
        	 final Set<String> keySet = params.keySet();
        	 // Long parameters with characters above '\u00e1' are moved from the query into the multipart body
        	 moveLongParams: {
        		 try {
        			 // Iterating a copied key array lets params.remove run inside the loop without
        			 // invalidating an iterator over the live key set.
        			 final Object[] array = keySet.toArray();
                     if (array == null) {
                    	 break moveLongParams;
                     }
                     String key;
                     for (int j = 0; j < array.length; ++j) {
                    	 key = (String) array[j];
                    	 final String str = params.get(key);
                    	 if (str != null) {
                    		 // Worked cases: a 600-char value holding U+4E2D moves to the body, a
                    		 // 600-char ASCII value stays in the query, and a 20-char value stays
                    		 // whatever its characters.
                    		 if (str.length() > 500) {
                                 if (!isLatin1Only(str)) {
                                     try {
                                         request.multipartEntity.addPart(key, StringBodyFactory.createStringBody(str));
                                         // The value leaves the query only after addPart succeeds,
                                         // and it is then recorded in hashMap; if addPart throws,
                                         // the value stays in the query.
                                         params.remove(key);
                                         hashMap.put(key, str);
                                     } catch (Exception ex) {
                                         DebugLog.logErrorWithThrowable("Exception", "Exception", ex);
                                     }
                                 }
                             }
                    	 }
                     }
        		 } catch (Exception ignored) {}
        	 }
        	 // Captures the URL text while the added parameters are still present; the removals
        	 // that follow take them off the caller's request.url again.
        	 String s = request.url.toString();
             request.url.removeParam("_vs");
             request.url.removeParam("model");
             request.url.removeParam("os");
             request.url.removeParam("appType");
             HttpPost httpPost = null;
             HttpGet httpGet = null;
             final MultipartEntity multipartEntity = request.multipartEntity;
             if (s != null) {
                 // Cleanup traced: ' a b' loses every space and becomes 'ab', '%20x%20y' loses
                 // every %20 and becomes 'xy', and 'a b' only has its inner space encoded, giving
                 // 'a%20b'. The first two steps remove all occurrences, not just leading ones.
                 if (s.startsWith(" ")) {
                     s = s.replace(" ", "");
                 }
                 if (s.startsWith("%20")) {
                     s = s.replace("%20", "");
                 }
                 s = s.replaceAll(" ", "%20");
                 if (s != null) {
                     final String tag = request.tag;
                     final Response response = request.response;
                     createMethod: {
                         if (multipartEntity == null) {
                             try {
                                 httpGet = new HttpGet(s);
                                 break createMethod;
                             } catch (IllegalArgumentException argumentException) {
                                 argumentException.printStackTrace();
                                 return dataToParse;
                             }
                         }
                         httpPost = new HttpPost(s);
                         httpPost.setEntity(multipartEntity);
                     }
                     // Headers are set only when a tag is present. With no tag, this code adds no
                     // Cookie, charset or Accept-Encoding header, though a gzip reply is still
                     // detected by its Content-Encoding header.
                     if (tag != null) {
                         if (httpPost == null) {
                             httpGet.setHeader("Cookie", tag);
                             httpGet.addHeader("charset", "UTF-8");
                             httpGet.addHeader("Accept-Encoding", "gzip");
                             httpGet.getParams().setParameter("charset", "UTF-8");
                         }
                         else {
                             httpPost.setHeader("Cookie", tag);
                             httpPost.getParams().setParameter("charset", "UTF-8");
                             httpPost.addHeader("Accept-Encoding", "gzip");
                         }
                     }
                     DebugLog.logError("Cookie", tag != null ? "present" : "absent");
                     // Idle pooled connections are closed before each send.
                     HttpClientHolder.closeIdleConnections2();
                     InputStream input;
                     HttpEntity entity = null;
                     Header firstHeader;
                     int statusCode;
                     HttpResponse httpResponse;
                     try {
                         if (httpPost == null) {
                             httpResponse = HttpClientHolder.executeGet(httpGet);
                         }
                         else {
                             httpResponse = HttpClientHolder.executePost(httpPost);
                         }
                         statusCode = httpResponse.getStatusLine().getStatusCode();
                         // Only status 200 is read; any other status leaves dataToParse null and
                         // falls through to the error element set below.
                         if (statusCode == 200) {
                            entity = httpResponse.getEntity();
                             firstHeader = httpResponse.getFirstHeader("Content-Encoding");
                             // With no response object the body is never read, and the finally
                             // block discards it through consumeContent.
                             if (response != null) {
                                 input = entity.getContent();
                                 // The header value must equal gzip, ignoring case. Any other
                                 // encoding, or none, is read as plain text through an
                                 // InputStreamReader that uses the platform default charset.
                                 if (firstHeader != null && firstHeader.getValue() != null && firstHeader.getValue().equalsIgnoreCase("gzip")) {
                                     DebugLog.logError("gzip", "true");
                                     dataToParse = readGzipStream(input);
                                 }
                                 else {
                                     DebugLog.logError("gzip", "false");
                                     dataToParse = (String) FileStorage.readStream(new InputStreamReader(input), 0);
                                 }
                                 final long endTime = System.currentTimeMillis();
                                 // If parseResponse leaves the element null, the block after
                                 // finally substitutes one with errorType 2.
                                 response.parseResponse(dataToParse);
                             }
                         }
                     }
                     catch (IllegalStateException illegalStateException) {
                         // Each failure below is logged and swallowed, so the caller sees only a
                         // null return and the error element set after the finally block.
                         DebugLog.logErrorWithThrowable("IllegalStateException", "error:", illegalStateException);
                     }
                     catch (ConnectTimeoutException timeoutException) {
                         DebugLog.logErrorWithThrowable("ConnectTimeoutException", "error:", timeoutException);
                     }
                     catch (IOException ioException) {
                         Log.e("BaseConnection", "Could not load url from ", ioException);
                     }
                     catch (Exception exception) {
                         Log.e("BaseConnection", "Could not load url from ", exception);
                     }
                     finally {
                         // Runs on every exit once sending is attempted, putting the moved long
                         // parameters back so request.url holds their values again.
                         if (request.url != null && request.url.getParams() != null) {
                             request.url.getParams().putAll(hashMap);
                         }
                         if (entity != null) {
                             try {
                                 // consumeContent drains the entity so its connection can return
                                 // to the client's pool.
                                 entity.consumeContent();
                             }
                             catch (IOException ioException) {
                                 Log.e("BaseConnection", "Could not load url from ", ioException);
                             }
                         }
                         if (multipartEntity != null) {
                             try {
                                 // Any failure while releasing the multipart body, Errors
                                 // included, is ignored, and cleanup continues to the abort calls.
                                 multipartEntity.consumeContent();
                             }
                             catch (UnsupportedOperationException unsupportedOperationException) {
                             }
                             catch (IOException ioException2) {
                             }
                             catch (Exception exception) {
                             }
                             catch (Error error2) {
                             }
                         }
                         if (httpPost != null) {
                             // Aborting after the body has been consumed releases any connection
                             // the method still holds.
                             httpPost.abort();
                         }
                         if (httpGet != null) {
                             httpGet.abort();
                         }
                     }
                     // Reached on any path that left no element. newInstance needs an accessible
                     // no-argument constructor on the element class; if reflection fails, the
                     // plain JsonElement made here is used instead.
                     if (response != null && response.getElement() == null) {
                         JsonElement element = new JsonElement();
                         try {
                             element = (JsonElement) request.response.getElementClass().newInstance();
                         }
                         catch (IllegalAccessException accessException) {
                             accessException.printStackTrace();
                         }
                         catch (InstantiationException instantiationException) {
                             instantiationException.printStackTrace();
                         }
                         // Setting errorType to 2 here also triggers the report just below.
                         element.errorType = 2;
                         request.response.setElement(element);
                     }
                     // errorType 1 and 2 both pass the URL and body on to com.umeng.a.EventReporter.reportError.
                     if (response != null && (response.getElement().errorType == 2 || response.getElement().errorType == 1)) {
                         // dataToParse may still be null, in which case the concatenation appends
                         // the text null after the URL.
                         com.umeng.a.EventReporter.reportError(CacheManager.getInstance().getContext(), s + dataToParse);
                     }
                     DebugLog.logError("url,dataToParse", s + dataToParse);
                 }
             }
        }
        return dataToParse;
    }
    /**
     * Escapes form feed, newline, carriage return, tab, backspace and slash, but leaves quotes and
     * backslashes untouched and adds no surrounding quotes; a/b followed by a newline becomes
     * a\/b\n. s must be non-null because its length is read directly.
     */
    public static String escapeJsonChars(final String s) {
    	final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); ++i) {
        	final char char1 = s.charAt(i);
            switch (char1) {
                case 12: {
                    sb.append("\\f");
                    break;
                }
                case 10: {
                    sb.append("\\n");
                    break;
                }
                case 13: {
                    sb.append("\\r");
                    break;
                }
                case 9: {
                    sb.append("\\t");
                    break;
                }
                case 8: {
                    sb.append("\\b");
                    break;
                }
                case 47: {
                    sb.append("\\/");
                    break;
                }
                default: {
                    sb.append(char1);
                    break;
                }
            }
        }
        return sb.toString();
    }
    /**
     * Produces a complete quoted JSON string literal. Null or empty input gives two quote
     * characters; otherwise quote, backslash and slash are escaped along with the named control
     * characters.
     */
    public static String quoteJsonString(final String str) {
    	String string;
        if (str == null || str.length() == 0) {
            string = "\"\"";
        }
        else {
        	final int length = str.length();
        	// The four spare chars cover the two quotes plus a little escaping before the builder
        	// has to grow.
        	final StringBuilder sb = new StringBuilder(length + 4);
            sb.append('\"');
            for (int i = 0; i < length; ++i) {
            	final char char1 = str.charAt(i);
                switch (char1) {
                    // Each case ends in continue, so the control-character check below only sees
                    // characters not already handled.
                    case 12: {
                        sb.append("\\f");
                        continue;
                    }
                    case 13: {
                        sb.append("\\r");
                        continue;
                    }
                    case 10: {
                        sb.append("\\n");
                        continue;
                    }
                    case 9: {
                        sb.append("\\t");
                        continue;
                    }
                    case 8: {
                        sb.append("\\b");
                        continue;
                    }
                    case 47: {
                        sb.append('\\').append(char1);
                        continue;
                    }
                    case 34:
                    case 92: {
                        sb.append('\\').append(char1);
                        continue;
                    }
                }
                if (char1 < ' ') {
                    final StringBuilder append = sb.append("\\u");
                    final String hexString = "000" + Integer.toHexString(char1);
                    append.append(hexString.substring(hexString.length() - 4));
                }
                else {
                    sb.append(char1);
                }
            }
            sb.append('\"');
            string = sb.toString();
        }
        return string;
    }
    /**
     * Inflates the whole stream into memory in 1 KB reads and decodes it with the platform default
     * charset. Returns an empty string on any IOException, including input that is not valid gzip.
     */
    public static String readGzipStream(final InputStream inputStream) {
    	try {
            final GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
            final OutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final byte[] array = new byte[1024];
            int read;
            while ((read = gzipInputStream.read(array)) > 0) {
                byteArrayOutputStream.write(array, 0, read);
            }
            final String s = byteArrayOutputStream.toString();
            // Closing the gzip wrapper also closes the stream passed in.
            gzipInputStream.close();
            byteArrayOutputStream.close();
            return s;
        }
    	catch (IOException ex) {
            ex.printStackTrace();
            return "";
        }
    }
    /**
     * Compares the Last-Modified header with timeInMillis. A strictly later header gives
     * NEED_UPDATE (0); an equal, earlier or unparsable one gives NO_UPDATE (1); a missing header
     * gives UNKNOWN_UPDATE (2).
     */
    public static int getUpdateStatus(final HttpResponse httpResponse, final long timeInMillis) {
    	final Header firstHeader = httpResponse.getFirstHeader("Last-Modified");
        int n = 1;
        if (firstHeader != null) {
        	final Calendar instance = GregorianCalendar.getInstance();
        	final Calendar instance2 = GregorianCalendar.getInstance();
            instance2.setTimeInMillis(timeInMillis);
            try {
                instance.setTime(HttpConnectionUtils.HTTP_DATE_FORMAT.parse(firstHeader.getValue()));
                // The parsed header has whole-second precision. If timeInMillis is that same
                // second plus 500 ms, it is later than the header and the result is 1; a header
                // one second past timeInMillis gives 0.
                if (instance.after(instance2)) {
                    n = 0;
                }
            }
            catch (ParseException ex) {
            }
        }
        else {
            n = 2;
        }
        return n;
    }
    /**
     * Downloads s with a GET and returns the whole body as bytes. Returns null when s holds
     * CONVERT_FAILED_MARKER, is blank, cannot form an HttpGet, gets a non-200 status, or fails
     * while reading. s must be non-null because contains runs before the null test.
     */
    public static byte[] fetchImageBytes(String s, final String tag, final long n) throws IllegalArgumentException {
    	
    	byte[] byteArray = null;
        if (s.contains(HttpConnectionUtils.CONVERT_FAILED_MARKER)) {
            s = null;
        }
        if (s != null && !TextUtils.isEmpty(s.trim())) {
            // The first pass strips every space, not only leading ones, so the loop runs at most
            // once; ' a b' becomes 'ab', and '%20a' becomes 'a' in the next step.
            while (s.startsWith(" ")) {
                s = s.replace(" ", "");
            }
            String replaceAll;
            if (s.startsWith("%20")) {
                replaceAll = s.replace("%20", "");
            } else {
                replaceAll = s;
            }
            // Spaces survive to this step only when the string did not start with one, for example
            // 'a b' becomes 'a%20b'.
            replaceAll = replaceAll.replaceAll(" ", "%20");
            DebugLog.logInfo("HttpConnectionUtils", "url = " + replaceAll);
            final HttpGet httpGet;
            try {
                httpGet = new HttpGet(replaceAll);
            }
            catch (IllegalArgumentException ex) {
            	byteArray = null;
                ex.printStackTrace();
            	return byteArray;
            }
            // Only a Cookie header is added here, so this method sends no Accept-Encoding header
            // and returns the body bytes without inflating them.
            if (tag != null) {
            	httpGet.setHeader("Cookie", tag);
            }
            HttpEntity entity = null;
            try {
                HttpResponse httpResponse;
                try {
                    httpResponse = HttpClientHolder.executeGet(httpGet);
                }
                catch (IllegalArgumentException argumentException) {
                    return null;
                }
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    entity = httpResponse.getEntity();
                    InputStream content = null;
                    OutputStream bufferedOutputStream = null;
                    try {
                        content = entity.getContent();
                        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // The flush below must come before toByteArray; otherwise up to 4096
                        // buffered bytes would still be missing from the array.
                        bufferedOutputStream = new BufferedOutputStream(byteArrayOutputStream, 4096);
                        try {
                            IoUtils.copyStream(content, bufferedOutputStream);
                        }
                        catch (OutOfMemoryError error) {
                            // free cached bitmaps; the partly read stream cannot be copied again
                            BitmapCache.getInstance().clear();
                            DebugLog.logErrorWithThrowable("OutOfMemoryError", "OutOfMemoryError", error);
                            return null;
                        }
                        bufferedOutputStream.flush();
                        byteArray = byteArrayOutputStream.toByteArray();
                        // Returning from inside the try still runs both finally blocks, which
                        // close the streams and consume the entity.
                        return byteArray;
                    }
                    catch (IOException ioException) {
                        DebugLog.logErrorWithThrowable("IOException", IMAGE_LOG_TAG, ioException);
                    }
                    catch (Exception exception) {
                        DebugLog.logErrorWithThrowable("Exception", IMAGE_LOG_TAG, exception);
                    }
                    finally {
                        IoUtils.closeQuietly(content);
                        IoUtils.closeQuietly((Closeable) bufferedOutputStream);
                    }
                }
            }
            catch (NullPointerException nullPointerException) {
                DebugLog.logErrorWithThrowable("Exception", IMAGE_LOG_TAG, nullPointerException);
            }
            catch (IOException ioException) {
                DebugLog.logErrorWithThrowable("IOException", IMAGE_LOG_TAG, ioException);
            }
            catch (IllegalStateException illegalStateException) {
                DebugLog.logErrorWithThrowable("IllegalStateException", IMAGE_LOG_TAG, illegalStateException);
            }
            finally {
                // An IOException while releasing the entity is logged twice, once through DebugLog
                // and once under the ImageUtils tag, but it does not change the result.
                if (entity != null) {
                    try {
                        entity.consumeContent();
                    }
                    catch (IOException content2) {
                        DebugLog.logErrorWithThrowable("IOException", IMAGE_LOG_TAG, (Throwable)content2);
                        Log.e("ImageUtils", "Could not load image from " + replaceAll, (Throwable)content2);
                    }
                }
            }
            return null;
        }
        return null;
    }
    /**
     * Gives the same result as fetchImageBytes, except that an OutOfMemoryError escaping it, such
     * as one raised while copying the buffer into the returned array, is logged and turns into
     * null. Other exceptions still propagate.
     */
    public static byte[] fetchImageBytesSafely(final String s, final String s2, final long n) {
        byte[] fetchImageBytes = null;
        try {
            fetchImageBytes = fetchImageBytes(s, s2, n);
        }
        catch (OutOfMemoryError outOfMemoryError) {
            DebugLog.logErrorWithThrowable("OutOfMemoryError", "OutOfMemoryError", (Throwable)outOfMemoryError);
        }
        return fetchImageBytes;
    }
}
