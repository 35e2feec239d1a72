/*
 * Tests the agent creation form, whose fields are built from the itemList in the OPEN reply.
 * Without scanning, a name typed into the first EditText and confirmed must be posted as
 * paramMap['accountName'], and the screen must finish with RESULT_OK. With scanning, the screen
 * first starts a card reader, and the company on the returned BizcardInfo must fill the name while
 * repate_holder is shown. Fields are found through TerMinalCreateTest.firstEdit, which walks the
 * form container depth first.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenvatia.android.bcr.vo.BizcardInfo;
import com.quanorel.ingage.app.FMCG.activity.terminal.TerMinalCreateTest;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Creating an agent (distributor) from the agent list: the form comes from the server and the typed name is saved. */
@RunWith(RobolectricTestRunner.class)
public class AgentCreateTest {

	static final String OPEN = "/mobile/agent/open-create.action";
	static final String SAVE = "/mobile/agent/save.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void agentIsSavedWithItsName() throws Exception {
		// A single required text item bound to account.accountName. Since it is the only field,
		// the first EditText in the form is the name.
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":[{\"id\":1,\"itemName\":\"Name\",\"entryPropertyName\":\"account.accountName\",\"itemTypeEntry\":\"1\",\"mustEnterFlg\":\"1\"}]}}");
		server.reply(SAVE, "{\"scode\":\"0\",\"body\":{\"id\":42}}");

		// should_scan false keeps the scanner from starting, so the test can type into the form
		// directly.
		AgentCreate create = Robolectric.buildActivity(AgentCreate.class, new Intent().putExtra("should_scan", false)).setup().get();
		server.await(OPEN);
		TerMinalCreateTest.firstEdit(create.generalContainer).setText("North Trading");
		create.findViewById(R.id.confirm).performClick();
		server.await(SAVE);

		// The posted key is the entry property name without its "account." prefix, wrapped as
		// paramMap['accountName'].
		assertEquals("North Trading", server.request(SAVE).param("paramMap['accountName']"));
		assertTrue(create.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
	}

	@Test
	public void aScannedCardFillsTheNameBesideTheDuplicateCheck() throws Exception {
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":[{\"id\":1,\"itemName\":\"Name\",\"entryPropertyName\":\"account.accountName\",\"itemTypeEntry\":\"1\",\"mustEnterFlg\":\"1\"}]}}");
		// With should_scan true and a license extra, the first activity the screen starts is the
		// scanner, whose result is faked below.
		AgentCreate create = Robolectric.buildActivity(AgentCreate.class, new Intent().putExtra("should_scan", true).putExtra("license", "key")).setup().get();
		BizcardInfo card = new BizcardInfo();
		card.setCompany("North Trading");
		// Answers that scanner intent with RESULT_OK and a card that has only its company set.
		shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("BIZCARDINFO", card));
		// Waits on a condition rather than a path. The field may not exist yet, so the null check
		// guards the length() call.
		ServerRule.await(() -> TerMinalCreateTest.firstEdit(create.generalContainer) != null && TerMinalCreateTest.firstEdit(create.generalContainer).length() > 0);

		assertTrue(create.findViewById(R.id.repate_holder).isShown());
		assertEquals("North Trading", TerMinalCreateTest.firstEdit(create.generalContainer).getText().toString());
	}
}
