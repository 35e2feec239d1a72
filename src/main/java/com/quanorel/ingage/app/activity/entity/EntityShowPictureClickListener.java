/*
 * Traces each tap, then asks the held EntityShow to show its picture dialog.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EntityShowPictureClickListener implements View.OnClickListener {
	/**
	 * Set once in the constructor.
	 */
	final EntityShow entityShow;

	EntityShowPictureClickListener(EntityShow entityShow) {
		this.entityShow=entityShow;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Opens the picture dialog; nothing is refreshed.
		entityShow.showPictureDialog();
	}
}
