/*
 * Activity that lets the user walk a product tree one level at a time and pick products, showing a
 * running count and money total of the picked list. Each level is fetched asynchronously with the
 * open folder's id as parentId. ProductsLoadHandler drops responses for a level no longer open,
 * marks loaded items already in the adapter's titles as selected, and reapplies the search filter.
 * Back steps up a folder before it finishes, and finishing returns the picked products as the
 * "list" result. Products returned under request code 33 are appended and the totals redrawn.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.ProductListForSelectAdapter;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.JsonElement.JsonProducts;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.SearchOnline;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomProductDetail;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.PinyinUtil;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class ProductListForSelect extends ScrollActivity implements
		View.OnClickListener {
	ManualListView listView;
	ProductListForSelectAdapter adapter;
	TextView titleView;
	View selectedView, allView;
	ArrayList<JsonElementTitle> titles;
	Url productsUrl;
	View noResultView;
	EditText searchText;
	/**
	 * Replaced in onCreate by the caller's "list" extra; that same list reference is given to the
	 * adapter, appended to on request 33 and returned as the result.
	 */
	ArrayList<JsonProduct> selectedProducts = new ArrayList<JsonProduct>();
	JsonOpportunityDetail opportunityDetail;
	JsonOpportunity opportunity;
	TextView productCountView, productMoneyView, checkProductsView;
	User user;
	/**
	 * Set when products come back under request code 33.
	 */
	public boolean changed;
	public boolean fromVisit;
	boolean fromCondition;
	public BottomProductDetail bottomDetail;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Callers can point the picker at another list URL through "opportunity_products"; without
		// it the product list action is used.
		productsUrl = (Url) getIntent().getParcelableExtra(
				"opportunity_products");
		if (productsUrl == null) {
			productsUrl = new Url("/mobile/product/list.action");
		}
		fromVisit = getIntent().getBooleanExtra("from_visit", false);
		// chooseMany goes to the adapter and is read again in onClick to choose the online search
		// mode.
		boolean chooseMany = getIntent().getBooleanExtra("choose_many", false);
		@SuppressWarnings("unchecked")
		ArrayList<JsonProduct> productList = getIntent()
				.getParcelableArrayListExtra("list");

		selectedProducts = productList;
		opportunityDetail = (JsonOpportunityDetail) getIntent()
				.getParcelableExtra("detail");
		opportunity = (JsonOpportunity) getIntent().getParcelableExtra(
				"object");
		fromCondition = getIntent().getBooleanExtra("from_condition", false);
		setContentView(R.layout.list_product_for_select);
		findViewById(R.id.search_layout).setVisibility(View.GONE);
		productCountView = (TextView) findViewById(R.id.product_count);
		productMoneyView = (TextView) findViewById(R.id.product_money);
		checkProductsView = (TextView) findViewById(R.id.check_products);
		bottomDetail = (BottomProductDetail) findViewById(R.id.bottom_product_detail);
		productCountView.setText("" + selectedProducts.size());
		updateTotals();
		double money = 0;
		for (JsonProduct prod : selectedProducts) {
			money += LabelUtils.parseNumber(prod.getTotalForOrder());
		}
		productMoneyView.setText(ItemValueFormatter.formatAmount(money)
				+ JsonMenuPermission.currencyUnit());

		checkProductsView.setText(LabelUtils
				.getLabelFromApp(R.string.check_products));
		checkProductsView
				.setOnClickListener(new CheckProductsClickListener(this));
		titleView = (TextView) findViewById(R.id.title);
		// The title starts as the add-products template and switches to the opportunity-products
		// template when an opportunity detail was passed.
		titleView.setText(LabelUtils.getTemplateString(this,
				R.string.add_products));

		if (opportunityDetail != null) {
			titleView.setText(LabelUtils.getTemplateString(this,
					R.string.opp_products));
		}

		selectedView = findViewById(R.id.selected);
		((TextView) findViewById(R.id.confirm)).setVisibility(View.GONE);
		selectedView.setVisibility(View.VISIBLE);
		allView = findViewById(R.id.all);

		user = UserPrefs.loadUser();
		titles = new ArrayList<JsonElementTitle>();

		adapter = new ProductListForSelectAdapter(this, R.layout.list_res_inner, titles,
				chooseMany, selectedProducts);

		// Link mode follows whether the opportunity may be modified, judged from the passed
		// detail.
		adapter.setLinkMode(JsonMenuItem
				.canModify("opportunity", opportunityDetail));

		adapter.setState(1);
		searchText = (EditText) findViewById(R.id.search_text);
		View clear = findViewById(R.id.clear);
		clear.setOnClickListener(new ClearSearchClickListener(this));
		searchText.addTextChangedListener(new SearchTextWatcher(this, clear));
		listView = (ManualListView) findViewById(R.id.list_view);
		listView.setListBackgroundColor(Color.parseColor("#FFEFEFF4"));
		// The no-result footer starts with its input-only part and online-search button hidden;
		// filterProducts shows or hides them again depending on the search text.
		noResultView = View.inflate(this, R.layout.local_no_result, null);
		noResultView.findViewById(R.id.show_when_input).setVisibility(
				View.GONE);
		noResultView.findViewById(R.id.search_on_line)
				.setOnClickListener(this);
		noResultView.findViewById(R.id.search_on_line)
				.setVisibility(
				View.GONE);
		noResultView.findViewById(R.id.no_result_text).setOnClickListener(null);
		listView.addFooterView(noResultView);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new ProductListRefreshListener(this));
		// The first load is for the adapter's current product, with reset false and -1 so the
		// default retry value is chosen.
		loadProducts(false, -1);
		findViewById(R.id.back).setVisibility(View.VISIBLE);
		findViewById(R.id.cancel).setVisibility(View.GONE);
		findViewById(R.id.back).setOnClickListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK under code 33 is merged; every other result goes straight to the
		// superclass.
		if (resultCode == RESULT_OK && requestCode == 33) {
			ArrayList<JsonProduct> loadedProducts = data
					.getParcelableArrayListExtra("value");
			changed = true;

			// Returned products are appended as they come, without checking for ids already in the
			// list.
			for (int i = 0; i < loadedProducts.size(); i++) {
				selectedProducts.add(loadedProducts.get(i));
			}
			// The result is set now so the merged list reaches the caller whenever this activity
			// finishes.
			Intent intent = new Intent();
			intent.putExtra("list", selectedProducts);
			setResult(RESULT_OK, intent);

			updateTotals();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	public void updateTotals() {
		// Count and total are recomputed from the whole list: each product's getTotalForOrder
		// string is parsed with LabelUtils.parseNumber and summed, then formatted with the
		// currency unit appended.
		productCountView.setText("" + selectedProducts.size());
		double money = 0;
		for (JsonProduct prod : selectedProducts) {
			money += LabelUtils.parseNumber(prod.getTotalForOrder());
		}
		productMoneyView
				.setText(ItemValueFormatter.formatAmount(money)
						+ JsonMenuPermission.currencyUnit());
		productMoneyView.setTextSize(14);

		// Room for the amount is the screen width minus the measured widths of the two labels, the
		// check-products link and the count, minus the dp_65 dimension in pixels.
		float width = getWindowManager().getDefaultDisplay().getWidth();

		TextView countText = (TextView) findViewById(R.id.count_text);
		countText.setText(LabelUtils.getLabelFromApp(R.string.order_product));
		float text1W = countText.getPaint().measureText(
				countText.getText().toString());
		TextView moneyText = (TextView) findViewById(R.id.money_text);
		float text2W = moneyText.getPaint().measureText(
				moneyText.getText().toString());
		float text3W = checkProductsView.getPaint().measureText(
				checkProductsView.getText().toString());
		float text4W = productCountView.getPaint().measureText(
				productCountView.getText().toString());
		// For example, a 1080 px screen with labels of 200 and 150, a link of 180, a count of 40
		// and dp_65 of 170 leaves 340 px.
		float textWidth = width - text1W - text2W - text3W - text4W
				- getResources().getDimensionPixelSize(R.dimen.dp_65);

		TextPaint textPaint = productMoneyView.getPaint();
		// The size is read back in pixels after the 14 sp set above, so the loop starts from that
		// pixel size and steps down one pixel at a time. Text measuring 400 px against 340 keeps
		// shrinking until it fits or the size reaches 1.
		int textSize = (int) productMoneyView.getTextSize();
		float width1 = textPaint.measureText(ItemValueFormatter
				.formatAmount(money)
				+ JsonMenuPermission.currencyUnit());
		Log.e("width", width1 + "");
		Log.e("textWidth", textWidth + "");
		// shrink the amount text until it fits into the remaining width
		while (width1 > textWidth && textSize > 1) {
			textSize--;
			productMoneyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			width1 = textPaint.measureText(ItemValueFormatter
					.formatAmount(money)
					+ JsonMenuPermission.currencyUnit());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// execute() runs only if onCreate got as far as creating the adapter.
		if (adapter != null) {
			adapter.execute();
		}
	}

	/**
	 * Rebuilds the adapter's items from titles: empty text keeps every entry; otherwise only
	 * JsonProduct entries that PinyinUtil.titleMatches against the text are kept. The footer and
	 * adapter state are then set from the match count and whether the search box is empty.
	 */
	void filterProducts(String text) {
		ArrayList<JsonElementTitle> results = new ArrayList<JsonElementTitle>();
		for (JsonElementTitle p : titles) {
			if (TextUtils.isEmpty(text)
					|| (p instanceof JsonProduct && PinyinUtil.titleMatches(
							(JsonProduct) p, text))) {
				results.add(p);
			}
		}
		adapter.setItems(results);
		adapter.notifyDataSetChanged();
		noResultView.findViewById(R.id.show_when_input)
				.setVisibility(View.VISIBLE);
		noResultView.findViewById(R.id.search_on_line).setVisibility(
				View.VISIBLE);
		noResultView.findViewById(R.id.no_result_text).setVisibility(
				View.VISIBLE);
		// The no-result text stays visible only when nothing matched.
		if (adapter.getItems().size() > 0) {
			noResultView.findViewById(R.id.no_result_text).setVisibility(
					View.GONE);
		}
		// An empty search box lets the adapter pick its own state through updateState, while a
		// non-empty one forces state 2.
		if (TextUtils.isEmpty(searchText.getText())) {
			noResultView.findViewById(R.id.show_when_input).setVisibility(
					View.GONE);
			noResultView.findViewById(R.id.search_on_line).setVisibility(
					View.GONE);
			adapter.updateState();
		} else {
			noResultView.findViewById(R.id.search_on_line).setVisibility(
					View.VISIBLE);
			adapter.setState(2);
		}
		noResultView.findViewById(R.id.search_on_line).setVisibility(
				View.GONE);
		// If the search box changed while this ran, filtering repeats with its current text. For
		// example, a call for "ab" while the box now holds "abc" runs again for "abc", and the
		// repetition stops once the two agree.
		if (!text.equals(searchText.getText().toString())) {
			filterProducts(searchText.getText().toString());
		}
	}

	private void clearResults() {
		adapter.getItems().clear();
		titles.clear();
		adapter.setState(1);
	}

	private void clearListIf(boolean clear) {
		if (clear) {
			titles.clear();
			adapter.getItems().clear();
			adapter.setState(1);
		}
	}

	private void showSearchResults() {
		adapter.setState(2);
	}

	private void showErrorState() {
		adapter.setState(4);
	}

	private long getLastId() {
		if (titles.size() > 0
				&& titles.get(titles.size() - 1) instanceof JsonProduct) {
			return (((JsonProduct) titles.get(titles.size() - 1)).id);
		}
		return 0;
	}

	/**
	 * The open folder (the adapter's current product, or the root placeholder, id 0) is the level listed. The id is sent as parentId and later
	 * compared against responses.
	 */
	private long getParentId() {
		return adapter.currentProduct().id;
	}

	@Override
	protected void onSpecialError() {
	}

	@Override
	public void updateBackButton() {
		ImageView view = (ImageView) findViewById(R.id.back);

		// A named current product means a folder is open, so its name becomes the title and back
		// goes up the tree. At the root, where the name is empty, the title resets and the button
		// opens the menu when menuActivity is set, otherwise it closes the screen.
		if (!TextUtils.isEmpty(adapter.currentProduct().name)) {
			((TextView) findViewById(R.id.title))
					.setText(adapter.currentProduct().name);
			view.setImageResource(R.drawable.login_back_xml);
			view.setOnClickListener(new ProductListResetClickListener(this));
		} else if (view != null) {
			((TextView) findViewById(R.id.title)).setText(LabelUtils
					.getTemplateString(this, R.string.add_products));

			if (menuActivity != null) {
				view.setImageResource(R.drawable.setting_menu);
				view.setOnClickListener(new ProductListToggleClickListener(this));
			} else {
				view.setImageResource(R.drawable.login_back_xml);
				view.setOnClickListener(new ProductListCloseClickListener(this));

			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the bottom product detail if it is shown, then steps up one folder and
		// reloads it; only at the root does the default back handling run.
		if (keyCode == KeyEvent.KEYCODE_BACK && bottomDetail != null
				&& bottomDetail.getVisibility() == View.VISIBLE) {
			bottomDetail.setVisibility(View.GONE);
			return true;
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (!TextUtils.isEmpty(adapter.currentProduct().name)) {
				adapter.popProduct();
				loadProducts(true, -1);
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Fetches the children of the adapter's current product. reset clears titles and items first.
	 * A retry of -1 means the default: 1, or 2 once this exact URL has loaded successfully and
	 * been marked checked by the handler.
	 */
	public void loadProducts(boolean reset, int retry) {
		updateBackButton();
		clearListIf(reset);

		// During a pull-to-refresh the adapter state is not reset to 1.
		if (!listView.isRefreshing()) {
			adapter.setState(1);
		}
		Url url = productsUrl.copy();
		url.putLong("parentId", getParentId());
		JsonResponseHandler<JsonProducts> parser = new JsonResponseHandler<JsonProducts>(
				JsonProducts.class);
		int defRetry = 1;
		if (adapter.isChecked(url.toString())) {
			defRetry = 2;
		}
		Request request = new Request(url, parser, user.getCredential(),
				retry == -1 ? defRetry : retry);

		ProductsLoadHandler handler = new ProductsLoadHandler(this);
		// The handler keeps the parentId string actually sent, e.g. "0" at the root, so it can
		// tell whether its response still belongs to the open folder.
		handler.setExpectedParentId(url.getParam("parentId"));
		startAsync(-1, new IpcResultTask(request), handler);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back: {
			// Inside a folder the back view steps up one level; at the root it returns the picked
			// list as RESULT_OK and finishes.
			if (!TextUtils.isEmpty(adapter.currentProduct().name)) {
				adapter.popProduct();
				loadProducts(true, -1);
				return;
			}
			Intent result = new Intent();
			result.putExtra("list", selectedProducts);
			setResult(RESULT_OK, result);
			finish();
			break;
		}
		case R.id.search_on_line:
		case R.id.search_on_line_in_list:
			// Online search gets the current search text, plus mode 2 when the intent asked for
			// choose_many and 1 otherwise.
			SearchOnline.startSearch(this, 5, searchText.getText().toString(),
					getIntent().getBooleanExtra("choose_many", false) ? 2 : 1);
			break;
		}
	}

	/**
	 * Handles one level's product response; only a response whose expectedParentId matches the
	 * currently open folder is applied.
	 */
	class ProductsLoadHandler extends ResultHandler {
		String expectedParentId;

		protected ProductsLoadHandler(Context context) {
			super(context);
		}

		public void setExpectedParentId(String parentId) {
			expectedParentId = parentId;
		}

		@Override
		protected void onSuccess(JsonElement json) {
			// ignore responses for a level that is no longer shown
			if (Long.valueOf(getParentId()).toString()
					.equals(expectedParentId)) {

				// The search box is cleared on each applied load, so the filter below runs with
				// empty text and keeps every loaded entry.
				searchText.setText("");
				titles.clear();

				JsonProducts scopes = (JsonProducts) json;

				showSearchResults();

				titles.addAll(scopes.products);
				// Every loaded product whose id equals the id of any entry in adapter.getTitles()
				// is flagged selected by checking each pair, so 30 loaded items against 5 titles
				// take 150 checks.
				for (int i = 0; i < adapter.getTitles().size(); i++) {
					JsonElementTitle select = adapter
							.getTitles().get(i);
					for (int j = 0; j < titles.size(); j++) {
						JsonElementTitle item = titles.get(j);
						if (item instanceof JsonProduct
								&& select.id == item.id) {
							((JsonProduct) item).selected = true;
						}
					}
				}
				filterProducts(searchText.getText().toString());
				adapter.notifyDataSetChanged();
				// Only a successful result marks this level's URL as checked, which raises the
				// default retry for later loads of the same level to 2.
				if (scopes.isResultOk()) {
					Url checkedUrl = productsUrl.copy();
					checkedUrl.putLong("parentId", getParentId());
					adapter.setChecked(checkedUrl.toString());
				}

				// Stale responses do nothing at all, including not ending a refresh; only the
				// matching level completes it.
				listView.onRefreshComplete();
			}
		}

		@Override
		protected void onErrorHandled() {
			// An error for the open level sets the list to the error state and ends any refresh,
			// while errors for an abandoned level are ignored.
			if (Long.valueOf(getParentId()).toString()
					.equals(expectedParentId)) {

				showSearchResults();

				showErrorState();
				listView.onRefreshComplete();
			}

		}
	}
}
