/*
 * Opens AccountList against a signed-in stub server that answers the smart-view list and the
 * account search. The list requests its smart views, uses the first one's id as the filter, and
 * asks for page 1 of accounts under it. Most tests wait for that search before checking rows,
 * panels or layout. Rows are built by calling the first entry's adapter directly. Two tests run
 * with native graphics: one checks where the filter panel lies in the window, and one draws the
 * decor view into a bitmap and reads the alpha at its corners.
 */
package com.quanorel.ingage.app.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Accounts: the list loads its smart views, then the first page under the first filter; the title offers the other filters. */
@RunWith(RobolectricTestRunner.class)
public class AccountListTest {

	static final String SMART_VIEWS = "/mobile/smart-view/smart-views.action";
	static final String LIST = "/mobile/account/adv-search.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void firstPageOfTheFirstFilterIsListed() throws Exception {
		// One smart view with id 7; that id is what the search sends as filter.
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":7,\"name\":\"Mine\",\"count\":2,\"conditions\":\"[]\"}],\"items\":[]}}");
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"accounts\":[{\"id\":1,\"accountName\":\"Acme\"},{\"id\":2,\"accountName\":\"Beta\"}]}}");

		AccountList list = Robolectric.buildActivity(AccountList.class).setup().get();
		server.await(LIST);

		StubServer.Call call = server.request(LIST);
		assertNotNull(call);
		assertEquals("7", call.param("filter"));
		assertEquals("1", call.param("page"));
		// Both accounts land in the first entry's items.
		assertEquals(2, list.entries.get(0).items.size());
		// The first account's row shows its name.
		View row = list.entries.get(0).adapter.getView(0, null, list.entries.get(0).listView);
		TextView name = (TextView) row.findViewById(R.id.name);
		assertEquals("Acme", name.getText().toString());
		// A row with only a name is about one line high.
		row.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		// Measured at width 320 with unbounded height, the row must stay under two lines of the
		// name's line height.
		assertTrue(row.getMeasuredHeight() < 2 * name.getLineHeight());
		// The list fills the room under the title and sort bars.
		assertTrue(list.entries.get(0).listView.getHeight() > list.getWindow().getDecorView().getHeight() / 2);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theTitleDropsItsFiltersRightUnderTheTitleBar() throws Exception {
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":7,\"name\":\"Mine\",\"conditions\":\"[]\"},"
				+ "{\"id\":8,\"name\":\"All\",\"conditions\":\"[]\"}],\"items\":[]}}");
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"accounts\":[{\"id\":1,\"accountName\":\"Acme\"}]}}");
		AccountList list = Robolectric.buildActivity(AccountList.class).setup().get();
		server.await(LIST);

		Touch.tap(list, "Mine");

		int[] panel = new int[2];
		list.findViewById(R.id.ios_filter_layout).getLocationInWindow(panel);
		// The filter panel's top in the window must match the header's bottom, so the panel sits
		// right under the title bar.
		assertEquals(list.findViewById(R.id.header).getBottom(), panel[1]);
		// The second view, "All", has no count in its reply and is labelled "All(0)".
		assertTrue(Touch.text(list, "All(0)").isShown());
	}

	@Test
	public void theSearchIconOpensTheSearchPanel() throws Exception {
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":7,\"name\":\"Mine\",\"conditions\":\"[]\"}],\"items\":[]}}");
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"accounts\":[{\"id\":1,\"accountName\":\"Acme\"}]}}");
		AccountList list = Robolectric.buildActivity(AccountList.class).setup().get();
		server.await(LIST);

		View seek = list.findViewById(R.id.seek);
		// The icon must be shown and laid out with a width before it is clicked.
		assertTrue(seek.isShown() && seek.getWidth() > 0);
		seek.performClick();
		assertTrue(list.findViewById(R.id.seek_layout).isShown());
	}

	@Test
	public void theSortOptionsLieOnTheirOwnPanelOverTheList() throws Exception {
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":7,\"name\":\"Mine\",\"count\":1,\"conditions\":\"[]\"}],\"items\":[]}}");
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"accounts\":[{\"id\":1,\"accountName\":\"Acme\"}]}}");
		AccountList list = Robolectric.buildActivity(AccountList.class).setup().get();
		server.await(LIST);

		list.findViewById(R.id.sort_layout).performClick();
		View options = list.findViewById(R.id.sort_area);
		assertTrue(options.isShown());
		// opaque options over a dimmed list, so the list's rows don't show through them
		assertEquals(0xFFFFFFFF, ((ColorDrawable) options.getBackground()).getColor());
		assertNotNull(list.findViewById(R.id.sort_and_screen_scroll).getBackground());
	}

	/** Picking accounts to text (as the SMS screen opens the list), an account without a phone is listed greyed, with no tick. */
	@Test
	public void pickingForAnSmsListsAnAccountWithoutAPhoneGreyed() throws Exception {
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":7,\"name\":\"Mine\",\"conditions\":\"[]\"}],\"items\":[]}}");
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"accounts\":[{\"id\":1,\"accountName\":\"Acme\",\"phone\":\"13800000000\"},{\"id\":2,\"accountName\":\"Beta\"}]}}");
		// The extras the SMS screen sets when it opens the list to pick several accounts to text.
		Intent intent = new Intent().putExtra("account", true).putExtra("choose_many", true).putExtra("list_type", 1).putExtra("send_sms", true);
		AccountList list = Robolectric.buildActivity(AccountList.class, intent).setup().get();
		server.await(LIST);

		View phoned = list.entries.get(0).adapter.getView(0, null, list.entries.get(0).listView);
		View phoneless = list.entries.get(0).adapter.getView(1, null, list.entries.get(0).listView);
		// Acme has a phone, so its tick view is visible. Beta has none, so its tick is gone and
		// its name is drawn in 0xFFCFCFCF.
		assertEquals(View.VISIBLE, phoned.findViewById(R.id.selected).getVisibility());
		assertEquals(View.GONE, phoneless.findViewById(R.id.selected).getVisibility());
		assertEquals(0xFFCFCFCF, ((TextView) phoneless.findViewById(R.id.name)).getCurrentTextColor());
	}

	/** Opened from the home menu (no side menu to toggle), the list's top-left back closes it. */
	@Test
	public void theBackClosesTheList() throws Exception {
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":7,\"name\":\"Mine\",\"conditions\":\"[]\"}],\"items\":[]}}");
		// An empty account page is enough here; only the back control is checked.
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"accounts\":[]}}");
		AccountList list = Robolectric.buildActivity(AccountList.class).setup().get();
		server.await(LIST);

		Touch.tap(list.findViewById(R.id.back));
		assertTrue(list.isFinishing());
	}

	/** The window behind the list is opaque to its corners, so nothing shows through the header. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theWindowBehindTheListIsOpaqueToItsCorners() throws Exception {
		// No search reply is registered and nothing is awaited; the screen is drawn right after
		// setup.
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[],\"items\":[]}}");
		AccountList list = Robolectric.buildActivity(AccountList.class).setup().get();
		View decor = list.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));

		// The pixel at (2, 2) and the one three in from the opposite corner must both have full
		// alpha 0xFF.
		assertEquals(0xFF, Color.alpha(shot.getPixel(2, 2)));
		assertEquals(0xFF, Color.alpha(shot.getPixel(decor.getWidth() - 3, decor.getHeight() - 3)));
	}
}
