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
        list.resultAdapter.notifyDataSetChanged();
        list.resultListView.setVisibility(8);
        list.historyTitle.setVisibility(8);
        list.clearHistoryButton.setVisibility(8);
        list.historyDivider.setVisibility(8);
        list.searchHistory.clear();
        list.emptyImage.setVisibility(0);
        list.emptyText.setVisibility(0);
    }
}
