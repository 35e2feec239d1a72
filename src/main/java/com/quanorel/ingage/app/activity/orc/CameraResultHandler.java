/*
 * Routes messages from the camera activity's capture and recognition steps. A what of 1 carries
 * the picture bytes and starts a RecognizeThread. A what of 2 carries the recognized BizcardInfo
 * and closes the activity with it. Any other code undoes the busy state after a failure.
 * RecognizeThread reports back through camera.handler, with what 2 on success and what 3 plus a
 * label text on failure.
 */
package com.quanorel.ingage.app.activity.orc;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.fenvatia.android.bcr.vo.BizcardInfo;

class CameraResultHandler extends Handler {

	final ACamera camera;

	CameraResultHandler(final ACamera camera) {
		this.camera = camera;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// picture data taken
			case 1:
				camera.imageData = (byte[]) msg.obj;
				if (camera.imageData != null && camera.imageData.length > 0) {
					camera.progressView.setVisibility(View.VISIBLE);
					new RecognizeThread(camera.getBaseContext(), camera.handler, camera.imageData).start();
				} else {
					// With no picture bytes the default branch runs, which shows the generic
					// camera_fail toast instead of starting recognition.
					camera.handler.sendEmptyMessage(0);
				}
				break;
			// recognition finished
			case 2:
				BizcardInfo bizcardInfo = (BizcardInfo) msg.obj;
				if (bizcardInfo != null) {

					Intent intent = new Intent();

					intent.putExtra("BIZCARDINFO", bizcardInfo);

					camera.setResult(Activity.RESULT_OK, intent);

					camera.finish();

				} else {
					// This is sent without obj, so case 3 only hides the progress view and resets
					// the preview, and no toast appears.
					camera.handler.sendEmptyMessage(3);
				}

				break;
			// recognition failed, message text in obj
			case 3:
				camera.progressView.setVisibility(View.GONE);

				if (msg.obj != null) {
					String msgStr = String.valueOf(msg.obj);

					Toast.makeText(camera.getBaseContext(), msgStr, Toast.LENGTH_SHORT).show();
				}

				// Restarting the preview and enabling the shutter again lets the user retake,
				// since ShutterClickListener disabled the shutter on tap.
				camera.previewView.initDisplay();
				camera.shutterButton.setEnabled(true);
				break;
			default:
				camera.progressView.setVisibility(View.GONE);
				Toast.makeText(camera.getBaseContext(), LabelUtils.getLabelFromApp(R.string.camera_fail), Toast.LENGTH_SHORT)
						.show();
				camera.previewView.initDisplay();
				camera.shutterButton.setEnabled(true);
				break;
		}
	}
}
