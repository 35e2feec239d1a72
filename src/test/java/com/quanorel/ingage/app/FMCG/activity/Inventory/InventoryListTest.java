package com.quanorel.ingage.app.FMCG.activity.Inventory;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Inventory: a store's stock is listed with its totals. */
@RunWith(RobolectricTestRunner.class)
public class InventoryListTest {

	static final String LIST = "/mobile/fmcg-inventory/search-account-product.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void stockOfTheStoreIsListed() throws Exception {
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"countMap\":{\"sum_amountTotal\":\"12.5\",\"sum_productNumber\":3},"
				+ "\"entityDatas\":[{\"id\":1,\"productNumber\":\"3\",\"productEntity\":{\"name\":\"Cola\"}}]}}");
		JsonTerminal store = new JsonTerminal();
		store.id = 5;
		store.name = "Corner Shop";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InventoryList.class).putExtra("object", store);

		InventoryList list = Robolectric.buildActivity(InventoryList.class, intent).setup().get();
		server.await(() -> !list.inventoryItems.isEmpty());

		assertEquals("5", server.request(LIST).param("accountId"));
		assertEquals(1, list.inventoryItems.size());
		assertEquals("Cola", list.inventoryItems.get(0).name);
		assertEquals("3", list.inventoryNumView.getText().toString());
	}
}
