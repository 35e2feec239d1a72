package com.quanorel.ingage.app.activity.privateMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Forwarding a message: the saved conversations are offered and the chosen one gets the message. */
@RunWith(RobolectricTestRunner.class)
public class PMForwardTest {

	static final String FORWARD = "/mobile/wx/forward.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	void idle() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(20);
	}

	@Test
	public void theMessageIsForwardedToTheChosenConversation() throws Exception {
		server.reply(FORWARD, "{\"scode\":\"0\"}");
		JsonPM saved = new JsonPM();
		saved.id = 42;
		saved.title = "Sales team";
		saved.members = "1001,7,8";
		saved.lastTime = 1700000000000L;
		saved.currentUserId = "1001";
		PrivateMessageDbHelper helper = new PrivateMessageDbHelper(org.robolectric.RuntimeEnvironment.getApplication());
		SQLiteDatabase db = helper.getWritableDatabase();
		helper.savePm(db, saved, false);
		helper.close();
		JsonMessage message = new JsonMessage();
		message.messageId = 900;
		message.content = "Hello";

		PMForward forward = Robolectric.buildActivity(PMForward.class,
				new Intent().putExtra("value", message).putExtra("pm_detail_id", 900L)).setup().get();
		for (int i = 0; i < 150 && forward.pmList.isEmpty(); i++) {
			idle();
		}
		assertEquals(1, forward.pmList.size());
		View row = forward.listView.getAdapter().getView(1, null, forward.listView);
		row.performClick();
		for (int i = 0; i < 150 && !forward.isFinishing(); i++) {
			idle();
		}

		assertEquals("900", server.request(FORWARD).param("pmDetailId"));
		assertEquals("42", server.request(FORWARD).param("pmId"));
		assertEquals(Activity.RESULT_OK, shadowOf(forward).getResultCode());
		assertTrue(shadowOf(forward).getResultIntent().getBooleanExtra("pm_forward_success", false));
		assertTrue(forward.isFinishing());
	}
}
