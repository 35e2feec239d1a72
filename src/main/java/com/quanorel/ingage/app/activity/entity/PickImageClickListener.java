/*
 * Launches ImagesActivity from EntityShow with a fresh empty picture list and the flags false and
 * true, so no picture is passed in as already chosen.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;

import java.util.ArrayList;

class PickImageClickListener implements View.OnClickListener
{
	final EntityShow entityShow;

	PickImageClickListener(EntityShow entityShow_)
	{
		entityShow = entityShow_;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		ArrayList<PictureContent> imgList = new ArrayList<PictureContent>();
		ImagesActivity.launch(entityShow,imgList,false,true);
	}
}
