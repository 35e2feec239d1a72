/*
 * Mirrors one checkbox into a shared id set. A check adds the item's id to checkedIds and an
 * uncheck takes it out.
 */
package com.quanorel.ingage.app.activity.entity;

import android.widget.CompoundButton;

import com.quanorel.ingage.app.JsonElement.JsonCheckItem;

import java.util.Set;

class CheckItemChangeListenerAlt implements CompoundButton.OnCheckedChangeListener {
	CheckItemChangeListenerAlt(EntityDataHolder owner, Set checkedIds, JsonCheckItem item) {
		this.owner = owner;
		this.checkedIds = checkedIds;
		this.item = item;
	}

	final EntityDataHolder owner;
	final Set checkedIds;
	final JsonCheckItem item;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Since checkedIds is a Set, repeated checks store the id once, and removing an id that is
		// not there leaves the set unchanged.
		if (isChecked) {
			checkedIds.add(item.getCheckItemId());
		} else {
			checkedIds.remove(item.getCheckItemId());
		}
	}

}
