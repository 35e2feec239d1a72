package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HeaderClickListener2 implements View.OnClickListener {
	final FeedAdapter.TaskFeedHolder holder;
	final FeedAdapter outer;

	HeaderClickListener2(FeedAdapter.TaskFeedHolder holder, FeedAdapter outer) {
		this.holder = holder;
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
	    // Only reports the click to the event tracer; the stored holder and adapter are not read.
	    NBSEventTrace.onClickEvent(v); 
	}

}
