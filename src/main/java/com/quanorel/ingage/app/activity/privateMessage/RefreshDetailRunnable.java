/*
 * Merges a freshly loaded JsonPM into PMDetail, then posts ApplyDetailRunnable to the UI thread
 * with the message taken from the intent's "message" extra.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Intent;
import android.text.TextUtils;

import com.quanorel.ingage.app.session.UserPrefs;

class RefreshDetailRunnable implements Runnable {
    final PMDetail detail;
    final JsonPM pm;
    final Intent intent;

    RefreshDetailRunnable(PMDetail pmDetail, JsonPM pM, Intent pmIntent) {
        detail = pmDetail;
        pm = pM;
        intent = pmIntent;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(pm.title)) {
            detail.pm.title = pm.title;
        }
        // Users are rebuilt with fillPmUsers only when the member list changed; otherwise the
        // incoming pm reuses the users already resolved. A null current member list also takes the
        // reuse branch.
        if (detail.pm.members != null && !detail.pm.members.equals(pm.members)) {
            PrivateMessageDbHelper.fillPmUsers(pm, pm.createdBy,
                    UserPrefs.loadUser().getUid(), false);
        } else {
            pm.users = detail.pm.users;
        }

        detail.pm = pm;
        JsonMessage msg = intent.getParcelableExtra("message");
        detail.members = detail.pm.users;
        detail.runOnUiThread(new ApplyDetailRunnable(this, msg));
    }
}
