package com.quanorel.ingage.app.activity.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ModifySaveListener implements View.OnClickListener {
	
	ProfileModify modify;
	
	ModifySaveListener(ProfileModify profileModify){
		super();
		modify=profileModify;
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		// Saving and its result handling happen in ProfileModify.saveProfile.
		modify.saveProfile();
	}

}
