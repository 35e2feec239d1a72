/*
 * Runs one forward-screen search off the UI thread and fills the supplied results list with a
 * colleague section followed by a private-message group section. Colleagues come from
 * SearchHelper.searchContacts. Groups are found by matching copies of the activity's pmList, which
 * is first snapshotted on the UI thread while this thread waits on a latch. Each non-empty section
 * gets a heading row of type TYPE_INVALID, and the finished list is handed to
 * PMForwardSearchResult on the UI thread. Any exception is logged and nothing is posted.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueDbHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.SearchHelper;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

class PMForwardSearchTask implements Runnable {
    final PMForwardSearchWatcher searchWatcher;
    final ArrayList results;

     PMForwardSearchTask(PMForwardSearchWatcher searchWatcher, ArrayList results) {
        this.searchWatcher = searchWatcher;
        this.results = results;
    }

    @Override
    public void run() {
        try {
            ColleagueDbHelper dbHelper = new ColleagueDbHelper(searchWatcher.pmForward);
            dbHelper.close();

            // The query is read once here and travels with the result, so PMForwardSearchResult
            // can discard the results if the box text has changed since.
            String query = searchWatcher.searchBox.getText().toString();

            // 添加同事搜索结果
            ArrayList<JsonPM> colleagueResults = SearchHelper.searchContacts(searchWatcher.pmForward,
                    query);

            // 添加私信组搜索结果
            ArrayList<JsonPM> pmResults = new ArrayList<JsonPM>();

            // pmList is read on the UI thread, where it is appended to, and searched from a copy.
            final ArrayList<JsonElement> pmSnapshot = new ArrayList<JsonElement>();
            // The latch makes this background thread block until the UI-thread copy finishes;
            // countDown sits in finally so the wait ends even if copying throws.
            final CountDownLatch snapshotLatch = new CountDownLatch(1);
            searchWatcher.pmForward.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (JsonElement ele : searchWatcher.pmForward.pmList) {
                            pmSnapshot.add(ele);
                        }
                    } finally {
                        snapshotLatch.countDown();
                    }
                }
            });
            // If this thread is interrupted while waiting, await throws and the catch below ends
            // the search without posting.
            snapshotLatch.await();

            for (JsonElement ele : pmSnapshot) {
                JsonPM elementToSearch = ((JsonPM) ele).copy();
                elementToSearch.pinnedFlag = true;
                SearchHelper.addMatchingElement(searchWatcher.pmForward, query, elementToSearch, pmResults);
            }

            // Each heading is inserted at index 0 of its own section, so the final order is
            // colleague heading, colleagues, group heading, groups.
            if (colleagueResults.size() != 0) {
                JsonPM colleageTitle = new JsonPM();
                String key = LabelUtils.getLabelFromApp(R.string.menu_address_book_college);
                colleageTitle.title = key;
                colleageTitle.type = JsonPM.TYPE_INVALID;
                colleageTitle.read = true;

                colleagueResults.add(0, colleageTitle);
            }

            if (pmResults.size() != 0) {
                JsonPM pmTitle = new JsonPM();
                String key = LabelUtils.getLabelFromApp(R.string.menu_groups);
                pmTitle.title = key;
                pmTitle.type = JsonPM.TYPE_INVALID;
                // The group heading's read flag is false only when a colleague section comes
                // before it. For example, 3 colleagues and 2 groups give a group heading with read
                // false, while 0 colleagues give true.
                if (colleagueResults.size() != 0) {
                    pmTitle.read = false;
                } else {
                    pmTitle.read = true;
                }

                pmResults.add(0, pmTitle);
            }

            // Both sections are appended to the shared results list in one step at the end,
            // colleague section first.
            results.addAll(colleagueResults);
            results.addAll(pmResults);

            // The posted query is the one searched, not the box's current text, which is what lets
            // the UI side compare the two.
            searchWatcher.pmForward.runOnUiThread(new PMForwardSearchResult(this, query));
        } catch (Exception e) {
            DebugLog.logErrorWithThrowable("Exeption", "exeption", e);
        }
    }
}
