/*
 * Handles the reply to saving the terminal create form. Both callbacks start by making the owner's
 * buttons clickable again. Scode "0" either finishes the screen with the saved result or, when the
 * reply lists duplicates, opens the duplicate check. One label-defined code only shows a toast,
 * and any other code, like a request error, shows a dialog whose save button resubmits through
 * owner.submitForm().
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminalDec;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class TerMinalSaveCallback extends ResultHandler {

    final TerMinalCreate owner;

    TerMinalSaveCallback(TerMinalCreate _activity, Context context) {
        super(context);
        owner = _activity;
    }

    @Override
    protected void onErrorHandled() {
        // The buttons are re-enabled before the dialog appears, so a retry or a manual save is
        // possible either way.
        owner.setButtonsClickable(true);
        // On error, a dialog offers save again, which calls owner.submitForm(), or cancel, which only
        // records the click.
        UiHelper.showTwoButtonCallbackDialog(getContext(), LabelUtils.getTemplateString(getContext(), R.string.operation_failed),
                LabelUtils.getTemplateString(getContext(), R.string.save_failed),
                LabelUtils.getTemplateString(getContext(), R.string.save),
                LabelUtils.getTemplateString(getContext(), R.string.cancel),
                new SaveFailNoopClickListener(), new SaveFailRetryClickListener());
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        owner.setButtonsClickable(true);
        final JsonTerminalDec dec = (JsonTerminalDec) jsonElement;
        if ("0".equals(dec.scode)) {

            // With no duplicates, handleSaveResult runs first. The reply is then returned under
            // "entity_update_result" with RESULT_OK, and the hosting activity is finished.
            if (TextUtils.isEmpty(dec.getDuplicateItems())) {
                owner.handleSaveResult(dec);
                Intent intent = new Intent();
                intent.putExtra("entity_update_result", dec);
                owner.setResult(Activity.RESULT_OK, intent);
                ((Activity) getContext()).finish();
            } else {
                // With duplicates, the screen stays open and no result is set; the duplicate text
                // goes to openRepeatCheck.
                owner.openRepeatCheck(dec.getDuplicateItems());
            }
        } else if(dec.scode.equals(LabelUtils.getLabelFromApp(R.string.opportunity024))){
            LabelUtils.makeLabelToast(getContext(), LabelUtils.getLabelFromApp(R.string.status_account_audit_head_create_opp), Toast.LENGTH_SHORT).show();
        } else {
            UiHelper.showTwoButtonCallbackDialog(getContext(), LabelUtils.getTemplateString(getContext(), R.string.operation_failed),
                    LabelUtils.getTemplateString(getContext(), R.string.save_failed),
                    LabelUtils.getTemplateString(getContext(), R.string.save),
                    LabelUtils.getTemplateString(getContext(), R.string.cancel),
                    new SaveDialogNoopClickListener(), new SaveRetryClickListener());
        }
    }

    /**
     * This class behaves like SaveFailNoopClickListener, and the two retry listeners also match
     * each other; each pair serves one of the two failure dialogs.
     */
    private class SaveDialogNoopClickListener implements View.OnClickListener {

        SaveDialogNoopClickListener() {}

        @Override
        public void onClick(View view) {
            NBSEventTrace.onClickEvent(view);
        }
    }

    private class SaveRetryClickListener implements View.OnClickListener {

        SaveRetryClickListener() {}

        @Override
        public void onClick(View view) {
            NBSEventTrace.onClickEvent(view);
            owner.submitForm();
        }
    }

    private class SaveFailNoopClickListener implements View.OnClickListener {

        SaveFailNoopClickListener() {}

        @Override
        public void onClick(View view) {
            NBSEventTrace.onClickEvent(view);
        }
    }

    private class SaveFailRetryClickListener implements View.OnClickListener {

        SaveFailRetryClickListener() {}

        @Override
        public void onClick(View view) {
            NBSEventTrace.onClickEvent(view);
            owner.submitForm();
        }
    }

}
