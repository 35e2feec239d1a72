/*
 * Opens FeedList under Robolectric against a signed-in stub server. It checks the "mine" feed
 * request, the rows the adapter builds, the empty state, and the title's filter panel. Each test
 * goes through open(), which builds the activity and waits for the mine request, so replies must
 * be registered before calling it. Row checks call the adapter's getView directly and measure the
 * result at an exact width of 320 pixels with unbounded height.
 */
package com.quanorel.ingage.app.activity.Feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feed list: the user's own feed is loaded from the server and shown. */
@RunWith(RobolectricTestRunner.class)
public class FeedListTest {

	static final String MINE = "/mobile/feed/mine.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * Returns only once the stub server has seen the mine request, so its parameters can be read
	 * right after.
	 */
	FeedList open() throws Exception {
		FeedList list = Robolectric.buildActivity(FeedList.class).setup().get();
		server.await(MINE);
		return list;
	}

	@Test
	public void mineFeedIsLoadedAndShown() throws Exception {
		server.reply(MINE, "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"feeds\":[{\"id\":11,\"user\":{\"uid\":\"7\",\"name\":\"Ann\"},"
				+ "\"content\":\"Hello team\",\"date\":1700000000000,\"system\":501}]}}");

		FeedList list = open();

		// The first page starts at offset 0 and asks for 10 feeds.
		assertEquals("0", server.request(MINE).param("start"));
		assertEquals("10", server.request(MINE).param("size"));
		assertEquals(1, list.mineItems.size());
		assertEquals("Hello team", ((JsonFeedItem) list.mineItems.get(0)).content);
		// A row with a user, time and a short text stays compact: header line, text, praise/comment bar.
		View row = list.feedAdapter.getView(0, null, list.feedListView);
		row.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		assertTrue(row.getMeasuredHeight() < 250);
	}

	@Test
	public void aVoiceFeedShowsItsLengthInSeconds() throws Exception {
		server.reply(MINE, "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"feeds\":[{\"id\":11,\"user\":{\"uid\":\"7\",\"name\":\"Ann\"},"
				+ "\"content\":\"Listen\",\"date\":1700000000000,\"system\":605,\"soundUrl\":\"https://x/a.amr\",\"soundDuration\":5}]}}");

		FeedList list = open();

		View row = list.feedAdapter.getView(0, null, list.feedListView);
		// The reply's soundDuration 5 is shown as "5 s" in play_time.
		assertEquals("5 s", ((TextView) row.findViewById(R.id.play_time)).getText().toString());
	}

	@Test
	public void aCachedFirstPageIsReplacedByTheFreshOnesNotAppended() throws Exception {
		server.reply(MINE, "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"feeds\":[{\"id\":12,\"user\":{\"uid\":\"7\",\"name\":\"Ann\"},"
				+ "\"content\":\"Two\",\"date\":1700000000000,\"system\":501},{\"id\":11,\"user\":{\"uid\":\"7\",\"name\":\"Ann\"},"
				+ "\"content\":\"One\",\"date\":1700000000000,\"system\":501}]}}");
		// The first open stores the two-feed page. The second activity waits until at least four
		// requests have been seen in all, then for the mine path. After that its list must hold
		// the two feeds once each, not four.
		open();

		FeedList list = Robolectric.buildActivity(FeedList.class).setup().get();
		server.await(() -> server.requests().size() >= 4);
		server.await(MINE);

		assertEquals(2, list.mineItems.size());
	}

	@Test
	public void emptyMineFeedShowsTheEmptyState() throws Exception {
		server.reply(MINE, "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"feeds\":[]}}");

		FeedList list = open();

		assertEquals(0, list.mineItems.size());
		assertEquals(3, list.feedAdapter.getState());
	}

	/**
	 * The title filter drops its opaque rows onto a dimmed list, just below the title bar; a picked
	 * row loads its feed.
	 */
	@Test
	public void titleOpensTheFeedFilterAndAllFeedLoadsTheCompanyList() throws Exception {
		FeedList list = open();

		Touch.tap(list.findViewById(R.id.title));
		TextView all = Touch.text(list, "All feed");
		int[] panel = new int[2];
		// Both positions are window coordinates, so the panel's top must equal the header's top
		// plus its height, right below the title bar.
		list.filterLayout.getLocationInWindow(panel);
		int[] header = new int[2];
		list.header.getLocationInWindow(header);
		assertEquals(header[1] + list.header.getHeight(), panel[1]);
		assertEquals(0xFFFFFFFF, ((ColorDrawable) all.getBackground()).getColor());
		assertNotNull(((View) list.filterLayout.getParent()).getBackground());
		Touch.tap(all);
		// Picking "All feed" must request the company feed and show allListView.
		server.await("/mobile/feed/company.action");
		assertTrue(list.allListView.isShown());
	}
}
