/*
 * Builds and shows the filter dropdown when its label is pressed down. The layout is cleared and
 * moved below the title bar. It is then filled with one selectable row and one divider for each
 * smart-view filter, with the current filterId marked. A pick goes to FilterSelectListener, which
 * reaches the list and the label through this object.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class FilterSetupCallback implements OnTouchHoldListener {

    final EntityList list;
    final TextView view;

    FilterSetupCallback(EntityList list, TextView view) {
        this.list = list;
        this.view = view;
    }

    @Override
    public void onTouchDown() {

        list.filterLayout = (IosFilterLayout) list.findViewById(R.id.ios_filter_layout);
        list.filterLayout.clearItems();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) list.filterLayout.getLayoutParams();
        // The top margin and the offset both equal the title bar's height, so the dropdown starts
        // just under it.
        lp.topMargin = list.titleLayout.getHeight();
        list.filterLayout.setLayoutParams(lp);
        list.filterLayout.setOffset(lp.topMargin);
        list.filterLayout.setItemListener(new FilterSelectListener(this));

        for (int i = 0; i < list.smartView.filters.size(); i++) {
            // Rows read as name plus count: a filter named Open with count 12 shows Open(12).
            list.filterLayout.addSelectableTextItem(list.smartView.filters.get(i).name + "(" + list.smartView.filters.get(i).count + ")",
                    list.smartView.filters.get(i).id, list.filterId);
            list.filterLayout.addDivider();
        }
        list.filterLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHoldChanged(boolean active) {

    }
}
