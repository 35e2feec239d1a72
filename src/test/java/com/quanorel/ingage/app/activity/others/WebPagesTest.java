/*
 * Tests three web screens for a user whose session cookie is saved before each test. The help
 * centre and dashboard tests call the web view client's onPageFinished through the shadow, because
 * Robolectric's web view loads nothing. Each test then checks what back does: the help centre
 * reloads its first page, the dashboard goes back in history, and the function guide asks for
 * confirmation before closing.
 */
package com.quanorel.ingage.app.activity.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The web pages: help centre, function guide and a dashboard page. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	@Before
	public void signedIn() {
		// The session string is set on the signed-in user and saved, so the dashboard can set it
		// as a cookie.
		User user = ServerRule.signIn();
		user.setSession("JSESSIONID=s-1");
		UserPrefs.saveUser(user);
	}

	@Test
	public void helpCentreWalksBackThroughItsPagesAndOffersFeedback() {
		HelpCenter help = Robolectric.buildActivity(HelpCenter.class).setup().get();
		assertEquals("http://www.vendor.example/helpcenter/app", shadowOf(help.webView).getLastLoadedUrl());
		// These two finished loads replay the user moving from the start page to the FAQ.
		shadowOf(help.webView).getWebViewClient().onPageFinished(help.webView, "http://www.vendor.example/helpcenter/app");
		shadowOf(help.webView).getWebViewClient().onPageFinished(help.webView, "http://www.vendor.example/faq");

		// With a page visited after the start page, back loads the start page again and the screen
		// stays open.
		Touch.tap(help.findViewById(R.id.back));
		assertEquals("http://www.vendor.example/helpcenter/app", shadowOf(help.webView).getLastLoadedUrl());
		assertFalse(help.isFinishing());

		// The feedback entry, found by its app label, opens FeedBack.
		Touch.tap(help, LabelUtils.getLabelFromApp(R.string.help_feedback));
		assertEquals(FeedBack.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void functionGuideLoadsTheGuideAndAsksBeforeLeaving() {
		FunctionGuide guide = Robolectric.buildActivity(FunctionGuide.class).setup().get();
		assertEquals(Url.getBaseUrl() + "/guide/20151114/index.html", shadowOf(guide.webView).getLastLoadedUrl());

		// Back first shows a dialog instead of finishing; only the dialog's confirm finishes the
		// guide.
		Touch.tap(guide.findViewById(R.id.back));
		assertFalse(guide.isFinishing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.confirm).performClick();
		assertTrue(guide.isFinishing());
	}

	@Test
	public void dashboardPageLoadsTheMenuAddressWithTheSession() {
		// The page address and the title both arrive as extras.
		Intent intent = new Intent().putExtra("url", "https://bi.example/board/7").putExtra("title", "Sales board");
		DashBoardNew board = Robolectric.buildActivity(DashBoardNew.class, intent).setup().get();

		WebView web = (WebView) board.findViewById(R.id.content);
		assertEquals("https://bi.example/board/7", shadowOf(web).getLastLoadedUrl());
		assertEquals("Sales board", ((TextView) board.findViewById(R.id.title)).getText().toString());
		// The saved session must be set as the cookie for the page's address.
		assertEquals("JSESSIONID=s-1", CookieManager.getInstance().getCookie("https://bi.example/board/7"));

		// the title bar's one back, before the title, steps back to the board's first page
		View back = board.findViewById(R.id.back);
		int[] at = new int[2];
		back.getLocationInWindow(at);
		int[] title = new int[2];
		board.findViewById(R.id.title).getLocationInWindow(title);
		// back's right edge must be at or left of the title's left edge, and the title's top must
		// lie strictly inside back's vertical span.
		assertTrue(at[0] + back.getWidth() <= title[0] && at[1] < title[1] && title[1] < at[1] + back.getHeight());
		assertFalse(board.findViewById(R.id.back_button).isShown());
		// History holds board 7 then board 8, and board 8 has finished loading, so the web view
		// can go back.
		shadowOf(web).pushEntryToHistory("https://bi.example/board/7");
		shadowOf(web).pushEntryToHistory("https://bi.example/board/8");
		shadowOf(web).getWebViewClient().onPageFinished(web, "https://bi.example/board/8");
		Touch.tap(back);
		// The tap calls goBack exactly once and leaves the screen open.
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(board.isFinishing());
	}
}
