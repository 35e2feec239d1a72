/*
 * Handles the reply to a payment delete started by DeletePaymentClickListener: when scode is "0",
 * the OrderMoneyDetail screen returns RESULT_OK and closes.
 */
package com.quanorel.ingage.app.activity.order;

import android.app.Activity;
import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DeletePaymentCallback extends ResultHandler{
    final DeletePaymentClickListener owner;
    DeletePaymentCallback(DeletePaymentClickListener owner,Context context){
        super(context);
        this.owner=owner;
    }
    @Override
    protected void onSuccess(JsonElement msg) {
        JsonActionResult action = (JsonActionResult) msg;
        // Any other scode leaves the detail screen open and shows no message.
        if (action.scode.equals("0")) {
            owner.detail.setResult(Activity.RESULT_OK);
            owner.detail.finish();
        }
    }

    @Override
    protected void onErrorHandled() {

    }
}
