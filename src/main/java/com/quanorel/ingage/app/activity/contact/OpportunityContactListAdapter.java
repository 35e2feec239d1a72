/*
 * Contact list adapter for the opportunity contact screen. It marks every JsonContact it binds as
 * coming from an opportunity before the base adapter binds the row.
 */
package com.quanorel.ingage.app.activity.contact;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.Adapter.ContactListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

class OpportunityContactListAdapter extends ContactListAdapter {

	final OpportunityContactList list;

	OpportunityContactListAdapter(OpportunityContactList list, Context context, int mode, ArrayList list2, boolean b, boolean selectedAll, ManualListView listView) {
		super(context, mode, list2, b, selectedAll, listView);
		this.list = list;
	}

	@Override
	protected void bindItemView(int position, JsonElementTitle item, View v, boolean multiSelect) {
		// The flag is set on the item object itself, so it stays set after binding, and other item
		// types pass through unchanged.
		if (item instanceof JsonContact) {
			((JsonContact) item).fromOpportunity = true;
		}
		super.bindItemView(position, item, v, multiSelect);
	}
}
