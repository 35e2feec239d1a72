/*
 * Updates the SearchMoreList layout as its search box changes and queues a SearchMoreTask for
 * non-blank text.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class SearchMoreTextWatcher implements TextWatcher {
    /**
     * Static single-thread executor shared by every instance, so queued searches run one at a time
     * in the order they were typed.
     */
    private static final ExecutorService SEARCH_EXECUTOR = Executors.newSingleThreadExecutor();

    final SearchMoreList list;

    SearchMoreTextWatcher(SearchMoreList list) {
        this.list = list;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            list.clearButton.setVisibility(View.GONE);
            list.alterLayout.setVisibility(View.VISIBLE);
        } else {
            list.alterLayout.setVisibility(View.GONE);
            list.clearButton.setVisibility(View.VISIBLE);
        }
        // Whitespace-only text shows the clear button but starts no search. Adapter state 1 is set
        // here, and SearchMoreUpdater sets 2 when results arrive.
        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s.toString().trim())) {
            list.emptyLayout.setVisibility(View.GONE);
            list.messageAdapter.setState(1);
            SEARCH_EXECUTOR.execute(new SearchMoreTask(this, s));
        }
    }
}
