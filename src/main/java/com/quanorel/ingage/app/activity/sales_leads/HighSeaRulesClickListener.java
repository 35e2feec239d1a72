/*
 * Shows the lead pool rules from leadMain.detail as a long toast. Null or empty rule text does
 * nothing, and detail itself must be loaded before the tap.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.util.LabelUtils;

/**
 * 公海规则的点击监听器
 *
 */
class HighSeaRulesClickListener implements View.OnClickListener {
	final LeadMain leadMain;

	HighSeaRulesClickListener(LeadMain leadMain) {
		this.leadMain = leadMain;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (!TextUtils.isEmpty(leadMain.detail.highSeaRules)) {
			LabelUtils.makeLabelToast(leadMain, leadMain.detail.highSeaRules, Toast.LENGTH_LONG).show();
		}
	}
}
