/*
 * Click handler that clears caches in a fixed order: old files through the cache manager, then the
 * screen's three tenant-cache helpers, then the shared image cache.
 */
package com.quanorel.ingage.app.FMCG.activity.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.cache.ImageCache;

/**
 * Confirming "clear cache": old cache files, the three tenant caches and the in-memory images go.
 */
class ClearCacheClickListener implements View.OnClickListener {
	final FmcgProfileHome home;

	ClearCacheClickListener(FmcgProfileHome home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		CacheManager.getInstance().clearOldFiles();
		home.clearTenantCacheOne();
		home.clearTenantCacheTwo();
		home.clearTenantCacheThree();
		ImageCache.getInstance().clearMemoryCache();
		// Once the memory cache is emptied, its ratio is set to 8.
		ImageCache.getInstance().setMemoryCacheRatio(8);
	}
}
