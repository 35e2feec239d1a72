/*
 * Handles the server reply to saving an agent record on the AgentCreate screen. A code of "0" with
 * no duplicate items hands the result to AgentCreate, returns it to the caller as the
 * "entity_update_result" extra with RESULT_OK and closes the screen. A non-empty duplicate list
 * opens the duplicate check instead. Other codes, except one matched against a string resource,
 * and network errors get a two-button dialog offering to save again or cancel.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminalDec;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AgentSaveCallback extends ResultHandler {
    final AgentCreate agentCreate;

    AgentSaveCallback(AgentCreate agentCreate, Context context) {
        super(context);
        this.agentCreate = agentCreate;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        // Re-enabled before any branch, so the buttons work again whichever outcome follows,
        // including the branch that shows nothing.
        agentCreate.setButtonsClickable(true);
        // The request must parse into JsonTerminalDec; any other result type makes this cast throw
        // ClassCastException.
        JsonTerminalDec jResult = (JsonTerminalDec) result;
        if ("0".equals(jResult.scode)) {
            // 成功
            if (TextUtils.isEmpty(jResult.getDuplicateItems())) {
                agentCreate.handleSaveResult(jResult);
                Intent data = new Intent();
                data.putExtra("entity_update_result", jResult);
                // The result is set before finish, since Android delivers the result that is set
                // when the activity finishes.
                agentCreate.setResult(Activity.RESULT_OK, data);
                ((Activity) getContext()).finish();
            } else {
                agentCreate.openDuplicateCheck(jResult.getDuplicateItems());
            }
        } else {
            // A code equal to the opportunity024 label shows nothing at all; every other failure
            // code gets the retry dialog.
            if (!jResult.scode.equals(LabelUtils.getLabelFromApp(R.string.opportunity024))) {
                // 失败
                UiHelper.showTwoButtonCallbackDialog(getContext(),
                        LabelUtils.getTemplateString(getContext(), R.string.operation_failed),
                        LabelUtils.getTemplateString(getContext(), R.string.save_failed),
                        LabelUtils.getTemplateString(getContext(), R.string.save),
                        LabelUtils.getTemplateString(getContext(), R.string.cancel),
                        new PassiveClickListener(this), new FailedSaveRetryClickListener(this));
            }
        }
    }

    @Override
    protected void onErrorHandled() {
        // Network errors get the same texts as a failed save, with TracedClickListener and
        // ErrorSaveRetryClickListener as the two listeners.
        agentCreate.setButtonsClickable(true);
        // 网络错误
        UiHelper.showTwoButtonCallbackDialog(getContext(), LabelUtils.getTemplateString(getContext(), R.string.operation_failed),
                LabelUtils.getTemplateString(getContext(), R.string.save_failed),
                LabelUtils.getTemplateString(getContext(), R.string.save), LabelUtils.getTemplateString(getContext(), R.string.cancel),
                new TracedClickListener(this), new ErrorSaveRetryClickListener(this));
    }
}
