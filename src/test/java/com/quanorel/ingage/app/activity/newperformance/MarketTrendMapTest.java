/*
 * Tests the home performance charts: trend map, ladder, ranking, the profile goal overview, and
 * the period filter screens they open. Each chart test goes through open. It registers a chart
 * reply that wraps the given data as a quoted JSON string under body.data with one entity type,
 * builds the activity from the intent its opener would send, and waits first for the chart call
 * and then for the data path. Assertions then read the parameters the stub server recorded, the
 * parsed series and, under native graphics, the measured layout of ranking rows. A reply that
 * should reach a later call is registered before the action that sends that call.
 */
package com.quanorel.ingage.app.activity.newperformance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import java.time.Duration;
import java.util.GregorianCalendar;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The home performance card's charts: market trend map, ladder, ranking, and the profile's goal overview. */
@RunWith(RobolectricTestRunner.class)
// Real text measurement: the ranking rows share their line between the texts and the bar.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketTrendMapTest {

	/**
	 * Paths the stub server matches requests against; DATA serves the record pages below a chart.
	 */
	static final String CHART = "/mobile/home/get-chart.action";
	static final String DATA = "/mobile/home/get-data.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/** Opens the chart the way its opener does and waits for the chart and its first data page. */
	<T extends Activity> T open(Class<T> screen, Intent intent, String chart, String data, String dataPath) throws Exception {
		// JSONObject.quote makes the data a JSON string literal, so the screen receives its series
		// as text it parses itself; for example [] arrives as "[]".
		server.reply(chart, "{\"scode\":\"0\",\"body\":{\"data\":" + JSONObject.quote(data) + ",\"entityTypes\":[{\"id\":1,\"typeName\":\"Default\"}]}}");
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		// The chart call comes first; when a test passes the chart path as dataPath too, the
		// second wait is on that same path, for charts whose opening loads no record page.
		server.await(chart);
		server.await(dataPath);
		return activity;
	}

	@Test
	public void theYearsMonthsAreLoadedAndTheFirstHeadsTheChart() throws Exception {
		MarketTrendMap map = open(MarketTrendMap.class, new Intent().putExtra("type", 20002), CHART,
				"[{\"periodMonth\":1,\"periodName\":\"January\",\"money\":300,\"count\":2},{\"periodMonth\":2,\"periodName\":\"February\",\"money\":0}]", CHART);

		assertEquals("20002", server.request(CHART).param("dashBoardType"));
		assertEquals("year", server.request(CHART).param("periodType"));
		// Both months are kept, including February with money 0, and the first month's name heads
		// the chart.
		assertEquals(2, map.moneyItems.size());
		assertEquals("January", ((TextView) map.headerView.findViewById(R.id.performance_money)).getText().toString());
	}

	@Test
	public void aYearWithoutPeriodsStillShowsTheTrendChart() throws Exception {
		MarketTrendMap map = open(MarketTrendMap.class, new Intent().putExtra("type", 20002), CHART, "[]", CHART);

		assertEquals(View.VISIBLE, map.headerView.findViewById(R.id.opportunity_trend_layout).getVisibility());
	}

	@Test
	public void ladderKeepsStagesWithRecordsAndListsTheFirstStage() throws Exception {
		NewLadderChart ladder = open(NewLadderChart.class, new Intent().putExtra("type", 20003), CHART,
				"{\"moneySum\":300,\"series\":[{\"id\":\"s1\",\"name\":\"Lead\",\"y\":300,\"count\":2},{\"id\":\"s2\",\"name\":\"Won\",\"y\":0,\"count\":0}]}", CHART);
		// Registered after open but before the first draw, because the ladder only asks for
		// records once it has been drawn.
		server.reply(DATA, "{\"scode\":\"0\",\"body\":{\"entities\":[{\"id\":31,\"name\":\"Big deal\",\"money\":150}]}}");
		// the ladder builds its bars, and selects the first, when the screen is first drawn
		View screen = ladder.getWindow().getDecorView();
		// Drawing the decor view into a bitmap of the window's size runs the drawing pass that
		// builds the bars.
		screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
		server.await(DATA);

		// Only Lead, with count 2, is kept; Won, with count 0, is dropped, so one series and one
		// title remain.
		assertEquals(1, ladder.series.size());
		assertEquals(1, ladder.titles.size());
		StubServer.Call page = server.request(DATA);
		// The records are asked for the first kept stage, s1, from page 1, with the chart's type
		// passed on.
		assertEquals("s1", page.param("stageId"));
		assertEquals("1", page.param("page"));
		assertEquals("20003", page.param("dashBoardType"));
	}

	@Test
	public void rankingLoadsTheRecordsOfTheFirstPerson() throws Exception {
		NewTrendRaning ranking = open(NewTrendRaning.class, new Intent().putExtra("type", 20004), CHART,
				"[{\"userId\":7,\"userName\":\"Ann\",\"money\":300},{\"userId\":8,\"userName\":\"Bob\",\"money\":100}]", DATA);

		assertEquals("300", server.request(CHART).param("maxCount"));
		assertEquals(2, ranking.trendMoneys.size());
		// The records are those of the first person in the reply, userId 7, who also has the
		// higher amount.
		assertEquals("7", server.request(DATA).param("ids"));
		assertEquals("Ann", ranking.nameText.getText().toString());
		// the head counts the people ranked, the count apart from its word
		Touch.text(ranking, "2 People");
		// one line a person: order, name, a bar with room, the amount; bars in proportion to the amounts (300 to 100)
		ViewGroup rows = (ViewGroup) ranking.horizontalChart.findViewById(R.id.chart_layout);
		// Each row's bar must overlap the name vertically by at least half its height and lie
		// between the name and the amount.
		int[] bars = new int[2];
		for (int i = 0; i < 2; i++) {
			View row = rows.getChildAt(i), name = row.findViewById(R.id.text_name2), bar = row.findViewById(R.id.layout_view2);
			assertTrue(bar.getHeight() >= name.getHeight() / 2 && bar.getTop() < name.getBottom() && bar.getBottom() > name.getTop());
			assertTrue(name.getRight() <= bar.getLeft() && bar.getRight() <= row.findViewById(R.id.text_number2).getLeft());
			// The test treats dp_5 as bar width that does not scale with the amount, so it is
			// subtracted before the widths are compared.
			bars[i] = bar.getWidth() - ranking.getResources().getDimensionPixelSize(R.dimen.dp_5);
		}
		// Amounts 300 and 100 give a width ratio of 3.0, with 0.1 allowed for rounding.
		assertEquals(3.0, bars[0] / (double) bars[1], 0.1);
	}

	@Test
	public void afterAReloadTheNextSwipeShowsTheSecondFive() throws Exception {
		// Twelve people with amounts from 199 down to 188, so the reply already ranks them P1 to
		// P12.
		StringBuilder people = new StringBuilder("[");
		for (int i = 1; i <= 12; i++) {
			people.append(i > 1 ? "," : "").append("{\"userId\":" + i + ",\"userName\":\"P" + i + "\",\"money\":" + (200 - i) + "}");
		}
		NewTrendRaning ranking = open(NewTrendRaning.class, new Intent().putExtra("type", 20004), CHART, people + "]", DATA);
		// One drag up of 200 px in 5 steps, then 300 ms of main-looper time to let the swipe
		// settle.
		Touch.drag(ranking.horizontalChart, 100, 300, 0, -200, 5, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		// Tapping the no-network text reloads; the first wait needs a second chart call, the
		// second waits for that call to be answered.
		ranking.noNetworkText.performClick();
		ServerRule.await(() -> server.count(CHART) >= 2);
		server.await(CHART);

		// After the reload the chart is expected back on its first five, so one more swipe starts
		// the rows at P6.
		Touch.drag(ranking.horizontalChart, 100, 300, 0, -200, 5, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		ViewGroup rows = (ViewGroup) ranking.horizontalChart.findViewById(R.id.chart_layout);
		assertEquals("P6", ((TextView) rows.getChildAt(0).findViewById(R.id.text_name2)).getText().toString());
	}

	@Test
	public void rankingRecordsAreListedWhenTheReplyHoldsNoStagesUsersOrAccounts() throws Exception {
		// Stages, users and accounts are JSON null; the single entity must still make one title.
		server.reply(DATA, "{\"scode\":\"0\",\"body\":{\"entities\":[{\"id\":31,\"name\":\"Big deal\",\"money\":150}],"
				+ "\"stages\":null,\"users\":null,\"accounts\":null}}");
		NewTrendRaning ranking = open(NewTrendRaning.class, new Intent().putExtra("type", 20004), CHART,
				"[{\"userId\":7,\"userName\":\"Ann\",\"money\":300}]", DATA);

		assertEquals(1, ranking.titles.size());
	}

	@Test
	public void profileOverviewShowsCompletionAndLoadsTheProfileOwnersRecords() throws Exception {
		User owner = new User();
		owner.uid = "55";
		owner.name = "Ann";
		Intent intent = new Intent().putExtra("type", 1001).putExtra("value", 1).putExtra("users", owner)
				.putExtra("profileHomePage", true);
		// The profile owner's uid goes as ids to both the chart and the data call, and actuals of
		// 150 against a quota of 200 shows 75%.
		NewOverviewChart overview = open(NewOverviewChart.class, intent, "/mobile/chart/get-chart.action",
				"{\"quota\":200,\"actuals\":150}", "/mobile/chart/get-data.action");

		assertEquals("55", server.request("/mobile/chart/get-chart.action").param("ids"));
		assertEquals("75%", ((TextView) overview.headerView.findViewById(R.id.objective_money)).getText().toString());
		assertEquals("55", server.request("/mobile/chart/get-data.action").param("ids"));
		assertEquals("1", server.request("/mobile/chart/get-data.action").param("page"));
	}

	@Test
	public void overviewRecordsAreAskedInTheChosenOrder() throws Exception {
		User owner = new User();
		owner.uid = "55";
		Intent intent = new Intent().putExtra("type", 1001).putExtra("value", 1).putExtra("users", owner);
		open(NewOverviewChart.class, intent, "/mobile/chart/get-chart.action", "{\"quota\":200,\"actuals\":150}", "/mobile/chart/get-data.action");

		// The intent names no sort, yet the records are asked sorted by money.
		assertEquals("money", server.request("/mobile/chart/get-data.action").param("sortdatafield"));
	}

	@Test
	public void theTimePickerKeepsTheRangeItWasOpenedWith() {
		// GregorianCalendar months count from 0, so month 2 is the third month; the range runs
		// from its first to its last day.
		long start = new GregorianCalendar(2024, 2, 1).getTimeInMillis(), end = new GregorianCalendar(2024, 2, 31).getTimeInMillis();
		// as the filter screen opens it for a chosen range
		Intent intent = new Intent().putExtra("dashBoardType", 20004).putExtra("start_time", start).putExtra("end_time", end)
				.putExtra("value", "2024").putExtra("periodValue", LabelUtils.getLabelFromApp(R.string.activities_this_month));
		TrendSelectTiem time = Robolectric.buildActivity(TrendSelectTiem.class, intent).setup().get();

		// Confirming without a change must hand back the same start and end longs the screen was
		// opened with.
		Touch.tap(time.confirmView);
		assertEquals(start, shadowOf(time).getResultIntent().getLongExtra("start_time", 0));
		assertEquals(end, shadowOf(time).getResultIntent().getLongExtra("end_time", 0));
	}

	@Test
	public void rankingFilterPicksAnotherPeriodAndReloadsTheChart() throws Exception {
		NewTrendRaning ranking = open(NewTrendRaning.class, new Intent().putExtra("type", 20004), CHART, "[]", CHART);
		// The ranking asks for the month by default.
		assertEquals("month", server.request(CHART).param("periodType"));
		ranking.confirmButton.performClick();
		Intent toScreen = shadowOf(ranking).getNextStartedActivity();
		// Each screen is built from the intent its opener started, and each result is delivered by
		// hand with receiveResult, since separately built activities are not linked.
		TrendMapScreen screen = Robolectric.buildActivity(TrendMapScreen.class, toScreen).setup().get();
		Touch.tap(screen.weekChooseLayout);
		Intent toTime = shadowOf(screen).getNextStartedActivity();
		TrendSelectTiem time = Robolectric.buildActivity(TrendSelectTiem.class, toTime).setup().get();
		// Picking the second period item, index 1.
		time.timeLayout.getChildAt(1).performClick();
		shadowOf(screen).receiveResult(toTime, Activity.RESULT_OK, shadowOf(time).getResultIntent());
		screen.confirmButton.performClick();
		// Requests are counted before the filter result reaches the ranking, so the loop can wait,
		// up to 150 rounds of 20 ms, for the reload call it causes.
		int charts = server.requests().size();
		shadowOf(ranking).receiveResult(toScreen, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
		for (int i = 0; i < 150 && server.requests().size() == charts; i++) {
			server.await(CHART);
			Thread.sleep(20);
		}

		// Period item 1 reloads the chart with periodType quarter, and the ranking shows that
		// item's label.
		assertEquals("quarter", server.request(CHART).param("periodType"));
		assertEquals(time.periodItems[1], ranking.weekText.getText().toString());
	}

	/** A reload that the server refuses ends its loading and offers the reload again. */
	@Test
	public void aRefusedReloadEndsItsLoadingAndOffersItAgain() throws Exception {
		MarketTrendMap map = open(MarketTrendMap.class, new Intent().putExtra("type", 20002), CHART, "[]", CHART);
		// This reply carries an scode other than the "0" the successful replies use, so the reload
		// is refused.
		server.reply(CHART, "{\"scode\":\"qr001\"}");
		map.noNetworkText.performClick();
		ServerRule.await(() -> server.count(CHART) >= 2);
		server.await(CHART);

		// After the refusal the loading view is gone and the no-network layout is shown again for
		// another try.
		assertEquals(View.GONE, map.listLoadingView.getVisibility());
		assertEquals(View.VISIBLE, map.noNetworkLayout.getVisibility());
	}

	@Test
	public void theBackClosesATrend() throws Exception {
		MarketTrendMap map = open(MarketTrendMap.class, new Intent().putExtra("type", 20002), CHART, "[]", CHART);

		Touch.tap(map.findViewById(R.id.back));
		assertTrue(map.isFinishing());
	}
}
