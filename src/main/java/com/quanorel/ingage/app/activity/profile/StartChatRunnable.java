/*
 * Fills and starts the chat Intent prepared by OpenPrivateMessageRunnable. A found chat goes in as
 * "message" with a built display title. Otherwise the current user is packed into a JsonUser and
 * sent as "user" with the member string.
 */
package com.quanorel.ingage.app.activity.profile;

import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.privateMessage.JsonPM;

/**
 * 跳转至聊天窗口
 */
class StartChatRunnable implements Runnable {

    final OpenPrivateMessageRunnable owner;
    final JsonPM pm;
    final Intent intent;
    final String memberNames;

    StartChatRunnable(OpenPrivateMessageRunnable owner, JsonPM pm, Intent intent, String memberNames) {
        this.owner = owner;
        this.pm = pm;
        this.intent = intent;
        this.memberNames = memberNames;
    }

    @Override
    public void run() {
        // pm is read without a null check, so findSinglePm must return an object; type -99 marks
        // the case with no stored chat.
        if (pm.type != -99) {//有现成的
            intent.putExtra("message", pm);
            intent.putExtra("title", JsonPM.buildDisplayTitle(pm));
        } else {
            JsonUser ju = new JsonUser();
            ju.name = owner.page.currentUser.getName();
            ju.uid = owner.page.currentUser.getUid();
            ju.icon = owner.page.currentUser.getIcon();
            // The JsonUser prefix field receives the current user's token.
            ju.prefix = owner.page.currentUser.getToken();
            intent.putExtra("members", memberNames);
            intent.putExtra("user", ju);
        }
        owner.page.startActivity(intent);
    }
}
