/*
 * Opens the member editor for a condition whose values are users. Each JsonSmartViewItemValue is
 * copied into a JsonUser, and the list goes to the editor as the members extra with request code
 * 11. The row and item are stored on the layout first, so they are set while the editor is open.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSmartViewItemValue;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.account.AccountMemberEditor;

import java.util.ArrayList;

class MemberEditClickListener implements View.OnClickListener {

    final SiftConditionsLayout layout;
    final JsonItem entryItem;
    final View rowView;
    final String finalTitle;

    MemberEditClickListener(SiftConditionsLayout layout, View view, JsonItem jsonitem, String s) {
        this.layout = layout;
        rowView = view;
        entryItem = jsonitem;
        finalTitle = s;
    }

    @Override
    public void onClick(View view) {
    	 NBSEventTrace.onClickEvent(view); 
        Intent intent;
        try {
            layout.lastClickedView = rowView;
            layout.currentItem = entryItem;
            ArrayList arraylist = new ArrayList();
            // Each value's numeric id fills both id and the string uid, so id 42 gives uid "42".
            // Name and icon are copied unchanged.
            for (int i = 0; i < entryItem.values.size(); i++) {
                JsonSmartViewItemValue jsonsmartviewitemvalue = entryItem.values.get(i);
                JsonUser jsonuser = new JsonUser();
                jsonuser.id = jsonsmartviewitemvalue.id;
                jsonuser.uid = String.valueOf(jsonsmartviewitemvalue.id);
                jsonuser.name = jsonsmartviewitemvalue.name;
                jsonuser.icon = jsonsmartviewitemvalue.icon;
                arraylist.add(jsonuser);
            }

            intent = new Intent(layout.context, AccountMemberEditor.class);
            intent.putExtra("title", finalTitle);
            intent.putExtra("title", finalTitle);
            // The from extra carries the ObjectList class name.
            intent.putExtra("from", ObjectList.class.getName());
            intent.putExtra("members", arraylist);
            // When the layout is hosted by a fragment, the request goes through the fragment,
            // which then receives the result. Otherwise layout.context must be an Activity, or the
            // cast throws.
            if (layout.fragment != null)
                layout.fragment.startActivityForResult(intent, 11);
            else
                ((Activity)layout.context).startActivityForResult(intent, 11);
        }
        catch (Exception exception) {
            // Any failure here is logged rather than rethrown, so the click leaves no visible
            // change.
            Log.e("MemberEditClickListener", "Could not open AccountMemberEditor", exception);
        }
    }

}
