package com.quanorel.ingage.app.activity.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Dashboards and charts: the list of dashboards, and the goal, funnel and ranking charts it opens. */
@RunWith(RobolectricTestRunner.class)
public class ChartScreensTest {

	static final String LIST = "/mobile/dashboard/list.action";
	static final String CHART = "/mobile/dashboard/get-chart.action";
	static final String DATA = "/mobile/dashboard/get-data.action";

	@Rule
	public ServerRule server = new ServerRule();

	@Before
	public void signedIn() {
		User user = new User();
		user.setUid("1001");
		user.setName("Demo");
		user.setToken("t-1");
		UserPrefs.saveUser(user);
	}

	void waitFor(String path) throws Exception {
		for (int i = 0; i < 150 && server.request(path) == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	<T extends Activity> T openChart(Class<T> screen, long type, String chart) throws Exception {
		ChartData data = new ChartData();
		data.id = 5;
		data.type = type;
		data.name = "Chart";
		server.reply(CHART, "{\"scode\":\"0\",\"body\":{\"chart\":{\"id\":5,\"type\":" + type
				+ ",\"periodType\":\"month\",\"data\":" + org.json.JSONObject.quote(chart) + "}}}");
		T activity = Robolectric.buildActivity(screen, new Intent().putExtra("value", data)).setup().get();
		waitFor(CHART);
		return activity;
	}

	@Test
	public void dashboardListOpensTheFunnelChart() throws Exception {
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"charts\":[{\"id\":5,\"name\":\"Funnel\",\"type\":1004}]}}");

		PerformanceDashboard dashboard = Robolectric.buildActivity(PerformanceDashboard.class).setup().get();
		waitFor(LIST);

		assertEquals("0", server.request(LIST).param("type"));
		assertEquals(1, dashboard.titleList.size());
		dashboard.allListAdapter.getView(0, null, dashboard.allListView).performClick();
		Intent started = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(LadderChartActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(5, ((ChartData) started.getParcelableExtra("value")).id);
	}

	@Test
	public void goalChartShowsCompletionAndLoadsItsFirstPage() throws Exception {
		server.reply(DATA, "{\"scode\":\"0\",\"body\":{\"entities\":[{\"id\":31,\"name\":\"Big deal\",\"ownerId\":7,\"money\":150}],"
				+ "\"users\":{\"7\":{\"uid\":7,\"name\":\"Ann\"}}}}");

		OvercviewChart chart = openChart(OvercviewChart.class, ChartData.SALES_GOAL, "{\"quota\":200,\"actuals\":150}");
		waitFor(DATA);

		assertEquals("5", server.request(CHART).param("favoriteId"));
		assertEquals("1", server.request(DATA).param("page"));
		assertEquals("month", server.request(DATA).param("periodType"));
		assertEquals("75%", ((TextView) chart.headerView.findViewById(R.id.objective_money)).getText().toString());
		assertEquals(1, chart.chartTitles.size());
	}

	@Test
	public void goalChartWithoutActualsLoadsNoEntries() throws Exception {
		openChart(OvercviewChart.class, ChartData.SALES_GOAL, "{\"quota\":200,\"actuals\":0}");

		assertNull(server.request(DATA));
	}

	@Test
	public void funnelChartKeepsOnlyStagesWithRecords() throws Exception {
		LadderChartActivity chart = openChart(LadderChartActivity.class, ChartData.SALES_FUNNEL,
				"{\"series\":[{\"id\":\"s1\",\"name\":\"Lead\",\"y\":300,\"count\":2},{\"id\":\"s2\",\"name\":\"Won\",\"y\":0,\"count\":0}]}");

		assertEquals(1, chart.points.size());
		assertEquals("s1", chart.points.get(0).itemId);
		assertEquals(300.0, chart.total, 0.001);
	}

	@Test
	public void rankingLoadsTheRecordsOfTheFirstPerson() throws Exception {
		server.reply(DATA, "{\"scode\":\"0\",\"body\":{\"entities\":[{\"id\":41,\"name\":\"Call\"}]}}");

		PhoneRanking ranking = openChart(PhoneRanking.class, ChartData.SALES_ACTIVITY,
				"{\"series\":[{\"uid\":7,\"id\":7,\"name\":\"Ann\",\"count\":3},{\"uid\":8,\"id\":8,\"name\":\"Bob\",\"count\":1}]}");
		waitFor(DATA);

		assertEquals("7", server.request(DATA).param("uid"));
		assertEquals("1", server.request(DATA).param("page"));
		assertEquals(1, ranking.chartTitles.size());
	}
}
