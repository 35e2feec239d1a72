/*
 * Parses task replies inside a success envelope and checks the finished-task count, overdue
 * detection and the combined list order. The first test sends finished rows and a server count.
 * The second sends neither finished rows nor a true flag.
 */
package com.quanorel.ingage.app.JsonElement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanorel.ingage.core.ipc.parse.ResponseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonTasksTest {

	/**
	 * Wraps only the body, so each test supplies just the fields it checks.
	 */
	static JsonTasks parse(String body) {
		ResponseHandler<JsonTasks> handler = new ResponseHandler<JsonTasks>(JsonTasks.class);
		handler.parseResponse("{\"scode\":\"0\",\"body\":" + body + "}");
		return (JsonTasks) handler.getElement();
	}

	@Test
	public void finishedCountIsTheNumberOfFinishedRowsSent() {
		JsonTasks tasks = parse("{\"tasks\":[{\"id\":5,\"name\":\"call\",\"date\":1}],\"hasMoreFinishedTasks\":\"true\","
				+ "\"finishedTasksCount\":\"40\",\"finishedTasks\":[{\"id\":1,\"name\":\"a\"},{\"id\":2,\"name\":\"b\"}]}");

		assertTrue(tasks.hasMoreFinishedTasks);
		// The server says 40, but two finished rows were sent, so the count becomes 2.
		assertEquals(2, tasks.finishedTasksCount);
		assertEquals(2, tasks.getFinishList().size());
		// an active task whose date has passed is overdue; finished rows follow the active ones
		assertEquals(5L, tasks.getOutOfDateList().get(0).id);
		// One active row plus two finished rows gives 3. Index 1 is the first finished row, id 1.
		assertEquals(3, tasks.getList().size());
		assertEquals(1L, tasks.getList().get(1).id);
	}

	@Test
	public void withoutFinishedRowsTheServerCountStands() {
		// "no" is not true, so the flag is false. With no finishedTasks field, the count of 40
		// stands.
		JsonTasks tasks = parse("{\"tasks\":[],\"hasMoreFinishedTasks\":\"no\",\"finishedTasksCount\":\"40\"}");

		assertFalse(tasks.hasMoreFinishedTasks);
		assertEquals(40, tasks.finishedTasksCount);
		assertTrue(tasks.getList().isEmpty());
	}
}
