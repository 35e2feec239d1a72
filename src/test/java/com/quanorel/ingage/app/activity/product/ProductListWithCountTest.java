/*
 * Tests the list of an opportunity's products, which shows each product's count and a running
 * total. ProductListWithCount is opened with the opportunity, its detail and the Url of the
 * product search, and it loads from that Url. Edit mode is entered through a bottom dialog, where
 * a count is changed and confirm sends every product's count to the server. A product's detail is
 * fetched and opened, and a swipe left shows Delete, which removes the product through its
 * opportunity-product id. The preference set before each test lets the current user update
 * opportunities.
 */
package com.quanorel.ingage.app.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.JsonElement.JsonProductDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.account_all.DetailInfomations;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Products with counts: an opportunity's products are listed with their total; in edit mode a
 * product's count is changed, the total follows, and saving sends the counts of all products. A
 * product's detail opens from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListWithCountTest {

	/**
	 * Paths for loading, saving counts, fetching a product's detail and removing a product.
	 */
	static final String LIST = "/mobile/opportunity/search-product.action";
	static final String SAVE = "/mobile/opportunity/edit-product-count.action";
	static final String DETAIL = "/mobile/product/detail.action";
	static final String REMOVE = "/mobile/opportunity/remove-product.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Before
	public void setUp() {
		// The key joins the user id "1001", "opportunity" and JsonMenuItem.UPDATEABLE; it is set
		// true before each test.
		AppContext.getInstance().getPreferences().edit().putBoolean("1001opportunity" + JsonMenuItem.UPDATEABLE, true).commit();
	}

	ProductListWithCount open() throws Exception {
		// Router has opportunityProductId 61 and count 2, and Switch has count 1; the total and
		// the removal below depend on these numbers.
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"products\":["
				+ "{\"type\":1,\"productId\":11,\"opportunityProductId\":61,\"productName\":\"Router\",\"price\":\"199\",\"productCount\":2},"
				+ "{\"type\":1,\"productId\":12,\"productName\":\"Switch\",\"price\":\"99\",\"productCount\":1}]}}");
		JsonOpportunity opportunity = new JsonOpportunity();
		opportunity.id = 33;
		JsonOpportunityDetail detail = new JsonOpportunityDetail();
		detail.canUpdate = true;
		// As EntityShow.openProductListWithCount opens it for an opportunity.
		Url url = new Url("/mobile/opportunity/search-product.action");
		// The Url already carries opportunityId 33, which the list sends when it loads.
		url.addParam("opportunityId", 33L);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListWithCount.class);
		intent.putExtra("detail", detail);
		intent.putExtra("object", opportunity);
		intent.putExtra("opportunity_products", url);
		ProductListWithCount list = Robolectric.buildActivity(ProductListWithCount.class, intent).setup().get();
		server.await(LIST);
		return list;
	}

	/**
	 * Lays out the rows, then returns the holder whose product has the given id. It returns null
	 * when no visible row matches.
	 */
	ProductListAdapter.ProductHolder row(ProductListWithCount list, long productId) {
		shadowOf(list.listView).populateItems();
		for (int i = 0; i < list.listView.getChildCount(); i++) {
			Object holder = list.listView.getChildAt(i).getTag();
			if (holder instanceof ProductListAdapter.ProductHolder && ((ProductListAdapter.ProductHolder) holder).product.id == productId) {
				return (ProductListAdapter.ProductHolder) holder;
			}
		}
		return null;
	}

	@Test
	public void aChangedCountIsSavedForTheOpportunity() throws Exception {
		server.reply(SAVE, "{\"scode\":\"0\"}");
		ProductListWithCount list = open();
		assertEquals("33", server.request(LIST).param("opportunityId"));
		assertEquals(2, list.products.size());
		TextView total = (TextView) list.findViewById(R.id.all_total_price);
		// The total is 199 × 2 + 99 × 1 = 497.
		assertEquals(true, total.getText().toString().startsWith("497"));

		// The button opens a bottom dialog whose button_1 enters edit mode, shown by the confirm
		// button becoming visible.
		list.findViewById(R.id.button).performClick();
		list.findViewById(R.id.ios_bottom_dialog).findViewById(R.id.button_1).performClick();
		assertEquals(View.VISIBLE, list.findViewById(R.id.confirm).getVisibility());
		row(list, 11).editCountText.performClick();
		View numbers = list.findViewById(R.id.number_edit);
		((EditText) numbers.findViewById(R.id.number_text)).setText("3");
		numbers.findViewById(R.id.finish).performClick();
		// After Router's count changes to 3, the total is 199 × 3 + 99 = 696.
		assertEquals(true, total.getText().toString().startsWith("696"));

		list.findViewById(R.id.confirm).performClick();
		server.await(SAVE);

		StubServer.Call call = server.request(SAVE);
		assertEquals("33", call.param("opportunityId"));
		// The counts go as a JSON array in opportunityProductJson, with Router first, and Switch's
		// unchanged count 1 is sent too.
		JSONArray counts = new JSONArray(call.param("opportunityProductJson"));
		JSONObject router = counts.getJSONObject(0);
		assertEquals("11", router.getString("productId"));
		assertEquals("3", router.getString("productCount"));
		assertEquals("1", counts.getJSONObject(1).getString("productCount"));
	}

	/** A tapped product's detail is fetched and shown on the detail page. */
	@Test
	public void aProductsDetailIsShown() throws Exception {
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"id\":11,\"itemList\":["
				+ "{\"id\":1,\"itemName\":\"Name\",\"entryPropertyName\":\"product.productName\",\"itemValue\":\"Router\"}]}}");
		ProductListWithCount list = open();

		// loadDetail is called on the holder directly, instead of through a tap, to start the
		// detail request.
		row(list, 11).loadDetail();
		server.await(DETAIL);

		assertEquals("11", server.request(DETAIL).param("productId"));
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(DetailInfomations.class.getName(), next.getComponent().getClassName());
		JsonProductDetail detail = next.getParcelableExtra("detail");
		// The item read is the detail's last one, which must hold the product name from the reply.
		assertEquals("Router", detail.getItems().get(detail.getItems().size() - 1).getItemValue());
		assertEquals(11, ((JsonProduct) next.getParcelableExtra("object")).id);
	}

	/** A product swiped left shows Delete; confirming removes it from the opportunity. Back leaves the list. */
	@Test
	public void aSwipedProductIsRemovedAndBackLeaves() throws Exception {
		server.reply(REMOVE, "{\"scode\":\"0\"}");
		ProductListWithCount list = open();
		shadowOf(Looper.getMainLooper()).idle();
		// A swipe is made by hand from x 250 to x 150 on the row's centre line, 100 px left over
		// 100 ms, using one down, one move and one up event.
		Rect row = new Rect();
		Touch.text(list, "Router").getGlobalVisibleRect(row);
		View root = list.getWindow().getDecorView();
		long now = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 250, row.centerY(), 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 150, row.centerY(), 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 150, row.centerY(), 0));
		shadowOf(Looper.getMainLooper()).idle();

		Touch.tap(list, "Delete");
		Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
		server.await(REMOVE);
		// The remove call sends the opportunity-product id 61, not the product id 11.
		assertEquals("61", server.request(REMOVE).param("opportunityProductIds"));

		Touch.tap(list.findViewById(R.id.back));
		assertTrue(list.isFinishing());
	}
}
