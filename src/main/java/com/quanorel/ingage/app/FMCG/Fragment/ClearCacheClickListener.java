/*
 * Clears cached data when the bound view is tapped: old files through CacheManager, then three
 * account caches owned by PersonProfileFragment, then the image memory cache.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.cache.ImageCache;

class ClearCacheClickListener implements View.OnClickListener {
    final PersonProfileFragment owner;

    ClearCacheClickListener(PersonProfileFragment fragment) {
        owner = fragment;
    }

    @Override
	public void onClick(View view) {
    	NBSEventTrace.onClickEvent(view);
        CacheManager.getInstance().clearOldFiles();
        owner.clearAccountCacheOne();
        owner.clearAccountCacheTwo();
        owner.clearAccountCacheThree();
        // The memory cache is emptied first, and its ratio is set to 8 afterwards.
        ImageCache.getInstance().clearMemoryCache();
        ImageCache.getInstance().setMemoryCacheRatio(8);
    }
}
