package com.quanorel.ingage.app.activity.privateMessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** More results of a message search: the conversations whose saved messages hold the word are listed. */
@RunWith(RobolectricTestRunner.class)
public class SearchMoreListTest {

	@Test
	public void conversationsHoldingTheWordAreListed() throws Exception {
		JsonPM pm = SearchSelfPMlistTest.signedInWithMessages("Budget is ready", "See you");
		JsonPM found = new JsonPM();
		found.elements.add(pm);

		SearchMoreList screen = Robolectric.buildActivity(SearchMoreList.class,
				new Intent().putExtra("key", "budget").putExtra("message", found)).setup().get();
		ServerRule.await(() -> screen.messageAdapter.getState() != 1);

		assertEquals(2, screen.messageAdapter.getCount());
		assertEquals("Sales team", ((JsonPM) screen.messageAdapter.getItem(1)).title);
	}

	/** After a word found twice in a conversation, a word found once opens that conversation, not a search for the first word. */
	@Test
	public void aWordFoundOnceAfterAnotherOpensTheConversation() throws Exception {
		JsonPM pm = SearchSelfPMlistTest.signedInWithMessages("Budget is ready", "The budget was approved");
		JsonPM found = new JsonPM();
		found.elements.add(pm);
		SearchMoreList screen = Robolectric.buildActivity(SearchMoreList.class,
				new Intent().putExtra("key", "budget").putExtra("message", found)).setup().get();
		ServerRule.await(() -> screen.messageAdapter.getState() != 1);

		screen.searchInput.setText("ready");
		ServerRule.await(() -> screen.messageAdapter.getState() != 1);
		Touch.tap(screen, "Budget is ready");

		assertEquals(PMDetail.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
