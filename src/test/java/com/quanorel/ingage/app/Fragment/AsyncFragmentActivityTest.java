package com.quanorel.ingage.app.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen after sign-in: tabs, and the unread counts from the server on the tab badges. */
@RunWith(RobolectricTestRunner.class)
public class AsyncFragmentActivityTest {

	@Rule
	public ServerRule server = new ServerRule();

	@Before
	public void signedIn() throws Exception {
		User user = new User();
		user.setUid("1001");
		user.setName("Demo");
		user.setToken("t-1");
		UserPrefs.saveUser(user);
		server.reply("/mobile/count/new.action", "{\"scode\":\"0\",\"body\":{\"count\":{\"privatemessage\":1,"
				+ "\"notice\":2,\"at\":0,\"lead\":3,\"approval\":1,\"task\":2,\"schedule\":1}}}");
	}

	AsyncFragmentActivity open(Intent intent) throws Exception {
		AsyncFragmentActivity home = Robolectric.buildActivity(AsyncFragmentActivity.class, intent).setup().get();
		for (int i = 0; i < 100 && server.request("/mobile/count/new.action") == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return home;
	}

	String badge(AsyncFragmentActivity home, int tab) {
		TextView count = (TextView) home.findViewById(tab).findViewById(R.id.count);
		return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
	}

	@Test
	public void homeOpensOnTheFirstTabAndShowsTheServerCounts() throws Exception {
		AsyncFragmentActivity home = open(new Intent());

		assertTrue(home.getCurrentFragment() instanceof HomeFragment);
		assertEquals("3", badge(home, R.id.tab_message));
		assertEquals("3", badge(home, R.id.tab_entities));
		assertEquals("4", badge(home, R.id.tab_work_tools));
		assertEquals("t-1", server.request("/mobile/count/new.action").cookie);
		assertEquals("1001", home.getSharedPreferences("lock_app", 0).getString("user_name", ""));
	}

	@Test
	public void messageTabShowsNoticeCountAndTitle() throws Exception {
		AsyncFragmentActivity home = open(new Intent());

		home.findViewById(R.id.tab_message).performClick();

		assertTrue(home.getCurrentFragment() instanceof MessageFragment);
		TextView notices = (TextView) home.getCurrentFragment().getView().findViewById(R.id.notice_count);
		assertEquals("2", notices.getText().toString());
		assertEquals(View.VISIBLE, notices.getVisibility());
	}

	@Test
	public void notificationOpensTheMessageTab() throws Exception {
		AsyncFragmentActivity home = open(new Intent().putExtra("from_notification", true).putExtra("notify_key", 2000));

		assertTrue(home.getCurrentFragment() instanceof MessageFragment);
	}

	@Test
	public void zeroCountsHideTheBadges() throws Exception {
		server.reply("/mobile/count/new.action", "{\"scode\":\"0\",\"body\":{\"count\":{}}}");

		AsyncFragmentActivity home = open(new Intent());

		assertEquals("", badge(home, R.id.tab_message));
		assertEquals("", badge(home, R.id.tab_work_tools));
	}
}
