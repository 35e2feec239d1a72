/*
 * Handles the reply to a plain report submission. The confirm button is re-enabled on every reply.
 * Code "0" returns the report to the caller, shows a toast, saves the local draft under its draft
 * id, clears workReport and finishes. Any other code is shown as a toast. A failed request opens a
 * three-button dialog with resend and save-draft options, handled by ResendClickListener and
 * SaveDraftClickListener.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ReportSubmitCallback extends ResultHandler {
    final WorkReportCreate activity;

    ReportSubmitCallback(WorkReportCreate crt, Context context) {
        super(context);
        activity = crt;
    }

    @Override
    protected void onSuccess(JsonElement json) {
        // The button is re-enabled before the code is checked, so the user can submit again after
        // a failure code as well.
        activity.confirmView.setEnabled(true);
        JsonActionResult result = (JsonActionResult) json;
        if (result.scode.equals("0")) {
            Intent intent = new Intent();
            intent.putExtra("object", activity.workReport);
            activity.setResult(Activity.RESULT_OK, intent);
            LabelUtils.makeResToast(getContext(), R.string.submit_success, Toast.LENGTH_SHORT).show();
            if (activity.workReport != null) {
                activity.saveDraftLocally(activity.workReport.draftId);
                activity.workReport = null;
            }
            activity.finish();
        } else {
            LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {

    }

    @Override
    protected void handleError(JsonElement json) {
        // The button is also re-enabled on a request error, before the retry dialog appears.
        activity.confirmView.setEnabled(true);
        UiHelper.showThreeButtonDialog(activity, LabelUtils.getTemplateString(activity, R.string.dialog_hint), LabelUtils.getTemplateString(activity, R.string.work_report_net_work),
                LabelUtils.getTemplateString(activity, R.string.confirm), LabelUtils.getTemplateString(activity, R.string.resend_action), LabelUtils.getTemplateString(activity,
                        R.string.save_draft), new ResendClickListener(this), new SaveDraftClickListener(this), null);
        onErrorHandled();
    }
}
