/*
 * Handles the reply to a submit request made by ObjectMain. An OK result reloads the detail and
 * shows a success toast. A result whose scode equals the account027 label lists, in an alert, the
 * required fields that are empty. Any other scode is shown as a toast whose text is looked up by
 * name. handleError is overridden so that a failed request reloads ObjectMain's activity types.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class SubmitResultCallback extends ResultHandler {

    private final ObjectMain main;

    SubmitResultCallback(ObjectMain main, Context context) {
        super(context);
        this.main = main;
    }

    @Override
    protected void onErrorHandled() {

    }

    @Override
    protected void onSuccess(JsonElement json) {
        JsonActionResult jsonActionResult = null;
        String result = null;

        jsonActionResult = (JsonActionResult) json;
        if (jsonActionResult.isResultOk()) {

            main.loadDetail(false);
            LabelUtils.makeLabelToast(getContext(), LabelUtils
                    .getLabelFromApp(R.string.submit_success), Toast.LENGTH_SHORT)
                    .show();

        } else {

            // The server code is compared with the text of a label resource, not with a constant.
            if (jsonActionResult.scode.equals(LabelUtils.getLabelFromApp(R.string.account027))) {
                if (jsonActionResult.addMustList != null && jsonActionResult.addMustList.size() > 0) {
                    // Each field name gets the not-empty label, and all but the last are followed
                    // by ",\n". For fields Phone and Email, the text is Phone plus the label, a
                    // comma and line break, then Email plus the label.
                    StringBuffer message = new StringBuffer();
                    message.setLength(0);
                    for (int i = 0; i < jsonActionResult.addMustList.size(); i++) {
                        if (i == jsonActionResult.addMustList.size() - 1) {
                            message.append(jsonActionResult.addMustList.get(i)).append(LabelUtils.getLabelFromApp(R.string.not_empty));
                        } else {
                            message.append(jsonActionResult.addMustList.get(i)).append(LabelUtils.getLabelFromApp(R.string.not_empty)).append(",\n");
                        }
                    }
                    UiHelper.showAlertDialog(main, LabelUtils.getTemplateString(main, R.string.dialog_hint), message.toString(), LabelUtils.getTemplateString(main, R.string.confirm), null);
                }

                // Returns whether or not the alert was shown; an empty or null list shows nothing
                // for this code.
                return;
            } else {
                result = jsonActionResult.scode;
                // scode is looked up as a string resource name to get the toast text.
                LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), result), Toast.LENGTH_SHORT)
                        .show();
            }

        }
    }

    /**
     * Replaces the base error handling. A failed request reloads ObjectMain's activity types and
     * does nothing else here.
     */
    @Override
    protected void handleError(JsonElement e) {
        main.loadActivityTypes();
    }

}
