/*
 * Tests the campaign picker and the market screen that receives its result, against a stubbed
 * server. openPicker() registers a smart view and two campaigns, launches AccountMarketAdd in
 * multi-choice mode for partner 9 and waits for the first tab to fill. One test picks campaign 5,
 * confirms, and hands the picker's result to PartnerMarket.onActivityResult, checking the add
 * request it sends; another feeds that method a hand-built selection to check the failure path.
 */
package com.quanorel.ingage.app.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.partner.PartnerMarket;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Market add: campaigns are picked from the list and linked to the record that asked for them. */
@RunWith(RobolectricTestRunner.class)
public class AccountMarketAddTest {

	/**
	 * Smart views fill the picker's tabs, the campaign search fills the list, and the add path
	 * links the picked campaigns.
	 */
	static final String SMART_VIEWS = "/mobile/smart-view/smart-views.action";
	static final String CAMPAIGNS = "/mobile/campaign/adv-search.action";
	static final String ADD = "/mobile/account/add-campaigns.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/** Opens the picker as PartnerMarketAddClick does, once the campaigns are listed. */
	AccountMarketAdd openPicker() throws Exception {
		// One smart view, "All", with an empty condition list; the campaign search answers with
		// campaigns 5 and 6.
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":7,\"name\":\"All\",\"count\":2,\"conditions\":\"[]\"}],\"items\":[]}}");
		server.reply(CAMPAIGNS, "{\"scode\":\"0\",\"body\":{\"campaigns\":[{\"id\":5,\"name\":\"Spring\"},{\"id\":6,\"name\":\"Fair\"}]}}");
		// Extras as the market screen passes them: an account picker, several choices allowed,
		// list type 1, no SMS, partner 9.
		Intent intent = new Intent().putExtra("account", true).putExtra("choose_many", true).putExtra("list_type", 1)
				.putExtra("send_sms", false).putExtra("partnerId", 9L);
		AccountMarketAdd picker = Robolectric.buildActivity(AccountMarketAdd.class, intent).setup().get();
		// Returns only once the first tab holds items, so the tests can read rows and tap tabs at
		// once.
		server.await(() -> !picker.tabs.get(0).items.isEmpty());
		return picker;
	}

	@Test
	public void pickedCampaignsAreAddedToTheRecord() throws Exception {
		server.reply(ADD, "{\"scode\":\"0\",\"body\":{\"campaigns\":[{\"id\":5,\"name\":\"Spring\"}]}}");
		AccountMarketAdd picker = openPicker();
		NameValueListAdapter adapter = picker.tabs.get(0).adapter;
		// Rows of other types, such as headers, are skipped, and only the row of campaign 5 is
		// clicked.
		for (int p = 0; p < adapter.getCount(); p++) {
			Object row = adapter.getItem(p);
			if (row instanceof JsonMarket && ((JsonMarket) row).id == 5) {
				adapter.getView(p, null, picker.tabs.get(0).listView).performClick();
			}
		}
		// Confirming finishes the picker with RESULT_OK and the picked campaigns under "selected".
		picker.confirmView.performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		Intent picked = shadowOf(picker).getResultIntent();
		ArrayList<JsonMarket> selected = picked.getParcelableArrayListExtra("selected");
		assertEquals(1, selected.size());

		PartnerMarket market = Robolectric.buildActivity(PartnerMarket.class, new Intent().putExtra("partnerId", 9L))
				.setup().get();
		// The picker's result intent is fed to the market screen by hand, with the request code 18
		// this test uses.
		market.onActivityResult(18, Activity.RESULT_OK, picked);
		server.await(() -> server.request(ADD) != null);

		// Campaign ids go as campaignIds and the partner id from the intent as accountId.
		assertEquals("5", server.request(ADD).param("campaignIds"));
		assertEquals("9", server.request(ADD).param("accountId"));
	}

	/** On pc code 200 a failed add stops the loading row instead of crashing. */
	@Test
	public void aFailedAddStopsLoadingOnPcCode200() throws Exception {
		// No reply is registered for the add path in this test, so the add does not get a success
		// answer.
		AppPreferences.setPcCode(200);
		PartnerMarket market = Robolectric.buildActivity(PartnerMarket.class, new Intent().putExtra("partnerId", 9L))
				.setup().get();
		JsonMarket spring = new JsonMarket();
		spring.id = 5;
		ArrayList<JsonMarket> picked = new ArrayList<JsonMarket>();
		picked.add(spring);
		// The same hand-fed result as above, but with a selection built here, so no picker is
		// needed.
		market.onActivityResult(18, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selected", picked));
		server.await(ADD);

		// The loading state must not remain once the add request has been seen.
		assertNotEquals(ListStateAdapter.STATE_LOADING, market.accountAdapter.getState());
	}

	/** The third tab, worded apart ("My attention"), asks for the followed ones. */
	@Test
	public void theFollowedTabAsksForTheFollowedOnes() throws Exception {
		AccountMarketAdd picker = openPicker();

		// The tab is found by its own wording, not by position.
		Touch.tap(picker, "My attention");
		server.await(() -> server.request("/mobile/account/followList.action") != null);
		assertNotNull(server.request("/mobile/account/followList.action"));
	}
}
