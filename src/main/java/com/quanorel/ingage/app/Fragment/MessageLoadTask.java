/*
 * Reads the recent contacts from the private message database and records them with
 * ColleagueRecentUtils under the action_message key. It uses the activity captured at
 * construction, not the fragment's current one.
 */
package com.quanorel.ingage.app.Fragment;

import android.support.v4.app.FragmentActivity;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.colleague.ColleagueRecentUtils;
import com.quanorel.ingage.app.activity.privateMessage.PrivateMessageDbHelper;

import java.util.List;

class MessageLoadTask implements Runnable {
    final MessageFragment fragment;
    final FragmentActivity activity;

    MessageLoadTask(final MessageFragment fragment, final FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        final PrivateMessageDbHelper privateMessageDbHelper = new PrivateMessageDbHelper(this.activity);
        final List<JsonUser> recentContacts = privateMessageDbHelper.getRecentContacts();
        // The helper is closed once the list has been read, before the hand-off.
        privateMessageDbHelper.close();
        ColleagueRecentUtils.addRecentUsers(this.activity, "action_message", recentContacts);
    }
}
