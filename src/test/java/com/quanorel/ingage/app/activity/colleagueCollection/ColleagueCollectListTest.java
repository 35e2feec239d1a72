/*
 * Robolectric tests for the colleague collections screens, run against a signed-in ServerRule
 * stub. The first test stubs one page of the favorites list, starts ColleagueCollectList, and
 * waits for the request. It then checks the page parameter, the parsed collection and the adapter
 * state, and measures the row's laid-out positions. The second test seeds colleagues, opens
 * CollectItemList directly with a collection, and hands its phone view to
 * DetailInfomationsTest.offers.
 */
package com.quanorel.ingage.app.activity.colleagueCollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonCollection;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.account_all.DetailInfomationsTest;
import com.quanorel.ingage.app.activity.colleague.ColleaguesTest;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Colleague collections: the saved groups of colleagues are loaded page by page. */
@RunWith(RobolectricTestRunner.class)
public class ColleagueCollectListTest {

	/**
	 * The endpoint key that server.reply stubs and server.request reads back, so both calls must
	 * use the same string.
	 */
	static final String LIST = "/mobile/favorites/favorites_list.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void collectionsAreLoadedFromPageOne() throws Exception {
		// Only one collection is listed, with two member ids, and hasMore is false; the row text
		// expected later, "Key accounts(2)", pairs the name with a count matching those two ids.
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"favoritesList\":[{\"id\":5,\"name\":\"Key accounts\","
				+ "\"userIdsAdded\":\"7,8\"}]}}");

		ColleagueCollectList list = Robolectric.buildActivity(ColleagueCollectList.class).setup().get();
		// The assertions below read the parsed reply, so they must wait until the list request has
		// actually been made.
		server.await(LIST);

		assertEquals("1", server.request(LIST).param("page"));
		assertEquals(1, list.collections.size());
		assertEquals("Key accounts", list.collections.get(0).name);
		assertEquals(2, list.adapter.getState());
		// the row reads on one line: the members' icons, then the name with its count
		shadowOf(Looper.getMainLooper()).idle();
		// The view is found by its exact text, so the name and its count must render as one
		// string, with no space before the bracket.
		View name = Touch.text(list, "Key accounts(2)");
		View icons = ((View) name.getParent()).findViewById(R.id.icons);
		int[] nameAt = new int[2], iconsAt = new int[2];
		name.getLocationInWindow(nameAt);
		icons.getLocationInWindow(iconsAt);
		// The name's left edge must be at or past the icons' right edge, and its top above the
		// icons' bottom; for example, icons at x=10 with width 40 require the name at x>=50.
		assertTrue(nameAt[0] >= iconsAt[0] + icons.getWidth() && nameAt[1] < iconsAt[1] + icons.getHeight());
	}

	@Test
	public void aMembersPhoneIconOffersTheirNumber() throws Exception {
		// The collection built below carries only member ids, so the number checked at the end
		// must come from the colleagues seeded here.
		ColleaguesTest.saveColleagues();
		JsonCollection collection = new JsonCollection();
		collection.name = "Key accounts";
		collection.memberIds = "7,8";
		// as CollectListAdapter opens a tapped collection
		CollectItemList items = Robolectric.buildActivity(CollectItemList.class, new Intent().putExtra("object", collection)).setup().get();
		// findViewById returns null until a member row with a tel view exists, so the test waits
		// for it before tapping.
		ServerRule.await(() -> items.findViewById(R.id.tel) != null);

		DetailInfomationsTest.offers(items, items.findViewById(R.id.tel), "13900007");
	}
}
