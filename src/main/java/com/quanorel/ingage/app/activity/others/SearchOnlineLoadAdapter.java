/*
 * Adapts CustomizeAdapter for SearchOnline, passing id, pid and t through to the superclass;
 * setState stores the load state and calls notifyDataSetChanged so the list redraws at once.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Context;

import com.quanorel.ingage.app.Adapter.CustomizeAdapter;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

class SearchOnlineLoadAdapter extends CustomizeAdapter {

    final SearchOnline searchOnline;

    SearchOnlineLoadAdapter(SearchOnline mSearchOnline, Context context,
                            int layout, ArrayList items, int mode, ManualListView list,
                            long id, int pid, String t) {
        super(context, layout, items, mode, list, id, pid, t);
        searchOnline = mSearchOnline;
    }

    @Override
    public void setState(int ste) {
        state = ste;
        notifyDataSetChanged();
    }
}
