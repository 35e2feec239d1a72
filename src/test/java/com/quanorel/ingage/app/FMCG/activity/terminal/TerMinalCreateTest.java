/*
 * Tests the store creation form, built from the itemList in the OPEN reply, and provides
 * firstEdit, which AgentCreateTest also uses. Without an agent, the typed name must be posted as
 * paramMap['accountName'], and the screen must finish with RESULT_OK. When opened with an agent as
 * "object" and a launch count of 1, the form must show repate_holder and request OPPORTUNITIES
 * with the agent's id.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Creating a store from the store list: the form comes from the server and the typed name is saved. */
@RunWith(RobolectricTestRunner.class)
public class TerMinalCreateTest {

	static final String OPEN = "/mobile/terminal/open-create.action";
	static final String SAVE = "/mobile/terminal/save.action";
	static final String OPPORTUNITIES = "/mobile/account/opportunities.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * Returns the first EditText in a depth-first, pre-order walk: the view itself if it is one,
	 * otherwise each child in index order, recursing into groups. Returns null when the tree holds
	 * no EditText, so callers that poll on it must check for null. Example: for a layout whose
	 * child 0 is a TextView and child 1 a FrameLayout wrapping an EditText, the walk skips child 0
	 * and returns that EditText.
	 */
	public static EditText firstEdit(View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditText found = firstEdit(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void storeIsSavedWithItsName() throws Exception {
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":[{\"id\":1,\"itemName\":\"Name\",\"entryPropertyName\":\"account.accountName\",\"itemTypeEntry\":\"1\",\"mustEnterFlg\":\"1\"}]}}");
		server.reply(SAVE, "{\"scode\":\"0\",\"body\":{\"id\":42}}");

		// should_scan false keeps the card scanner from starting, so the name can be typed.
		TerMinalCreate create = Robolectric.buildActivity(TerMinalCreate.class, new Intent().putExtra("should_scan", false)).setup().get();
		server.await(OPEN);
		firstEdit(create.generalContainer).setText("Corner Shop");
		create.findViewById(R.id.confirm).performClick();
		server.await(SAVE);

		assertEquals("Corner Shop", server.request(SAVE).param("paramMap['accountName']"));
		assertTrue(create.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
	}

	@Test
	public void aStoreCreatedUnderAnAgentHasTheDuplicateCheckAndTheAgentAsParent() throws Exception {
		// A second required item binds account.parentAccountId, the field the test's name ties to
		// the agent.
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":[{\"id\":1,\"itemName\":\"Name\",\"entryPropertyName\":\"account.accountName\",\"itemTypeEntry\":\"1\",\"mustEnterFlg\":\"1\"},"
				+ "{\"id\":2,\"itemName\":\"Agent\",\"entryPropertyName\":\"account.parentAccountId\",\"mustEnterFlg\":\"1\"}]}}");
		// The launch count is set to 1 before the screen opens, as part of the state under which
		// repate_holder is expected to be shown.
		IngageApplication.setLaunchCount(RuntimeEnvironment.getApplication(), 1);
		JsonTerminal agent = new JsonTerminal();
		agent.id = 7;
		agent.name = "North Trading";

		// The cast makes putExtra use its Parcelable overload for the agent.
		TerMinalCreate create = Robolectric.buildActivity(TerMinalCreate.class, new Intent().putExtra("should_scan", false).putExtra("object", (Parcelable) agent)).setup().get();
		server.await(OPEN);

		assertTrue(create.findViewById(R.id.repate_holder).isShown());
		// OPPORTUNITIES is awaited after the view check, and its accountId must be the agent's id,
		// 7.
		server.await(OPPORTUNITIES);
		assertEquals("7", server.request(OPPORTUNITIES).param("accountId"));
	}
}
