/*
 * Reports each tap to the tracing agent, then hands control to the held ChooseTheCondition screen
 * to start colleague selection.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Tapping a person condition row reopens the colleague picker.
 */
class ConditionClickListener implements View.OnClickListener {
	final ChooseTheCondition condition;

	ConditionClickListener(ChooseTheCondition condition) {
		this.condition = condition;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The tap is traced before selection starts.
		condition.startColleagueSelect();
	}
}
