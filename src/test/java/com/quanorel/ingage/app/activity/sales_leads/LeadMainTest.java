/*
 * Tests the lead detail screen. open starts LeadMain for lead 31 through
 * ObjectMain.startObjectForResult from a plain Activity, builds LeadMain from the recorded intent,
 * and waits for the DETAIL request. The canned detail reply carries a name, a mobile number, a
 * status with two select items and one release reason. The tests then read the shown fields and
 * drive the return-to-pool flow by feeding back an AccountBackToSea result. They also check that
 * the call icon offers the mobile number.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account_all.DetailInfomationsTest;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.publicAccount.AccountBackToSea;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Lead detail: the tapped lead is shown, and a lead returned to a pool is released there. */
@RunWith(RobolectricTestRunner.class)
public class LeadMainTest {

	static final String DETAIL = "/mobile/lead/detail.action";
	static final String RELEASE = "/mobile/lead/release.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * Default status 2, which the select list names Contacted.
	 */
	LeadMain open() throws Exception {
		return open("2");
	}

	/**
	 * status becomes the lead.status itemValue; selectItemList is itself a JSON string inside the
	 * JSON, hence the doubled escaping.
	 */
	LeadMain open(String status) throws Exception {
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"sum\":{\"task\":\"2\",\"feed\":\"0\"},"
				+ "\"releaseReasons\":[{\"id\":3,\"parameterName\":\"No budget\",\"dummyType\":\"1\"}],\"itemList\":["
				+ "{\"id\":9,\"itemName\":\"Basic\",\"itemTypeEntry\":8,\"entryPropertyName\":\"lead.basic\"},"
				+ "{\"id\":1,\"itemName\":\"Name\",\"entryPropertyName\":\"lead.name\",\"itemValue\":\"Ann Lee\"},"
				+ "{\"id\":2,\"itemName\":\"Mobile\",\"entryPropertyName\":\"lead.mobile\",\"itemValue\":\"5550100\"},"
				+ "{\"id\":3,\"itemName\":\"Status\",\"entryPropertyName\":\"lead.status\",\"itemValue\":\"" + status + "\",\"selectItemList\":"
				+ "\"[{\\\"selectItemId\\\":1,\\\"selectItemName\\\":\\\"New\\\"},{\\\"selectItemId\\\":2,\\\"selectItemName\\\":\\\"Contacted\\\"}]\"}]}}");
		JsonLead lead = new JsonLead();
		lead.id = 31;
		lead.name = "Ann";
		// as LeadsAdapter opens a tapped row
		Activity list = Robolectric.buildActivity(Activity.class).setup().get();
		// Starting through ObjectMain gives LeadMain the same extras as a real tap; only the
		// recorded intent is then built into the activity.
		ObjectMain.startObjectForResult(list, lead, LeadMain.class);
		LeadMain main = Robolectric.buildActivity(LeadMain.class, shadowOf(list).getNextStartedActivity()).setup().get();
		server.await(DETAIL);
		return main;
	}

	@Test
	public void theTappedLeadsDetailIsShown() throws Exception {
		LeadMain main = open();

		// The lead's id 31 is sent as leadId.
		assertEquals("31", server.request(DETAIL).param("leadId"));
		assertEquals("Ann Lee", main.nameText.getText().toString());
		// Status value 2 is matched to select item 2, so the stage text ends with Contacted; the
		// actual text is the failure message.
		assertTrue(main.stageText.getText().toString(), main.stageText.getText().toString().endsWith("Contacted"));
		// With a mobile and no email in the reply, the call icon uses its active drawable and the
		// email icon the disabled one.
		assertEquals(R.drawable.top_page_call, shadowOf(main.callIcon.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.entity_top_email_disable, shadowOf(main.emailIcon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aLeadWithoutAStatusIsShown() throws Exception {
		LeadMain main = open("");

		assertEquals("Ann Lee", main.nameText.getText().toString());
		// An empty status still loads the detail, and statusText stays empty.
		assertEquals("", main.statusText);
	}

	@Test
	public void aLeadReturnedToAPoolIsReleasedThere() throws Exception {
		server.reply(RELEASE, "{\"scode\":\"0\",\"body\":{}}");
		LeadMain main = open();

		// more > return to pool, then the reason
		main.backToSeaListener.onClick(main.nameText);
		((ViewGroup) main.upperLayout.findViewById(R.id.button_up_part)).getChildAt(0).performClick();
		// Choosing the release reason starts AccountBackToSea, where the pool is picked.
		Intent back = shadowOf(main).getNextStartedActivity();
		assertEquals(AccountBackToSea.class.getName(), back.getComponent().getClassName());
		// the pool chosen there
		shadowOf(main).receiveResult(back, Activity.RESULT_OK, new Intent().putExtra("value", "No budget")
				.putExtra("highSeaId", "6").putExtra("reason.id", 3L));
		// The result's highSeaId, value and reason.id come back in the release request as target,
		// content and reasonType.
		server.await(RELEASE);

		assertEquals("31", server.request(RELEASE).param("leadId"));
		assertEquals("6", server.request(RELEASE).param("target"));
		assertEquals("No budget", server.request(RELEASE).param("content"));
		assertEquals("3", server.request(RELEASE).param("reasonType"));
		// After the release the screen finishes and returns the lead under object, marked deleted.
		assertTrue(main.isFinishing());
		assertTrue(((JsonLead) shadowOf(main).getResultIntent().getParcelableExtra("object")).deleted);
	}

	@Test
	public void theCallIconOffersTheLeadsMobile() throws Exception {
		LeadMain main = open();

		// Uses a helper shared with the account detail tests, with the mobile number from the
		// reply.
		DetailInfomationsTest.offers(main, main.callIcon, "5550100");
	}
}
