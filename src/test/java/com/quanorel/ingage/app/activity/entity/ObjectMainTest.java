/*
 * Tests open a lead through ObjectMain.startObjectForResult, build LeadMain from the intent it
 * starts, and wait until detail and activity types are loaded (openLead). A held hold-to-talk
 * press is sent as an add request with an .amr file and its duration. A camera result after a
 * photo file is written is sent with a .jpg file, and a cancelled camera sends nothing. openCamera
 * registers PictureStore as the MediaStore provider, taps the attach clip and the sheet's first
 * button, and returns the capture intent so its result can be fed back.
 */
package com.quanorel.ingage.app.activity.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.privateMessage.PMDetailTest;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.sales_leads.LeadMain;
import com.quanorel.ingage.core.util.FileStorage;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An object's detail screen (here a lead's): a voice note held on the record area, or a photo taken from the
 * clip's picture sheet, is sent as a quick feed.
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectMainTest {

	static final String DETAIL = "/mobile/lead/detail.action";
	static final String ADD = "/mobile/activity-record-new/add.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void aHeldVoiceNoteIsSentWithItsDuration() throws Exception {
		LeadMain main = openLead();
		// The cache directory is created first so the voice file has a place to be written.
		FileStorage.getCacheDir("com.quanorel.ingage.app").mkdirs();

		// the mike switches to the hold-to-talk button; it is pressed, held a second and released on it
		main.findViewById(R.id.voice_record).performClick();
		View button = main.findViewById(R.id.touch_voice);
		// The looper is idled for 100 ms so the newly shown button is laid out before its position
		// is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		int[] at = new int[2];
		button.getLocationInWindow(at);
		// The DOWN event goes through the decor view at a point one pixel inside the button's
		// top-left corner, so it reaches the button the way a real touch would.
		main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
		// The test waits until the feed input counts at least one second, which is why the
		// duration sent is "1".
		server.await(() -> main.feedInput.getSeconds() >= 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		button.getLocationInWindow(at);
		// The UP point is one pixel above the button's bottom edge, still inside it, so the
		// release lands on the button.
		main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + 1, at[1] + button.getHeight() - 1, 0));
		server.await(ADD);

		assertEquals("1", server.request(ADD).param("duration"));
		assertTrue(server.request(ADD).param("mvoice").endsWith(".amr"));
		assertEquals("522", server.request(ADD).param("arSystemId"));
		assertEquals("31", server.request(ADD).param("arItemId"));
		// arItemId is the lead's id 31, and activityTypeId is the single stubbed type, id 4.
		assertEquals("4", server.request(ADD).param("activityTypeId"));
	}

	@Test
	public void takePictureSendsThePhotoAsAQuickRecord() throws Exception {
		LeadMain main = openLead();
		// the camera saves a photo
		Intent camera = openCamera(main);
		// Three bytes are written to the path of the screen's picture uri, so a file exists where
		// the screen looks for the photo.
		try (FileOutputStream out = new FileOutputStream(main.getPictureUri().getPath())) {
			out.write(new byte[] { 1, 2, 3 });
		}
		// The result data is null, so the screen has to send the file at its own picture uri
		// rather than anything from the result.
		shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
		server.await(ADD);

		assertTrue(server.request(ADD).param("mfile").endsWith(".jpg"));
		assertEquals("31", server.request(ADD).param("arItemId"));
	}

	@Test
	public void aCancelledPhotoSendsNoRecord() throws Exception {
		LeadMain main = openLead();
		// the user backs out of the camera without a photo
		shadowOf(main).receiveResult(openCamera(main), Activity.RESULT_CANCELED, null);
		// Sleeping and then idling gives any background work time to run and post back, so a zero
		// count means no add request was made, not a slow one.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(0, server.count(ADD));
	}

	LeadMain openLead() throws Exception {
		// Only one activity type, id 4, is stubbed, and it is the id the add request must carry.
		server.reply("/mobile/activity-record-new/types.action", "{\"scode\":\"0\",\"body\":{\"types\":[{\"id\":\"4\",\"name\":\"Quick\",\"category\":\"-11\"}]}}");
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"itemList\":[{\"id\":1,\"itemName\":\"Name\",\"entryPropertyName\":\"lead.name\",\"itemValue\":\"Ann Lee\"}]}}");
		server.reply(ADD, "{\"scode\":\"0\",\"body\":{}}");
		JsonLead lead = new JsonLead();
		lead.id = 31;
		lead.name = "Ann";
		// A plain Activity serves as the caller so startObjectForResult has something to start
		// from; the started intent is then read from its shadow.
		Activity list = Robolectric.buildActivity(Activity.class).setup().get();
		ObjectMain.startObjectForResult(list, lead, LeadMain.class);
		final LeadMain main = Robolectric.buildActivity(LeadMain.class, shadowOf(list).getNextStartedActivity()).setup().get();
		// Both loads are awaited here so every test acts on a fully loaded screen.
		server.await(() -> main.detail != null && main.activityTypes != null);
		return main;
	}

	/** The clip opens the picture sheet, and its "Take picture" opens the camera. */
	Intent openCamera(LeadMain main) {
		// Registered under MediaStore.AUTHORITY so the screen's calls to the media store reach
		// PictureStore.
		Robolectric.setupContentProvider(PictureStore.class, MediaStore.AUTHORITY);
		main.findViewById(R.id.add_attach).performClick();
		main.findViewById(R.id.ios_bottom_dialog).findViewById(R.id.button_1).performClick();
		Intent camera = shadowOf(main).getNextStartedActivity();
		// The started intent must be an image capture, confirming button_1 was the take-picture
		// choice.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		return camera;
	}

	/** The device's picture store: it takes in the file the camera is to write (arg) and names it back. */
	public static class PictureStore extends PMDetailTest.MediaStoreStandIn {
		/**
		 * Whatever method or extras are passed, the result holds a file uri for the path in arg
		 * under EXTRA_STREAM.
		 */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}
	}
}
