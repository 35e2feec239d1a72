/*
 * Opens the user picker for a filter item. Each candidate value of the item becomes a JsonUser,
 * and the ones missing from the item's current comma-separated value are added to the list's
 * selectedUsers. The item id, layout and anchor are kept on the list, and the Selected activity
 * starts with request code 25. Any exception is caught and dropped.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSmartViewItemValue;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.others.Selected;

import java.util.ArrayList;

class ItemValueSelectListener implements View.OnClickListener {
    final ObjectList entityList;
    final LinearLayout layout;
    final View view;
    final JsonItem item;

    ItemValueSelectListener(ObjectList entityList, LinearLayout layout, View view, JsonItem item) {
        this.entityList = entityList;
        this.layout = layout;
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            // Layout and anchor are stored on the list before the picker starts, so they are
            // already set when its result comes back.
            entityList.screenPersonLayout = layout;
            entityList.screenPersonAnchor = view;
            String itemValue = item.getItemValue();
            // The item value is a comma-separated id list; "3,7" splits to {"3","7"}. A null value
            // means nothing is selected yet.
            String[] vs = itemValue == null ? new String[0] : itemValue.split(",");

            ArrayList<JsonUser> userStrings = new ArrayList<JsonUser>();
            for (int i = 0; i < item.values.size(); i++) {
                JsonSmartViewItemValue smartViewItemValue = item.values.get(i);
                // Matching compares ids as text, so id 7 matches part "7" but not " 7".
                boolean selected = false;
                for (String part : vs) {
                    if (String.valueOf(smartViewItemValue.id).equals(part)) {
                        selected = true;
                    }
                }
                JsonUser user = new JsonUser();
                user.id = smartViewItemValue.id;
                // uid holds the same id as id, but as text.
                user.uid = String.valueOf(smartViewItemValue.id);
                user.name = smartViewItemValue.name;
                user.icon = smartViewItemValue.icon;
                userStrings.add(user);
                // Only values that are not in the current item value are added. With value "3,7"
                // and candidates 3, 5 and 7, only 5 is added. selectedUsers is not cleared first,
                // so earlier entries stay.
                if (!selected) {
                    entityList.selectedUsers.add(user);
                }
            }
            entityList.pendingItemId = item.getId();
            // listType is set to 0 here and passed on as the list_type extra.
            entityList.listType = 0;
            Intent intent = new Intent(entityList, Selected.class);
            intent.putExtra("list_type", entityList.listType);
            intent.putExtra("select_type", 4);
            intent.putExtra("empty", true);
            intent.putExtra("allFlag", 524);
            entityList.startActivityForResult(intent, 25);
        } catch (Exception e) {
        }
    }


}
