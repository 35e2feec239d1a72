/*
 * Checks how SavePrivateCloud stores a private-cloud host. Some tests hand
 * SavePrivateCloudCallback a canned result directly; one goes through Login's gear and the form,
 * with the server rule answering the domain check. Either way the outcome is read back from
 * CacheDbHelper2 under Url.HOST_KEY, and the screen's state is checked through isFinishing or the
 * latest dialog.
 */
package com.quanorel.ingage.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.core.cache.CacheDbHelper2;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Setting a private-cloud host: only a domain the portal accepts becomes the app's host. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavePrivateCloudTest {

	/**
	 * Gives each test its own server: reply sets the answer for a path, await waits for a call to
	 * it, and request reads back what was sent.
	 */
	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * Opens a new helper on the activity and closes it after the read. It returns the empty
	 * default when no host was stored, so callers can compare without a null check.
	 */
	String storedHost(SavePrivateCloud cloud) {
		CacheDbHelper2 helper = new CacheDbHelper2(cloud);
		String host = helper.getString(Url.HOST_KEY, "");
		helper.close();
		return host;
	}

	/**
	 * Only scode is filled in, and it is the only field these tests vary: "0" is the accepted case
	 * and "pc001" the rejected one.
	 */
	JsonActionResult result(String scode) {
		JsonActionResult result = new JsonActionResult();
		result.scode = scode;
		return result;
	}

	@Test
	public void acceptedDomainBecomesTheHostAndClosesTheScreen() {
		SavePrivateCloud cloud = Robolectric.buildActivity(SavePrivateCloud.class).setup().get();

		// The domain is given with a space on each side, and the assertion below expects it
		// without them, so the callback must trim before storing. The activity is passed for both
		// of the first two arguments.
		new SavePrivateCloudCallback(cloud, cloud, " crm.tenant.example ").onSuccess(result("0"));

		assertEquals("crm.tenant.example", storedHost(cloud));
		assertTrue(cloud.isFinishing());
	}

	/** From Login's gear: the portal checks the typed domain, which then becomes the host. */
	@Test
	public void aDomainTypedFromLoginsGearIsCheckedAndSaved() throws Exception {
		// The answer is registered before Login is built, so the check finds its reply already in
		// place.
		server.reply("/mobile/global/domain-check.action", "{\"scode\":\"0\"}");
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.button).performClick();
		// The form is built from the intent Login's gear click started, so it opens with whatever
		// extras Login puts on it.
		SavePrivateCloud cloud = Robolectric.buildActivity(SavePrivateCloud.class, shadowOf(login).getNextStartedActivity()).setup().get();
		EditText host = (EditText) cloud.findViewById(R.id.value);
		host.setText("crm.tenant.example");

		// the host field, then the button under it
		int[] field = new int[2], button = new int[2];
		host.getLocationOnScreen(field);
		Touch.text(cloud, "Check and save").getLocationOnScreen(button);
		// Screen y values: the field's bottom edge, its top plus its height, must not pass the
		// button's top. For example, a field at y 100 and 48 high needs the button at y 148 or
		// lower.
		assertTrue(field[1] + host.getHeight() <= button[1]);
		Touch.tap(cloud, "Check and save");
		// The check is asynchronous, so the test waits for the request before reading its domain
		// parameter or the stored host.
		server.await("/mobile/global/domain-check.action");

		assertEquals("crm.tenant.example", server.request("/mobile/global/domain-check.action").param("domain"));
		assertEquals("crm.tenant.example", storedHost(cloud));
		assertTrue(cloud.isFinishing());
	}

	@Test
	public void rejectedDomainIsNotStored() {
		SavePrivateCloud cloud = Robolectric.buildActivity(SavePrivateCloud.class).setup().get();

		new SavePrivateCloudCallback(cloud, cloud, "unknown.example").onSuccess(result("pc001"));

		// Only the rejected domain must be absent; any earlier or empty value passes.
		assertFalse("unknown.example".equals(storedHost(cloud)));
		// A rejection is reported in a dialog and the screen stays open.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void emptyDomainIsRefusedBeforeAnyCheck() {
		SavePrivateCloud cloud = Robolectric.buildActivity(SavePrivateCloud.class).setup().get();
		((EditText) cloud.findViewById(R.id.value)).setText("");

		// Nothing is registered on the server, so any check sent here would get no reply; the
		// dialog below must come from the form itself.
		cloud.findViewById(R.id.save_private_cloud).performClick();

		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// the label, then its separator and the words
		assertEquals("Private cloud address cannot be empty",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
		// The save button stays enabled after the refusal, so the user can correct the field and
		// try again.
		assertTrue(cloud.findViewById(R.id.save_private_cloud).isEnabled());
	}
}
