package com.quanorel.ingage.app.activity.colleague;

import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;

import java.util.List;

/**
 * Runs on the UI thread. It puts a recent-contacts header and group at the top of the colleague
 * list, then refreshes the adapter and footer.
 */
class RecentContactsUpdater implements Runnable {

    private ColleagueListLoader handler;
    private ColleagueDbHelper.ColleagueSections sec;


    RecentContactsUpdater(ColleagueListLoader handler, ColleagueDbHelper.ColleagueSections sec) {
        this.handler = handler;
        this.sec = sec;
    }

    public void run() {
        handler.ne.colleagueAdapter.setState(2);
        JsonElementTitleHref header = new JsonElementTitleHref();
        header.title = LabelUtils.getLabelFromApp(R.string.recent_contact);
        List<String> uids = ColleagueRecentUtils.getRecentIds(handler.ne, "common_call");
        JsonElementTitle recentCont = new JsonElementTitle();
        // Each recent id is checked against every JsonColleague in the list. An id with no match
        // adds nothing, and a uid found twice adds both entries.
        for (String recentUser : uids) {
            JsonUser colleague = new JsonUser();
            colleague.uid = recentUser;
            if (handler.ne.colleagues != null)
                for (int i = 0; i < handler.ne.colleagues.size(); i++) {
                    if (handler.ne.colleagues.get(i) instanceof JsonColleague && ((JsonColleague) handler.ne.colleagues.get(i)).uid.equals(colleague.uid)) {
                        recentCont.commonMember.add(handler.ne.colleagues.get(i));
                    }
                }
        }
        // The header and group go in only when at least one id matched, so no empty recent section
        // is shown.
        if (recentCont.commonMember.size() > 0) {
            handler.ne.colleagues.add(0, header);
            handler.ne.colleagues.add(1, recentCont);
        }
        handler.ne.colleagueAdapter.setItems(handler.ne.colleagues);
        handler.ne.searchText.setText("");
        handler.ne.colleaguesList.letterPositions = sec.indexMap;
        if (handler.ne.colleagues.isEmpty()) {
            handler.ne.colleagueAdapter.setState(3);

        } else {
            handler.ne.updateSumFooter(handler.ne.colleagues.size());
        }
    }
}
