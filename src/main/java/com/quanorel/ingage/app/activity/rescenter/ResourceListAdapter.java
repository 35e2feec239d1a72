package com.quanorel.ingage.app.activity.rescenter;

import android.content.Context;

import com.quanorel.ingage.app.Adapter.DocumentListAdapter;

import java.util.ArrayList;

/**
 * Subclass of DocumentListAdapter that only keeps a reference to its ResourceList and adds no
 * behavior.
 */
class ResourceListAdapter extends DocumentListAdapter {
    final ResourceList resourceList;

    ResourceListAdapter(ResourceList resourcelist, Context context, int resource, ArrayList items) {
        super(context, resource, items);
        this.resourceList = resourcelist;
    }
}
