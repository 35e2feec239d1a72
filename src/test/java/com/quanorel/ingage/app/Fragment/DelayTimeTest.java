package com.quanorel.ingage.app.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Delaying a task sends its id and the picked planned date, and the screen closes once the server accepts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
		// the end row reads its date word by word: "2023 year 11 month 14 day 22:13"
		String end = ((TextView) delay.findViewById(R.id.end_time).findViewById(R.id.choose_now)).getText().toString();
		assertTrue(end, end.matches("\\d{4} year \\d{1,2} month \\d{1,2} day \\d\\d:\\d\\d"));

		// the end row's picker confirms its time, the title bar's Confirm sends it
		Touch.tap(delay, "Ends");
		Dialog picker = ShadowDialog.getLatestDialog();
		Touch.tap(Touch.find(picker.getWindow().getDecorView(), "Confirm"));
		assertFalse(picker.isShowing());
		Touch.tap(delay, "Confirm");
		server.await(delay::isFinishing);

		assertEquals("7", server.request("/mobile/task/change-plan-date.action").param("taskId"));
		assertEquals("1699999980000", server.request("/mobile/task/change-plan-date.action").param("planDate"));
		assertTrue(delay.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(delay).getResultCode());
	}
}
