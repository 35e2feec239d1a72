/*
 * Tests the record picker's search screen against a signed-in stub server. The list_type and
 * select_type extras choose what is searched, and search_key gives the query. The screen sends its
 * search on its own once built, so each test waits for the stubbed request before reading the
 * list. The tests cover listing accounts, offering the next page after a full page of ten orders,
 * and claiming a lead from a pool search while below the limit.
 */
package com.quanorel.ingage.app.activity.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.publicAccount.JsonHighSeaPool;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking a record: the search for the passed key lists the accounts found under the screen's title. */
@RunWith(RobolectricTestRunner.class)
public class SelectSearchTest {

	/**
	 * These are the request paths the stub answers; the tests wait on them and read back the
	 * parameters sent.
	 */
	static final String SEARCH = "/mobile/account/search.action";
	static final String ORDERS = "/mobile/order/search.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void theAccountsFoundAreListed() throws Exception {
		// Two accounts come back, so dataList must hold exactly two.
		server.reply(SEARCH, "{\"scode\":\"0\",\"body\":{\"accounts\":[{\"id\":1,\"accountName\":\"Acme\"},{\"id\":2,\"accountName\":\"Acme East\"}]}}");

		SelectSearch search = Robolectric.buildActivity(SelectSearch.class,
				new Intent().putExtra("list_type", 0).putExtra("select_type", 4).putExtra("search_key", "Acme")).setup().get();
		server.await(SEARCH);

		assertEquals("Acme", server.request(SEARCH).param("key"));
		assertEquals(search.getString(R.string.search_result), ((TextView) search.findViewById(R.id.title)).getText().toString());
		// A height above 200 pixels shows the list is laid out and not collapsed.
		assertTrue(search.listView.getHeight() > 200);
		assertEquals(2, search.dataList.size());
		// The clear view must be at least 24 pixels wide, and tapping it empties the search box.
		assertTrue(search.findViewById(R.id.clear).getWidth() >= 24);
		Touch.tap(search.findViewById(R.id.clear));
		assertEquals("", search.searchEditText.getText().toString());
	}

	/** A full page of orders found offers the next page below them, and tapping it asks for page 2. */
	@Test
	public void aFullPageOfOrdersOffersTheNextPage() throws Exception {
		// Builds ten entries such as {"id":1,"name":"Order 1"}, joined by commas with none before
		// the first.
		StringBuilder orders = new StringBuilder();
		for (int i = 1; i <= 10; i++) {
			orders.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"Order ").append(i).append("\"}");
		}
		server.reply(ORDERS, "{\"scode\":\"0\",\"body\":{\"orders\":[" + orders + "]}}");
		SelectSearch search = Robolectric.buildActivity(SelectSearch.class,
				new Intent().putExtra("list_type", 8).putExtra("select_type", 3).putExtra("search_key", "Order")).setup().get();
		server.await(ORDERS);

		// Positions count the list's headers. With h headers the ten orders sit at h to h+9 and
		// the next-page row at h+10, so the adapter holds h+11 items; with one header that is
		// position 11 of 12.
		int more = search.listView.getHeaderViewsCount() + 10;
		assertEquals(more + 1, search.listView.getAdapter().getCount());
		// Clicking the next-page row by its position sends the search again.
		search.listView.performItemClick(null, more, 0);
		// Waits until the orders path has been asked twice: the first page, then the next.
		ServerRule.await(() -> server.count(ORDERS) == 2);
		// The newest request is the last one recorded and must ask for page 2.
		assertEquals("2", server.requests().get(server.requests().size() - 1).param("page"));
	}

	/** A lead found in a pool search is claimed while the user's claims are below the pool's limit. */
	@Test
	public void aLeadFoundInThePoolIsClaimedBelowTheLimit() throws Exception {
		// The pool search reply reports one claim already made and a single lead, id 31.
		server.reply("/mobile/leadhighsea/search.action", "{\"scode\":\"0\",\"body\":{\"claimed\":1,\"leads\":[{\"id\":31,\"name\":\"Ann Lee\"}]}}");
		server.reply("/mobile/lead/claim.action", "{\"scode\":\"0\",\"body\":{}}");
		JsonHighSeaPool pool = new JsonHighSeaPool();
		pool.id = 7;
		pool.limitNum = 5;
		// The limit and the claim count arrive as longs, 5 and 1; since 1 is below 5, the lead may
		// be claimed.
		SelectSearch search = Robolectric.buildActivity(SelectSearch.class, new Intent().putExtra("list_type", 12)
				.putExtra("search_key", "Ann").putExtra("limitNum", 5L).putExtra("claimedNum", 1L).putExtra("high_sea", pool)).setup().get();
		server.await("/mobile/leadhighsea/search.action");

		// The lead's row is built straight from the adapter at the first position after the
		// headers. It sits outside the list, so it has no size until measured.
		View row = search.listView.getAdapter().getView(search.listView.getHeaderViewsCount(), null, search.listView);
		// The row is measured at exactly 480 pixels wide with free height, then laid out, so the
		// claim view has bounds containing the touch point (1, 1).
		row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		row.layout(0, 0, 480, row.getMeasuredHeight());
		TextView claim = (TextView) row.findViewById(R.id.claim);
		// A down event followed by an up event goes through the view's touch handling as a finger
		// tap would, instead of calling performClick.
		claim.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		claim.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		server.await("/mobile/lead/claim.action");

		// The claim is sent for lead 31, the id from the search reply.
		assertEquals("31", server.request("/mobile/lead/claim.action").param("leadId"));
	}
}
