/*
 * Click handler that opens the picture chooser for the stored list of pictures; the layout
 * reference is kept as a field, but onClick never reads it.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

class AddPictureClickListener implements View.OnClickListener {
	AddPictureClickListener(ImageComLayout imagecomlayout, Context contextNew,
			ArrayList arraylist) {
		layout = imagecomlayout;
		context = contextNew;
		pictures = arraylist;

	}

	@Override
	public void onClick(View v) {
		// Reports the click to the event tracing hook before the chooser starts.
		NBSEventTrace.onClickEvent(v);

		ImagesActivity.start(context, pictures, Boolean.valueOf(true), Boolean.valueOf(false));
	}

	final Context context;

	final ArrayList pictures;
	final ImageComLayout layout;
}
