/*
 * Loads the contact sections for ColleagueForSelect from ColleagueDbHelper and posts them to
 * SelectLoadedUpdater with runOnUiThread. The intent chooses the query. recent_action adds a
 * recent-contacts block ahead of department sections, the action flag loads department sections
 * alone, and otherwise plain sections are loaded. In every path the activity's current displayList
 * is passed as the list to exclude.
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
 * 异步加载通讯录的任务。
 */
class SelectLoader implements Runnable{

    final ColleagueForSelect activity;
    /**
     * allowEmpty and allowAll are read only in the last branch, where either being true sets the
     * final query flag.
     */
    final boolean allowEmpty;
    final boolean allowAll;
    SelectLoader(ColleagueForSelect activity,boolean allowEmpty,boolean allowAll){
        this.activity=activity;
        this.allowEmpty=allowEmpty;
        this.allowAll=allowAll;
    }
    @Override
    public void run() {
        final ColleagueDbHelper dbHelper = new ColleagueDbHelper(activity);
        String recentAction = activity.getIntent().getStringExtra("recent_action");
        ColleagueDbHelper.ColleagueSections sections;
        if (!TextUtils.isEmpty(recentAction)) {
            List<String> recentIds = ColleagueRecentUtils.getRecentIds(activity, recentAction);
            final ArrayList<JsonUser> recentUsers = new ArrayList<JsonUser>();
            // Recent ids become uid-only JsonUser objects, skipping any uid already in memberList;
            // a null memberList skips nothing.
            for (String recentId : recentIds) {
                JsonUser recentUser = new JsonUser();
                recentUser.uid = recentId;
                boolean hasUid = false;
                if (activity.memberList != null)
                    for (int i = 0; i < activity.memberList.size(); i++) {
                        if (activity.memberList.get(i).uid.equals(recentUser.uid))
                            hasUid = true;
                    }
                if (hasUid) {
                    continue;
                } else {
                    recentUsers.add(recentUser);
                }
            }

            sections = dbHelper.queryDepartSectionsExcluding(activity.memberList, activity.notSelectableUsers, activity.presetUsers,
                    activity.displayList, true);

            // The recent colleagues are also stored on activity.colleagues and inserted at index
            // 0, with the recent_contact header placed before them only when the list is
            // non-empty. Example: two recent colleagues give header, colleague, colleague, then
            // the sections.
            activity.colleagues = dbHelper.queryColleagueList(activity.memberList, activity.notSelectableUsers, recentUsers, null, false);
            sections.titles.addAll(0, activity.colleagues);
            if(!activity.colleagues.isEmpty()){
                JsonElementTitleHref title = new JsonElementTitleHref();
                title.title = LabelUtils.getLabelFromApp(R.string.recent_contact);

                sections.titles.add(0, title);
            }
        }
        else if (activity.getIntent().getBooleanExtra("action", false)) {
            sections = dbHelper.queryDepartSectionsExcluding(activity.memberList, activity.notSelectableUsers, activity.presetUsers,
                    activity.displayList, true);
        } else {
            sections = dbHelper.querySectionsExcluding(activity.memberList, activity.notSelectableUsers, activity.presetUsers,
                    activity.displayList, allowEmpty||allowAll);
        }
        // The helper is closed before posting, so the updater works only on the loaded objects.
        if (dbHelper != null) {
            dbHelper.close();
        }
        activity.runOnUiThread(new SelectLoadedUpdater(this,sections));
    }

}
