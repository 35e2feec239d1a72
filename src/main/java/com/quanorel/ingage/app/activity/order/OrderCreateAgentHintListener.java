/*
 * Click handler that shows a short toast asking the user to make a choice first. Which prompt
 * appears depends on the launch count IngageApplication reports for the create screen.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class OrderCreateAgentHintListener implements android.view.View.OnClickListener {
	final OrderCreate orderCreate;

	OrderCreateAgentHintListener(OrderCreate orderCreate) {
		this.orderCreate = orderCreate;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Only a launch count of 1 gives please_choose_agent; every other value, 0 included, falls
		// through to please_choose_account.
		if (IngageApplication.getLaunchCount(orderCreate) == 1)
			LabelUtils.makeLabelToast(orderCreate, LabelUtils.getLabelFromApp(R.string.please_choose_agent), 0).show();
		else
			LabelUtils.makeLabelToast(orderCreate, LabelUtils.getLabelFromApp(R.string.please_choose_account), 0).show();
	}
}
