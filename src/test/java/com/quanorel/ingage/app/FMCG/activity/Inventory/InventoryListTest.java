/*
 * Drives InventoryList against the stub server. Each test opens one store's stock through
 * openStore, which registers the list reply before the screen is built and waits until the rows
 * are parsed. The test then checks the request, the rows, the totals, delete mode or price
 * editing. Tests that touch rows call layOut first, because rows exist only after a measure and
 * layout pass. labelled is shared with other screens' tests.
 */
package com.quanorel.ingage.app.FMCG.activity.Inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Inventory: a store's stock is listed with its totals after their labels, and delete mode slides its rows open and a row's confirmed delete removes it. */
@RunWith(RobolectricTestRunner.class)
public class InventoryListTest {

	static final String LIST = "/mobile/fmcg-inventory/search-account-product.action";
	static final String DELETE = "/mobile/fmcg-inventory/delete-inventory-product.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	InventoryList openStore() throws Exception {
		return openStore("{\"countMap\":{\"sum_amountTotal\":\"12.5\",\"sum_productNumber\":3},"
				+ "\"entityDatas\":[{\"id\":1,\"productNumber\":\"3\",\"productEntity\":{\"name\":\"Cola\"}}]}");
	}

	/** Opens the Corner Shop's stock, with body as the list's reply body. */
	InventoryList openStore(String body) throws Exception {
		// The reply must be set before the activity is built, because setup starts the list
		// request.
		server.reply(LIST, "{\"scode\":\"0\",\"body\":" + body + "}");
		JsonTerminal store = new JsonTerminal();
		store.id = 5;
		store.name = "Corner Shop";
		// The store's id 5 is what the list request must send as accountId.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InventoryList.class).putExtra("object", store);

		InventoryList list = Robolectric.buildActivity(InventoryList.class, intent).setup().get();
		// Waiting on inventoryItems, and not only on the request, makes sure the reply has been
		// parsed before a test reads the screen.
		server.await(() -> !list.inventoryItems.isEmpty());
		return list;
	}

	/** Lays the list out on a 480 x 800 screen, so its rows exist. */
	static void layOut(InventoryList list) {
		list.listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.listView.layout(0, 0, 480, 800);
	}

	@Test
	public void stockOfTheStoreIsListed() throws Exception {
		InventoryList list = openStore();

		assertEquals("5", server.request(LIST).param("accountId"));
		assertEquals(1, list.inventoryItems.size());
		assertEquals("Cola", list.inventoryItems.get(0).name);
		assertEquals("3", list.inventoryNumView.getText().toString());
		labelled(list, list.getString(R.string.total), list.inventoryMoneyView);
		labelled(list, list.getString(R.string.product_number), list.inventoryNumView);
	}

	@Test
	public void eachValueFollowsItsLabel() throws Exception {
		InventoryList list = openStore();
		layOut(list);

		// Child 1 is read as the Cola row here and in the tests below; the amount block's title
		// must end at or before the point where its value begins.
		View amount = list.listView.getChildAt(1).findViewById(R.id.second_text);
		assertTrue(amount.findViewById(R.id.product_item_title).getRight() <= amount.findViewById(R.id.product_select).getLeft());
	}

	@Test
	public void deleteModeSlidesTheRowsOpenAndConfirmDeletesTheRow() throws Exception {
		InventoryList list = openStore();
		layOut(list);

		list.findViewById(R.id.del_product_btn).performClick();

		View row = list.listView.getChildAt(1);
		// A negative left margin on item_holder shows that the row has slid left, which reveals
		// its enabled delete button.
		assertTrue(((ViewGroup.MarginLayoutParams) row.findViewById(R.id.item_holder).getLayoutParams()).leftMargin < 0);
		assertTrue(row.findViewById(R.id.del_btn).isEnabled());

		server.reply(DELETE, "{\"scode\":\"0\",\"body\":{}}");
		row.findViewById(R.id.del_btn).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		// In this dialog the view with id cancel carries the Confirm text, so clicking it confirms
		// the delete.
		assertEquals("Confirm", ((TextView) confirm.findViewById(R.id.cancel)).getText().toString());
		confirm.findViewById(R.id.cancel).performClick();
		server.await(DELETE);

		assertEquals("1", server.request(DELETE).param("ids"));
		assertTrue(list.inventoryItems.isEmpty());
	}

	@Test
	public void aPriceStartedWithItsDecimalPointIsTakenOnceItIsANumber() throws Exception {
		InventoryList list = openStore("{\"countMap\":{\"sum_amountTotal\":\"6\",\"sum_productNumber\":3},"
				+ "\"entityDatas\":[{\"id\":1,\"productNumber\":\"3\",\"productPrice\":\"2\",\"amountTotal\":\"6\",\"productEntity\":{\"name\":\"Cola\"}}]}");
		list.findViewById(R.id.edit_product_btn).performClick();
		layOut(list);
		View row = list.listView.getChildAt(1);
		EditText price = (EditText) row.findViewById(R.id.first_text).findViewById(R.id.product_number);

		// A lone "." is not yet a number and must not break the row. Once ".5" parses, 0.5 times 3
		// units gives 1.5, shown with two decimals as "1.50".
		price.setText(".");
		price.setText(".5");

		assertEquals(".5", list.inventoryItems.get(0).productPrice);
		assertEquals("1.50", list.inventoryItems.get(0).amountTotal);
	}

	@Test
	public void eachDeletedRowComesOffTheTotals() throws Exception {
		// The row amounts 5 and 7.5 add up to the 12.5 total, and their units 1 and 2 add up to
		// the 3.
		InventoryList list = openStore("{\"countMap\":{\"sum_amountTotal\":\"12.5\",\"sum_productNumber\":3},\"entityDatas\":["
				+ "{\"id\":1,\"productPrice\":\"5\",\"productNumber\":\"1\",\"amountTotal\":\"5\",\"productEntity\":{\"name\":\"Cola\"}},"
				+ "{\"id\":2,\"productPrice\":\"3.75\",\"productNumber\":\"2\",\"amountTotal\":\"7.5\",\"productEntity\":{\"name\":\"Tea\"}}]}");
		server.reply(DELETE, "{\"scode\":\"0\",\"body\":{}}");
		list.findViewById(R.id.del_product_btn).performClick();

		// Each pass lays out the shrinking list again, deletes the row at child 1 and waits for
		// one fewer row: first from 2 to 1, then from 1 to 0.
		for (int left = 1; left >= 0; left--) {
			layOut(list);
			list.listView.getChildAt(1).findViewById(R.id.del_btn).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
			final int remaining = left;
			server.await(() -> list.inventoryItems.size() == remaining);
		}

		// Taking 5 and then 7.5 off 12.5 leaves 0, shown as "0.0"; 3 minus 1 minus 2 leaves "0".
		assertEquals("0.0", list.inventoryMoneyView.getText().toString());
		assertEquals("0", list.inventoryNumView.getText().toString());
	}

	/** The label is shown on the value's line, before it (the inventory and attendance screens' figures). */
	public static void labelled(Activity screen, String label, View value) {
		TextView shown = Touch.text(screen, label);
		int[] at = new int[2], valueAt = new int[2];
		shown.getLocationInWindow(at);
		value.getLocationInWindow(valueAt);
		// Window positions let views in different parents be compared. The value must be shown,
		// must start at or after the label's right edge, and must lie within one label height
		// vertically. For example, a label at x 10 with width 50 passes when the value starts at x
		// 60 or further right.
		assertTrue(label, value.isShown() && at[0] + shown.getWidth() <= valueAt[0] && Math.abs(at[1] - valueAt[1]) < shown.getHeight());
	}
}
