package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;

import java.util.ArrayList;

/**
 * Gallery entry of the entity screen's picture sheet: opens the picture chooser with nothing
 * preselected.
 */
class EntityShowGalleryClickListener implements View.OnClickListener {
	final EntityShow show;

	EntityShowGalleryClickListener(EntityShow show) {
		this.show = show;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		ImagesActivity.start(show, new ArrayList<PictureContent>(), Boolean.valueOf(false), Boolean.valueOf(true));
	}
}
