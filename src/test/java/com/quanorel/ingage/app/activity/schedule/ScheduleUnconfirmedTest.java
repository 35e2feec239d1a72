package com.quanorel.ingage.app.activity.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonSchedules;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Schedules: an invitation is accepted from the unconfirmed list. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleUnconfirmedTest {

	static final String ACCEPT = "/mobile/schedule/accept.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	ScheduleUnconfirmed open(long... ids) {
		JsonSchedules data = new JsonSchedules();
		JsonUser inviter = new JsonUser();
		inviter.name = "Li";
		data.userHashMap.put("7", inviter);
		for (long id : ids) {
			JsonSchedule schedule = new JsonSchedule();
			schedule.id = id;
			schedule.setName("Visit " + id);
			schedule.createdBy = 7;
			schedule.startDate = schedule.endDate = System.currentTimeMillis();
			data.schedules.add(schedule);
		}
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ScheduleUnconfirmed.class);
		intent.putExtra("schedules", data);
		return Robolectric.buildActivity(ScheduleUnconfirmed.class, intent).setup().get();
	}

	@Test
	public void acceptingTheLastInvitationClosesTheList() throws Exception {
		server.reply(ACCEPT, "{\"scode\":\"0\"}");
		ScheduleUnconfirmed list = open(42);
		assertEquals(1, list.listLayout.getChildCount());

		list.listLayout.getChildAt(0).findViewById(R.id.accept).performClick();
		server.await(ACCEPT);

		assertNotNull(server.request(ACCEPT));
		assertEquals("42", server.request(ACCEPT).param("scheduleId"));
		assertEquals(0, list.listLayout.getChildCount());
		assertTrue(list.isFinishing());
	}

	@Test
	public void aRefusedAcceptKeepsTheInvitation() throws Exception {
		server.reply(ACCEPT, "{\"scode\":\"schedule001\"}");
		ScheduleUnconfirmed list = open(42, 43);

		list.listLayout.getChildAt(0).findViewById(R.id.accept).performClick();
		server.await(ACCEPT);

		assertNotNull(server.request(ACCEPT));
		assertEquals(2, list.listLayout.getChildCount());
		assertTrue(!list.isFinishing());
	}
}
