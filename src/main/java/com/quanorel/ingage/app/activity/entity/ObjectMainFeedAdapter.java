/*
 * Feed adapter for ObjectMain whose footer height depends on the list's current height and the
 * info view's height.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;

import com.quanorel.ingage.app.Adapter.ObjectFeedAdapter;

import java.util.ArrayList;

class ObjectMainFeedAdapter extends ObjectFeedAdapter {
    final ObjectMain main;

    ObjectMainFeedAdapter(ObjectMain main, Context c, int layoutRes, ArrayList list) {
        super(c, layoutRes, list);
        this.main = main;
    }

    @Override
    public int computeFooterHeight() {
        // For an empty list the footer fills the list below the info view, e.g. 800 minus 200
        // gives 600. With items, or a list of height 0, the base is -1, giving -1 minus the info
        // height, e.g. -201.
        this.listHeight = this.main.listView.getHeight();
        if (getItems().size() != 0) {
            this.listHeight = 0;
        }
        int listHeight = this.listHeight;
        if (listHeight == 0) {
            listHeight = -1;
        }
        return listHeight - this.main.infoView.getHeight();
    }
}
