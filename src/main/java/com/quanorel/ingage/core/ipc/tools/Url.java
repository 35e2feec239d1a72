/*
 * Builds request URLs from a host, a path and a map of string parameters. The base comes from
 * getHost, which prefers a trial host stored in preferences over the host kept by CacheDbHelper2,
 * and getBaseUrl forces the https scheme onto it. Parameters go in through put and its many
 * aliases, filtered by strictNullCheck, and buildUrl with appendParams renders them as a query in
 * descending key order. Instances pass between components as Parcelables carrying the url string
 * and the parameter map.
 */
package com.quanorel.ingage.core.ipc.tools;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.cache.CacheDbHelper2;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.util.DebugLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Url implements Parcelable{
	
	public static final String DEFAULT_HOST = "crm.vendor.example";
	
	public static final String HOST_KEY = "HOST";
	
	public static String TRY_KEY = "key_of_try";
	
    public static final Parcelable.Creator<Url> CREATOR = new UrlCreator();
    
    /**
     * Maps each parameter name to its unencoded value; values are URL-encoded only when buildUrl
     * renders them.
     */
    protected HashMap<String, String> params = new HashMap<String, String>();
    
    /**
     * When true, put rejects only null and appendParams keeps an empty value as name=; when false,
     * both drop null and empty values.
     */
    protected boolean strictNullCheck = true;

    private String url = "http://google.com/";
    

    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }
    
    Url(Parcel parcel)
    {
        ClassLoader classLoader = getClass().getClassLoader();
        // Reads in the order writeToParcel writes, url first and then the map; strictNullCheck
        // isn't parceled, so it keeps its default of true.
        url = parcel.readString();
        if( params == null )
        {
            params = new HashMap<String, String>(5);
        }
        parcel.readMap(params, classLoader);
    }

	public Url(String path) {
		url = getBaseUrl() + path;
	}
	
	/**
	 * The base that the constructor computes is replaced by the given string up to its "?"; the
	 * query after it becomes the parameters, decoded, so that building the string adds no second "?".
	 */
	public static Url fromUrl(String url) {		
		Url u = new Url("");
		int query = url.indexOf('?');
		u.url = query < 0 ? url : url.substring(0, query);
		for (String pair : query < 0 ? new String[0] : url.substring(query + 1).split("&")) {
			// A pair without '=' or with an empty name is skipped, so "a=1&b&=2" keeps only a=1.
			int equals = pair.indexOf('=');
			if (equals > 0)
				u.params.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1)));
		}
		return u;
	}

	/**
	 * The url is reassigned after the constructor prefixed a base to it, and the map is cloned so
	 * later put or remove calls on either object don't reach the other.
	 */
	public Url copy() {
		Url url = new Url(this.url);	
		url.url = this.url;
		url.params = (HashMap<String, String>) this.params.clone();
		url.strictNullCheck = strictNullCheck;
		return url;
	}


	public static String getBaseUrl() {
		String result="https://";
		String host=getHost();
		
		if(host.contains("https://"))
		{
			host=host.replace("https://", "");
		}
		
		if(host.contains("http://"))
		{
			host=host.replace("http://", "");
		}
		
		result=result+host;
		return result;
	}
	
	/**
	 * Each call reads preferences and, when no trial host is set, opens and closes a
	 * CacheDbHelper2 to read HOST_KEY with DEFAULT_HOST as the fallback.
	 */
	public static String getHost()
	{

		String host = null;
		
		// a trial host, when set, takes precedence over the stored one
		if(!TextUtils.isEmpty(AppContext.getInstance().getPreferences().getString(TRY_KEY, "")))
		{

			host =  AppContext.getInstance().getPreferences().getString(TRY_KEY, "");
		}else
		{
			CacheDbHelper2 dbHelper = new CacheDbHelper2(
					CacheManager.getInstance().getContext());

			DebugLog.logError("host", AppContext.getInstance().getPreferences().getString(HOST_KEY, DEFAULT_HOST));

			host = dbHelper.getString(HOST_KEY, DEFAULT_HOST);

			dbHelper.close();
		}

		return host;
	}
	
	public void setStrictNullCheck(boolean strictNullCheck) {
		this.strictNullCheck = strictNullCheck;
	}

	public void setPath(String path) {
		url = getBaseUrl() + path;
	}
	
	public void setHostAndPath(String host,String path)
	{
		url = "https://"+host + path;
	}
	
	public Map<String, String> getParams() {
		return params;
	}

	public void setParams(HashMap<String, String> params) {
		this.params = params;
	}
	
	public void putInt(String name , int value) {
		params.put(name,Integer.toString(value));
	}
	
	public void putLong(String name,long value) {
		params.put(name, Long.toString(value));
	}

	/**
	 * Null is dropped in both modes and empty strings too when strictNullCheck is off; a dropped
	 * value leaves any earlier value for that name in place.
	 */
	public void put(String name, String value) {
		synchronized (this) {
			if (!strictNullCheck) {
				if (TextUtils.isEmpty(value))
					return;
			} else if (value == null)
				return;
			params.put(name, value);
		}
	}
	
	public void remove(String name) {
		synchronized (this) {
			params.remove(name);
		}
	}

	/**
	 * An empty or null value removes the name whatever strictNullCheck says, so a stale value
	 * can't survive here as it would with put.
	 */
	public void putOrRemove(String name, String value) {
		synchronized (this) {
			if (TextUtils.isEmpty(value))
				remove(name);
			else
				put(name, value);
		}
	}
	
	public String get(String name) {
		return params.get(name);
	}

	/*
	 * Other names callers use for put, putInt, putLong, remove and get.
	 */
	public void put(String name, long value) {
		putLong(name, value);
	}

	public void putInt(String name, long value) {
		putLong(name, value);
	}

	public void addParam(String name, String value) {
		put(name, value);
	}

	public void addParam(String name, int value) {
		putInt(name, value);
	}

	public void addParam(String name, long value) {
		putLong(name, value);
	}

	public void addStringParam(String name, String value) {
		put(name, value);
	}

	public void addIntParam(String name, int value) {
		putInt(name, value);
	}

	public void addNumberParam(String name, long value) {
		putLong(name, value);
	}

	public void putIds(String name, long id) {
		putLong(name, id);
	}

	public void putString(String name, String value) {
		put(name, value);
	}

	public void putParam(String name, String value) {
		put(name, value);
	}

	public void setParam(String name, String value) {
		put(name, value);
	}

	/**
	 * Long values are moved into the multipart body by HttpConnectionUtils.executeRequest.
	 */
	public void putBody(String name, String value) {
		put(name, value);
	}

	public void removeParam(String name) {
		remove(name);
	}

	public String getParam(String name) {
		return get(name);
	}

	/**
	 * defaultValue is returned only for an absent name; a stored empty string comes back as is.
	 */
	public String getString(String name, String defaultValue) {
		String value = params.get(name);
		return value != null ? value : defaultValue;
	}

	/**
	 * defaultValue when the parameter is missing or not a number.
	 */
	public int getInt(String name, int defaultValue) {
		try {
			return Integer.parseInt(params.get(name));
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
	
	public String toQueryPair(String name) {
		StringBuilder sb = new StringBuilder(name);
		sb.append('=').append(params.get(name));
		return sb.toString();
	}
	
	public String toUrlString() throws Exception {
        String s = buildUrl(url,params,strictNullCheck); 
		return s;
	}
	
	/**
	 * Returns null instead of throwing when building the string fails.
	 */
	@Override
	public String toString() {
		String s = null;
		try {
			s = toUrlString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}
	
	public URL toURL() throws MalformedURLException,Exception {
		
		return new URL(toUrlString());
	}
	

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		// This order, url then the map, must match the Parcel constructor.
		out.writeString(url);
		out.writeMap(getParams());
	}

    public String getUrl()
    {
        return url;
    }
    
    /**
     * The '?' is always added, so a Url with no parameters renders as base?; params {a=1, b=x y}
     * give base?b=x+y&a=1.
     */
    public static String buildUrl(String baseUrl, Map<String, String> params, boolean strictNullCheck) throws Exception {

    	
    	StringBuilder sb = new StringBuilder(baseUrl.toString());
    	sb.append("?");
    	
    	appendParams(sb, params, false, strictNullCheck);
    	return sb.toString();	
    }
    
    /**
     * Works on a copy of params; with addKeys true only the values are appended, unencoded,
     * otherwise name=encoded value.
     */
    protected static void appendParams(StringBuilder sb, Map<String, String> params,
			boolean addKeys, boolean strictNullCheck) {
		String key = null, value = null;

		Map<String, String> map = new HashMap<String, String>();
		map.putAll(params);
		if (null != map) {
			Iterator<Map.Entry<String, String>> iterator = map
					.entrySet().iterator();
			ArrayList<String> keys = new ArrayList<String>();
			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				keys.add(entry.getKey());
			}
			// keys are appended in descending order
			Collections.sort(keys, new ReverseStringComparator());
			int index = 0;
			for (String k : keys) {
				// start marks where this entry's text begins, so a skipped entry, with its '&',
				// can be cut back off.
				int start = sb.length();
				// index counts appended entries, not keys, so after a skipped first key the next
				// one checks the last character again and no '&' follows the '?'.
				if (index == 0) {
					char last = sb.charAt(sb.length() - 1);
					if (last != '?' && last != '&') {
						sb.append('&');
					}
				} else {
					sb.append('&');
				}
				key = k;
				value = map.get(k);
				if(!strictNullCheck && TextUtils.isEmpty(value))
				{					
					sb.setLength(start);
					continue;
				}
				if (addKeys) {
					sb.append(value);
				} else {
					sb.append(key);
					sb.append('=');
					// In strict mode an empty value still yields name= with nothing after the '='.
					if (!TextUtils.isEmpty(value))
						sb.append(URLEncoder.encode(value));
				}
				index++;
			}
		}
	}
    
}
