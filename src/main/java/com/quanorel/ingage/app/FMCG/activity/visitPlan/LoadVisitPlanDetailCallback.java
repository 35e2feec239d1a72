/*
 * Handles the reply to VisitPlanDetail.loadDetail. On success it stores the loaded detail and
 * schedule on the screen, then fills the views and builds the action menu. On failure it shows an
 * error toast and closes the screen.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonScheduleDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class LoadVisitPlanDetailCallback extends ResultHandler {

    final VisitPlanDetail detail;

    LoadVisitPlanDetailCallback(VisitPlanDetail detail, Context context) {
        super(context);
        this.detail = detail;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        // Stored before the check, so the screen holds the reply even when it is a failure.
        detail.scheduleDetail = (JsonScheduleDetail) element;
        if (detail.scheduleDetail.isResultOk()) {
            // The schedule must be replaced before bindDetail and buildActionMenu run, because
            // both read it and the menu depends on the freshly loaded status.
            detail.schedule = detail.scheduleDetail.jsonSchedule;
            detail.bindDetail();
            detail.buildActionMenu();
        } else {
            // Even a failed load returns RESULT_OK, so the caller still sees a result when this
            // screen closes.
            detail.setResult(Activity.RESULT_OK);
            Toast.makeText(detail, R.string.visit_plan_error,
                    Toast.LENGTH_SHORT).show();
            detail.finish();
        }
    }

    @Override
    protected void onErrorHandled() {

    }

}
