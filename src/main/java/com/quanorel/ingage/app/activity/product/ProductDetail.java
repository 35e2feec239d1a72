/*
 * Product detail screen built on DetailInfomations that adds a bottom button for putting the shown
 * product into an order. onCreate takes the product from the inherited entityObject and reads the
 * selected flag from the intent. It labels the button for an order or a returned order, attaches
 * listeners to the button and to the BottomProductDetail panel, and pads the scroll view above the
 * add area. Back hides the panel first when it is showing.
 */
package com.quanorel.ingage.app.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account_all.DetailInfomations;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomProductDetail;

/**
 * 商品详情列表(可作为提示用户选择商品的view) 相关专 {@link BottomProductDetail}
 * 
 */
public class ProductDetail extends DetailInfomations {

	BottomProductDetail bottomDetail;
	TextView addButton;
	ScrollView scrollView;
	boolean selected;
	/**
	 * Starts as an empty product so the field is never null when entityObject is not a
	 * JsonProduct.
	 */
	JsonProduct product = new JsonProduct();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bottomDetail = (BottomProductDetail) findViewById(R.id.bottom_product_detail);
		if (entityObject instanceof JsonProduct) {
			product = (JsonProduct) entityObject;
		}
		selected = getIntent().getBooleanExtra("selected", false);
		bottomDetail.setProductsListener(new ProductSelectListener(this));
		findViewById(R.id.add_area).setVisibility(View.VISIBLE);
		scrollView = (ScrollView) findViewById(R.id.scroll);
		addButton = (TextView) findViewById(R.id.add);
		addButton.setText(LabelUtils.getLabelFromApp(R.string.add_to_order));
		addButton.setOnClickListener(new PanelOpenClickListener(this));
		// The order label is the default and is replaced only when selected is false, which is
		// also the value used when the extra is absent.
		if (!selected) {
			addButton.setText(LabelUtils.getTemplateString(this, R.string.add_to_returned_order));
		}
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
		// A bottom margin of dp_60 keeps the scrolled content clear of the add area that was made
		// visible above.
		layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_60));
		scrollView.setLayoutParams(layoutParams);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// When the panel is visible, back only hides it and consumes the event; otherwise the
		// superclass handles the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && bottomDetail != null
				&& bottomDetail.getVisibility() == View.VISIBLE) {
			bottomDetail.setVisibility(View.GONE);
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.product_detail;
	}

	public static void launchDetail(Activity context, JsonDetail detail,
			JsonProduct parent) {
		if (detail != null) {
			// Opens the plain DetailInfomations screen instead of ProductDetail, and does nothing
			// when detail is null.
			Intent t1 = new Intent(context, DetailInfomations.class);
			t1.putExtra("detail", detail);
			t1.putExtra("object", parent);
			context.startActivityForResult(t1, 33);
		}
	}

	public static void launchProductDetail(Activity context, JsonDetail detail,
			JsonProduct parent, boolean selected) {
		if (detail != null) {
			Intent t1 = new Intent(context, ProductDetail.class);
			t1.putExtra("detail", detail);
			t1.putExtra("object", parent);
			t1.putExtra("selected", selected);
			// Uses the same request code, 33, as launchDetail, so the caller cannot tell the two
			// screens apart by request code alone.
			context.startActivityForResult(t1, 33);
		}
	}

}
