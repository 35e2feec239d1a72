package com.quanorel.ingage.app.activity.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TakePhotoClickListener implements View.OnClickListener {
	
	ProfileModify modify;
	
	TakePhotoClickListener(ProfileModify profileModify){
		super();
		modify=profileModify;
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		// The "take a photo" entry of the icon dialog.
		modify.takePicture();
	}

}
