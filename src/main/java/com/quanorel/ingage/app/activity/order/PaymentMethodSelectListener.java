/*
 * Records the payment stage picked in the stage dialog: a list item tap stores the index and shows
 * the matching label, while button codes leave the choice and the dialog as they were.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.DialogInterface;

class PaymentMethodSelectListener implements DialogInterface.OnClickListener{
    final OrderMoneyAdded added;
    PaymentMethodSelectListener(OrderMoneyAdded added){
        this.added=added;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // save picking payment period
        if (which < 0) {
            // retain last payment stage when no option selected
            return;
        }
        // Android reports dialog buttons with negative which values and list items with 0 or more,
        // so only a real item index gets here.
        added.paymentStageDialog.dismiss();
        added.selectedPaymentStage = which;
        added.paymentStageText
                .setText(added.paymentStageItems[added.selectedPaymentStage]);
    }
}
