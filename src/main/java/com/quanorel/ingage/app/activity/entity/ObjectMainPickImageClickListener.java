/*
 * Click handler on ObjectMain that reports each tap to the NBS tracing agent, then calls
 * ImagesActivity.pickImages with ObjectMain as the first argument, a new PictureContent list, and
 * the Boolean flags false and true.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;

import java.util.ArrayList;

class ObjectMainPickImageClickListener implements View.OnClickListener {
	final ObjectMain main;

	ObjectMainPickImageClickListener(ObjectMain main) {
		this.main = main;
	}

	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// Picking starts with an empty preselection, so earlier picks are not carried over.
		ImagesActivity.pickImages(this.main, new ArrayList<PictureContent>(),
				Boolean.valueOf(false), Boolean.valueOf(true));
	}
}
