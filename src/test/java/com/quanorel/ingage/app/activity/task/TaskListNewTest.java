package com.quanorel.ingage.app.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.JsonElement.JsonTaskType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tasks: the to-do list groups the tasks it loads under type headers. */
@RunWith(RobolectricTestRunner.class)
public class TaskListNewTest {

	static final String TODO = "/mobile/task/todo-list.action";
	static final String CHANGE = "/mobile/task/change-status.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void overdueTasksAreListedUnderOneHeader() throws Exception {
		server.reply(TODO, "{\"scode\":\"0\",\"body\":{\"tasks\":["
				+ "{\"id\":1,\"name\":\"Call Acme\",\"date\":1000,\"status\":1,\"ownerId\":\"1001\",\"ownerName\":\"Demo\"},"
				+ "{\"id\":2,\"name\":\"Send quote\",\"date\":2000,\"status\":1,\"ownerId\":\"1001\",\"ownerName\":\"Demo\"}]}}");

		TaskListNew list = Robolectric.buildActivity(TaskListNew.class).setup().get();
		server.await(TODO);

		assertNotNull(server.request(TODO));
		assertEquals(1, list.taskTypes.size());
		assertEquals(0, list.taskTypes.get(0).type);
		assertEquals(2, list.taskTypes.get(0).count);
		// No letter bar over the task rows: tasks are grouped by type, not by letter.
		assertEquals(false, list.todoList.findViewById(R.id.side_bar).isShown());
	}

	/** Ticking a task's box marks it finished on the server. */
	@Test
	public void tickingATaskFinishesIt() throws Exception {
		server.reply(TODO, "{\"scode\":\"0\",\"body\":{\"tasks\":["
				+ "{\"id\":7,\"name\":\"Call Acme\",\"date\":1000,\"status\":1,\"ownerId\":\"1001\",\"ownerName\":\"Demo\"}]}}");
		server.reply(CHANGE, "{\"scode\":\"0\"}");
		TaskListNew list = Robolectric.buildActivity(TaskListNew.class).setup().get();
		server.await(TODO);

		// The overdue header opens its group, then the task's box is ticked.
		list.todoAdapter.getView(0, null, list.todoList.getListView()).performClick();
		View row = list.todoAdapter.getView(1, null, list.todoList.getListView());
		row.findViewById(R.id.task_checkbox).performClick();
		server.await(CHANGE);

		assertEquals("7", server.request(CHANGE).param("taskId"));
		assertEquals("2", server.request(CHANGE).param("status"));
	}

	/** With no search text, only the tasks of the chosen type stay, after their header. */
	@Test
	public void filteringByTypeKeepsThatTypesTasks() {
		JsonTaskType overdue = new JsonTaskType();
		overdue.type = 0;
		JsonTaskType today = new JsonTaskType();
		today.type = 3;
		JsonTask late = new JsonTask();
		late.setName("Late");
		late.setType(0);
		JsonTask due = new JsonTask();
		due.setName("Due");
		due.setType(3);
		ArrayList<JsonElement> all = new ArrayList<JsonElement>();
		all.add(overdue);
		all.add(late);
		all.add(today);
		all.add(due);
		ArrayList<JsonTaskType> types = new ArrayList<JsonTaskType>();
		types.add(overdue);
		types.add(today);

		ArrayList<JsonElement> shown = TaskScheduleList.filterItems(3, all, new ArrayList<JsonElement>(),
				new TextView(RuntimeEnvironment.getApplication()), types);

		assertEquals(3, shown.size());
		assertEquals(due, shown.get(2));
		assertEquals(true, today.isOpen);
		assertEquals(false, overdue.isOpen);
	}

	/** Taps the title, then the filter's row that shows word. */
	static void pickFilterEntry(Activity screen, String word) {
		Touch.tap(screen.findViewById(R.id.title));
		Touch.tap(screen, word);
	}

	/**
	 * The title opens the to-do/finished filter over the list; picking finished loads the finished
	 * tasks into the room the to-do list had, with no band left by the closed filter.
	 */
	@Test
	public void titleFilterSwitchesToTheFinishedTasks() throws Exception {
		TaskListNew list = Robolectric.buildActivity(TaskListNew.class).setup().get();
		server.await(TODO);
		int room = list.todoList.getHeight();

		pickFilterEntry(list, "Finished tasks");
		server.await("/mobile/task/finished-tasks.action");
		assertTrue(list.finishedList.isShown());
		assertEquals(room, list.finishedList.getHeight());
	}

	/** The schedule list opened from a record has the same title filter. */
	@Test
	public void scheduleTitleFilterSwitchesToTheFinishedSchedules() throws Exception {
		TaskScheduleList list = Robolectric.buildActivity(TaskScheduleList.class).setup().get();
		server.await("/mobile/schedule/new-schedule-list.action");

		pickFilterEntry(list, "Finished");
		assertEquals("Finished", ((TextView) list.findViewById(R.id.title)).getText().toString());
		assertTrue(list.finishedList.isShown());
	}
}
