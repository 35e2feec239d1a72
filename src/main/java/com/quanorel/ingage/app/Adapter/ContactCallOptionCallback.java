/*
 * Item-click callback for a BottomDialogNew list of phone numbers opened from a ColleagueHolder
 * row: the picked number is dialed after the colleague is added to the recent-call list.
 */
package com.quanorel.ingage.app.Adapter;

import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.activity.colleague.ColleagueRecentUtils;
import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.core.util.IntentHelper;

class ContactCallOptionCallback implements BottomDialogNew.ItemClickListener {
    final ColleagueAdapter.ColleagueHolder holder;
    final JsonColleague colleague;

    ContactCallOptionCallback(ColleagueAdapter.ColleagueHolder colleagueHolder, JsonColleague jsonColleague) {
        holder = colleagueHolder;
        colleague = jsonColleague;
    }

    @Override
    public void onItemClick(Object item) {
        // The chosen item must be a String; any other type throws ClassCastException.
        String strItem = (String) item;
        // The id saved is that of the colleague given to the constructor, under the "common_call"
        // key.
        ColleagueRecentUtils.addRecentId(holder.owner.context, "common_call", colleague.uid);
        IntentHelper.callNumber(holder.owner.context, strItem);
    }
}
