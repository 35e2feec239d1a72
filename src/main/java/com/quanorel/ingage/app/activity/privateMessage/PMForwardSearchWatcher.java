/*
 * Starts a fresh background search for every text change in the forward screen's search box and
 * switches which list is shown. Each change gets its own PMForwardSearchTask with a new results
 * list, so several searches can run at once. PMForwardSearchResult drops the results of any whose
 * query no longer matches the box.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

class PMForwardSearchWatcher implements TextWatcher {
    final PMForward pmForward;
    final EditText searchBox;
    final PMListAdapter adapter;

     PMForwardSearchWatcher(PMForward PMForward, EditText searchBox, PMListAdapter adapter) {
        this.pmForward = PMForward;
        this.searchBox = searchBox;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ArrayList<JsonElement> list = new ArrayList<JsonElement>();
        Thread t = new Thread(new PMForwardSearchTask(this, list));
        t.start();
        t.setName("线程一");
        if (t.isAlive()) {
            DebugLog.logError("线程", "我还活着" + t.getName());
        }
        // Non-empty text shows the search list and hides the normal list; clearing the box shows
        // the normal list again, although a search for the empty text is still started above.
        if (!TextUtils.isEmpty(s)) {
            pmForward.listView.setVisibility(View.GONE);
            pmForward.searchListView.setVisibility(View.VISIBLE);
        } else {
            pmForward.listView.setVisibility(View.VISIBLE);
            pmForward.searchListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable e) {
    }
}
