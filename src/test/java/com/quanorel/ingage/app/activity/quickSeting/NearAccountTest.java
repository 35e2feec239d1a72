/*
 * Runs the nearby-accounts screen against stubbed replies for the nearby list and the activity
 * types. Location permission is granted and a fix is simulated. The test then checks the latitude
 * sent, shows the list, and expects quick sign-in to start the record editor with a type id and
 * the account. Between steps, waitFor pumps the main looper so work queued on it runs while the
 * test waits for each request.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.account_all.RecordEditorActivity;
import com.quanorel.ingage.app.activity.map.MapSwitchTest;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Nearby accounts (nothing in the program opens this screen): the accounts near the fix, and signing in at one. */
@RunWith(RobolectricTestRunner.class)
public class NearAccountTest {

	static final String NEARBY = "/mobile/account/my-accounts.action";
	static final String TYPES = "/mobile/activity-record-new/types.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/** Lets the main looper run until the request for path has been answered and handled. */
	void waitFor(String path) throws Exception {
		// Runs at most 200 rounds of 20 ms, about four seconds. Once the request has been seen,
		// after grows by one per round, so the loop idles 20 more rounds to let the reply be
		// handled. Example: first seen at the end of round 5, the loop ends after round 24.
		for (int i = 0, after = 0; i < 200 && after < 20; i++, after += server.request(path) == null ? 0 : 1) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	@Test
	public void accountsNearTheFixAreListedAndSigningInOpensTheRecordEditor() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		server.reply(NEARBY, "{\"scode\":\"0\",\"body\":{\"accounts\":[{\"id\":42,\"accountName\":\"Acme\"}]}}");
		server.reply(TYPES, "{\"scode\":\"0\",\"body\":{\"types\":[{\"name\":\"Call\",\"id\":\"6\",\"category\":\"2\"},"
				+ "{\"name\":\"Visit\",\"id\":\"7\",\"category\":\"11\"}]}}");
		NearAccount near = Robolectric.buildActivity(NearAccount.class).setup().get();
		MapSwitchTest.simulateFix(31.2304, 121.4737);
		waitFor(NEARBY);

		assertEquals("31.2304", server.request(NEARBY).param("latitude"));
		near.findViewById(R.id.button).performClick();
		assertEquals(View.VISIBLE, near.listView.getVisibility());
		// Lets posted work run so the list rows exist before the text lookup.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("1.Acme", Touch.text(near, "1.Acme").getText().toString());

		Touch.tap(near, "Quick sign in");
		waitFor(TYPES);

		Intent editor = shadowOf(near).getNextStartedActivity();
		assertEquals(RecordEditorActivity.class.getName(), editor.getComponent().getClassName());
		// The editor must get id 7, the type with category 11, even though "Call" (id 6) comes
		// first in the reply.
		assertEquals("7", editor.getStringExtra("activityTypeId"));
		assertEquals("Acme", ((JsonAccount) editor.getParcelableExtra("object")).name);
	}
}
