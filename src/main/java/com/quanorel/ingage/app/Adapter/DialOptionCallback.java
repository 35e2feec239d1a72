/*
 * Item callback for the bottom phone dialog. The picked item is taken as a phone-number string and
 * dialed using the owning adapter's context.
 */
package com.quanorel.ingage.app.Adapter;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class DialOptionCallback implements BottomDialogNew.ItemClickListener {
    final ContactOptionsClickListener optionsListener;

    DialOptionCallback(ContactOptionsClickListener listener) {
        this.optionsListener = listener;
    }

    @Override
    public void onItemClick(Object item) {
        String number = (String)item;
        IntentHelper.callNumber(optionsListener.holder.owner.context, number);
    }
}
