/*
 * Receives the server reply to saving an expense from the creation screen. An scode of "0" means
 * success. With finishOnSave, it returns RESULT_OK and closes, carrying expenseId when an existing
 * expense was edited. Without finishOnSave, it keeps the screen open and resets every input and
 * state field so another expense can be entered. Any other scode is looked up as a string resource
 * name and shown as a toast. handleError and onErrorHandled add nothing here.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ExpenseSaveCallback extends ResultHandler {
    final ExpenseCreate expenseCreate;
    /**
     * True for save-and-close, false for save-and-continue.
     */
    final boolean finishOnSave;

    ExpenseSaveCallback(ExpenseCreate expenseCreate, Context context, boolean finish) {
        super(context);
        this.expenseCreate = expenseCreate;
        finishOnSave = finish;
    }

    @Override
    protected void handleError(JsonElement jsonElement) {
    }

    @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        JsonBase value = (JsonBase) jsonElement;
        if (value.scode.equals("0")) {
            if (finishOnSave) {
                // Cleared because the screen is closing with RESULT_OK right now, which already
                // reports the save.
                expenseCreate.pictureChanged = false;
                Intent intent = new Intent(expenseCreate, ExpenseRecord.class);
                // Only an edited expense has expenseDetails, so only then is its id sent back.
                if (expenseCreate.expenseDetails != null) {
                    intent.putExtra("expenseId", expenseCreate.expenseId);
                }
                expenseCreate.setResult(Activity.RESULT_OK, intent);
                LabelUtils.makeResToast(getContext(), R.string.expense_status_save, Toast.LENGTH_SHORT)
                        .show();
                expenseCreate.finish();
            } else {
                LabelUtils.makeResToast(getContext(), R.string.expense_status_save, Toast.LENGTH_SHORT)
                        .show();
                // Records that a save happened, so a later back press still returns RESULT_OK
                // through the back listener.
                expenseCreate.pictureChanged = true;

                // Reset to the same "0.00" that the back listener treats as empty, so a blank
                // follow-up form does not trigger the discard dialog.
                expenseCreate.moneyEdit.setText("0.00");
                expenseCreate.locationText.setText(LabelUtils
                        .getLabelFromApp(R.string.expense_details_location));
                expenseCreate.addressImage.setImageResource(R.drawable.find_location_normal);
                expenseCreate.deleteLocationImage.setVisibility(View.GONE);
                expenseCreate.locationText.setTextColor(Color.parseColor("#FF999999"));
                expenseCreate.describeEdit.setText(null);
                expenseCreate.resetExtraFields();
                expenseCreate.pictureImage
                        .setImageResource(R.drawable.expense_take_picture_select);
                expenseCreate.pictures.clear();
                expenseCreate.typeText.setVisibility(View.VISIBLE);
                expenseCreate.arrowImage.setVisibility(View.VISIBLE);
                expenseCreate.chooseTypeText.setText(null);
                expenseCreate.relevanceText.setVisibility(View.VISIBLE);
                expenseCreate.chooseRelevanceText.setText(null);
                // Clearing expenseDetails puts the screen back into new-expense mode, which is the
                // mode the back listener checks for unsaved input.
                expenseCreate.expenseDetails = null;
                // The type label, related entity name and location are emptied together. This way
                // none of the back listener's change checks fire on the blank form.
                expenseCreate.expenseTypeLabel = "";
                expenseCreate.relateEntityName = "";
                expenseCreate.location = null;
                expenseCreate.customTypeLayout.removeAllViews();
                expenseCreate.saveNextLayout.setVisibility(View.GONE);
                expenseCreate.ExpenseTypeId = -1;
            }

        } else {
            // The error code itself is the resource name, so the message shown is the localized
            // text registered under that code.
            LabelUtils.makeLabelToast(getContext(),
                    StringResources.getStringByName(getContext(), value.scode), Toast.LENGTH_SHORT).show();
        }
    }

}
