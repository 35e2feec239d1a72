/*
 * Drives the burst-mode card camera. The test opens the camera by calling surfaceCreated, switches
 * to burst mode and feeds three synthetic JPEG shots through the screen's picture callback. It
 * taps next-shot after the first shot and shoot-again after the second, then taps finish and
 * expects the screen to close with RESULT_OK. The shoot helper watches photoCount, which the
 * screen changes once it has handled a shot, so each tap comes only after the previous shot was
 * read.
 */
package com.quanorel.ingage.app.activity.cardCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.SurfaceView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Business cards in a row: a shot taken again no longer counts, so finishing submits the batch. */
@RunWith(RobolectricTestRunner.class)
public class CameraForCardsTest {

	@Test
	public void aShotTakenAgainLetsTheBatchFinish() throws Exception {
		CameraForCards cards = Robolectric.buildActivity(CameraForCards.class).setup().get();
		// surfaceCreated is called by hand with the preview's holder, in place of a surface coming
		// up on a device, so the screen opens its camera before any shot is taken.
		cards.surfaceCreated(((SurfaceView) cards.findViewById(R.id.camera_preview)).getHolder());
		Touch.tap(cards.burstText);

		shoot(cards);
		Touch.tap(cards.nextShootButton);
		shoot(cards);
		Touch.tap(cards.shootAgainButton);
		shoot(cards);
		Touch.tap(cards.finishButton);

		assertTrue(cards.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(cards).getResultCode());
	}

	/** Hands the camera's JPEG to the screen and waits until the card engine has read it. */
	private static void shoot(CameraForCards cards) throws InterruptedException {
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
		// The count before the shot is the baseline; any change from it, not a particular value,
		// marks the shot as handled.
		int read = cards.photoCount;
		cards.pictureCallback.onPictureTaken(jpeg.toByteArray(), cards.camera);
		// The poll stops after 150 rounds of 20 ms, about three seconds; if nothing changed by
		// then, the assertion below fails instead of the test hanging.
		for (int i = 0; i < 150 && cards.photoCount == read; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(cards.photoCount != read);
	}
}
