/*
 * Handles a pick from the phone list that PhoneDialogClickListener puts into BottomDialogNew: it
 * records the colleague as a recent call contact, then dials the chosen number.
 */
package com.quanorel.ingage.app.Adapter;

import com.quanorel.ingage.app.activity.colleague.ColleagueRecentUtils;
import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class CallOptionCallback implements BottomDialogNew.ItemClickListener {
    final PhoneDialogClickListener owner;

    CallOptionCallback(PhoneDialogClickListener phoneDialogClickListener) {
        owner = phoneDialogClickListener;
    }

    @Override
    public void onItemClick(Object item) {
        // The picked item must be a String, or this cast throws ClassCastException.
        String strItem = (String) item;
        // The uid is saved under the "common_call" key before dialing starts.
        ColleagueRecentUtils.addRecentId(owner.holder.owner.context, "common_call", owner.colleague.uid);
        IntentHelper.callNumber(owner.holder.owner.context, strItem);
    }
}
