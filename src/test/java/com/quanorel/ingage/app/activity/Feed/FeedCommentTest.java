/*
 * Drives the feed detail screen under Robolectric against a signed-in stub server and checks what
 * it sends to the comment endpoints. Each test first registers canned JSON replies for the paths.
 * It then builds FeedContentDetail with a JsonFeedItem under the "feed_detail" extra. Finally it
 * waits for the expected path before reading request parameters or screen state. The first test
 * follows a comment from opening the input, through posting, to the list; the second checks which
 * id and page size the comment list asks for when the feed carries a task record.
 */
package com.quanorel.ingage.app.activity.Feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.JsonElement.JsonRecordNew;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Commenting on a feed: the comment button opens the input, the comment is posted for the feed's item and added to the list. */
@RunWith(RobolectricTestRunner.class)
public class FeedCommentTest {

	/**
	 * Paths the stub server answers; the same strings register the replies, are waited on, and
	 * look up the recorded requests.
	 */
	static final String LIST = "/mobile/comment/list.action";
	static final String ADD = "/mobile/comment/add.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void commentIsPostedAndShown() throws Exception {
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"isItemOwner\":false,\"comments\":[]}}");
		// The add reply's content is the same as the typed text, so the final check on commentList
		// holds whether the entry is taken from the reply or from the input.
		server.reply(ADD, "{\"scode\":\"0\",\"body\":{\"id\":5,\"user\":{\"uid\":\"1001\",\"name\":\"Demo\"},\"content\":\"Well done\",\"date\":1700000000000}}");
		JsonFeedItem feed = new JsonFeedItem();
		feed.system = 501;
		feed.item = 11;
		feed.canForward = 1;
		feed.user = new JsonUser();
		feed.user.uid = "7";
		feed.user.name = "Ann";
		feed.content = "Hello team";
		Intent intent = new Intent().putExtra("feed_detail", feed);
		FeedContentDetail detail = Robolectric.buildActivity(FeedContentDetail.class, intent).setup().get();
		// Waits until the screen has asked for the comment list before touching the input.
		server.await(LIST);
		// The input bar opens from the action bar's comment button.
		assertFalse(detail.findViewById(R.id.message_content).isShown());
		detail.findViewById(R.id.comment).performClick();
		assertTrue(detail.findViewById(R.id.message_content).isShown());

		((EditText) detail.findViewById(R.id.message_content)).setText("Well done");
		detail.findViewById(R.id.button_message).performClick();
		server.await(ADD);

		assertEquals("Well done", server.request(ADD).param("content"));
		// The post carries the feed's item, 11, as systemItemId.
		assertEquals("11", server.request(ADD).param("systemItemId"));
		assertEquals("Well done", detail.commentList.get(0).content);
	}

	/** A task's activity record lists the task's comments, ten a page, the number the list reads as a full page. */
	@Test
	public void aTaskRecordsCommentsAreAskedForTenAPage() throws Exception {
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"isItemOwner\":false,\"comments\":[]}}");
		JsonFeedItem feed = new JsonFeedItem();
		feed.system = 607;
		feed.item = 11;
		JsonRecordNew record = new JsonRecordNew();
		record.typeCategroy = -10;
		record.taskId = "21";
		record.taskCreatedBy = new JsonUser();
		record.taskCreatedBy.name = "Li";
		feed.record = record;
		feed.user = new JsonUser();
		feed.user.uid = "7";
		feed.user.name = "Ann";
		feed.content = "Hello team";
		Robolectric.buildActivity(FeedContentDetail.class, new Intent().putExtra("feed_detail", feed)).setup();
		server.await(LIST);

		// With a record carrying taskId "21", the list asks for that id rather than the feed's
		// item 11.
		assertEquals("21", server.request(LIST).param("systemItemId"));
		assertEquals("10", server.request(LIST).param("size"));
	}
}
