/*
 * Handles the reply to submitting the return order form in OrderReturnedCreate. Buttons are made
 * clickable again first on every path. On scode "0" the activity handles the saved result, then
 * either opens OrderSuccess with the created order or simply finishes. A rejected save or a
 * request error shows a two-button dialog. Its save button submits the form again, and its cancel
 * button does nothing more.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonOrderCreated;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class SubmitCallback extends ResultHandler {
    final OrderReturnedCreate activity;

    SubmitCallback(OrderReturnedCreate activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        // Runs before the scode check, so the buttons come back on success and on rejection alike.
        activity.setButtonsClickable(true);
        JsonOrderCreated orderCreated = (JsonOrderCreated) result;
        if ("0".equals(orderCreated.scode)) {
            activity.handleSaveResult(orderCreated);
            if (orderCreated.jsonOrder != null) {
                Intent intent = new Intent(activity, OrderSuccess.class);

                intent.putExtra("order", orderCreated);
                // Passes on the id this activity was started with, or 0 if it had none.
                intent.putExtra("id", activity.getIntent().getLongExtra("id", 0));
                activity.startActivityForResult(intent, 41);
                // finish follows the start at once, so the form closes behind OrderSuccess.
                activity.finish();
            } else {
                activity.finish();
            }
        } else {
            // A rejected save uses the Save listener pair, while request errors in onErrorHandled
            // use the Cancel pair. The two pairs act the same way.
            UiHelper.showTwoButtonCallbackDialog(getContext(), LabelUtils.getTemplateString(getContext(),R.string.operation_failed),
                    LabelUtils.getTemplateString(getContext(),R.string.save_failed),
                    LabelUtils.getTemplateString(getContext(),R.string.save),LabelUtils.getTemplateString(getContext(),R.string.cancel),
                    new SaveNoOpClickListener(this), new SaveRetryClickListener(
                    this));

        }
    }

    @Override
    protected void onErrorHandled() {
        // Re-enables the buttons, as onSuccess does, before offering the retry dialog.
        activity.setButtonsClickable(true);
        // 是否重新发送请求
        UiHelper.showTwoButtonCallbackDialog(getContext(), LabelUtils.getTemplateString(getContext(),R.string.operation_failed),
                LabelUtils.getTemplateString(getContext(),R.string.save_failed), LabelUtils.getTemplateString(getContext(),R.string.save), LabelUtils.getTemplateString(getContext(),R.string.cancel),
                new CancelNoOpClickListener(this), new CancelRetryClickListener(
                this));
    }
}
