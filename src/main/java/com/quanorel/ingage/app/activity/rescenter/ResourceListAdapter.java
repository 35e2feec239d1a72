package com.quanorel.ingage.app.activity.rescenter;

import android.content.Context;

import com.quanorel.ingage.app.Adapter.FileIconResolver;

import java.util.ArrayList;

/**
 * Subclass of FileIconResolver that only keeps a reference to its ResourceList and adds no
 * behavior.
 */
class ResourceListAdapter extends FileIconResolver {
    final ResourceList resourceList;

    ResourceListAdapter(ResourceList resourcelist, Context context, int resource, ArrayList items) {
        super(context, resource, items);
        this.resourceList = resourcelist;
    }
}
