package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens the colleague picker that hands the shown object to another owner.
 */
class ObjectMainColleagueSelectClickListener implements View.OnClickListener {
	final ObjectMain main;

	ObjectMainColleagueSelectClickListener(ObjectMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		main.openColleagueSelect();
	}
}
