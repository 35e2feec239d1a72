// Stands in for the card reader's camera helper (com.fenvatia.android.bcr.other), over android.hardware.Camera:
// a preview on the holder, flash modes, and on a shutter request focus then a JPEG shot, sent to the
// handler as message 1 with the picture's bytes.
package com.fenvatia.android.bcr.other;

import java.io.IOException;
import java.util.List;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

public class CameraManager {

	private static final int MSG_PICTURE_TAKEN = 1;

	private final Handler handler;
	private Camera camera;

	public CameraManager(Context context, Handler handler) {
		this.handler = handler;
	}

	public void openCamera(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
		}
		camera.setPreviewDisplay(holder);
	}

	public void closeCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	public boolean isSupportFlash(String flashMode) {
		List<String> modes = camera.getParameters().getSupportedFlashModes();
		return modes != null && modes.contains(flashMode);
	}

	public String getDefaultFlashMode() {
		return camera.getParameters().getFlashMode();
	}

	public void setCameraFlashMode(String flashMode) {
		if (flashMode != null && isSupportFlash(flashMode)) {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setFlashMode(flashMode);
			camera.setParameters(parameters);
		}
	}

	/** Takes the supported preview size closest to width x height (the longer side first). */
	public void setPreviewSize(int width, int height) {
		Camera.Parameters parameters = camera.getParameters();
		Camera.Size best = null;
		for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
			if (best == null || Math.abs(size.width - width) + Math.abs(size.height - height)
					< Math.abs(best.width - width) + Math.abs(best.height - height)) {
				best = size;
			}
		}
		if (best != null) {
			parameters.setPreviewSize(best.width, best.height);
			camera.setParameters(parameters);
		}
	}

	/** Starts (or restarts) the preview. */
	public void initDisplay() {
		if (camera != null) {
			camera.startPreview();
		}
	}

	public void requestFocuse() {
		camera.autoFocus(new Camera.AutoFocusCallback() {
			@Override
			public void onAutoFocus(boolean success, Camera focused) {
				focused.takePicture(null, null, new Camera.PictureCallback() {
					@Override
					public void onPictureTaken(byte[] data, Camera taken) {
						handler.obtainMessage(MSG_PICTURE_TAKEN, data).sendToTarget();
					}
				});
			}
		});
	}
}
