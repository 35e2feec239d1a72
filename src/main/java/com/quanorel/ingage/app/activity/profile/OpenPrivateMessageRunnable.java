/*
 * Looks up an existing one-to-one chat between the current user and the profile's user in the
 * private-message database. It then posts a StartChatRunnable through runOnUiThread, so the
 * PMDetail activity is started on the UI thread.
 */
package com.quanorel.ingage.app.activity.profile;

import android.content.Intent;

import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.app.activity.privateMessage.PMDetail;
import com.quanorel.ingage.app.activity.privateMessage.PrivateMessageDbHelper;

/**
 * 加载并打开一对一聊天的runnable
 */
class OpenPrivateMessageRunnable implements Runnable {
    final ProfileHomePage page;

    OpenPrivateMessageRunnable(ProfileHomePage page) {
        this.page = page;
    }

    @Override
    public void run() {
        JsonPM pm = new JsonPM();
        String memberNames = page.currentUser.getUid() + "," + page.profile.getUid();
        // Both orders, such as "A,B" and "B,A", are passed, so a stored chat matches whichever
        // user comes first in its member string.
        String correctMemberNames = page.profile.getUid() + "," + page.currentUser.getUid();//反向顺序的成员串，一并用于匹配
        Intent intent = new Intent(page, PMDetail.class);
        pm = PrivateMessageDbHelper.findSinglePm(page, memberNames, correctMemberNames);
        page.runOnUiThread(new StartChatRunnable(this, pm, intent, memberNames));
    }
}
