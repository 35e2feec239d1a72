/*
 * Starts VisitPlanCreate from the Schedule screen for the day currently shown, after logging the
 * "event_visit_create_plan" analytics event.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.FMCG.activity.visitPlan.VisitPlanCreate;

class ScheduleCreateVisitPlanClick implements View.OnClickListener {
    
    final Schedule schedule;
    
    ScheduleCreateVisitPlanClick(Schedule schedule) {
        super();
        this.schedule = schedule;
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(schedule, "event_visit_create_plan");
        Intent intent = new Intent(schedule, VisitPlanCreate.class);
        // The plan's time is schedule.currentDate in epoch milliseconds, and the result comes back
        // to Schedule under request code 4.
        intent.putExtra("time", schedule.currentDate.getTimeInMillis());
        schedule.startActivityForResult(intent, 4);
    }
}
