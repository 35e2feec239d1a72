/*
 * Exercises two task-creation screens under Robolectric with a signed-in stub server. The first
 * test fills TaskCreate's name and plan-time fields and answers the owner picker it launches with
 * a chosen user. It then confirms and checks the create request and the task id returned in the
 * result intent. Another test checks that the members row opens the member editor. The remaining
 * tests reach CreateTask through the task list's add button and check its field layout, its cancel
 * action and the related-record chooser behind Add more.
 */
package com.quanorel.ingage.app.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.schedule.ScheduleAndTaskMemberEditor;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Create a task: name, owner picked from colleagues and plan time go to create.action. */
@RunWith(RobolectricTestRunner.class)
public class TaskCreateTest {

	static final String CREATE = "/mobile/task/create.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void aNewTaskIsSentAndTheScreenCloses() throws Exception {
		// The reply's body carries taskId 77, which the test expects back in the result intent's
		// task_id extra.
		server.reply(CREATE, "{\"scode\":\"0\",\"body\":{\"taskId\":77}}");
		TaskCreate create = Robolectric.buildActivity(TaskCreate.class).setup().get();
		((EditText) create.findViewById(R.id.task_name).findViewById(R.id.item_type_value)).setText("Call back Acme");
		create.findViewById(R.id.task_owner).performClick();
		Intent picked = new Intent();
		JsonUser owner = new JsonUser();
		owner.uid = "1002";
		owner.name = "Li";
		picked.putExtra("user", owner);
		// Answers the activity the owner row started, so the owner's uid 1002 becomes the ownerId
		// parameter of the create request.
		shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, picked);
		((EditText) create.findViewById(R.id.task_plan_time).findViewById(R.id.item_type_value)).setText("2026-12-20 15:00");
		create.findViewById(R.id.confirm).performClick();
		// Polls until the activity reports that it is finishing; the request and result checks
		// below rely on that point having been reached.
		server.await(create::isFinishing);

		StubServer.Call call = server.request(CREATE);
		assertNotNull(call);
		assertEquals("Call back Acme", call.param("taskName"));
		assertEquals("1002", call.param("ownerId"));
		assertTrue(create.isFinishing());
		// 0 is the fallback when the extra is absent, so a missing task id fails against 77.
		assertEquals(77L, shadowOf(create).getResultIntent().getLongExtra("task_id", 0));
	}

	/** Before an owner is chosen, the members row opens the member editor. */
	@Test
	public void theMembersRowOpensTheEditorBeforeAnOwnerIsChosen() throws Exception {
		TaskCreate create = Robolectric.buildActivity(TaskCreate.class).setup().get();
		create.findViewById(R.id.task_members).performClick();

		Intent toEditor = shadowOf(create).getNextStartedActivity();
		assertEquals(ScheduleAndTaskMemberEditor.class.getName(), toEditor.getComponent().getClassName());
		// Building the editor from the exact intent the row sent checks that those extras are
		// enough for its setup to run without throwing.
		Robolectric.buildActivity(ScheduleAndTaskMemberEditor.class, toEditor).setup();
	}

	/** The form the task list's add button opens names its cancel, which closes it, and labels the name above its field. */
	@Test
	public void theListsCreateFormShowsCancelAndTheNameLabelAboveItsField() throws Exception {
		TaskListNew list = Robolectric.buildActivity(TaskListNew.class).setup().get();
		list.findViewById(R.id.button).performClick();
		// Replays the intent the add button started into a new CreateTask, so the form gets the
		// extras the list really sends.
		CreateTask create = Robolectric.buildActivity(CreateTask.class, shadowOf(list).getNextStartedActivity()).setup().get();
		// Idling the main looper lets pending layout run, so the getTop values below are laid-out
		// positions.
		shadowOf(create.getMainLooper()).idle();

		View name = create.findViewById(R.id.task_name);
		// A smaller top for the label than for the field means the label sits above it.
		assertTrue(name.findViewById(R.id.title_name).getTop() < name.findViewById(R.id.edit_now).getTop());
		TextView cancel = (TextView) create.findViewById(R.id.cancel);
		assertEquals("Cancel", cancel.getText().toString());
		cancel.performClick();
		assertTrue(create.isFinishing());
	}

	/** Add more opens the optional rows; the related-business row opens its chooser, which Back leaves. */
	@Test
	public void addMoreOpensTheRelatedBusinessChooserWhichBackLeaves() throws Exception {
		TaskListNew list = Robolectric.buildActivity(TaskListNew.class).setup().get();
		list.findViewById(R.id.button).performClick();
		CreateTask create = Robolectric.buildActivity(CreateTask.class, shadowOf(list).getNextStartedActivity()).setup().get();

		Touch.tap(create, "Add more");
		TextView business = Touch.text(create, "Related record");
		// scrolled into sight, as a user scrolls the form
		business.requestRectangleOnScreen(new Rect(0, 0, business.getWidth(), business.getHeight()), true);
		shadowOf(create.getMainLooper()).idle();
		Touch.tap(business);
		// The chooser is built from the intent that the related-record row started.
		ChooseObject chooser = Robolectric.buildActivity(ChooseObject.class, shadowOf(create).getNextStartedActivity()).setup().get();
		Touch.tap(chooser, "Back");
		assertTrue(chooser.isFinishing());
	}
}
