/*
 * Handles a tap on one option row in a single-choice condition list. It moves the tick to the
 * tapped row, toggles the matching value in the JsonItem and writes the item's value string. The
 * tapped view's tag holds its index into entryItem.values, so tag "2" maps to values.get(2).
 * Afterwards it syncs the tick on the parent condition row, then optionally refreshes the selected
 * panel and notifies the layout's change listener.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSmartViewItemValue;
import com.quanorel.ingage.app.R;

class ConditionItemClickListener implements View.OnClickListener {

    final SiftConditionsLayout layout;
    final JsonItem entryItem;
    final View rowView;
    final long smartViewId;

    ConditionItemClickListener(SiftConditionsLayout layout, JsonItem jsonitem, View view, long l) {
        this.layout = layout;
        entryItem = jsonitem;
        rowView = view;
        smartViewId = l;
    }

    @Override
    public void onClick(View view) {
    	 NBSEventTrace.onClickEvent(view); 
        try {
            // In readOnly mode the layout first clears other selections under rowView's parent
            // container.
            if (layout.readOnly)
                layout.clearOtherSelections(entryItem, (LinearLayout)rowView.getParent(), smartViewId);
            LinearLayout linearlayout = (LinearLayout)view.getParent();
            int i = linearlayout.getChildCount();
            // The loop starts at 1, so child 0 of the list keeps its tick.
            for (int j = 1; j < i; j++)
                linearlayout.getChildAt(j).findViewById(R.id.selected).setVisibility(View.GONE);

            // The tapped row is ticked first, and the toggle below then decides its final state.
            view.findViewById(R.id.selected).setVisibility(View.VISIBLE);
            i = 0;
            // Walks every value. The one whose index equals the tag is toggled and all others are
            // deselected, so at most one value stays selected.
            do {
                if (i >= entryItem.values.size())
                    break;
                if (view.getTag().equals((new StringBuilder()).append("").append(i).toString())) {
                    JsonSmartViewItemValue jsonsmartviewitemvalue = entryItem.values.get(i);
                    // Because this is a toggle, a second tap on the same row deselects it.
                    // Selecting a value with id 42 writes "42", while deselecting hides the tick
                    // and writes "0".
                    jsonsmartviewitemvalue.selected = !jsonsmartviewitemvalue.selected;
                    if (jsonsmartviewitemvalue.selected) {
                        view.findViewById(R.id.selected).setVisibility(View.VISIBLE);
                        entryItem.setItemValue(String.valueOf(jsonsmartviewitemvalue.id));
                    } else {
                        view.findViewById(R.id.selected).setVisibility(View.GONE);
                        entryItem.setItemValue("0");
                        layout.refreshItemSelection(entryItem, smartViewId);
                    }
                } else {
                    entryItem.values.get(i).selected = false;
                }
                // The parent row's tick is re-synced on each pass. When nothing is selected, it is
                // hidden only outside readOnly mode.
                View view1 = rowView.findViewById(R.id.selected);
                if (entryItem.isItemSelected(smartViewId))
                    view1.setVisibility(View.VISIBLE);
                else
                if (!layout.readOnly)
                    view1.setVisibility(View.GONE);
                i++;
            } while (true);
            // The refresh and listener calls run once, after the loop has settled the selection.
            if (layout.refreshOnChange)
                layout.refreshSelectedPanel(smartViewId);
            if (layout.changeListener != null)
                layout.changeListener.onFilterChanged();
        }
        catch (Exception exception) {  }
    }

}
