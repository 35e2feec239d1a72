/*
 * On click, shows a short toast with the account_no_have_opportunity label, built through
 * LabelUtils from the holder's context.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class ShowNoOpportunityClickListener implements View.OnClickListener {
	ShowNoOpportunityClickListener(EntityDataHolder owner) {
		this.owner = owner;
	}

	final EntityDataHolder owner;

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The toast returned by makeLabelToast appears only once show is called on it.
		LabelUtils.makeLabelToast(owner.context, LabelUtils.getLabelFromApp(R.string.account_no_have_opportunity), Toast.LENGTH_SHORT)
				.show();
	}

}
