/*
 * Opens the back-to-sea reason picker for the owning LeadMain. It logs an analytics event and
 * hides the bottom dialog, then refills the shared upper layout with the lead's release reasons
 * and shows it. A LeadBackToSeaListener receives the chosen default.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

/**
 * 转入公海的按钮监听
 * 
 */
class BackToSeaClickListener implements View.OnClickListener {

	final LeadMain leadMain;

	BackToSeaClickListener(LeadMain leadMain) {
		this.leadMain = leadMain;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(leadMain, "event_lead_more_return");
		leadMain.bottomDialog.hide();

		((TextView) leadMain.upperLayout.findViewById(R.id.up_title)).setText(LabelUtils.getTemplateString(leadMain,
				R.string.select_back_to_sea));
		// Clearing first keeps items left over from an earlier use of the shared layout out of
		// this list.
		leadMain.upperLayout.clearItems();

		// Stays 0 when no reason has a non-empty dummyType; when several do, the last one's
		// releaseId wins because the loop overwrites it.
		long defaultSelect = 0;
		// Every reason is added in list order. dummyType only decides the default.
		for (int i = 0; i < leadMain.detail.releaseReasonList.size(); i++) {
			if (!TextUtils.isEmpty(leadMain.detail.releaseReasonList.get(i).dummyType)) {
				defaultSelect = leadMain.detail.releaseReasonList.get(i).releaseId;
				leadMain.upperLayout.addItem(leadMain.detail.releaseReasonList.get(i).parameterName,
						leadMain.detail.releaseReasonList.get(i).releaseId);
			} else {
				leadMain.upperLayout.addItem(leadMain.detail.releaseReasonList.get(i).parameterName,
						leadMain.detail.releaseReasonList.get(i).releaseId);
			}
		}
		leadMain.upperLayout.setItemListener(new LeadBackToSeaListener(this, defaultSelect));
		leadMain.upperLayout.setOrderCancelVisible(true);
		leadMain.upperLayout.setVisibility(View.VISIBLE);

	}

}
