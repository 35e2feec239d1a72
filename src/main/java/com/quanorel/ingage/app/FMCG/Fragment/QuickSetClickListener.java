/*
 * Opens the quick-settings screen from the home fragment's button, logging an analytics event
 * first. Request code 41 ties it to FmcgHomeFragment.onActivityResult, which reloads today's
 * schedules 3 seconds after an OK result. Nothing happens while the fragment is detached.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.activity.quickSeting.QuickSetShow;

class QuickSetClickListener implements View.OnClickListener {
    final FmcgHomeFragment home;

    QuickSetClickListener(FmcgHomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        FragmentActivity activity = home.getActivity();
        if (activity != null) {
            AnalyticsEvents.trackEvent(activity, "event_home_quicksetshow");
            Intent intent = new Intent(activity, QuickSetShow.class);
            home.startActivityForResult(intent, 41);
        }
    }
}
