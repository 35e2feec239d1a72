package com.quanorel.ingage.app.FMCG.activity.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Terminal detail: it loads the terminal, and the patrol button prepares a visit of it. */
@RunWith(RobolectricTestRunner.class)
public class TerMinalMainTest {

	static final String DETAIL = "/mobile/terminal/detail.action";
	static final String READY = "/mobile/visit/ready.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	void settle(String path) throws Exception {
		server.await(() -> server.request(path) != null);
	}

	@Test
	public void visitOfTheTerminalIsPrepared() throws Exception {
		JsonTerminal terminal = new JsonTerminal();
		terminal.id = 5;
		terminal.name = "Corner Shop";
		terminal.isSelected = true;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TerMinalMain.class).putExtra("object", terminal);

		TerMinalMain main = Robolectric.buildActivity(TerMinalMain.class, intent).setup().get();
		settle(DETAIL);
		assertEquals("5", server.request(DETAIL).param("terminalId"));

		main.startTerminalVisit();
		settle(READY);

		StubServer.Call call = server.request(READY);
		assertNotNull(call);
		assertEquals("67", call.param("objectType"));
		assertEquals("5", call.param("objectId"));
	}
}
