/*
 * Receives the outcome of an action request made from the Transformation screen. On an ok result
 * it marks the lead entity as deleted, returns it to the caller with RESULT_OK and closes the
 * screen. Otherwise it maps the server code to a message and shows either a status warning or a
 * two-button dialog, whose confirm button runs convert(true) again through ReloadClickListener.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ActionResultCallback extends ResultHandler {
    final Transformation activity;

    ActionResultCallback(Transformation activity, Context context) {
        super(context);

        this.activity = activity;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonActionResult actionResult = (JsonActionResult) result;
        if (actionResult.isResultOk()) {
            Intent i = new Intent();
            // The flag is set before the entity is put into the Intent, so the caller receives it
            // already marked as deleted.
            activity.leadEntity.deleted = true;
            i.putExtra("object", activity.leadEntity);
            activity.setResult(Activity.RESULT_OK, i);
            activity.finish();
        } else {
            String opportunity024 = LabelUtils.getLabelFromApp(R.string.opportunity024);
            // Appending an empty string turns a null lookup result into the text "null", so the
            // equals check below never receives null.
            String field = StringResources.getStringByName(ActionResultCallback.this.getContext(), actionResult.scode) + "";
            // The one-button warning is shown only when the server code resolves to the same text
            // as opportunity024. In it, {replace1} is filled with warningName and {replace2} with
            // the status name.
            if (opportunity024.equals(field)) {
                UiHelper.showAlertDialog(activity, LabelUtils.getLabelFromApp(R.string.dialog_hint),
                        LabelUtils.getLabelFromApp(R.string.fengzhong_status_warning_1).replace("{replace1}",
                                activity.warningName).replace("{replace2}", activity.jsonTransformation.checkStatusName),
                        LabelUtils.getLabelFromApp(R.string.confirm), null);
            } else {
                UiHelper.showTwoButtonDialog(ActionResultCallback.this.getContext(), LabelUtils.getTemplateString(activity, R.string.dialog_hint),
                        LabelUtils.getText(activity, StringResources.getStringByName(ActionResultCallback.this.getContext(), actionResult.scode)),
                        LabelUtils.getTemplateString(activity, R.string.confirm),
                        LabelUtils.getTemplateString(activity, R.string.cancel),
                        new ReloadClickListener(ActionResultCallback.this));
            }
        }
    }

    @Override
    protected void onErrorHandled() {

    }
}
