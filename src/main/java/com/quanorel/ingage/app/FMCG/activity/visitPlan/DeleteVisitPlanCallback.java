/*
 * Handles the server reply to the delete request sent by VisitPlanDetail.deletePlan. On a
 * successful result it marks the detail screen's result as RESULT_OK, shows a long "deleted" toast
 * and closes the screen.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DeleteVisitPlanCallback extends ResultHandler {

    final VisitPlanDetail detail;

    DeleteVisitPlanCallback(VisitPlanDetail detail, Context context) {
        super(context);
        this.detail = detail;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        JsonActionResult result = (JsonActionResult) element;
        // A reply that is not OK does nothing here, so the detail screen stays open with the plan
        // still shown.
        if (result.isResultOk()) {
            // Set before finish() so that the activity which opened the detail screen receives
            // RESULT_OK.
            detail.setResult(Activity.RESULT_OK);
            Toast.makeText(
                    detail,
                    LabelUtils
                            .getLabelFromApp(R.string.visit_plan_deleted),
                    Toast.LENGTH_LONG).show();
            detail.finish();
        }
    }

    /**
     * Left empty, so failures need no extra cleanup in this class.
     */
    @Override
    protected void onErrorHandled() {

    }

}
