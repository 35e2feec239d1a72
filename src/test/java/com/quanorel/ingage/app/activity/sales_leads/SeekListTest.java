/*
 * Opens SeekList with one loaded account, Acme, types Beta, which matches no loaded name, and taps
 * Search online. The started intent must target SearchOnline and carry Beta as search_key. The
 * test registers no replies, so it only signs in before each run instead of using a server rule.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.others.SearchOnline;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A record list's search screen: a typed text that no loaded record matches is searched online. */
@RunWith(RobolectricTestRunner.class)
public class SeekListTest {

	@Before
	public void signedIn() {
		// Signs in through the static method, without a stub server for this test.
		ServerRule.signIn();
	}

	@Test
	public void aTypedTextIsSearchedOnline() {
		JsonAccount acme = new JsonAccount();
		acme.name = "Acme";
		ArrayList<JsonElementTitle> loaded = new ArrayList<>();
		loaded.add(acme);
		// as an account list's search icon opens it
		SeekList seek = Robolectric.buildActivity(SeekList.class, new Intent().putExtra("values", loaded).putExtra("belongId", 1L))
				.setup().get();

		((EditText) seek.findViewById(R.id.search_edit)).setText("Beta");
		// Idling the main looper lets the screen process the text change before the online entry
		// is tapped.
		shadowOf(Looper.getMainLooper()).idle();
		Touch.tap(seek, "Search online");

		Intent online = shadowOf(seek).getNextStartedActivity();
		assertEquals(SearchOnline.class.getName(), online.getComponent().getClassName());
		assertEquals("Beta", online.getStringExtra("search_key"));
	}
}
