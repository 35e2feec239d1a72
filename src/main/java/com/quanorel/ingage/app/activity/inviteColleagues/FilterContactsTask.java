/*
 * Background search over ContactSelect.contactItems. It keeps colleagues whose title matches the
 * search text and that are not in recentColleagues, and builds a sectioned list from them. It then
 * posts a ContactListUpdater to the UI thread with the result and this task, so the updater can
 * compare searchText afterwards.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonColleagues;
import com.quanorel.ingage.app.Jsonhanlder.SortResultForCursorList;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.util.PinyinUtil;

import java.util.ArrayList;

class FilterContactsTask implements Runnable {
    final ContactSelect contactSelect;

    final String searchText;

    FilterContactsTask(ContactSelect contactSelect, String searchText) {
        this.contactSelect = contactSelect;
        this.searchText = searchText;
    }

    @Override
    public void run() {
        ArrayList<JsonElementTitle> sortedList = new ArrayList<JsonElementTitle>();
        JsonColleagues global = new JsonColleagues();
        global.colleages = new ArrayList<JsonColleague>();
        for (JsonElementTitle contact : contactSelect.contactItems) {
            // JsonElementTitleHref entries are skipped, and every other entry is cast to
            // JsonColleague below, so contactItems must hold only those two kinds.
            if (contact instanceof JsonElementTitleHref) {
                continue;
            }
            if (PinyinUtil.titleMatches(contact, searchText) && !contactSelect.recentColleagues.contains(
                    contact)) {
                global.colleages.add((JsonColleague) contact);
            }
        }
        // With no matches, the empty list created above is posted, so the updater still runs and
        // shows an empty result.
        if (!global.colleages.isEmpty()) {
            sortedList = new SortResultForCursorList().buildSectionedList(global);
        }
        contactSelect.runOnUiThread(new ContactListUpdater(this, sortedList));
    }
}
