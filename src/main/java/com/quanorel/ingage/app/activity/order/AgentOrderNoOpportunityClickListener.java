/*
 * Shows a short toast saying the account has no opportunity when the user taps this control. The
 * AgentOrderCreate screen is held only as the toast's context.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;
import com.quanorel.ingage.app.util.LabelUtils;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.UiHelper;

class AgentOrderNoOpportunityClickListener implements View.OnClickListener {
	final AgentOrderCreate activity;

	AgentOrderNoOpportunityClickListener(AgentOrderCreate agentOrderCreate) {
		activity = agentOrderCreate;
	}

	@Override
	public void onClick(View v) {
		// Reports the click to the event-trace instrumentation before any work is done.
		NBSEventTrace.onClickEvent(v);
		LabelUtils.makeLabelToast(activity, LabelUtils.getLabelFromApp(R.string.account_no_have_opportunity),
				Toast.LENGTH_SHORT).show();
	}
}
