/*
 * Opens FeedContentDetail from a JsonFeedItem under the "feed_detail" extra and checks what it
 * loads and draws, with native graphics so views are laid out and measured. The first test stubs
 * the comment list and the liked-by users. It waits on both paths, then on a condition over the
 * activity's fields, because the two replies can be applied in either order. The other tests build
 * the screen without registering replies and look at the place line and at the header block of a
 * forwarded feed.
 */
package com.quanorel.ingage.app.activity.Feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.others.LocationMap;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The feed detail: its comments and the users who liked it are loaded for the opened feed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedDetailTest {

	static final String COMMENTS = "/mobile/comment/list.action";
	static final String UPS = "/mobile/feed/feed-up-users.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void detailLoadsCommentsAndLikers() throws Exception {
		server.reply(COMMENTS, "{\"scode\":\"0\",\"body\":{\"isItemOwner\":true,\"comments\":[{\"id\":5,\"user\":{\"uid\":\"7\",\"name\":\"Ann\"},"
				+ "\"content\":\"Nice\",\"date\":1700000000000}]}}");
		server.reply(UPS, "{\"scode\":\"0\",\"body\":{\"userCount\":1,\"isFeedUp\":false,\"users\":[{\"uid\":\"8\",\"name\":\"Bob\"}]}}");
		JsonFeedItem feed = new JsonFeedItem();
		feed.id = 11;
		feed.system = 501;
		feed.item = 11;
		feed.feedUpCount = 1;
		feed.user = new JsonUser();
		feed.user.uid = "7";
		feed.user.name = "Ann";
		feed.content = "Hello team";
		FeedContentDetail detail = Robolectric.buildActivity(FeedContentDetail.class,
				new Intent().putExtra("feed_detail", feed)).setup().get();
		server.await(COMMENTS);
		server.await(UPS);
		// Waiting on the paths only shows that the requests went out; this condition waits until
		// both replies have been applied to feedUpInfo and commentList.
		server.await(() -> detail.feedUpInfo != null && !detail.commentList.isEmpty());

		// Comments are asked for from page 1, not 0, with the feed's system 501 as systemId, and
		// the likers with storyId 11.
		assertEquals("1", server.request(COMMENTS).param("page"));
		assertEquals("501", server.request(COMMENTS).param("systemId"));
		assertEquals("11", server.request(UPS).param("storyId"));
		assertEquals(1, detail.commentList.size());
		assertEquals("Nice", detail.commentList.get(0).content);
		assertEquals("Bob", detail.feedUpInfo.jsonFeedUpUsers.get(0).name);
		assertEquals(2, detail.adapter.getState());
		// Tapping the back control must finish the activity.
		Touch.tap(detail.findViewById(R.id.back));
		assertTrue(detail.isFinishing());
	}

	@Test
	public void aFeedsPlaceOpensTheMapFromItsLine() {
		JsonFeedItem feed = new JsonFeedItem();
		feed.id = 11;
		feed.system = 501;
		feed.user = new JsonUser();
		feed.user.uid = "7";
		feed.user.name = "Ann";
		feed.content = "Met the customer";
		// Location text plus coordinates; the map is opened from the line that shows this text.
		feed.location = "Main street 5";
		feed.latitude = "31.2";
		feed.longitude = "121.5";
		FeedContentDetail detail = Robolectric.buildActivity(FeedContentDetail.class,
				new Intent().putExtra("feed_detail", feed)).setup().get();

		// Finds the view showing the location text by that text and taps it.
		Touch.tap(detail, "Main street 5");

		Intent map = shadowOf(detail).getNextStartedActivity();
		assertEquals(LocationMap.class.getName(), map.getComponent().getClassName());
		// The latitude string "31.2" reaches the map as a double extra; the tolerance allows for
		// parsing it to floating point.
		assertEquals(31.2, map.getDoubleExtra("latitude", 0), 0.001);
	}

	@Test
	public void forwardedFeedShowsTheOriginalInItsOwnBlock() throws Exception {
		JsonFeedItem original = new JsonFeedItem();
		original.id = 12;
		original.system = 501;
		original.feedUpCount = 3;
		original.user = new JsonUser();
		original.user.uid = "8";
		original.user.name = "Bob";
		original.content = "Original post";
		JsonFeedItem feed = new JsonFeedItem();
		feed.id = 11;
		feed.system = 501;
		feed.item = 11;
		feed.user = new JsonUser();
		feed.user.uid = "7";
		feed.user.name = "Ann";
		feed.content = "Hello team";
		// Setting jsonFeed makes this feed a forward, so the original must be drawn in its own
		// block inside feed_part.
		feed.jsonFeed = original;
		FeedContentDetail detail = Robolectric.buildActivity(FeedContentDetail.class,
				new Intent().putExtra("feed_detail", feed)).setup().get();

		// The original's block is the last child of feed_part, so both the outer feed and the
		// inner block contain a feed_content; a lookup from listHeader finds the forwarding feed's
		// own text first.
		ViewGroup part = (ViewGroup) detail.listHeader.findViewById(R.id.feed_part);
		ViewGroup inner = (ViewGroup) part.getChildAt(part.getChildCount() - 1);
		assertEquals("Hello team", ((TextView) detail.listHeader.findViewById(R.id.feed_content)).getText().toString().trim());
		assertEquals("Original post", ((TextView) inner.findViewById(R.id.feed_content)).getText().toString().trim());
		// praise_old_text shows the original's feedUpCount 3, not the count of the forwarding
		// feed.
		assertEquals("3", ((TextView) inner.findViewById(R.id.praise_old_text)).getText().toString());
	}
}
