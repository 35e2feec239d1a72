/*
 * Dismiss callback set by PhoneDialogClickListener: the dismissed item, cast to a String, goes to
 * IntentHelper.sendSms with the holder's context and an empty string.
 */
package com.quanorel.ingage.app.Adapter;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class SmsOptionCallback implements BottomDialogNew.DismissListener {
    final PhoneDialogClickListener owner;

    SmsOptionCallback(PhoneDialogClickListener phoneDialogClickListener) {
        owner = phoneDialogClickListener;
    }

    @Override
    public void onDismiss(Object item) {
        String strItem = (String) item;
        IntentHelper.sendSms(owner.holder.owner.context, strItem, "");
    }
}
