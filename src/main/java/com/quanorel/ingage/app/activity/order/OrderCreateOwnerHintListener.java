/*
 * Click handler that asks the user, by a short toast, to choose before going on. The app's launch
 * count for the create screen decides between the agent prompt and the account prompt.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class OrderCreateOwnerHintListener implements android.view.View.OnClickListener {
	final OrderCreate orderCreate;

	OrderCreateOwnerHintListener(OrderCreate orderCreate) {
		this.orderCreate = orderCreate;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// A count equal to 1 shows please_choose_agent; any other count, including 0, shows
		// please_choose_account.
		if (IngageApplication.getLaunchCount(orderCreate) == 1)
			LabelUtils.makeLabelToast(orderCreate, LabelUtils.getLabelFromApp(R.string.please_choose_agent), 0).show();
		else
			LabelUtils.makeLabelToast(orderCreate, LabelUtils.getLabelFromApp(R.string.please_choose_account), 0).show();
	}
}
