/*
 * On click, fills AgentMain's overlay menu with the release reasons from detail, hands selection
 * to a BackToSeaChoiceListener, and shows the menu with its cancel option.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class BackToSeaClickListener implements View.OnClickListener
{
	final AgentMain main;

	BackToSeaClickListener(AgentMain main)
	{
		this.main = main;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// Any exception, such as from a null detail or reason list, ends the click without showing
		// the menu.
		try
		{
			AnalyticsEvents.trackEvent(main, "event_account_more_return");
			main.loadingDialog.dismiss();
			TextView title = (TextView) main.upperLayout.findViewById(R.id.up_title);
			title.setText(LabelUtils.getTemplateString(main, R.string.select_back_to_sea));
			main.upperLayout.clearItems();
			// Ends as the releaseId of the last reason with a non-empty dummyType, or 0 if none
			// has one; BackToSeaChoiceListener treats that id as the reason needing an address.
			long id = 0;
			for (int i = 0; i < main.detail.releaseReasonList.size(); i++)
			{
				if (!TextUtils.isEmpty(main.detail.releaseReasonList.get(i).dummyType))
				{
					id = main.detail.releaseReasonList.get(i).releaseId;
					main.upperLayout.addItem(main.detail.releaseReasonList.get(i).parameterName, main.detail.releaseReasonList.get(i).releaseId);
				} else
				{
					main.upperLayout.addItem(main.detail.releaseReasonList.get(i).parameterName, main.detail.releaseReasonList.get(i).releaseId);
				}
			}
			main.upperLayout.setItemListener(new BackToSeaChoiceListener(this, id));
			main.upperLayout.setOrderCancelVisible(true);
			main.upperLayout.setVisibility(View.VISIBLE);
		} catch (Exception e)
		{
		}
	}
}
