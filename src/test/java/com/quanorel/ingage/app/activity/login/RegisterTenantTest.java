/*
 * Tests the last registration step: the company form, built from an intent with the account and
 * captcha, plus a known password in one test. A helper fills the name, company, job title, contact
 * and password rows, and submitting waits on the initialize path. After a success reply and
 * confirming the dialog, the request must carry the account, captcha, password and application
 * fields, and the main activity must open with the user signed in. The tests also check a row's
 * label placement, that a passed-in password hides the password row and is not sent, and that a
 * refusal keeps the form open. They further check that a phone-number contact is rejected and that
 * withdrawing agreement disables submit.
 */
package com.quanorel.ingage.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Registering a company, last step: the company form creates the company and signs its first user in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTenantTest {

	static final String PATH = "/mobile/global/initialize.action";

	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * The default intent has no password extra, so the password row is shown and the typed
	 * password is sent.
	 */
	RegisterTenant form(String contact) {
		return form(contact, new Intent().putExtra("value", "13800138000").putExtra("captcha", "123456"));
	}

	RegisterTenant form(String contact, Intent intent) {
		RegisterTenant tenant = Robolectric.buildActivity(RegisterTenant.class, intent).setup().get();
		fill(tenant, R.id.name, "Demo");
		fill(tenant, R.id.company_name, "Sample Co");
		fill(tenant, R.id.post_name, "Sales");
		// The contact varies per test: an email passes, while a phone number is rejected for this
		// phone account.
		fill(tenant, R.id.tel_or_email, contact);
		fill(tenant, R.id.password, "secret1");
		return tenant;
	}

	/**
	 * Each entry is a row with its own item_type_value field, so the row is found first and then
	 * the field inside it. Looking up item_type_value on the activity would find only the first
	 * row's field.
	 */
	void fill(RegisterTenant tenant, int row, String text) {
		((EditText) tenant.findViewById(row).findViewById(R.id.item_type_value)).setText(text);
	}

	/**
	 * Waiting here suits only the cases that send a request; the phone and agreement tests click
	 * submit directly.
	 */
	void submit(RegisterTenant tenant) throws Exception {
		tenant.findViewById(R.id.submit).performClick();
		server.await(PATH);
	}

	@Test
	public void registeredCompanySignsTheUserIntoHome() throws Exception {
		server.reply(PATH, SignInReply.SIGNED_IN);
		RegisterTenant tenant = form("demo@example.com");

		submit(tenant);
		// The success dialog's confirm button is tapped before the assertions, which check the
		// sign-in and the started activity.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();

		assertEquals("13800138000", server.request(PATH).param("loginName"));
		assertEquals("123456", server.request(PATH).param("captcha"));
		assertEquals("secret1", server.request(PATH).param("password"));
		// The application fields are sent under bracketed keys such as application['company'], and
		// each is checked by that exact name.
		assertEquals("Sample Co", server.request(PATH).param("application['company']"));
		assertEquals("demo@example.com", server.request(PATH).param("application['contact']"));
		assertTrue(UserPrefs.isLoggedIn());
		assertEquals(AsyncFragmentActivity.class.getName(),
				shadowOf(tenant).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachLabelStandsAboveItsOwnField() {
		View name = form("demo@example.com").findViewById(R.id.name);
		// Positions are compared after layout. The label's bottom must not pass the field's top,
		// so a row laid out side by side or overlapping fails.
		assertTrue(name.findViewById(R.id.item_type_key).getBottom() <= name.findViewById(R.id.item_type_value).getTop());
	}

	@Test
	public void accountSignedInBeforeIsNotAskedForAPassword() throws Exception {
		// A refusal reply is enough because this test checks only the request and the row's
		// visibility, not the outcome.
		server.reply(PATH, "{\"scode\":\"log002\"}");
		RegisterTenant tenant = form("demo@example.com", new Intent().putExtra("value", "13800138000")
				.putExtra("password", "known1").putExtra("captcha", "123456"));

		submit(tenant);

		// isShown is false for the field because its container is GONE.
		assertEquals(View.GONE, tenant.findViewById(R.id.password_layout).getVisibility());
		assertFalse(tenant.findViewById(R.id.password).isShown());
		// When the password comes from the intent, no password parameter is recorded at all, while
		// other application fields such as the title are still sent.
		assertNull(server.request(PATH).param("password"));
		assertEquals("Sales", server.request(PATH).param("application['title']"));
	}

	@Test
	public void refusedRegistrationKeepsTheFormOpen() throws Exception {
		server.reply(PATH, "{\"scode\":\"log002\"}");
		RegisterTenant tenant = form("demo@example.com");

		submit(tenant);

		assertFalse(UserPrefs.isLoggedIn());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(tenant.findViewById(R.id.submit).isEnabled());
		assertFalse(tenant.isFinishing());
	}

	@Test
	public void phoneAccountNeedsAnEmailContact() throws Exception {
		RegisterTenant tenant = form("13900139000");

		tenant.findViewById(R.id.submit).performClick();

		assertNull(server.request(PATH));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void withoutAgreementNothingIsSent() throws Exception {
		RegisterTenant tenant = form("demo@example.com");

		// A single click is taken as withdrawing agreement, which relies on the box starting
		// ticked.
		tenant.findViewById(R.id.checker).performClick();
		tenant.findViewById(R.id.submit).performClick();

		// Submit is disabled once agreement is withdrawn, and clicking it records no request.
		assertFalse(tenant.findViewById(R.id.submit).isEnabled());
		assertNull(server.request(PATH));
	}
}
