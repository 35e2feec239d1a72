package com.quanorel.ingage.app.activity.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonItemValue;
import com.quanorel.ingage.app.JsonElement.JsonLeadDec;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.account_all.DetailInfomationsTest;
import com.quanorel.ingage.app.activity.entity.EntityList;
import com.quanorel.ingage.app.activity.entity.ModifyStep;
import com.quanorel.ingage.app.activity.others.MultiSelectedList;
import com.quanorel.ingage.app.activity.sales_leads.InputSMS;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.sales_leads.LeadsCreate;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Campaign home page: the tapped campaign's detail shows its status; the status opens the step
 * picker, and the chosen status is sent to the campaign update and shown. Its accounts can be
 * picked for an SMS, and so can its leads.
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectMarketHomePageTest {

	static final String DETAIL = "/mobile/campaign/detail.action";
	static final String UPDATE = "/mobile/campaign/update.action";
	static final String ACCOUNTS = "/mobile/campaign/accounts.action";
	static final String LEADS = "/mobile/campaign/leads.action";
	static final String PARTAKE = "/mobile/campaign/update-partake-status.action";
	static final String BATCH = "/mobile/activity-record-new/multiAdd-batch.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Before
	public void setUp() {
		AppContext.getInstance().getPreferences().edit().putBoolean("1001campaign" + JsonMenuItem.UPDATEABLE, true).commit();
	}

	String detail(int status) {
		return "{\"scode\":\"0\",\"body\":{\"id\":81,\"canUpdate\":true,\"group\":{\"gid\":\"9\",\"name\":\"Spring fair\"},\"sum\":{\"leadNum\":2,\"accountNum\":1},\"marketingConferenceFlag\":1,\"itemList\":[{\"id\":3,\"itemName\":\""
				+ LabelUtils.getTemplateString(RuntimeEnvironment.getApplication(), R.string.exercise_state)
				+ "\",\"entryPropertyName\":\"campaign.status\",\"itemValue\":\"" + status + "\",\"selectItemList\":["
				+ "{\"selectItemId\":1,\"selectItemName\":\"Planned\"},{\"selectItemId\":2,\"selectItemName\":\"Running\"}]}]}}";
	}

	ObjectMarketHomePage open() throws Exception {
		return open(detail(1));
	}

	ObjectMarketHomePage open(String detail) throws Exception {
		server.reply(DETAIL, detail);
		server.reply("/mobile/activity-record-new/types.action", "{\"scode\":\"0\",\"body\":{\"types\":[{\"id\":\"1\",\"name\":\"Visit\"}]}}");
		server.reply("/mobile/smart-view/smart-views.action", "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":7,\"name\":\"All\",\"count\":2,\"conditions\":\"[]\"}],\"items\":[]}}");
		JsonMarket market = new JsonMarket();
		market.id = 81;
		market.name = "Spring fair";
		// As the campaign list's row opens it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ObjectMarketHomePage.class);
		intent.putExtra("title", LabelUtils.getTemplateString(RuntimeEnvironment.getApplication(), R.string.object_market_homepage));
		intent.putExtra("object", market);
		ObjectMarketHomePage page = Robolectric.buildActivity(ObjectMarketHomePage.class, intent).setup().get();
		server.await(DETAIL);
		return page;
	}

	@Test
	public void theCampaignsStatusIsChanged() throws Exception {
		server.reply(UPDATE, detail(2));
		ObjectMarketHomePage page = open();
		assertEquals("81", server.request(DETAIL).param("campaignId"));
		assertTrue(page.stageView.getText().toString().endsWith("Planned"));

		page.stageView.performClick();
		Intent pick = shadowOf(page).getNextStartedActivity();
		assertEquals(ModifyStep.class.getName(), pick.getComponent().getClassName());
		JsonItemValue steps = pick.getParcelableExtra("steps");
		// The step picker hands the item back with the chosen status.
		steps.setItemValue("2");
		shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("steps", steps));
		server.await(UPDATE);

		assertEquals("81", server.request(UPDATE).param("campaignId"));
		assertEquals("2", server.request(UPDATE).param("paramMap['status']"));
		assertTrue(page.stageView.getText().toString().endsWith("Running"));
	}

	/** A campaign whose detail has no counts ("sum") still shows its status, and the status opens the step picker. */
	@Test
	public void aCampaignWithoutCountsShowsItsStatus() throws Exception {
		ObjectMarketHomePage page = open(detail(1).replace("\"sum\":{\"leadNum\":2,\"accountNum\":1},", ""));
		assertTrue(page.stageView.getText().toString().endsWith("Planned"));

		page.stageView.performClick();
		assertEquals(ModifyStep.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Opens the picker from the home page's more menu entry, taps its second row, goes on and
	 * hands the selection back to the home page; returns the SMS screen it opens.
	 */
	<T extends EntityList> Intent pickSecondForSms(int menuEntry, Class<T> picker, String path, String reply) throws Exception {
		server.reply(path, reply);
		ObjectMarketHomePage page = open();
		page.refreshData();
		int entry = page.loadingDialog.itemTexts.indexOf(LabelUtils.getTemplateString(page, menuEntry));
		page.loadingDialog.itemListeners.get(entry).onClick(page.stageView);
		Intent pick = shadowOf(page).getNextStartedActivity();
		assertEquals(81, pick.getLongExtra("campaignId", 0));
		T list = Robolectric.buildActivity(picker, pick).setup().get();
		server.await(path);
		assertEquals("81", server.request(path).param("campaignId"));

		ListView rows = list.tabs.get(0).listView;
		shadowOf(rows).populateItems();
		rows.getChildAt(rows.getHeaderViewsCount() + 1).performClick();
		Touch.tap(list, LabelUtils.getLabelFromApp(R.string.next_step));
		assertTrue(list.isFinishing());
		shadowOf(page).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
		Intent sms = shadowOf(page).getNextStartedActivity();
		assertEquals(InputSMS.class.getName(), sms.getComponent().getClassName());
		return sms;
	}

	/** The campaign's accounts are picked for an SMS; the SMS screen gets their mobile numbers. */
	@Test
	public void anSmsGoesToTheCampaignsPickedAccounts() throws Exception {
		Intent sms = pickSecondForSms(R.string.send_sms_account_market, MarketSMSAccount.class, ACCOUNTS,
				"{\"scode\":\"0\",\"body\":{\"accounts\":[{\"id\":5,\"name\":\"Acme\",\"phone\":\"13800000000\"},"
				+ "{\"id\":6,\"name\":\"Beta\",\"phone\":\"13900000000\"}]}}");

		assertEquals("13900000000;", sms.getStringExtra("mobiles"));
		assertEquals("6,", sms.getStringExtra("id"));
		assertEquals(510, sms.getIntExtra("SYSTEM_ID", 0));
	}

	/** The campaign's leads are picked for an SMS the same way. */
	@Test
	public void anSmsGoesToTheCampaignsPickedLeads() throws Exception {
		Intent sms = pickSecondForSms(R.string.send_sms_lead_market, MarketSMSLeads.class, LEADS,
				"{\"scode\":\"0\",\"body\":{\"leads\":[{\"id\":7,\"name\":\"Zhao\",\"mobile\":\"13700000000\"},"
				+ "{\"id\":8,\"name\":\"Qian\",\"mobile\":\"13600000000\"}]}}");

		assertEquals("13600000000;", sms.getStringExtra("mobiles"));
		assertEquals("8,", sms.getStringExtra("id"));
		assertEquals(522, sms.getIntExtra("SYSTEM_ID", 0));

		// The SMS screen records the text it sends on the picked leads.
		server.reply(BATCH, "{\"scode\":\"0\",\"body\":{}}");
		InputSMS input = Robolectric.buildActivity(InputSMS.class, sms).setup().get();
		((EditText) input.findViewById(R.id.eidtText)).setText("See you at the fair");
		Touch.tap(input, LabelUtils.getLabelFromApp(R.string.send));
		server.await(BATCH);
		assertEquals("See you at the fair", server.request(BATCH).param("content"));
		assertEquals("8,", server.request(BATCH).param("arItemIds"));
	}

	/** The lead picker's title bar cancels the pick. */
	@Test
	public void theLeadPickerIsCancelledFromItsTitleBar() throws Exception {
		server.reply(LEADS, "{\"scode\":\"0\",\"body\":{\"leads\":[]}}");
		// As SendLeadsSmsClick opens it from the home page's more menu.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketSMSLeads.class).putExtra("campaignId", 81L)
				.putExtra("from_more_app", true).putExtra("choose_many", true).putExtra("list_type", 1).putExtra("send_sms", true);
		MarketSMSLeads list = Robolectric.buildActivity(MarketSMSLeads.class, intent).setup().get();

		Touch.tap(list, LabelUtils.getTemplateString(list, R.string.cancel));
		assertTrue(list.isFinishing());
	}

	@Test
	public void aCampaignLeadsContactActionOffersItsMobile() throws Exception {
		server.reply("/mobile/campaign/leads.action", "{\"scode\":\"0\",\"body\":{\"leads\":[{\"id\":31,\"name\":\"Ann Lee\",\"mobile\":\"5550100\"}]}}");
		// as CreateLeadsClickListener opens the campaign's leads
		CreateLeads leads = Robolectric.buildActivity(CreateLeads.class, new Intent().putExtra("campaignId", 4L)).setup().get();
		ServerRule.await(() -> leads.findViewById(R.id.actions) != null);

		DetailInfomationsTest.offers(leads, ((ViewGroup) leads.findViewById(R.id.actions)).getChildAt(1), "5550100");
	}

	/** A lead created from the campaign's leads reloads them from the first page. */
	@Test
	public void aLeadCreatedForTheCampaignReloadsItsLeadsFromTheFirstPage() throws Exception {
		server.reply(LEADS, "{\"scode\":\"0\",\"body\":{\"leads\":[{\"id\":31,\"name\":\"Ann Lee\",\"mobile\":\"5550100\"}]}}");
		// as CreateLeadsClickListener opens the campaign's leads
		CreateLeads leads = Robolectric.buildActivity(CreateLeads.class, new Intent().putExtra("campaignId", 4L)).setup().get();
		server.await(LEADS);
		Touch.tap(leads.findViewById(R.id.button));
		Intent create = shadowOf(leads).getNextStartedActivity();
		assertEquals(LeadsCreate.class.getName(), create.getComponent().getClassName());

		// the create screen hands the saved lead back
		JsonLeadDec saved = new JsonLeadDec();
		saved.jsonLead = new JsonLead();
		saved.jsonLead.id = 32;
		shadowOf(leads).receiveResult(create, Activity.RESULT_OK, new Intent().putExtra("entity_update_result", saved));
		ServerRule.await(() -> server.count(LEADS) == 3);

		for (StubServer.Call call : server.requests()) {
			if (call.path.equals(LEADS)) {
				assertEquals("1", call.param("page"));
			}
		}
	}

	/** After a lead is created for the campaign, its reloaded leads scroll to the new lead. */
	@Test
	public void aLeadCreatedForTheCampaignIsScrolledTo() throws Exception {
		StringBuilder page = new StringBuilder();
		for (int i = 1; i <= 20; i++) {
			page.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"Lead ").append(i).append("\",\"mobile\":\"555010").append(i).append("\"}");
		}
		server.reply(LEADS, "{\"scode\":\"0\",\"body\":{\"leads\":[" + page + "]}}");
		CreateLeads leads = Robolectric.buildActivity(CreateLeads.class, new Intent().putExtra("campaignId", 4L)).setup().get();
		server.await(LEADS);
		Touch.tap(leads.findViewById(R.id.button));
		Intent create = shadowOf(leads).getNextStartedActivity();

		JsonLeadDec saved = new JsonLeadDec();
		saved.jsonLead = new JsonLead();
		saved.jsonLead.id = 18;
		shadowOf(leads).receiveResult(create, Activity.RESULT_OK, new Intent().putExtra("entity_update_result", saved));
		ServerRule.await(() -> server.count(LEADS) == 3);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

		assertNotNull(Touch.find(leads.listView, "Lead 18"));
	}

	/** Typed search text in the campaign's account pickers is cleared by the icon beside the field. */
	@Test
	public void theAccountPickersClearTheirSearch() throws Exception {
		server.reply(ACCOUNTS, "{\"scode\":\"0\",\"body\":{\"accounts\":[{\"id\":5,\"name\":\"Acme\",\"phone\":\"13800000000\"}]}}");
		// As SendAccountsSmsClick and CreateAccountsClickListener open them.
		EntityList sms = Robolectric.buildActivity(MarketSMSAccount.class, new Intent(RuntimeEnvironment.getApplication(), MarketSMSAccount.class)
				.putExtra("campaignId", 81L).putExtra("choose_many", true).putExtra("choose_for_object", true).putExtra("list_type", 1)
				.putExtra("send_sms", true)).setup().get();
		EntityList accounts = Robolectric.buildActivity(CreateAccounts.class, new Intent(RuntimeEnvironment.getApplication(), CreateAccounts.class)
				.putExtra("campaignId", 81L).putExtra("from_more_app", true).putExtra("choose_for_object", true).putExtra("list_type", 1)).setup().get();
		server.await(ACCOUNTS);

		for (EntityList list : new EntityList[] { sms, accounts }) {
			EditText search = (EditText) list.findViewById(R.id.search_text);
			search.setText("Zz");
			shadowOf(Looper.getMainLooper()).idle();
			ImageView clear = (ImageView) list.findViewById(R.id.clear);
			assertNotNull(clear.getDrawable());
			Touch.tap(clear);
			assertEquals("", search.getText().toString());
		}
	}

	/** Accounts added to a campaign are picked under the title bar and handed back by its Confirm. */
	@Test
	public void accountsForTheCampaignArePickedAndConfirmedFromTheTitleBar() throws Exception {
		server.reply("/mobile/account/adv-search.action", "{\"scode\":\"0\",\"body\":{\"accounts\":[{\"id\":5,\"accountName\":\"Acme\"},{\"id\":6,\"accountName\":\"Beta\"}]}}");
		server.reply("/mobile/smart-view/smart-views.action", "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":7,\"name\":\"All\",\"count\":2,\"conditions\":\"[]\"}],\"items\":[]}}");
		// As AddAccountSmsClick opens it from the campaign's accounts.
		AccountsMoreSMS picker = Robolectric.buildActivity(AccountsMoreSMS.class, new Intent(RuntimeEnvironment.getApplication(), AccountsMoreSMS.class)
				.putExtra("account", true).putExtra("choose_many", true).putExtra("list_type", 1).putExtra("send_sms", false)).setup().get();
		ServerRule.await(() -> picker.tabs.get(0).items.size() == 2);
		Touch.tap(picker, "Acme");

		TextView confirm = Touch.text(picker, LabelUtils.getTemplateString(picker, R.string.confirm));
		assertTrue(confirm.getBottom() <= picker.findViewById(R.id.selected).getTop());
		Touch.tap(confirm);

		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		ArrayList<JsonElementTitle> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("selected");
		assertEquals(5, picked.get(0).id);
	}

	/** The accounts picked for an SMS are listed on their own screen (the picker's selection bar opens it), whose Confirm hands them back. */
	@Test
	public void thePickedAccountsAreConfirmedFromTheirList() throws Exception {
		server.reply(ACCOUNTS, "{\"scode\":\"0\",\"body\":{\"accounts\":[{\"id\":5,\"name\":\"Acme\",\"phone\":\"13800000000\"},"
				+ "{\"id\":6,\"name\":\"Beta\",\"phone\":\"13900000000\"}]}}");
		server.reply("/mobile/smart-view/smart-views.action", "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":7,\"name\":\"All\",\"count\":2,\"conditions\":\"[]\"}],\"items\":[]}}");
		// As SendAccountsSmsClick opens the picker.
		MarketSMSAccount sms = Robolectric.buildActivity(MarketSMSAccount.class, new Intent(RuntimeEnvironment.getApplication(), MarketSMSAccount.class)
				.putExtra("campaignId", 81L).putExtra("choose_many", true).putExtra("choose_for_object", true).putExtra("list_type", 1)
				.putExtra("send_sms", true)).setup().get();
		ServerRule.await(() -> sms.tabs.get(0).items.size() == 2);
		// a row is the name (over its status) with the check mark beside it
		TextView name = Touch.text(sms, "Acme");
		View row = name;
		while (row.getParent() != sms.tabs.get(0).listView) {
			row = (View) row.getParent();
		}
		assertTrue(row.getHeight() < 3 * name.getLineHeight());
		Touch.tap(name);
		// the title bar, with Next step, stands over the selection bar
		assertTrue(Touch.text(sms, LabelUtils.getLabelFromApp(R.string.next_step)).getBottom() <= sms.findViewById(R.id.selected).getTop());
		Touch.tap(sms, LabelUtils.getTemplateString(sms, R.string.account_sms_more_selected).replace("N", "1"));

		MultiSelectedList picked = Robolectric.buildActivity(MultiSelectedList.class, shadowOf(sms).getNextStartedActivity()).setup().get();
		Touch.tap(picked, LabelUtils.getTemplateString(picked, R.string.confirm));

		assertTrue(picked.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picked).getResultCode());
		ArrayList<JsonElementTitle> back = shadowOf(picked).getResultIntent().getParcelableArrayListExtra("list");
		assertEquals(5, back.get(0).id);
	}

	/** Campaign participation: the accounts ticked in the status picker (not all of them) are the ones given the chosen status. */
	@Test
	public void theTickedAccountsGetTheChosenParticipation() throws Exception {
		server.reply(ACCOUNTS, "{\"scode\":\"0\",\"body\":{\"accounts\":[{\"id\":5,\"name\":\"Acme\"},{\"id\":6,\"name\":\"Beta\"}]}}");
		server.reply(PARTAKE, "{\"scode\":\"0\",\"body\":{\"accounts\":[]}}");
		CreateAccounts accounts = campaignAccounts();
		Touch.tap(accounts.findViewById(R.id.button));
		Touch.tap(accounts, LabelUtils.getTemplateString(accounts, R.string.market_participate));
		Intent pick = shadowOf(accounts).getNextStartedActivity();
		CreateAccontsStatus status = Robolectric.buildActivity(CreateAccontsStatus.class, pick).setup().get();
		server.await(() -> Touch.find(status.getWindow().getDecorView(), "Beta") != null);

		Touch.tap(status, "Acme");
		Touch.tap(status, LabelUtils.getLabelFromApp(R.string.next_step));
		Intent change = shadowOf(status).getNextStartedActivity();
		assertEquals(MarketChangeStatus.class.getName(), change.getComponent().getClassName());
		shadowOf(status).receiveResult(change, Activity.RESULT_OK, new Intent().putExtra("id", "3"));
		assertTrue(status.isFinishing());
		shadowOf(accounts).receiveResult(pick, Activity.RESULT_OK, shadowOf(status).getResultIntent());
		server.await(PARTAKE);

		assertEquals("5,", server.request(PARTAKE).param("accountIds"));
		assertEquals("3", server.request(PARTAKE).param("partakeStatus"));
	}

	/** A campaign's accounts, as CreateAccountsClickListener opens them from the home page. */
	CreateAccounts campaignAccounts() throws Exception {
		server.reply("/mobile/smart-view/smart-views.action", "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":7,\"name\":\"All\",\"count\":2,\"conditions\":\"[]\"}],\"items\":[]}}");
		CreateAccounts accounts = Robolectric.buildActivity(CreateAccounts.class, new Intent(RuntimeEnvironment.getApplication(), CreateAccounts.class)
				.putExtra("campaignId", 81L).putExtra("from_more_app", true).putExtra("choose_for_object", true).putExtra("list_type", 1)).setup().get();
		server.await(ACCOUNTS);
		return accounts;
	}

	/** The campaign's accounts close from the back at the start of their title bar. */
	@Test
	public void theCampaignsAccountsCloseFromTheirTitleBar() throws Exception {
		server.reply(ACCOUNTS, "{\"scode\":\"0\",\"body\":{\"accounts\":[{\"id\":5,\"name\":\"Acme\"}]}}");
		CreateAccounts accounts = campaignAccounts();
		ImageView back = (ImageView) accounts.findViewById(R.id.back_button);
		View title = Touch.text(accounts, LabelUtils.getTemplateString(accounts, R.string.account));
		int[] at = new int[2];
		int[] titleAt = new int[2];
		back.getLocationInWindow(at);
		title.getLocationInWindow(titleAt);
		// one row: the back stands before the title, level with it
		assertTrue(at[0] + back.getWidth() <= titleAt[0]);
		assertTrue(at[1] < titleAt[1] + title.getHeight() && titleAt[1] < at[1] + back.getHeight());
		Touch.tap(back);
		assertTrue(accounts.isFinishing());
	}
}
