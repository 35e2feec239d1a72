/*
 * Runs on the UI thread after ColleagueListLoader has read the colleague sections, and adds a
 * recent-contacts block to the top of ColleagueList. It reads the uids stored under common_call
 * and gathers the matching JsonColleague rows into one JsonElementTitle group. A header and that
 * group go in at positions 0 and 1, but only if at least one uid matched. It then gives the list
 * to the adapter, clears the search text and sets the letter index from the sections. Last, it
 * shows the empty state or a footer with the row count.
 */
package com.quanorel.ingage.app.activity.colleague;

import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;

import java.util.List;

class RecentContactsUpdater implements Runnable {

    private ColleagueListLoader handler;
    private ColleagueDbHelper.ColleagueSections sec;


    RecentContactsUpdater(ColleagueListLoader handler, ColleagueDbHelper.ColleagueSections sec) {
        this.handler = handler;
        this.sec = sec;
    }

    public void run() {
        handler.activity.colleagueAdapter.setState(2);
        JsonElementTitleHref header = new JsonElementTitleHref();
        header.title = LabelUtils.getLabelFromApp(R.string.recent_contact);
        List<String> uids = ColleagueRecentUtils.getRecentIds(handler.activity, "common_call");
        JsonElementTitle recentCont = new JsonElementTitle();
        for (String recentUser : uids) {
            JsonUser colleague = new JsonUser();
            colleague.uid = recentUser;
            if (handler.activity.colleagues != null)
                for (int i = 0; i < handler.activity.colleagues.size(); i++) {
                    // Every recent uid is checked against every row, so the cost is uids times
                    // rows; if a uid matches several rows, each one is added.
                    if (handler.activity.colleagues.get(i) instanceof JsonColleague && ((JsonColleague) handler.activity.colleagues.get(i)).uid.equals(colleague.uid)) {
                        recentCont.commonMember.add(handler.activity.colleagues.get(i));
                    }
                }
        }
        if (recentCont.commonMember.size() > 0) {
            handler.activity.colleagues.add(0, header);
            handler.activity.colleagues.add(1, recentCont);
        }
        handler.activity.colleagueAdapter.setItems(handler.activity.colleagues);
        handler.activity.searchText.setText("");
        handler.activity.colleaguesList.letterPositions = sec.indexMap;
        if (handler.activity.colleagues.isEmpty()) {
            handler.activity.colleagueAdapter.setState(3);

        } else {
            handler.activity.updateSumFooter(handler.activity.colleagues.size());
        }
    }
}
