/*
 * List adapter for title elements, tied to a ViewPerformance. It supplies no item views of its
 * own: createItemView returns null, bindItemView changes nothing and getListName returns an empty
 * string. The items list is passed as given to the ListStateAdapter base.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

class PerformanceTitleAdapter extends ListStateAdapter<JsonElementTitle> {
    final ViewPerformance owner;

    PerformanceTitleAdapter(ViewPerformance owner, Context context, int layout, ArrayList items) {
        super(context, layout, items);
        this.owner = owner;
    }

    @Override
    protected View createItemView(int index, JsonElementTitle item, ViewGroup owner, boolean someFlag) {
        return null;
    }

    @Override
    protected void bindItemView(int index, JsonElementTitle item, View owner, boolean someFlag) {

    }

    @Override
    public String getListName() {
        return "";
    }
}
