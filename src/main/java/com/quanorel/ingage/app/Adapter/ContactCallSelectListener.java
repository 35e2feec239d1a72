/*
 * Dismiss callback for the contact sheet: it casts the payload to a String number and opens an SMS
 * to it with an empty body.
 */
package com.quanorel.ingage.app.Adapter;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class ContactCallSelectListener implements BottomDialogNew.DismissListener {

    final ConnectWithClickListener listener;

    ContactCallSelectListener(ConnectWithClickListener connectWithClickListener) {
        this.listener = connectWithClickListener;
    }

    @Override
    public void onDismiss(Object item) {
        // A non-String payload throws ClassCastException.
        String number = (String) item;
        IntentHelper.sendSms(this.listener.outer.outer.context, number, "");
    }
}
