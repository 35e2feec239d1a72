/*
 * Builds the sectioned contact list for the select screen and hands it to ContactsLoadedUpdater
 * through runOnUiThread. The intent picks one of three ColleagueDbHelper queries. With
 * recent_action, a recent-contacts block is placed ahead of the normal sections; with the action
 * flag, department sections are loaded; otherwise plain sections are loaded. The helper is closed
 * before the UI update is posted.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载联系人列表的任务。
 */
class RecentContactsLoader implements Runnable {
    final SelectResultHandler handler;
    final ArrayList selectedUsers;

    RecentContactsLoader(SelectResultHandler handler, ArrayList selectedUsers) {
        this.handler = handler;
        this.selectedUsers = selectedUsers;
    }

    @Override
    public void run() {
        final ColleagueDbHelper dbHelper = new ColleagueDbHelper(handler.select);
        String recentAction = handler.select.getIntent().getStringExtra("recent_action");
        ColleagueDbHelper.ColleagueSections sections;

        if (!TextUtils.isEmpty(recentAction)) {
            // Each stored recent id becomes a JsonUser holding only its uid, and ids already in
            // memberList are dropped. Example: recent ids a, b, c with b in memberList leave
            // recentUsers as a, c.
            List<String> recentIds = ColleagueRecentUtils.getRecentIds(handler.select, recentAction);
            final ArrayList<JsonUser> recentUsers = new ArrayList<JsonUser>();
            for (String recentId : recentIds) {
                JsonUser recentUser = new JsonUser();
                recentUser.uid = recentId;
                boolean hasUid = false;
                // A null memberList excludes nothing.
                if (handler.select.memberList != null)
                    for (int i = 0; i < handler.select.memberList.size(); i++) {
                        if (handler.select.memberList.get(i).uid.equals(recentUser.uid))
                            hasUid = true;
                    }
                if (hasUid) {
                    continue;
                } else {
                    recentUsers.add(recentUser);
                }
            }

            // The last flag is true when either multiSelect or showDepartment is set on the
            // handler.
            sections = dbHelper.querySectionsExcluding(handler.select.memberList, handler.select.notSelectableUsers, handler.select.presetUsers, selectedUsers,
                    handler.multiSelect || handler.showDepartment);

            // Final list order: the recent-contact header, then the recent colleagues, then the
            // normal sections; the header is added only when at least one recent colleague was
            // found.
            handler.select.colleagues = dbHelper.queryColleagueList(handler.select.memberList, handler.select.notSelectableUsers, recentUsers, null, false);
            sections.titles.addAll(0, handler.select.colleagues);
            if (handler.select.colleagues.isEmpty() == false) {
                JsonElementTitleHref title = new JsonElementTitleHref();
                title.title = LabelUtils.getLabelFromApp(R.string.recent_contact);

                sections.titles.add(0, title);
            }
        } else if (handler.select.getIntent().getBooleanExtra("action", false)) {
            sections = dbHelper.queryDepartSectionsExcluding(handler.select.memberList, handler.select.notSelectableUsers, handler.select.presetUsers,
                    selectedUsers, true);
        } else {
            sections = dbHelper.querySectionsExcluding(handler.select.memberList, handler.select.notSelectableUsers, handler.select.presetUsers,
                    selectedUsers, handler.multiSelect || handler.showDepartment);
        }
        // Closing happens before the UI post, so the updater never touches the database.
        if (dbHelper != null) {
            dbHelper.close();
        }
        handler.select.runOnUiThread(new ContactsLoadedUpdater(this, sections));
    }

}
