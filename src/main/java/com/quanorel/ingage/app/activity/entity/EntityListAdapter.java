/*
 * Generic base adapter over NameValueListAdapter that can also keep the ManualListView it feeds,
 * as listView2. The shorter protected constructor leaves that field null.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;

import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public abstract class EntityListAdapter<T> extends NameValueListAdapter<T> {
    protected ManualListView listView2;

    protected EntityListAdapter(Context context, int viewId, ArrayList<T> objects) {
        super(context, viewId, objects);
    }

    public EntityListAdapter(Context context, int viewId, ArrayList<T> objects, ManualListView listView) {
        super(context, viewId, objects);
        this.listView2 = listView;
    }
}
