/*
 * Handles the reply to saving a payment from OrderMoneyAdded. On scode "0", if a payment object is
 * held, the form values are copied into it and it is returned as the detail extra. In both cases
 * the screen then finishes with RESULT_OK. Any other scode is shown as a localized toast and the
 * form stays open.
 */
package com.quanorel.ingage.app.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class SaveMoneyCallback extends ResultHandler{
    final OrderMoneyAdded added;
    SaveMoneyCallback(OrderMoneyAdded added,Context context){
        super(context);
        this.added=added;
    }
    @Override
    protected void onSuccess(JsonElement msg) {
        JsonActionResult action = (JsonActionResult) msg;
        Intent result = new Intent();
        if (action.scode.equals("0")) {
            // With no payment held, the result intent carries no detail extra.
            if (null != added.payment) {
                added.payment.amount = added.moneyEdit.getText().toString();
                // Epoch milliseconds of the calendar that PaymentDateSetListener updates.
                added.payment.actualTime = added.calendar
                        .getTimeInMillis();
                added.payment.type = added.selectedPaymentMethod;
                // Invoice index 0 is stored as the flag "-100", and later indexes shift down by
                // one, e.g. selectedInvoice 2 gives "1".
                if (added.selectedInvoice == 0) {
                    added.payment.invoiceFlg = "" + -100;
                } else {
                    added.payment.invoiceFlg = (added.selectedInvoice - 1)
                            + "";
                }
                added.payment.description = added.commentEdit.getText()
                        .toString();
                result.putExtra("detail", added.payment);
            }
            added.setResult(Activity.RESULT_OK, result);
            added.finish();
        } else {
            LabelUtils.makeLabelToast(
                    getContext(),
                    StringResources.getStringByName(getContext(), action.scode),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {

    }
}
