/*
 * Opens a report from the list with stubbed replies and checks the detail screen's comments, its
 * read-and-comment press, the weekly follow-up range and the title-bar icons. open(type, date,
 * items) stubs every endpoint on the way, builds the list and waits for the to-me reports. It then
 * opens the first report, builds the detail from the started intent and waits for its comments.
 * standsBefore is a layout check that WorkReportCreateTest also uses.
 */
package com.quanorel.ingage.app.activity.workreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonWorkReport;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Test;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** A report submitted to me, opened from the list: its comments are shown, and pressing "read" with a comment marks it read and sends the comment. */
@RunWith(RobolectricTestRunner.class)
public class WorkReportDetailTest {

	/**
	 * Paths of the requests the list and detail make; FOLLOW_UPS is stubbed only by the test that
	 * expects it.
	 */
	static final String INFO = "/mobile/workreport/index_n.action";
	static final String SMART_VIEWS = "/mobile/workreport/smart-views.action";
	static final String TO_ME = "/mobile/workreport/list-submitted-to-myself.action";
	static final String OPEN = "/mobile/workreport/detail.action";
	static final String COMMENTS = "/mobile/comment/list.action";
	static final String REVIEW = "/mobile/workreport/review.action";
	static final String COMMENT = "/mobile/comment/add.action";
	static final String FOLLOW_UPS = "/mobile/workreport/list-reports.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/** Whether label stands before value: left of it on its line, or above it. */
	public static boolean standsBefore(View label, View value) {
		int[] l = new int[2];
		int[] v = new int[2];
		label.getLocationInWindow(l);
		value.getLocationInWindow(v);
		// Compares window positions. When both tops are equal, the label's right edge must not
		// pass the value's left edge; otherwise the label's bottom must not pass the value's top.
		// For example, a label at x 0 with width 100 and a value at x 120 on the same row gives 0
		// + 100 <= 120, which is true. A hidden view makes the result false.
		return label.isShown() && value.isShown() && (l[1] == v[1] ? l[0] + label.getWidth() <= v[0] : l[1] + label.getHeight() <= v[1]);
	}

	WorkReportDetail open() throws Exception {
		// The default report is type 1 with an empty item list, so no follow-up request is
		// expected.
		return open(1, 1700049600000L, "{\"itemList\":[]}");
	}

	WorkReportDetail open(int type, long date, String items) throws Exception {
		// An unread count of 1 makes the list load the reports submitted to me, which is the
		// request awaited below.
		AppPreferences.setWorkReportCount(1);
		server.reply(INFO, "{\"scode\":\"0\",\"body\":{\"hasSubUser\":false,\"businessTypes\":[{\"id\":11,\"typeName\":\"Daily\"},{\"id\":12,\"typeName\":\"Weekly\"}]}}");
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":3,\"name\":\"All\",\"count\":1,\"conditions\":\"[]\"}],\"items\":[]}}");
		server.reply(TO_ME, "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"reports\":[{\"id\":61,\"type\":" + type + ",\"date\":" + date + ",\"user\":{\"id\":1002,\"name\":\"Lee\"},"
				+ "\"plan\":\"Visit Acme\",\"content\":\"Met the buyer\",\"recipient\":1001,\"status\":1,\"createdAt\":1700049600000}]}}");
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":" + items + "}");
		server.reply(COMMENTS, "{\"scode\":\"0\",\"body\":{\"isItemOwner\":false,\"comments\":[{\"id\":5,\"content\":\"Good\",\"date\":1700049600000,\"user\":{\"id\":1002,\"name\":\"Lee\"}}]}}");
		server.reply(REVIEW, "{\"scode\":\"0\",\"body\":{}}");
		server.reply(COMMENT, "{\"scode\":\"0\",\"body\":{}}");

		WorkReportList list = Robolectric.buildActivity(WorkReportList.class).setup().get();
		server.await(TO_ME);
		// The first entry's first item is report 61 from the TO_ME reply, and its id is sent as
		// reportId.
		list.openDetail((JsonWorkReport) list.entries.get(0).items.get(0));
		server.await(OPEN);
		assertEquals("61", server.request(OPEN).param("reportId"));
		Intent open = shadowOf(list).getNextStartedActivity();

		// Built from the intent the list started; the comments request follows creation and is
		// awaited before returning.
		WorkReportDetail detail = Robolectric.buildActivity(WorkReportDetail.class, open).setup().get();
		server.await(COMMENTS);
		return detail;
	}

	@Test
	public void readingAReportMarksItReadAndComments() throws Exception {
		WorkReportDetail detail = open();
		// Comments are loaded for the report's own id, 61.
		assertEquals("61", server.request(COMMENTS).param("systemItemId"));
		assertEquals("Good", detail.comments.get(0).content);
		// the report date row names itself before the date
		View date = detail.findViewById(R.id.date);
		assertTrue(standsBefore(date.findViewById(R.id.info_key), date.findViewById(R.id.info_value)));
		// the comments' heading comes after the report, right over the comments
		assertTrue(standsBefore(date, Touch.text(detail, "Comments")));

		detail.messageInput.setText("Thanks");
		View read = detail.findViewById(R.id.button_with_text);
		long now = SystemClock.uptimeMillis();
		// A press and a release 50 ms apart at (1, 1) inside the read button, sent as raw touch
		// events.
		read.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		read.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		server.await(COMMENT);

		// By the time the comment request has arrived, the review request for the same report has
		// also been made.
		assertNotNull(server.request(REVIEW));
		assertEquals("61", server.request(REVIEW).param("reportId"));
		assertEquals("Thanks", server.request(COMMENT).param("content"));
	}

	/** A weekly report dated on a Sunday asks for the follow-ups of the week that ends that Sunday. */
	@Test
	public void aWeeklyReportDatedSundayLoadsTheFollowUpsOfItsOwnWeek() throws Exception {
		server.reply(FOLLOW_UPS, "{\"scode\":\"0\",\"body\":{}}");
		// clear() zeroes every field, so the dates are exact local times: noon on Sunday 19
		// November, and midnight on Monday 13 November for the expected start.
		Calendar sunday = Calendar.getInstance();
		sunday.clear();
		sunday.set(2023, Calendar.NOVEMBER, 19, 12, 0);
		open(2, sunday.getTimeInMillis(), "{\"businessFlg\":1,\"itemList\":[]}");
		server.await(FOLLOW_UPS);

		Calendar monday = Calendar.getInstance();
		monday.clear();
		monday.set(2023, Calendar.NOVEMBER, 13);
		assertEquals(String.valueOf(monday.getTimeInMillis()), server.request(FOLLOW_UPS).param("startTime"));
		// The expected end is seven days after the start, midnight on Monday 20 November, the day
		// after the report's Sunday.
		monday.add(Calendar.DAY_OF_MONTH, 7);
		assertEquals(String.valueOf(monday.getTimeInMillis()), server.request(FOLLOW_UPS).param("endTime"));
	}

	@Test
	public void theFirstUseGuideGivesWayToTheAtAndBackIcons() throws Exception {
		WorkReportDetail detail = open();

		// Once tapped, the guide hides, and the at and back icons then respond to taps.
		Touch.tap(detail.findViewById(R.id.direct));
		assertFalse(detail.findViewById(R.id.direct).isShown());
		Touch.tap(detail.findViewById(R.id.at));
		assertEquals(ColleagueSelect.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		Touch.tap(detail.findViewById(R.id.back));
		assertTrue(detail.isFinishing());
	}
}
