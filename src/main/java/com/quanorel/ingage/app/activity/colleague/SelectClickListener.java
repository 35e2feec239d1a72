/*
 * Click listener bound to a ColleagueForSelect screen; its click handler only passes the view to
 * event tracing and takes no other action.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectClickListener implements View.OnClickListener {

	final ColleagueForSelect select;

	SelectClickListener(ColleagueForSelect select) {
		this.select = select;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
	}

}
