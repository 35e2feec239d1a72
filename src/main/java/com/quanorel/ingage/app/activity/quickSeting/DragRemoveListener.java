/*
 * Removes the item at the position reported by the drag list from SelectQuickItems' adapter.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import com.quanorel.ingage.app.JsonElement.JsonSetItem;
import com.quanorel.ingage.app.widget.DragAndDropListView;

class DragRemoveListener implements DragAndDropListView.DragDropListener{
	
	final SelectQuickItems activity;
	
	DragRemoveListener(SelectQuickItems activity){
		this.activity = activity;
	}

	@Override
	public void onRemove(int position) {
		// The position is turned into the item first, because the adapter removes by object.
		JsonSetItem setItem = this.activity.adapter.getItemAt(position);
		this.activity.adapter.remove(setItem);
	}
}
