package com.quanorel.ingage.core.cache;

import android.content.Context;

/**
 * Another name callers use for {@link PreferencesDbHelper}, the SQLite key/value store that keeps
 * the host (key "HOST") and the per-user item lists.
 */
public class CacheDbHelper2 extends PreferencesDbHelper {

	public CacheDbHelper2(Context context) {
		super(context);
	}
}
