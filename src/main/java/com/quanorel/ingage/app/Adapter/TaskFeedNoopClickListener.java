/*
 * Click listener for task feed rows that only passes the click to the event-trace hook; it keeps
 * the holder and adapter but does nothing else with them.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TaskFeedNoopClickListener implements View.OnClickListener {
	final FeedAdapter.TaskFeedHolder holder;
	final FeedAdapter outer;

	TaskFeedNoopClickListener(FeedAdapter.TaskFeedHolder holder, FeedAdapter outer) {
		this.holder = holder;
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
	    NBSEventTrace.onClickEvent(v); 
	}

}
