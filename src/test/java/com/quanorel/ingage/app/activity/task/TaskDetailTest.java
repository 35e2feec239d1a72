/*
 * Covers the task detail activity under Robolectric against a signed-in stub server. setUp primes
 * the server's detail and comment-list replies before each test. The open helper starts the detail
 * with task id 21 and the extras a list row passes, then waits for the detail request, so each
 * test begins with the task loaded. Tests then act through the detail's views or dialogs, wait for
 * the matching action path, and check request parameters, the activity's result and its taskDetail
 * state. Some tests prime the detail path again with TO_ACCEPT before open to reach the
 * waiting-for-answer layout.
 */
package com.quanorel.ingage.app.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.schedule.Schedule;
import com.quanorel.ingage.app.activity.schedule.ScheduleAndTaskMemberEditor;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Task detail, as a task row opens it: load, change status, delete, edit members. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest {

	/**
	 * Each test primes the paths it uses and reads the recorded calls back by these same strings.
	 */
	static final String DETAIL = "/mobile/task/task-detail.action";
	static final String STATUS = "/mobile/task/change-status.action";
	static final String DELETE = "/mobile/task/delete-task.action";
	static final String MEMBER = "/mobile/task/member.action";
	static final String REJECT = "/mobile/task/reject.action";
	static final String PLAN_DATE = "/mobile/task/change-plan-date.action";
	/** A task assigned to me (1001) by Li, waiting for my answer. */
	static final String TO_ACCEPT = "{\"scode\":\"0\",\"body\":{\"id\":21,\"name\":\"Call Acme\",\"status\":3,"
			+ "\"owner\":{\"id\":1001,\"name\":\"Demo\"},\"createdBy\":{\"id\":1002,\"name\":\"Li\"},"
			+ "\"date\":1000,\"createdAt\":1000,\"members\":[]}}";

	/**
	 * signedIn() gives the stub a session, whose cookie the plan-date test compares across two
	 * requests.
	 */
	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Before
	public void setUp() throws Exception {
		// In the default task, owner and creator are both 1001 and Li is the one member, so the
		// delete test runs as the creator and the member test starts from one member.
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"id\":21,\"name\":\"Call Acme\",\"status\":1,"
				+ "\"owner\":{\"id\":1001,\"name\":\"Demo\"},\"createdBy\":{\"id\":1001,\"name\":\"Demo\"},"
				+ "\"date\":1000,\"createdAt\":1000,\"members\":[{\"id\":1002,\"name\":\"Li\"}]}}");
		// Primed as well because opening the detail also requests the comment list, as the
		// page-size test checks.
		server.reply("/mobile/comment/list.action", "{\"scode\":\"0\",\"body\":{\"isItemOwner\":true,\"bestAnswer\":false,\"comments\":[]}}");
	}

	/** Opens the detail with the extras a task row of the list gives it. */
	TaskDetail open() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetail.class);
		intent.putExtra("taskId", 21L);
		intent.putExtra("type", 1);
		TaskDetail detail = Robolectric.buildActivity(TaskDetail.class, intent).setup().get();
		// Returning only after the detail call is recorded lets every test assume the task has
		// been loaded.
		server.await(DETAIL);
		return detail;
	}

	@Test
	public void theTaskIsLoadedAndShown() throws Exception {
		TaskDetail detail = open();

		assertEquals("21", server.request(DETAIL).param("taskId"));
		TextView name = (TextView) detail.detailView.findViewById(R.id.layout_name).findViewById(R.id.info_value);
		assertEquals("Call Acme", name.getText().toString());
	}

	/** The owner row reads its label, then the owner's face (the default one while no picture is set). */
	@Test
	public void theOwnerRowShowsItsLabelThenTheOwnersFace() throws Exception {
		TaskDetail detail = open();
		// Idles the main looper so layout and posted work finish before positions and the drawable
		// are read.
		shadowOf(detail.getMainLooper()).idle();

		View owner = detail.detailView.findViewById(R.id.layout_owner);
		View users = owner.findViewById(R.id.users);
		assertTrue(owner.findViewById(R.id.info_key).getTop() < users.getTop());
		// The first child of users is a row whose first child is the face; a non-null drawable
		// shows a default face was set, since the owner in the reply has no picture.
		ImageView face = (ImageView) ((LinearLayout) ((LinearLayout) users).getChildAt(0)).getChildAt(0);
		assertNotNull(face.getDrawable());
	}

	/** The comments come ten a page, the number the list reads as a full page. */
	@Test
	public void theCommentsAreAskedForTenAPage() throws Exception {
		open();
		server.await("/mobile/comment/list.action");

		// Parameters arrive as strings, so the page size 10 is compared as "10".
		assertEquals("10", server.request("/mobile/comment/list.action").param("size"));
	}

	/** A new plan date goes out signed in as the task's load was. */
	@Test
	public void aNewPlanDateIsSentWithTheSameSignInAsTheLoad() throws Exception {
		server.reply(PLAN_DATE, "{\"scode\":\"0\"}");
		TaskDetail detail = open();

		// The pencil in the plan-date row opens a dialog, and confirming it without changes sends
		// the request.
		detail.detailView.findViewById(R.id.layout_plan_date).findViewById(R.id.pencil).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		server.await(PLAN_DATE);

		// Equal cookies show that both requests used the session the rule signed in.
		assertEquals(server.request(DETAIL).cookie, server.request(PLAN_DATE).cookie);
		assertEquals("21", server.request(PLAN_DATE).param("taskId"));
	}

	@Test
	public void tappingTheStatusFinishesTheTask() throws Exception {
		server.reply(STATUS, "{\"scode\":\"0\"}");
		TaskDetail detail = open();

		detail.detailView.findViewById(R.id.task_status).performClick();
		server.await(STATUS);

		StubServer.Call call = server.request(STATUS);
		assertNotNull(call);
		assertEquals("21", call.param("taskId"));
		// Status 1 in the setUp reply becomes 2 both in this parameter and in the taskDetail the
		// activity holds afterwards.
		assertEquals("2", call.param("status"));
		assertEquals(2, detail.taskDetail.getStatus());
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
	}

	@Test
	public void theCreatorDeletesTheTask() throws Exception {
		server.reply(DELETE, "{\"scode\":\"0\"}");
		TaskDetail detail = open();

		// The detail's confirm button opens a dialog, and the deletion is sent only by that
		// dialog's own confirm.
		detail.findViewById(R.id.confirm).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		server.await(DELETE);

		assertEquals("21", server.request(DELETE).param("taskId"));
		assertTrue(detail.isFinishing());
	}

	@Test
	public void addedMembersAreSavedAndShown() throws Exception {
		server.reply(MEMBER, "{\"scode\":\"0\"}");
		TaskDetail detail = open();

		detail.detailView.findViewById(R.id.layout_participate).findViewById(R.id.pencil).performClick();
		Intent toEditor = shadowOf(detail).getNextStartedActivity();
		assertEquals(ScheduleAndTaskMemberEditor.class.getName(), toEditor.getComponent().getClassName());
		ScheduleAndTaskMemberEditor editor = Robolectric.buildActivity(ScheduleAndTaskMemberEditor.class, toEditor).setup().get();
		TableRow tiles = (TableRow) ((TableLayout) editor.findViewById(R.id.members)).getChildAt(0);
		// Child 1 of the first tile row is tapped; its picture starts the member picker read back
		// below.
		tiles.getChildAt(1).findViewById(R.id.picture).performClick();
		Intent toPicker = shadowOf(editor).getNextStartedActivity();
		ArrayList<JsonUser> picked = new ArrayList<JsonUser>();
		picked.add(user("1002", "Li"));
		picked.add(user("1003", "Wang"));
		Intent data = new Intent();
		data.putExtra("members", picked);
		// Two users come back from the picker: Li, already a member, and Wang. The editor is
		// expected to save them through the member path.
		shadowOf(editor).receiveResult(toPicker, Activity.RESULT_OK, data);
		server.await(MEMBER);

		StubServer.Call call = server.request(MEMBER);
		assertNotNull(call);
		assertEquals("21", call.param("taskId"));
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		// Passes the editor's result intent to the detail as if the editor had returned, which
		// takes the detail's members from one to two.
		shadowOf(detail).receiveResult(toEditor, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
		assertEquals(2, detail.taskDetail.getMembers().size());
	}

	/**
	 * Builds a member with only uid and name set.
	 */
	static JsonUser user(String uid, String name) {
		JsonUser user = new JsonUser();
		user.uid = uid;
		user.name = name;
		return user;
	}

	/** A task assigned to me and waiting for my answer shows View in calendar, which opens the calendar read-only. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aTaskToAcceptOpensTheCalendar() throws Exception {
		// Priming the detail path again before open makes this test load TO_ACCEPT instead of the
		// setUp task.
		server.reply(DETAIL, TO_ACCEPT);
		TaskDetail detail = open();

		Touch.tap(detail, "View in calendar");
		Intent toCalendar = shadowOf(detail).getNextStartedActivity();
		assertEquals(Schedule.class.getName(), toCalendar.getComponent().getClassName());
		// The default false means an intent without the see_only extra fails this check.
		assertTrue(toCalendar.getBooleanExtra("see_only", false));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theBackClosesTheDetail() throws Exception {
		TaskDetail detail = open();

		Touch.tap(detail.findViewById(R.id.back));
		assertTrue(detail.isFinishing());
	}

	/** A task waiting for my answer offers Reject and Comment by their words; Comment opens the comment field. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aTaskToAcceptOffersRejectAndComment() throws Exception {
		server.reply(DETAIL, TO_ACCEPT);
		TaskDetail detail = open();

		// Reject is only looked up by its text here; tapping it is covered by the rejection test.
		Touch.text(detail, "Reject");
		Touch.tap(detail, "Comment");
		assertTrue(detail.findViewById(R.id.message_content).isShown());
	}

	/** Reject asks why; the reason goes out by the dialog's Confirm. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aTaskIsRejectedByTheDialogsConfirm() throws Exception {
		server.reply(DETAIL, TO_ACCEPT);
		server.reply(REJECT, "{\"scode\":\"0\"}");
		TaskDetail detail = open();

		Touch.tap(detail, "Reject");
		// The dialog's decor view holds the reason field and the buttons looked up below.
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((TextView) dialog.findViewById(R.id.content)).setText("No time this week");
		// Confirm is searched for inside the dialog only, not in the activity behind it.
		Touch.tap(Touch.find(dialog, "Confirm"));
		server.await(REJECT);

		assertEquals("21", server.request(REJECT).param("taskId"));
		// The typed reason reaches the request as its content parameter.
		assertEquals("No time this week", server.request(REJECT).param("content"));
	}
}
