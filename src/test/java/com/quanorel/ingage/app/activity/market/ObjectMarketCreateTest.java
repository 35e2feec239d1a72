/*
 * Checks ObjectMarketCreate against two endpoints. Building the screen requests the create form
 * from OPEN, and the test waits for that before checking the request and the visible container.
 * Clicking confirm then posts to SAVE, and the screen finishes with RESULT_OK.
 */
package com.quanorel.ingage.app.activity.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Campaigns: the create form is loaded from open-create and a new campaign is saved. */
@RunWith(RobolectricTestRunner.class)
public class ObjectMarketCreateTest {

	static final String OPEN = "/mobile/campaign/open-create.action";
	static final String SAVE = "/mobile/campaign/save.action";

	/**
	 * Starts each test with a signed-in user, which the campaign endpoints are called under.
	 */
	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void aNewCampaignIsSaved() throws Exception {
		// An empty itemList gives a form with no fields, so confirm can save with nothing filled
		// in.
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":[]}}");
		server.reply(SAVE, "{\"scode\":\"0\",\"body\":{\"id\":81,\"name\":\"Spring fair\"}}");
		ObjectMarketCreate create = Robolectric.buildActivity(ObjectMarketCreate.class).setup().get();
		// The form loads asynchronously, so the test waits for the OPEN call before checking the
		// request or the layout.
		server.await(OPEN);
		// createType "1" is sent when the screen is opened with no intent extras.
		assertEquals("1", server.request(OPEN).param("createType"));
		assertEquals(View.VISIBLE, create.generalContainer.getVisibility());

		create.confirmButton.performClick();
		server.await(SAVE);

		// A recorded SAVE request is enough here; its parameters are not checked.
		assertNotNull(server.request(SAVE));
		assertTrue(create.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
	}
}
