/*
 * Searches one account's inventory by keyword and lets the user edit quantities in the results,
 * saving flagged rows on the way out. onCreate requires an accountId extra and finishes without
 * one. Tapping the search area calls loadInventory, which sends a paged keyword request only when
 * keyword is non-empty. The cancel text calls saveInventory, which finishes at once when no row is
 * flagged and otherwise posts the flagged rows with SaveInventoryTask as the callback.
 */
package com.quanorel.ingage.app.FMCG.activity.Inventory;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonInventoryItem;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonInventoryList;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonRecordResult;
import com.quanorel.ingage.app.FMCG.actions.InventoryAdapter;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

import org.json.JSONArray;

public class SearchInventoryActivity extends AsyncBaseActivity {
	LinearLayout searchClickLayout;
	TextView searchClickText;
	EditText searchText;
	TextView cancelSearchText;
	long accountId;
	String keyword;
	JsonInventoryList inventoryList;
	ManualListView listView;
	InventoryAdapter adapter;
	LinearLayout alterHolder;
	TextView alterContentView;
	boolean loading;
	int page = 0;
	/**
	 * Rows shown by the adapter; saveInventory sends those whose flagged field is set.
	 */
	ArrayList<JsonInventoryItem> inventoryItems = new ArrayList<JsonInventoryItem>();

	/**
	 * Watcher built with this activity and attached to searchText in onCreate.
	 */
	TextWatcher textWatcher = new SearchInventoryTextWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_inventory_layout);

		// -1 is the default when the extra is missing, and it is treated as having no account.
		accountId = getIntent().getLongExtra("accountId", -1);
		if (accountId == -1) {
			finish();
		} else {
			searchClickLayout = (LinearLayout) findViewById(R.id.search_click);
			searchClickText = (TextView) findViewById(R.id.search_click_text);
			searchText = (EditText) findViewById(R.id.search_text);
			cancelSearchText = (TextView) findViewById(R.id.cancel_search_text);
			cancelSearchText.setVisibility(View.VISIBLE);
			cancelSearchText.setOnClickListener(this);

			alterHolder = (LinearLayout) findViewById(R.id.alter_holder);
			alterHolder.setVisibility(View.VISIBLE);
			alterContentView = (TextView) findViewById(R.id.alter_content);
			alterContentView.setText(LabelUtils.getLabelFromApp(R.string.fmcg_search_stock_alter_normal));

			listView = (ManualListView) findViewById(R.id.list_view);
			listView.setRefreshState(3);
			adapter = new InventoryAdapter(this, R.layout.inventory_list_item_layout, inventoryItems);
			// The results adapter starts editable, unlike the read-only default on the inventory
			// list screen.
			adapter.setReadOnly(false);
			adapter.setState(3);
			listView.setAdapter(adapter);
			listView.setOnScrollListener(new SearchInventoryScrollListener(this));
			listView.setOnRefreshListener(new SearchInventoryLoadMoreListener(this));

			searchText.addTextChangedListener(textWatcher);
			searchClickLayout.setOnClickListener(this);
		}

	}

	@Override
	public void onClick(View view) throws NullPointerException {
		NBSEventTrace.onClickEvent(view);
		super.onClick(view);
		switch (view.getId()) {
		case R.id.search_click:
			loadInventory(true);
			break;
		case R.id.cancel_search_text:
			// Leaving the search saves flagged edits first; with none flagged, saveInventory just
			// finishes.
			saveInventory();
			break;
		}

	}

	/**
	 * Builds the same customData JSON array from flagged rows as the inventory list screen does.
	 * With nothing flagged it finishes without making a request.
	 */
	public void saveInventory() {
		Url url = new Url("/mobile/fmcg-inventory/save-inventory-product.action");
		JSONArray data = new JSONArray();
		boolean hasSelected = false;
		for (JsonInventoryItem item : inventoryItems) {

			if (item.flagged) {
				data.put(item.toJsonObject());
				hasSelected = true;
			}
		}
		if (!hasSelected) {
			finish();
		} else {
			url.put("customData", NBSJSONArrayInstrumentation.toString(data));
			DebugLog.logError("customData", NBSJSONArrayInstrumentation.toString(data));
			JsonResponseHandler handler = new JsonResponseHandler(JsonRecordResult.class);
			Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
			IpcResultTask task = new IpcResultTask(request);
			startAsync(R.string.wait, task, new SaveInventoryTask(this, this));
		}

	}

	/**
	 * Sends nothing, and leaves page unchanged, while keyword is null or empty. Otherwise a
	 * refresh restarts at page 1 and a load-more call asks for the next page, for example 1 and
	 * then 2, with 20 rows each for this account.
	 */
	void loadInventory(boolean refresh) {
		Url url = new Url("/mobile/fmcg-inventory/search-inventory-product.action");

		if (!TextUtils.isEmpty(keyword)) {
			url.put("key", keyword);
			if (refresh) {
				page = 0;
			}
			page++;
			url.putInt("page", page);
			url.putInt("size", 20);
			url.putLong("accountId", accountId);
			JsonResponseHandler handler = new JsonResponseHandler(JsonInventoryList.class);
			Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
			IpcResultTask task = new IpcResultTask(request);
			startAsync(R.string.wait, task, new SearchInventoryListTask(this, this, refresh));
		}
	}
}
