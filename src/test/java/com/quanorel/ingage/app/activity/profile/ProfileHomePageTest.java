package com.quanorel.ingage.app.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A colleague's profile home page is loaded from the server by uid, with buttons to call, mail and message them. */
@RunWith(RobolectricTestRunner.class)
public class ProfileHomePageTest {

	static final String SHOW = "/mobile/profile/show.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	ProfileHomePage open() throws Exception {
		ProfileHomePage page = Robolectric.buildActivity(ProfileHomePage.class, new Intent().putExtra("uid", 7L)).setup().get();
		server.await(SHOW);
		return page;
	}

	@Test
	public void profileIsLoadedForTheUid() throws Exception {
		server.reply(SHOW, "{\"scode\":\"0\",\"body\":{\"uid\":7,\"name\":\"Ann\",\"depart\":\"Sales\",\"crmLicense\":false}}");

		ProfileHomePage page = open();

		assertEquals("7", server.request(SHOW).param("uid"));
		assertEquals("Ann", page.profile.getName());
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(page.feedList.getHeight() > 200);
		// The button to message a colleague shows.
		assertTrue(page.findViewById(R.id.image_profile_privateMessage).getHeight() > 0);
	}

	@Test
	public void aFailedProfileReplyClosesThePage() throws Exception {
		server.reply(SHOW, "{\"scode\":\"profile001\"}");

		ProfileHomePage page = open();

		assertEquals(true, page.isFinishing());
	}
}
