package com.quanorel.ingage.app.activity.cardCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.util.LabelUtils;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Business cards: a single shot goes to the card engine; when it reads nothing the screen tells
 * the user, hides the progress and lets them shoot again instead of opening the card editor.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraForBizReaderTest {

	@Test
	public void aCardTheEngineCannotReadLetsTheUserShootAgain() throws Exception {
		CameraForBizReader reader = Robolectric.buildActivity(CameraForBizReader.class).setup().get();
		// The preview surface is up, so the camera is open.
		reader.surfaceCreated(((SurfaceView) reader.findViewById(R.id.camera_preview)).getHolder());
		Touch.tap(reader.shutterButton);
		assertFalse(reader.shutterButton.isEnabled());
		assertEquals(View.VISIBLE, reader.progressLayout.getVisibility());

		// The camera helper hands the shot over as message 1 with the JPEG bytes.
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
		reader.cameraHandler.obtainMessage(1, jpeg.toByteArray()).sendToTarget();
		for (int i = 0; i < 150 && reader.progressLayout.getVisibility() == View.VISIBLE; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}

		assertEquals(View.GONE, reader.progressLayout.getVisibility());
		assertTrue(reader.shutterButton.isEnabled());
		assertEquals(LabelUtils.getLabelFromApp(R.string.camera_fail_03), ShadowToast.getTextOfLatestToast());
		assertTrue(reader.bizCards.isEmpty());
		assertFalse(reader.isFinishing());
		assertEquals(1, reader.shotCount);
	}

	/** With no camera open, the shutter tells the user and stays usable instead of waiting forever. */
	@Test
	public void theShutterWithoutACameraStaysUsable() {
		CameraForBizReader reader = Robolectric.buildActivity(CameraForBizReader.class).setup().get();
		Touch.tap(reader.shutterButton);

		assertTrue(reader.shutterButton.isEnabled());
		assertEquals(View.GONE, reader.progressLayout.getVisibility());
		assertEquals(LabelUtils.getLabelFromApp(R.string.camera_open_error), ShadowToast.getTextOfLatestToast());
	}

	/** A shot the engine gives no result for shows no toast with the word "null". */
	@Test
	public void noResultShowsNoNullToast() {
		CameraForBizReader reader = Robolectric.buildActivity(CameraForBizReader.class).setup().get();
		reader.cameraHandler.obtainMessage(2, null).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();

		assertNull(ShadowToast.getLatestToast());
	}
}
