/*
 * Handles the reply to a report submission that checks for duplicates. Code "0" returns the report
 * to the caller, shows a toast, saves the local draft under its draft id, clears workReport and
 * finishes. Code "wreport006" opens a two-button dialog naming the recipient and offering to
 * continue submitting. Any other code is shown as a toast. A failed request opens a three-button
 * dialog whose listeners are built with this callback.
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

class RepeatCheckSubmitCallback extends ResultHandler {
    final WorkReportCreate activity;

    RepeatCheckSubmitCallback(WorkReportCreate crt, Context context) {
        super(context);
        activity = crt;
    }

    @Override
    protected void onSuccess(JsonElement json) {
        JsonActionResult result = (JsonActionResult) json;
        if (result.scode.equals("0")) {
            Intent intent = new Intent();
            // The report goes into the result intent before workReport is set to null below.
            intent.putExtra("object", activity.workReport);
            activity.setResult(Activity.RESULT_OK, intent);
            LabelUtils.makeResToast(getContext(), R.string.submit_success, Toast.LENGTH_SHORT).show();
            if (activity.workReport != null) {
                // saveDraftLocally runs before workReport is cleared, because it needs draftId.
                activity.saveDraftLocally(activity.workReport.draftId);
                activity.workReport = null;
            }
            activity.finish();
        } else if (result.scode.equals("wreport006")) {
            // The placeholder "user" in the repeat message is replaced with the recipient's name,
            // or removed when there is no recipient.
            UiHelper.showTwoButtonDialog(activity, LabelUtils.getLabelFromApp(R.string.repeat_dialog_hint), LabelUtils.getLabelFromApp(R.string.work_report_repeat).replace("user", activity
                    .recipient != null ? activity.recipient.name : ""), LabelUtils.getLabelFromApp(R.string.go_on_submit), LabelUtils.getLabelFromApp(R.string.cancel), new FooterSubmitClickListener
                    (this));
        } else {
            LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {

    }

    @Override
    protected void handleError(JsonElement json) {
        // Both the resend listener and the draft listener receive this callback, which is how they
        // reach the activity.
        UiHelper.showThreeButtonDialog(activity, LabelUtils.getTemplateString(activity, R.string.dialog_hint), LabelUtils.getTemplateString(activity, R.string.work_report_net_work),
                LabelUtils.getTemplateString(activity, R.string.confirm), LabelUtils.getTemplateString(activity, R.string.resend_action), LabelUtils.getTemplateString(activity,
                        R.string.save_draft), new FooterActionClickListener(this), new FooterDraftSaveClickListener(this), null);
        onErrorHandled();
    }
}
