/*
 * Covers a colleague's profile screen for uid 1002, always opened through open. open stubs the
 * profile reply and an empty feed list, builds the activity and waits on PROFILE. The tests check
 * the request and the name shown, following the colleague, dialling the mobile number from the
 * info row or from the call button's choice, and closing through the back view. Expected labels
 * come from LabelUtils.getTemplateString with the app's string resources, so they match the shown
 * text.
 */
package com.quanorel.ingage.app.FMCG.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A colleague's FMCG profile (from the colleague list): the profile is shown and the colleague can be followed. */
@RunWith(RobolectricTestRunner.class)
public class FmcgProfileHomeTest {

	static final String PROFILE = "/mobile/profile/show.action";
	static final String FEEDS = "/mobile/feed/profile.action";
	static final String FOLLOW = "/mobile/relation/add-follow.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/** Opens colleague 1002's profile, as a colleague row does, with that profile and no feeds. */
	FmcgProfileHome open(String profile) throws Exception {
		// The profile JSON varies per test. Feeds are always empty, so only the profile fills the
		// screen.
		server.reply(PROFILE, profile);
		server.reply(FEEDS, "{\"scode\":\"0\",\"body\":{\"feeds\":[]}}");
		// The colleague id is passed as a long "uid" extra.
		FmcgProfileHome home = Robolectric.buildActivity(FmcgProfileHome.class, new Intent().putExtra("uid", 1002L)).setup().get();
		server.await(PROFILE);
		return home;
	}

	@Test
	public void colleagueIsShownAndFollowed() throws Exception {
		// Stubbed before the screen opens, so the reply is ready when the confirm view is clicked.
		server.reply(FOLLOW, "{\"scode\":\"0\",\"body\":{}}");
		// followStatus starts at 0. After the follow call it must read 1, and the button must show
		// the had-follow label.
		FmcgProfileHome home = open("{\"scode\":\"0\",\"body\":{\"uid\":1002,\"name\":\"Lee\",\"postName\":\"Sales\",\"followStatus\":0}}");
		assertEquals("1002", server.request(PROFILE).param("uid"));
		assertEquals("Lee", home.nameView.getText().toString());
		shadowOf(Looper.getMainLooper()).idle();
		// isShown with a positive height after idling shows the name is laid out, not only set as
		// text.
		assertTrue(home.nameView.isShown() && home.nameView.getHeight() > 0);

		home.confirmView.performClick();
		server.await(FOLLOW);

		assertEquals("1002", server.request(FOLLOW).param("fid"));
		assertEquals(1, home.followStatus);
		assertEquals(LabelUtils.getTemplateString(home, R.string.profile_had_follow), home.confirmView.getText().toString());
	}

	@Test
	public void colleaguesMobileIsCalledFromItsRow() throws Exception {
		FmcgProfileHome home = open("{\"scode\":\"0\",\"body\":{\"uid\":1002,\"name\":\"Lee\",\"mobile\":\"5550101\"}}");
		// Opens the person information part, where the mobile row shows the profile's mobile
		// value.
		home.findViewById(R.id.fmcg_person_information_holder).performClick();

		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("5550101", ((TextView) home.findViewById(R.id.info_value_mobile)).getText().toString());
		// Taps the row labelled with the profile_mobile string, which must start a dial intent.
		Touch.tap(home, LabelUtils.getTemplateString(home, R.string.profile_mobile));

		// The started intent carries a tel: URI built from the profile's mobile value.
		assertEquals("tel:5550101", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void theCallButtonOffersTheColleaguesNumbersAndDialsThePickedOne() throws Exception {
		// Both tel and mobile are set, so the call button offers two numbers. Picking the mobile
		// text must dial 5550101, not 5550100.
		FmcgProfileHome home = open("{\"scode\":\"0\",\"body\":{\"uid\":1002,\"name\":\"Lee\",\"tel\":\"5550100\",\"mobile\":\"5550101\"}}");
		shadowOf(Looper.getMainLooper()).idle();

		Touch.tap(home.callIcon);
		Touch.tap(home, "5550101");

		assertEquals("tel:5550101", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void theBackClosesTheProfile() throws Exception {
		FmcgProfileHome home = open("{\"scode\":\"0\",\"body\":{\"uid\":1002,\"name\":\"Lee\"}}");

		Touch.tap(home.findViewById(R.id.back));
		assertTrue(home.isFinishing());
	}
}
