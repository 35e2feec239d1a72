package com.quanorel.ingage.app.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonGroup;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.account_all.ModifyAccount;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.workreport.WorkReportCreate;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Members: a record's related member is taken off in the member editor and the rest go back to the form. */
@RunWith(RobolectricTestRunner.class)
public class AccountMemberEditorTest {

	@Before
	public void signedIn() {
		ServerRule.signIn();
	}

	static JsonUser user(String uid, String name) {
		JsonUser user = new JsonUser();
		user.uid = uid;
		user.name = name;
		return user;
	}

	@Test
	public void aRemovedMemberIsLeftOutOfTheResult() {
		ArrayList<JsonUser> members = new ArrayList<JsonUser>();
		members.add(user("2001", "Ann"));
		members.add(user("2002", "Bob"));
		JsonGroup group = new JsonGroup();
		group.gid = "g-9";
		// as RelateMembersClickListener opens it from the account editor
		Intent intent = new Intent().putExtra("members", members).putExtra("in_charge_id", "1001")
				.putExtra("in_charge", user("1001", "Demo")).putExtra("group", group).putExtra("has_update_right", true)
				.putExtra("title", "Members").putExtra("from", ModifyAccount.class.getName());
		AccountMemberEditor editor = Robolectric.buildActivity(AccountMemberEditor.class, intent).setup().get();

		// the remove tile, then the delete mark on Bob's avatar
		Touch.tap(editor.memberLayout.viewCache.get("-2").findViewById(R.id.picture));
		Touch.tap(editor.memberLayout.viewCache.get("2002").findViewById(R.id.delete));

		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		ArrayList<JsonUser> left = shadowOf(editor).getResultIntent().getParcelableArrayListExtra("members");
		assertEquals(1, left.size());
		assertEquals("2001", left.get(0).uid);
	}

	/** Opened from a new work report with nobody copied yet, the editor opens the colleague picker once. */
	@Test
	public void aWorkReportWithoutMembersOpensOnePicker() {
		Intent intent = new Intent().putExtra("in_charge", user("1001", "Demo")).putExtra("from", WorkReportCreate.class.getName());
		AccountMemberEditor editor = Robolectric.buildActivity(AccountMemberEditor.class, intent).setup().get();

		assertEquals(ColleagueSelect.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(editor).getNextStartedActivity());
	}
}
