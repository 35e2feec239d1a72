/*
 * Publishes feeds from FeedPublish against a signed-in stub server. Confirming does not post at
 * once. The tests fetch the next alarm scheduled on the AlarmManager shadow, take its saved
 * intent, and pass it to FeedPublishInBackGround.handleAlarmIntent. They then wait until the add
 * request has been recorded. Another test checks that deleting back through a mention starts no
 * activity.
 */
package com.quanorel.ingage.app.activity.Feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Publishing a feed: the typed text is kept as a pending feed and sent to the server by the alarm. */
@RunWith(RobolectricTestRunner.class)
public class FeedPublishTest {

	static final String ADD = "/mobile/feed/add.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void publishedTextIsSentToTheServer() throws Exception {
		server.reply(ADD, "{\"scode\":\"0\",\"body\":{}}");
		FeedPublish publish = Robolectric.buildActivity(FeedPublish.class).setup().get();
		((EditText) publish.findViewById(R.id.editor_text)).setText("Good news");
		publish.findViewById(R.id.confirm).performClick();

		assertTrue(publish.isFinishing());
		AlarmManager alarms = (AlarmManager) publish.getSystemService(Context.ALARM_SERVICE);
		// The pending operation's saved intent holds what the background handler reads; it is
		// handed to handleAlarmIntent here as the alarm would hand it on.
		Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		FeedPublishInBackGround.handleAlarmIntent(publish, alarm);
		// request(ADD) stays null until the add call has been recorded, so this waits on that.
		server.await(() -> server.request(ADD) != null);
		assertEquals("Good news", server.request(ADD).param("content"));
	}

	/** Deleting back through a mention to its "@" keeps the "@" and opens no colleague picker. */
	@Test
	public void deletingBackToAMentionsAtOpensNoPicker() {
		FeedPublish publish = Robolectric.buildActivity(FeedPublish.class).setup().get();
		EditText editor = (EditText) publish.findViewById(R.id.editor_text);
		editor.setText("@Ann ");
		editor.setSelection(5);
		// Deletes "Ann " (indices 1 to 5) from "@Ann ", leaving only the "@".
		editor.getText().delete(1, 5);

		assertEquals("@", editor.getText().toString());
		// No started activity means no colleague picker was opened.
		assertNull(shadowOf(publish).getNextStartedActivity());
	}

	@Test
	public void theChosenGroupStaysTheAudienceWhenTheScreenIsRecreated() throws Exception {
		server.reply(ADD, "{\"scode\":\"0\",\"body\":{}}");
		ActivityController<FeedPublish> controller = Robolectric.buildActivity(FeedPublish.class).setup();
		FeedPublish publish = controller.get();
		publish.findViewById(R.id.public_select).performClick();
		// Answers the group picker with gid 42 and name "Sales" as its result.
		shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("gid", 42L).putExtra("name", "Sales"));
		// The group must outlive recreating the activity: the confirm after it must still send
		// groupId 42.
		publish = controller.recreate().get();
		((EditText) publish.findViewById(R.id.editor_text)).setText("Good news");
		publish.findViewById(R.id.confirm).performClick();

		AlarmManager alarms = (AlarmManager) publish.getSystemService(Context.ALARM_SERVICE);
		FeedPublishInBackGround.handleAlarmIntent(publish, shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent());
		server.await(() -> server.request(ADD) != null);
		assertEquals("42", server.request(ADD).param("groupId"));
	}
}
