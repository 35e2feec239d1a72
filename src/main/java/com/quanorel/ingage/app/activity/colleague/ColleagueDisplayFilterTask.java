/*
 * Filters the display screen's full colleague list by a search keyword off the UI thread, then
 * hands the sectioned result to ColleagueListUpdater on the UI thread. JsonElementTitleHref
 * entries are skipped; the rest are matched through PinyinUtil.titleMatches and regrouped by
 * SortResultForCursorList.
 */
package com.quanorel.ingage.app.activity.colleague;

import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonColleagues;
import com.quanorel.ingage.app.Jsonhanlder.SortResultForCursorList;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.util.PinyinUtil;

import java.util.ArrayList;
import java.util.Iterator;

class ColleagueDisplayFilterTask implements Runnable {

    final ColleagueDisplay display;
    final String keyword;

    ColleagueDisplayFilterTask(ColleagueDisplay display, String keyword) {
        this.display = display;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        ArrayList sectionedList = new ArrayList();
        JsonColleagues jsonColleagues = new JsonColleagues();
        jsonColleagues.colleages = new ArrayList();
        Iterator<JsonElementTitle> iterator = display.colleagues.iterator();

        while (iterator.hasNext()) {
            JsonElementTitle colleague = iterator.next();
            // Skipping these keeps them away from the JsonColleague cast below.
            if (!(colleague instanceof JsonElementTitleHref)) {
                if (PinyinUtil.titleMatches(colleague, keyword)) {
                    jsonColleagues.colleages.add((JsonColleague) colleague);
                }
            }
        }
        // With no match the list stays empty rather than going through the sorter, so the adapter
        // ends up with no items.
        if (!jsonColleagues.colleages.isEmpty()) {
            sectionedList = new SortResultForCursorList().buildSectionedList(jsonColleagues);
        }
        display.runOnUiThread(new ColleagueListUpdater(this, sectionedList));
    }
}
