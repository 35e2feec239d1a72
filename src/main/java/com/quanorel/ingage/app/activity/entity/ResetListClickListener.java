/*
 * Wipes the search history, both through clearSearchHistory and by clearing the in-memory list,
 * then switches the screen to its empty state.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ResetListClickListener
  implements View.OnClickListener
{

    ResetListClickListener(ObjectList objectfragment)
    {
        list = objectfragment;
    }

    ObjectList list;
    public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
        list.clearSearchHistory();
        list.seekAdapter.notifyDataSetChanged();
        list.seekList.setVisibility(View.GONE);
        // The history labels are hidden and the no-result texts shown, close to what
        // SearchTextWatcher shows for blank text with no history.
        list.historyText.setVisibility(View.GONE);
        list.clearText.setVisibility(View.GONE);
        list.keywordText.setVisibility(View.GONE);
        list.searchHistory.clear();
        list.noResultNoText.setVisibility(View.VISIBLE);
        list.noResultText.setVisibility(View.VISIBLE);
    }
}
