/*
 * Handles a tap on one option row of a money-range list. The header shows the tapped row's text,
 * and the item value becomes "option index, range start, range end". The option rows collapse, the
 * range tool is shown again and set to that option, and the check mark and the list's selected
 * items are refreshed.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;

class MoneyRangeOptionListener implements View.OnClickListener {
    final ObjectList entityList;
    final View titleView;
    final int position;
    final JsonItem item;
    final ImageView arrowIcon;
    final View checkView;

    MoneyRangeOptionListener(ObjectList entityList, View titleView, int position, JsonItem item, ImageView arrowIcon, View checkView) {
        this.entityList = entityList;
        this.titleView = titleView;
        this.position = position;
        this.item = item;
        this.arrowIcon = arrowIcon;
        this.checkView = checkView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            CharSequence text = ((TextView) v.findViewById(R.id.text)).getText();
            ((TextView) titleView.findViewById(R.id.text)).setText(text);
            // The position is lowered by one, so position 3 gives index 2. With tool indexes 1 and
            // 4 the value is "2,1,4".
            int index = position - 1;
            String itemValue = index + "," + entityList.moneyRangeTool.startIndex
                    + "," + entityList.moneyRangeTool.endIndex;
            item.setItemValue(itemValue);
            LinearLayout list = (LinearLayout) v.getParent();
            // Child 0 stays visible and every later child is hidden. The arrow and header
            // background are reset on each pass, which sets the same result again.
            for (int i = 1; i < list.getChildCount(); i++) {
                list.getChildAt(i).setVisibility(View.GONE);
                arrowIcon.setImageResource(R.drawable.money_open);
                titleView.setBackgroundColor(0);
            }
            entityList.moneyRangeTool.setVisibility(View.VISIBLE);
            View selectedImage = checkView.findViewById(R.id.selected);
            // The check mark follows isItemSelected for the current filter, read after the new
            // value is stored.
            if (item.isItemSelected(entityList.filterId)) {
                selectedImage.setVisibility(View.VISIBLE);
            } else {
                selectedImage.setVisibility(View.GONE);
            }
            // The tool gets the option index before findViews runs and before the list refreshes
            // its selected items.
            entityList.moneyRangeTool.setValue(index);
            entityList.moneyRangeTool.findViews();
            entityList.refreshSelectedItems();
        } catch (Exception e) {
        }
    }
}
