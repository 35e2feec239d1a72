/*
 * Removes a tag view from the layout's selected-items panel and resets the tag's item value to
 * "0". It then asks the layout to refresh that item's selection for the smart view.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;

class ClearTagClickListener implements View.OnClickListener {

	final SiftConditionsLayout layout;

	final JsonItem entryItem;

	final long smartViewId;

	ClearTagClickListener(SiftConditionsLayout layout, JsonItem jsonitem,
			long l) {
		this.layout = layout;
		entryItem = jsonitem;
		smartViewId = l;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view); 
		try {
			// Clicks are ignored unless the layout is showing, and any exception during removal is
			// swallowed.
			if (layout.shown) {
				// The view's tag string is the key removed from selectedViews.
				String s = (String) view.getTag();
				layout.selectedViews.remove(s);
				layout.selectedItemsLayout.removeView(view);
				entryItem.setItemValue("0");
				layout.refreshItemSelection(entryItem, smartViewId);
			}
		} catch (Exception exception) {

		}
	}

}
