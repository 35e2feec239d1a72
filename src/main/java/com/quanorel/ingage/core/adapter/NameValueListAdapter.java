/*
 * ListStateAdapter variant that holds a filter map from string keys to NameValue lists and calls a
 * DataChangeListener after each data change. It adds view type 5 for data rows that isEnabled
 * reports as disabled, on top of the five inherited types.
 */
package com.quanorel.ingage.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quanorel.ingage.core.jsonElement.NameValue;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class NameValueListAdapter<Element> extends ListStateAdapter<Element> {

    protected HashMap<String, ArrayList<NameValue>> filterMap = new HashMap<String, ArrayList<NameValue>>();
    private DataChangeListener dataChangeListener;

    /**
     * @param context
     * @param layoutRes
     * @param items
     */
    @SuppressWarnings("rawtypes")
    public NameValueListAdapter(Context context, int layoutRes, ArrayList items) {
        super(context, layoutRes, items);
        // The parent constructor has already set loading; six view types leave room for type 5.
        setState(STATE_LOADING);
        setViewTypeCount(6);
    }

    public HashMap<String, ArrayList<NameValue>> getFilterMap() {
        return filterMap;
    }

    public void setFilterMap(HashMap<String, ArrayList<NameValue>> filterMap) {
        this.filterMap = filterMap;
    }

    @Override
    public void notifyDataSetChanged() {
        // The list is refreshed first, so the listener sees the new counts; the empty state is
        // never set here.
        super.updateState(false);
        if (dataChangeListener != null)
            dataChangeListener.onDataChanged();
    }

    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    @Override
    protected abstract View createItemView(int position, Element item, ViewGroup parent, boolean shouldClear);

    @Override
    protected abstract void bindItemView(int position, Element item, View view, boolean shouldClear);

    @Override
    public int getItemViewType(int position) {
        if (items.size() > position) {
            // Disabled data rows, such as section headers, use type 5; footer positions keep the
            // inherited types.
            return isEnabled(position) ? 0 : 5;
        } else {
            return super.getItemViewType(position);
        }
    }

    public static interface DataChangeListener {
        public void onDataChanged();
    }
}
