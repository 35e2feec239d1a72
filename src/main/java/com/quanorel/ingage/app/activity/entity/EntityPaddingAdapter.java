/*
 * Feed adapter for EntityShow that sizes its footer from EntityShow's list view and header view.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.Adapter.ObjectFeedAdapter;

import java.util.ArrayList;

class EntityPaddingAdapter extends ObjectFeedAdapter {
    EntityPaddingAdapter(EntityShow entityShow1, Context context, int i, ArrayList arraylist) {
        super(context, i, arraylist);
        entityShow = entityShow1;
    }

    // Fills the space below the header only while the list has no items
    @Override
    public int computeFooterHeight() {
        // With items present, the result is -1 minus the header height, so a header of 200 gives
        // -201. When the list is empty, a list of 1000 pixels and a header of 200 give 800.
        listHeight = entityShow.listView.getHeight();
        if(getItems().size() != 0)
            listHeight = 0;
        return (listHeight == 0 ? -1 : listHeight) - entityShow.headerView.getHeight();
    }

    View emptyView;
    final EntityShow entityShow;
}
