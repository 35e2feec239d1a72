/*
 * Marks one entry of FastLogin's versions list as selected. A click resets the stored launch count
 * to 0, hides the selected marker of the child at index 1 of versionsLayout, then shows this
 * listener's own marker.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.R;

class FastLoginSelectListener implements OnClickListener {
	final FastLogin fastLogin;
	final ImageView selectedImage;

	FastLoginSelectListener(FastLogin fastLogin, ImageView selectedImage) {
		this.fastLogin = fastLogin;
		this.selectedImage = selectedImage;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		IngageApplication.setLaunchCount(fastLogin, 0);
		// The child at index 1 is cleared whichever entry was tapped. Showing selectedImage
		// afterwards means the marker ends up visible even when both are the same view.
		View oldButton = fastLogin.versionsLayout.getChildAt(1);
		View oldImage = oldButton
				.findViewById(R.id.image_selected);
		oldImage.setVisibility(View.GONE);
		selectedImage.setVisibility(View.VISIBLE);
	}
}
