/*
 * Dialog item-click handler for the call chooser: it casts the clicked item to a phone number
 * string and dials it through the activity held by its CallClickListener parent.
 */
package com.quanorel.ingage.app.activity.cardCase;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class CallActionListener implements BottomDialogNew.ItemClickListener {

    final CallClickListener parent;

    @Override
    public void onItemClick(Object result) {
        String phone = (String)result;
        IntentHelper.callNumber(parent.activity, phone);
    }

    CallActionListener(CallClickListener parent) {
        this.parent = parent;
    }
}
