/*
 * Tests the comment part of a work tool's detail, using TaskDetail as the concrete screen and
 * reading its comments list and footerAdapter. setUp primes a task detail, a two-comment list and
 * a successful delete. waitFor polls until a path has been called and the screen's comment list
 * has reached a given size. One test deletes the second comment. The other checks that a refused
 * next page is asked for again with the same page number.
 */
package com.quanorel.ingage.app.activity.workTools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quanorel.ingage.app.activity.task.TaskDetail;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A work tool's detail (here a task's): its comments page in, and a deleted comment leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class WorkToolDetailTest {

	static final String COMMENTS = "/mobile/comment/list.action";
	static final String DELETE = "/mobile/comment/delete.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Before
	public void setUp() throws Exception {
		server.reply("/mobile/task/task-detail.action", "{\"scode\":\"0\",\"body\":{\"id\":21,\"name\":\"Call Acme\",\"status\":1,"
				+ "\"owner\":{\"id\":1001,\"name\":\"Demo\"},\"createdBy\":{\"id\":1001,\"name\":\"Demo\"},\"date\":1000,\"createdAt\":1000}}");
		server.reply(COMMENTS, "{\"scode\":\"0\",\"body\":{\"isItemOwner\":true,\"comments\":[{\"id\":5,\"user\":{\"uid\":\"7\",\"name\":\"Ann\"},"
				+ "\"content\":\"Done?\",\"date\":1700000000000},{\"id\":6,\"user\":{\"uid\":\"1001\",\"name\":\"Demo\"},\"content\":\"Yes\",\"date\":1700000001000}]}}");
		server.reply(DELETE, "{\"scode\":\"0\"}");
	}

	/**
	 * Both conditions are needed, because the request can be recorded before its reply has changed
	 * the comment list.
	 */
	void waitFor(String path, int size, WorkToolDetail detail) throws Exception {
		server.await(() -> server.request(path) != null && detail.comments.size() == size);
	}

	@Test
	public void commentsAreLoadedAndADeletedOneIsRemoved() throws Exception {
		Intent intent = new Intent().putExtra("taskId", 21L).putExtra("type", 1);
		TaskDetail detail = Robolectric.buildActivity(TaskDetail.class, intent).setup().get();
		waitFor(COMMENTS, 2, detail);

		// The first load asks for page 1 of item 21.
		assertEquals("1", server.request(COMMENTS).param("page"));
		assertEquals("21", server.request(COMMENTS).param("systemItemId"));
		assertTrue(detail.footerAdapter.getState() == 2);

		// Index 1 is comment id 6, so the delete carries commentId 6 and leaves comment 5,
		// "Done?", at index 0.
		detail.onCommentDelete(detail.comments.get(1));
		waitFor(DELETE, 1, detail);

		assertEquals("6", server.request(DELETE).param("commentId"));
		assertEquals("Done?", detail.comments.get(0).content);
	}

	/** A next page the server turns down is asked for again by the next load, not skipped. */
	@Test
	public void aRefusedNextPageIsAskedForAgain() throws Exception {
		StringBuilder page = new StringBuilder();
		// Builds ten comments, the size the detail reads as a full page, so a further page can be
		// loaded.
		for (int i = 1; i <= 10; i++) {
			page.append(i > 1 ? "," : "").append("{\"id\":" + i + ",\"user\":{\"uid\":\"7\",\"name\":\"Ann\"},\"content\":\"Note " + i + "\",\"date\":1700000000000}");
		}
		server.reply(COMMENTS, "{\"scode\":\"0\",\"body\":{\"isItemOwner\":true,\"comments\":[" + page + "]}}");
		Intent intent = new Intent().putExtra("taskId", 21L).putExtra("type", 1);
		TaskDetail detail = Robolectric.buildActivity(TaskDetail.class, intent).setup().get();
		waitFor(COMMENTS, 10, detail);

		// From here on, every comment-list reply is refused.
		server.reply(COMMENTS, "{\"scode\":\"comment001\"}");
		detail.loadMore();
		// A count of 2 is the first load plus this request for page 2.
		server.await(() -> server.count(COMMENTS) == 2);
		// Waits on the comment path again so the refused reply is dealt with before the next load
		// is asked for.
		server.await(COMMENTS);
		detail.loadMore();
		// The third request must ask for page 2 again; had the refused page counted as loaded, it
		// would ask for page 3.
		server.await(() -> server.count(COMMENTS) == 3);

		assertEquals("2", server.request(COMMENTS).param("page"));
	}
}
