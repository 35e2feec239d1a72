/*
 * Decides what follows once the order business types are fetched. No types gives a toast, and a
 * single type opens the create page directly. Several types fill the upper picker layout, whose
 * choice is routed through OrderTypePickListener. A null type list opens the create page with no
 * type, and a null response shows the feedback_failed toast.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 获取业务类型列表
 */
class OrderTypeCallback extends ResultHandler {
	final OrderList orderList;

	OrderTypeCallback(OrderList orderList, Context context) {
		super(context);
		this.orderList = orderList;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonMulBusinessType json = (JsonMulBusinessType) result;
		if (json != null) {
			if (json.itemTypes != null) {
				// Example: with types A and B, the picker lists both with their ids. With only A,
				// the picker is skipped and A's name and id go straight to openCreatePage.
				if (json.itemTypes.isEmpty())
					LabelUtils.makeResToast(orderList, R.string.no_order_type, Toast.LENGTH_SHORT).show();
				else if (json.itemTypes.size() == 1) {
					(orderList).openCreatePage((json.itemTypes.get(0)).typeName, (json.itemTypes.get(0)).id, true);
				} else {
					(orderList).upperLayout = (IosUperLayout) (orderList).findViewById(R.id.ios_uper_layout);
					(orderList).upperLayout.setMaxHeight((int) (orderList).getResources().getDimension(R.dimen.dp_275));
					TextView upTitle = (TextView) (orderList).upperLayout.findViewById(R.id.up_title);
					upTitle.setText(LabelUtils.getTemplateString(orderList, R.string.place_choose_order_type));
					(orderList).upperLayout.clearItems();
					(orderList).upperLayout.setItemListener(new OrderTypePickListener(this));
					// Because clearItems ran above, each response rebuilds the picker from scratch
					// instead of appending to an earlier list.
					for (int i = 0; i < json.itemTypes.size(); i++)
						(orderList).upperLayout.addItem(json.itemTypes.get(i).typeName, json.itemTypes.get(i).id);

					(orderList).upperLayout.setOrderCancelVisible(true);
					(orderList).upperLayout.setVisibility(View.VISIBLE);
				}
			} else
				(orderList).openCreatePage(null, 0L, false);
		} else {
			LabelUtils.makeResToast(orderList, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {
	}
}
