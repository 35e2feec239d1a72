/*
 * Marks one cancel reason as chosen in ChooseCancelReason and submits it at once as the order's
 * new status. Each row gets its own listener, bound to that row's check icon and item.
 */
package com.quanorel.ingage.app.activity.order;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.R;

class CancelReasonItemClickListener implements View.OnClickListener {
	final ChooseCancelReason activity;
	final LinearLayout layout;
	final ImageView icon;
	final JsonSelectItem item;

	CancelReasonItemClickListener(ChooseCancelReason chooseCancelReason, LinearLayout linearLayout, ImageView imageView,
			JsonSelectItem jsonSelectItem) {
		activity = chooseCancelReason;
		layout = linearLayout;
		icon = imageView;
		item = jsonSelectItem;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Hides the R.id.selected check mark in every row first, so exactly one check shows once
		// icon is made visible. Every child must contain that view, or findViewById returns null.
		for (int i = 0; i < layout.getChildCount(); i++) {
			layout.getChildAt(i).findViewById(R.id.selected).setVisibility(View.GONE);
		}
		icon.setVisibility(View.VISIBLE);
		// The item id is turned into a string for the request; for example, id 7 becomes "7".
		activity.setOrderStatus(activity.order, OrderList.specialFlagThree, item.getSelectItemId() + "");
		Log.e("000", item.getSelectItemId() + "");
	}
}
