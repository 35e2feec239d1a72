/*
 * Tests the won-opportunity list against a stubbed good-news endpoint. reply builds a reply body
 * from row names. await polls calls, which counts GOOD_NEWS entries in the server's request log,
 * and then idles the main looper so the reply reaches the screen. names reads back the loaded rows
 * in order. The tests cover the schedule-day list with its date parameter, a pull that reloads the
 * list, and sharing a win to FeedPublish.
 */
package com.quanorel.ingage.app.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.Feed.FeedPublish;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Won opportunities: the day's list from the schedule, and the home list that pulls to refresh with new wins first. */
@RunWith(RobolectricTestRunner.class)
public class WinOpportunityListTest {

	static final String GOOD_NEWS = "/mobile/opportunity/good-news-list.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * Each name becomes a row whose id is the name's length, so "Alpha" gets 5 and "Gamma!" gets
	 * 6. A comma is added before every row but the first. With no names the array is empty. The
	 * body also carries currency USD and winMoney 1200.
	 */
	void reply(String... names) throws Exception {
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < names.length; i++) {
			rows.append(i == 0 ? "" : ",").append("{\"id\":").append(names[i].length()).append(",\"name\":\"")
					.append(names[i]).append("\"}");
		}
		server.reply(GOOD_NEWS, "{\"scode\":\"0\",\"body\":{\"currencyUnit\":\"USD\",\"winMoney\":\"1200\",\"opportunities\":["
				+ rows + "]}}");
	}

	/**
	 * The first loop polls up to 100 times, 20 ms apart, for roughly 2 seconds of sleeps. It moves
	 * on even if the count is never reached, leaving the assertions to fail. The second loop
	 * always runs 20 rounds of idling the main looper and sleeping 20 ms, giving background work
	 * time to post back.
	 */
	void await(int requests) throws Exception {
		for (int i = 0; i < 100 && calls() < requests; i++) {
			Thread.sleep(20);
		}
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/**
	 * Requests to other paths are ignored, so sign-in or other traffic does not inflate the count.
	 */
	int calls() {
		int n = 0;
		for (int i = 0; i < server.requests().size(); i++) {
			n += server.requests().get(i).path.equals(GOOD_NEWS) ? 1 : 0;
		}
		return n;
	}

	/**
	 * Joins row names with single spaces and trims the trailing one; an empty list gives "".
	 */
	static String names(WinOpportunityList list) {
		StringBuilder names = new StringBuilder();
		for (JsonOpportunity o : list.opportunities) {
			names.append(o.name).append(' ');
		}
		return names.toString().trim();
	}

	@Test
	public void theScheduleDayListShowsThatDaysWinsAndTotal() throws Exception {
		reply("Alpha", "Beta");
		// Opening from the schedule passes a start_date and an opportunity flag of false.
		Intent fromSchedule = new Intent().putExtra("start_date", "2026-12-14").putExtra("opportunity", false);
		WinOpportunityList list = Robolectric.buildActivity(WinOpportunityList.class, fromSchedule).setup().get();
		await(1);

		// The request's date parameter must echo start_date unchanged.
		assertEquals("2026-12-14", server.request(GOOD_NEWS).param("date"));
		assertEquals("Alpha Beta", names(list));
		// The total's label ends with the currency unit in parentheses: "USD" gives "(USD):".
		assertTrue(((TextView) list.findViewById(R.id.key)).getText().toString().endsWith("(USD):"));
		// the title bar's back icon closes the screen
		View back = list.findViewById(R.id.back);
		// The back icon must be at least 24 by 24 pixels.
		assertTrue(back.getWidth() >= 24 && back.getHeight() >= 24);
		Touch.tap(back);
		assertTrue(list.isFinishing());
		// The rows are still readable after finish. Laying out at 600 by 1200 creates the
		// children. Beta, data index 1, is expected at child 2, so one child precedes the data
		// rows.
		list.listView.layout(0, 0, 600, 1200);
		assertEquals("Beta", ((TextView) list.listView.getChildAt(2).findViewById(R.id.name)).getText().toString());
	}

	@Test
	public void pullingTheListReloadsItWithNewWinsFirst() throws Exception {
		reply("Alpha", "Beta");
		WinOpportunityList list = Robolectric.buildActivity(WinOpportunityList.class, new Intent()).setup().get();
		await(1);
		// The second reply is registered before the pull so that the reload receives three rows.
		reply("Alpha", "Beta", "Gamma!");

		list.listView.layout(0, 0, 600, 1200);
		// A finger goes down at y 10, moves to 500 and then 1000, and lifts at 1000, a downward
		// drag of 990 pixels.
		list.listView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.listView.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 500, 0));
		list.listView.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, 1000, 0));
		list.listView.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, 1000, 0));
		// Waits for the second GOOD_NEWS request, the one triggered by the pull.
		await(2);

		assertEquals(2, calls());
		// "Gamma!" is new and must come before the two rows already shown.
		assertEquals("Gamma! Alpha Beta", names(list));
	}

	/** A win's Share opens the feed publisher with that opportunity. */
	@Test
	public void aWinIsSharedToTheFeed() throws Exception {
		// A single row keeps "Share" unique, since Touch.text returns the first match it finds.
		reply("Alpha");
		WinOpportunityList list = Robolectric.buildActivity(WinOpportunityList.class, new Intent()).setup().get();
		await(1);

		Touch.tap(list, "Share");
		Intent publish = shadowOf(list).getNextStartedActivity();
		assertEquals(FeedPublish.class.getName(), publish.getComponent().getClassName());
		assertEquals("Alpha", ((JsonOpportunity) publish.getParcelableExtra("opportunity")).name);
	}
}
