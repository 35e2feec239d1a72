package com.quanorel.ingage.app.activity.privateMessage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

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
}
