/*
 * Reads the recent contacts from the local database and closes the helper before handing them to
 * ColleagueRecentUtils with "action_message". The holder's layout supplies the Context.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.colleague.ColleagueRecentUtils;

import java.util.List;

/**
 * 更新最近联系人
 */
class LoadUsersTask implements Runnable {
    final PMMemberLayout.MemberViewHolder owner;

    LoadUsersTask(PMMemberLayout.MemberViewHolder holder) {
        owner = holder;
    }

    @Override
    public void run() {
        PrivateMessageDbHelper dbHelper = new PrivateMessageDbHelper(owner.layout.getContext());
        List<JsonUser> recends = dbHelper.getRecentContacts(); // 获取最近联系人
        dbHelper.close();
        ColleagueRecentUtils.addRecentUsers(owner.layout.getContext(), "action_message", recends);
    }
}
