/*
 * Drives the dashboard and chart activities under Robolectric against a stub server that the
 * ServerRule sets up already signed in, and checks both the requests each screen sends and what it
 * then shows. Most tests go through openChart, which queues a canned get-chart reply before
 * building the activity so that the screen's first request finds it, then waits for that request;
 * tests that need entity data queue a get-data reply first in the same way. The filter tests chain
 * activities by hand: they read the intent a screen started, build the next activity from it, and
 * feed results back with receiveResult, because Robolectric only records started activities and
 * never launches them. openScreen, pick and submit factor out the filter screen's opening,
 * colleague-picker and confirm steps, and submit queues the update reply before the click.
 */
package com.quanorel.ingage.app.activity.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonDepart;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Dashboards and charts: the list of dashboards, and the goal, funnel and ranking charts it opens. */
@RunWith(RobolectricTestRunner.class)
public class ChartScreensTest {

	/**
	 * Request paths the stub server answers and records; each test queues a reply on a path before
	 * the action that sends it, and reads the recorded request's parameters back through
	 * server.request.
	 */
	static final String LIST = "/mobile/dashboard/list.action";
	static final String CHART = "/mobile/dashboard/get-chart.action";
	static final String DATA = "/mobile/dashboard/get-data.action";
	static final String UPDATE = "/mobile/dashboard/update-chart.action";

	/**
	 * JUnit creates a new test instance for each test method, so every test gets its own rule,
	 * with its own queued replies and recorded requests.
	 */
	@Rule
	public ServerRule server = new ServerRule().signedIn();

	<T extends Activity> T openChart(Class<T> screen, long type, String chart) throws Exception {
		// Seeds the screen with a ChartData of id 5, which later shows up as favoriteId in chart
		// and update requests.
		ChartData data = new ChartData();
		data.id = 5;
		data.type = type;
		data.name = "Chart";
		// The chart payload goes in as a JSON-quoted string rather than a nested object, so
		// {"quota":200} travels as "{\"quota\":200}"; the month period is what later tests expect
		// echoed in get-data requests.
		server.reply(CHART, "{\"scode\":\"0\",\"body\":{\"chart\":{\"id\":5,\"type\":" + type
				+ ",\"periodType\":\"month\",\"data\":" + org.json.JSONObject.quote(chart) + "}}}");
		// The reply is queued before the activity is built so that the request the screen sends on
		// start already has an answer; the ChartData rides in the value extra.
		T activity = Robolectric.buildActivity(screen, new Intent().putExtra("value", data)).setup().get();
		// Returns only after the get-chart request has been seen, so callers can assert on parsed
		// chart state at once; tests that expect a follow-up get-data request still await it
		// themselves.
		server.await(CHART);
		return activity;
	}

	@Test
	public void dashboardListOpensTheFunnelChart() throws Exception {
		// One chart entry with id 5, which the final assertions expect to open
		// LadderChartActivity.
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"charts\":[{\"id\":5,\"name\":\"Funnel\",\"type\":1004}]}}");

		PerformanceDashboard dashboard = Robolectric.buildActivity(PerformanceDashboard.class).setup().get();
		server.await(LIST);

		// The first list load sends type 0; after a pick, the filter test below expects type 1.
		assertEquals("0", server.request(LIST).param("type"));
		assertEquals(1, dashboard.titleList.size());
		// A height above 200 pixels guards against the list being laid out collapsed, where its
		// rows would be hidden even though the adapter holds them.
		assertTrue(dashboard.allListView.getHeight() > 200);
		// Row 0 is built straight from the adapter and clicked, rather than found on screen; the
		// click must start the chart screen with the same id 5 in its value extra.
		dashboard.allListAdapter.getView(0, null, dashboard.allListView).performClick();
		Intent started = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(LadderChartActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(5, ((ChartData) started.getParcelableExtra("value")).id);
	}

	/** The title's chart-type filter drops over the list; after a pick the list keeps its room. */
	@Test
	public void titleOpensTheChartTypeFilterAndAPickedTypeReloads() throws Exception {
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"charts\":[]}}");
		PerformanceDashboard dashboard = Robolectric.buildActivity(PerformanceDashboard.class).setup().get();
		server.await(LIST);
		// Height before filtering; once a type is picked, the list must be back at this same
		// height.
		int room = dashboard.allListView.getHeight();

		// Tapping the title text opens the filter, and the option's text picks the type.
		Touch.tap(dashboard, "Dashboard");
		Touch.tap(dashboard, "Performance chart");
		// The reload after the pick is asynchronous, so this polls until a list request carries
		// type 1, then waits for that request to finish before checking the layout.
		ServerRule.await(() -> "1".equals(server.request(LIST).param("type")));
		server.await(LIST);
		assertEquals("1", server.request(LIST).param("type"));
		assertTrue(dashboard.allListView.isShown());
		assertEquals(room, dashboard.allListView.getHeight());
	}

	@Test
	public void goalChartShowsCompletionAndLoadsItsFirstPage() throws Exception {
		server.reply(DATA, "{\"scode\":\"0\",\"body\":{\"entities\":[{\"id\":31,\"name\":\"Big deal\",\"ownerId\":7,\"money\":150}],"
				+ "\"users\":{\"7\":{\"uid\":7,\"name\":\"Ann\"}}}}");

		OvercviewChart chart = openChart(OvercviewChart.class, ChartData.SALES_GOAL, "{\"quota\":200,\"actuals\":150}");
		server.await(DATA);

		// The chart request names the chart by favoriteId, taken from ChartData.id 5 in openChart.
		assertEquals("5", server.request(CHART).param("favoriteId"));
		// Entity data is paged from 1 and repeats the month period from the get-chart reply.
		assertEquals("1", server.request(DATA).param("page"));
		assertEquals("month", server.request(DATA).param("periodType"));
		// Completion is actuals over quota: 150 / 200 = 0.75, shown as 75%.
		assertEquals("75%", ((TextView) chart.headerView.findViewById(R.id.objective_money)).getText().toString());
		// The single entity in the get-data reply becomes one title row.
		assertEquals(1, chart.chartTitles.size());
	}

	@Test
	public void goalChartShowsAFractionalTargetAsItIs() throws Exception {
		OvercviewChart chart = openChart(OvercviewChart.class, ChartData.SALES_GOAL, "{\"quota\":1234.56,\"actuals\":0}");

		TextView target = (TextView) chart.headerView.findViewById(R.id.text_total_money);
		// The quota appears unrounded, 1234.56, followed by the currency unit that
		// JsonMenuPermission returns.
		assertEquals("1234.56" + com.quanorel.ingage.app.JsonElement.JsonMenuPermission.currencyUnit(), target.getText().toString());
	}

	@Test
	public void goalChartWithoutActualsLoadsNoEntries() throws Exception {
		openChart(OvercviewChart.class, ChartData.SALES_GOAL, "{\"quota\":200,\"actuals\":0}");

		// With actuals at 0 the screen sends no get-data request at all, so there is nothing
		// recorded for that path.
		assertNull(server.request(DATA));
	}

	@Test
	public void funnelChartKeepsOnlyStagesWithRecords() throws Exception {
		LadderChartActivity chart = openChart(LadderChartActivity.class, ChartData.SALES_FUNNEL,
				"{\"series\":[{\"id\":\"s1\",\"name\":\"Lead\",\"y\":300,\"count\":2},{\"id\":\"s2\",\"name\":\"Won\",\"y\":0,\"count\":0}]}");

		// The Won stage has count 0 and is dropped, leaving only s1; total is 300, the y of the
		// kept stage, and the dropped stage's y of 0 adds nothing either way.
		assertEquals(1, chart.points.size());
		assertEquals("s1", chart.points.get(0).itemId);
		assertEquals(300.0, chart.total, 0.001);
	}

	@Test
	public void rankingLoadsTheRecordsOfTheFirstPerson() throws Exception {
		server.reply(DATA, "{\"scode\":\"0\",\"body\":{\"entities\":[{\"id\":41,\"name\":\"Call\"}]}}");

		PhoneRanking ranking = openChart(PhoneRanking.class, ChartData.SALES_ACTIVITY,
				"{\"series\":[{\"uid\":7,\"id\":7,\"name\":\"Ann\",\"count\":3},{\"uid\":8,\"id\":8,\"name\":\"Bob\",\"count\":1}]}");
		server.await(DATA);

		// Records load for the first series entry, uid 7, from page 1; the one entity in the reply
		// becomes one title.
		assertEquals("7", server.request(DATA).param("uid"));
		assertEquals("1", server.request(DATA).param("page"));
		assertEquals(1, ranking.chartTitles.size());
	}

	@Test
	public void pkChartShowsFiveUsersAPageAndLoadsTheFirstUsersRecords() throws Exception {
		ActivationPK pk = openChart(ActivationPK.class, ChartData.SALES_PK, "[{\"uid\":1},{\"uid\":2},{\"uid\":3},"
				+ "{\"uid\":4},{\"uid\":5},{\"uid\":6}]");
		server.await(DATA);

		// Six users at five per page round up to two pages, and indexLayout holds one child per
		// page; records load for uid 1 with a page size of 5.
		assertEquals(6, pk.users.size());
		assertEquals(2, pk.indexLayout.getChildCount());
		assertEquals("1", server.request(DATA).param("uid"));
		assertEquals("5", server.request(DATA).param("size"));
	}

	/** A PK chart reloaded after paging shows its first page, and a swipe still reaches the second. */
	@Test
	public void pkChartReloadedAfterPagingStillPagesOn() throws Exception {
		ActivationPK pk = openChart(ActivationPK.class, ChartData.SALES_PK, "[{\"uid\":1},{\"uid\":2},{\"uid\":3},"
				+ "{\"uid\":4},{\"uid\":5},{\"uid\":6}]");
		swipeLeft(pk);
		// After one left swipe, the first visible user is uid 6, the only user on page two.
		assertEquals("6", pk.verticalChart.getUser(0).uid);

		// confirmText starts the filter; instead of building it, the test answers the started
		// intent with a detail result for chart 5, which makes the chart send get-chart again.
		pk.confirmText.performClick();
		ChartData detail = new ChartData();
		detail.id = 5;
		shadowOf(pk).receiveResult(shadowOf(pk).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("detail", detail));
		// Waits for the second get-chart request, the reload, before checking that the chart is
		// back on page one.
		ServerRule.await(() -> server.count(CHART) == 2);
		server.await(CHART);
		// The reload shows uid 1 again, and a second swipe must still reach page two.
		assertEquals("1", pk.verticalChart.getUser(0).uid);
		swipeLeft(pk);
		assertEquals("6", pk.verticalChart.getUser(0).uid);
	}

	/** A tap on the PK chart after a swipe leaves the page the swipe reached. */
	@Test
	public void pkChartTapAfterASwipeKeepsThePage() throws Exception {
		ActivationPK pk = openChart(ActivationPK.class, ChartData.SALES_PK, "[{\"uid\":1},{\"uid\":2},{\"uid\":3},"
				+ "{\"uid\":4},{\"uid\":5},{\"uid\":6}]");
		swipeLeft(pk);
		assertEquals("6", pk.verticalChart.getUser(0).uid);

		// Uses the same drag helper as swipeLeft but with zero offsets, so the finger lands and
		// lifts in place at (10, 10); the page reached by the swipe must stay.
		Touch.drag(pk.verticalChart, 10, 10, 0, 0, 0, 0);
		// Advances the main looper by 300 ms of fake time so that delayed work posted by the touch
		// runs before the check.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
		assertEquals("6", pk.verticalChart.getUser(0).uid);
	}

	/** A finger drags across the PK chart's bars from right to left. */
	void swipeLeft(ActivationPK pk) {
		// Starts three quarters of the way across and moves left by half the width: on a 400-pixel
		// chart, from x 300 to x 100, at y 10.
		int width = pk.verticalChart.getWidth();
		Touch.drag(pk.verticalChart, width * 3 / 4, 10, -width / 2, 0, 10, 0);
		// Lets work posted by the drag run before the caller checks the page.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
	}

	/** The seek bar under the PK chart's bars picks the person whose records load. */
	@Test
	public void pkSeekBarUnderTheBarsPicksThePerson() throws Exception {
		ActivationPK pk = openChart(ActivationPK.class, ChartData.SALES_PK, "[{\"uid\":1,\"actuals\":5},{\"uid\":2,\"actuals\":5},{\"uid\":3,\"actuals\":5}]");
		server.await(DATA);
		ViewGroup chart = pk.verticalChart;
		// The test takes the seek bar to be the first child of the chart's last child, and the
		// bars to be the children of the chart's first child.
		android.widget.SeekBar seek = (android.widget.SeekBar) ((ViewGroup) chart.getChildAt(chart.getChildCount() - 1)).getChildAt(0);
		// Averages the bar row's left edge with the second bar's left and right edges; with the
		// row at x 0 and the bar spanning 100 to 200, that gives (0 + 100 + 200) / 2 = 150.
		int secondBarMiddle = (chart.getChildAt(0).getLeft() + ((ViewGroup) chart.getChildAt(0)).getChildAt(1).getLeft()
				+ ((ViewGroup) chart.getChildAt(0)).getChildAt(1).getRight()) / 2;
		// Scales that x to a percentage of the seek bar's width: 150 on a 300-pixel bar gives
		// progress 50.
		seek.setProgress(secondBarMiddle * 100 / seek.getWidth());
		// Polls until a data request for uid 2 appears, since the pick loads records
		// asynchronously.
		ServerRule.await(() -> "2".equals(server.request(DATA).param("uid")));

		assertEquals("2", server.request(DATA).param("uid"));
	}

	@Test
	public void filterSavesAnotherPeriodAndReloadsTheChart() throws Exception {
		OvercviewChart chart = openChart(OvercviewChart.class, ChartData.SALES_GOAL, "{\"quota\":200,\"actuals\":0}");
		// confirmText starts the filter screen, Screen, which the test then builds from the
		// recorded intent.
		chart.confirmText.performClick();
		Intent toScreen = shadowOf(chart).getNextStartedActivity();
		Screen screen = Robolectric.buildActivity(Screen.class, toScreen).setup().get();
		Touch.tap(screen, screen.getString(R.string.screen_time));
		Intent toTime = shadowOf(screen).getNextStartedActivity();
		SelectTime time = Robolectric.buildActivity(SelectTime.class, toTime).setup().get();
		// Clicks the third period row; toPeriodName(1, 2) below gives the period name this row is
		// expected to produce.
		time.timeLayout.getChildAt(2).performClick();
		// Hands the picker's own result intent back to the filter, as the system would when the
		// picker finishes.
		shadowOf(screen).receiveResult(toTime, Activity.RESULT_OK, shadowOf(time).getResultIntent());
		// The update reply is queued before confirm so that the save succeeds and the filter
		// finishes.
		server.reply(UPDATE, "{\"scode\":\"0\",\"body\":{}}");
		screen.findViewById(R.id.confirm).performClick();
		server.await(UPDATE);

		assertEquals(SelectTime.toPeriodName(1, 2), server.request(UPDATE).param("periodType"));
		assertEquals("5", server.request(UPDATE).param("favoriteId"));
		assertTrue(screen.isFinishing());
		// Request count before the filter's result reaches the chart; the loop then waits, for up
		// to 150 rounds, until a new request appears.
		int charts = server.requests().size();
		shadowOf(chart).receiveResult(toScreen, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
		for (int i = 0; i < 150 && server.requests().size() == charts; i++) {
			server.await(CHART);
		}
		assertTrue(server.requests().size() > charts);
		// The reloaded chart request carries the newly saved period.
		assertEquals(SelectTime.toPeriodName(1, 2), server.request(CHART).param("periodType"));
	}

	@Test
	public void pointChartKeepsPointsInsideTheAmountRangeAndListsTheSelectedDay() throws Exception {
		PerformancePointChart chart = openChart(PerformancePointChart.class, ChartData.SALES_RECENT_FOCUS,
				"{\"minAmount\":0,\"maxAmount\":500,\"data\":[" + point(1, 300) + "," + point(2, 200) + "," + point(3, 900) + "]}");

		// The first chart request for this chart type sends dateNum 1.
		assertEquals("1", server.request(CHART).param("dateNum"));
		// The amount range is 0 to 500, so the 900 point is left out and two points remain; the
		// list below the chart holds the same two.
		assertEquals(2, chart.pointChart.pointCount());
		assertEquals(2, chart.pointList.size());
		// Every point built by point() carries rate 50, and the header shows 50%.
		assertEquals("50%", ((TextView) chart.headerView.findViewById(R.id.objective_money)).getText().toString());
	}

	/** The point chart's filter panel opens the period picker from its period row; the picker closes by its cancel icon. */
	@Test
	public void pointChartFilterOpensThePeriodPicker() throws Exception {
		PerformancePointChart chart = openChart(PerformancePointChart.class, ChartData.SALES_RECENT_FOCUS,
				"{\"minAmount\":0,\"maxAmount\":500,\"data\":[" + point(1, 300) + "]}");
		chart.confirmText.performClick();
		// The point chart's filter is ScreenSeekBar rather than Screen, built from the intent that
		// confirmText started.
		ScreenSeekBar filter = Robolectric.buildActivity(ScreenSeekBar.class, shadowOf(chart).getNextStartedActivity()).setup().get();

		Touch.tap(filter, filter.getString(R.string.screen_time));
		Intent toTime = shadowOf(filter).getNextStartedActivity();
		assertEquals(SelectTime.class.getName(), toTime.getComponent().getClassName());
		SelectTime time = Robolectric.buildActivity(SelectTime.class, toTime).setup().get();
		// Taps the picker's cancel icon, which must finish the picker without a result being
		// needed.
		Touch.tap(time.findViewById(R.id.cancel));
		assertTrue(time.isFinishing());
	}

	/**
	 * Builds one point entry: the id, an opportunity named O followed by the id, the given amount,
	 * a rate of 50 and a fixed close date.
	 */
	static String point(int id, long amount) {
		return "{\"id\":" + id + ",\"name\":{\"oppName\":\"O" + id + "\",\"oppAmount\":" + amount
				+ ",\"rate\":50,\"closeDate\":\"2026-12-10\"}}";
	}

	@Test
	public void bigClientsTop10ListsTheFirstClientAndTheTotal() throws Exception {
		BigClientsRankingTop10 top = openChart(BigClientsRankingTop10.class, ChartData.SALES_ACTIVITY_CLIENTS_TOP10,
				"{\"series\":[{\"uid\":7,\"id\":31,\"name\":\"Acme\",\"count\":300},{\"uid\":7,\"id\":32,\"name\":\"Beta\",\"count\":200}]}");

		// Both series are kept as users, but only the first client, id 31, is listed; the total
		// text starts with their sum, 300 + 200 = 500.
		assertEquals(2, top.users.size());
		assertEquals(1, top.chartTitles.size());
		assertEquals(31, ((com.quanorel.ingage.app.JsonElement.JsonChartUser) top.chartTitles.get(0)).id);
		assertTrue(((TextView) top.headerView.findViewById(R.id.text_total_money)).getText().toString().startsWith("500"));
	}

	@Test
	public void opportunityTop10ShowsTheFirstStageAndItsWinRate() throws Exception {
		ConductOpportunityTop10 top = openChart(ConductOpportunityTop10.class, ChartData.SALES_ACTIVITY_OPPORTUNITY_TOP10,
				"{\"series\":[{\"id\":51,\"name\":\"Deal\",\"saleStageName\":\"Talk\",\"winRate\":45,\"count\":800}]}");

		assertEquals(1, top.chartTitles.size());
		// The header shows the first series' stage name and its win rate of 45 as a percentage.
		assertEquals("Talk", ((TextView) top.headerView.findViewById(R.id.text_objective)).getText().toString());
		assertEquals("45%", ((TextView) top.headerView.findViewById(R.id.objective_money)).getText().toString());
	}

	/**
	 * Opens the chart's filter through confirmText and builds the Screen activity from the intent
	 * that the click started; callers pass a chart already opened by openChart.
	 */
	Screen openScreen(BaseChartActivity chart) {
		chart.confirmText.performClick();
		return Robolectric.buildActivity(Screen.class, shadowOf(chart).getNextStartedActivity()).setup().get();
	}

	/**
	 * Taps the chooser, checks that it starts ColleagueSelect with the given mode flag set, and
	 * returns the intent so the caller can answer it with picked colleagues or departments.
	 */
	Intent pick(Screen screen, int chooser, String pickerFlag) {
		Touch.tap(screen.findViewById(chooser));
		Intent toPicker = shadowOf(screen).getNextStartedActivity();
		assertEquals(ColleagueSelect.class.getName(), toPicker.getComponent().getClassName());
		assertTrue(toPicker.getBooleanExtra(pickerFlag, false));
		return toPicker;
	}

	/**
	 * Queues a success reply, confirms the filter and returns the recorded update request once it
	 * arrives, so callers can read its parameters.
	 */
	StubServer.Call submit(Screen screen) throws Exception {
		server.reply(UPDATE, "{\"scode\":\"0\",\"body\":{}}");
		screen.findViewById(R.id.confirm).performClick();
		server.await(UPDATE);
		return server.request(UPDATE);
	}

	@Test
	public void pkScopeSendsTheDepartmentsPickedAsTheRange() throws Exception {
		Screen screen = openScreen(openChart(ActivationPK.class, ChartData.SALES_PK, "[{\"uid\":1}]"));
		Intent toPicker = pick(screen, R.id.layout_multiple_choose, "performance_department_more");
		JsonDepart depart = new JsonDepart();
		depart.id = 3;
		depart.name = "Sales";
		ArrayList<JsonDepart> departs = new ArrayList<JsonDepart>();
		departs.add(depart);
		// Departments come back under name_department; the update must then send id 3 as uids,
		// with the department data range.
		shadowOf(screen).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putExtra("name_department", departs));

		StubServer.Call update = submit(screen);
		assertEquals("3", update.param("uids"));
		assertEquals(String.valueOf(Screen.DATA_RANGE_DEPARTMENT), update.param("dataRange"));
	}

	@Test
	public void goalScopeSendsTheColleaguePicked() throws Exception {
		Screen screen = openScreen(openChart(OvercviewChart.class, ChartData.SALES_GOAL, "{\"quota\":200,\"actuals\":0}"));
		Intent toPicker = pick(screen, R.id.layout_single_choose, "performance_department");
		JsonColleague colleague = new JsonColleague();
		colleague.id = 12;
		colleague.name = "Ann";
		// A single colleague comes back in the user extra; id 12 must go out as uids with the
		// owner data range, and the name must show in single_text.
		shadowOf(screen).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putExtra("user", colleague));

		StubServer.Call update = submit(screen);
		assertEquals("12", update.param("uids"));
		assertEquals(String.valueOf(Screen.DATA_RANGE_OWNER), update.param("dataRange"));
		assertEquals("Ann", ((TextView) screen.findViewById(R.id.single_text)).getText().toString());
	}

	/** Nothing opens ScreenSeeScope; launched directly in PK mode. */
	@Test
	public void pkScopePickerJoinsTheDepartmentsPicked() throws Exception {
		ScreenSeeScope scope = Robolectric.buildActivity(ScreenSeeScope.class,
				new Intent().putExtra("performance_department_pk_see", true)).setup().get();
		Touch.tap(scope.departmentPkLayout);
		Intent toGroups = shadowOf(scope).getNextStartedActivity();
		ArrayList<JsonDepart> departs = new ArrayList<JsonDepart>();
		// The loop steps by 2, so it builds departments 3 and 5, which the scope must join with
		// commas into uid 3,5 and names D3,D5.
		for (long id = 3; id <= 5; id += 2) {
			JsonDepart depart = new JsonDepart();
			depart.id = id;
			depart.name = "D" + id;
			departs.add(depart);
		}
		// The departments come back under name, not name_department; the scope turns them straight
		// into its own result and finishes.
		shadowOf(scope).receiveResult(toGroups, Activity.RESULT_OK, new Intent().putExtra("name", departs));

		Intent result = shadowOf(scope).getResultIntent();
		assertEquals("3,5", result.getStringExtra("uid"));
		assertEquals("D3,D5", result.getStringExtra("name_department"));
		assertTrue(scope.isFinishing());
	}

	@Test
	public void funnelFilterIsRefusedWithoutEntityTypes() throws Exception {
		Screen screen = openScreen(openChart(LadderChartActivity.class, ChartData.SALES_FUNNEL, "{\"series\":[]}"));

		// openChart's reply has no entityTypes, so confirm must send no update: a toast appears
		// and the filter stays open.
		screen.findViewById(R.id.confirm).performClick();
		// Lets the toast, posted to the main looper, be shown before it is read.
		shadowOf(Looper.getMainLooper()).idle();

		assertNull(server.request(UPDATE));
		assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
		assertFalse(screen.isFinishing());
	}

	/** After the refusal, picking a record type and confirming again sends the update. */
	@Test
	public void funnelFilterRefusedWithoutEntityTypesSendsOnceATypeIsPicked() throws Exception {
		// The chart is built by hand because this reply, unlike openChart's, lists entity type 3
		// alongside the chart.
		server.reply(CHART, "{\"scode\":\"0\",\"body\":{\"entityTypes\":[{\"id\":3,\"typeName\":\"Deal\"}],\"chart\":{\"id\":5,\"type\":"
				+ ChartData.SALES_FUNNEL + ",\"periodType\":\"month\",\"data\":" + org.json.JSONObject.quote("{\"series\":[]}") + "}}}");
		ChartData data = new ChartData();
		data.id = 5;
		data.type = ChartData.SALES_FUNNEL;
		LadderChartActivity chart = Robolectric.buildActivity(LadderChartActivity.class, new Intent().putExtra("value", data)).setup().get();
		server.await(CHART);
		Screen screen = openScreen(chart);
		// The first confirm is refused, as in the previous test, before a record type is picked.
		screen.findViewById(R.id.confirm).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		screen.findViewById(R.id.entity_type_choose).performClick();
		// The record-type picker answers with 3 in entityTypeIds, and the update must carry that
		// same value.
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("entityTypeIds", "3"));
		assertEquals("3", submit(screen).param("entityTypeIds"));
	}

	/** The record-type picker closes by its Cancel word, keeping the chart's types. */
	@Test
	public void recordTypePickerClosesByCancel() throws Exception {
		com.quanorel.ingage.app.JsonElement.JsonChartData info = new com.quanorel.ingage.app.JsonElement.JsonChartData();
		info.chartType = ChartData.SALES_FUNNEL;
		// The picker gets a JsonChartData of the funnel type under the name extra.
		SelectEntityTypes types = Robolectric.buildActivity(SelectEntityTypes.class, new Intent().putExtra("name", info)).setup().get();

		Touch.tap(types, types.getString(R.string.cancel));

		assertTrue(types.isFinishing());
	}

	/** Chart fields: a tapped field is ticked, and Confirm closes the list. */
	@Test
	public void fieldListTicksTheTappedFieldAndConfirmCloses() throws Exception {
		FilterMateria fields = Robolectric.buildActivity(FilterMateria.class).setup().get();
		// Picks the text of the third field item, then finds its tick image in the same row.
		TextView field = Touch.text(fields, fields.filterItems[2]);

		Touch.tap(field);
		ImageView tick = (ImageView) ((ViewGroup) field.getParent()).findViewById(R.id.add_button);
		// login_agree is the drawable expected on a ticked field; the check reads which resource
		// the image was created from.
		assertEquals(R.drawable.login_agree, shadowOf(tick.getDrawable()).getCreatedFromResId());
		Touch.tap(fields, fields.getString(R.string.confirm));
		assertTrue(fields.isFinishing());
	}

	@Test
	public void theBackClosesAChart() throws Exception {
		PhoneRanking ranking = openChart(PhoneRanking.class, ChartData.SALES_ACTIVITY, "{\"series\":[]}");

		// The back view must finish the chart even when the series is empty.
		Touch.tap(ranking.findViewById(R.id.back));
		assertTrue(ranking.isFinishing());
	}
}
