package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * "Take picture" in the picture sheet: opens the camera; the photo comes back to onPictureSelected.
 */
class ObjectMainTakePictureClickListener implements View.OnClickListener {
	final ObjectMain main;

	ObjectMainTakePictureClickListener(ObjectMain main) {
		this.main = main;
	}

	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		this.main.takePicture();
	}
}
