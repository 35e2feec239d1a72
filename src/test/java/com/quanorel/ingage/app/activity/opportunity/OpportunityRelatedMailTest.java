/*
 * Checks that the related mail screen, opened for an opportunity, turns a typed key into a new
 * search by starting itself again with the key as an extra.
 */
package com.quanorel.ingage.app.activity.opportunity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An opportunity's related mails: a typed key is searched from the Search button beside it. */
@RunWith(RobolectricTestRunner.class)
public class OpportunityRelatedMailTest {

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void aTypedKeyIsSearched() throws Exception {
		// An empty body gives the screen a reply with no mails, so only the typed key affects what
		// the test checks.
		server.reply("/mobile/custom/search-emails.action", "{\"scode\":\"0\",\"body\":{}}");
		// as the opportunity detail opens it
		OpportunityRelatedMail mail = Robolectric.buildActivity(OpportunityRelatedMail.class,
				new Intent().putExtra("opportunityId", 8L)).setup().get();

		((EditText) mail.findViewById(R.id.search_text)).setText("offer");
		Touch.tap(mail, "Search");

		// The search does not reload in place: the screen starts another instance of itself, so
		// the key is read from that intent's extras instead of from a server request.
		Intent search = shadowOf(mail).getNextStartedActivity();
		assertEquals(OpportunityRelatedMail.class.getName(), search.getComponent().getClassName());
		assertEquals("offer", search.getStringExtra("key"));
	}
}
