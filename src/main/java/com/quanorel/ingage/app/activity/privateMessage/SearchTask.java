/*
 * Performs one conversation-screen search on a background thread and fills the results list in
 * three sections, each led by a header row: matching contacts, matching groups, and conversations
 * with matching messages. It works on copies of the host's elements and caps message matches,
 * adding a "see more" row. It then posts SearchResultUpdater to the UI thread, which drops the
 * results if the box text has changed.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.support.v4.app.FragmentActivity;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueDbHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.SearchHelper;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

class SearchTask implements Runnable {

    final FragmentSearchTextWatcher watcher;
    final FragmentActivity activity;
    final String keyword;
    final ArrayList results;

    SearchTask(FragmentSearchTextWatcher watcher, FragmentActivity activity, String keyword, ArrayList jsonElements) {
        this.watcher = watcher;
        this.activity = activity;
        this.keyword = keyword;
        this.results = jsonElements;
    }

    @Override
    public void run() {
        try {
            ColleagueDbHelper colleagueDbHelper = new ColleagueDbHelper(activity);
            colleagueDbHelper.close();
            ArrayList contacts = SearchHelper.searchContacts(activity, keyword);
            ArrayList messageMatches = new ArrayList();
            ArrayList groups = new ArrayList();
            ArrayList messages = SearchHelper.searchMessages(activity, keyword);

            for (Object des : watcher.host.elements) {
                // Each conversation is copied so the host's list keeps its fields; the groups and
                // message-match lists receive the copy.
                JsonPM pm = ((JsonPM) des).copy();
                pm.pinnedFlag = true;
                SearchHelper.addMatchingElement(activity, keyword, pm, groups);
                // The check runs once per conversation, and each conversation is added at most
                // once, so at most nine enter. Nine plus the header makes ten, which adds the
                // see-more row below.
                if (messageMatches.size() <= 8) {
                    for (Object message : messages) {
                        JsonMessage jMessage = (JsonMessage) message;
                        if (jMessage.pmId == pm.id) {
                            pm.titleText = jMessage.spannableContent;
                            pm.lastTime = jMessage.sendTime;
                            // Same counting as in SearchMoreTask: the first matching message puts
                            // its id in readState, and later ones turn the row into an "N
                            // relevant" count.
                            if (!messageMatches.contains(pm)) {
                                pm.errorType = 1;
                                pm.readState = (int) jMessage.id;
                                DebugLog.logError("MessageNumber", pm.readState + "");
                                messageMatches.add(pm);
                            } else {
                                pm.errorType++;
                                pm.titleText = null;
                                pm.lastTime = -1;
                                pm.read = true;
                                pm.content = pm.errorType + LabelUtils.getLabelFromApp(R.string.search_result_relevant);
                                pm.name = keyword;
                                pm.readState = pm.errorType;
                            }
                        }
                    }
                }

            }
            // Only the topmost header has read set to true: the groups header when there are no
            // contacts, and the chat record header only when both other sections are empty.
            if (contacts.size() != 0) {
                JsonPM contactTitle = new JsonPM();
                contactTitle.title = LabelUtils.getLabelFromApp(R.string.menu_address_book_college);
                contactTitle.type = JsonPM.TYPE_INVALID;
                contactTitle.read = true;
                contacts.add(0, contactTitle);
            }
            if (groups.size() != 0) {
                JsonPM groupTitle = new JsonPM();
                groupTitle.title = LabelUtils.getLabelFromApp(R.string.menu_groups);
                groupTitle.type = JsonPM.TYPE_INVALID;
                if (contacts.size() != 0) {
                    groupTitle.read = false;
                } else {
                    groupTitle.read = true;
                }
                groups.add(0, groupTitle);
            }
            if (messageMatches.size() != 0) {
                JsonPM chatRecord = new JsonPM();
                chatRecord.title = LabelUtils.getLabelFromApp(R.string.search_message_record);
                chatRecord.type = JsonPM.TYPE_INVALID;

                if (contacts.size() == 0 && groups.size() == 0) {
                    chatRecord.read = true;
                } else {
                    chatRecord.read = false;
                }
                messageMatches.add(0, chatRecord);
                if (messageMatches.size() == 10) {
                    // The see-more row keeps the keyword in name and a reference to the host's
                    // elements list itself.
                    JsonPM more = new JsonPM();
                    more.title = LabelUtils.getTemplateString(activity, R.string.search_see_more);
                    more.name = keyword;
                    more.type = JsonPM.TYPE_UNSET;
                    more.selected = true;
                    more.elements = watcher.host.elements;
                    messageMatches.add(more);
                }
            }

            // results is the list the watcher created for this search; it is filled here before
            // SearchResultUpdater sets it on the adapter.
            results.addAll(contacts);
            results.addAll(groups);
            results.addAll(messageMatches);
            activity.runOnUiThread(new SearchResultUpdater(this));

        } catch (Exception e) {
            DebugLog.logErrorWithThrowable("Exeption", "exeption", e);
        }
    }
}
