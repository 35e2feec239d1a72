/*
 * Item callback for the contact sheet: it casts the tapped row's value to a String number and asks
 * IntentHelper to call it.
 */
package com.quanorel.ingage.app.Adapter;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class ContactSmsSelectListener implements BottomDialogNew.ItemClickListener {

    final ConnectWithClickListener listener;

    ContactSmsSelectListener(ConnectWithClickListener connectWithClickListener) {
        this.listener = connectWithClickListener;
    }

    @Override
    public void onItemClick(Object item) {
        // A non-String value throws ClassCastException.
        String number = (String) item;
        IntentHelper.callNumber(this.listener.outer.outer.context, number);
    }
}
