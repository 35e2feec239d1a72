/*
 * Opens ApprovalList for one record's approvals through an entity_url extra. It checks the
 * entity-list request, the rows, the hidden tab buttons and that the list fills the room. A second
 * test taps the title, picks a status and checks that the title changes and the list keeps its
 * height.
 */
package com.quanorel.ingage.app.activity.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A record's approvals: the list of that record fills the screen, without the tab bar. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalListTest {

	/**
	 * Endpoint for one record's approvals; objectId names the record.
	 */
	static final String ENTITY = "/mobile/approval-new/entity-list.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void aRecordsApprovalsAreListed() throws Exception {
		// One approval belongs to the record.
		server.reply(ENTITY, "{\"scode\":\"0\",\"body\":{\"approvals\":[{\"id\":31,\"name\":\"Discount for Acme\",\"status\":1,"
				+ "\"time\":1000,\"applicant\":{\"id\":1001,\"name\":\"Demo\"},\"approver\":{\"id\":7,\"name\":\"Ann\"}}]}}");
		// The record's URL, with objectId 9.
		Url url = new Url(ENTITY);
		url.putLong("objectId", 9L);

		ApprovalList list = Robolectric.buildActivity(ApprovalList.class, new Intent().putExtra("entity_url", url)).setup().get();
		server.await(ENTITY);

		assertEquals("9", server.request(ENTITY).param("objectId"));
		// The record's approvals are held in mineItems.
		assertEquals(1, list.mineItems.size());
		// The tab buttons are gone for a record's list.
		assertEquals(View.GONE, list.findViewById(R.id.buttons).getVisibility());
		// A height above 300 shows the list is laid out over the screen rather than left small.
		assertTrue(list.leftListView.getHeight() > 300);
	}

	/** The title opens the status filter over a record's approvals; a picked status becomes the title. */
	@Test
	public void theTitleFiltersARecordsApprovalsByStatus() throws Exception {
		Url url = new Url(ENTITY);
		url.putLong("objectId", 9L);
		// No reply is stubbed here; the test only waits for the request and then checks the title
		// and layout.
		ApprovalList list = Robolectric.buildActivity(ApprovalList.class, new Intent().putExtra("entity_url", url).putExtra("tab", 0)).setup().get();
		server.await(ENTITY);
		// The list's height before filtering, compared after the status is picked.
		int room = list.leftListView.getHeight();

		// Tapping the title, "In approval", opens the status choices. Tapping "Approval stopped"
		// picks that status and loads the list again.
		Touch.tap(list, "In approval");
		Touch.tap(list, "Approval stopped");
		server.await(ENTITY);
		assertEquals("Approval stopped", ((TextView) list.findViewById(R.id.title)).getText().toString());
		assertTrue(list.leftListView.isShown());
		// The list keeps the same height after the filter closes.
		assertEquals(room, list.leftListView.getHeight());
	}
}
