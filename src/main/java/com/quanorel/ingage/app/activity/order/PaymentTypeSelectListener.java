/*
 * Records the payment method chosen in the method dialog in selectedPaymentMethod and
 * paymentMethodText; SaveMoneyCallback copies this index into payment.type.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.DialogInterface;

class PaymentTypeSelectListener implements DialogInterface.OnClickListener{
    final OrderMoneyAdded added;
    PaymentTypeSelectListener(OrderMoneyAdded added){
        this.added=added;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which<0) {
            // retain payment return type when no item is clicked
            return;
        }
        // Reached only for item indexes, which must lie within paymentMethodLabels.
        added.paymentMethodDialog.dismiss();
        added.selectedPaymentMethod=which;
        added.paymentMethodText.setText(added.paymentMethodLabels[which]);
    }
}
