/*
 * TeamMemberActivity is launched with "members", "owner_members", "owners" and "gid" extras. One
 * test feeds back a picker result holding an existing member and a new one. It checks that only
 * the new uid goes to the join request, the member list grows, and the screen sets RESULT_OK. The
 * other test opens a member row's action arrow, taps delete and checks the quit request's uid.
 * user() builds a JsonUser whose uid and numeric id agree.
 */
package com.quanorel.ingage.app.activity.entity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Object detail: colleagues picked on the team screen join the record's group, the members already in it are not sent. */
@RunWith(RobolectricTestRunner.class)
public class TeamMemberActivityTest {

	static final String JOIN = "/mobile/member/join.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	static JsonUser user(String uid, String name) {
		JsonUser user = new JsonUser();
		user.uid = uid;
		// The id is parsed from the uid so both agree; a non-numeric uid would throw
		// NumberFormatException here.
		user.id = Long.parseLong(uid);
		user.name = name;
		return user;
	}

	@Test
	public void pickedColleaguesJoinTheTeam() throws Exception {
		server.reply(JOIN, "{\"scode\":\"0\",\"body\":{}}");
		ArrayList<JsonUser> members = new ArrayList<JsonUser>();
		members.add(user("12", "Bo"));
		Intent intent = new Intent().putExtra("members", members).putExtra("owner_members", new ArrayList<JsonUser>())
				.putExtra("owners", user("1001", "Demo")).putExtra("gid", "77");
		TeamMemberActivity team = Robolectric.buildActivity(TeamMemberActivity.class, intent).setup().get();
		// One row for the one member passed in.
		assertEquals(1, team.otherMemberHolder.getChildCount());

		Touch.tap(team, "Add member");
		Intent pick = shadowOf(team).getNextStartedActivity();
		ArrayList<JsonUser> picked = new ArrayList<JsonUser>();
		picked.add(user("12", "Bo"));
		picked.add(user("13", "Cy"));
		// Bo (12) is already a member and Cy (13) is new, so only Cy should be sent.
		shadowOf(team).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("members", picked));
		server.await(JOIN);

		// The uids value ends each uid with a comma, and Bo is left out, giving "13,".
		assertEquals("13,", server.request(JOIN).param("uids"));
		assertEquals("77", server.request(JOIN).param("gid"));
		// Both members now have rows: Bo from launch and Cy from the join.
		assertEquals(2, team.otherMemberHolder.getChildCount());
		// By this point the screen has set RESULT_OK for its caller.
		assertEquals(Activity.RESULT_OK, shadowOf(team).getResultCode());
	}

	@Test
	public void aMemberIsRemovedFromTheActionsUnderItsArrow() throws Exception {
		server.reply("/mobile/member/quit.action", "{\"scode\":\"0\",\"body\":{}}");
		ArrayList<JsonUser> members = new ArrayList<JsonUser>();
		members.add(user("12", "Bo"));
		Intent intent = new Intent().putExtra("members", members).putExtra("owner_members", new ArrayList<JsonUser>())
				.putExtra("owners", user("1001", "Demo")).putExtra("gid", "77");
		TeamMemberActivity team = Robolectric.buildActivity(TeamMemberActivity.class, intent).setup().get();

		View row = team.otherMemberHolder.getChildAt(0);
		// The row's arrow is tapped first so its delete action can be reached.
		Touch.tap(row.findViewById(R.id.more_action));
		Touch.tap(row.findViewById(R.id.delete_member));
		server.await("/mobile/member/quit.action");

		// The quit request names the removed member's uid, 12.
		assertEquals("12", server.request("/mobile/member/quit.action").param("uid"));
	}
}
