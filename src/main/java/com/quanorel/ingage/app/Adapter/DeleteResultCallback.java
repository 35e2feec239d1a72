/*
 * Handles the server reply to an action started from ColleagueAdapter inside the ColleagueSelect
 * screen. A successful reply closes that screen with RESULT_OK: with no data when the adapter has
 * an orderDetail, otherwise with the selected item marked deleted under the "object" extra. A
 * failed reply shows an error alert whose text depends on the result's scode, and confirming that
 * alert finishes the screen through FinishClickListener.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DeleteResultCallback extends ResultHandler {
    final ColleagueAdapter owner;

    DeleteResultCallback(ColleagueAdapter colleagueAdapter, Context context) {
        super(context);
        owner = colleagueAdapter;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonActionResult jsonActionResult = (JsonActionResult) result;
        if (jsonActionResult.isResultOk()) {
            // With an orderDetail present the caller gets RESULT_OK but no data intent.
            if (owner.orderDetail != null) {
                ((ColleagueSelect) owner.context).setResult(Activity.RESULT_OK);
                ((ColleagueSelect) owner.context).finish();
            } else {
                Intent intent = new Intent();
                // The flag is set on the adapter's selectedItem before it is put into the intent,
                // so the caller receives it with deleted set to true.
                owner.selectedItem.deleted = true;
                intent.putExtra("object", owner.selectedItem);
                ((ColleagueSelect) owner.context).setResult(Activity.RESULT_OK, intent);
                ((ColleagueSelect) owner.context).finish();
            }
        } else {
            // Default text: a string resource named after scode, run through LabelUtils; the codes
            // "account011" and "lead018" then swap in their own templates.
            String locallyText = LabelUtils.getText(owner.context, StringResources.getStringByName(owner.context, jsonActionResult.scode));
            if ("account011".equals(jsonActionResult.scode)) {
                locallyText = LabelUtils.getTemplateString(owner.context, R.string.account011_other);
            } else if ("lead018".equals(jsonActionResult.scode)) {
                locallyText = LabelUtils.getTemplateString(owner.context, R.string.lead018_others);
            }

            // The alert's confirm button finishes the ColleagueSelect screen without setting a
            // result.
            UiHelper.showAlertDialog(owner.context, LabelUtils.getTemplateString(owner.context, R.string.error_alert), locallyText, LabelUtils.getTemplateString(owner.context, R.string.confirm), new FinishClickListener(this));
        }
    }

    /**
     * Left empty, so no extra step runs after an error the base handler has dealt with.
     */
    @Override
    protected void onErrorHandled() {
    }
}
