/*
 * On click, reports the event and starts the map screen's fast sign-in flow from the
 * expense-creation activity, passing false as its flag.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.map.MapSwitch;

class MapSwitchClickListener implements View.OnClickListener {
    final ExpenseCreate activity;

    MapSwitchClickListener(ExpenseCreate activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        MapSwitch.startFastSignIn(activity, false);
    }
}
