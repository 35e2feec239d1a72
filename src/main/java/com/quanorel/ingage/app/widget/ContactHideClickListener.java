/*
 * Click listener that records the tap and hides its BottomChooseContact, but only while the
 * owner's visible flag is true.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ContactHideClickListener implements View.OnClickListener {
	final BottomChooseContact owner;

	ContactHideClickListener(BottomChooseContact owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
		// The check uses the owner's visible field rather than getVisibility(), so while that flag
		// is false the tap changes nothing.
		if (owner.visible) {
			owner.setVisibility(View.INVISIBLE);
		}
	}

}
