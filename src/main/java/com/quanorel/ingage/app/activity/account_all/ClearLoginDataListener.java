/*
 * Click handler that marks the user as logged out and leaves. It writes isLogin false to the
 * lock_app preferences, calls Setting.logoutAndExit with no menu, then clears the PERSONAL and
 * TENANT preference files of the cache manager's context.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.Home.Menu;
import com.quanorel.ingage.core.cache.CacheManager;

class ClearLoginDataListener implements View.OnClickListener {
	final Setting setting;

	ClearLoginDataListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		SharedPreferences sp = this.setting.getSharedPreferences("lock_app", Context.MODE_PRIVATE);
		// commit writes synchronously, so the flag is stored before logoutAndExit runs.
		sp.edit().putBoolean("isLogin", false).commit();
		Setting.logoutAndExit((Activity) this.setting, (Menu) null);
		CacheManager.getInstance().getContext().getSharedPreferences("PERSONAL", 32768).edit().clear().commit();
		CacheManager.getInstance().getContext().getSharedPreferences("TENANT", 32768).edit().clear().commit();
	}
}
