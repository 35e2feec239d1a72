/*
 * Adapts PartnerSearchAdapter for SearchOnline; setState stores the load state and calls
 * notifyDataSetChanged, so each state change redraws the list right away.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Context;

import com.quanorel.ingage.app.activity.partner.PartnerSearchAdapter;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

class SearchOnlinePartnerAdapter extends PartnerSearchAdapter {

    final SearchOnline searchOnline;

    SearchOnlinePartnerAdapter(SearchOnline mSearchOnline, Context context,
                               int layout, ArrayList items, int mode, ManualListView list) {
        super(context, layout, items, mode, list);
        searchOnline = mSearchOnline;
    }

    @Override
    public void setState(int ste) {
        state = ste;
        notifyDataSetChanged();
    }

}
