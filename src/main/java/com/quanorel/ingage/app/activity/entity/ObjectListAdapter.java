package com.quanorel.ingage.app.activity.entity;

import android.content.Context;

import com.quanorel.ingage.app.Adapter.FeedListAdapter;

import java.util.ArrayList;

class ObjectListAdapter extends FeedListAdapter {
    final ObjectMain main;

    ObjectListAdapter(ObjectMain main, Context c, int layoutRes, ArrayList list) {
        super(c, layoutRes, list);
        this.main = main;
    }

    /**
     * With no items, this is the list height minus the info view. With items, 0 becomes -1 before
     * the subtraction, so an info view of 200 gives -201.
     */
    @Override
    public int getEmptyViewHeight() {
        emptyViewHeight = this.main.listView.getHeight();
        if (getItems().size() != 0) {
            emptyViewHeight = 0;
        }
        int listHeight = emptyViewHeight;
        if (listHeight == 0) {
            listHeight = -1;
        }
        return listHeight - this.main.infoView.getHeight();
    }
}
