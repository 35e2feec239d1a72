package com.quanorel.ingage.app.FMCG.zXing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The one camera used by the scan screen: opens it on a surface, shows the preview in portrait and
 * hands single preview frames to the decoder. The frame rect is the square the viewfinder draws.
 */
public final class ScanCameraManager {
	private static ScanCameraManager instance;

	private Camera camera;
	private Point screen;
	private Rect frameRect;
	private boolean previewing;

	public static ScanCameraManager getInstance() {
		if (instance == null) {
			instance = new ScanCameraManager();
		}
		return instance;
	}

	public void init(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screen = new Point(metrics.widthPixels, metrics.heightPixels);
		frameRect = null;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
		}
		camera.setPreviewDisplay(holder);
		// The screen is portrait while the sensor is landscape.
		camera.setDisplayOrientation(90);
	}

	public void closeDriver() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/**
	 * The next preview frame goes to the callback, once.
	 */
	public void requestPreviewFrame(Camera.PreviewCallback callback) {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(callback);
		}
	}

	/**
	 * A centred square five eighths of the screen width, in screen pixels; null before init.
	 */
	public Rect getFrameRect() {
		if (frameRect == null && screen != null) {
			int width = screen.x * 5 / 8;
			int left = (screen.x - width) / 2;
			int top = (screen.y - width) / 2;
			frameRect = new Rect(left, top, left + width, top + width);
		}
		return frameRect;
	}
}
