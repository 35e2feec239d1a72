/*
 * Tests global search across two screens. The search screen starts TopSearchAllAction with the
 * typed key. That screen is then built from the started intent, fetches the all-records search,
 * and fills one row group per entity kind. Rows are added after the reply is handled, so tests
 * poll the main looper until the group has children. The last test stays on the search screen and
 * checks which empty layouts a clear and a new query show.
 */
package com.quanorel.ingage.app.activity.rescenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Global search: the typed key opens the all-records search, which lists the accounts found. */
@RunWith(RobolectricTestRunner.class)
public class AllEntitySearchTest {

	static final String ALL = "/mobile/search/all.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void searchingAllRecordsListsTheAccountsFound() throws Exception {
		// The reply groups results by entity kind under body; here only account is present, with
		// one entry and no items.
		server.reply(ALL, "{\"scode\":\"0\",\"body\":{\"account\":{\"count\":1,\"list\":[{\"id\":5,\"accountName\":\"Acme Trading\",\"canView\":true}],\"items\":[]}}}");
		AllEntitySearch search = Robolectric.buildActivity(AllEntitySearch.class).setup().get();
		search.searchEditText.setText("Acme");
		search.findViewById(R.id.search_click).performClick();

		Intent opened = shadowOf(search).getNextStartedActivity();
		assertEquals(TopSearchAllAction.class.getName(), opened.getComponent().getClassName());
		// Built by hand from the intent, since Robolectric only records the start and does not
		// launch the next activity.
		TopSearchAllAction results = Robolectric.buildActivity(TopSearchAllAction.class, opened).setup().get();
		server.await(ALL);
		LinearLayout rows = (LinearLayout) results.findViewById(R.id.linearLayout1_inner_account);
		// Polls up to 150 rounds of 20 ms, about three seconds, stopping as soon as a row appears.
		for (int i = 0; i < 150 && rows.getChildCount() == 0; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}

		assertEquals("Acme", server.request(ALL).param("key"));
		assertEquals(View.VISIBLE, results.accountLayout.getVisibility());
		assertEquals(1, rows.getChildCount());
		assertEquals("Acme Trading", ((TextView) rows.getChildAt(0).findViewById(R.id.textView1)).getText().toString());
		// the results name the searched words on their title bar (no back there: the device's back closes them)
		float dp = search.getResources().getDisplayMetrics().density;
		// The title bar is the parent of the search word. At density 1.5 its height must be
		// round(72.0), which is 72 px.
		assertEquals(Math.round(48 * dp), ((View) Touch.text(results, "Acme").getParent()).getHeight());
		Touch.tap(search.findViewById(R.id.clear));
		assertEquals("", search.searchEditText.getText().toString());
		// the search's back has a finger's room and closes it
		View back = search.findViewById(R.id.back_button);
		// 40 dp in pixels: at density 2 the back button must be at least 80 px in each direction.
		assertTrue(back.getWidth() >= 40 * dp && back.getHeight() >= 40 * dp);
		Touch.tap(back);
		assertTrue(search.isFinishing());
	}

	/** A contact found without a mobile number shows the no-content label in the mobile field. */
	@Test
	public void aContactWithoutAMobileShowsNoContent() throws Exception {
		// The reply lists a mobile item mapped to contact.mobile, but the contact itself carries
		// no mobile value.
		server.reply(ALL, "{\"scode\":\"0\",\"body\":{\"contact\":{\"count\":1,\"list\":[{\"id\":7,\"contactName\":\"Ann Lee\",\"canView\":true}],"
				+ "\"items\":[{\"itemName\":\"Mobile\",\"entryPropertyName\":\"contact.mobile\"}]}}}");
		AllEntitySearch search = Robolectric.buildActivity(AllEntitySearch.class).setup().get();
		search.searchEditText.setText("Ann");
		search.findViewById(R.id.search_click).performClick();
		TopSearchAllAction results = Robolectric.buildActivity(TopSearchAllAction.class, shadowOf(search).getNextStartedActivity()).setup().get();
		server.await(ALL);
		LinearLayout rows = (LinearLayout) results.findViewById(R.id.linearLayout1_inner_contact);
		for (int i = 0; i < 150 && rows.getChildCount() == 0; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}

		// The mobile field of the first contact row holds the no_content string instead of an
		// empty text.
		assertEquals(results.getString(R.string.no_content), ((TextView) rows.getChildAt(0).findViewById(R.id.textView7_name)).getText().toString());
	}

	/** With no history, clearing the query and typing again hides the empty layout the clear showed. */
	@Test
	public void typingAfterAClearHidesTheEmptyLayout() throws Exception {
		AllEntitySearch search = Robolectric.buildActivity(AllEntitySearch.class).setup().get();
		search.searchEditText.setText("Acme");
		Touch.tap(search.findViewById(R.id.clear));
		// After a clear with no history, the plain empty layout shows and the industry one stays
		// hidden.
		assertEquals(View.VISIBLE, search.noResultLayout.getVisibility());
		assertEquals(View.GONE, search.noResultIndustryLayout.getVisibility());
		// setText runs the text watchers at once, so the checks below need no looper step.
		search.searchEditText.setText("Acme");

		assertEquals(View.GONE, search.noResultLayout.getVisibility());
		assertEquals(View.GONE, search.noResultIndustryLayout.getVisibility());
		assertEquals(View.VISIBLE, search.findViewById(R.id.search_click).getVisibility());
	}
}
