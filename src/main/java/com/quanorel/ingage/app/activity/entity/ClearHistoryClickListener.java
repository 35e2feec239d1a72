/*
 * Clears the saved search history for the current owner when the clear control is tapped. Each
 * preference whose key, before its first comma, equals belongId is removed, and the history list
 * and panel are hidden.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

import java.util.Map;

class ClearHistoryClickListener implements View.OnClickListener
{
    final AdvancedSearch search;

    ClearHistoryClickListener(AdvancedSearch advancedSearch)
    {
        this.search = advancedSearch;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        Map<String, ?> all = search.historyPrefs.getAll();
        search.historyKeys.clear();
        for (Map.Entry<String, ?> entry : all.entrySet())
        {
            String[] entrys = entry.getKey().split(",", 2);
            // The key "3,foo" splits into "3" and "foo", so it is removed when belongId is 3; a
            // key with no number before its first comma makes Integer.valueOf throw.
            if (search.belongId == Integer.valueOf(entrys[0]))
            {
                search.historyPrefs.edit().remove(entry.getKey()).commit();
            }
            // This runs inside the loop, so with no saved entries at all the layout and the panel
            // are left as they are.
            search.historyLayout.removeAllViews();
            search.findViewById(R.id.retrieval_history).setVisibility(View.GONE);
        }
    }
}
