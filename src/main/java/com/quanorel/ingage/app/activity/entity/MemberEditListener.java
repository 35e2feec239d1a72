/*
 * Opens the member editor for a user-type filter item. Each of the item's option values is turned
 * into a JsonUser. The target layout, the anchor view and the item id are stored on the list,
 * where they stay after this listener returns. AccountMemberEditor is then started with request
 * code 11, along with the title and the member list.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSmartViewItemValue;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.account.AccountMemberEditor;

import java.util.ArrayList;

class MemberEditListener implements View.OnClickListener {
    final ObjectList list;
    final  String title;
    final  JsonItem item;
    final  LinearLayout layout;
    final  View view;

    MemberEditListener(ObjectList objectList, LinearLayout linearLayout, View view2, JsonItem jsonItem, String str) {
        list = objectList;
        layout = linearLayout;
        view = view2;
        item = jsonItem;
        title = str;
    }

    @Override
    public void onClick( View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            list.screenPersonLayout = layout;
            list.screenPersonAnchor = view;
            // The item value is a comma list of ids, e.g. "5,8" gives ["5","8"]. An empty value
            // gives one empty string, which matches no id.
            String[] values = item.getItemValue().split(",");
            ArrayList<JsonUser> members = new ArrayList<>();
            // Every option becomes a member whether or not its id is in the value. The found flag
            // only decides whether that user is also added to list.selectedUsers.
            for (int j = 0; j < item.values.size(); j++) {
                JsonSmartViewItemValue value = item.values.get(j);
                boolean found = false;
                for (String str : values) {
                    if (String.valueOf(value.id).equals(str)) {
                        found = true;
                    }
                }
                JsonUser user = new JsonUser();
                user.id = value.id;
                // uid is the id as text, so id 5 gives uid "5".
                user.uid = String.valueOf(value.id);
                user.name = value.name;
                user.icon = value.icon;
                members.add(user);
                if (!found) {
                    list.selectedUsers.add(user);
                }
            }
            list.pendingItemId = item.getId();
            Intent intent = new Intent(list, AccountMemberEditor.class);
            intent.putExtra("title", title);
            intent.putExtra("from", ObjectList.class.getName());
            intent.putExtra("members", members);
            list.startActivityForResult(intent, 11);
        } catch (Exception e) {
            // Failures are logged rather than shown, and in that case the editor does not open.
            Log.e("MemberEditListener", "Could not open member editor", e);
        }
    }
}
