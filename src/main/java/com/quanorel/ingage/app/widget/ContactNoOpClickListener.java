/*
 * Click listener that only reports the tap to NBSEventTrace and leaves the BottomChooseContact as
 * it is.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ContactNoOpClickListener implements View.OnClickListener {
	final BottomChooseContact owner;

	ContactNoOpClickListener(BottomChooseContact owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
	}

}
