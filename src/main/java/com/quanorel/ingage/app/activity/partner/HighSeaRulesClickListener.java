/*
 * Records an analytics event, then shows the loaded partner's high-sea rules as a long toast.
 */
package com.quanorel.ingage.app.activity.partner;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.util.LabelUtils;

class HighSeaRulesClickListener implements View.OnClickListener {

	final PartnerMain partnerMain;

	HighSeaRulesClickListener(PartnerMain main) {
		partnerMain = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(partnerMain,
				"event_account_main_highsea");
		// When the rules are null or empty, nothing is shown. partnerMain.detail itself must
		// already be set, or this read throws a NullPointerException.
		if (!TextUtils.isEmpty(partnerMain.detail.highSeaRules)) {
			LabelUtils.makeLabelToast(partnerMain,partnerMain.detail.highSeaRules,Toast.LENGTH_LONG).show();
		}
	}
}
