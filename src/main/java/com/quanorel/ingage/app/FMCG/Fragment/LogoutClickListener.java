/*
 * Logs the user out from PersonProfileFragment's activity on click, clearing the lock flag first
 * and two preference stores afterwards.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.cache.CacheManager;

class LogoutClickListener implements View.OnClickListener {
    final PersonProfileFragment owner;

    LogoutClickListener(PersonProfileFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
    	NBSEventTrace.onClickEvent(view);
    	// The lock flag is cleared before logout runs. commit() writes
    	// synchronously.
    	owner.activity.getSharedPreferences("lock_app", Context.MODE_PRIVATE).edit().putBoolean("isLogin", false).commit();
        PersonProfileFragment.logout(owner.activity, null);
        // PERSONAL and TENANT are emptied after logout returns, through the context held by
        // CacheManager rather than the activity.
        CacheManager.getInstance().getContext().getSharedPreferences("PERSONAL", 32768).edit().clear().commit();
        CacheManager.getInstance().getContext().getSharedPreferences("TENANT", 32768).edit().clear().commit();
    }
}
