/*
 * Click handler whose only action is reporting the click to NBSEventTrace; the held ObjectList is
 * not used.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ListNoOpClickListener implements View.OnClickListener {
	final ObjectList list;

	ListNoOpClickListener(ObjectList list) {
		this.list = list;
	}

	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
	}
}
