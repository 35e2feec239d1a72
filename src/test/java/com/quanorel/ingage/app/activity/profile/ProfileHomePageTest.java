package com.quanorel.ingage.app.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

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
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void profileIsLoadedForTheUid() throws Exception {
		server.reply(SHOW, "{\"scode\":\"0\",\"body\":{\"uid\":7,\"name\":\"Ann\",\"depart\":\"Sales\",\"mobile\":\"13900007\",\"crmLicense\":false}}");

		ProfileHomePage page = open();

		assertEquals("7", server.request(SHOW).param("uid"));
		assertEquals("Ann", page.profile.getName());
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(page.feedList.getHeight() > 200);
		assertEquals(null, Touch.find(page.getWindow().getDecorView(), "Include subordinate"));
		// The title bar is on top: back, the white title and the follow button on one line over the bar's colour.
		android.graphics.Rect title = new android.graphics.Rect();
		android.graphics.Rect follow = new android.graphics.Rect();
		android.graphics.Rect back = new android.graphics.Rect();
		android.graphics.Rect feed = new android.graphics.Rect();
		Touch.text(page, "Profile").getGlobalVisibleRect(title);
		Touch.text(page, "Follow").getGlobalVisibleRect(follow);
		page.findViewById(R.id.back).getGlobalVisibleRect(back);
		page.feedList.getGlobalVisibleRect(feed);
		assertTrue(back.right <= title.left && title.right <= follow.left && follow.top < title.bottom && title.top < follow.bottom
				&& back.top < title.bottom && title.bottom <= feed.top);
		View root = page.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		float white = Color.luminance(Touch.text(page, "Profile").getCurrentTextColor()) + 0.05f;
		assertTrue(white / (Color.luminance(screen.getPixel(title.left + 1, title.top + 1)) + 0.05f) > 3);
		Touch.tap(page, "Follow");
		server.await("/mobile/relation/add-follow.action");
		// The call button, tapped by its word, offers the number; base info labels its values.
		Touch.tap(page, "Call");
		assertTrue(page.findViewById(R.id.bottom_dialog_new).isShown());
		Touch.tap(page, "Cancel");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Touch.tap(page, "Basic info");
		int[] label = new int[2];
		int[] value = new int[2];
		Touch.text(page, "Mobile").getLocationOnScreen(label);
		Touch.text(page, "13900007").getLocationOnScreen(value);
		assertTrue(value[0] > label[0] && Math.abs(value[1] - label[1]) < 10);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void thePageDrawsBeforeItsProfileArrives() throws Exception {
		ProfileHomePage page = Robolectric.buildActivity(ProfileHomePage.class, new Intent().putExtra("uid", 7L)).setup().get();

		View root = page.getWindow().getDecorView();
		root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
		assertTrue(page.findViewById(R.id.image_profile_tel).isShown());
		assertEquals(null, Touch.find(root, "Sales results"));
	}

	/** A licensed colleague's sales ladder (dashBoardType 1004) is charted once its reply is in. */
	@Test
	public void aLicensedProfileShowsItsSalesLadder() throws Exception {
		server.reply(SHOW, "{\"scode\":\"0\",\"body\":{\"uid\":7,\"name\":\"Ann\",\"crmLicense\":true}}");
		server.reply("/mobile/chart/get-chart.action", "{\"scode\":\"0\",\"body\":{\"entityTypes\":[{\"id\":1,\"typeName\":\"Deals\"}],\"data\":"
				+ org.json.JSONObject.quote("{\"quota\":200,\"actuals\":150,\"moneySum\":300,\"series\":[{\"id\":\"s1\",\"name\":\"Lead\",\"y\":300,\"count\":2}]}") + "}}");

		ProfileHomePage page = open();
		ServerRule.await(() -> page.findViewById(R.id.ladderChart).isShown());

		assertTrue(page.findViewById(R.id.ladderChart).isShown());
	}

	/** The subordinate switch of a licensed colleague's sales results offers its options, each with the check mark of its state. */
	@Test
	public void aLicensedProfileOffersSubordinateDataWithItsCheck() throws Exception {
		server.reply(SHOW, "{\"scode\":\"0\",\"body\":{\"uid\":7,\"name\":\"Ann\",\"crmLicense\":true}}");

		ProfileHomePage page = open();
		// The switch sits under the header's charts: the finger scrolls the page up to it.
		Touch.drag(page.getWindow().getDecorView(), 160, 400, 0, -300, 10, 100);
		Touch.tap(page, "Include subordinate");

		View row = (View) Touch.find(page.subordinateMenu.getContentView(), "Include subordinate data").getParent();
		ImageView check = (ImageView) row.findViewById(R.id.pop_item_image);
		assertTrue(check.isShown() && check.getDrawable() != null);
	}

	/** A colleague with no feed: the feed tab says so, in the room left under the page's header. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void anEmptyFeedSaysSo() throws Exception {
		server.reply(SHOW, "{\"scode\":\"0\",\"body\":{\"uid\":7,\"name\":\"Ann\",\"crmLicense\":false}}");
		server.reply("/mobile/feed/profile.action", "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"feeds\":[]}}");

		ProfileHomePage page = open();
		server.await("/mobile/feed/profile.action");

		android.graphics.Rect seen = new android.graphics.Rect();
		TextView empty = Touch.text(page, "Nothing here yet");
		assertTrue(empty.getGlobalVisibleRect(seen) && seen.height() >= empty.getLineHeight());
	}

	@Test
	public void aFailedProfileReplyClosesThePage() throws Exception {
		server.reply(SHOW, "{\"scode\":\"profile001\"}");

		ProfileHomePage page = open();

		assertEquals(true, page.isFinishing());
	}
}
