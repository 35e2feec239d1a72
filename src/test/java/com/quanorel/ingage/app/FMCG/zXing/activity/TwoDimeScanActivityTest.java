/*
 * Drives the QR scanner activity under Robolectric. A code from QrBitmapEncoder is turned into a
 * luminance frame, decoded, and handed back as the activity result. A blank frame decodes to null.
 * After a pause and resume, the camera previews again on the surface that already exists.
 */
package com.quanorel.ingage.app.FMCG.zXing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.zxing.Result;
import com.quanorel.ingage.app.FMCG.zXing.camera.ScanCameraManager;
import com.quanorel.ingage.app.FMCG.zXing.encode.QrBitmapEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TwoDimeScanActivityTest {

	/** The Y plane of a camera frame showing the bitmap: set pixels dark, the rest light. */
	static byte[] frame(Bitmap bitmap) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		byte[] data = new byte[w * h];
		for (int i = 0; i < pixels.length; i++) {
			// Only opaque black becomes 0 and every other colour becomes 255, so the frame is a
			// two-level image of the bitmap's size, one byte per pixel.
			data[i] = (byte) (pixels[i] == 0xFF000000 ? 0 : 255);
		}
		return data;
	}

	@Test
	public void scannedCodeComesBackAsResult() throws Exception {
		TwoDimeScanActivity activity = Robolectric.buildActivity(TwoDimeScanActivity.class).create().get();
		// The text mixes digits with non-ASCII characters, so the assertion also shows that they
		// survive encoding, decoding and the result extra.
		Bitmap code = QrBitmapEncoder.encode("6901234567892 可乐", 240);

		Result result = activity.decode(frame(code), code.getWidth(), code.getHeight());
		// The result code and the "result" extra checked below follow from handleResult; decode
		// only yields the Result.
		activity.handleResult(result.getText());

		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
		assertEquals("6901234567892 可乐", Shadows.shadowOf(activity).getResultIntent().getStringExtra("result"));
	}

	@Test
	public void frameWithoutCodeGivesNothing() {
		TwoDimeScanActivity activity = Robolectric.buildActivity(TwoDimeScanActivity.class).create().get();
		// A 320 by 240 frame filled with 255 is uniformly light, leaving nothing for the decoder
		// to find.
		byte[] blank = new byte[320 * 240];
		java.util.Arrays.fill(blank, (byte) 255);

		assertNull(activity.decode(blank, 320, 240));
	}

	/** Back from a window that briefly covered it, the scanner shows the camera again and keeps scanning. */
	@Test
	public void aPausedScanPreviewsAgainWhenResumed() {
		ActivityController<TwoDimeScanActivity> controller = Robolectric.buildActivity(TwoDimeScanActivity.class).setup();
		TwoDimeScanActivity activity = controller.get();
		// The surface is taken as the first child of the viewfinder's parent, so this depends on
		// the layout placing the SurfaceView first.
		SurfaceView surface = (SurfaceView) ((ViewGroup) activity.viewfinderView.getParent()).getChildAt(0);
		ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf(surface).getFakeSurfaceHolder();
		// Each registered callback is told by hand that the surface exists, so the scanner has a
		// surface before the pause.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}

		// The surface survives the pause, so no new surfaceCreated comes.
		controller.pause().resume();

		// The camera is read from the manager's private field by reflection. A non-null camera
		// that is previewing shows that resume restarted the preview without a new surfaceCreated.
		Camera camera = ReflectionHelpers.getField(ScanCameraManager.getInstance(), "camera");
		assertNotNull(camera);
		assertTrue(Shadows.shadowOf(camera).isPreviewing());
		controller.pause();
	}
}
