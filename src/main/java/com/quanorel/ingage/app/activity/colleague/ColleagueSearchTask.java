/*
 * Searches the picker's display list for a keyword off the UI thread and hands a sectioned result
 * to SearchResultUpdater on the UI thread. Unlike the display filter, it also leaves out
 * colleagues already in the picker's colleagues list.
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

class ColleagueSearchTask implements Runnable {

    final ColleagueForSelect select;
    final String keyword;

    ColleagueSearchTask(ColleagueForSelect select, String keyword) {
        this.select = select;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        ArrayList sectionedList = new ArrayList();
        JsonColleagues jsonColleagues = new JsonColleagues();
        jsonColleagues.colleages = new ArrayList();
        Iterator<JsonElementTitle> iterator = select.displayList.iterator();

        while (iterator.hasNext()) {
            JsonElementTitle colleague = iterator.next();
            // JsonElementTitleHref entries are skipped, so only plain titles reach the
            // JsonColleague cast.
            if (!(colleague instanceof JsonElementTitleHref)) {
                if (PinyinUtil.titleMatches(colleague, keyword)
                        && !select.colleagues.contains(colleague)) {
                    jsonColleagues.colleages.add((JsonColleague) colleague);
                }
            }
        }
        // An empty match list skips the sorter, and an empty list is shown.
        if (!jsonColleagues.colleages.isEmpty()) {
            sectionedList = new SortResultForCursorList().buildSectionedList(jsonColleagues);
        }
        select.runOnUiThread(new SearchResultUpdater(this, sectionedList));
    }
}
