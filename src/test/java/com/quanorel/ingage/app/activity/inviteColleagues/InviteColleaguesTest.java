package com.quanorel.ingage.app.activity.inviteColleagues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Inviting colleagues from the phone's contacts. */
@RunWith(RobolectricTestRunner.class)
public class InviteColleaguesTest {

	static final String INVITE = "/mobile/invite/contacts.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void invitePhoneContactsOpensTheContactPickerAndSkipLeaves() {
		InviteColleagues screen = Robolectric.buildActivity(InviteColleagues.class,
				new Intent().putExtra(InviteColleagues.KEY_SHOW_SKIP_TO_SEE, true)).setup().get();

		Touch.tap(screen, "Invite phone contacts");

		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ContactSelect.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("action", false));
		Touch.tap(screen, "Skip to see");
		assertTrue(screen.isFinishing());
	}

	@Test
	public void chosenContactsAreSentAsInvitations() throws Exception {
		server.reply(INVITE, "{\"scode\":\"0\"}");
		ContactSelect select = Robolectric.buildActivity(ContactSelect.class,
				new Intent().putExtra("action", true).putExtra("list_type", 2)).setup().get();
		JsonColleague ann = new JsonColleague();
		ann.name = "Ann";
		ann.mobile = "13800000000";
		ArrayList<JsonUser> chosen = new ArrayList<JsonUser>();
		chosen.add(ann);

		select.sendInvite(chosen);
		server.await(INVITE);

		JSONArray contacts = new JSONArray(server.request(INVITE).param("contacts"));
		assertEquals("Ann", contacts.getJSONObject(0).getString("name"));
		assertEquals("13800000000", contacts.getJSONObject(0).getString("phone"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
