/*
 * Tests searching within one conversation: messages are saved to the local database for
 * conversation 42, and SearchSelfPMlist is opened with the conversation and the searched word in
 * its "message" extra. The screen's results list only the saved messages holding that word. The
 * static helper that signs in and saves the messages is shared with the other search tests.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Searching one conversation: the saved messages holding the searched word are listed. */
@RunWith(RobolectricTestRunner.class)
public class SearchSelfPMlistTest {

	/** Signs the demo user in, saves contents as the messages of conversation 42 and returns that conversation; other search tests use it too. */
	public static JsonPM signedInWithMessages(String... contents) {
		// Signing in comes first, because each message is saved for the signed-in user 1001.
		ServerRule.signIn();
		PrivateMessageDbHelper helper = new PrivateMessageDbHelper(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = helper.getWritableDatabase();
		for (int i = 0; i < contents.length; i++) {
			JsonMessage message = new JsonMessage();
			// Message ids run 900, 901, and so on, and send times rise by 1 ms each, so every
			// message is distinct and the saving order is kept.
			message.messageId = 900 + i;
			message.pmId = 42;
			message.content = contents[i];
			message.sendTime = 1700000000000L + i;
			message.currentUserId = "1001";
			helper.saveMessage(db, message);
		}
		helper.close();
		// Only the returned conversation object is built here, with the same id 42 the messages
		// were saved under; the conversation itself is not saved.
		JsonPM pm = new JsonPM();
		pm.id = 42;
		pm.title = "Sales team";
		pm.createdBy = 7;
		pm.members = "1001,7";
		return pm;
	}

	@Test
	public void matchingMessagesOfTheConversationAreListed() {
		JsonPM pm = signedInWithMessages("Budget is ready", "See you", "The budget was approved");
		// name carries the searched word into the screen.
		pm.name = "budget";
		pm.readState = 2;

		SearchSelfPMlist screen = Robolectric.buildActivity(SearchSelfPMlist.class,
				new Intent().putExtra("message", pm)).setup().get();

		// Two of the three messages hold the word, "Budget is ready" and "The budget was
		// approved", so the match ignores case; "See you" is left out.
		assertEquals(2, screen.results.size());
		assertEquals("Budget is ready", ((JsonPM) screen.results.get(0)).content);
		// The second result comes out with readState 3, although the conversation was passed in
		// with 2.
		assertEquals(3, ((JsonPM) screen.results.get(1)).readState);
		assertEquals("Sales team", ((TextView) screen.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void aWordInBracketsIsShownAsTheMessageSaysIt() {
		JsonPM pm = signedInWithMessages("Meet in (room 2)");
		// The searched word has parentheses, and the result's titleText must still show the
		// message with the word as written.
		pm.name = "(room 2)";

		SearchSelfPMlist screen = Robolectric.buildActivity(SearchSelfPMlist.class,
				new Intent().putExtra("message", pm)).setup().get();

		assertEquals("Meet in (room 2)", ((JsonPM) screen.results.get(0)).titleText.toString());
	}
}
