/*
 * Shows a full-screen camera preview under a viewfinder overlay and returns the first code it
 * reads. The shared ScanCameraManager camera is opened when the surface exists and closed on pause
 * or when the surface is lost. Each preview frame is delivered once and decoded on a
 * HandlerThread, and the outcome goes back to the UI thread. A hit finishes the activity; a miss
 * asks for the next single frame, so at most one frame is being decoded at a time.
 */
package com.quanorel.ingage.app.FMCG.zXing.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.quanorel.ingage.app.FMCG.zXing.camera.ScanCameraManager;
import com.quanorel.ingage.app.FMCG.zXing.view.ViewfinderPointListener;
import com.quanorel.ingage.app.FMCG.zXing.view.ViewfinderView;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.util.EnumSet;
import java.util.Hashtable;

/**
 * Scans a QR code or product bar code with the camera. The text found is returned as the "result"
 * extra with RESULT_OK (VisitMain reads it for request code 112). Frames are decoded one at a time
 * on a worker thread until one decodes.
 */
public class TwoDimeScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	ViewfinderView viewfinderView;
	MultiFormatReader reader;
	HandlerThread decodeThread;
	Handler decodeHandler;
	boolean finished;
	SurfaceHolder surfaceHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		SurfaceView surface = new SurfaceView(this);
		viewfinderView = new ViewfinderView(this, null);
		root.addView(surface);
		root.addView(viewfinderView);
		setContentView(root);
		surface.getHolder().addCallback(this);

		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.EAN_13,
				BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39));
		hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
		// While it searches, the reader hands candidate points to the viewfinder so the overlay
		// can draw them.
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderPointListener(viewfinderView));
		reader = new MultiFormatReader();
		reader.setHints(hints);
		ScanCameraManager.getInstance().init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new decode thread is made on each resume because onPause quits the previous one.
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper());
		// A holder that is still set means the surface outlived the pause, since surfaceDestroyed
		// clears it, so no new surfaceCreated will come and the camera closed in onPause must be
		// reopened here.
		if (surfaceHolder != null) {
			surfaceCreated(surfaceHolder);
		}
	}

	@Override
	protected void onPause() {
		// Closing the camera first also clears the one-shot callback, so no new frame is posted to
		// the thread being quit.
		ScanCameraManager.getInstance().closeDriver();
		decodeThread.quit();
		super.onPause();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		try {
			ScanCameraManager.getInstance().openDriver(holder);
			ScanCameraManager.getInstance().startPreview();
			// Only one frame is requested here; further frames are requested one at a time after
			// each failed decode.
			ScanCameraManager.getInstance().requestPreviewFrame(this);
		} catch (Exception e) {
			// Without a camera there is nothing to scan.
			finish();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceHolder = null;
		ScanCameraManager.getInstance().closeDriver();
	}

	@Override
	public void onPreviewFrame(final byte[] data, final Camera camera) {
		final Camera.Size size = camera.getParameters().getPreviewSize();
		decodeHandler.post(new Runnable() {
			@Override
			public void run() {
				final Result result = decode(data, size.width, size.height);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							handleResult(result.getText());
						} else {
							// No code was found in this frame, so exactly one more frame is
							// requested, which keeps the loop going.
							ScanCameraManager.getInstance().requestPreviewFrame(TwoDimeScanActivity.this);
						}
					}
				});
			}
		});
	}

	/**
	 * Decodes a landscape YUV preview frame, turned upright first since the screen is portrait.
	 * Returns null when the frame holds no code.
	 */
	public Result decode(byte[] data, int width, int height) {
		// Only the first width*height bytes are copied, which is the Y (luminance) plane; the
		// colour data is dropped.
		byte[] rotated = new byte[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Rotates the image 90 degrees clockwise, so source pixel (x, y) lands at row x,
				// column height-1-y. With width 4 and height 2, (0,0) goes to index 1 and (3,1)
				// goes to index 6.
				rotated[x * height + height - y - 1] = data[y * width + x];
			}
		}
		// Width and height swap because the rotated image is height wide and width tall.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false);
		try {
			return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			return null;
		} finally {
			// Clears the reader's state after every attempt, hit or miss, so the next frame starts
			// fresh.
			reader.reset();
		}
	}

	public void handleResult(String text) {
		// A second result that arrives before finish takes effect is ignored, so setResult runs
		// only once.
		if (finished) {
			return;
		}
		finished = true;
		Intent intent = new Intent();
		intent.putExtra("result", text);
		setResult(RESULT_OK, intent);
		finish();
	}
}
