/*
 * Records the status row the user taps in OrderChangeStatus without sending anything;
 * OrderStatusSaveClickListener submits selectedItem later.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.R;

class OrderStatusItemClickListener implements View.OnClickListener {
	final OrderChangeStatus activity;
	final ImageView icon;
	final JsonSelectItem item;

	OrderStatusItemClickListener(OrderChangeStatus orderChangeStatus, ImageView imageView, JsonSelectItem jsonSelectItem) {
		activity = orderChangeStatus;
		icon = imageView;
		item = jsonSelectItem;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Hides every row's check mark before showing this row's icon, so only one status appears
		// chosen.
		for (int i = 0; i < activity.stepContainer.getChildCount(); i++) {
			activity.stepContainer.getChildAt(i).findViewById(R.id.selected).setVisibility(View.GONE);
		}

		icon.setVisibility(View.VISIBLE);
		// The pick is not saved yet. If saving fails, OrderChangeStatusCallback restores the check
		// to selectedIndex.
		activity.selectedItem = item;
	}
}
