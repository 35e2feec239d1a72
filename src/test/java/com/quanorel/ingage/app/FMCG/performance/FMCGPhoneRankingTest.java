package com.quanorel.ingage.app.FMCG.performance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** FMCG rankings: the chart is loaded for the dashboard and shows the first five of the ranked users. */
@RunWith(RobolectricTestRunner.class)
public class FMCGPhoneRankingTest {

	static final String CHART = "/mobile/dashboard/get-chart.action";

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

	@Test
	public void theRankedUsersAreChartedFiveAPage() throws Exception {
		StringBuilder series = new StringBuilder();
		for (int i = 1; i <= 7; i++) {
			series.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"U").append(i)
					.append("\",\"tel\":").append(10 - i).append("}");
		}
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
		for (int i = 0; i < 150 && ranking.chartData == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}

		assertEquals("7", server.request(CHART).param("favoriteId"));
		assertEquals(7, ranking.rankingUsers.size());
		assertEquals("U1", ranking.rankingUsers.get(0).name);
		assertEquals(View.VISIBLE, ranking.rankingChart.getVisibility());
		// Seven users make two pages, one dot each.
		assertEquals(2, ranking.pageIndicatorLayout.getChildCount());
		assertEquals(View.VISIBLE, ranking.pageIndicatorLayout.getVisibility());
	}
}
