package com.quanorel.ingage.app.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Delaying a task sends its id and planned date, and the screen closes once the server accepts. */
@RunWith(RobolectricTestRunner.class)
public class DelayTimeTest {

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void delayingATaskSendsItsPlanDate() throws Exception {
		server.reply("/mobile/task/change-plan-date.action", "{\"scode\":\"0\",\"body\":{}}");
		JsonTask task = new JsonTask();
		task.id = 7;
		task.setDate(1700000000000L);
		DelayTime delay = Robolectric.buildActivity(DelayTime.class, new Intent().putExtra("task", task)).setup().get();

		delay.findViewById(R.id.confirm).performClick();
		server.await(delay::isFinishing);

		assertEquals("7", server.request("/mobile/task/change-plan-date.action").param("taskId"));
		assertEquals("1700000000000", server.request("/mobile/task/change-plan-date.action").param("planDate"));
		assertTrue(delay.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(delay).getResultCode());
	}
}
