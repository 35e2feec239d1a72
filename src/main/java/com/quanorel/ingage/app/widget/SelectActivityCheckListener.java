package com.quanorel.ingage.app.widget;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonCheckItem;

/**
 * Multi-select click handler for one row. The check icon's visibility marks whether the item is
 * selected, and each click toggles both the icon and the item's membership in the activity's
 * selected list.
 */
class SelectActivityCheckListener implements View.OnClickListener {

	final SelectActivity activity;
	final ImageView icon;
	final JsonCheckItem item;

	SelectActivityCheckListener(SelectActivity _this, ImageView icon,
			JsonCheckItem item) {
		activity = _this;
		this.icon = icon;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (icon.getVisibility() == View.VISIBLE) {
			// The icon and the list change only together, so if they disagree the click does
			// nothing.
			if (activity.selectedItems.contains(item)) {
				activity.selectedItems.remove(item);
				icon.setVisibility(View.GONE);
			}
		} else {
			if (!activity.selectedItems.contains(item)) {
				activity.selectedItems.add(item);
				icon.setVisibility(View.VISIBLE);
			}
		}
	}
}
