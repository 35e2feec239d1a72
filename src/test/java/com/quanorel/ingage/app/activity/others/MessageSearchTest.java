/*
 * Opens the message search screen on a conversation whose saved messages are "Budget is ready" and
 * "See you". A private-message test helper sets that conversation up and passes it as the "pm"
 * extra. Setting the search box text runs the search with no button press; the tests then read the
 * result list and the adapter state.
 */
package com.quanorel.ingage.app.activity.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.app.activity.privateMessage.SearchSelfPMlistTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Message search in a conversation: typing a word lists the saved messages that hold it. */
@RunWith(RobolectricTestRunner.class)
public class MessageSearchTest {

	MessageSearch screen;

	@Before
	public void openWithSavedMessages() {
		// The returned JsonPM is what the screen receives as its "pm" extra.
		JsonPM pm = SearchSelfPMlistTest.signedInWithMessages("Budget is ready", "See you");
		screen = Robolectric.buildActivity(MessageSearch.class, new Intent().putExtra("pm", pm)).setup().get();
	}

	@Test
	public void typingAWordListsTheMessagesHoldingIt() {
		// Lower-case "budget" still finds "Budget is ready", so the match ignores case.
		screen.searchText.setText("budget");

		assertEquals(1, screen.searchResults.size());
		assertEquals("Budget is ready", ((JsonPM) screen.searchResults.get(0)).content);
		// With matches the adapter is in state 2; with no match, as in the next test, it is in
		// state 3.
		assertEquals(2, screen.messageAdapter.getState());
	}

	@Test
	public void aWordNoMessageHoldsShowsNoResult() {
		screen.searchText.setText("holiday");

		assertEquals(0, screen.searchResults.size());
		assertEquals(3, screen.messageAdapter.getState());
	}

	/** The clear icon beside the box empties it; Cancel closes the search. */
	@Test
	public void clearEmptiesTheBoxAndCancelCloses() {
		// Text is typed first so the clear has something to remove.
		screen.searchText.setText("budget");

		Touch.tap(screen.findViewById(R.id.clear));
		assertEquals("", screen.searchText.getText().toString());
		Touch.tap(screen, screen.getString(R.string.cancel));
		assertTrue(screen.isFinishing());
	}
}
