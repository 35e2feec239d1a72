/*
 * Dismiss callback for a BottomDialogNew on a ColleagueHolder row: the dismissed item is cast to a
 * String and passed to IntentHelper.sendSms with the holder's context and an empty string.
 */
package com.quanorel.ingage.app.Adapter;

import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class ContactSmsOptionCallback implements BottomDialogNew.DismissListener {
    final ColleagueAdapter.ColleagueHolder holder;

    ContactSmsOptionCallback(ColleagueAdapter.ColleagueHolder colleagueHolder) {
        holder = colleagueHolder;
    }

    @Override
    public void onDismiss(Object item) {
        String strItem = (String) item;
        IntentHelper.sendSms(holder.owner.context, strItem, "");
    }
}
