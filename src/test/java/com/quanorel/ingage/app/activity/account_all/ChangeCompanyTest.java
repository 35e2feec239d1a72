/*
 * Checks that the company switch screen signs in to the tapped company. Each test builds
 * ChangeCompany with a tenant list extra, taps the company name and "Enter", waits for the
 * tenant-login request, and reads its parameters. The stubbed reply carries a non-zero scode, and
 * the tests then check the screen is left usable, with the login button enabled and, in the second
 * test, the loading view gone.
 */
package com.quanorel.ingage.app.activity.account_all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonTenant;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Settings, change company: the tapped company is the one signed in to. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangeCompanyTest {

	static final String TENANT_LOGIN = "/mobile/global/tenant-login.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * Builds a tenant with only the fields the screen's request reads here: id, name and token.
	 */
	JsonTenant tenant(long id, String name, String token) {
		JsonTenant tenant = new JsonTenant();
		tenant.id = id;
		tenant.name = name;
		tenant.token = token;
		return tenant;
	}

	/** With no saved company (Settings passes an empty list), Enter still signs in and the screen stays. */
	@Test
	public void enterWithNoCompanyListedSignsIn() throws Exception {
		// The same scode reply as the next test, whose comment calls it a refused switch.
		server.reply(TENANT_LOGIN, "{\"scode\":\"log002\"}");
		ChangeCompany screen = Robolectric.buildActivity(ChangeCompany.class,
				new Intent().putParcelableArrayListExtra("tenants", new ArrayList<JsonTenant>())).setup().get();

		Touch.tap(screen, "Enter");
		server.await(TENANT_LOGIN);

		// With no company listed the request still carries a passport, the session's "t-1".
		assertEquals("t-1", server.request(TENANT_LOGIN).param("passport"));
		assertTrue(screen.findViewById(R.id.login).isEnabled());
	}

	@Test
	public void theChosenCompanyIsSignedInto() throws Exception {
		server.reply(TENANT_LOGIN, "{\"scode\":\"log002\"}");
		ArrayList<JsonTenant> tenants = new ArrayList<JsonTenant>();
		tenants.add(tenant(1, "North", "tk-a"));
		tenants.add(tenant(2, "South", "tk-b"));
		// Type 1 makes the row's label read "South (Fast sales version)", the exact text tapped
		// below.
		tenants.get(1).type = 1; // a fast sales company says so after its name
		ChangeCompany screen = Robolectric.buildActivity(ChangeCompany.class,
				new Intent().putParcelableArrayListExtra("tenants", tenants)).setup().get();

		Touch.tap(screen, "South (Fast sales version)");
		Touch.tap(screen, "Enter");
		server.await(TENANT_LOGIN);

		// The second tenant's token and id are sent, so the tap picked "South" and not the first
		// row.
		assertEquals("tk-b", server.request(TENANT_LOGIN).param("token"));
		assertEquals("2", server.request(TENANT_LOGIN).param("tenantId"));
		// A refused switch leaves the screen usable for another try.
		assertTrue(screen.findViewById(R.id.login).isEnabled());
		assertEquals(View.GONE, screen.findViewById(R.id.loading).getVisibility());
	}
}
