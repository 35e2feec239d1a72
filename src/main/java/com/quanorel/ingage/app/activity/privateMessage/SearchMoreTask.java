/*
 * Runs one full message search for SearchMoreList off the main thread. It stores the keyword on
 * the list and finds matching messages. Each conversation with matches becomes one row, its users
 * are filled in, a header is added, and the rows are posted to SearchMoreUpdater on the UI thread.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.text.Editable;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.SearchHelper;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

class SearchMoreTask implements Runnable {

    final SearchMoreTextWatcher watcher;
    final Editable text;

    SearchMoreTask(SearchMoreTextWatcher watcher, Editable text) {
        this.watcher = watcher;
        this.text = text;
    }

    @Override
    public void run() {
        // The keyword is read from the live Editable when the task runs; SearchMoreUpdater later
        // shows list.keyword when nothing matched.
        watcher.list.keyword = text.toString().trim().toLowerCase();
        ArrayList items = new ArrayList();
        PrivateMessageDbHelper helper = new PrivateMessageDbHelper(watcher.list);
        ArrayList pms = new ArrayList();
        ArrayList messages = SearchHelper.searchMessages(watcher.list, watcher.list.keyword);
        // Like SearchTask, this changes copies of the list's elements, so the list keeps them as
        // they came and no search carries into the next; unlike it, it has no cap on matches.
        for (JsonElement element : watcher.list.results) {
            JsonElement des = ((JsonPM) element).copy();
            for (Object message : messages) {
                JsonMessage jMessage = (JsonMessage) message;
                if (jMessage.pmId == ((JsonPM) des).id) {
                    ((JsonPM) des).titleText = jMessage.spannableContent;
                    ((JsonPM) des).lastTime = jMessage.sendTime;
                    // The first match in a conversation shows its text and time, sets errorType to
                    // 1 and puts the message id in readState. Each later match turns the row into
                    // a count. With three matches the row ends with errorType and readState at 3,
                    // no snippet, lastTime -1, and content "3" followed by the relevant-results
                    // label.
                    if (!pms.contains(des)) {
                        des.errorType = 1;
                        ((JsonPM) des).readState = (int) jMessage.id;
                        DebugLog.logError("MessageNumber", ((JsonPM) des).readState + "");
                        pms.add(des);
                    } else {
                        des.errorType++;
                        ((JsonPM) des).titleText = null;
                        ((JsonPM) des).lastTime = -1;
                        ((JsonPM) des).read = true;
                        ((JsonPM) des).readState = des.errorType;
                        ((JsonPM) des).content = des.errorType + LabelUtils.getLabelFromApp(R.string.search_result_relevant);
                        ((JsonPM) des).name = watcher.list.keyword;
                    }
                }
            }
        }
        for (Object pm1 : pms) {
            PrivateMessageDbHelper.fillPmUsers((JsonPM) pm1, Long.valueOf(((JsonPM) pm1).createdBy), UserPrefs.loadUser().getUidAsLong(), false);
        }
        // The header is added only when there are matches, so an empty result reaches the updater
        // as an empty list.
        if (pms.size() != 0) {
            JsonPM groupTitle = new JsonPM();
            groupTitle.title = LabelUtils.getLabelFromApp(R.string.search_message_record);
            groupTitle.type = JsonPM.TYPE_INVALID;
            groupTitle.read = true;
            pms.add(0, groupTitle);
        }
        items.addAll(pms);
        watcher.list.runOnUiThread(new SearchMoreUpdater(this, items));
        helper.close();
    }
}
