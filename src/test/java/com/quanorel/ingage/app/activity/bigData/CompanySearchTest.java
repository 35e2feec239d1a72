/*
 * Tests the company search screens against a stub server. The first visit builds the industry tabs
 * and the More word opens the industry picker. A refused favourites load must stop the favourites
 * list from loading. On the company detail, loaded by its id, the tests cover the lead label, the
 * favourite word, the homepage web search, the transfer to a new account and adding the company's
 * contacts one by one.
 */
package com.quanorel.ingage.app.activity.bigData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.account.AccountCreate;
import com.quanorel.ingage.app.activity.contact.ContactCreate;
import com.quanorel.ingage.core.adapter.ListStateAdapter;

import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Company search: the industry tabs of the first visit, and a company's detail. */
@RunWith(RobolectricTestRunner.class)
public class CompanySearchTest {

	static final String INDUSTRIES = "/mobile/smart-search/industry.action";
	static final String DETAIL = "/mobile/smart-search/detail.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void firstVisitMakesOneTabPerIndustry() throws Exception {
		// Two industries in the reply, so two tabs are expected, one for each.
		server.reply(INDUSTRIES, "{\"scode\":\"0\",\"body\":{\"filters\":{\"type\":[{\"id\":11,\"name\":\"IT\"},{\"id\":12,\"name\":\"Retail\"}]}}}");

		CompanyViewPager pager = Robolectric.buildActivity(CompanyViewPager.class).setup().get();
		server.await(INDUSTRIES);

		assertEquals(2, pager.navGroup.getChildCount());
		// Once the industries arrive the screen no longer counts as a first launch.
		assertEquals(false, pager.isFirstLaunch());
		assertTrue(pager.viewPager.getHeight() > 200);
	}

	/** More, at the end of the industry tabs, opens the industry picker, whose Finish word closes it with the choice. */
	@Test
	public void moreOpensTheIndustryPickerThatFinishesByItsWord() throws Exception {
		server.reply(INDUSTRIES, "{\"scode\":\"0\",\"body\":{\"filters\":{\"type\":[{\"id\":11,\"name\":\"IT\"}]}}}");
		CompanyViewPager pager = Robolectric.buildActivity(CompanyViewPager.class).setup().get();
		server.await(INDUSTRIES);

		Touch.tap(pager, pager.getString(R.string.more));
		Intent toPicker = shadowOf(pager).getNextStartedActivity();
		assertEquals(IndustrySelect.class.getName(), toPicker.getComponent().getClassName());
		IndustrySelect picker = Robolectric.buildActivity(IndustrySelect.class, toPicker).setup().get();
		Touch.tap(picker, picker.getString(R.string.finish));

		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
	}

	/** Favourites the server refuses leave no loading footer behind. */
	@Test
	public void refusedFavouritesStopLoading() throws Exception {
		server.reply(INDUSTRIES, "{\"scode\":\"0\",\"body\":{\"filters\":{\"type\":[{\"id\":11,\"name\":\"IT\"}]}}}");
		// Only the favourites call is refused; the industries still load so the screen sets up
		// normally.
		server.reply("/mobile/smart-search/collect-list.action", "{\"scode\":\"1\"}");
		CompanyViewPager pager = Robolectric.buildActivity(CompanyViewPager.class).setup().get();
		server.await(INDUSTRIES);

		// What the title filter's My favourites item runs (this layout's filter has no item rows).
		new FilterSelectionListener(pager).onItemSelected(1L);
		server.await("/mobile/smart-search/collect-list.action");

		assertEquals(ListStateAdapter.STATE_END, pager.favoriteAdapter.getState());
		// After the refusal the page number stays at 0 and the adapter reaches its end state, so
		// no loading footer stays on screen.
		assertEquals(0, pager.currentPage);
	}

	/** A company already made a lead says so on its transfer-to-lead cell. */
	@Test
	public void companyDetailIsLoadedById() throws Exception {
		// A convertFlg of 1 marks the company as already turned into a lead.
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"id\":\"c1\",\"name\":\"Acme\",\"listed\":0,\"convertFlg\":1}}");

		CompanyDetail detail = Robolectric.buildActivity(CompanyDetail.class, new Intent().putExtra("companyId", "c1")).setup().get();
		server.await(DETAIL);

		assertEquals("c1", server.request(DETAIL).param("companyId"));
		assertEquals("Acme", detail.companyDetail.name);
		// Looking the label up by its words is the check that the transfer-to-lead cell says so.
		Touch.text(detail, "Transferred to lead");
	}

	/** The detail's favourite is an icon and word the user taps; it adds the company to the favourites. */
	@Test
	public void favouriteIsTappedByItsWord() throws Exception {
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"id\":\"c1\",\"name\":\"Acme\",\"listed\":0}}");
		server.reply("/mobile/smart-search/add-favorites.action", "{\"scode\":\"0\"}");
		CompanyDetail detail = Robolectric.buildActivity(CompanyDetail.class, new Intent().putExtra("companyId", "c1")).setup().get();
		server.await(DETAIL);

		Touch.tap(detail, detail.getString(R.string.favorite));
		server.await("/mobile/smart-search/add-favorites.action");

		assertEquals("c1", server.request("/mobile/smart-search/add-favorites.action").param("companyIds"));
	}

	/** Without a homepage, the homepage cell searches the web for the company's whole name. */
	@Test
	public void theHomepageCellSearchesTheWholeNameWithoutAHomepage() throws Exception {
		// The ampersand tests that the whole name ends up as one query value and is not cut at the
		// & into a second parameter.
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"id\":\"c1\",\"name\":\"A&B Trading\",\"listed\":0}}");
		CompanyDetail detail = Robolectric.buildActivity(CompanyDetail.class, new Intent().putExtra("companyId", "c1")).setup().get();
		server.await(DETAIL);

		detail.findViewById(R.id.ll_homepage).performClick();
		Intent web = shadowOf(detail).getNextStartedActivity();
		// getQueryParameter decodes the value, so the exact original name must come back under the
		// wd key.
		assertEquals("A&B Trading", web.getData().getQueryParameter("wd"));
	}

	/** Transfer to account fetches the account types and, with one type, opens the new-account form. */
	@Test
	public void transferToAccountOpensTheNewAccountForm() throws Exception {
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"id\":\"c1\",\"name\":\"Acme\",\"listed\":0}}");
		// With only one account type the form opens directly, with no type to pick first.
		server.reply("/mobile/account/entity-types.action", "{\"scode\":\"0\",\"body\":{\"entityTypes\":[{\"id\":5,\"typeName\":\"Key\"}]}}");
		CompanyDetail detail = Robolectric.buildActivity(CompanyDetail.class, new Intent().putExtra("companyId", "c1")).setup().get();
		server.await(DETAIL);

		Touch.tap(detail, detail.getString(R.string.transfer_account));
		server.await("/mobile/account/entity-types.action");

		Intent started = shadowOf(detail).getNextStartedActivity();
		assertEquals(AccountCreate.class.getName(), started.getComponent().getClassName());
		assertEquals(true, started.getBooleanExtra("from_find_customer", false));
	}

	@Test
	public void companyContactsAreAddedOneByOneToTheNewAccount() throws Exception {
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"id\":\"c1\",\"name\":\"Acme\",\"contact\":["
				+ "{\"id\":1,\"name\":\"Ann\",\"title\":\"CEO\"},{\"id\":2,\"name\":\"Bob\"}]}}");
		CompanyDetail detail = Robolectric.buildActivity(CompanyDetail.class, new Intent().putExtra("companyId", "c1")).setup().get();
		server.await(DETAIL);

		// The loaded detail, with its two contacts, is handed to the contact list together with
		// the account they join.
		Intent toList = new Intent().putExtra("json_company_detail", detail.companyDetail).putExtra("accountId", 9L)
				.putExtra("accountName", "Acme");
		CompanyContactList contacts = Robolectric.buildActivity(CompanyContactList.class, toList).setup().get();
		LinearLayout rows = (LinearLayout) contacts.findViewById(R.id.ll_contact);
		assertEquals(2, rows.getChildCount());
		Touch.tap(contacts, "Bob");
		Intent toCreate = shadowOf(contacts).getNextStartedActivity();
		assertEquals(ContactCreate.class.getName(), toCreate.getComponent().getClassName());
		// Bob is the second contact, so the item tag sent to the contact form is his index, 1.
		assertEquals(1, toCreate.getIntExtra("company_contact_create_item_tag", -1));
		assertEquals(9L, toCreate.getLongExtra("accountId", 0));

		// A successful result from the contact form takes the added contact's row away, leaving
		// only Ann.
		shadowOf(contacts).receiveResult(toCreate, Activity.RESULT_OK, new Intent());
		assertEquals(1, rows.getChildCount());
		assertEquals("Ann", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
		Touch.tap(contacts, contacts.getString(R.string.back));
		assertTrue(contacts.isFinishing());
	}
}
