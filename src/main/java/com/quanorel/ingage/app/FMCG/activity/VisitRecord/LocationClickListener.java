/*
 * Opens the map picker from the visit screen, seeded with the activity's current location, after
 * reporting the click to the event tracer.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.map.MapSwitch;

class LocationClickListener implements View.OnClickListener {

    LocationClickListener(VisitMain visitmain) {
        activity = visitmain;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        MapSwitch.startMapSelection(activity, null, activity.location);
    }

    final VisitMain activity;
}
