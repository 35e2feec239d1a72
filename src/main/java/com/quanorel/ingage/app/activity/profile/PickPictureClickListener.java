/*
 * Forwards each click to pickPicture on the held ProfileModify, after NBSEventTrace records the
 * click; it keeps no other state.
 */
package com.quanorel.ingage.app.activity.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PickPictureClickListener implements View.OnClickListener {
	
	/**
	 * Set only by the constructor in this code.
	 */
	ProfileModify modify;
	
	PickPictureClickListener(ProfileModify profileModify){
		super();
		this.modify=profileModify;
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		// The "local image" entry of the icon dialog.
		modify.pickPicture();
	}

}
