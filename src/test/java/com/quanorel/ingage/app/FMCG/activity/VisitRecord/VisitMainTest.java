/*
 * Drives VisitMain, the screen that records a store visit, against stub replies for opening the
 * visit, listing its stock and saving it. open and openStock build the screen for store 42 with
 * visit type 4, after clearing the VisitRecordDatabase instance. openStock also moves to the
 * Inventory page and draws the screen so that its rows exist. The tests cover pages built from the
 * step list, delete mode on the stock list, step items, keeping a draft on back and through a
 * process restart, and handing a finished visit to the detail screen and a scheduled upload.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.time.DateTimeFormatter;
import com.quanorel.ingage.app.FMCG.visitrecord.VisitRecordDatabase;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;
import com.quanorel.ingage.app.widget.SelectActivity;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** Recording a store visit: the visit type's steps and the stock check open as pages. */
@RunWith(RobolectricTestRunner.class)
public class VisitMainTest {

	static final String OPEN = "/mobile/visit/open-create.action";
	static final String SAVE = "/mobile/visit/save.action";
	static final String STOCK = "/mobile/fmcg-inventory/search-inventory-check-product.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void aVisitOpensItsStepAndStockPages() throws Exception {
		VisitRecordDatabase.instance = null;
		// With checkStock true the visit gets a stock page besides the Shelf step, and the test
		// detects that page by its del_stock button.
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"stepList\":[{\"id\":7,\"name\":\"Shelf\"}],\"typeProperty\":{\"checkStock\":true}}}");
		JsonTerminal store = new JsonTerminal();
		store.id = 42;
		// As VisitPrepare opens it.
		Intent intent = new Intent().putExtra("type", 4L).putExtra("agent", store);
		final VisitMain visit = Robolectric.buildActivity(VisitMain.class, intent).setup().get();
		server.await(OPEN);
		// The stock page's button can appear after the open request is answered, so it is awaited
		// separately.
		server.await(() -> visit.findViewById(R.id.del_stock) != null);

		assertNotNull(visit.findViewById(R.id.fmcg_fragment_holder));
	}

	@Test
	public void dragsOnALongStockListSlideRowsOpenOnlyInDeleteMode() throws Exception {
		// With nextPage null, openStock sets no new reply for a later page.
		VisitMain visit = openStock(twentyProducts(), null);
		View screen = visit.getWindow().getDecorView();
		ListView list = visit.findViewById(R.id.list_view);
		Rect seen = new Rect();
		// Drags start in the middle of the list, 5 pixels above its visible bottom edge, so they
		// begin inside the list.
		list.getGlobalVisibleRect(seen);

		// View mode: the drag scrolls the list and nothing slides.
		Touch.drag(screen, seen.centerX(), seen.bottom - 5, 0, -200, 20, 300);
		assertTrue(list.getFirstVisiblePosition() > 0);
		for (int i = 0; i < list.getChildCount(); i++) {
			assertFalse(list.getChildAt(i).findViewById(R.id.del_btn).isEnabled());
		}

		// Delete mode: each row that scrolls into view at the bottom shows its Delete; the
		// load-more footer of a full page of 20 comes last and has none.
		Touch.tap(visit.findViewById(R.id.del_stock));
		// getCount includes the footer: 20 rows plus the footer give 21, so the loop stops once
		// position 20 is visible. The child before the last child is then the last product row.
		while (list.getLastVisiblePosition() < list.getCount() - 1) {
			Touch.drag(screen, seen.centerX(), seen.bottom - 5, 0, -200, 20, 300);
		}
		assertTrue(list.getChildAt(list.getChildCount() - 2).findViewById(R.id.del_btn).isEnabled());
	}

	@Test
	public void deleteAndFinishWithTheLoadMoreFooterOnScreenSlideOnlyRows() throws Exception {
		// Page 2 fails, so the load-more footer stays below the 20 rows.
		VisitMain visit = openStock(twentyProducts(), "");
		View screen = visit.getWindow().getDecorView();
		ListView list = visit.findViewById(R.id.list_view);
		Rect seen = new Rect();
		list.getGlobalVisibleRect(seen);

		// View mode: drag down to the load-more footer that follows the full page of 20.
		while (list.getLastVisiblePosition() < list.getCount() - 1) {
			Touch.drag(screen, seen.centerX(), seen.bottom - 5, 0, -200, 20, 300);
		}
		// The last child is the footer, so child count minus 2 is the last product row, which is
		// kept for both taps below.
		View row = list.getChildAt(list.getChildCount() - 2);

		// Delete slides the rows open, Finish snaps them back; the footer is passed over.
		Touch.tap(visit.findViewById(R.id.del_stock));
		assertTrue(row.findViewById(R.id.del_btn).isEnabled());
		Touch.tap(visit.findViewById(R.id.del_stock));
		assertFalse(row.findViewById(R.id.del_btn).isEnabled());
	}

	/**
	 * Native graphics mode measures text with real font metrics, and the height checks below
	 * depend on them.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void afterDeleteAndFinishAStockRowShowsItsAmountAndSubtotalWhole() throws Exception {
		VisitMain visit = openStock("{\"id\":1,\"name\":\"Cola\",\"productNumber\":\"3\",\"amountTotal\":\"7.5\"}", null);
		Touch.tap(visit.findViewById(R.id.del_stock));
		Touch.tap(visit.findViewById(R.id.del_stock));

		// The row's figures sit in its item_holder, which is now 70dp high.
		View row = (View) Touch.text(visit, "Cola").getParent();
		TextView amount = row.findViewById(R.id.second_text).findViewById(R.id.product_number);
		// The height less its top and bottom padding must hold a full line, or the amount would be
		// cut off after the rows snap back.
		assertTrue(amount.getHeight() - amount.getTotalPaddingTop() - amount.getTotalPaddingBottom() >= amount.getLineHeight());
		TextView subtotal = row.findViewById(R.id.three_text).findViewById(R.id.product_select);
		Rect seen = new Rect();
		// The subtotal must be on screen and visibly at least one line high.
		assertTrue(subtotal.getGlobalVisibleRect(seen) && seen.height() >= subtotal.getLineHeight());
	}

	/** Opens a visit of store 42 on its stock step listing these products; nextPage, if given, answers the next page. */
	VisitMain openStock(String products, String nextPage) throws Exception {
		VisitRecordDatabase.instance = null;
		// Both replies are set before the build, and the first stock request is awaited, so a
		// nextPage reply set afterwards answers a later page request.
		server.reply(STOCK, "{\"scode\":\"0\",\"body\":{\"entityDatas\":[" + products + "]}}");
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"stepList\":[{\"id\":7,\"name\":\"Shelf\"}],\"typeProperty\":{\"checkStock\":true}}}");
		JsonTerminal store = new JsonTerminal();
		store.id = 42;
		VisitMain visit = Robolectric.buildActivity(VisitMain.class, new Intent().putExtra("type", 4L).putExtra("agent", store)).setup().get();
		server.await(STOCK);
		if (nextPage != null) {
			server.reply(STOCK, nextPage);
		}
		Touch.tap(visit, "Inventory");
		// The pager settles on the page over the frames the screen draws.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View screen = visit.getWindow().getDecorView();
		// The decor view needs a size from setup here, because createBitmap rejects a zero width
		// or height.
		Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
		screen.draw(frame);
		screen.draw(frame);
		return visit;
	}

	/** A full page of 20 stock products, which the list follows with its load-more footer. */
	static String twentyProducts() {
		StringBuilder rows = new StringBuilder();
		for (int i = 1; i <= 20; i++) {
			// Rows are joined with commas, with none before the first; product i has id i and i
			// units, for i from 1 to 20.
			rows.append(i > 1 ? "," : "").append("{\"id\":" + i + ",\"name\":\"Product " + i + "\",\"productNumber\":\"" + i + "\"}");
		}
		return rows.toString();
	}

	/** Opens a visit of store 42 signed in at "88 Willow Rd", as VisitPrepare does after the map. */
	VisitMain open(String steps) throws Exception {
		VisitRecordDatabase.instance = null;
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"stepList\":[" + steps + "]}}");
		JsonTerminal store = new JsonTerminal();
		store.id = 42;
		store.name = "Corner Shop";
		// The place's address is what the draft note, the detail screen and the save request are
		// checked for below.
		JsonLocation place = new JsonLocation("1", "Willow Market", "88 Willow Rd", 39904200, 116407400, null);
		Intent intent = new Intent().putExtra("type", 4L).putExtra("agent", store).putExtra("location", place);
		VisitMain visit = Robolectric.buildActivity(VisitMain.class, intent).setup().get();
		server.await(OPEN);
		return visit;
	}

	@Test
	public void finishWithRequiredFacingsEmptyIsRefusedOnItsStep() throws Exception {
		// The second step's Facings item is required and has no value, so Finish must start
		// nothing and leave the pager on index 1, which is that step's page.
		VisitMain visit = open("{\"id\":7,\"name\":\"Shelf\"},{\"id\":8,\"name\":\"Stock\",\"contentList\":"
				+ "[{\"id\":5,\"itemName\":\"Facings\",\"itemTypeEntry\":6,\"mustEnterFlg\":1}]}");

		visit.findViewById(R.id.confirm).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertNull(shadowOf(visit).getNextStartedActivity());
		assertEquals(1, visit.viewPager.getCurrentItem());
	}

	@Test
	public void aPickOneItemOpensItsChoicesFromTheValueTapped() throws Exception {
		// Endcap is the item's only choice and its default, so it shows as the value; tapping it
		// must open SelectActivity titled with the item name.
		VisitMain visit = open("{\"id\":7,\"name\":\"Shelf\",\"contentList\":[{\"id\":6,\"itemName\":\"Display\",\"itemTypeEntry\":3,"
				+ "\"mustEnterFlg\":1,\"selectItemList\":[{\"selectItemId\":1,\"selectItemName\":\"Endcap\",\"defaultFlg\":1}]}]}");

		Touch.tap(visit, "Endcap");

		Intent choices = shadowOf(visit).getNextStartedActivity();
		assertEquals(SelectActivity.class.getName(), choices.getComponent().getClassName());
		assertEquals("Display", choices.getStringExtra("title"));
	}

	@Test
	public void aProductsPhotoIsTakenFromItsCameraIcon() throws Exception {
		// The item with id 99 holds its product list as a JSON string inside the JSON, hence the
		// escaped quotes; the list holds Cola.
		VisitMain visit = open("{\"id\":8,\"name\":\"Products\",\"dummy\":1,\"contentList\":[{\"id\":23,\"itemName\":\"Photo\",\"itemTypeEntry\":11},"
				+ "{\"id\":99,\"itemTypeEntry\":99,\"itemValue\":\"[{\\\"productId\\\":3,\\\"name\\\":\\\"Cola\\\"}]\"}]}");
		shadowOf(Looper.getMainLooper()).idle();

		Touch.tap(visit.findViewById(R.id.product_camera));

		assertEquals(ImagesActivity.class.getName(), shadowOf(visit).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backKeepsTheVisitAsADraft() throws Exception {
		VisitMain visit = open("{\"id\":7,\"name\":\"Shelf\"}");

		Touch.tap(visit.findViewById(R.id.back));

		// Back must leave a pending record for store 42 in the database and must finish the
		// screen.
		assertEquals(42, VisitRecordDatabase.getInstance(visit).queryPendingRecord().accountId);
		assertTrue(visit.isFinishing());
	}

	@Test
	public void aResumedDraftRebuiltAfterTheProcessEndedKeepsItsPlace() throws Exception {
		VisitMain visit = open("{\"id\":7,\"name\":\"Shelf\"}");
		Touch.tap(visit.findViewById(R.id.back));
		// The draft is reopened by its record id, which is the first visit's startTime.
		Intent resume = new Intent().putExtra("visit_finish_running", true).putExtra("visitRecordId", visit.startTime);
		ActivityController<VisitMain> resumed = Robolectric.buildActivity(VisitMain.class, resume).setup();

		// The system ends the process in the background and later rebuilds the screen from its
		// saved state, which went through a Parcel.
		Bundle state = new Bundle();
		// The saved state goes through a Parcel as it would across a process end, so state that
		// cannot be parcelled, or that loses fields, would show up here.
		resumed.saveInstanceState(state);
		Parcel parcel = Parcel.obtain();
		state.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		// readBundle needs the app's class loader to rebuild the app's own Parcelable values.
		Bundle restored = parcel.readBundle(VisitMain.class.getClassLoader());
		VisitMain rebuilt = Robolectric.buildActivity(VisitMain.class, resume).setup(restored).get();
		Touch.tap(rebuilt.findViewById(R.id.back));

		// The note saved on back by the rebuilt screen must still hold the sign-in address, which
		// proves the location survived the Parcel.
		assertTrue(VisitRecordDatabase.getInstance(rebuilt).queryRecord(visit.startTime).note.contains("88 Willow Rd"));
	}

	@Test
	public void finishedVisitKeepsTimesAndPlaceForDetailAndUpload() throws Exception {
		// The save reply is set first because the upload is sent later, when the alarm fires; the
		// test checks only the request.
		server.reply(SAVE, "{\"scode\":\"1\"}");
		VisitMain visit = open("{\"id\":7,\"name\":\"Shelf\"}");

		visit.findViewById(R.id.confirm).performClick();
		// The detail screen is built from the intent that VisitMain started, as the app would open
		// it.
		VisitDetailMain detail = Robolectric.buildActivity(VisitDetailMain.class,
				shadowOf(visit).getNextStartedActivity()).setup().get();
		assertEquals("88 Willow Rd", detail.arriveAddress.getText().toString());
		assertEquals(DateTimeFormatter.formatDateTime(visit.startTime), detail.arriveTime.getText().toString());

		// The upload runs when its alarm goes off.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class))
				.getNextScheduledAlarm().operation.send();
		// Once the alarm's upload sends it, the save request must carry the account id, startTime
		// as its number, and the sign-in address in paramMap entries.
		server.await(SAVE);
		assertEquals("42", server.request(SAVE).param("paramMap['accountId']"));
		assertEquals(visit.startTime + "", server.request(SAVE).param("paramMap['startAt']"));
		assertEquals("88 Willow Rd", server.request(SAVE).param("paramMap['addressIn']"));
	}
}
