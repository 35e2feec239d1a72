/*
 * Click handler that clears cached data: old cache files, the three tenant data sets through
 * Setting, and the in-memory image cache. The image cache's memory ratio is then set to 8.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.cache.ImageCache;

class LogoutClickListener implements View.OnClickListener {
	final Setting setting;

	LogoutClickListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		CacheManager.getInstance().clearOldFiles();
		this.setting.clearTenantData20002();
		this.setting.clearTenantData20003();
		this.setting.clearTenantData20004();
		ImageCache.getInstance().clearMemoryCache();
		ImageCache.getInstance().setMemoryCacheRatio(8);
	}
}
