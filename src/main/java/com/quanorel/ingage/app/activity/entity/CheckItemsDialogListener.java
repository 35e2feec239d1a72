/*
 * Turns the ticks in a boolean array into a comma-separated list of names shown in a TextView and
 * a set of item ids. That set is stored in the owner's fieldValues map and in its dataCollector.
 * The array must line up, index for index, with the list of JsonCheckItem entries.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.DialogInterface;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonCheckItem;
import com.quanorel.ingage.app.JsonElement.JsonItem;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

class CheckItemsDialogListener implements DialogInterface.OnClickListener {
	final EntityDataHolder owner;
	final boolean[] checked;
	final List list;
	final TextView view;
	final JsonItem item;
	
	CheckItemsDialogListener(EntityDataHolder edh, boolean[] checked2, List list2, TextView view2, JsonItem item2) {
		this.owner=edh;
		this.checked=checked2;
		this.list=list2;
		this.view=view2;
		this.item=item2;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		StringBuilder sb = new StringBuilder();
		Set s = new HashSet<>();
		for (int i = 0; i < checked.length; i++) {
			if (checked[i]) {
				sb.append(((JsonCheckItem) list.get(i)).getCheckItemName()).append(",");
				s.add(((JsonCheckItem) list.get(i)).getCheckItemId());
			}

		}
		// Drops the trailing comma, so names A and B build "A,B," and show as "A,B"; with nothing
		// ticked the view is cleared.
		if (sb.length() > 0) {
			view.setText(sb.substring(0, sb.length() - 1));
		} else {
			view.setText("");
		}
		owner.fieldValues.put(owner.buildParamKey(item.getEntryPropertyName()),
				owner.new ItemValue(2, s));
		owner.dataCollector.putEntry(item.getEntryPropertyNameOnly(),owner.new ItemValue(2, s) );
		dialog.dismiss();

	}
}
