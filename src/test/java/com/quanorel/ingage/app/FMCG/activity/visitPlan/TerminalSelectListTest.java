/*
 * Exercises the visit plan's store picker in two tests. The first opens the picked-stores screen
 * with only a user id, then builds the picker from the intent that screen started. It taps the
 * South row with a real touch pair, confirms, and expects exactly that store back. The second
 * builds the picker directly, answers both the store and the agent searches, switches to the agent
 * tab and looks for the agent's name.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.entity.EntityItemViewHolder;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The visit plan's store picker, opened by the picked-stores screen while none is picked: with 3 stores a tapped store is picked. */
@RunWith(RobolectricTestRunner.class)
public class TerminalSelectListTest {

	/**
	 * Store search the picker sends on opening; the first test answers it with three stores, ids 1
	 * to 3.
	 */
	static final String STORES = "/mobile/terminal/search-by-owner.action";
	/**
	 * Agent search; its reply also lists entries under "terminals".
	 */
	static final String AGENTS = "/mobile/agent/search-by-owner.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void aTappedStoreIsPickedAmongThree() throws Exception {
		// Only South, id 2, gets tapped, so the result must be exactly [id 2].
		server.reply(STORES, "{\"scode\":\"0\",\"body\":{\"terminals\":[{\"id\":1,\"accountName\":\"North\"},{\"id\":2,\"accountName\":\"South\"},{\"id\":3,\"accountName\":\"East\"}]}}");
		TerminalSelected picked = Robolectric.buildActivity(TerminalSelected.class, new Intent().putExtra("user_id", 1001L)).setup().get();
		// Building from the started intent gives the picker the extras the picked-stores screen
		// really passes.
		TerminalSelectList list = Robolectric.buildActivity(TerminalSelectList.class, shadowOf(picked).getNextStartedActivity()).setup().get();
		server.await(STORES);
		// Runs posted main-looper work so the adapter's rows exist as children of the list view
		// before they are searched.
		shadowOf(Looper.getMainLooper()).idle();

		// Rows are matched through their view-holder tag, and any child with another tag is
		// skipped.
		for (int i = 0; i < list.terminalListView.getChildCount(); i++) {
			Object tag = list.terminalListView.getChildAt(i).getTag();
			if (tag instanceof EntityItemViewHolder && "South".equals(((EntityItemViewHolder) tag).item.name)) {
				View row = ((EntityItemViewHolder) tag).entityLayout;
				// A down/up pair 50 ms apart on the entity layout goes through the row's touch
				// handling, where performClick would not.
				long now = SystemClock.uptimeMillis();
				row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
				row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
			}
		}
		list.findViewById(R.id.confirm).performClick();

		// The picked stores come back in the result's terminalList extra.
		ArrayList<JsonTerminal> result = shadowOf(list).getResultIntent().getParcelableArrayListExtra("terminalList");
		assertEquals(1, result.size());
		assertEquals(2, result.get(0).id);
	}

	@Test
	public void agentsLoadedWhileTheStoresShowAreListedOnTheAgentTab() throws Exception {
		server.reply(STORES, "{\"scode\":\"0\",\"body\":{\"terminals\":[{\"id\":1,\"accountName\":\"North\"}]}}");
		server.reply(AGENTS, "{\"scode\":\"0\",\"body\":{\"terminals\":[{\"id\":7,\"accountName\":\"Harbor Supply\"}]}}");
		TerminalSelectList list = Robolectric.buildActivity(TerminalSelectList.class, new Intent().putExtra("user_id", 1001L)).setup().get();
		// Both loads finish before the tab switch, so the agent list is filled while the store tab
		// is showing.
		server.await(STORES);
		server.await(AGENTS);

		Touch.tap(list.agentTab);

		// The agent's name must be found on screen after the switch.
		Touch.text(list, "Harbor Supply");
		assertEquals(2, list.agentAdapter.getState());
	}
}
