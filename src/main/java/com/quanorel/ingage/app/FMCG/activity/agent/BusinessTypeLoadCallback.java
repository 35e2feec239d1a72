/*
 * Decides how AgentList starts creating an agent once the business types arrive. A null type list
 * starts creation with no type, and an empty list shows a toast. A single type starts creation at
 * once, while several types fill the overlay menu so that BusinessTypeSelectListener can start
 * creation with the user's pick. A null reply shows a failure toast.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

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

class BusinessTypeLoadCallback extends ResultHandler
{
	final AgentList list;

	BusinessTypeLoadCallback(AgentList agentList, Context context)
	{
		super(context);
		list = agentList;
	}

	@Override
	protected void onSuccess(JsonElement j)
	{
		JsonMulBusinessType b = (JsonMulBusinessType) j;
		if (b != null)
		{
			if (b.itemTypes != null)
			{
				if (b.itemTypes.isEmpty())
				{
					LabelUtils.makeResToast(list, R.string.no_account_type, Toast.LENGTH_SHORT).show();
				} else if (b.itemTypes.size() == 1)
				{
					// With one type there is nothing to choose, so the third argument is false,
					// while the menu path passes true.
					list.startCreateWithType(b.itemTypes.get(0).typeName, b.itemTypes.get(0).id, false);
				} else
				{
					// The overlay reference is stored on AgentList because
					// BusinessTypeSelectListener reads labels back from it.
					list.overlayLayout = (IosUperLayout) list.findViewById(R.id.ios_uper_layout);
					TextView title = (TextView) list.overlayLayout.findViewById(R.id.up_title);
					title.setText(LabelUtils.getTemplateString(list, R.string.please_choose_agent_type));
					list.overlayLayout.clearItems();
					list.overlayLayout.setItemListener(new BusinessTypeSelectListener(this));
					for (int i = 0; i < b.itemTypes.size(); i++)
					{
						list.overlayLayout.addItem(b.itemTypes.get(i).typeName, b.itemTypes.get(i).id);
					}
					list.overlayLayout.setVisibility(View.VISIBLE);
				}
			} else
			{
				list.startCreateWithType(null, 0, false);
			}
		} else
		{
			LabelUtils.makeResToast(list, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled()
	{
	}
}
