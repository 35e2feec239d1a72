package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoOpClickListener3 implements View.OnClickListener {
	final ObjectList list;

	NoOpClickListener3(ObjectList list) {
		this.list = list;
	}

	/**
	 * Has no effect beyond recording the click for tracing.
	 */
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
	}
}
