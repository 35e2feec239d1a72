/*
 * Click handler that shows the account_no_have_opportunity label as a short toast. Apart from
 * recording the click for tracing, it changes no state.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class OrderCreateNoOpportunityListener implements android.view.View.OnClickListener {
	final OrderCreate orderCreate;

	OrderCreateNoOpportunityListener(OrderCreate orderCreate) {
		this.orderCreate = orderCreate;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		LabelUtils.makeLabelToast(orderCreate, LabelUtils.getLabelFromApp(R.string.account_no_have_opportunity), Toast.LENGTH_SHORT).show();
	}
}
