package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.approval.ApprovalCreate;

/**
 * Applies for a delay on the terminal through an approval, as the account screen does: opens
 * ApprovalCreate for the terminal with the approval flag set.
 */
class ApplyDelayClickListener implements View.OnClickListener {
	final TerMinalMain main;

	ApplyDelayClickListener(TerMinalMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(main, ApprovalCreate.class);
		intent.putExtra("chosen_object", main.objectTitle);
		intent.putExtra("approval", true);
		main.startActivity(intent);
	}
}
