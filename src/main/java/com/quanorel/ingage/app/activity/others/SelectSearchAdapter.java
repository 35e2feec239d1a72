/*
 * Adapts CustomizeAdapter for SelectSearch through its five-argument constructor; setState stores
 * the load state and calls the superclass notifyDataSetChanged, so the list redraws with each
 * state change.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Context;

import com.quanorel.ingage.app.Adapter.CustomizeAdapter;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

class SelectSearchAdapter extends CustomizeAdapter {

    final SelectSearch selectSearch;

    SelectSearchAdapter(SelectSearch mSelectSearch, Context context,
                        int layout, ArrayList items, int id,
                        ManualListView list) {
        super(context, layout, items, id, list);
        selectSearch = mSelectSearch;
    }

    @Override
    public void setState(int ste) {
        state = ste;
        super.notifyDataSetChanged();
    }
}
