package com.quanorel.ingage.core.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.cache.ImageCache;
import com.quanorel.ingage.core.cache.MemoryCache;

/**
 * The application's settings and switches. init, called by BaseApplication.onCreate, creates
 * the CacheManager and opens the app's SharedPreferences; the getters under their several names
 * all return that one store (the host key Url.HOST_KEY, the trial host Url.TRY_KEY, counts,
 * per-user flags ...).
 */
public class AppContext {

	/** Writes DebugLog output when set. */
	public static boolean debug = false;

	/** Developer switches: fast sign-in with saved accounts, hosts kept before they are checked. */
	public static boolean cacheEnabled = false;

	public static boolean fastLoginEnabled = false;

	public static boolean debugEnabled = false;

	public static boolean appEnabled = false;

	public static boolean offlineMode = false;

	public static boolean ignoreSelectLimit = false;

	/** Shows the private cloud (own host) entry on the sign-in screen. */
	public static boolean showPrivateCloud = true;

	/** Images kept in memory and the byte limit of the disk cache. */
	public static final int CACHE_ITEMS_IN_MEMORY = 40;

	public static final long CACHE_MAX_SIZE = 20 * 1024 * 1024;

	private static AppContext instance;

	private Context context;

	private SharedPreferences preferences;

	public static synchronized AppContext getInstance() {
		if (instance == null) {
			instance = new AppContext();
		}
		return instance;
	}

	public static AppContext loadUser() {
		return getInstance();
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
		this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
		CacheManager.create(this.context, CACHE_ITEMS_IN_MEMORY, CACHE_MAX_SIZE,
				this.context.getPackageName());
		ImageCache.init(this.context, CACHE_MAX_SIZE, this.context.getPackageName());
		MemoryCache.init(this.context);
	}

	public Context getContext() {
		return context;
	}

	public SharedPreferences getPreferences() {
		if (preferences == null && CacheManager.getInstance() != null) {
			preferences = PreferenceManager.getDefaultSharedPreferences(CacheManager.getInstance().getContext());
		}
		return preferences;
	}
}
