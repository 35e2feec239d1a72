/*
 * Tests the conversations list, which asks the server for the latest chats and shows them in
 * PMList's list. A one-to-one chat is titled with the other person's name, taken from colleagues
 * saved beforehand. The row layout is checked, and so is tapping a row, which starts PMDetail. The
 * title bar and the contrast of its back icon are checked, and so is the empty state after a
 * failed load. Geometry is read in screen coordinates through four small helpers.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.colleague.ColleaguesTest;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The conversations list: the latest chats are fetched from the server and listed (a one-to-one chat under the other person's name), a tapped one opens; a failure shows the empty state. */
@RunWith(RobolectricTestRunner.class)
public class PMListTest {

	static final String LATEST = "/mobile/wx/latest-chats.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * The argument is the adapter state to wait out: the rule waits until the latest-chats request
	 * has been made and the adapter has left that state.
	 */
	PMList open(int state) throws Exception {
		PMList list = Robolectric.buildActivity(PMList.class).setup().get();
		server.await(() -> server.request(LATEST) != null && list.adapter.getState() != state);
		return list;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void latestChatsAreListed() throws Exception {
		// Saved colleagues let the chat with members "1001,7" be titled with the other member's
		// name, "Ann", instead of an id.
		ColleaguesTest.saveColleagues();
		server.reply(LATEST, "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"messages\":[{\"id\":42,\"members\":\"1001,7\","
				+ "\"content\":\"Hi\",\"lastTime\":1700000000000,\"unreadCount\":2}]}}");

		PMList list = open(1);

		// The list asks for every chat at once: size is Integer.MAX_VALUE, sent as "2147483647".
		assertEquals(String.valueOf(Integer.MAX_VALUE), server.request(LATEST).param("size"));
		assertEquals(1, list.messages.size());
		assertEquals("Hi", ((JsonPM) list.messages.get(0)).content);

		// The chat is one row: the icons, the other person's name, and the time and unread count beside it.
		ServerRule.await(() -> Touch.find(list.getWindow().getDecorView(), "Ann") != null);
		TextView topic = Touch.text(list, "Ann");
		View row = topic;
		// Climbs from the name's view until its parent is the ListView, so row ends as the whole
		// list item and not an inner view.
		while (row.getParent() != list.listView) {
			row = (View) row.getParent();
		}
		// The whole row, with icons, name, time and the unread count "2", fits in 70 px, so
		// nothing wrapped onto a second line.
		assertTrue(row.getHeight() <= 70);
		assertTrue(left(topic) >= right(row.findViewById(R.id.icons)));
		// The name ends before both the time and the unread count start, so neither overlaps it.
		assertTrue(right(topic) <= left(row.findViewById(R.id.time)) && right(topic) <= left(Touch.text(list, "2")));
		Touch.tap(topic);
		// Tapping the row starts PMDetail and not some other screen.
		assertEquals(PMDetail.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theTitleBarStandsOverTheListAndItsBackCloses() throws Exception {
		PMList list = open(1);

		ImageView back = (ImageView) list.findViewById(R.id.back_button);
		assertTrue(bottom(Touch.text(list, "Message")) <= top(list.listView) && bottom(back) <= top(list.listView));
		// The back icon is drawn into a 24 by 24 bitmap so that its centre pixel at (12, 12) can
		// be read.
		Bitmap art = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
		back.getDrawable().setBounds(0, 0, 24, 24);
		back.getDrawable().draw(new Canvas(art));
		// This is a contrast ratio, (L1 + 0.05) / (L2 + 0.05). On a white window, L1 = 1 gives
		// 1.05, and a ratio above 3 needs the icon's luminance below 0.30.
		float window = Color.luminance(list.getResources().getColor(R.color.background)) + 0.05f;
		assertTrue("the back shows on the window", window / (Color.luminance(art.getPixel(12, 12)) + 0.05f) > 3);
		Touch.tap(back);
		assertTrue(list.isFinishing());
	}

	/**
	 * Screen-space edges used by the layout assertions; bottom and right add the view's height or
	 * width to top or left.
	 */
	static int top(View view) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		return at[1];
	}

	static int bottom(View view) {
		return top(view) + view.getHeight();
	}

	static int left(View view) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		return at[0];
	}

	static int right(View view) {
		return left(view) + view.getWidth();
	}

	@Test
	public void aFailedLoadWithNoSavedChatsShowsTheEmptyState() throws Exception {
		// No reply is registered for the latest-chats call here, so the load fails and nothing is
		// saved to fall back on.
		PMList list = open(1);

		assertEquals(0, list.messages.size());
		// State 3 is the adapter state this screen shows when the list is empty.
		assertEquals(3, list.adapter.getState());
	}
}
