/*
 * Tests the notice screens (system notifications, department notices, mentions, the tabbed notice
 * activity, the reminder jump activity) and NoticeRouter's choice of which notices open. Most
 * tests register stub server replies, build an activity and call settle, which waits for the
 * expected number of calls and then drains the main looper. They then check the parsed lists, the
 * request parameters and the next started activity. Tests under native graphics also check where
 * row parts sit on screen, using row, left and right. Each reply is registered before the action
 * that sends its call.
 */
package com.quanorel.ingage.app.activity.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonCustomize;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.JsonElement.JsonGroup;
import com.quanorel.ingage.app.JsonElement.JsonNotice;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.customize.CustomizeMain;
import com.quanorel.ingage.app.activity.schedule.Schedule;
import com.quanorel.ingage.app.activity.task.TaskDetail;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Notices: system notifications, department notices and mentions, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

	/**
	 * Paths the stub server matches; DEPARTMENT serves the department notices.
	 */
	static final String SYSTEM = "/mobile/notice/mineNotice.action";
	static final String DEPARTMENT = "/mobile/announcement/all.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * Polls up to 100 times at 20 ms until the stub has seen the given number of calls to the
	 * path, then idles the main looper 20 times with 20 ms pauses so that replies posted from
	 * other threads are handled. It never fails on a timeout; the assertions after it do.
	 */
	void settle(String path, int calls) throws Exception {
		for (int i = 0; i < 100 && server.count(path) < calls; i++) {
			Thread.sleep(20);
		}
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** The list row holding view. */
	static View row(View view) {
		// Climbs the parents until the view's parent is an AbsListView, which makes it that list's
		// row; if no list is above it, the loop ends in an exception from a null or non-View
		// parent.
		while (!(view.getParent() instanceof android.widget.AbsListView)) {
			view = (View) view.getParent();
		}
		return view;
	}

	static int left(View view) {
		int[] at = new int[2];
		// Screen coordinates, so views in different parents can be compared; right adds the width
		// to that x.
		view.getLocationOnScreen(at);
		return at[0];
	}

	static int right(View view) {
		return left(view) + view.getWidth();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void systemNotificationsListTheNoticesAndOpenTheTask() throws Exception {
		// The notice carries operate 55, which the test expects as the taskId of the task screen
		// the row opens.
		server.reply(SYSTEM, "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"notices\":[{\"id\":1,\"user\":{\"uid\":\"7\","
				+ "\"name\":\"Ann\"},\"target\":1,\"content\":\"New task\",\"app\":8,\"operate\":55,\"status\":0,\"created\":1700000000000}]}}");

		SystemNotifications screen = Robolectric.buildActivity(SystemNotifications.class).setup().get();
		settle(SYSTEM, 1);

		assertEquals(1, screen.notices.size());
		// One row: the icon, then Ann with the time beside her name, over the notice.
		TextView name = Touch.text(screen, "Ann");
		View row = row(name);
		// The whole row, icon, name and time over the content, must fit in 70 pixels of height.
		assertTrue(row.getHeight() <= 70);
		assertTrue(left(name) >= right(row.findViewById(R.id.icon)) && right(name) <= left(row.findViewById(R.id.time)));
		Touch.tap(name);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(TaskDetail.class.getName(), next.getComponent().getClassName());
		assertEquals(55L, next.getLongExtra("taskId", 0));
	}

	@Test
	public void systemNotificationsShowTheErrorStateWhenTheServerFails() throws Exception {
		// No reply is registered for SYSTEM, so the load fails as the test name states; the list
		// stays empty and the adapter is expected in state 4.
		SystemNotifications screen = Robolectric.buildActivity(SystemNotifications.class).setup().get();
		settle(SYSTEM, 1);

		assertTrue(screen.notices.isEmpty());
		assertEquals(4, screen.adapter.getState());
	}

	@Test
	public void departmentNoticesLoadPageOneAndMarkAllRead() throws Exception {
		server.reply(DEPARTMENT, "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"announcements\":[{\"id\":3,\"title\":\"Holiday\","
				+ "\"content\":\"c\",\"isRead\":false,\"created\":1700000000000,\"createdBy\":\"HR\"}]}}");
		server.reply("/mobile/announcement/announcementAllReaded.action", "{\"scode\":\"0\"}");

		DepartmentNotice screen = Robolectric.buildActivity(DepartmentNotice.class).setup().get();
		settle(DEPARTMENT, 1);

		// The first load asks for page 1 with a page size of 15.
		assertEquals("1", server.request(DEPARTMENT).param("page"));
		assertEquals("15", server.request(DEPARTMENT).param("size"));
		assertEquals(1, screen.announcements.size());
		assertEquals("Holiday", screen.announcements.get(0).title);

		// The listener is called directly with the title button; marking all read reloads, hence
		// the wait for a second DEPARTMENT call.
		new DepartmentNoticeFilterClickListener(screen).onClick(screen.findViewById(R.id.button));
		settle(DEPARTMENT, 2);

		assertNotNull(server.request("/mobile/announcement/announcementAllReaded.action"));
		// The reload asks for page 1 again, and the list still holds one notice, so it was
		// replaced, not appended to.
		assertEquals("1", server.request(DEPARTMENT).param("page"));
		assertEquals(1, screen.announcements.size());
	}

	@Test
	public void mentionsListTheFeedsNamingTheUserAndItsBackCloses() throws Exception {
		server.reply("/mobile/feed/atme.action", "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"feeds\":[{\"id\":21,"
				+ "\"user\":{\"uid\":\"7\",\"name\":\"Ann\"},\"content\":\"@Demo look\",\"date\":1700000000000,\"system\":501}]}}");

		MentionsList list = Robolectric.buildActivity(MentionsList.class).setup().get();
		settle("/mobile/feed/atme.action", 1);

		assertEquals("@Demo look", ((JsonFeedItem) list.feeds.get(0)).content);
		// The row is taken straight from the adapter, after any header views, without laying the
		// list out.
		View row = list.feedList.getAdapter().getView(list.feedList.getHeaderViewsCount(), null, list.feedList);
		assertEquals("Ann", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
		// the two tabs sit side by side in the title bar, after its back, which closes the screen
		View feeds = Touch.text(list, list.getString(R.string.at_me_feed));
		View comments = Touch.text(list, list.getString(R.string.at_me_comment));
		int[] feedsAt = new int[2], commentsAt = new int[2];
		feeds.getLocationInWindow(feedsAt);
		comments.getLocationInWindow(commentsAt);
		// Both tabs share one top edge, and the comments tab starts at or after the right end of
		// the feeds tab.
		assertEquals(feedsAt[1], commentsAt[1]);
		assertTrue(commentsAt[0] >= feedsAt[0] + feeds.getWidth());
		Touch.tap(list.findViewById(R.id.back));
		assertTrue(list.isFinishing());
	}

	@Test
	public void noticeTabsLoadMentionsFirstThenSystemNotices() throws Exception {
		server.reply("/mobile/count/atmeCount.action", "{\"scode\":\"0\",\"body\":{\"newAtFeedCount\":2}}");
		server.reply("/mobile/feed/ats.action", "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"atList\":[{\"type\":0,\"feed\":{\"id\":11,"
				+ "\"user\":{\"uid\":\"7\",\"name\":\"Ann\"},\"content\":\"@Demo see this\",\"date\":1700000000000,\"system\":501}}]}}");
		server.reply(SYSTEM, "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"notices\":[]}}");

		AsynNoticeFragmentActivity screen = Robolectric.buildActivity(AsynNoticeFragmentActivity.class,
				new Intent().putExtra("index", 0)).setup().get();
		// Index 0 opens on the mentions, so the mentions page is requested first and SYSTEM only
		// after its tab is clicked.
		settle("/mobile/feed/ats.action", 1);

		assertEquals("1", server.request("/mobile/feed/ats.action").param("page"));
		// The mention count from the count reply, 2, is shown beside its tab.
		assertEquals("2", ((TextView) screen.findViewById(R.id.at_me_count)).getText().toString());
		AtMeFragment mentions = (AtMeFragment) screen.getSupportFragmentManager().findFragmentById(R.id.notice_container);
		assertEquals("@Demo see this", ((JsonFeedItem) mentions.items.get(0)).content);

		screen.findViewById(R.id.tab_system_notice).performClick();
		settle(SYSTEM, 1);

		assertNotNull(server.request(SYSTEM));
	}

	@Test
	public void refreshingMentionsToNoneClearsTheOldOnes() throws Exception {
		server.reply("/mobile/feed/ats.action", "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"atList\":[{\"type\":0,\"feed\":{\"id\":11,"
				+ "\"user\":{\"uid\":\"7\",\"name\":\"Ann\"},\"content\":\"@Demo see this\",\"date\":1700000000000,\"system\":501}}]}}");
		AsynNoticeFragmentActivity screen = Robolectric.buildActivity(AsynNoticeFragmentActivity.class,
				new Intent().putExtra("index", 0)).setup().get();
		AtMeFragment mentions = (AtMeFragment) screen.getSupportFragmentManager().findFragmentById(R.id.notice_container);
		// Polls until the fragment has its one mention; the plain assertion after it reports the
		// failure if it never arrives.
		ServerRule.await(() -> mentions.items.size() == 1);
		assertEquals(1, mentions.items.size());

		server.reply("/mobile/feed/ats.action", "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"atList\":[]}}");
		// onRefresh is called directly after the reply was changed to an empty atList; the old
		// mention must be cleared, not kept.
		new AtMeRefreshListener(mentions).onRefresh();
		ServerRule.await(() -> mentions.items.isEmpty());

		assertTrue(mentions.items.isEmpty());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aSystemNoticeCountLeavesItsTabsWordWhole() throws Exception {
		// The count is stored before the activity is built, so the tab shows its badge when it
		// opens.
		AppPreferences.setNoticeCount(42);
		server.reply(SYSTEM, "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"notices\":[]}}");
		AsynNoticeFragmentActivity screen = Robolectric.buildActivity(AsynNoticeFragmentActivity.class,
				new Intent().putExtra("index", 1)).setup().get();
		settle(SYSTEM, 1);

		TextView word = Touch.text(screen, "System notifications");
		assertTrue(screen.findViewById(R.id.system_notifications_count).isShown());
		// The badge must not push the tab's word past the left edge of either the view or its text
		// layout.
		assertTrue(word.getLeft() >= 0 && word.getLayout().getLineLeft(0) >= 0);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theDepartmentTabMarksAllReadAndANoticeOpensAndGoesBack() throws Exception {
		server.reply(DEPARTMENT, "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"announcements\":[{\"id\":3,\"title\":\"Holiday\","
				+ "\"content\":\"c\",\"isRead\":false,\"created\":1700000000000,\"createdBy\":\"HR\",\"group\":{\"gid\":\"4\",\"name\":\"Sales\"}}]}}");
		server.reply("/mobile/announcement/announcementAllReaded.action", "{\"scode\":\"0\"}");
		AsynNoticeFragmentActivity screen = Robolectric.buildActivity(AsynNoticeFragmentActivity.class,
				new Intent().putExtra("index", 2)).setup().get();
		settle(DEPARTMENT, 1);
		// One row: the unread dot, the title over its origin and time, and the arrow.
		TextView title = Touch.text(screen, "Holiday");
		View row = row(title);
		assertTrue(row.getHeight() <= 70);
		// The unread dot lies left of the title, and the title ends before the arrow.
		assertTrue(right(row.findViewById(R.id.is_read)) <= left(title) && right(title) <= left(row.findViewById(R.id.login_arrow)));
		// The origin line joins the group name and createdBy with two spaces.
		Touch.text(screen, "From: Sales  HR");

		// The title button opens the menu that holds Mark all as read.
		Touch.tap(screen.findViewById(R.id.button));
		Touch.tap(screen, "Mark all as read");
		settle("/mobile/announcement/announcementAllReaded.action", 1);
		assertNotNull(server.request("/mobile/announcement/announcementAllReaded.action"));

		Touch.tap(screen, "Holiday");
		// The detail screen is built from the intent the tapped notice started.
		DepartmentNoticeDetail detail = Robolectric.buildActivity(DepartmentNoticeDetail.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		Touch.tap(detail.findViewById(R.id.back));
		assertTrue(detail.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aVisitNoticeOpensTheScheduleOfItsDay() throws Exception {
		server.reply(SYSTEM, "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"notices\":[{\"id\":2,\"user\":{\"uid\":\"7\","
				+ "\"name\":\"Ann\"},\"target\":1,\"content\":\"Visit Sample Co\",\"app\":40,\"status\":0,\"created\":1700000000000,"
				+ "\"visitStartTime\":1700100000000}]}}");
		AsynNoticeFragmentActivity screen = Robolectric.buildActivity(AsynNoticeFragmentActivity.class,
				new Intent().putExtra("index", 1)).setup().get();
		// Waits until the notice text appears anywhere in the window's view tree.
		ServerRule.await(() -> Touch.find(screen.getWindow().getDecorView(), "Visit Sample Co") != null);

		Touch.tap(screen, "Visit Sample Co");
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(Schedule.class.getName(), next.getComponent().getClassName());
		// The schedule opens on the visit's start time, visitStartTime, not on the notice's
		// created time.
		assertEquals(1700100000000L, next.getLongExtra("time", 0));
	}

	@Test
	public void aReminderForACustomObjectOpensTheRecord() throws Exception {
		server.reply("/mobile/notice/mineRemindDetail.action", "{\"scode\":\"0\",\"body\":{\"notice\":[{\"id\":5,\"user\":{\"uid\":\"7\","
				+ "\"name\":\"Ann\"},\"target\":1,\"content\":\"Due today\",\"app\":24,\"system\":999,\"status\":0,"
				+ "\"created\":1700000000000,\"belongId\":12,\"instanceId\":34}]}}");
		// The activity loads the reminder detail for the given key and value, then starts
		// CustomizeMain with the notice's instanceId, 34, as the object's id.
		ActivityForJump jump = Robolectric.buildActivity(ActivityForJump.class,
				new Intent().putExtra("notify_key", 20005).putExtra("notify_value", "5")).setup().get();
		ServerRule.await(() -> shadowOf(jump).peekNextStartedActivity() != null);

		Intent next = shadowOf(jump).getNextStartedActivity();
		assertEquals(CustomizeMain.class.getName(), next.getComponent().getClassName());
		assertEquals(34L, ((JsonCustomize) next.getParcelableExtra("object")).id);
	}

	@Test
	public void onlyKnownNoticeKindsAreOpened() {
		// app 11 is opened, and app 7 only when the notice has a group (here of type 2); app 24
		// with system 5 is not, though system 999 in the test above is.
		JsonNotice approval = new JsonNotice();
		approval.app = 11;
		assertTrue(NoticeRouter.isHandled(approval));

		JsonNotice groupWithoutGroup = new JsonNotice();
		groupWithoutGroup.app = 7;
		assertFalse(NoticeRouter.isHandled(groupWithoutGroup));

		JsonNotice accountGroup = new JsonNotice();
		accountGroup.app = 7;
		accountGroup.group = new JsonGroup();
		accountGroup.group.type = 2;
		assertTrue(NoticeRouter.isHandled(accountGroup));

		JsonNotice unknownSystem = new JsonNotice();
		unknownSystem.app = 24;
		unknownSystem.system = 5;
		assertFalse(NoticeRouter.isHandled(unknownSystem));
	}

	@Test
	public void departmentNoticeTitleOpensTheTypeFilterAndAPickedTypeReloads() throws Exception {
		server.reply(DEPARTMENT, "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"announcements\":[],\"announcementTypes\":["
				+ "{\"id\":1,\"name\":\"General\"},{\"id\":2,\"name\":\"HR news\"},{\"id\":3,\"name\":\"Sales\"}]}}");
		DepartmentNotice screen = Robolectric.buildActivity(DepartmentNotice.class).setup().get();
		settle(DEPARTMENT, 1);

		View title = screen.findViewById(R.id.titleLayout);
		// A down and an up at (5, 5) on the title, sent as raw touch events, make a tap that shows
		// the type filter.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			title.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
		}
		View filter = screen.findViewById(R.id.ios_filter_layout);
		assertTrue(filter.isShown());
		((ViewGroup) filter.findViewById(R.id.button_part)).getChildAt(2).performClick();
		settle(DEPARTMENT, 2);
		assertEquals("2", server.request(DEPARTMENT).param("queryTypeId"));
	}

	/** Opened on the system notices, as the messages tab opens it: after a tab switch the back still closes. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theBackClosesTheNoticesAfterATabSwitch() throws Exception {
		server.reply(SYSTEM, "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"notices\":[]}}");
		AsynNoticeFragmentActivity screen = Robolectric.buildActivity(AsynNoticeFragmentActivity.class,
				new Intent().putExtra("index", 1)).setup().get();
		settle(SYSTEM, 1);

		// A switch to the department tab, then back; the activity must still finish.
		Touch.tap(screen.findViewById(R.id.tab_department_notice));
		Touch.tap(screen.findViewById(R.id.back));
		assertTrue(screen.isFinishing());
	}
}
