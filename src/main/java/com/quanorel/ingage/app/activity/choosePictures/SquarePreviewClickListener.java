/*
 * Click handler for an ImageLayout picture that opens the preview in deletable mode at its stored
 * position, passing the same list both as the pictures shown and as the later list argument.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

class SquarePreviewClickListener implements View.OnClickListener {
	SquarePreviewClickListener(ImageLayout imagecomlayout,
			Context contextNew, ArrayList arraylist, int i1) {
		layout = imagecomlayout;
		context = contextNew;
		pictures = arraylist;
		position = i1;

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		PreviewPictures.start(context, pictures, position,
				ImagesPreview.MODE_DELETABLE, pictures, true, null, null);
	}

	final Context context;

	final ArrayList pictures;
	final int position;
	final ImageLayout layout;
}
