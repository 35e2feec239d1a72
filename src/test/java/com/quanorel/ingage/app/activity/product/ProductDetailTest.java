/*
 * Tests the product detail screen as the returned-order product list opens it. The screen is given
 * a parsed product detail, the product itself and a "selected" flag of false. The add button opens
 * a bottom panel, where a count is typed and finish is tapped. A count above zero ends the screen
 * with the product in a result list, while zero gives a toast and no result. The back button's
 * size and its closing of the screen are checked too.
 */
package com.quanorel.ingage.app.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.JsonElement.JsonProductDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Product detail, as the returned-order product list opens it: the panel adds the product with the
 * count typed in and hands it back; a count of zero is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

	@Before
	public void signedIn() {
		// Each test starts signed in, since no server rule is set up for this class.
		ServerRule.signIn();
	}

	/**
	 * Clicks add, checks that the bottom panel is visible, types the count into its amount field
	 * and presses finish. The result or toast is then read by the caller.
	 */
	ProductDetail openAndType(String count) throws Exception {
		ProductDetail page = open();
		page.addButton.performClick();
		assertEquals(View.VISIBLE, page.bottomDetail.getVisibility());
		((EditText) page.bottomDetail.findViewById(R.id.amount_edit)).setText(count);
		page.bottomDetail.findViewById(R.id.finish).performClick();
		return page;
	}

	ProductDetail open() throws Exception {
		JsonProductDetail detail = new JsonProductDetail();
		// The detail is built from the same JSON a detail reply carries, so the screen has one
		// item, Name with the value Router.
		detail.setJson(new JSONObject("{\"scode\":\"0\",\"body\":{\"id\":11,\"itemList\":["
				+ "{\"id\":1,\"itemName\":\"Name\",\"entryPropertyName\":\"product.productName\",\"itemValue\":\"Router\"}]}}"));
		JsonProduct router = new JsonProduct();
		router.id = 11;
		router.name = "Router";
		router.price = "199";
		router.priceForOrder = "199";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetail.class);
		intent.putExtra("detail", detail);
		intent.putExtra("object", router);
		// "selected" is false, so the product is not yet picked and the add panel can add it.
		intent.putExtra("selected", false);
		return Robolectric.buildActivity(ProductDetail.class, intent).setup().get();
	}

	@Test
	public void theProductIsAddedWithItsCount() throws Exception {
		ProductDetail page = openAndType("3");

		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
		// The result carries a list under "value", holding the one product with id 11.
		ArrayList<JsonProduct> added = shadowOf(page).getResultIntent().getParcelableArrayListExtra("value");
		assertEquals(1, added.size());
		assertEquals(11, added.get(0).id);
		// countForOrder holds the typed "3", read back as a number through LabelUtils.parseNumber.
		assertEquals(3, LabelUtils.parseNumber(added.get(0).countForOrder).intValue());
	}

	/** The title bar's back has room to be tapped and closes the details. */
	@Test
	public void backClosesTheDetails() throws Exception {
		ProductDetail page = open();
		View back = page.findViewById(R.id.back);
		// The back view must be at least 24 by 24 px so it can be tapped.
		assertTrue(back.getWidth() >= 24 && back.getHeight() >= 24);
		Touch.tap(back);
		assertTrue(page.isFinishing());
	}

	@Test
	public void aCountOfZeroIsRefused() throws Exception {
		ProductDetail page = openAndType("0");

		// With a count of 0 no result is set, and the toast shows the more_than_zero label.
		assertNull(shadowOf(page).getResultIntent());
		assertEquals(LabelUtils.getLabelFromApp(R.string.more_than_zero), ShadowToast.getTextOfLatestToast());
	}
}
