package com.quanorel.ingage.app.FMCG.activity.profile;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.cache.CacheManager;

/**
 * Confirming "log out": the gesture lock's login flag is cleared, the user is logged out and the
 * stored tenants are forgotten.
 */
class LogoutClickListener implements View.OnClickListener {
	final FmcgProfileHome home;

	LogoutClickListener(FmcgProfileHome home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		home.getSharedPreferences("lock_app", Context.MODE_PRIVATE).edit().putBoolean("isLogin", false).commit();
		FmcgProfileHome.logout(home, null);
		CacheManager.getInstance().getContext().getSharedPreferences("PERSONAL", Context.MODE_PRIVATE).edit().clear().commit();
		CacheManager.getInstance().getContext().getSharedPreferences("TENANT", Context.MODE_PRIVATE).edit().clear().commit();
	}
}
