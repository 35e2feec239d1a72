/*
 * Applies a visit-status response to the visit-plan rows of the shared schedule list, then asks
 * the adapter to redraw. startCalendar is the day the request was for, so the response is applied
 * only while that day is still selected. endCalendar sets the cutoff before which unvisited plans
 * are relabelled.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.content.Context;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonStatusVisit;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonStatusVisits;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.Calendar;
import java.util.Iterator;

class VisitStatusCallback extends ResultHandler {
    final FmcgChartHomeFragment fragment;
    final Calendar startCalendar;
    final Calendar endCalendar;

    VisitStatusCallback(FmcgChartHomeFragment homeFragment, Context context, Calendar calendar, Calendar calendar2) {
        super(context);
        fragment = homeFragment;
        startCalendar = calendar;
        endCalendar = calendar2;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        JsonStatusVisit jsonStatusVisit;
        JsonStatusVisits jsonStatusVisits = (JsonStatusVisits) jsonElement;
        // Fields 1 and 6 are YEAR and DAY_OF_YEAR, so this is a same-day test. A reply for a day
        // the user has left, or a result that is not OK, changes nothing.
        if (startCalendar.get(1) == fragment.selectedDate.get(1) && startCalendar.get(6) == fragment.selectedDate.get(6) && jsonStatusVisits.isResultOk()) {
            Iterator<JsonElementTitle> it2= fragment.scheduleList.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                JsonElementTitle next = it2.next();
                if ((next instanceof JsonSchedule) && ((JsonSchedule) next).isVisitPlan) {
                    JsonSchedule jsonSchedule = (JsonSchedule) next;
                    Iterator<JsonStatusVisit> it3 = jsonStatusVisits.visits.iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            break;
                        }
                        jsonStatusVisit = it3.next();
                        // A matching visit marks the plan TYPE_3 with its record id; if several
                        // visits match, the last one wins.
                        if (jsonStatusVisit.id == jsonSchedule.id) {
                            jsonSchedule.planStatus = JsonVisitRecord.TYPE_3;
                            jsonSchedule.visitRecordId = jsonStatusVisit.getRecordId();
                        }
                    }
                }
            }

            // Only when the selected day is before endCalendar's day do plans still at TYPE_0
            // become TYPE_4. Day-of-year 100 against 101 in the same year qualifies; equal days do
            // not.
            if ((fragment.selectedDate.get(1) < endCalendar.get(1)) || (endCalendar.get(1) == fragment.selectedDate.get(1) && fragment.selectedDate.get(6) < endCalendar.get(6))) {
                for (JsonElementTitle next2 : fragment.scheduleList) {
                    if ((next2 instanceof JsonSchedule) && ((JsonSchedule) next2).isVisitPlan && ((JsonSchedule) next2).planStatus == JsonVisitRecord.TYPE_0) {
                        ((JsonSchedule) next2).planStatus = JsonVisitRecord.TYPE_4;
                    }
                }
            }
            fragment.scheduleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onErrorHandled() {

    }
}
