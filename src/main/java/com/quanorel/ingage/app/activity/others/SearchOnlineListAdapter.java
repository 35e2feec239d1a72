/*
 * Adapts AccountListAdapter for SearchOnline; setState stores the load state and calls
 * notifyDataSetChanged, so each state change redraws the list right away.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Context;

import com.quanorel.ingage.app.Adapter.AccountListAdapter;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

class SearchOnlineListAdapter extends AccountListAdapter {

    final SearchOnline searchOnline;

    SearchOnlineListAdapter(SearchOnline mSearchOnline, Context context,
                            int layout, ArrayList items, int mode, ManualListView manuallistview) {
        super(context, layout, items, mode, manuallistview);
        searchOnline = mSearchOnline;
    }

    @Override
    public void setState(int ste) {
        state = ste;
        notifyDataSetChanged();
    }
}
