/*
 * Lets the user build the product selection for a returned order. The full list and the current
 * selection come from the Intent; the adapter shows each product, the check icon opens the bottom
 * detail panel, and a row tap fetches the product's details from the server. An edited product
 * that comes back with request code 33 replaces any entries with the same id. A summary bar shows
 * the count and total of the selection, with the total's font shrunk to fit. The header back
 * button returns the selection with RESULT_OK.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.JsonElement.JsonProductDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomProductDetail;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.CachePolicyResultHandler;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class ProductListForReturn extends AsyncBaseActivity{
	
	public ArrayList<JsonProduct> products = new ArrayList<JsonProduct>();
	public ArrayList<JsonProduct> selectedProducts = new ArrayList<JsonProduct>();
	ManualListView listView;
	ProductListAdapter adapter;
	
	TextView productCountView;
	TextView productMoneyView;
	TextView checkProductsButton;
	/**
	 * Set once an edited product comes back with request code 33.
	 */
	public boolean hasChanged;
	
	public BottomProductDetail productDetailPanel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.product_list_for_return);
		
		((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.product_list));
		findViewById(R.id.back).setVisibility(View.VISIBLE);
		findViewById(R.id.cancel).setVisibility(View.GONE);
		findViewById(R.id.back).setOnClickListener(this);
		
		productDetailPanel = (BottomProductDetail) findViewById(R.id.bottom_product_detail);
		
		products = getIntent().getParcelableArrayListExtra("list");
		selectedProducts = getIntent().getParcelableArrayListExtra("selected_list");
		adapter = new ProductListAdapter(this, R.layout.list_product_inner_for_select,products); 
		// The adapter holds the same list object as this activity, so changes made in
		// onActivityResult are seen by the adapter too.
		adapter.selectedProducts = selectedProducts;
		productCountView = (TextView)findViewById(R.id.product_count);
		productMoneyView = (TextView) findViewById(R.id.product_money);
		checkProductsButton = (TextView)findViewById(R.id.check_products);
		checkProductsButton.setText(LabelUtils.getLabelFromApp(R.string.check_returned_products));
		productDetailPanel = (BottomProductDetail) findViewById(R.id.bottom_product_detail);
		checkProductsButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProductListForReturn.this, OrderProductList.class);
				intent.putParcelableArrayListExtra("list", selectedProducts);
				startActivityForResult(intent, 37);
			}
		});
		listView = (ManualListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		// The adapter state is chosen by whether the product list is empty.
		if (products.size() > 0) {
			adapter.setState(2);
		} else {
			adapter.setState(3) ;
		}
		refreshSummary();
	}
	
	/**
	 * Counts the selected products and sums parseNumber of each getTotalForOrder. It then shrinks
	 * the total's font until it fits the width that remains after the two labels, the check
	 * button, the count text and dp_65. A null selection skips the whole summary.
	 */
	public void refreshSummary(){
		if (selectedProducts != null){
			productCountView.setText("" + selectedProducts.size());
			double price = 0d;

			for (JsonProduct product : selectedProducts){
				price += LabelUtils.parseNumber(product.getTotalForOrder());
			}
			productMoneyView.setText(ItemValueFormatter.formatAmount(price) + JsonMenuPermission.currencyUnit());
			// Resetting to 14 on every call lets a later, shorter total grow back before the
			// shrink loop runs.
			productMoneyView.setTextSize(14);
			float width = getWindowManager().getDefaultDisplay().getWidth();
			
			TextView countText = (TextView) findViewById(R.id.count_text);
			countText.setText(LabelUtils.getLabelFromApp(R.string.order_product));
			TextView moneyText = (TextView) findViewById(R.id.money_text);
			float textWidth = width - countText.getPaint().measureText(countText.getText().toString())
					- moneyText.getPaint().measureText(moneyText.getText().toString())
					- checkProductsButton.getPaint().measureText(checkProductsButton.getText().toString())
					- productCountView.getPaint().measureText(productCountView.getText().toString()) - getResources().getDimensionPixelSize(R.dimen.dp_65);
			
			TextPaint p = productMoneyView.getPaint();
			// getTextSize returns pixels, which is why the loop sets sizes with COMPLEX_UNIT_PX.
			// Example: at 42px a 400px-wide total with 300px of room drops one pixel at a time to
			// about 31px.
			int size = (int)productMoneyView.getTextSize();
			float fullWidth = p.measureText(ItemValueFormatter.formatAmount(price) + JsonMenuPermission.currencyUnit());
			Log.e("width", "" + fullWidth);
			Log.e("textWidth", "" + textWidth);
			// shrink the total amount text until it fits into the remaining width
			while (fullWidth > textWidth && size > 1){
				size -- ;
				productMoneyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
				fullWidth = p.measureText(ItemValueFormatter.formatAmount(price) + JsonMenuPermission.currencyUnit());
			}
			
		}
	}
	
	@Override
	public void onClick(View v) throws NullPointerException {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		// The header back button hands the current selection back as the "list" extra.
		if (v.getId() == R.id.back) {
			Intent returnIntent = new Intent();
			returnIntent.putExtra("list", selectedProducts);
			setResult(RESULT_OK, returnIntent);
			finish();
		} 
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		// The system back key first closes the product detail panel if it is showing; only
		// otherwise is the default handling used.
		if (keyCode == KeyEvent.KEYCODE_BACK && productDetailPanel != null && productDetailPanel.getVisibility() == View.VISIBLE) {
			productDetailPanel.setVisibility(View.GONE);
			res = true;
		}else{
			res =  super.onKeyDown(keyCode, event);
		}
		
		return res;
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 33) {
				// On an OK result the data Intent must carry the "value" extra.
				JsonProduct returnedItem = (JsonProduct) data.getParcelableExtra("value");
				hasChanged = true;
				// Removes every entry with the returned item's id; i-- rechecks the index that the
				// next element shifted into. Example: ids [1, 2, 1] with item 1 returned become
				// [2], and the new item is then appended to give [2, new 1].
				for (int i = 0; i < selectedProducts.size(); i++){
					if (selectedProducts.get(i).id == returnedItem.id){
						selectedProducts.remove(i);
						i--;
					}
				}
				selectedProducts.add(returnedItem);
				// Setting the result now means leaving by the system back key also reports
				// RESULT_OK with the selected products.
				Intent returnIntent = new Intent();
				returnIntent.putExtra("list", selectedProducts);
				setResult(RESULT_OK, returnIntent);
				refreshSummary();
			}
			
		}
		
	}

	/**
	 * Items are held as JsonElementTitle but are cast to JsonProduct when shown, so the list
	 * passed in must contain only products.
	 */
	public class ProductListAdapter extends ListStateAdapter<JsonElementTitle> {

		public ArrayList<JsonProduct> selectedProducts = new ArrayList<JsonProduct>();

		/**
		 * The list is a raw ArrayList so the product list can be passed where JsonElementTitle
		 * items are expected.
		 */
		public ProductListAdapter(Context context, int resourceId, ArrayList products) {
			super(context, resourceId, products);
		}

		@Override
		protected void bindItemView(int position, JsonElementTitle item, View v, boolean isReadMode) {
			// The holder built in createItemView is reused for recycled views; only its product is
			// swapped before binding again.
			ProductViewHolder holder = (ProductViewHolder) v.getTag();
			holder.product = (JsonProduct) item;
			holder.bind();
		}

		@Override
		protected View createItemView(int position, JsonElementTitle item, ViewGroup parent, boolean isReadMode) {
			View v = inflateLayout(parent);
			v.setTag(new ProductViewHolder(v, (JsonProduct) item));
			return v;
		}

		/**
		 * Each holder is the click listener for its row and its check icon, so a click always acts
		 * on the holder's current product.
		 */
		public class ProductViewHolder implements View.OnClickListener{
			// Enclosing adapter, used by listeners declared outside this class.
			final ProductListAdapter adapter = ProductListAdapter.this;
			public View titleView;
			public TextView nameView;
			public TextView priceView;			
			public JsonProduct product;
			public ImageView checkedIcon;
			public ImageView productImage;
			public ImageView moreImage;
			View itemView;
			
			public ProductViewHolder(View v, JsonProduct product) {
				this.product = product;
				this.itemView = v;
				titleView = v.findViewById(R.id.product_title);
				nameView = (TextView) v.findViewById(R.id.product_name);
				priceView = (TextView) v.findViewById(R.id.product_price);
				checkedIcon = (ImageView) v.findViewById(R.id.is_checked);
			}
			
			
			protected void bind() {
				titleView.setVisibility(View.GONE);
				nameView.setText(product.name);

				// A product with a unit gets "/unit" appended after the price and currency, for
				// example a price followed by "/box".
				String text = !TextUtils.isEmpty(product.unit)? 
						(ItemValueFormatter.formatPrice(product.price) + JsonMenuPermission.currencyUnit() + "/" + product.unit):
						(ItemValueFormatter.formatPrice(product.price) + JsonMenuPermission.currencyUnit());
				priceView.setText(text);
				itemView.setOnClickListener(this);
				checkedIcon.setOnClickListener(this);
			}


			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// The check icon opens the detail panel for this product only when the adapter's
				// context is this activity. The panel's products listener wraps this holder.
				if (v.getId() == R.id.is_checked){
					if (context instanceof ProductListForReturn){
						((ProductListForReturn)context).productDetailPanel.showProduct(context, product, true, false,true, false,  null);
						((ProductListForReturn)context).productDetailPanel.setVisibility(View.VISIBLE);
						((ProductListForReturn)context).productDetailPanel.setProductsListener(new ReturnProductsChangedListener(this));
					}
				}else{
					// A tap elsewhere on the row requests the product's detail by id with the
					// user's token; ReturnProductDetailHandler receives this holder and the
					// context.
					ResponseHandler<JsonProductDetail> responseHandler = new ResponseHandler<JsonProductDetail>(
							JsonProductDetail.class);
					Url url = new Url("/mobile/product/detail.action");
					url.putLong("productId", product.id);
					Request request = new Request(url, responseHandler,
							UserPrefs.loadUser().getToken(), 1);
					
					((AsyncBaseActivity)context).startAsync(-1,	
							new IpcResultTask(request), new ReturnProductDetailHandler(this, context));
				}

			}
		}
		@Override
		public String getListName() {
			return LabelUtils.getTemplateString(context, R.string.menu_product);
		}
	}
	
}
