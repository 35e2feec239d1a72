package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Clears the stored history and the in-memory list, hides the history and result views, and shows
 * the empty placeholder.
 */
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
        list.seekList.setVisibility(8);
        list.historyText.setVisibility(8);
        list.clearText.setVisibility(8);
        list.keywordText.setVisibility(8);
        list.searchHistory.clear();
        list.noResultNoText.setVisibility(0);
        list.noResultText.setVisibility(0);
    }
}
