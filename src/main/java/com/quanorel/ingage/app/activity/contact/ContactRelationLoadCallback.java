/*
 * Handles the reply to the relation list request. With two or more accounts, it indexes every item
 * by id, swaps in the returned copy of the root item and builds the relation view. The expanded
 * item, if any is set, is then marked shown and added as a row. A handled error closes the screen.
 */
package com.quanorel.ingage.app.activity.contact;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonRelationItem;
import com.quanorel.ingage.app.JsonElement.JsonRelations;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;

class ContactRelationLoadCallback extends ResultHandler {
	final ContactRelationList owner;

	ContactRelationLoadCallback(ContactRelationList owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(JsonElement jsonElement) {
		JsonRelations result = (JsonRelations) jsonElement;
		if (result == null || result.accounts == null || result.accounts.isEmpty())
			;
		else if (result.accounts.size() <= 1) {
			// A reply with exactly one account returns at once, without adding the expanded row,
			// while an empty or null reply still falls through to it.
			return;
		} else {
			owner.noResultView.setVisibility(View.GONE);
			for (int i = 0; i < result.accounts.size(); i++) {
				JsonRelationItem item = result.accounts.get(i);
				DebugLog.logError("parentName", item.name);
				owner.itemsById.put(item.id, item);
				owner.itemList.add(item);
				// The returned item with the root's id replaces rootItem and also becomes
				// currentItem, so later steps use the server's copy.
				if (item.id == owner.rootItem.id) {
					owner.rootItem = item;
					owner.currentItem = owner.rootItem;
					owner.rootItem.isShow = true;
				}
			}
			// Looked up after the loop, so the lookup can find the root among the items just
			// indexed.
			owner.expandedItem = owner.findRelationItemById(owner.rootItem.id);
			DebugLog.logError("RootItem", owner.expandedItem.name);
			owner.buildRelationView(owner.itemsById);
		}

		if (owner.expandedItem != null) {
			owner.expandedItem.isShow = true;
			ContactRelationList.RelationItemHolder holder = owner.new RelationItemHolder(owner.expandedItem, 0);
			owner.relationItemsLayout.addView(holder.itemView);
		}
	}

	@Override
	protected void onErrorHandled() {
		owner.finish();
	}

}
