/*
 * Stores the tapped invoice option: the dialog is closed, the index is saved in selectedInvoice,
 * and the matching label from invoiceLabels is shown.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.DialogInterface;

class InvoiceTypeSelectListener implements DialogInterface.OnClickListener{
    final OrderMoneyAdded added;
    InvoiceTypeSelectListener(OrderMoneyAdded added){
        this.added=added;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        added.invoiceDialog.dismiss();
        // SaveMoneyCallback later turns this index into the payment's invoice flag.
        added.selectedInvoice=which;
        added.invoiceText.setText(added.invoiceLabels[which]);
    }
}
