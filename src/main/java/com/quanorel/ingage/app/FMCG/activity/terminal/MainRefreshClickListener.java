package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 终端详情刷新
 */
class MainRefreshClickListener implements android.view.View.OnClickListener {
	final TerMinalMain outer;

	@Override
	public void onClick(View view) {
		// Reloads the terminal screen, the same action as MainReloadClickListener.
		NBSEventTrace.onClickEvent(view);
		outer.openTeamMembers();
	}

	MainRefreshClickListener(TerMinalMain terminalmain) {
		super();
		outer = terminalmain;
	}
}
