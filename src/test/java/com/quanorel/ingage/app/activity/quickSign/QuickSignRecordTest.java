/*
 * Covers the quick sign-in screen, with location granted and stubbed replies for nearby accounts
 * and batch sign-in set before each test. Most tests build the screen, simulate a fix through
 * MapSwitchTest, wait for the nearby request, and then check what the sign-in request carries.
 * Others check clean-up across the lifecycle: the count of time-tick receivers, location requests
 * after a retry, and release of a recorder whose stop throws under ShadowEmptyRecorder. The
 * helpers minuteTicks and centre count registered TimeTickReceiver instances and sample a view's
 * centre pixel.
 */
package com.quanorel.ingage.app.activity.quickSign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;
import com.quanorel.ingage.app.activity.choosePictures.PreviewPictures;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.map.MapSwitchTest;
import com.quanorel.ingage.app.activity.quickSeting.QuickSetShow;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** Quick sign-in: the fix finds the nearest account, and signing sends the place for that account. */
@RunWith(RobolectricTestRunner.class)
public class QuickSignRecordTest {

	static final String NEARBY = "/mobile/account/my-accounts.action";
	static final String SIGN = "/mobile/activity-record-new/multiAdd-batch.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Before
	public void grantedLocation() throws Exception {
		// Runs before each test, so the nearby list holds Acme (id 42) and every sign-in succeeds,
		// unless a test replies again.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		server.reply(NEARBY, "{\"scode\":\"0\",\"body\":{\"accounts\":[{\"id\":42,\"accountName\":\"Acme\"}]}}");
		server.reply(SIGN, "{\"scode\":\"0\",\"body\":{}}");
	}

	@Test
	public void signingSendsThePlaceForTheNearestAccount() throws Exception {
		QuickSignRecord record = Robolectric.buildActivity(QuickSignRecord.class).setup().get();
		MapSwitchTest.simulateFix(31.2304, 121.4737);
		server.await(NEARBY);

		assertEquals("31.2304", server.request(NEARBY).param("latitude"));
		assertEquals("Acme", record.visitAccountView.getText().toString());
		// The note text is built from the nearest account's name.
		assertEquals("Quick sign-in at Acme", record.editText.getText().toString());
		// the place row names itself and opens the places around the fix
		Touch.tap(record, "Location");
		assertEquals(QuickSignMapSwicth.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());

		Touch.tap(record, "Sign in");
		server.await(SIGN);

		// The nearest account's id 42 is sent as arItemIds and 510 as arSystemId. The latitude is
		// checked by prefix only, so extra digits still pass.
		assertEquals("42", server.request(SIGN).param("arItemIds"));
		assertEquals("510", server.request(SIGN).param("arSystemId"));
		assertTrue(server.request(SIGN).param("latitude").startsWith("31.230"));
		assertTrue(record.isFinishing());
	}

	/** The home's quick sign-in tile opens sign-in for the sign-in type (category 11): it signs in at the account the user picks. */
	@Test
	public void theHomeTileSignsInAtThePickedAccount() throws Exception {
		// Enables account creation for the home panel and stubs one activity type: id 4, category
		// 11. The sign-in must later send that id as activityTypeId.
		AppContext.getInstance().getPreferences().edit().putBoolean("1001accountcreateable", true).commit();
		server.reply("/mobile/activity-record-new/types.action", "{\"scode\":\"0\",\"body\":{\"types\":[{\"id\":\"4\",\"name\":\"Visit\",\"category\":\"11\"}]}}");
		// Replaces the before-each nearby reply with two accounts: Acme (42), which the screen
		// shows, and Beta (43), which is picked later.
		server.reply(NEARBY, "{\"scode\":\"0\",\"body\":{\"accounts\":[{\"id\":42,\"accountName\":\"Acme\"},{\"id\":43,\"accountName\":\"Beta\"}]}}");
		QuickSetShow home = Robolectric.buildActivity(QuickSetShow.class, new Intent()).setup().get();
		Touch.tap(home, "Quick sign in");
		// the grid runs the tile's click when its pressed look ends
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		server.await(() -> shadowOf(home).peekNextStartedActivity() != null);
		// Builds the sign-in screen from the intent the home panel started, so it carries the
		// extras the tile set.
		QuickSignRecord record = Robolectric.buildActivity(QuickSignRecord.class, shadowOf(home).getNextStartedActivity()).setup().get();
		MapSwitchTest.simulateFix(31.2304, 121.4737);
		server.await(NEARBY);

		Touch.tap(record, "Acme");
		Intent picker = shadowOf(record).getNextStartedActivity();
		assertEquals(QuickSignSelected.class.getName(), picker.getComponent().getClassName());
		JsonAccount beta = new JsonAccount();
		beta.id = 43;
		beta.name = "Beta";
		// Delivers the picker's result directly, with Beta (id 43) under chosen_object, as the
		// picker would return it.
		shadowOf(record).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("chosen_object", beta));
		Touch.tap(record, "Sign in");
		server.await(SIGN);

		assertEquals("43", server.request(SIGN).param("arItemIds"));
		assertEquals("4", server.request(SIGN).param("activityTypeId"));
		assertTrue(record.isFinishing());
	}

	/** The minute tick that keeps the shown time is taken once while the screen shows and let go when it closes. */
	@Test
	public void theMinuteTickIsHeldOnceAndLetGoOnClose() {
		ActivityController<QuickSignRecord> screen = Robolectric.buildActivity(QuickSignRecord.class).setup();
		// A pause and resume cycle must not register a second receiver, so the count stays 1
		// rather than 2.
		screen.pause().resume();
		assertEquals(1, minuteTicks());
		screen.pause().stop().destroy();
		assertEquals(0, minuteTicks());
	}

	static long minuteTicks() {
		// Counts only registered receivers that are TimeTickReceiver instances; all other
		// receivers are ignored.
		return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.filter(w -> w.broadcastReceiver instanceof TimeTickReceiver).count();
	}

	/** Leaving before a usable fix, also after a retry, lets every location update go. */
	@Test
	public void leavingBeforeAFixLetsTheLocationUpdatesGo() {
		ActivityController<QuickSignRecord> screen = Robolectric.buildActivity(QuickSignRecord.class).setup();
		// A fix at 0,0 is expected to raise a dialog with Retry. Tapping it requests location
		// again before the screen is destroyed.
		MapSwitchTest.simulateFix(0, 0);
		ShadowLooper.idleMainLooper();
		Touch.tap(Touch.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Retry"));
		screen.pause().stop().destroy();
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// Only NETWORK_PROVIDER requests are counted. Zero means the requests made before and
		// after the retry were all removed.
		assertEquals(0, shadowOf(manager).getLocationRequests(LocationManager.NETWORK_PROVIDER).size());
	}

	/** A device's recorder that refuses to stop, as one does when it has recorded nothing. */
	@Implements(MediaRecorder.class)
	public static class ShadowEmptyRecorder extends ShadowMediaRecorder {
		@Implementation
		@Override
		protected void stop() {
			// Thrown on every call, so any stop in a test using this shadow fails.
			throw new RuntimeException("stop failed.");
		}
	}

	/** A press too short to record anything still lets the recorder go, though the device refuses to stop it. */
	@Test
	@Config(shadows = ShadowEmptyRecorder.class)
	public void aTooShortRecordingLetsTheRecorderGo() throws Exception {
		QuickSignRecord record = Robolectric.buildActivity(QuickSignRecord.class).setup().get();
		// Opens the recorder panel so the record button is on screen and has a visible rectangle
		// to press.
		Touch.tap(record.findViewById(R.id.new_recording));
		View button = record.findViewById(R.id.begin_the_recording);
		Rect seen = new Rect();
		button.getGlobalVisibleRect(seen);
		long now = SystemClock.uptimeMillis();
		// Presses at the centre of the button's on-screen rectangle, dispatching through the root
		// view so the event is routed as a real touch would be.
		button.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0));
		// The recorder is captured once it exists, because the field is set back to null after
		// release.
		ServerRule.await(() -> record.mediaRecorder != null);
		MediaRecorder recorder = record.mediaRecorder;
		// Lifts 100 ms after the press, which makes the shadowed stop throw.
		button.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0));
		ServerRule.await(() -> record.mediaRecorder == null);

		// The recorder must reach the released state even though stop threw, and the screen's
		// field must be cleared.
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, ((ShadowMediaRecorder) Shadow.extract(recorder)).getState());
		assertEquals(null, record.mediaRecorder);
	}

	/** A picker that hands back no list leaves the photo taken after it to be shown. */
	@Test
	public void aPhotoAfterAnEmptyPickIsShown() {
		QuickSignRecord record = Robolectric.buildActivity(QuickSignRecord.class).setup().get();
		Touch.tap(record.findViewById(R.id.select_image));
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		Intent picker = shadowOf(record).getNextStartedActivity();
		assertEquals(ImagesActivity.class.getName(), picker.getComponent().getClassName());
		// An OK result with an empty intent carries no picture list.
		shadowOf(record).receiveResult(picker, Activity.RESULT_OK, new Intent());

		// the camera's photo comes back as the base screen takes it
		record.setPictureUri(Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg")));
		// Null data: the picture is identified only by the uri set just before.
		record.onActivityResult(BaseActivity.REQUEST_TAKE_PICTURE, Activity.RESULT_OK, null);

		// One picture counted and the preview started show that the empty pick did not block the
		// photo.
		assertEquals(1, record.pictures.size());
		assertEquals(PreviewPictures.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theToolRowOpensThePhotoTheMentionsAndTheRecorder() throws Exception {
		QuickSignRecord record = Robolectric.buildActivity(QuickSignRecord.class).setup().get();
		// the picture and voice icons side by side are told apart by their colour
		int image = centre(record.findViewById(R.id.select_image));
		int voice = centre(record.findViewById(R.id.new_recording));
		// Sums the red, green and blue differences of the two centre pixels; over 96, out of a
		// possible 765, counts as clearly different. Example: (0,0,0) against (40,40,40) sums to
		// 120 and passes.
		assertTrue(Math.abs(Color.red(image) - Color.red(voice)) + Math.abs(Color.green(image) - Color.green(voice))
				+ Math.abs(Color.blue(image) - Color.blue(voice)) > 96);

		Touch.tap(record.findViewById(R.id.take_photo));
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertEquals(ImagesActivity.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());
		Touch.tap(record.findViewById(R.id.inform_somebody));
		assertEquals(ColleagueSelect.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());
		Touch.tap(record.findViewById(R.id.new_recording));
		// isShown also checks every parent, so the recording button must be visible all the way up
		// the tree.
		assertTrue(record.findViewById(R.id.begin_the_recording).isShown());
	}

	static int centre(View icon) {
		// Draws the view into an ARGB_8888 bitmap of its own size and returns the middle pixel as
		// a packed colour int. A zero width or height would make createBitmap throw.
		Bitmap shot = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
		icon.draw(new Canvas(shot));
		return shot.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
	}
}
