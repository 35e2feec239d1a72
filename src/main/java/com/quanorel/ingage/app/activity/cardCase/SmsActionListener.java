/*
 * Dismiss listener for the call dialog: it casts the dismissed item to a string and passes it to
 * IntentHelper.sendSms with an empty second argument.
 */
package com.quanorel.ingage.app.activity.cardCase;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class SmsActionListener implements BottomDialogNew.DismissListener {

    final CallClickListener parent;

    @Override
    public void onDismiss(Object item) {
        String sms = (String)item;
        IntentHelper.sendSms(parent.activity, sms, "");
    }

    SmsActionListener(CallClickListener parent) {
        this.parent = parent;
    }
}
