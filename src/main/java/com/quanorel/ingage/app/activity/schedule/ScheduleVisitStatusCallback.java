/*
 * Applies a visit status response to the visit plans shown on the Schedule activity. Plans with a
 * matching visit become finished and take the visit's record id. On a day before the end date,
 * plans still not visited become expired. The start and end calendars are the range the request
 * was made for, and the result is applied only if the start day is still the activity's current
 * day; errors are ignored.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Context;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonStatusVisit;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonStatusVisits;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.Calendar;

class ScheduleVisitStatusCallback extends ResultHandler {
    final Schedule scheduleActivity;
    final Calendar startCalendar;
    final Calendar endCalendar;

    ScheduleVisitStatusCallback(Schedule schedule, Context context, Calendar startCalendar, Calendar endCalendar) {
        super(context);
        this.scheduleActivity = schedule;
        this.startCalendar = startCalendar;
        this.endCalendar = endCalendar;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonStatusVisits list = (JsonStatusVisits) result;
        // Fields 1 and 6 are YEAR and DAY_OF_YEAR, so the check compares whole days; a response
        // for a day the user has already left is dropped without touching the list.
        if ((this.startCalendar.get(1) == this.scheduleActivity.currentDate.get(1) && this.startCalendar.get(6) == this.scheduleActivity.currentDate.get(6)) && list.isResultOk()) {
            for (JsonElementTitle item : this.scheduleActivity.items) {
                if ((item instanceof JsonSchedule) && ((JsonSchedule) item).isVisitPlan) {
                    JsonSchedule schedule = (JsonSchedule) item;
                    // Each plan is checked against every visit, so 5 plans and 20 visits make 100
                    // comparisons; a visit whose id equals the plan's id marks it finished.
                    for (JsonStatusVisit visit : list.visits) {
                        if (visit.id == schedule.id) {
                            schedule.planStatus = JsonVisitRecord.PLAN_FINISHED;
                            schedule.visitRecordId = visit.getRecordId();
                        }
                    }
                }
            }
            // plans of a day before the end date that were never visited count as expired
            if (this.scheduleActivity.currentDate.get(1) < this.endCalendar.get(1) || (this.scheduleActivity.currentDate.get(1) == this.endCalendar.get(1) && this.scheduleActivity.currentDate.get(6) < this.endCalendar.get(6))) {
                for (JsonElementTitle item2 : this.scheduleActivity.items) {
                    if ((item2 instanceof JsonSchedule) && ((JsonSchedule) item2).isVisitPlan && ((JsonSchedule) item2).planStatus == JsonVisitRecord.PLAN_NOT_VISITED) {
                        ((JsonSchedule) item2).planStatus = JsonVisitRecord.PLAN_EXPIRED;
                    }
                }
            }
            this.scheduleActivity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
