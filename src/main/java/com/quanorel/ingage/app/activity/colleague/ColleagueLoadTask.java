/*
 * Builds the colleague list for a ColleagueSelect screen off the UI thread and posts it to
 * ColleagueLoadUiUpdate via runOnUiThread. A "recent_action" extra puts recently used colleagues,
 * minus those already in members, under a recent-contact header above the department sections.
 * Without that extra, the "action" extra chooses department sections or the plain section query.
 * It reads members, shouldNotSelectUsers, users and allTitles from the activity, and writes
 * excludedColleagues back to it.
 */
package com.quanorel.ingage.app.activity.colleague;

import com.quanorel.ingage.app.activity.colleague.ColleagueDbHelper.ColleagueSections;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;

import java.util.ArrayList;
import java.util.List;

class ColleagueLoadTask implements Runnable {

    final ColleagueSelect select;
    final boolean allowEmpty;
    final boolean singleMode;

    ColleagueLoadTask(ColleagueSelect select, boolean allowEmpty, boolean singleMode) {
        this.select = select;
        this.allowEmpty = allowEmpty;
        this.singleMode = singleMode;
    }

    @Override
    public void run() {
        final ColleagueDbHelper dbHelper = new ColleagueDbHelper(select);
        String recentAction = select.getIntent().getStringExtra(
                "recent_action");
        ColleagueSections colleagueSections;
        if (!TextUtils.isEmpty(recentAction)) {
            // Recent ids are read for this action key. The ids are then wrapped below so the
            // database helper can resolve them.
            List<String> uids = ColleagueRecentUtils.getRecentIds(select, recentAction);
            final ArrayList<JsonUser> userList = new ArrayList<>();
            // Each id becomes a JsonUser holding only its uid. For ids ["7", "9"] where 9 is
            // already in members, only 7 is kept.
            for (String uid : uids) {
                JsonUser model = new JsonUser();
                model.uid = uid;
                boolean isAdd = false;
                if (select.members != null) {
                    // The loop keeps scanning after a match; only whether any member uid equals
                    // the id matters.
                    for (int i = 0; i < select.members.size(); i++) {
                        if (select.members.get(i).uid.equals(model.uid)) {
                            isAdd = true;
                        }
                    }
                }
                if (!isAdd) { // 去除已选中人员
                    userList.add(model);
                }
            }
            // In the recent branch the sections always come from the department query with true as
            // the last argument, whatever allowEmpty and singleMode are.
            colleagueSections = dbHelper.queryDepartSectionsExcluding(
                    select.members, select.shouldNotSelectUsers, select.users, select.allTitles, true);
            // excludedColleagues receives the colleagues resolved from the filtered recent-id list
            // and is kept on the activity.
            select.excludedColleagues = dbHelper.queryColleagueList(
                    select.members, select.shouldNotSelectUsers, userList, null, false);
            // Recent entries are inserted in front, and then the header goes to index 0. The order
            // is header, recent colleagues, sections; with no recent entries there is no header.
            colleagueSections.titles.addAll(0, select.excludedColleagues);
            if (!select.excludedColleagues.isEmpty()) {
                JsonElementTitleHref href = new JsonElementTitleHref();
                href.title = LabelUtils
                        .getLabelFromApp(R.string.recent_contact);
                colleagueSections.titles.add(0, href);
            }

        } else {
            boolean action = select.getIntent().getBooleanExtra(
                    "action", false);
            if (action) {// 分组联系人
                colleagueSections = dbHelper.queryDepartSectionsExcluding(
                        select.members,
                        select.shouldNotSelectUsers,
                        select.users, select.allTitles, true);
            } else {
                // The last argument is true if either allowEmpty or singleMode is set.
                colleagueSections = dbHelper.querySectionsExcluding(
                        select.members,
                        select.shouldNotSelectUsers,
                        select.users, select.allTitles, allowEmpty || singleMode);
            }
        }

        // The helper is closed before the result is posted, so the UI runnable never touches the
        // database.
        dbHelper.close();

        select.runOnUiThread(new ColleagueLoadUiUpdate(this, colleagueSections));
    }
}
