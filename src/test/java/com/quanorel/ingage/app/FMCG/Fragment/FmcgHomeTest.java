/*
 * Robolectric tests of the FMCG home screen after sign-in, run against a stub server whose replies
 * are registered per path before the screen asks for them. openHome is the shared start: it
 * replies with one plan dated now, builds the hosting activity through setup and waits for the
 * schedule request. Most tests then click a tab or row, await the next request by path, and check
 * the parameters sent and the views or activities that result. agentsAroundAFix adds location
 * permission and a simulated fix on top of that start.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentCreate;
import com.quanorel.ingage.app.FMCG.activity.visitPlan.VisitPlanCreate;
import com.quanorel.ingage.app.FMCG.activity.work.VisitWorkList;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.map.MapSwitchTest;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** The FMCG home after sign-in: today's visit plans on the calendar, yesterday's charts (drawn without hanging), the entities, work and profile tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapSwitchTest.ShopNearby.class)
public class FmcgHomeTest {

	/**
	 * Request paths that the stubbed replies and the assertions match on.
	 */
	static final String SCHEDULES = "/mobile/schedule/new-schedule-list.action";
	static final String CHART = "/mobile/fmcg-report/get-chart.action";
	static final String FINISH_STATUS = "/mobile/visitPlan/visit-plan-finish-status.action";

	/**
	 * A fresh signed-in stub server for each test.
	 */
	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Before
	public void signedInToFmcg() {
		IngageApplication.setLaunchCount(RuntimeEnvironment.getApplication(), 1);
	}

	/** The chart requests run side by side, so they may arrive in any order. */
	StubServer.Call chart(String type) {
		// Scans every recorded request rather than only the latest, and returns null when no chart
		// of that type has been sent yet, which lets callers poll on it.
		for (StubServer.Call call : server.requests()) {
			if (call.path.equals(CHART) && type.equals(call.param("dashBoardType"))) {
				return call;
			}
		}
		return null;
	}

	AsyncFragmentActivity home;

	FmcgChartHomeFragment openHome() throws Exception {
		long now = System.currentTimeMillis();
		// startDate and endDate are both the current time, so the plan falls on today; its id 5
		// and its from id 9 reappear in the assertions below.
		server.reply(SCHEDULES, "{\"scode\":\"0\",\"body\":{\"schedules\":[{\"id\":5,\"name\":\"Plan\",\"startDate\":" + now
				+ ",\"endDate\":" + now + ",\"colorType\":{\"dummyType\":32},\"from\":{\"id\":9,\"name\":\"Store A\"}}]}}");
		// setup drives the activity through create, start and resume, which starts the schedule
		// load.
		home = Robolectric.buildActivity(AsyncFragmentActivity.class, new Intent()).setup().get();
		server.await(SCHEDULES);
		// The cast fails the test if the first fragment shown is not the chart home.
		return (FmcgChartHomeFragment) home.getCurrentFragment();
	}

	@Test
	public void homeShowsTodaysVisitPlansAndAsksTheirStatus() throws Exception {
		FmcgChartHomeFragment fragment = openHome();

		StubServer.Call call = server.request(SCHEDULES);
		assertEquals("1001", call.param("userId"));
		JsonSchedule plan = null;
		// Keeps the last JsonSchedule among the rows; if none is present, plan stays null and the
		// next line fails with an exception.
		for (JsonElementTitle row : fragment.scheduleList) {
			plan = row instanceof JsonSchedule ? (JsonSchedule) row : plan;
		}
		assertEquals("Store A", plan.from.name);
		server.await(FINISH_STATUS);
		// The status request names the plan id 5 from the reply.
		assertEquals("5", server.request(FINISH_STATUS).param("planIds"));
	}

	@Test
	public void planRowOffersTheVisitTypesAndTheChosenOneOpensTheVisit() throws Exception {
		FmcgChartHomeFragment fragment = openHome();
		// Two visit types are offered; the assertion at the end expects id 2.
		server.reply("/mobile/visit/ready.action", "{\"scode\":\"0\",\"body\":{\"visitTypeList\":[{\"id\":1,\"typeName\":\"Routine\"},"
				+ "{\"id\":2,\"typeName\":\"Stock check\"}]}}");
		fragment.storeMap.locationTracker.locations.add(new JsonLocation("1", "Here", "Main St 1", 31230400, 121473700, "Main St 1"));
		ListAdapter rows = fragment.fmcgListView.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			if (rows.getItem(i) instanceof JsonSchedule) {
				// Clicks every row holding a JsonSchedule; the single plan gives one click.
				rows.getView(i, null, fragment.fmcgListView).performClick();
			}
		}
		server.await("/mobile/visit/ready.action");
		View sheet = home.findViewById(R.id.ios_bottom_dialog);
		assertEquals(View.VISIBLE, sheet.getVisibility());
		// The ready request carries 9, the id of the plan's Store A.
		assertEquals("9", server.request("/mobile/visit/ready.action").param("objectId"));

		((TextView) sheet.findViewById(R.id.button_15)).performClick();

		// The started visit carries type 2, the id of Stock check in the reply.
		Intent visit = shadowOf(home).getNextStartedActivity();
		assertEquals(VisitMain.class.getName(), visit.getComponent().getClassName());
		assertEquals(2, visit.getLongExtra("type", 0));
	}

	@Test
	public void aDayWithoutPlansOffersToAddOne() throws Exception {
		// An empty schedule list, in place of openHome's single plan.
		server.reply(SCHEDULES, "{\"scode\":\"0\",\"body\":{\"schedules\":[]}}");
		home = Robolectric.buildActivity(AsyncFragmentActivity.class, new Intent()).setup().get();
		server.await(SCHEDULES);
		FmcgChartHomeFragment fragment = (FmcgChartHomeFragment) home.getCurrentFragment();
		// Scrolls to the last row and idles the looper so the rows are laid out before the tap.
		fragment.fmcgListView.setSelection(fragment.fmcgListView.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// Drains every activity start recorded so far, so the check after the tap sees only the
		// start that the tap causes.
		while (shadowOf(home).getNextStartedActivity() != null) {
		}

		Touch.tap(home, "Add visit plan");

		assertEquals(VisitPlanCreate.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aScheduleWithoutARecordIsListedUnderItsName() throws Exception {
		long now = System.currentTimeMillis();
		server.reply(SCHEDULES, "{\"scode\":\"0\",\"body\":{\"schedules\":[{\"id\":6,\"name\":\"Team meeting\",\"startDate\":" + now
				+ ",\"endDate\":" + now + "}]}}");
		home = Robolectric.buildActivity(AsyncFragmentActivity.class, new Intent()).setup().get();
		server.await(SCHEDULES);
		shadowOf(Looper.getMainLooper()).idle();

		// A height above zero shows the row was laid out, not only created.
		assertTrue(Touch.text(home, "Team meeting").getHeight() > 0);
	}

	@Test
	public void weekCalendarShowsAboveThePlans() throws Exception {
		FmcgChartHomeFragment fragment = openHome();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(fragment.fmcgListView.getFlowSecond().getHeight() > 0);
	}

	@Test
	public void theMapProviderIsSwitchedFromItsIcon() throws Exception {
		FmcgChartHomeFragment fragment = openHome();
		shadowOf(Looper.getMainLooper()).idle();

		Touch.tap(fragment.getView().findViewById(R.id.map_icon));
		Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.baidu_map));

		// Picking baidu_map stores 1 under select_map in the select_map preferences.
		assertEquals(1, home.getSharedPreferences("select_map", Context.MODE_PRIVATE).getInt("select_map", 0));
	}

	@Test
	public void planRowActionsOpenSideBySide() throws Exception {
		FmcgChartHomeFragment fragment = openHome();
		shadowOf(Looper.getMainLooper()).idle();
		// Child 2 of the list as it is currently laid out.
		View row = fragment.fmcgListView.getChildAt(2);

		row.findViewById(R.id.more_action).performClick();
		// One second of looper time lets delayed work on the row run before the layout is
		// measured.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		ViewGroup actions = (ViewGroup) row.findViewById(R.id.more_action_area);
		assertTrue(actions.getChildCount() > 1);
		// Equal tops and a second child starting right of zero mean the actions sit in a row
		// rather than stacked.
		assertEquals(actions.getChildAt(0).getTop(), actions.getChildAt(1).getTop());
		assertTrue(actions.getChildAt(1).getLeft() > 0);
	}

	/**
	 * NATIVE graphics mode makes Robolectric run real drawing, so the charts are rendered during
	 * the idle below.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void chartTabLoadsYesterdaysVisits() throws Exception {
		FmcgChartHomeFragment fragment = openHome();
		server.reply(CHART, "{\"scode\":\"0\",\"body\":{\"data\":{\"employeeNumber\":4,\"reportData\":[{\"date\":\"01\",\"count\":3},"
				+ "{\"date\":\"02\",\"count\":7}]}}}");

		fragment.chartTab.performClick();
		server.await(CHART);

		// The chart requests can finish in any order, so the test waits until the one of type
		// 10004 is recorded before checking the rest.
		server.await(() -> chart("10004") != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		assertNotNull(chart("10001"));
		// Every chart request gets the same reply: 7 is the count of its second reportData entry,
		// and 4 is its employeeNumber.
		assertEquals("7", fragment.firstChartValue.getText().toString());
		assertEquals("4", fragment.firstChartPersonValue.getText().toString());
	}

	@Test
	public void workTabShowsTheMenusTheServerEnablesAndOpensVisits() throws Exception {
		openHome();
		server.reply("/mobile/menu/fmcg-work.action", "{\"scode\":\"0\",\"body\":{\"menuItems\":[{\"name\":\"visit\"},{\"name\":\"approval\"}]}}");

		home.findViewById(R.id.tab_work_tools).performClick();
		server.await("/mobile/menu/fmcg-work.action");
		FmcgWorkFragment work = (FmcgWorkFragment) home.getCurrentFragment();

		// Three items are expected although the reply names two menus, with setType 126 on the
		// second.
		assertEquals(3, work.setItems.size());
		assertEquals(126, work.setItems.get(1).setType);
		// Drains earlier activity starts so the check after the click sees only the start it
		// causes.
		while (shadowOf(home).getNextStartedActivity() != null) {
		}
		// Clicking grid position 0 opens VisitWorkList.
		work.gridView.performItemClick(null, 0, 0);
		assertEquals(VisitWorkList.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void profileTabShowsTheSignedInUsersProfile() throws Exception {
		openHome();
		server.reply("/mobile/profile/show.action", "{\"scode\":\"0\",\"body\":{\"uid\":1001,\"name\":\"Ann\",\"depart\":\"Sales\"}}");

		home.findViewById(R.id.tab_mine).performClick();
		server.await("/mobile/profile/show.action");
		PersonProfileFragment profile = (PersonProfileFragment) home.getCurrentFragment();

		// The profile request asks for uid 1001, and the name and department come from the reply.
		assertEquals("1001", server.request("/mobile/profile/show.action").param("uid"));
		assertEquals("Ann", profile.nameText.getText().toString());
		assertEquals("Sales", profile.departmentText.getText().toString());
		// Idles so layout runs before the height check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(profile.nameText.isShown() && profile.nameText.getHeight() > 0);
	}

	@Test
	public void createNewAgentExpandsItsChoicesThenOpensTheFormOfTheChosenType() throws Exception {
		openHome();
		// Two entity types; the form is expected for id 4, Wholesaler, the second one.
		server.reply("/mobile/agent/entity-types.action", "{\"scode\":\"0\",\"body\":{\"entityTypes\":[{\"id\":3,\"typeName\":\"Dealer\"},"
				+ "{\"id\":4,\"typeName\":\"Wholesaler\"}]}}");
		home.findViewById(R.id.tab_entities).performClick();
		AccountFragment accounts = (AccountFragment) home.getCurrentFragment();

		// The add button opens a popup whose first entry in pop_holder is the create-agent item.
		accounts.getView().findViewById(R.id.add_entry_new).performClick();
		View createAgent = ((ViewGroup) accounts.actionPopup.getContentView().findViewById(R.id.pop_holder)).getChildAt(0);
		createAgent.performClick();
		ViewGroup choices = (ViewGroup) createAgent.findViewById(R.id.item_inner_holder);
		assertEquals(View.VISIBLE, choices.getVisibility());
		// Clicks the last choice in the expanded create-agent item.
		choices.getChildAt(choices.getChildCount() - 1).performClick();
		server.await("/mobile/agent/entity-types.action");
		((ViewGroup) home.findViewById(R.id.button_up_part)).getChildAt(1).performClick();

		// The form receives the chosen type as the parcelable ACCOUNT_TYPE extra.
		Intent form = shadowOf(home).getNextStartedActivity();
		assertEquals(AgentCreate.class.getName(), form.getComponent().getClassName());
		assertEquals(4, ((JsonMultyType) form.getParcelableExtra("ACCOUNT_TYPE")).id);
	}

	@Test
	public void entitiesTabListsTheAgentsAroundTheFix() throws Exception {
		AccountFragment accounts = agentsAroundAFix();

		StubServer.Call call = server.request(AGENTS);
		assertEquals("66", call.param("belongId"));
		// The search carries the simulated fix's latitude, page 1 and belongId 66.
		assertEquals("31.2304", call.param("latitude"));
		assertEquals("1", call.param("page"));
		assertEquals("North Depot", accounts.titles.get(0).name);
		assertEquals(View.GONE, accounts.siftConditionsLayout.getVisibility());
		// The agent lies 0.01 degree of latitude north of the fix on the same longitude, about 1.1
		// km at roughly 111 km per degree, and the expected score is 1.1.
		assertEquals(1.1f, ((JsonTerminal) accounts.titles.get(0)).score, 0.001);
	}

	/** The geocoder finds nothing around a fix, so the fix is the only location. */
	@Implements(Geocoder.class)
	public static class NothingNearby {
		/**
		 * Answers any coordinates with an empty list in the tests that install this shadow.
		 */
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			return new ArrayList<Address>();
		}
	}

	/**
	 * Even with no geocoder results, the search still carries the fix's latitude.
	 */
	@Test
	@Config(shadows = NothingNearby.class)
	public void entitiesTabListsTheAgentsAroundAFixWithNothingNearby() throws Exception {
		agentsAroundAFix();

		assertEquals("31.2304", server.request(AGENTS).param("latitude"));
	}

	/**
	 * Path of the agent search, whose requests the entities tab sends.
	 */
	static final String AGENTS = "/mobile/agent/adv-search.action";

	/** Opens the entities tab with one agent on the server, then moves the device to a fix and waits for the search around it. */
	AccountFragment agentsAroundAFix() throws Exception {
		// Granted before the home opens so that location requests are allowed.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		openHome();
		// Empty smart views, and one agent for the search to return.
		server.reply("/mobile/smart-view/smart-views.action", "{\"scode\":\"0\",\"body\":{\"smartViews\":[],\"items\":[]}}");
		server.reply(AGENTS, "{\"scode\":\"0\",\"body\":{\"agents\":[{\"id\":3,\"name\":\"North Depot\",\"latitude\":31.2404,\"longitude\":121.4737}]}}");

		home.findViewById(R.id.tab_entities).performClick();
		AccountFragment accounts = (AccountFragment) home.getCurrentFragment();
		// The first search comes before any fix, so it is awaited before the location is
		// simulated.
		server.await(AGENTS);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(31.2304);
		fix.setLongitude(121.4737);
		fix.setTime(System.currentTimeMillis());
		// Delivers the fix through the shadow LocationManager on the network provider.
		shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// Waits for further searches until one reports a latitude, giving up after 25 waits so the
		// test ends in its assertions instead of looping forever.
		for (int i = 0; i < 25 && server.request(AGENTS).param("latitude") == null; i++) {
			server.await(AGENTS);
		}
		return accounts;
	}
}
