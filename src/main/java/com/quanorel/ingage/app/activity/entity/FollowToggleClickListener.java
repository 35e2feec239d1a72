package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FollowToggleClickListener implements View.OnClickListener {
	final EntityShow entityShow;

	FollowToggleClickListener(EntityShow entityShow) {
		this.entityShow=entityShow;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Toggles follow on whatever detail the activity holds at click time.
		entityShow.toggleFollow(entityShow.detail);
	}
}
