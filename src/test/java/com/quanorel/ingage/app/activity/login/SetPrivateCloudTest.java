/*
 * Checks SetPrivateCloud and SetPrivateCloudCallback. The form is prefilled from the host the
 * server rule set up; a canned "0" result stores the trimmed domain and closes the form, while
 * "pc001" keeps the old host and shows a toast. A blank field is refused on the button click,
 * before any request is made.
 */
package com.quanorel.ingage.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.cache.CacheDbHelper2;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The private-cloud form of NewLogin's problem menu: the current host is shown, and only a domain the
 * portal accepts becomes the host.
 */
@RunWith(RobolectricTestRunner.class)
public class SetPrivateCloudTest {

	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * Builds the activity with no intent extras and runs it through setup, so its views exist.
	 */
	SetPrivateCloud open() {
		return Robolectric.buildActivity(SetPrivateCloud.class).setup().get();
	}

	String storedHost(SetPrivateCloud cloud) {
		// Reads HOST_KEY with an empty default. Unlike SavePrivateCloudTest, the helper is not
		// closed afterwards.
		return new CacheDbHelper2(cloud).getString(Url.HOST_KEY, "");
	}

	JsonActionResult result(String scode) {
		JsonActionResult result = new JsonActionResult();
		result.scode = scode;
		return result;
	}

	@Test
	public void acceptedDomainReplacesTheShownHost() {
		SetPrivateCloud cloud = open();
		assertEquals("https://" + server.server.host(), ((EditText) cloud.findViewById(R.id.login_name)).getText().toString());

		// The spaces around the domain must be gone from the stored value.
		new SetPrivateCloudCallback(cloud, cloud, " crm.tenant.example ").onSuccess(result("0"));

		assertEquals("crm.tenant.example", storedHost(cloud));
		assertTrue(cloud.isFinishing());
	}

	@Test
	public void rejectedDomainKeepsTheOldHost() {
		SetPrivateCloud cloud = open();

		new SetPrivateCloudCallback(cloud, cloud, "unknown.example").onSuccess(result("pc001"));

		// The host the server rule stored is still there, unchanged.
		assertEquals(server.server.host(), storedHost(cloud));
		assertFalse(cloud.isFinishing());
		// The form stays open with its button enabled, so the user can retry.
		assertTrue(cloud.findViewById(R.id.btn_login).isEnabled());
		assertNotNull(ShadowToast.getLatestToast());
	}

	@Test
	public void emptyDomainIsRefusedBeforeAnyCheck() {
		SetPrivateCloud cloud = open();
		((EditText) cloud.findViewById(R.id.login_name)).setText(" ");

		// A single space counts as empty, so the text is trimmed before the emptiness check.
		cloud.findViewById(R.id.btn_login).performClick();

		assertNotNull(ShadowToast.getLatestToast());
		assertTrue(cloud.findViewById(R.id.btn_login).isEnabled());
	}
}
