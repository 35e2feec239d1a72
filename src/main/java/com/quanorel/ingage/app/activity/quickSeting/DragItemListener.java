/*
 * Keeps SelectQuickItems' displayItems and items lists in step when an item is dropped or
 * unchecked in the drag list. displayItems holds one leading entry that items lacks, so a display
 * position is one more than the matching items index.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import com.quanorel.ingage.app.JsonElement.JsonSetItem;
import com.quanorel.ingage.app.widget.DragAndDropListView;
import com.quanorel.ingage.core.util.DebugLog;

class DragItemListener implements  DragAndDropListView.DragMoveListener{
	
	final SelectQuickItems activity;
	
	DragItemListener(SelectQuickItems activity){
		this.activity = activity;
	}

	@Override
	public void onDrop(int from, int to) {
		// The item is looked up before removal, then removed from both lists by object rather than
		// by position.
		JsonSetItem setItem = activity.adapter.getItemAt(from);
		this.activity.displayItems.remove(setItem);
		this.activity.items.remove(setItem);
		// A drop at 0 is moved to display position 1, so the leading entry stays first.
		if (to == 0){
			this.activity.displayItems.add(1, setItem);
		}
		else{
			this.activity.displayItems.add(to, setItem);
		}
		// Maps the display position to the items index: a drop at 3 goes to items index 2, and a
		// drop at 0 goes to index 0.
		if (to == 0){
			this.activity.items.add(0, setItem);
		}
		else{
			this.activity.items.add(to - 1, setItem);
		}
		this.activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemUnchecked(int position, int flag) {
		JsonSetItem setItem = this.activity.adapter.getItemAt(position);
		// Type 89 items cannot be unchecked; they are selected again and the count is left
		// unchanged.
		if (setItem.setType == 89){
			setItem.selected = true;
		} else
		{
			setItem.selected = false;
			// Each uncheck lowers the count by one, then the display list is rebuilt from the new
			// selection.
			this.activity.selectedCount -= 1;
			DebugLog.logError("--数量", this.activity.selectedCount + "");
			this.activity.buildDisplayList();
		}
		this.activity.adapter.notifyDataSetChanged();
	}
}
