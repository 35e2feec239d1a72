/*
 * Filters ColleagueSelect's colleagues by a search keyword off the UI thread. run keeps only the
 * entries of allTitles that match through PinyinUtil and are not in excludedColleagues, builds a
 * sectioned list from them, and posts a FilterResultUpdater to the UI thread with that list.
 */
package com.quanorel.ingage.app.activity.colleague;

import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonColleagues;
import com.quanorel.ingage.app.Jsonhanlder.SortResultForCursorList;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.util.PinyinUtil;

import java.util.ArrayList;

class ColleagueFilterTask implements Runnable {


    final ColleagueSelect select;
    final String keyword;


    ColleagueFilterTask(ColleagueSelect colleagueSelect, String keyword) {
        this.select = colleagueSelect;
        this.keyword = keyword;
    }


    public void run() {
        // If nothing matches, this stays an empty list, so the updater still runs and can show the
        // no-result view.
        ArrayList list2 = new ArrayList();

        JsonColleagues cols = new JsonColleagues();
        cols.colleages = new ArrayList<JsonColleague>();

        for (JsonElementTitle title : select.allTitles) {
            // Header entries (JsonElementTitleHref) are skipped, so only colleague rows reach the
            // cast below.
            if (!(title instanceof JsonElementTitleHref) && PinyinUtil.titleMatches(title, keyword)
                    && !select.excludedColleagues.contains(title)) {
                cols.colleages.add((JsonColleague) title);
            }
        }
        if (!cols.colleages.isEmpty()) {
            list2 = (new SortResultForCursorList()).buildSectionedList(cols);
        }
        select.runOnUiThread(new FilterResultUpdater(this, list2));

    }

}
