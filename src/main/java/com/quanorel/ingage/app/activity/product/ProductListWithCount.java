/*
 * Shows a list of products fetched from the server, lets the user set a count per product, and
 * keeps a running total price. onCreate builds the views and adapter and starts the first
 * loadProducts call, whose ProductListCallback fills the products field, re-marks earlier
 * selections, applies the search filter and recomputes the total. The products field holds the
 * full server list, while the adapter keeps a separate filtered items list and a titles list that
 * acts as the selection. Results from child screens update that selection in onActivityResult.
 */
package com.quanorel.ingage.app.activity.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.JsonElement.JsonProducts;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.SearchOnline;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.PinyinUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductListWithCount extends ScrollActivity implements View.OnClickListener {
	User currentUser;
	ProductListView listView;
	ProductListAdapter adapter;
	ArrayList<JsonElementTitle> products;
	Url listUrl;
	EditText searchText;
	TextView titleView;
	long lastLoadTime;
	View noResultView;
	View selectedView;
	View allView;
	JsonOpportunityDetail opportunityDetail;
	JsonOpportunity opportunity;
	String productCountsJson = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A Url passed in the intent replaces the default product list endpoint.
		listUrl = getIntent().getParcelableExtra("opportunity_products");

		if (listUrl == null) {
			listUrl = new Url("/mobile/product/list.action");
		}
		// The same choose_many extra is read again in onClick to pick the online search mode.
		boolean multiSelect = getIntent().getBooleanExtra("choose_many", false);
		opportunityDetail = (JsonOpportunityDetail) getIntent().getParcelableExtra("detail");
		opportunity = (JsonOpportunity) getIntent().getParcelableExtra("object");

		setContentView(R.layout.list_product);


		View viewTotal = findViewById(R.id.total_layout);
		viewTotal.setVisibility(View.VISIBLE);
		TextView saveText = (TextView) findViewById(R.id.confirm);
		saveText.setText(LabelUtils.getTemplateString(this, R.string.save));
		saveText.setEnabled(true);
		saveText.setOnClickListener(new SaveProductCountClickListener(this));
		// Stays hidden until a successful load finds the adapter in editing mode.
		saveText.setVisibility(View.GONE);

		products = new ArrayList<JsonElementTitle>();

		ImageView moreButton = (ImageView) findViewById(R.id.button);
		moreButton.setImageResource(R.drawable.detail_action_more);
		moreButton.setOnClickListener(new EditMenuClickListener(this));
		moreButton.setVisibility(View.GONE);

		findViewById(R.id.back).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(LabelUtils.getTemplateString(this, R.string.menu_product));
		if (opportunityDetail != null) {
			titleView.setText(LabelUtils.getTemplateString(this, R.string.opp_products));
		}

		selectedView = findViewById(R.id.selected);
		// In multi-select mode the selected-count template starts with its N placeholder replaced
		// by 0.
		if (multiSelect) {
			selectedView.setVisibility(View.VISIBLE);
			((TextView) selectedView.findViewById(R.id.selected_text)).setText(LabelUtils.getTemplateString(
					ProductListWithCount.this, R.string.selected_product).replace("N", "0"));
			selectedView.findViewById(R.id.object_arrow).setVisibility(View.GONE);
			titleView.setText(LabelUtils.getTemplateString(this, R.string.choose_products));
		} else {
			selectedView.setVisibility(View.GONE);
		}

		allView = findViewById(R.id.all);


		currentUser = UserPrefs.loadUser();

		listView = (ProductListView) findViewById(R.id.list_view);

		listView.setListBackgroundColor(Color.parseColor("#FFEFEFF4"));
		adapter = new ProductCountAdapter(this, this, R.layout.list_res_inner, products, listView);
		// Rows can only be scrolled for editing when the user may modify the opportunity detail
		// passed in.
		adapter.setScrollable(JsonMenuItem.canModify("opportunity", opportunityDetail));
		adapter.setState(1);

		searchText = (EditText) findViewById(R.id.search_text);
		View clearButton = findViewById(R.id.clear);
		clearButton.setOnClickListener(new ClearTextClickListener(this));

		searchText.addTextChangedListener(new ProductCountSearchWatcher(this,clearButton));

		// The no-result footer sits under the list; its input-only parts stay hidden until
		// filterProducts sees search text.
		noResultView = View.inflate(this, R.layout.local_no_result, null);
		noResultView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
		noResultView.findViewById(R.id.search_on_line).setOnClickListener(this);
		noResultView.findViewById(R.id.no_result_text).setOnClickListener(null);

		listView.addFooterView(noResultView);

		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullRefreshListener(this));


		loadProducts(false, -1);
	}

	/**
	 * Rebuilds productCountsJson as a JSON array of productId/productCount pairs and sums count
	 * times price over every JsonProduct. For example, counts 2 and 3 at prices 10 and 1.5 give
	 * 2*10 + 3*1.5 = 24.5. The shown unit comes from the last product processed.
	 */
	public void refreshTotalPrice() {
		productCountsJson = "[";
		String unit = "";
		double price = 0.0;
		if (products != null) {
			for (int i = 0; i < this.products.size(); i++) {
				JsonElementTitle t = this.products.get(i);
				if (t instanceof JsonProduct) {
					
					JSONObject cellJson = new JSONObject();
					try {
						// Any exception after the put calls is swallowed by the second catch. The
						// product is then still written with its id and count but adds nothing to
						// the total.
						unit = ((JsonProduct) t).currencyUnit;
						cellJson.put("productId", ((JsonProduct) t).id + "");
						cellJson.put("productCount", ((JsonProduct) t).productCount + "");
						double count = ((JsonProduct) t).productCount;
						double pr = Double.valueOf(((JsonProduct) t).price);
						price += count * pr;
					} catch (JSONException e) {
						e.printStackTrace();
					}catch(Exception e){
						
					}
					// The comma is left off only after the last index of products.
					productCountsJson += NBSJSONObjectInstrumentation.toString(cellJson)
							+ ((i >= this.products.size() - 1) ? "" : ",");
				}
			}
			productCountsJson += "]";
			
			DebugLog.logError("idCounts", productCountsJson.toString());

			((TextView) findViewById(R.id.all_total_price)).setText(ItemValueFormatter.formatGroupedDefault(price + "")
					+ unit);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 33 reloads the list and passes RESULT_OK back to this screen's caller.
		if (resultCode == RESULT_OK && requestCode == 33) {
			loadProducts(false, 1);
			setResult(RESULT_OK);
		} else if (resultCode == RESULT_OK && requestCode == 25) {
			// 返回的已选产品
			ArrayList<JsonElementTitle> selected = data.getParcelableArrayListExtra("selected");
			if (selected != null && !selected.isEmpty()) {
				// New selections are appended, so an item returned twice appears twice in the
				// selection.
				adapter.getAllTitles().addAll(selected);
				adapter.notifyDataSetChanged();
			}
		} else if (resultCode == RESULT_OK && requestCode == 35 && data != null) {
			// 按返回的列表同步本地列表的选中状态
			ArrayList<JsonElementTitle> selected = data.getParcelableArrayListExtra("list");
			if (selected != null && !selected.isEmpty()) {
				// 把原来的list清空
				adapter.getAllTitles().clear();
				for (int i = 0; i < selected.size(); i++) {
					// The cast expects every returned item to be a JsonProduct; any other type
					// throws ClassCastException.
					JsonProduct pro = (JsonProduct) selected.get(i);
					if (pro.selected) {
						adapter.getAllTitles().add(pro);
					}
					// Copies the returned selected flag onto each local product with the same id,
					// so the full list matches the rebuilt selection.
					for (int j = 0; j < products.size(); j++) {
						JsonElementTitle p = products.get(j);
						if (p instanceof JsonProduct) {
							if (pro.id == p.id) {
								if (pro.selected) {
									((JsonProduct) p).selected = true;
								} else {
									((JsonProduct) p).selected = false;
								}
							}
						}
					}
				}
				adapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSpecialError() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			adapter.execute();
		}
	}

	/**
	 * Filtering reads from the full products list and replaces the adapter's items. An empty
	 * substring keeps every title, while otherwise only JsonProducts that pass the pinyin title
	 * match remain.
	 */
	void filterProducts(String substr) {
		ArrayList<JsonElementTitle> items = new ArrayList<JsonElementTitle>();
		for (JsonElementTitle title : products) {
			if ((!TextUtils.isEmpty(substr))) {
				if (title instanceof JsonProduct && PinyinUtil.titleMatches((JsonProduct) title, substr)) {
					items.add(title);
				}
			} else {
				items.add(title);
			}
		}

		adapter.setItems(items);
		adapter.notifyDataSetChanged();

		// Each part of the footer is shown first and then hidden case by case below.
		noResultView.findViewById(R.id.show_when_input).setVisibility(View.VISIBLE);
		noResultView.findViewById(R.id.search_on_line).setVisibility(View.VISIBLE);
		noResultView.findViewById(R.id.no_result_text).setVisibility(View.VISIBLE);
		// With at least one match, the no-result text is hidden but the online search link stays
		// while text is present.
		if (adapter.getItems().size() > 0) {
			noResultView.findViewById(R.id.no_result_text).setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(searchText.getText())) {
			noResultView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
			noResultView.findViewById(R.id.search_on_line).setVisibility(View.GONE);
			// With no search text, the adapter decides its own empty state; with text, it is
			// forced into the content state 2.
			adapter.checkEmpty();
		} else {
			noResultView.findViewById(R.id.search_on_line).setVisibility(View.VISIBLE);
			adapter.setState(2);
		}

		// If the search box changed while filtering, the method runs again with the current text
		// until the two agree.
		if (!substr.equals(searchText.getText().toString())) {
			filterProducts(searchText.getText().toString());
		}
	}

	private void resetList() {
		adapter.getItems().clear();
		products.clear();
		adapter.setState(1);
	}

	/**
	 * A refresh empties both lists before reloading, so stale rows never mix with new ones.
	 */
	private void clearIfRefresh(boolean refresh) {
		if (refresh) {
			products.clear();
			adapter.getItems().clear();
			adapter.setState(1);
		}
	}

	private void showContent() {
		adapter.setState(2);
	}

	private void showEmpty() {
		adapter.setState(4);
	}

	/**
	 * The whole list is requested each time; the amount argument is not read here.
	 */
	public void loadProducts(boolean refresh, int amount) {
		clearIfRefresh(refresh);
		// The adapter's state 1 is set only while no pull-to-refresh is running.
		if (!listView.isRefreshing()) {
			adapter.setState(1);
		}

		Url url = listUrl.copy();

		JsonResponseHandler handler = new JsonResponseHandler(JsonProducts.class);
		Request request = new Request(url, handler, currentUser.getCredential(), 1);
		ResultHandler resultHandler = new ProductListCallback(this);

		// The result goes to ProductListCallback, which updates the list on success or shows the
		// empty state on error.
		startAsync(-1, new IpcResultTask(request), resultHandler);
	}

	class ProductListCallback extends ResultHandler {
		String keyword;

		protected ProductListCallback(Context context) {
			super(context);
		}

		public void setKeyword(String value) {
			this.keyword = value;
		}

		@Override
		protected void onSuccess(JsonElement response) {
			// The search box is emptied first, so the filter at the end of this method shows every
			// product.
			searchText.setText("");
			products.clear();

			JsonProducts resList = (JsonProducts) response;
			showContent();
			products.addAll(resList.products);
			if (!products.isEmpty() && JsonMenuItem.canModify("opportunity", opportunityDetail)) {
				findViewById(R.id.button).setVisibility(View.VISIBLE);
			}
			// Marks any product whose id matches a title in the adapter's selection, so selections
			// survive a reload. Flags are only set to true here, never cleared.
			for(int i = 0 ;  i < adapter.getAllTitles().size() ; i++){
				JsonElementTitle theSelected = adapter.getAllTitles().get(i);
				for (int j = 0; j < products.size(); j++) {
					JsonElementTitle p = products.get(j);
					if (p instanceof JsonProduct) {
						if (theSelected.id == p.id) {
							((JsonProduct) p).selected = true;
						}
					}
				}
			}

			filterProducts(searchText.getText().toString());
			adapter.notifyDataSetChanged();

			listView.onRefreshComplete();
			// The total is recomputed after the list is replaced, so it reflects the newly loaded
			// counts.
			refreshTotalPrice();
			// The save button shows only while the adapter is editing. Otherwise the more button
			// shows instead, to those who may modify the opportunity.
			if(adapter.editing){
				findViewById(R.id.button).setVisibility(View.GONE);
				findViewById(R.id.confirm).setVisibility(View.VISIBLE);
			}else{
				findViewById(R.id.button).setVisibility(JsonMenuItem.canModify("opportunity", opportunityDetail) ? View.VISIBLE : View.GONE);
				findViewById(R.id.confirm).setVisibility(View.GONE);
			}
		}

		@Override
		protected void onErrorHandled() {
			showContent();
			showEmpty();
			listView.onRefreshComplete();
		}

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;

		// Both search links open online search with the current text, in mode 2 when multi-select
		// was requested and 1 otherwise.
		case R.id.search_on_line_in_list:
		case R.id.search_on_line:
			SearchOnline.startSearch(ProductListWithCount.this, 5, searchText.getText().toString(),
					getIntent().getBooleanExtra("choose_many", false) ? 2 : 1);
			break;
		}
	}

}
