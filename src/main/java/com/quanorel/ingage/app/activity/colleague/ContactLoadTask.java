/*
 * Rebuilds the ColleagueSelect list off the UI thread from a contacts list supplied by a
 * ColleagueSelectLoadCallback, then posts it to ContactLoadUiUpdate. The branching mirrors
 * ColleagueLoadTask, except that contacts replaces allTitles and the callback's keepPosition and
 * forceReload flags feed the plain section query. It writes excludedColleagues back to the
 * activity.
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

class ContactLoadTask implements Runnable {

    final ColleagueSelectLoadCallback owner;
    /**
     * Raw list of section source items, passed unchanged to every query below.
     */
    final ArrayList contacts;

    ContactLoadTask(ColleagueSelectLoadCallback owner, ArrayList contacts) {
        this.owner = owner;
        this.contacts = contacts;
    }

    @Override
    public void run() {
        final ColleagueDbHelper dbHelper = new ColleagueDbHelper(
                owner.colleagueSelect);
        String recentAction = owner.colleagueSelect.getIntent()
                .getStringExtra("recent_action");
        ColleagueSections colleagueSections;
        if (!TextUtils.isEmpty(recentAction)) {
            List<String> uids = ColleagueRecentUtils.getRecentIds(
                    owner.colleagueSelect, recentAction);
            final ArrayList<JsonUser> userList = new ArrayList<>();
            for (String uid : uids) {
                JsonUser model = new JsonUser();
                model.uid = uid;
                // Same filter as in ColleagueLoadTask: an id is dropped if any member has that
                // uid.
                boolean isAdd = false;
                if (owner.colleagueSelect.members != null) {
                    for (int i = 0; i < owner.colleagueSelect.members.size(); i++) {
                        if (owner.colleagueSelect.members.get(i).uid.equals(model.uid)) {
                            isAdd = true;
                        }
                    }
                }
                if (!isAdd) { // 去除已选中人员
                    userList.add(model);
                }
            }
            // Unlike ColleagueLoadTask, the recent branch here uses the plain section query. Its
            // last argument is true when keepPosition or forceReload is set.
            colleagueSections = dbHelper.querySectionsExcluding(
                    owner.colleagueSelect.members, owner.colleagueSelect.shouldNotSelectUsers,
                    owner.colleagueSelect.users, contacts, owner.keepPosition || owner.forceReload);
            owner.colleagueSelect.excludedColleagues = dbHelper
                    .queryColleagueList(owner.colleagueSelect.members, owner.colleagueSelect.shouldNotSelectUsers,
                            userList, null, false);
            // After both inserts the order is recent-contact header, recent colleagues, then
            // sections; the header is added only when there are recent entries.
            colleagueSections.titles.addAll(0,
                    owner.colleagueSelect.excludedColleagues);
            if (!owner.colleagueSelect.excludedColleagues.isEmpty()) {
                JsonElementTitleHref href = new JsonElementTitleHref();
                href.title = LabelUtils
                        .getLabelFromApp(R.string.recent_contact);
                colleagueSections.titles.add(0, href);
            }
        } else {
            boolean action = owner.colleagueSelect.getIntent().getBooleanExtra(
                    "action", false);
            if (action) {
                colleagueSections = dbHelper.queryDepartSectionsExcluding(
                        owner.colleagueSelect.members,
                        owner.colleagueSelect.shouldNotSelectUsers,
                        owner.colleagueSelect.users, contacts, true);
            } else {
                colleagueSections = dbHelper.querySectionsExcluding(
                        owner.colleagueSelect.members,
                        owner.colleagueSelect.shouldNotSelectUsers,
                        owner.colleagueSelect.users, contacts, owner.keepPosition || owner.forceReload);
            }
        }
        // The helper is closed on the worker thread before the UI update is posted.
        dbHelper.close();
        owner.colleagueSelect.runOnUiThread(new ContactLoadUiUpdate(this, colleagueSections));
    }
}
