/*
 * Drives the home screen's performance card against a stubbed chart endpoint. Each test registers
 * a reply for CHART, builds AsyncFragmentActivity, and takes performanceView from the current
 * HomeFragment. It then waits through server.await on a card flag before inspecting views. The
 * ranking test counts the bars and checks the intent that a tap on the card starts. The ladder
 * test picks the performance page through a stored preference, then draws the ladder layout and
 * counts its bars.
 */
package com.quanorel.ingage.app.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.chart.views.LadderChart;
import com.quanorel.ingage.app.activity.newperformance.NewTrendRaning;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The performance card of the home screen: its ranking of the top sellers, which opens the full ranking. */
@RunWith(RobolectricTestRunner.class)
public class ViewPerformanceTest {

	/**
	 * Both tests stub this same path, each with a differently shaped data value.
	 */
	static final String CHART = "/mobile/home/get-chart.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void rankingShowsTheTopSellersAndOpensTheFullRanking() throws Exception {
		// The data field carries the ranking as a JSON string, not a nested array, so
		// JSONObject.quote escapes it. It holds two sellers: 7 with 300 and 8 with 100.
		server.reply(CHART, "{\"scode\":\"0\",\"body\":{\"data\":" + JSONObject.quote("[{\"userId\":7,\"userName\":\"Ann\",\"money\":300},"
				+ "{\"userId\":8,\"userName\":\"Bob\",\"money\":100}]") + "}}");
		AsyncFragmentActivity home = Robolectric.buildActivity(AsyncFragmentActivity.class, new Intent()).setup().get();
		ViewPerformance card = ((HomeFragment) home.getCurrentFragment()).performanceView;
		// Blocks until the card's rankingLoading flag turns false.
		server.await(() -> !card.rankingLoading);

		ViewGroup bars = (ViewGroup) card.rankingLayout.findViewById(R.id.new_horizontal_chart).findViewById(R.id.chart_layout);
		// One bar child per seller row: two rows give 2.
		assertEquals(2, bars.getChildCount());
		// Drains activities started during setup, so the next getNextStartedActivity returns the
		// one launched by the click.
		while (shadowOf(home).getNextStartedActivity() != null) {
		}
		card.rankingLayout.performClick();
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(NewTrendRaning.class.getName(), started.getComponent().getClassName());
		assertEquals(20004, started.getIntExtra("type", 0));
	}

	@Test
	public void ladderCardDrawsTheStagesOfItsFunnel() throws Exception {
		server.reply(CHART, "{\"scode\":\"0\",\"body\":{\"data\":" + JSONObject.quote("{\"series\":[{\"id\":\"s1\",\"name\":\"Lead\",\"y\":300,\"count\":2},"
				+ "{\"id\":\"s2\",\"name\":\"Won\",\"y\":100,\"count\":1}]}") + ",\"entityTypes\":[{\"id\":1,\"typeName\":\"Default\"}]}}");
		// Written with commit before the activity is built, so the page choice is stored before
		// the home screen sets up.
		AppContext.getInstance().getPreferences().edit().putInt("home_page_current", HomeFragment.PAGE_PERFORMANCE).commit();
		AsyncFragmentActivity home = Robolectric.buildActivity(AsyncFragmentActivity.class, new Intent()).setup().get();
		ViewPerformance card = ((HomeFragment) home.getCurrentFragment()).performanceView;
		// Waits until ladderLayout is shown, so it has been laid out before its size is read.
		server.await(() -> card.ladderLayout.isShown());

		// Bitmap.createBitmap throws when width or height is zero, so the layout must have a
		// measured size here. Bars are read only after this draw.
		card.ladderLayout.draw(new Canvas(Bitmap.createBitmap(card.ladderLayout.getWidth(), card.ladderLayout.getHeight(), Bitmap.Config.ARGB_8888)));
		// Two series entries, "Lead" and "Won", should give two bars.
		assertEquals(2, ((LadderChart) card.ladderLayout.findViewById(R.id.ladderChart)).getBars().length);
	}
}
