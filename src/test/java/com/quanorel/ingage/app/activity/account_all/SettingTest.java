/*
 * Tests the Setting screen with native graphics, so measured positions and sizes are real. The
 * version check takes two paths. By default the count endpoint returns a version and a download
 * URL, and the apk is fetched and offered through an ACTION_VIEW install intent. With pcCode 100
 * the update server is asked instead and a dialog shows its answer. Further tests cover the New
 * mark from a saved UpdateInfo, the switch rows' layout, changing to a company stored in the
 * PERSONAL preferences, and logging out, which clears the token and per-user preferences before
 * starting LoginHome.
 */
package com.quanorel.ingage.app.activity.account_all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonTenant;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.login.LoginHome;
import com.quanorel.ingage.app.activity.others.UpdateInfo;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Settings: check for a new version, change company, log out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingTest {

	/**
	 * The version check posts to this endpoint unless the tenant's pcCode sends it to the update
	 * server.
	 */
	static final String COUNT = "/mobile/count/new.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	// as ProfileFragment's setting row opens it (ProfileSettingClickListener)
	Setting open() {
		// Opened with an empty intent, so the screen depends on no extras.
		return Robolectric.buildActivity(Setting.class, new Intent()).setup().get();
	}

	@Test
	public void aNewerVersionIsDownloadedAndOfferedForInstall() throws Exception {
		// The download URL in the count reply points at the stub's own host, so the apk download
		// is also served by the stub, with a two-byte body.
		String apk = "/app/salesapp.apk";
		server.reply(apk, "PK");
		server.reply(COUNT, "{\"scode\":\"0\",\"body\":{\"version\":{\"no\":\"9.0\",\"info\":\"fixes\"},"
				+ "\"androidDownloadUrl\":\"https://" + server.server.host() + apk + "\"}}");
		Setting setting = open();

		setting.findViewById(R.id.version_check).performClick();
		// Downloading is asynchronous, so the wait ends when an activity, the installer, has been
		// started.
		server.await(() -> shadowOf(setting).peekNextStartedActivity() != null);

		// The app posts its own version name, 1.0 in the test build.
		assertEquals("1.0", server.request(COUNT).param("version"));
		// The reply's version number is persisted through UpdateInfo.
		assertEquals("9.0", UpdateInfo.load().version);
		Intent install = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	/** A tenant with pcCode 100 asks the update server, whose newer version is offered. */
	@Test
	public void theUpdateServerAnswersTheVersionCheck() throws Exception {
		server.reply("/app/has_update", "{\"success\":\"1\",\"version_name\":\"2.1\",\"message\":\"fixes\"}");
		AppPreferences.setPcCode(100);
		Setting setting = open();

		setting.findViewById(R.id.version_check).performClick();
		server.await("/app/has_update");

		// The submit parameter is a JSON string, and it must name the has_update action.
		assertTrue(server.request("/app/has_update").param("submit").contains("\"action\":\"has_update\""));
		// The dialog message joins version_name and message with a newline.
		assertEquals("2.1\nfixes", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
	}

	@Test
	public void aNewerVersionOnRecordIsMarkedNew() {
		// A saved record of a newer version is enough for the screen to mark it; no request is
		// made.
		UpdateInfo.save(new UpdateInfo(0, "9.0", "fixes", false, false));
		Setting setting = open();

		// the mark beside "Version check" says so
		Touch.text(setting, "New");
	}

	@Test
	public void eachNotificationSwitchIsSmallAtTheEndOfItsLabelsRow() {
		Setting setting = open();
		// Each switch must stay under 80 by 40 pixels, start more than 160 pixels right of its
		// label, and sit within 20 pixels of the label's top.
		for (int id : new int[] { R.id.notification, R.id.notification_sound }) {
			View row = setting.findViewById(id);
			int[] label = new int[2], knob = new int[2];
			row.findViewById(R.id.text_name).getLocationOnScreen(label);
			View slide = row.findViewById(R.id.slideSwitch);
			slide.getLocationOnScreen(knob);
			assertTrue(slide.getWidth() < 80 && slide.getHeight() < 40);
			assertTrue(knob[0] > label[0] + 160 && Math.abs(knob[1] - label[1]) < 20);
		}
	}

	@Test
	public void aSavedCompanyIsOfferedToChangeTo() {
		// a single company saves none, and no change row shows
		assertFalse(open().findViewById(R.id.change_account).isShown());
		// as JsonLogin keeps a sign-in's several companies
		RuntimeEnvironment.getApplication().getSharedPreferences("PERSONAL", Context.MODE_PRIVATE).edit()
				.putLong("tk-b,South", 2).commit();
		Setting setting = open();

		setting.findViewById(R.id.change_account).performClick();
		Intent change = shadowOf(setting).getNextStartedActivity();
		assertEquals(ChangeCompany.class.getName(), change.getComponent().getClassName());
		ArrayList<JsonTenant> tenants = change.getParcelableArrayListExtra("tenants");
		assertEquals(2, tenants.get(0).id);
		assertEquals("tk-b", tenants.get(0).token);
		assertEquals("South", tenants.get(0).name);

		// A RESULT_OK from ChangeCompany closes settings, even with no data intent.
		shadowOf(setting).receiveResult(change, Activity.RESULT_OK, null);
		assertTrue(setting.isFinishing());
	}

	/**
	 * Returns the view's top edge in screen coordinates, which lets rows of the dialog be
	 * compared.
	 */
	static int top(Dialog dialog, int id) {
		int[] at = new int[2];
		dialog.findViewById(id).getLocationOnScreen(at);
		return at[1];
	}

	@Test
	public void loggingOutClearsTheUserAndGoesToTheStart() {
		Setting setting = open();

		setting.findViewById(R.id.log_out).performClick();
		// The dialog is posted to the main looper, so the looper is idled before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		// a card: the title over the message, no input, and a Cancel | Confirm row
		Dialog quit = ShadowDialog.getLatestDialog();
		// Title above message above buttons, the content input hidden, and Cancel and Confirm on
		// one row.
		assertTrue(top(quit, R.id.title) < top(quit, R.id.message));
		assertFalse(quit.findViewById(R.id.content).isShown());
		assertTrue(top(quit, R.id.message) < top(quit, R.id.confirm));
		assertEquals(top(quit, R.id.cancel), top(quit, R.id.confirm));
		Touch.tap(Touch.find(quit.getWindow().getDecorView(), "Confirm"));

		// After confirming, the saved user has no token, LoginHome is started and settings
		// finishes.
		assertNull(UserPrefs.loadUser().getToken());
		assertEquals(LoginHome.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
		assertTrue(setting.isFinishing());
	}

	/** Log out clears the signed-in user's saved dashboard filters (BaseTrendMap keeps them per uid). */
	@Test
	public void loggingOutClearsTheUsersDashboardFilters() {
		Context app = RuntimeEnvironment.getApplication();
		// One entry in this preferences file; after logout the whole file must be empty.
		app.getSharedPreferences("200021001users", Context.MODE_PRIVATE).edit().putString("1003", "Wang").commit();
		Setting setting = open();

		setting.findViewById(R.id.log_out).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Touch.tap(Touch.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm"));

		assertTrue(app.getSharedPreferences("200021001users", Context.MODE_PRIVATE).getAll().isEmpty());
	}
}
