/*
 * Tests the product picking list and the screens it opens. ProductList asks for the top of the
 * catalogue, with parentId 0, and lists the products returned. Products already picked are
 * dropped, typing filters the loaded names, and a tapped folder loads its own products. A tapped
 * product's detail opens without an action sheet, and a name not found locally can be searched
 * online through SearchOnline. One test also opens MultiSelectedList directly, to check the
 * caption and price of a picked product.
 */
package com.quanorel.ingage.app.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.account_all.DetailInfomations;
import com.quanorel.ingage.app.activity.others.MultiSelectedList;
import com.quanorel.ingage.app.activity.others.SearchOnline;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Products: the list loads the top level of the catalogue; products already picked are left out,
 * typing filters the loaded products by name, and a tapped product's detail shows no action sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

	/**
	 * Path of the catalogue call; it is also used when a folder loads its children.
	 */
	static final String LIST = "/mobile/product/list.action";

	/**
	 * Three products; Cable gives its price as priceUnit and not price, which the first test reads
	 * back as price "5".
	 */
	static final String PAGE = "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"products\":["
			+ "{\"productId\":11,\"productName\":\"Router\",\"price\":\"199\",\"unit\":\"pc\"},"
			+ "{\"productId\":12,\"productName\":\"Switch\",\"price\":\"99\",\"unit\":\"pc\"},"
			+ "{\"productId\":13,\"productName\":\"Cable\",\"priceUnit\":\"5\",\"unit\":\"m\"}]}}";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void theTopLevelOfTheCatalogueIsListed() throws Exception {
		server.reply(LIST, PAGE);

		ProductList list = Robolectric.buildActivity(ProductList.class).setup().get();
		server.await(LIST);

		StubServer.Call call = server.request(LIST);
		assertNotNull(call);
		// The first load asks for parentId "0", the top level.
		assertEquals("0", call.param("parentId"));
		assertEquals(3, list.adapter.getItems().size());
		JsonProduct cable = (JsonProduct) list.adapter.getItems().get(2);
		assertEquals("Cable", cable.name);
		assertEquals("5", cable.price);

		// "Swi" matches only "Switch" of the three loaded names, so the adapter keeps one item.
		list.searchText.setText("Swi");
		assertEquals(1, list.adapter.getItems().size());
		assertEquals("Switch", ((JsonProduct) list.adapter.getItems().get(0)).name);
	}

	@Test
	public void productsAlreadyPickedAreLeftOut() throws Exception {
		server.reply(LIST, PAGE);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductList.class);
		intent.putExtra("choose_many", true);
		// product_ids lists picked ids as a comma-separated string; with choose_many set, "11,13"
		// leaves only product 12 of the three.
		intent.putExtra("product_ids", "11,13");

		ProductList list = Robolectric.buildActivity(ProductList.class, intent).setup().get();
		server.await(LIST);

		assertEquals(1, list.adapter.getItems().size());
		assertEquals(12, ((JsonProduct) list.adapter.getItems().get(0)).id);
	}

	@Test
	public void aTappedProductsDetailShowsNoActionSheet() throws Exception {
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"products\":[{\"productId\":11,\"productName\":\"Router\",\"type\":1}]}}");
		server.reply("/mobile/product/detail.action", "{\"scode\":\"0\",\"body\":{\"id\":11,\"itemList\":["
				+ "{\"id\":1,\"itemName\":\"Name\",\"entryPropertyName\":\"product.productName\",\"itemValue\":\"Router\"}]}}");
		ProductList list = Robolectric.buildActivity(ProductList.class).setup().get();
		server.await(LIST);
		// The click goes to the row's product_content view, which starts the detail request.
		list.adapter.getView(0, null, list.listView).findViewById(R.id.product_content).performClick();
		server.await("/mobile/product/detail.action");

		DetailInfomations detail = Robolectric.buildActivity(DetailInfomations.class, shadowOf(list).getNextStartedActivity()).setup().get();
		// On the detail screen the first action button, button_0, is not shown for a product
		// opened this way.
		assertFalse(detail.findViewById(R.id.button_0).isShown());
	}

	/** A tapped folder row opens the folder: its products are loaded. */
	@Test
	public void aTappedFolderIsOpened() throws Exception {
		// Type 2 with a childrenCount marks Tools as a folder, while Router, of type 1, is a
		// product.
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"products\":[{\"productId\":31,\"productName\":\"Tools\",\"type\":2,\"childrenCount\":4},"
				+ "{\"productId\":11,\"productName\":\"Router\",\"type\":1}]}}");
		ProductList list = Robolectric.buildActivity(ProductList.class).setup().get();
		server.await(LIST);
		// Idling lets the list lay out its rows so the tap below finds "Tools".
		shadowOf(Looper.getMainLooper()).idle();

		Touch.tap(list, "Tools");
		// The same list path is called again, so the wait is on the parentId changing to "31" and
		// not just on any request.
		server.await(() -> "31".equals(server.request(LIST).param("parentId")));

		assertEquals("31", server.request(LIST).param("parentId"));
	}

	/** A picked product, in the list of picked products, shows its price after its caption, not run into it. */
	@Test
	public void aPickedProductShowsItsPriceAfterItsCaption() throws Exception {
		JsonProduct cable = new JsonProduct();
		cable.id = 14;
		cable.name = "Cable";
		// Price "14" with unit "box" and an empty currencyUnit is shown as "New price: 14.00/box",
		// with two decimals.
		cable.type = 1;
		cable.price = "14";
		cable.unit = "box";
		cable.currencyUnit = "";
		ArrayList<JsonProduct> picked = new ArrayList<JsonProduct>();
		picked.add(cable);
		// As the picked-products row of the product pick list (OpenSelectedListener) opens it.
		MultiSelectedList list = Robolectric.buildActivity(MultiSelectedList.class, new Intent(RuntimeEnvironment.getApplication(),
				MultiSelectedList.class).putExtra("list", picked).putExtra("list_type", 5).putExtra("title", "Selected")).setup().get();
		// populateItems creates the list's rows so that text inside them can be found.
		shadowOf((ListView) list.findViewById(R.id.list_view)).populateItems();

		Touch.text(list, "New price: 14.00/box");
	}

	/** A name not in the loaded catalogue is searched online; the products the server finds are listed. */
	@Test
	public void productsFoundOnlineAreListed() throws Exception {
		server.reply(LIST, PAGE);
		server.reply("/mobile/product/search.action", "{\"scode\":\"0\",\"body\":{\"products\":["
				+ "{\"productId\":21,\"productName\":\"Pen\",\"type\":1,\"price\":\"2\",\"unit\":\"pc\"},"
				+ "{\"productId\":22,\"productName\":\"Pencil\",\"type\":1,\"price\":\"1\",\"unit\":\"pc\"}]}}");
		ProductList list = Robolectric.buildActivity(ProductList.class).setup().get();
		server.await(LIST);
		// "Pen" matches none of Router, Switch or Cable, so the search-online entry is what gets
		// tapped.
		list.searchText.setText("Pen");
		shadowOf(Looper.getMainLooper()).idle();
		Touch.tap(list, LabelUtils.getTemplateString(list, R.string.search_online));

		// SearchOnline is built from the intent the list started, and its search request is then
		// awaited before its rows are read.
		SearchOnline search = Robolectric.buildActivity(SearchOnline.class, shadowOf(list).getNextStartedActivity()).setup().get();
		server.await("/mobile/product/search.action");
		shadowOf(Looper.getMainLooper()).idle();

		Touch.text(search, "Pen");
		Touch.text(search, "Pencil");
	}
}
