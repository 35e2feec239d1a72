/*
 * Dismiss callback for the bottom phone dialog. The dismissed item is taken as a phone-number
 * string, and an SMS with an empty body is started to that number.
 */
package com.quanorel.ingage.app.Adapter;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class ContactListSmsOptionCallback implements BottomDialogNew.DismissListener {
    final ContactOptionsClickListener optionsListener;

    ContactListSmsOptionCallback(ContactOptionsClickListener listener) {
        this.optionsListener = listener;
    }

    @Override
    public void onDismiss(Object item) {
        String number = (String)item;
        IntentHelper.sendSms(optionsListener.holder.owner.context, number, "");
    }
}
