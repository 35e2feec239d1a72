/*
 * Copies the recent private-message contacts from the local database into the recent-users store
 * under the "action_message" key. It runs off the UI thread and uses the forward activity held by
 * the click listener as context.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.colleague.ColleagueRecentUtils;

import java.util.List;

class PMForwardContactsLoader implements Runnable {
    final PMForwardNewClickListener newClickListener;

     PMForwardContactsLoader(PMForwardNewClickListener newClickListener) {
        this.newClickListener = newClickListener;
    }

    @Override
    public void run() {
        PrivateMessageDbHelper dbHelper = new PrivateMessageDbHelper(newClickListener.pmForward);
        List<JsonUser> dblist = dbHelper.getRecentContacts();

        // The helper is closed as soon as the list is read, before the recent users are written.
        dbHelper.close();

        ColleagueRecentUtils.addRecentUsers(newClickListener.pmForward, "action_message",
                dblist);
    }
}
