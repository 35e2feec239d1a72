/*
 * Makes the same three-way choice for order types. An empty list toasts no_order_type, a single
 * type opens order creation at once, and several fill the shared sheet, capped in height and with
 * its cancel control shown, while OrderTypeSelectListener handles the pick. A null type list opens
 * creation with no type and id -1, and a null result toasts a failure.
 */
package com.quanorel.ingage.app.activity.entity;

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

class OrderTypeCallback extends ResultHandler
{
	final EntityShow entityShow;

	OrderTypeCallback(EntityShow entityShow_, Context context_)
	{
		super(context_);
		entityShow = entityShow_;
	}

	@Override
	protected void onSuccess(JsonElement resultObj)
	{
		JsonMulBusinessType typeList = (JsonMulBusinessType) resultObj;
		if(typeList != null)
		{
			if(typeList.itemTypes != null)
			{
				if(typeList.itemTypes.isEmpty())
				{
					LabelUtils.makeResToast(entityShow, R.string.no_order_type, Toast.LENGTH_SHORT).show();
				}
				else if(typeList.itemTypes.size() == 1)
				{
					entityShow.openOrderCreate(typeList.itemTypes.get(0).typeName, typeList.itemTypes.get(0).id, false);
				}
				else
				{
					entityShow.uperLayout = (IosUperLayout) entityShow.findViewById(R.id.ios_uper_layout);
					// The maximum height comes from the dp_275 dimension, converted to pixels and
					// truncated to a whole number by the int cast.
					entityShow.uperLayout.setMaxHeight((int) (entityShow.getResources().getDimension(R.dimen.dp_275)));
					TextView title = (TextView) entityShow.uperLayout.findViewById(R.id.up_title);
					title.setText(LabelUtils.getTemplateString(entityShow, R.string.place_choose_order_type));
					// Clears items left from an earlier fill of the shared sheet, such as
					// opportunity types, before these are added.
					entityShow.uperLayout.clearItems();
					entityShow.uperLayout.setItemListener(new OrderTypeSelectListener(this));

					for(int ii = 0; ii < typeList.itemTypes.size(); ii++)
					{
						entityShow.uperLayout.addItem(typeList.itemTypes.get(ii).typeName, typeList.itemTypes.get(ii).id);
					}

					// Only the order flow turns the cancel control on; the opportunity flow does
					// not set it.
					entityShow.uperLayout.setOrderCancelVisible(true);
					entityShow.uperLayout.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				entityShow.openOrderCreate(null, -1, false);
			}
		}
		else
		{
			LabelUtils.makeResToast(entityShow, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled()
	{
	}
}
