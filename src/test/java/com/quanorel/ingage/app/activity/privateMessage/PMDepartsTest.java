/*
 * Opens the department chooser against a stub server whose department list is empty, and expects
 * the empty-state text to be shown once the fetch is handled.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import static org.junit.Assert.assertTrue;

import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing a department: the company's departments are fetched and listed; with none, the list says it is empty. */
@RunWith(RobolectricTestRunner.class)
public class PMDepartsTest {

	static final String LEAF = "/mobile/depart/depart-leaf.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void aCompanyWithNoDepartmentsShowsTheEmptyList() throws Exception {
		server.reply(LEAF, "{\"scode\":\"0\",\"body\":{\"departments\":[]}}");

		PMDeparts departs = Robolectric.buildActivity(PMDeparts.class).setup().get();
		server.await(LEAF);
		// The empty text appears only after the reply is processed, so the test polls the window's
		// view tree for it instead of checking right after the request.
		ServerRule.await(() -> Touch.find(departs.getWindow().getDecorView(), "Nothing here yet") != null);

		assertTrue(Touch.text(departs, "Nothing here yet").isShown());
	}
}
