/*
 * Covers the agent detail screen, which openNorth opens for agent 7, "North". The tests check the
 * DETAIL request and header title, a detail with a null parent, the parent field in the
 * information tab, releasing the agent to its high sea with a chosen reason, and the detail
 * surviving a saved-state Parcel round trip. Every test except the first stubs DETAIL before
 * opening the screen. The first checks only the outgoing request and the title.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.widget.TextView;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentDetail;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Agent detail: the screen shows the agent's name and asks for its detail. */
@RunWith(RobolectricTestRunner.class)
public class AgentMainTest {

	static final String DETAIL = "/mobile/agent/detail.action";
	static final String RELEASE = "/mobile/agent/release.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/** Opens agent 7, "North", as its list row does. */
	AgentMain openNorth() {
		JsonTerminal agent = new JsonTerminal();
		agent.id = 7;
		agent.name = "North";
		// An explicit component plus the agent under "object", the extra the screen reads its
		// agent from.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentMain.class).putExtra("object", agent);
		return Robolectric.buildActivity(AgentMain.class, intent).setup().get();
	}

	@Test
	public void detailOfTheAgentIsRequested() throws Exception {
		AgentMain main = openNorth();
		// No DETAIL reply is stubbed here, so the wait is on the request having been recorded.
		server.await(() -> server.request(DETAIL) != null);

		StubServer.Call call = server.request(DETAIL);
		assertNotNull(call);
		assertEquals("7", call.param("agentId"));
		assertEquals("North", ((TextView) main.header.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void anAgentWithoutAParentIsShown() throws Exception {
		// A null accountParent must not stop parsing. visitNum 3 shows the rest of the body was
		// read.
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"agentId\":7,\"visitNum\":3,\"accountParent\":null}}");

		AgentMain main = openNorth();
		server.await(DETAIL);

		assertNotNull(main.detail);
		assertEquals(3, main.detail.visitNum);
	}

	@Test
	public void theInfoOfAnAgentInATreeWithoutAParentIsShown() throws Exception {
		// Two items, the second bound to account.parentAccountId. The sum block sets
		// parentChildTree to "2", and the other counts are "0".
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"itemList\":[{\"id\":1,\"itemName\":\"Basics\",\"itemTypeEntry\":8},"
				+ "{\"id\":2,\"itemName\":\"Parent agent\",\"entryPropertyName\":\"account.parentAccountId\",\"itemTypeEntry\":1}],"
				+ "\"sum\":{\"file\":\"0\",\"contact\":\"0\",\"task\":\"0\",\"feed\":\"0\",\"parentChildTree\":\"2\"}}}");
		AgentMain main = openNorth();
		server.await(DETAIL);

		Touch.tap(main.informationTab);

		// Looks up the parent field's label on the shown screen after switching tabs; the test has
		// no other check.
		Touch.text(main, "Parent agent");
	}

	@Test
	public void anAgentIsReleasedToItsHighSea() throws Exception {
		// The high sea id 9 and reason id 4 are the values RELEASE must carry as target and
		// reasonType.
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"agentId\":7,\"highsea\":{\"id\":9,\"name\":\"Pool\",\"transferRule\":\"2\"},"
				+ "\"releaseReasons\":[{\"id\":4,\"parameterName\":\"Contract ended\"}]}}");
		AgentMain main = openNorth();
		server.await(DETAIL);

		// Opens the more menu, then calls the back-to-sea listener directly with the more button
		// as its view.
		Touch.tap(main.moreButton);
		main.backToSeaClickListener.onClick(main.moreButton);
		// Idles the main looper so the reason choice the listener shows is on screen before it is
		// tapped.
		shadowOf(Looper.getMainLooper()).idle();
		Touch.tap(main, "Contract ended");
		// The release request goes out only after a reason is picked, so the wait is on its being
		// recorded.
		server.await(() -> server.request(RELEASE) != null);

		StubServer.Call call = server.request(RELEASE);
		assertEquals("7", call.param("agentId"));
		assertEquals("9", call.param("target"));
		assertEquals("4", call.param("reasonType"));
	}

	/** The system keeps the shown agent in the screen's saved state, which goes through a Parcel: its terminal count and custom objects stay. */
	@Test
	public void theSavedAgentKeepsItsTerminalCountAndCustomObjects() throws Exception {
		// agentChild "5" and one custom object with count 2 are the values that must survive the
		// round trip.
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"agentId\":7,\"sum\":{\"file\":\"0\",\"contact\":\"0\",\"task\":\"0\",\"feed\":\"0\","
				+ "\"agentChild\":\"5\",\"customizes\":[{\"belongId\":101,\"name\":\"Shelf check\",\"count\":2}]}}}");
		JsonTerminal agent = new JsonTerminal();
		agent.id = 7;
		agent.name = "North";
		ActivityController<AgentMain> shown = Robolectric.buildActivity(AgentMain.class,
				new Intent(RuntimeEnvironment.getApplication(), AgentMain.class).putExtra("object", agent)).setup();
		server.await(DETAIL);

		Bundle state = new Bundle();
		// Asks the activity to write its state into the bundle, as the system does before
		// destroying it.
		shown.saveInstanceState(state);
		Parcel parcel = Parcel.obtain();
		// Writing the bundle out and rewinding to position 0 makes the read rebuild the detail
		// through its Parcelable code rather than hand back the same object.
		state.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		// The activity's class loader lets the bundle instantiate JsonAgentDetail while
		// unparcelling "detail".
		JsonAgentDetail saved = parcel.readBundle(AgentMain.class.getClassLoader()).getParcelable("detail");

		assertEquals("5", saved.agentChild);
		assertEquals(1, saved.customizes.size());
		assertEquals("Shelf check", saved.customizes.get(0).name);
		assertEquals(2, saved.customizes.get(0).count);
	}
}
