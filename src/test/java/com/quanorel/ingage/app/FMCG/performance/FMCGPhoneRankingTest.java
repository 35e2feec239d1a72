/*
 * Tests the FMCG dashboard charts (phone ranking, temporary visits, completion rate) and their
 * filter screen. Each answers get-chart with a chart whose "data" field is itself a JSON string.
 * The open helper builds a screen from a ChartData and waits for its first get-data request. The
 * ranking tests use seven users, so the chart pages five at a time, and vertical drags on the
 * chart switch pages. The filter tests go from Filter to the performance screen, feed it a picker
 * result, confirm, and read the update-chart parameters.
 */
package com.quanorel.ingage.app.FMCG.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.time.Duration;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** FMCG rankings: the chart is loaded for the dashboard and shows the first five of the ranked users. */
@RunWith(RobolectricTestRunner.class)
public class FMCGPhoneRankingTest {

	/**
	 * Chart definition request; its chart id is sent as favoriteId.
	 */
	static final String CHART = "/mobile/dashboard/get-chart.action";
	/**
	 * Paged data request that opening a chart leads to.
	 */
	static final String DATA = "/mobile/dashboard/get-data.action";
	/**
	 * Request the filter screen sends on confirm.
	 */
	static final String UPDATE = "/mobile/dashboard/update-chart.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theRankedUsersAreChartedFiveAPage() throws Exception {
		// Seven users, U1 to U7, with tel counts falling from 9 to 3, so rank order matches their
		// numbers.
		StringBuilder series = new StringBuilder();
		for (int i = 1; i <= 7; i++) {
			series.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"U").append(i)
					.append("\",\"tel\":").append(10 - i).append("}");
		}
		// "data" goes in as a string holding JSON, not as a nested object.
		JSONObject chart = new JSONObject().put("id", 7).put("name", "Calls").put("type", 1005)
				.put("periodType", "week").put("data", "{\"series\":[" + series + "]}");
		server.reply(CHART, new JSONObject().put("scode", "0")
				.put("body", new JSONObject().put("chart", chart)).toString());
		ChartData info = new ChartData();
		info.id = 7;
		info.name = "Calls";
		info.type = ChartData.SALES_ACTIVITY;

		FMCGPhoneRanking ranking = Robolectric.buildActivity(FMCGPhoneRanking.class,
				new Intent(RuntimeEnvironment.getApplication(), FMCGPhoneRanking.class).putExtra("value", info))
				.setup().get();
		// Waits until the screen has parsed the chart into chartData.
		server.await(() -> ranking.chartData != null);

		assertEquals("7", server.request(CHART).param("favoriteId"));
		// All seven are kept even though a page shows five.
		assertEquals(7, ranking.rankingUsers.size());
		assertEquals("U1", ranking.rankingUsers.get(0).name);
		assertEquals(View.VISIBLE, ranking.rankingChart.getVisibility());
		// Seven users make two pages, one dot each.
		assertEquals(2, ranking.pageIndicatorLayout.getChildCount());
		assertTrue(ranking.pageIndicatorLayout.isShown());
		// All five of the page show on the screen, each with a bar thicker than a line.
		TextView fifth = Touch.text(ranking, "U5");
		// getGlobalVisibleRect returns false for a view that is fully clipped, so true means U5 is
		// on screen.
		assertTrue(fifth.getGlobalVisibleRect(new Rect()));
		// The bar sits in the same row as the name; more than 10 px rules out a collapsed bar.
		assertTrue(((View) fifth.getParent()).findViewById(R.id.layout_view).getHeight() > 10);
	}

	/** A finger swiping up on the chart pages it to the sixth person and on, not the list under it. */
	@Test
	public void aSwipeUpOnTheChartShowsTheNextFive() throws Exception {
		StringBuilder series = new StringBuilder();
		for (int i = 1; i <= 7; i++) {
			series.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"U").append(i)
					.append("\",\"tel\":").append(10 - i).append("}");
		}
		FMCGPhoneRanking ranking = open(FMCGPhoneRanking.class, ChartData.SALES_ACTIVITY, "{\"series\":[" + series + "]}");
		Touch.text(ranking, "U5");
		// U6 must not exist in the view tree while the first page shows.
		assertNull(Touch.find(ranking.getWindow().getDecorView(), "U6"));

		// A finger on the chart moves 200 px up and lifts.
		Rect seen = new Rect();
		// The drag starts at the centre of the chart's visible area, so it lands on the chart
		// rather than the list.
		assertTrue(ranking.rankingChart.getGlobalVisibleRect(seen));
		View root = ranking.getWindow().getDecorView();
		Touch.drag(root, seen.exactCenterX(), seen.exactCenterY(), 0, -200, 4, 0);
		// Lets main-looper work due within 300 ms, such as the page change, run before checking.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

		assertTrue(Touch.text(ranking, "U6").getGlobalVisibleRect(new Rect()));
		// After paging, U1 has left the view tree.
		assertNull(Touch.find(root, "U1"));
	}

	/** Swiping back to the first page draws its top two in the leaders' red again, as on opening. */
	@Test
	public void swipingBackToTheFirstPageMarksItsLeadersAgain() throws Exception {
		StringBuilder series = new StringBuilder();
		for (int i = 1; i <= 7; i++) {
			series.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"U").append(i)
					.append("\",\"tel\":").append(10 - i).append("}");
		}
		FMCGPhoneRanking ranking = open(FMCGPhoneRanking.class, ChartData.SALES_ACTIVITY, "{\"series\":[" + series + "]}");
		Rect seen = new Rect();
		assertTrue(ranking.rankingChart.getGlobalVisibleRect(seen));
		View root = ranking.getWindow().getDecorView();
		// Pages up to the second page and then back down to the first, idling after each drag.
		Touch.drag(root, seen.exactCenterX(), seen.exactCenterY(), 0, -200, 4, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		Touch.drag(root, seen.exactCenterX(), seen.exactCenterY(), 0, 200, 4, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

		View first = (View) Touch.text(ranking, "U1").getParent();
		// The mask drops alpha, so only the RGB value is compared, e.g. 0xfffd5252 becomes
		// 0xfd5252.
		assertEquals(0xfd5252, ((ColorDrawable) first.findViewById(R.id.layout_view).getBackground()).getColor() & 0xFFFFFF);
	}

	/** A visit chart with nothing in it (no series) stops loading and shows the no-data view. */
	@Test
	public void aVisitChartWithoutSeriesShowsNoData() throws Exception {
		// "{}" has no series at all.
		FMCGTemporaryVisit visits = open(FMCGTemporaryVisit.class, ChartData.SALES_TEMPORARY_VISIT, "{}");

		// Loading must stop even though there is nothing to chart.
		assertEquals(View.GONE, visits.loadingView.getVisibility());
		assertTrue(visits.listHeader.findViewById(R.id.layout_no_data).isShown());
	}

	/** So does a ranking chart with no series. */
	@Test
	public void aRankingChartWithoutSeriesShowsNoData() throws Exception {
		FMCGPhoneRanking ranking = open(FMCGPhoneRanking.class, ChartData.SALES_ACTIVITY, "{}");

		assertEquals(View.GONE, ranking.loadingView.getVisibility());
		assertTrue(ranking.listHeader.findViewById(R.id.layout_no_data).isShown());
	}

	<T extends BaseChartFMCGActivity> T open(Class<T> screen, long type, String data) throws Exception {
		// Chart id 8 with the given type; data is passed as written, so callers can send an empty
		// object or a bare array.
		JSONObject chart = new JSONObject().put("id", 8).put("type", type).put("periodType", "month").put("data", data);
		server.reply(CHART, new JSONObject().put("scode", "0").put("body", new JSONObject().put("chart", chart)).toString());
		ChartData info = new ChartData();
		info.id = 8;
		info.type = type;
		T activity = Robolectric.buildActivity(screen, new Intent().putExtra("value", info)).setup().get();
		// Returns once get-data has been requested, the point every caller below starts from.
		server.await(() -> server.request(DATA) != null);
		return activity;
	}

	@Test
	public void completionRateChartsItsUsersAndLoadsTheFirstPage() throws Exception {
		// Here data is a top-level array, not a series object, and Bob has no performance value.
		FMCGCompletionRate rate = open(FMCGCompletionRate.class, ChartData.SALES_TEMPORARY_COMPLETION_RATE,
				"[{\"uid\":3,\"name\":\"Ann\",\"performance\":80},{\"uid\":4,\"name\":\"Bob\"}]");

		assertEquals(2, rate.chartUsers.size());
		assertEquals("1", server.request(DATA).param("page"));
		// The first page is asked for the first user, uid 3.
		assertEquals("3", server.request(DATA).param("uid"));
	}

	@Test
	public void temporaryVisitsRankTheSeriesAndLoadTheFirstPage() throws Exception {
		FMCGTemporaryVisit visits = open(FMCGTemporaryVisit.class, ChartData.SALES_TEMPORARY_VISIT,
				"{\"series\":[{\"uid\":3,\"name\":\"Ann\",\"count\":4}]}");

		assertEquals(1, visits.rankingUsers.size());
		assertEquals("1", server.request(DATA).param("page"));
		// The chart's type goes out as dashBoardType.
		assertEquals(String.valueOf(ChartData.SALES_TEMPORARY_VISIT), server.request(DATA).param("dashBoardType"));
		// The sort bar, the stage summary and the range hint, which this chart never fills, show no blank lines.
		for (int id : new int[] {R.id.time_sort, R.id.money_sort, R.id.damend_confirm, R.id.fmcg_show_range_text}) {
			assertFalse(visits.listHeader.findViewById(id).isShown());
		}
	}

	@Test
	public void filterSendsTheMembersPickedToUpdateTheChart() throws Exception {
		FMCGTemporaryVisit visits = open(FMCGTemporaryVisit.class, ChartData.SALES_TEMPORARY_VISIT,
				"{\"series\":[{\"uid\":3,\"name\":\"Ann\",\"count\":4}]}");
		// The title bar: back, the title and Filter on one line on top.
		assertTrue(visits.backButton.getHeight() > 0);
		// Equal tops put back and Filter on one line.
		assertEquals(visits.backButton.getTop(), visits.filterButton.getTop());
		Touch.tap(visits, "Filter");
		// The Filter tap starts the performance screen; building it from that intent keeps the
		// extras it sent.
		FMCGPerformanceScreen screen = Robolectric.buildActivity(FMCGPerformanceScreen.class,
				shadowOf(visits).getNextStartedActivity()).setup().get();
		screen.findViewById(R.id.layout_multiple_choose).performClick();
		Intent toPicker = shadowOf(screen).getNextStartedActivity();
		// Multiple choice opens the colleague picker.
		assertEquals(ColleagueSelect.class.getName(), toPicker.getComponent().getClassName());
		ArrayList<JsonUser> members = new ArrayList<JsonUser>();
		for (long id = 3; id <= 4; id++) {
			JsonUser member = new JsonUser();
			member.id = id;
			member.name = "U" + id;
			members.add(member);
		}
		// The picker's members, ids 3 and 4, come back as if picked.
		shadowOf(screen).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putExtra("members", members));
		// Update is answered only now, right before confirming.
		server.reply(UPDATE, "{\"scode\":\"0\",\"body\":{}}");
		screen.confirmButton.performClick();
		// Finishing marks the update as handled.
		server.await(screen::isFinishing);

		// Member ids are joined with commas in the order they were picked.
		assertEquals("3,4", server.request(UPDATE).param("uids"));
		assertEquals(String.valueOf(FMCGPerformanceScreen.DATA_RANGE_USER), server.request(UPDATE).param("dataRange"));
		// The chart id 8 from open goes out as favoriteId.
		assertEquals("8", server.request(UPDATE).param("favoriteId"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void filterSendsTheEntityTypesPickedToUpdateTheChart() throws Exception {
		JSONObject chart = new JSONObject().put("id", 8).put("type", ChartData.SALES_TEMPORARY_VISIT).put("periodType", "month")
				.put("data", "{\"series\":[{\"uid\":3,\"name\":\"Ann\",\"count\":4}]}");
		// Entity types sit beside the chart in the body: 5 Shop and 6 Mall.
		server.reply(CHART, new JSONObject().put("scode", "0").put("body", new JSONObject().put("chart", chart)
				.put("entityTypes", new org.json.JSONArray("[{\"id\":5,\"typeName\":\"Shop\"},{\"id\":6,\"typeName\":\"Mall\"}]"))).toString());
		ChartData info = new ChartData();
		info.id = 8;
		info.type = ChartData.SALES_TEMPORARY_VISIT;
		FMCGTemporaryVisit visits = Robolectric.buildActivity(FMCGTemporaryVisit.class, new Intent().putExtra("value", info)).setup().get();
		server.await(() -> server.request(DATA) != null);
		Touch.tap(visits, "Filter");
		FMCGPerformanceScreen screen = Robolectric.buildActivity(FMCGPerformanceScreen.class,
				shadowOf(visits).getNextStartedActivity()).setup().get();
		screen.entityTypeLayout.performClick();
		Intent toPicker = shadowOf(screen).getNextStartedActivity();
		// The picker returns ids as a comma-separated string; "6" has to show as its name, Mall,
		// from the chart reply.
		shadowOf(screen).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putExtra("entityTypeIds", "6"));
		assertEquals("Mall", screen.entityTypeText.getText().toString());
		server.reply(UPDATE, "{\"scode\":\"0\",\"body\":{}}");
		screen.confirmButton.performClick();
		server.await(screen::isFinishing);

		// The picked id goes out unchanged.
		assertEquals("6", server.request(UPDATE).param("entityTypeIds"));
	}

	@Test
	public void theBackClosesAnFmcgChart() throws Exception {
		FMCGCompletionRate rate = open(FMCGCompletionRate.class, ChartData.SALES_TEMPORARY_COMPLETION_RATE, "[{\"uid\":3,\"name\":\"Ann\"}]");

		// The back view closes the chart screen.
		Touch.tap(rate.findViewById(R.id.back));
		assertTrue(rate.isFinishing());
	}
}
