/*
 * Click handler that shows a short toast asking the user to choose before going on. It picks the
 * agent prompt or the account prompt from the app's launch count.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class OrderCreateAccountHintListener implements android.view.View.OnClickListener {
	final OrderCreate orderCreate;

	OrderCreateAccountHintListener(OrderCreate orderCreate) {
		this.orderCreate = orderCreate;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// A launch count of exactly 1 selects please_choose_agent; every other count, including 0,
		// selects please_choose_account.
		if (IngageApplication.getLaunchCount(orderCreate) == 1)
			LabelUtils.makeLabelToast(orderCreate, LabelUtils.getLabelFromApp(R.string.please_choose_agent), 0).show();
		else
			LabelUtils.makeLabelToast(orderCreate, LabelUtils.getLabelFromApp(R.string.please_choose_account), 0).show();
	}
}
