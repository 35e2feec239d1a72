/*
 * Copies recent private-message contacts from the local database into the recent-users store under
 * "action_message", using the message list activity as context.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.colleague.ColleagueRecentUtils;

import java.util.List;

class PMListContactsLoader implements Runnable {
    final PMList pmList;

     PMListContactsLoader(PMList pmList) {
        this.pmList = pmList;
    }

    @Override
    public void run() {
        PrivateMessageDbHelper dbHelper = new PrivateMessageDbHelper(pmList);
        List<JsonUser> contacts = dbHelper.getRecentContacts();

        // The database helper is closed before the recent-users store is written.
        dbHelper.close();

        ColleagueRecentUtils.addRecentUsers(pmList, "action_message",
                contacts);
    }
}
