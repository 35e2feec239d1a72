/*
 * Exercises the WX dashboard activities against a signed-in stub server. WXDashboard lists people
 * from the list endpoint and opens WXDashboardDetail for one of them. The detail loads work,
 * capability and profile data, and opens WxIndividualTotalXiaoQu for a work row. Each test
 * registers JSON replies and builds the activity with the extras it reads from its intent. It then
 * waits for the path and inspects built rows, labels or the next started intent.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.others.LargePicture;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The WX dashboards: the people of a department, and one person's work figures. */
@RunWith(RobolectricTestRunner.class)
public class WXDashboardTest {

	static final String LIST = "/mobile/edu/list.action";
	static final String JOBS = "/mobile/edu/job.action";
	static final String CAPACITY = "/mobile/edu/capability.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void departmentPeopleAreListedAndOpenTheirDetail() throws Exception {
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"total\":1,\"results\":[{\"userId\":7,\"userName\":\"Ann\",\"starLevel\":3}]}}");

		WXDashboard dashboard = Robolectric.buildActivity(WXDashboard.class).setup().get();
		server.await(LIST);

		// The list asks from page 1; the person's userId 7 is passed to the detail as the long
		// extra "id".
		assertEquals("1", server.request(LIST).param("page"));
		assertEquals(1, dashboard.departments.size());
		dashboard.adapter.getView(0, null, dashboard.listView).performClick();
		Intent started = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(WXDashboardDetail.class.getName(), started.getComponent().getClassName());
		assertEquals(7L, started.getLongExtra("id", 0));
	}

	@Test
	public void workFiguresAreShownAndOpenTheCampusTotals() throws Exception {
		// The fourteen work keys, each given the same figures; the detail must build one row per
		// key. Row 0 is expected to open with key "agent", so the first key sets the check below.
		String[] keys = { "agent", "member", "pc", "app", "lecture", "consult", "plan", "basic", "public_course",
				"professional_course", "diamond", "super_wxt", "capability", "internet" };
		StringBuilder work = new StringBuilder();
		for (String key : keys) {
			// Joins the entries with a comma before each but the first, giving
			// "agent":{...},"member":{...} and so on.
			work.append(work.length() == 0 ? "" : ",").append("\"").append(key).append("\":{\"id\":3,\"target\":8,\"actual\":6,\"completed\":3}");
		}
		server.reply(JOBS, "{\"scode\":\"0\",\"body\":{\"work\":{" + work + "}}}");

		WXDashboardDetail detail = Robolectric.buildActivity(WXDashboardDetail.class, new Intent().putExtra("id", 7L)).setup().get();
		server.await(JOBS);

		// The detail's intent id 7 is sent as uid, and passed on with the row's key as the long
		// extra "uid".
		assertEquals("7", server.request(JOBS).param("uid"));
		assertEquals(keys.length, detail.workListLayout.getChildCount());
		detail.workListLayout.getChildAt(0).findViewById(R.id.layout_individual_data).performClick();
		Intent started = shadowOf(detail).getNextStartedActivity();
		assertEquals(WxIndividualTotalXiaoQu.class.getName(), started.getComponent().getClassName());
		assertEquals("agent", started.getStringExtra("key"));
		assertEquals(7L, started.getLongExtra("uid", 0));
	}

	/** The campus totals row above the agent rows counts every agent recruited, past 100 too. */
	@Test
	public void agentTotalsCountEveryRecruit() throws Exception {
		// Two campuses with actuals 70 and 60 and completed 35 and 30.
		server.reply("/mobile/edu/pop-agent-detail.action", "{\"scode\":\"0\",\"body\":{\"datas\":["
				+ "{\"id\":1,\"name\":\"East\",\"target\":80,\"actual\":70,\"completed\":35},{\"id\":2,\"name\":\"West\",\"target\":80,\"actual\":60,\"completed\":30}]}}");
		WxIndividualTotalXiaoQu totals = Robolectric.buildActivity(WxIndividualTotalXiaoQu.class,
				new Intent().putExtra("key", "agent").putExtra("uid", 7L).putExtra("year", "2024")).setup().get();
		server.await("/mobile/edu/pop-agent-detail.action");

		// The totals row is the first child of layoutTyepData in the first data block.
		View total = ((ViewGroup) totals.dataLayout.getChildAt(0).findViewById(R.id.layoutTyepData)).getChildAt(0);
		// Both numbers are the sum of the actuals: 70 + 60 = 130, with trainCompleted showing it
		// after a slash.
		assertEquals("130", ((TextView) total.findViewById(R.id.recruitCompleted)).getText().toString());
		assertEquals("/130", ((TextView) total.findViewById(R.id.trainCompleted)).getText().toString());
	}

	@Test
	public void theWorkTabIsNamedAndShowsTheWorkFigures() throws Exception {
		WXDashboardDetail detail = Robolectric.buildActivity(WXDashboardDetail.class, new Intent().putExtra("id", 7L)).setup().get();

		// No replies are registered; the tab's label must come from R.string.wx_work.
		assertEquals(detail.getString(R.string.wx_work), detail.workTab.getText().toString());
		detail.workTab.performClick();
		assertTrue(detail.workListLayout.isShown());
	}

	@Test
	public void noWorkDataShowsTheEmptyPanel() throws Exception {
		// An scode other than "0" for the work request leaves no rows and makes the empty panel
		// visible.
		server.reply(JOBS, "{\"scode\":\"wanxue002\"}");

		WXDashboardDetail detail = Robolectric.buildActivity(WXDashboardDetail.class, new Intent().putExtra("id", 7L)).setup().get();
		server.await(JOBS);

		assertEquals(0, detail.workListLayout.getChildCount());
		assertEquals(android.view.View.VISIBLE, detail.noResultWorkLayout.getVisibility());
	}

	/** Without a target, the person's actuals count as fully complete. */
	@Test
	public void aProfileWithoutATargetShowsItsActualsAsComplete() throws Exception {
		// performanceTarget is 0 and actualTarget 50, so the completion text must start with
		// "100%"; the text is also passed as the failure message.
		server.reply("/mobile/edu/profile.action", "{\"scode\":\"0\",\"body\":{\"profile\":{\"userId\":7,\"userName\":\"Ann\",\"performanceTarget\":0,\"actualTarget\":50}}}");
		WXDashboardDetail detail = Robolectric.buildActivity(WXDashboardDetail.class, new Intent().putExtra("id", 7L)).setup().get();
		server.await("/mobile/edu/profile.action");

		assertTrue(detail.completeValueText.getText().toString(), detail.completeValueText.getText().toString().startsWith("100%"));
	}

	/** A diamond capacity's second pair shows each value in its own place, and "no content" on the line of the missing one. */
	@Test
	public void aDiamondCapacityShowsItsSecondPairInPlace() throws Exception {
		// Here mixed2 is 3 and recite2 is -100; the screen must show the no-content label for
		// recite2.
		server.reply(CAPACITY, "{\"scode\":\"0\",\"body\":{\"capability\":{\"diamond\":{\"recite\":1,\"mixed\":2,\"mixed2\":3,\"recite2\":-100,\"approver\":\"Al\",\"trainer\":\"Tom\"}}}}");
		WXDashboardDetail detail = Robolectric.buildActivity(WXDashboardDetail.class, new Intent().putExtra("id", 7L)).setup().get();
		server.await(CAPACITY);

		// The diamond block is child 6 of capacityListLayout.
		View diamond = detail.capacityListLayout.getChildAt(6);
		String noContent = LabelUtils.getLabelFromApp(R.string.no_content);
		assertEquals("3", ((TextView) diamond.findViewById(R.id.progressNummixed2)).getText().toString());
		assertEquals(noContent, ((TextView) diamond.findViewById(R.id.progressNumrecite2)).getText().toString());
		// The name labels end with the same value as their number fields, so each of the pair is
		// labelled with its own figure.
		assertTrue(((TextView) diamond.findViewById(R.id.capacityNameMixed2)).getText().toString().endsWith("3"));
		assertTrue(((TextView) diamond.findViewById(R.id.capacityNameRecite2)).getText().toString().endsWith(noContent));
	}

	/** The person's picture heads the detail; tapping it opens the picture at full size. */
	@Test
	public void thePersonsPictureOpensLarge() throws Exception {
		// The icon's file name starts with "s_"; the full-size picture is expected at the same
		// address with "l_" in its place.
		server.reply("/mobile/edu/profile.action", "{\"scode\":\"0\",\"body\":{\"profile\":{\"userId\":7,\"userName\":\"Ann\",\"userIcon\":\"http://img.example/s_ann.png\"}}}");
		WXDashboardDetail detail = Robolectric.buildActivity(WXDashboardDetail.class, new Intent().putExtra("id", 7L)).setup().get();
		server.await("/mobile/edu/profile.action");

		Touch.tap(detail.titleImage);

		Intent started = shadowOf(detail).getNextStartedActivity();
		assertEquals(LargePicture.class.getName(), started.getComponent().getClassName());
		assertEquals("http://img.example/l_ann.png", started.getStringExtra("picture_url"));
	}
}
