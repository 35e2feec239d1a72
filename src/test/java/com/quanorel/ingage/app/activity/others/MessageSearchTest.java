package com.quanorel.ingage.app.activity.others;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.quanorel.ingage.app.activity.privateMessage.JsonMessage;
import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.app.activity.privateMessage.PrivateMessageDbHelper;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Message search in a conversation: typing a word lists the saved messages that hold it. */
@RunWith(RobolectricTestRunner.class)
public class MessageSearchTest {

	MessageSearch screen;

	@Before
	public void openWithSavedMessages() {
		User user = new User();
		user.setUid("1001");
		user.setName("Demo");
		user.setToken("t-1");
		UserPrefs.saveUser(user);
		PrivateMessageDbHelper helper = new PrivateMessageDbHelper(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = helper.getWritableDatabase();
		String[] contents = {"Budget is ready", "See you"};
		for (int i = 0; i < contents.length; i++) {
			JsonMessage message = new JsonMessage();
			message.messageId = 900 + i;
			message.pmId = 42;
			message.content = contents[i];
			message.sendTime = 1700000000000L + i;
			message.currentUserId = "1001";
			helper.saveMessage(db, message);
		}
		helper.close();
		JsonPM pm = new JsonPM();
		pm.id = 42;
		pm.title = "Sales team";
		pm.createdBy = 7;
		pm.members = "1001,7";
		screen = Robolectric.buildActivity(MessageSearch.class, new Intent().putExtra("pm", pm)).setup().get();
	}

	@Test
	public void typingAWordListsTheMessagesHoldingIt() {
		screen.searchText.setText("budget");

		assertEquals(1, screen.searchResults.size());
		assertEquals("Budget is ready", ((JsonPM) screen.searchResults.get(0)).content);
		assertEquals(2, screen.messageAdapter.getState());
	}

	@Test
	public void aWordNoMessageHoldsShowsNoResult() {
		screen.searchText.setText("holiday");

		assertEquals(0, screen.searchResults.size());
		assertEquals(3, screen.messageAdapter.getState());
	}
}
