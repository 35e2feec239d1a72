/*
 * Checks the own-profile screen and the feed screen it opens, plus following a colleague from the
 * same screen. Each test starts SelfProfile through its static start from a plain opener activity,
 * builds the captured intent and waits for the profile reply to be applied before acting. The feed
 * test then builds the intent the feed row started and waits for the first page of items.
 */
package com.quanorel.ingage.app.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The own profile: it is loaded for the signed-in user, and its feed row opens the user's own feed. */
@RunWith(RobolectricTestRunner.class)
public class SelfProfileTest {

	static final String SHOW = "/mobile/profile/show.action";
	static final String FEED = "/mobile/feed/profile.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void theOwnProfileIsShownAndOpensTheOwnFeed() throws Exception {
		server.reply(SHOW, "{\"scode\":\"0\",\"body\":{\"uid\":1001,\"name\":\"Demo Chen\",\"depart\":\"Sales\",\"post\":\"Manager\","
				+ "\"mobile\":\"13800000000\",\"expertise\":\"Retail\"}}");
		server.reply(FEED, "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"feeds\":[{\"id\":11,\"user\":{\"uid\":\"1001\",\"name\":\"Demo\"},"
				+ "\"content\":\"My update\",\"date\":1700000000000,\"system\":501}]}}");
		Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
		// With 0 as the second argument, the request asserted below still carries uid 1001, so a
		// zero id is replaced before the call.
		SelfProfile.start(opener, 0);
		// The screen is built from the intent that start handed to the opener, so its extras are
		// the ones start sets.
		SelfProfile profile = Robolectric.buildActivity(SelfProfile.class, shadowOf(opener).getNextStartedActivity()).setup().get();
		server.await(SHOW);
		// Seeing the request is not enough, as the reply is applied later; this waits until the
		// profile field is filled.
		server.await(() -> profile.profile != null);

		assertEquals("1001", server.request(SHOW).param("uid"));
		assertEquals("Demo Chen", ((TextView) profile.findViewById(R.id.user_name)).getText().toString());
		// The loaded profile is also written back to the stored user.
		assertEquals("Demo Chen", UserPrefs.loadUser().getName());

		profile.findViewById(R.id.profile_feed).performClick();
		Intent feedIntent = shadowOf(profile).getNextStartedActivity();
		ProfileFeed feed = Robolectric.buildActivity(ProfileFeed.class, feedIntent).setup().get();
		server.await(FEED);
		// The feed request is seen before its reply fills the list, so this waits for items as
		// well.
		server.await(() -> !feed.feedItems.isEmpty());

		assertEquals("1001", server.request(FEED).param("objectId"));
		// The first page asked for is 1, and the feed is keyed by the profile's uid as objectId.
		assertEquals("1", server.request(FEED).param("page"));
		assertEquals("My update", ((JsonFeedItem) feed.feedItems.get(0)).content);
		// The title bar stands over the feed.
		assertTrue(feed.findViewById(R.id.new_header).getBottom() <= feed.findViewById(R.id.feed_list).getTop());
	}

	@Test
	public void aColleagueIsFollowedByTheFollowButton() throws Exception {
		server.reply(SHOW, "{\"scode\":\"0\",\"body\":{\"uid\":7,\"name\":\"Ann\",\"followStatus\":0}}");
		server.reply("/mobile/relation/add-follow.action", "{\"scode\":\"0\",\"body\":{}}");
		Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
		// A nonzero id opens that colleague; the stub reply's followStatus of 0 is what shows the
		// Follow button.
		SelfProfile.start(opener, 7);
		SelfProfile profile = Robolectric.buildActivity(SelfProfile.class, shadowOf(opener).getNextStartedActivity()).setup().get();
		server.await(() -> profile.profile != null);

		Touch.tap(profile, "Follow");
		server.await("/mobile/relation/add-follow.action");
		// The follow call names the colleague by fid.
		assertEquals("7", server.request("/mobile/relation/add-follow.action").param("fid"));
		// Looks up the Following label the button is expected to show once the follow reply is in;
		// the returned view is not kept.
		Touch.text(profile, "Following");
	}
}
