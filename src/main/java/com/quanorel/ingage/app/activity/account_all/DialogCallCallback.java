package com.quanorel.ingage.app.activity.account_all;

import com.quanorel.ingage.app.widget.BottomDialogNew;

/**
 * Called on an item pick in the bottom dialog. The data must be a String, and it gets dialed.
 */
class DialogCallCallback implements BottomDialogNew.ItemClickListener {

    final ItemDialogClickListener parent;

    DialogCallCallback(ItemDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(Object data) {
        String text = (String) data;
        com.quanorel.ingage.core.util.IntentHelper.callNumber(parent.activity, text);
    }
}
