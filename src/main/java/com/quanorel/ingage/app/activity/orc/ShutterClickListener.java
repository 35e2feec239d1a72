/*
 * Handles taps on the shutter view by disabling the shutter, so repeated taps are ignored, and
 * then asking the preview to focus; if that request throws, the shutter is enabled again so the
 * user can retry.
 */
package com.quanorel.ingage.app.activity.orc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class ShutterClickListener implements View.OnClickListener {
	final ACamera camera;

	ShutterClickListener(final ACamera camera) {
		this.camera = camera;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			case R.id.camera_shutter:
				camera.shutterButton.setEnabled(false);
				try {
					camera.previewView.requestFocuse();
				} catch (Exception e) {
					camera.shutterButton.setEnabled(true);
				}
				break;
		}
	}

}
