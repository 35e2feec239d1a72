package com.quanorel.ingage.app.activity.account_all;

import com.quanorel.ingage.app.widget.BottomDialogNew;

/**
 * Called on dismiss. The data must be a String, and an SMS to it opens with an empty body.
 */
class DialogSmsCallback implements BottomDialogNew.DismissListener {

    final ItemDialogClickListener parent;

    DialogSmsCallback(ItemDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(Object data) {
        String text = (String) data;
        com.quanorel.ingage.core.util.IntentHelper.sendSms(parent.activity, text, "");
    }
}
