/*
 * Drives the group screens under Robolectric against ServerRule's stubbed server, which is signed
 * in for every test. GroupList gets a two-group reply, is checked for layout, and is then narrowed
 * by typing into its search box, with adapter entries counted through groups(). Each GroupDetail
 * test that needs a reply registers it before building the activity. It then waits on ServerRule,
 * for a path or for a view condition, before asserting. Positions are compared in window
 * coordinates from at(), and the back-icon test draws the drawable into a bitmap under native
 * graphics.
 */
package com.quanorel.ingage.app.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.account_all.DetailInfomationsTest;
import com.quanorel.ingage.app.activity.colleague.ColleaguesTest;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Groups: the list of groups comes from the server, beside its letter index, and the search box narrows it down. */
@RunWith(RobolectricTestRunner.class)
public class GroupListTest {

	/**
	 * Path of the group list request; settle() waits on it and the first test stubs its reply.
	 */
	static final String GROUPS = "/mobile/group/groups.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * Blocks until the groups request has been seen, so adapter contents read afterwards reflect
	 * the server's reply (or the lack of one).
	 */
	void settle() throws Exception {
		server.await(GROUPS);
	}

	/**
	 * Counts only entries that are not JsonElementTitleHref, so those entries never change the
	 * expected group counts; two group objects in the reply give 2 however many
	 * JsonElementTitleHref entries sit beside them.
	 */
	int groups(java.util.List<JsonElementTitle> items) {
		int n = 0;
		for (JsonElementTitle item : items) {
			n += item instanceof JsonElementTitleHref ? 0 : 1;
		}
		return n;
	}

	/**
	 * Returns the view's top-left corner in window coordinates, [x, y], so views in different
	 * parents can be compared directly.
	 */
	static int[] at(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return at;
	}

	@Test
	public void groupsAreListedAndSearchNarrowsThem() throws Exception {
		// Two groups, only the first with a count, so the "(4)" label checked below can only come
		// from Sales.
		server.reply(GROUPS, "{\"scode\":\"0\",\"body\":{\"groups\":[{\"gid\":\"1\",\"name\":\"Sales\",\"pinyin\":\"sales\",\"count\":4},"
				+ "{\"gid\":\"2\",\"name\":\"Support\",\"pinyin\":\"support\"}]}}");

		GroupList list = Robolectric.buildActivity(GroupList.class, new Intent().putExtra("type", 0)).setup().get();
		settle();

		// Both groups from the reply are listed before any search text is entered.
		assertEquals(2, groups(list.adapter.getItems()));
		// The search box sits above the list, and the letter index beside it, not over the groups' names.
		assertTrue(list.searchText.getBottom() <= list.findViewById(R.id.cursor_list).getTop());
		assertTrue(list.findViewById(R.id.side_bar).getLeft() >= list.findViewById(R.id.list_view).getRight());
		// each group reads on one line: its icon, then its name and member count
		View name = Touch.text(list, "Sales");
		View count = Touch.text(list, "(4)");
		View icon = ((View) name.getParent().getParent()).findViewById(R.id.icon);
		// Horizontal order: the name starts at or past the icon's right edge, and the count at or
		// past the name's right edge; an icon at x=16 and 40 wide puts the name at x≥56.
		assertTrue(at(name)[0] >= at(icon)[0] + icon.getWidth() && at(count)[0] >= at(name)[0] + name.getWidth());
		// Vertical overlap instead of equal tops: the count's top lies above the name's bottom and
		// the name's top above the icon's bottom, so all three share one line even with different
		// heights.
		assertTrue(at(count)[1] < at(name)[1] + name.getHeight() && at(name)[1] < at(icon)[1] + icon.getHeight());

		// "sal" matches the first group's name and pinyin but not "support".
		list.searchText.setText("sal");
		// A fixed 20 rounds of idling the main looper and sleeping 20 ms (about 400 ms in all), so
		// work the text change posts in that time has run before the count is read.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}

		assertEquals(1, groups(list.adapter.getItems()));
		// The remaining group is expected as the adapter's last entry.
		assertEquals("Sales", list.adapter.getItems().get(list.adapter.getItems().size() - 1).name);
		// The remaining group's row shows its name.
		View row = list.adapter.getView(list.adapter.getItems().size() - 1, null, new FrameLayout(list));
		assertEquals("Sales", ((TextView) row.findViewById(R.id.name)).getText().toString());
		// the back sits before the title on the bar above the search, and closes
		View back = list.findViewById(R.id.back_button);
		View title = list.findViewById(R.id.title);
		// The back's bottom is at or above the search box's top, and the title's top is above the
		// back's bottom, placing both on the bar above the search.
		assertTrue(at(back)[1] + back.getHeight() <= at(list.searchText)[1] && at(title)[1] < at(back)[1] + back.getHeight());
		assertTrue(at(title)[0] >= at(back)[0] + back.getWidth());
		Touch.tap(back);
		assertTrue(list.isFinishing());
	}

	@Test
	public void aFailedLoadShowsTheErrorState() throws Exception {
		// No reply is registered for the groups path here, unlike the first test.
		GroupList list = Robolectric.buildActivity(GroupList.class, new Intent().putExtra("type", 0)).setup().get();
		settle();

		// 4 is the adapter state these error-row tests expect.
		assertEquals(4, list.adapter.getState());
	}

	@Test
	public void aGroupMembersPhoneIconOffersTheirNumber() throws Exception {
		// Runs before the activity is built, so its data is in place when GroupDetail asks for
		// member ids.
		ColleaguesTest.saveColleagues();
		server.reply("/mobile/group/member-ids.action", "{\"scode\":\"0\",\"body\":{\"users\":[{\"id\":7},{\"id\":8}]}}");
		// as FeedGroupTouchListener opens a feed's group
		GroupDetail group = Robolectric.buildActivity(GroupDetail.class, new Intent().putExtra("title", "Team").putExtra("group", 3L)).setup().get();
		// Opening the members tab triggers the member-id request; the tel view only appears once
		// rows are bound, hence the wait on the view rather than on the path.
		group.findViewById(R.id.tab_members).performClick();
		ServerRule.await(() -> group.findViewById(R.id.tel) != null);

		// Hands the tel icon and the expected number to the shared check in DetailInfomationsTest.
		DetailInfomationsTest.offers(group, group.findViewById(R.id.tel), "13900007");
	}

	/** A refused member list shows the error row, not a group without members. */
	@Test
	public void aRefusedMemberListShowsTheErrorState() throws Exception {
		// A non-"0" scode with an empty body.
		server.reply("/mobile/group/member-ids.action", "{\"scode\":\"100001\",\"body\":{}}");
		GroupDetail group = Robolectric.buildActivity(GroupDetail.class, new Intent().putExtra("title", "Team").putExtra("group", 3L)).setup().get();
		server.await("/mobile/group/member-ids.action");

		assertEquals(4, group.memberAdapter.getState());
	}

	/** A department whose sub-departments are refused stops loading them and shows the error row. */
	@Test
	public void refusedSubDepartmentsShowTheErrorState() throws Exception {
		// The extras below select the department case with sub-departments; only then is the
		// childDepartments path requested.
		server.reply("/mobile/group/childDepartments.action", "{\"scode\":\"100001\",\"body\":{}}");
		GroupDetail group = Robolectric.buildActivity(GroupDetail.class, new Intent().putExtra("title", "Sales")
				.putExtra("group", 3L).putExtra("type", 1).putExtra("has_sub_user", true)).setup().get();
		server.await("/mobile/group/childDepartments.action");

		assertEquals(4, group.departAdapter.getState());
	}

	/** Deleting one's own feed in a group's feeds reloads them from the first page. */
	@Test
	public void deletingAFeedInAGroupReloadsItsFeeds() throws Exception {
		String feeds = "/mobile/feed/group.action";
		// One feed in one page, with hasMore false, so the first load needs a single request.
		server.reply(feeds, "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"feeds\":[{\"id\":11,\"user\":{\"uid\":\"1001\",\"name\":\"Demo\"},"
				+ "\"content\":\"Hello team\",\"date\":1700000000000,\"system\":501}]}}");
		server.reply("/mobile/feed/delete.action", "{\"scode\":\"0\",\"body\":{}}");
		GroupDetail group = Robolectric.buildActivity(GroupDetail.class, new Intent().putExtra("title", "Team").putExtra("group", 3L)).setup().get();
		Touch.tap(group.findViewById(R.id.tab_feeds));
		server.await(feeds);

		// Deletes the only loaded feed through the adapter, as its menu would.
		group.feedAdapter.deleteFeed(group.feedAdapter.getItems().get(0));
		server.await("/mobile/feed/delete.action");
		// Waits for a second feeds request: the first load plus the reload after deletion.
		ServerRule.await(() -> server.count(feeds) == 2);

		assertEquals(2, server.count(feeds));
		// The reload asks for page "1", not the page after the one already shown.
		assertEquals("1", server.request(feeds).param("page"));
	}

	/** Pulling a group's documents down loads them again from the first page, in place of the shown ones. */
	@Test
	public void pullingAGroupsDocumentsShowsThemOnce() throws Exception {
		String docs = "/mobile/twitter-file/search-file.action";
		// One directory and one file, so the documents list holds 2 entries after a load.
		server.reply(docs, "{\"scode\":\"0\",\"body\":{\"directories\":[{\"id\":3,\"name\":\"Contracts\",\"count\":2}],"
				+ "\"files\":[{\"id\":70,\"name\":\"Price list.pdf\",\"size\":2048,\"userId\":7}]}}");
		GroupDetail group = Robolectric.buildActivity(GroupDetail.class, new Intent().putExtra("title", "Team").putExtra("group", 3L)).setup().get();
		Touch.tap(group.findViewById(R.id.tab_docs));
		server.await(docs);
		assertEquals(2, group.resItems.size());

		Rect list = new Rect();
		group.docsList.getGlobalVisibleRect(list);
		// Drags from the list's horizontal centre, 10 px below its visible top, on the decor view
		// so the touch reaches the list through normal dispatch.
		Touch.drag(group.getWindow().getDecorView(), list.exactCenterX(), list.top + 10, 0, 300, 15, 0);
		// The pull has started a second documents request.
		ServerRule.await(() -> server.count(docs) == 2);
		server.await(docs);

		assertEquals("1", server.request(docs).param("page"));
		// Still 2 entries after the reload: the reloaded page replaced the shown items rather than
		// being appended to them.
		assertEquals(2, group.resItems.size());
	}

	/** The back (login_back_xml, shared by many screens' bars) stands out from the window's colour, apart from its pressed state, and closes the group. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theGroupsBackShowsOnItsBarAndCloses() throws Exception {
		GroupDetail group = Robolectric.buildActivity(GroupDetail.class, new Intent().putExtra("title", "Team").putExtra("group", 3L)).setup().get();
		ImageView back = (ImageView) group.findViewById(R.id.back);

		// Relative luminance plus 0.05, as in the usual contrast-ratio formula; the ratio is taken
		// with the window as the lighter side.
		float window = Color.luminance(group.getResources().getColor(R.color.background)) + 0.05f;
		// With a window luminance of 1.0, the ratio 1.05/(L+0.05) exceeds 3 only when the back's
		// centre pixel has L below 0.3.
		assertTrue("the back shows on its bar", window / (Color.luminance(drawn(back)) + 0.05f) > 3);
		back.setPressed(true);
		// Pressed state changes the drawable's state, so the pixel drawn next can differ from the
		// plain one.
		int pressed = drawn(back);
		back.setPressed(false);
		assertTrue("pressed and plain backs differ", pressed != drawn(back));
		Touch.tap(back);
		assertTrue(group.isFinishing());
	}

	/**
	 * Draws the icon's drawable at 24×24 into an ARGB bitmap and returns the centre pixel, at
	 * (12,12); this needs the native graphics mode set on the test to produce real pixels.
	 */
	static int drawn(ImageView icon) {
		Bitmap art = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
		icon.getDrawable().setBounds(0, 0, 24, 24);
		icon.getDrawable().draw(new Canvas(art));
		return art.getPixel(12, 12);
	}
}
