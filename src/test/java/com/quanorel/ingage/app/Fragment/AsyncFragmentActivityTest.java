/*
 * Exercises the signed-in home screen against a stub server. It covers tab badges summed from the
 * count reply, the message tab and its search, weather, update offers, and menu tabs whose entries
 * start their modules. It also covers the good-news popup and the home feed's paging, reload and
 * pull-down. Each test stages replies with server.reply before open builds the activity and waits
 * for the count request. Replies are handled asynchronously, so await polls the recorded requests
 * and then idles the main looper. Several tests drain the started-activity queue first so that the
 * next intent read comes from their own tap.
 */
package com.quanorel.ingage.app.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.Feed.FeedPublish;
import com.quanorel.ingage.app.activity.account_all.RecordEditorActivity;
import com.quanorel.ingage.app.activity.activityRecord.ActivityList;
import com.quanorel.ingage.app.activity.others.SendQuickSignIn;
import com.quanorel.ingage.app.activity.others.Selected;
import com.quanorel.ingage.app.activity.others.UpdateInfo;
import com.quanorel.ingage.app.activity.quickSeting.QuickSetShow;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

/** The home screen after sign-in: tabs, the unread counts from the server on the tab badges, and the message tab's search. */
@RunWith(RobolectricTestRunner.class)
public class AsyncFragmentActivityTest {

	/**
	 * Every test starts signed in; the first test checks the cookie on the count request and the
	 * user name the home stores.
	 */
	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Before
	public void setUp() throws Exception {
		// Default counts: privatemessage, notice and at give the message badge 1+2+0 = 3, lead
		// gives the entities badge 3, and approval, task and schedule give work tools 1+2+1 = 4.
		// Tests that need other counts replace this reply before calling open.
		server.reply("/mobile/count/new.action", "{\"scode\":\"0\",\"body\":{\"count\":{\"privatemessage\":1,"
				+ "\"notice\":2,\"at\":0,\"lead\":3,\"approval\":1,\"task\":2,\"schedule\":1}}}");
	}

	AsyncFragmentActivity open(Intent intent) throws Exception {
		AsyncFragmentActivity home = Robolectric.buildActivity(AsyncFragmentActivity.class, intent).setup().get();
		// open returns only after the count request has been made and its reply handled, so badges
		// are already set when a test reads them.
		await("/mobile/count/new.action", 1);
		return home;
	}

	/** Waits until the server has had n requests for path, then lets their callbacks run. */
	void await(String path, int n) throws Exception {
		// Polls up to 100 times, 20 ms apart (about 2 s), until n requests for path are recorded.
		// If they never arrive, it falls through without failing, and the caller's assertions
		// report the problem.
		for (int i = 0; i < 100 && count(path) < n; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// Always idles 20 more times (about 400 ms), so reply callbacks and anything they post to
		// the main looper run before the caller asserts.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	int count(String path) {
		int n = 0;
		// Counts every request recorded in the whole test with exactly this path, so n is
		// cumulative: await(path, 2) waits for a second request.
		for (int i = 0; i < server.requests().size(); i++) {
			n += server.requests().get(i).path.equals(path) ? 1 : 0;
		}
		return n;
	}

	String badge(AsyncFragmentActivity home, int tab) {
		TextView count = (TextView) home.findViewById(tab).findViewById(R.id.count);
		// A hidden badge reads as "", so tests can tell a hidden count from a shown number.
		return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
	}

	@Test
	public void homeOpensOnTheFirstTabAndShowsTheServerCounts() throws Exception {
		AsyncFragmentActivity home = open(new Intent());

		assertTrue(home.getCurrentFragment() instanceof HomeFragment);
		assertEquals("3", badge(home, R.id.tab_message));
		assertEquals("3", badge(home, R.id.tab_entities));
		assertEquals("4", badge(home, R.id.tab_work_tools));
		assertEquals("t-1", server.request("/mobile/count/new.action").cookie);
		assertEquals("1001", home.getSharedPreferences("lock_app", 0).getString("user_name", ""));
	}

	@Test
	public void messageTabShowsNoticeCountAndTitle() throws Exception {
		AsyncFragmentActivity home = open(new Intent());

		home.findViewById(R.id.tab_message).performClick();

		assertTrue(home.getCurrentFragment() instanceof MessageFragment);
		// The notice count 2 from the setup reply also shows on the message page itself, not only
		// on the tab badge.
		TextView notices = (TextView) home.getCurrentFragment().getView().findViewById(R.id.notice_count);
		assertEquals("2", notices.getText().toString());
		assertEquals(View.VISIBLE, notices.getVisibility());
	}

	@Test
	public void typingInTheMessageSearchListsTheMatchingGroup() throws Exception {
		MessageFragment messages = searchMessages("team");

		// Only one chat is listed, so "Sales team" at index 1 after typing "team" is the match;
		// searchMessages waits for more than one item, which makes index 1 valid.
		assertEquals("Sales team", messages.adapter.getItems().get(1).title);
		assertTrue(messages.getView().isShown());
		assertEquals(View.GONE, messages.searchAlterView.getVisibility());
	}

	@Test
	public void aSpaceTypedAfterTheSearchedWordKeepsItsResults() throws Exception {
		MessageFragment messages = searchMessages("team");
		EditText search = (EditText) messages.findView(R.id.search_text);

		// A trailing space after the searched word must not clear the results; idling lets
		// whatever the edit posted run before the check.
		search.append(" ");
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Sales team", messages.adapter.getItems().get(1).title);
	}

	/** Opens the message tab over one group chat, "Sales team", and types the word into its search box. */
	private MessageFragment searchMessages(String word) throws Exception {
		// A single group chat whose members include 1001, the user name the home stores after
		// sign-in.
		server.reply("/mobile/wx/latest-chats.action", "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"messages\":[{\"id\":43,\"type\":1,"
				+ "\"title\":\"Sales team\",\"members\":\"1001,7,8\",\"content\":\"Meeting\",\"lastTime\":1700000000000}]}}");
		AsyncFragmentActivity home = open(new Intent());
		home.findViewById(R.id.tab_message).performClick();
		await("/mobile/wx/latest-chats.action", 1);
		MessageFragment messages = (MessageFragment) home.getCurrentFragment();
		// The search runs over the listed chats, so it starts once the chat is listed.
		server.await(() -> !messages.adapter.getItems().isEmpty());
		EditText search = (EditText) messages.findView(R.id.search_text);
		// The focus listener is called directly, as focusing the box would, before the word is
		// set.
		search.getOnFocusChangeListener().onFocusChange(search, true);
		search.setText(word);
		// The list holds only the chat until the search adds to it, so more than one item means
		// the search results are in.
		server.await(() -> messages.adapter.getItems().size() > 1);
		return messages;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theTodayPageShowsTheLocatedCitysWeather() throws Exception {
		server.reply("/mobile/weather/today.action", "{\"scode\":\"0\",\"body\":{\"text\":\"Sunny\",\"high\":\"30\",\"low\":\"20\"}}");
		AsyncFragmentActivity home = open(new Intent());

		// as HomeLocationListener asks for the located city
		((HomeFragment) home.getCurrentFragment()).loadWeather("Shanghai");
		server.await("/mobile/weather/today.action");

		// The reply's text, high and low are joined as "text high°C ~ low°C".
		assertEquals("Sunny 30°C ~ 20°C", ((TextView) home.findViewById(R.id.temperature)).getText().toString());
		// The title stands inside the bar over its small page dots; the city stands after its mark.
		int[] bar = new int[2], title = new int[2], mark = new int[2], city = new int[2];
		home.findViewById(R.id.the_title).getLocationOnScreen(bar);
		Touch.text(home, "Today").getLocationOnScreen(title);
		home.findViewById(R.id.location_image).getLocationOnScreen(mark);
		Touch.text(home, "Shanghai").getLocationOnScreen(city);
		// The title must sit below the bar's top, and the location mark must be left of the city
		// name. The mark and city must also sit within 12 px vertically, so they read as one line.
		assertTrue(title[1] > bar[1] && mark[0] < city[0] && Math.abs(mark[1] - city[1]) < 12);
	}

	@Test
	public void aSavedNewerVersionIsOfferedWithItsNumber() throws Exception {
		// A newer version saved before opening is enough for the home to show the update dialog on
		// start, titled with that version's number.
		UpdateInfo.save(new UpdateInfo(0, "9.0", "fixes", false, false));
		open(new Intent());

		assertEquals("Version check 9.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void upgradingFromTheOfferedVersionDownloadsTheServersPackage() throws Exception {
		String apk = "/app/salesapp.apk";
		server.reply(apk, "PK");
		// The count reply also carries version 9.0 and a download URL on the stub server's own
		// host, so confirming fetches the package from the stub.
		server.reply("/mobile/count/new.action", "{\"scode\":\"0\",\"body\":{\"version\":{\"no\":\"9.0\",\"info\":\"fixes\"},"
				+ "\"androidDownloadUrl\":\"https://" + server.server.host() + apk + "\",\"count\":{}}}");
		AsyncFragmentActivity home = open(new Intent());

		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		// Waits for the next started activity; the test then checks that exactly one request for
		// the package was made and that the intent's type is the Android package MIME type.
		server.await(() -> shadowOf(home).peekNextStartedActivity() != null);

		assertEquals(1, count(apk));
		assertEquals("application/vnd.android.package-archive", shadowOf(home).getNextStartedActivity().getType());
	}

	@Test
	public void notificationOpensTheMessageTab() throws Exception {
		// Opened with the notification extras, the home starts on the message tab rather than the
		// first one.
		AsyncFragmentActivity home = open(new Intent().putExtra("from_notification", true).putExtra("notify_key", 2000));

		assertTrue(home.getCurrentFragment() instanceof MessageFragment);
	}

	@Test
	public void zeroCountsHideTheBadges() throws Exception {
		// An empty count object leaves every count absent, so both badges are hidden and read as
		// "".
		server.reply("/mobile/count/new.action", "{\"scode\":\"0\",\"body\":{\"count\":{}}}");

		AsyncFragmentActivity home = open(new Intent());

		assertEquals("", badge(home, R.id.tab_message));
		assertEquals("", badge(home, R.id.tab_work_tools));
	}

	/**
	 * Twelve area containers; tapEachEntry clicks every child of each, so entries are found
	 * whichever area holds them.
	 */
	static final int[] AREAS = { R.id.area_1, R.id.area_2, R.id.area_3, R.id.area_4, R.id.area_5, R.id.area_6,
			R.id.area_7, R.id.area_8, R.id.area_9, R.id.area_10, R.id.area_11, R.id.area_12 };

	/** Opens a menu tab, taps each of its entries and notes the screen each one starts. */
	Map<String, String> tapEachEntry(AsyncFragmentActivity home, int tab, String menuPath) throws Exception {
		home.findViewById(tab).performClick();
		await(menuPath, 1);
		View menu = home.getCurrentFragment().getView();
		// A TreeMap sorts by entry tag, so the map's toString is alphabetical and the expected
		// strings below are written in that order.
		Map<String, String> opened = new TreeMap<String, String>();
		for (int area : AREAS) {
			ViewGroup entries = (ViewGroup) menu.findViewById(area);
			for (int i = 0; i < entries.getChildCount(); i++) {
				entries.getChildAt(i).performClick();
				// Each click is expected to start one activity. getNextStartedActivity removes
				// that intent from the queue, so the next click's intent is the one read next; an
				// entry that started nothing would give null and fail here.
				Intent started = shadowOf(home).getNextStartedActivity();
				// getShortClassName drops the application package, leaving names such as
				// ".activity.account.AccountList".
				opened.put((String) entries.getChildAt(i).getTag(), started.getComponent().getShortClassName());
			}
		}
		return opened;
	}

	static String menu(String... names) {
		StringBuilder items = new StringBuilder();
		for (String name : names) {
			// Items are joined with commas, with none before the first; every entry is marked
			// createable.
			items.append(items.length() == 0 ? "" : ",").append("{\"name\":\"").append(name).append("\",\"createable\":true}");
		}
		return "{\"scode\":\"0\",\"body\":{\"menuItems\":[" + items + "]}}";
	}

	@Test
	public void eachMenuEntryOpensItsModule() throws Exception {
		// The CRM menu has 13 entries and the platform menu 8. activityRecord appears in both and
		// opens the same ActivityList from each tab.
		server.reply("/mobile/menu/crm.action", menu("dashboard", "campaign", "leadHighsea", "lead", "highsea", "account",
				"contact", "opportunity", "order", "expense", "activityRecord", "partner", "product"));
		server.reply("/mobile/menu/platform.action", menu("feed", "colleague", "workreport", "approval", "schedule",
				"task", "activityRecord", "rescenter"));
		AsyncFragmentActivity home = open(new Intent());
		String app = ".activity.";

		assertEquals("{account=" + app + "account.AccountList, activityRecord=" + app + "activityRecord.ActivityList, campaign="
				+ app + "market.ObjectMarket, contact=" + app + "contact.ContactList, dashboard=" + app
				+ "performance.PerformanceDashboard, expense=" + app + "expenseManage.Expense, highsea=" + app
				+ "publicAccount.AccountPoolList, lead=" + app + "sales_leads.LeadsList, leadHighsea=" + app
				+ "publicAccount.LeadPoolList, opportunity=" + app + "opportunity.OpportunityList, order=" + app
				+ "order.OrderList, partner=" + app + "partner.PartnerList, product=" + app + "product.ProductList}",
				tapEachEntry(home, R.id.tab_entities, "/mobile/menu/crm.action").toString());
		// The lead entry carries the lead count 3 from the setup reply on its own badge.
		assertEquals("3", ((TextView) home.getCurrentFragment().getView().findViewWithTag("lead").findViewById(R.id.count)).getText().toString());
		assertEquals("{activityRecord=" + app + "activityRecord.ActivityList, approval=" + app + "approval.ApprovalListNew, colleague=" + app + "colleague.ColleagueList, feed=" + app
				+ "Feed.FeedList, rescenter=" + app + "rescenter.Repository, schedule=" + app + "schedule.Schedule, task=" + app
				+ "task.TaskListNew, workreport=" + app + "workreport.WorkReportList}",
				tapEachEntry(home, R.id.tab_work_tools, "/mobile/menu/platform.action").toString());
	}

	/**
	 * The home loads the menu rights at its start: with the entities tab never opened, Work tools -> Activity record ->
	 * New sign in -> Relate account offers the accounts.
	 */
	@Test
	public void aNewSignInFromWorkToolsRelatesAnAccountBeforeTheEntitiesTabOpens() throws Exception {
		server.reply("/mobile/menu/crm.action", menu("account", "opportunity"));
		server.reply("/mobile/menu/platform.action", menu("activityRecord"));
		server.reply("/mobile/activity-record-new/types.action", "{\"scode\":\"0\",\"body\":{\"types\":[{\"id\":\"4\",\"name\":\"Visit\",\"category\":\"11\"}]}}");
		// The network location provider is enabled before the home opens, because the flow below
		// goes through a location step.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		AsyncFragmentActivity home = open(new Intent());
		// Drains every intent the home started while opening, so the next one read comes from the
		// activity-record tap.
		while (shadowOf(home).getNextStartedActivity() != null) {
		}

		Touch.tap(home.findViewById(R.id.tab_work_tools));
		await("/mobile/menu/platform.action", 1);
		Touch.tap(home.getCurrentFragment().getView().findViewWithTag("activityRecord"));
		// Robolectric does not launch started activities by itself, so each screen here is built
		// from the intent the previous screen started.
		ActivityList records = Robolectric.buildActivity(ActivityList.class, shadowOf(home).getNextStartedActivity()).setup().get();
		server.await("/mobile/activity-record-new/types.action");
		Touch.tap(records.findViewById(R.id.add));
		Intent map = shadowOf(records).getNextStartedActivity();
		// The map screen's result is delivered with a location, as choosing a place would; the
		// list then starts the record editor.
		shadowOf(records).receiveResult(map, Activity.RESULT_OK,
				new Intent().putExtra("location", new JsonLocation("-1", "Here", "Road 1", 31230400, 121473700, "Road 1")));
		RecordEditorActivity editor = Robolectric.buildActivity(RecordEditorActivity.class, shadowOf(records).getNextStartedActivity()).setup().get();
		Touch.tap(editor.findViewById(R.id.entity));
		SendQuickSignIn relate = Robolectric.buildActivity(SendQuickSignIn.class, shadowOf(editor).getNextStartedActivity()).setup().get();

		Touch.tap(relate, "Send to account");
		Intent accounts = shadowOf(relate).getNextStartedActivity();
		// The account list is requested with list_type 0; the default of -1 would show that the
		// extra was missing.
		assertEquals(0, accounts.getIntExtra("list_type", -1));
		// Building the picker from that intent and finding its "Search Account" text shows that
		// accounts are offered even though the entities tab was never opened.
		Touch.text(Robolectric.buildActivity(Selected.class, accounts).setup().get(), "Search Account");
	}

	@Test
	public void fmcgBusinessTabOpensThePerformanceAndFieldLists() throws Exception {
		IngageApplication.setLaunchCount(RuntimeEnvironment.getApplication(), 1);
		// Here the CRM menu reply supplies the FMCG entries, and they are reached through the
		// message tab rather than the entities tab.
		server.reply("/mobile/menu/crm.action", menu("dashboard", "agent", "terminal", "visit"));
		AsyncFragmentActivity home = open(new Intent());
		String fmcg = ".FMCG.";

		assertEquals("{agent=" + fmcg + "activity.agent.AgentList, dashboard=" + fmcg + "performance.PerformanceDashboardList, terminal="
				+ fmcg + "activity.terminal.TerMinalList, visit=" + fmcg + "activity.VisitRecord.VisitStoreList}",
				tapEachEntry(home, R.id.tab_message, "/mobile/menu/crm.action").toString());
		assertTrue(home.findViewById(R.id.the_title).isShown());
	}

	@Test
	public void goodNewsOnTheTodayListOpensTheWinList() throws Exception {
		// A win count of 1 is enough to show the good-news popup once the today list has loaded.
		server.reply("/mobile/schedule/index-today-list.action", "{\"scode\":\"0\",\"body\":{\"goodNews\":{\"winCount\":1}}}");
		AsyncFragmentActivity home = open(new Intent());
		await("/mobile/schedule/index-today-list.action", 1);
		View popup = home.findViewById(R.id.win_case_dialog);
		assertEquals(View.VISIBLE, popup.getVisibility());
		// Drains the intents started so far, so the detail tap's intent is the next one read.
		while (shadowOf(home).getNextStartedActivity() != null) {
		}

		popup.findViewById(R.id.see_detail).performClick();

		assertEquals(WinOpportunityList.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void countsOverNinetyNineShowAsNinetyNinePlus() throws Exception {
		// 150 needs more than two digits, so the badge shows "99+".
		server.reply("/mobile/count/new.action", "{\"scode\":\"0\",\"body\":{\"count\":{\"privatemessage\":150}}}");

		assertEquals("99+", badge(open(new Intent()), R.id.tab_message));
	}

	@Test
	public void quickButtonOpensTheQuickActions() throws Exception {
		AsyncFragmentActivity home = open(new Intent());
		// Drains the intents started while opening, so the quick button's intent is the next one
		// read.
		while (shadowOf(home).getNextStartedActivity() != null) {
		}

		home.getCurrentFragment().getView().findViewById(R.id.fast_set_button).performClick();

		assertEquals(QuickSetShow.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	static String feeds(boolean hasMore, int... ids) {
		StringBuilder feeds = new StringBuilder();
		for (int id : ids) {
			// Each id becomes a post by the same user, with content "Feed <id>" and the same date;
			// hasMore tells the client whether another page follows.
			feeds.append(feeds.length() == 0 ? "" : ",").append("{\"id\":").append(id)
					.append(",\"user\":{\"uid\":\"7\",\"name\":\"Ann\"},\"content\":\"Feed ").append(id)
					.append("\",\"date\":1700000000000,\"system\":501}");
		}
		return "{\"scode\":\"0\",\"body\":{\"hasMore\":" + hasMore + ",\"newStart\":0,\"feeds\":[" + feeds + "]}}";
	}

	@Test
	public void homeFeedLoadsTheNextPageFromItsFooter() throws Exception {
		String mine = "/mobile/feed/mine.action";
		// The first page has hasMore set to true, so the list gets a footer row that loads the
		// next page.
		server.reply(mine, feeds(true, 12, 11));
		AsyncFragmentActivity home = open(new Intent());
		await(mine, 1);
		ViewFeed feed = ((HomeFragment) home.getCurrentFragment()).feedView;
		assertEquals(2, feed.feedItems.size());
		// The second page is staged only now, so the first request still received posts 12 and 11.
		server.reply(mine, feeds(false, 10));

		// The footer is the adapter's last row; its view is built and clicked directly.
		feed.adapter.getView(feed.adapter.getCount() - 1, null, feed.listView).performClick();
		await(mine, 2);

		// The next-page request carries start 10 and the last id already shown, 11.
		assertEquals("10", server.request(mine).param("start"));
		assertEquals("11", server.request(mine).param("prePageLastId"));
		// With the second page's hasMore set to false, there are 3 items and 3 adapter rows, so no
		// footer row is left.
		assertEquals(3, feed.feedItems.size());
		assertEquals("Feed 10", feed.feedItems.get(2).content);
		assertEquals(3, feed.adapter.getCount());
	}

	/** The home on its feed page showing posts 12 and 11; the server's next page starts with a newer post, 13. */
	private AsyncFragmentActivity feedPageBeforeANewerPost() throws Exception {
		String mine = "/mobile/feed/mine.action";
		server.reply(mine, feeds(false, 12, 11));
		AsyncFragmentActivity home = open(new Intent());
		await(mine, 1);
		((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1, false);
		shadowOf(Looper.getMainLooper()).idle();
		// The next reply puts 13 ahead of the two posts already shown, so exactly one post is new.
		server.reply(mine, feeds(false, 13, 12, 11));
		return home;
	}

	/** A reload that brings a newer post shows the count over the list for 2 s; the list then holds the post. */
	@Test
	public void aReloadWithANewerPostShowsTheBannerAndThePost() throws Exception {
		String mine = "/mobile/feed/mine.action";
		AsyncFragmentActivity home = feedPageBeforeANewerPost();

		// as a published post's callback announces it (FeedPublishInBackGround)
		home.sendBroadcast(new Intent("send_feed"));
		// The broadcast starts a reload; waiting for the second request lets its reply be handled.
		await(mine, 2);

		// One new id, 13, gives "1 new posts".
		Touch.text(home, "1 new posts");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(Touch.find(home.getWindow().getDecorView(), "1 new posts"));
		Touch.text(home, "Feed 13");
		// The list now holds 13 alongside 12 and 11, three rows in all.
		assertEquals(3, ((HomeFragment) home.getCurrentFragment()).feedView.adapter.getCount());
	}

	/** Pulling the home feed down after its first page asks the server again, and the newer post shows. */
	@Test
	public void pullingTheHomeFeedDownShowsANewerPost() throws Exception {
		String mine = "/mobile/feed/mine.action";
		AsyncFragmentActivity home = feedPageBeforeANewerPost();

		// a finger down on the list's top, drawn 300 px down, and lifted
		Rect list = new Rect();
		home.findViewById(R.id.feed_list).getGlobalVisibleRect(list);
		// The drag starts 10 px below the list's top edge, so the finger lands inside the list
		// before pulling down.
		Touch.drag(home.getWindow().getDecorView(), list.exactCenterX(), list.top + 10, 0, 300, 15, 0);
		// Releasing the pull sends the second request for the feed.
		await(mine, 2);

		Touch.text(home, "Feed 13");
	}

	/** Two swipes to the left bring the home to its third page, titled Performance. */
	@Test
	public void theHomesThirdPageIsTitledPerformance() throws Exception {
		AsyncFragmentActivity home = open(new Intent());
		Rect pager = new Rect();
		home.findViewById(R.id.viewPager).getGlobalVisibleRect(pager);
		for (int swipe = 0; swipe < 2; swipe++) {
			// Each swipe starts 20 px inside the pager's right edge and moves 400 px left; a
			// second of looper time lets the page settle before the next swipe.
			Touch.drag(home.getWindow().getDecorView(), pager.right - 20, pager.exactCenterY(), -400, 0, 10, 0);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}

		assertEquals(HomeFragment.PAGE_PERFORMANCE, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
		assertEquals("Performance", ((TextView) home.findViewById(R.id.title)).getText().toString());
	}

	/** An empty home feed says so, and its words open the publisher. */
	@Test
	public void anEmptyHomeFeedOpensThePublisher() throws Exception {
		String mine = "/mobile/feed/mine.action";
		// An empty final page: no posts and no more to load.
		server.reply(mine, feeds(false));
		AsyncFragmentActivity home = open(new Intent());
		await(mine, 1);
		((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1, false);
		shadowOf(Looper.getMainLooper()).idle();

		// The text is looked up through the app's own template string, so the tap follows the
		// resource rather than a literal.
		Touch.tap(home, LabelUtils.getTemplateString(home, R.string.no_feed_yet));
		assertEquals(FeedPublish.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
