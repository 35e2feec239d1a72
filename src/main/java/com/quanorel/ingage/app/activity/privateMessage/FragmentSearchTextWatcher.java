/*
 * Drives a fragment's conversation search box. An empty box restores the host's full element list
 * and hides the clear button. Other text starts a SearchTask on a new thread, and
 * SearchResultUpdater later applies its results. beforeTextChanged stores lastText on the shared
 * FragmentSearchHelper, and afterTextChanged compares against it.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

class FragmentSearchTextWatcher implements TextWatcher {

    final FragmentSearchHelper host;
    final View emptyHint;
    final BaseFragment resultFragment;

    FragmentSearchTextWatcher(FragmentSearchHelper host, View emptyHint, BaseFragment resultFragment) {
        this.host = host;
        this.emptyHint = emptyHint;
        this.resultFragment = resultFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        host.lastText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            host.adapter.setItems(host.elements);
            host.adapter.notifyDataSetChanged();
            host.clearButton.setVisibility(View.GONE);
            host.onSearchCleared();
        } else {
            emptyHint.setVisibility(View.GONE);
            host.clearButton.setVisibility(View.VISIBLE);
            String searchKey = s.toString().trim().toLowerCase();
            DebugLog.logError("searchKey", searchKey);
            // A search runs only when the trimmed, lowercased key differs from the text before the
            // edit; appending a space to "abc" keeps the key "abc", which equals the stored text,
            // so nothing is searched.
            if (!searchKey.equals(host.lastText)) {
                host.adapter.setItems(new ArrayList<JsonElement>());
                if (searchKey.contains("[")) {
                    // "[" is stripped after the comparison; SearchResultUpdater strips it from the
                    // box text too, so its stale-result check can still match this key.
                    searchKey = searchKey.replace("[", "");
                }
                // Each search gets its own fresh results list, which SearchTask fills on its
                // thread.
                ArrayList<JsonElement> data = new ArrayList<JsonElement>();
                FragmentActivity context = resultFragment.getActivity();
                if (null != context) {
                    Thread thread = new Thread(new SearchTask(this, context, searchKey, data));
                    thread.start();
                }
            }
        }
    }
}
