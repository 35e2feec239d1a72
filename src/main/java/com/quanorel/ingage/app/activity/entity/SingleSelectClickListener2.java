/*
 * Handles a tap on an option in a single-choice condition whose rows carry the value itself as
 * their tag. The tag string is written straight into the item instead of being looked up in
 * entryItem.values. It ticks only the tapped row, syncs the parent row's tick, and optionally
 * refreshes and notifies.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;

class SingleSelectClickListener2 implements View.OnClickListener {

    final SiftConditionsLayout layout;
    final JsonItem entryItem;
    final LinearLayout itemsContainer;
    final long smartViewId;
    final View rowView;

    SingleSelectClickListener2(SiftConditionsLayout layout, JsonItem jsonitem, LinearLayout linearlayout, long l, View view) {
        this.layout = layout;
        entryItem = jsonitem;
        itemsContainer = linearlayout;
        smartViewId = l;
        rowView = view;
    }

    @Override
    public void onClick(View view) {
    	NBSEventTrace.onClickEvent(view); 
        try {
            if (layout.readOnly)
                layout.clearOtherSelections(entryItem, itemsContainer, smartViewId);
            LinearLayout linearlayout = (LinearLayout)view.getParent();
            int i = 0;
            int k;
            // This loop starts at child 0, so every sibling loses its tick before the tapped one
            // is shown.
            for (k = linearlayout.getChildCount(); i < k; i++)
                linearlayout.getChildAt(i).findViewById(R.id.selected).setVisibility(View.GONE);

            view.findViewById(R.id.selected).setVisibility(View.VISIBLE);
            // A row tagged "5" sets the item value to "5". A tag that is not a String throws
            // ClassCastException, which is swallowed.
            entryItem.setItemValue((String)view.getTag());
            View view1 = rowView.findViewById(R.id.selected);
            // When the item is unselected in readOnly mode, the parent row's tick is left as it
            // was.
            if (entryItem.isItemSelected(smartViewId))
                view1.setVisibility(View.VISIBLE);
            else
            if (!layout.readOnly)
                view1.setVisibility(View.GONE);
            if (layout.refreshOnChange)
                layout.refreshSelectedPanel(smartViewId);
            if (layout.changeListener != null)
                layout.changeListener.onFilterChanged();
        }
        catch (Exception exception) {  }
    }
}
