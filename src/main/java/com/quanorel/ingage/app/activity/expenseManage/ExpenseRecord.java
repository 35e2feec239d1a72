/*
 * Shows the user's expense records as a paged, filterable list on top of ObjectList. It supplies
 * the screen title, the belong id, app id 1021, the adv-search URL, sort options and the adapters.
 * loadList builds each page request, adding paging and sort parameters and merging the smart
 * view's saved filter conditions with the selected ones, then hands the response to
 * ExpenseRecordCallback. onEntitiesLoaded copies the expense types, filter, sort index and loaded
 * data into the adapter. The add button, the delete confirmation dialog and a reload after result
 * code 104 are handled through separate listener classes.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.quanorel.ingage.app.Adapter.ExpenseListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonExpenses;
import com.quanorel.ingage.app.JsonElement.JsonMonthExpense;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectList;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.TimedValue;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class ExpenseRecord extends ObjectList {
	boolean entityEnabled;
	ArrayList<JsonMonthExpense> monthExpenses = new ArrayList<JsonMonthExpense>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// EntityEnabled is read before super.onCreate, so any overridden method run during base
		// setup, such as createListAdapter, already sees the flag.
		Intent i = getIntent();
		entityEnabled = i.getBooleanExtra("EntityEnabled", false);
		super.onCreate(savedInstanceState);
	}

	@Override
	public String getScreenName() {
		return LabelUtils.getTemplateString(this, R.string.expense_my_record);
	}

	@Override
	public long getBelongId() {
		// Must match the belongId that getListUrl puts on the request.
		return EntityHelper.EntityKeys.idSixtyThree;
	}

	@Override
	public int getAppId() {
		return 1021;
	}

	@Override
	public void onPrepareData() {
		// With isFilterChange true, loadList turns page 1 into load mode 4 and restarts paging
		// from the first page.
		loadList(FIRST_PAGE, -1, true);
	}

	@Override
	public Class getItemClass() {
		return JsonExpenses.class;
	}

	@Override
	public Url getListUrl() {
		Url url = new Url("/mobile/expense/adv-search.action");
		url.putLong("belongId", EntityHelper.EntityKeys.idSixtyThree);
		return url;
	}

	@Override
	public ListStateAdapter createSearchAdapter() {
		Intent intent = getIntent();
		// Re-reads the same intent extra that onCreate stored in entityEnabled, so search and list
		// adapters use the same selection mode.
		final boolean isSelect = intent.getBooleanExtra("EntityEnabled", false);

		searchEdit.setHint(LabelUtils.getTemplateString(this, R.string.search)
				+ LabelUtils.getTemplateString(this, R.string.expense_record));
		// Search and list adapters both bind to the first entry's items and listView.
		return new ExpenseListAdapter(this, R.layout.expense_item, entries.get(0).items, entries.get(0).listView,
				isSelect, slider);
	}

	@Override
	public ListStateAdapter createListAdapter() {
		final ExpenseListAdapter adapter = new ExpenseListAdapter(this, R.layout.expense_item, entries.get(0).items,
				entries.get(0).listView, entityEnabled, slider);
		if (getIntent() != null && getIntent().hasExtra("list")) {
			getIntent().getParcelableArrayListExtra("list");
		}
		return adapter;
	}

	@Override
	public String getListKey() {
		return LabelUtils.getTemplateString(this, R.string.expense_my_record);
	}

	@Override
	public ArrayList<String> getSortOptions() {
		ArrayList<String> options = new ArrayList<String>();
		options.add(LabelUtils.getLabelFromApp(R.string.new_occurrenceDate));
		options.add(LabelUtils.getLabelFromApp(R.string.new_create));
		options.add(LabelUtils.getLabelFromApp(R.string.most_value));

		return options;
	}

	@Override
	protected void showLeftSlideGuide(ListEntry entry, ImageView imageView) {
		// Only a non-empty list hides the guide image; the view is kept in sharedImage either way
		// it is hidden.
		if (!entry.items.isEmpty()) {
			sharedImage = imageView;
			sharedImage.setVisibility(View.GONE);
		}
	}

	@Override
	public void setupAdapterView() {
		// Hides back and shows add, which opens record creation through its listener.
		sourceType = 1;
		backButton.setVisibility(View.GONE);
		addButton.setVisibility(View.VISIBLE);
		addButton.setOnClickListener(new ExpenseRecordCreateClickListener(this));
	}

	@Override
	public void loadList(int page, final long itemId, boolean isFilterChange) {
		final ImageView imageView = (ImageView) findViewById(R.id.user_lead_image);
		imageView.setVisibility(View.GONE);
		// A negative filterId means no filter is chosen, so the recent list is loaded instead and
		// no paged request is sent.
		if (filterId < 0) {
			loadRecent();
			return;
		} else {
			final long currentFilter = filterId;
			final ListEntry entry = entries.get(0);
			// loadMode keeps the page argument as it came in, before the filter-change remap
			// below.
			loadMode = page;
			// On a filter change the counter restarts at 0, so the increment below asks for page
			// 1; for example loadList(1, -1, true) requests page 1 with load mode 4 passed to the
			// Request.
			if (isFilterChange) {
				if (page == 1)
					page = 4;
				entry.page = 0;
			}
			// State is first set to 2 and then overridden with 1, unless a pull-to-refresh is
			// already running.
			entry.adapter.setState(2);
			if (!entry.listView.isRefreshing())
				entry.adapter.setState(1);
			Url url = getListUrl();
			Request request;
			// When baseUrl is set it replaces the list URL, and the parameters below are added to
			// whichever URL is used.
			if (baseUrl != null) {
				url = baseUrl;
			}
			url.putLong("filter", filterId);
			url.putLong("smartViewId", filterId);
			url.putInt("size", 20);
			// Pages are 20 rows; the counter is incremented before sending, so successive calls
			// walk pages 1, 2, 3...
			entry.page++;
			url.putInt("page", entry.page);
			url.put("sortorder", getSortOrder());
			url.put("sortdatafield", getSortField());
			Class clazz = getItemClass();
			responseHandler = new JsonResponseHandler(clazz);
			if (smartView != null) {
				// 合并当前筛选器自带的条件和已选的筛选条件
				String filterConditions = "";
				// If more than one filter shares filterId, the conditions of the last one are
				// used.
				for (int i = 0; i < smartView.filters.size(); i++)
					if (filterId == smartView.filters.get(i).id)
						filterConditions = smartView.filters.get(i).conditions;

				String conditionsString = smartView.getConditions(filterId);
				JSONArray conditionsArray = null;
				try {
					// A condition string that fails to parse leaves null, which becomes an empty
					// array, so bad input is dropped instead of failing the request.
					conditionsArray = NBSJSONArrayInstrumentation.init(conditionsString);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (conditionsArray == null)
					conditionsArray = new JSONArray();
				if (!TextUtils.isEmpty(filterConditions)) {
					JSONArray filterArray = null;
					try {
						filterArray = NBSJSONArrayInstrumentation.init(filterConditions);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Each saved filter condition is appended after the selected ones; duplicates
					// are not removed.
					for (int i = 0; filterArray != null && i < filterArray.length(); i++)
						try {
							conditionsArray.put(filterArray.getJSONObject(i));
						} catch (JSONException e) {
							e.printStackTrace();
						}

				}
				// A non-empty array is sent as JSON text, an empty one as an empty string.
				url.put("conditions",
						conditionsArray.length() != 0 ? !(conditionsArray instanceof JSONArray) ? conditionsArray
								.toString() : NBSJSONArrayInstrumentation.toString(conditionsArray)
								: "");
			}
			TimedValue r = UserPrefs.loadUser().getCredential();
			request = new Request(url, responseHandler, r, page);
			// The callback receives the filter id as it was when the request was built, along with
			// itemId and the guide image.
			startAsync(-1, new IpcResultTask(request), new ExpenseRecordCallback(this, this, entry, currentFilter,
					itemId, imageView));

		}
	}

	@Override
	public void onEntitiesLoaded(JsonEntities entities) {
		super.onEntitiesLoaded(entities);
		((ExpenseListAdapter) entries.get(0).adapter).types.clear();
		for (int i = 0; i < smartView.items.size(); i++) {
			if (smartView.items.get(i).getEntryPropertyName().equals("expense.expenseType")) {
				((ExpenseListAdapter) entries.get(0).adapter).types.addAll(smartView.items.get(i).elementTitles);
			}
		}
		((ExpenseListAdapter) entries.get(0).adapter).rangeStart = filterId;
		((ExpenseListAdapter) entries.get(0).adapter).rangeEnd = pendingId;
		((ExpenseListAdapter) entries.get(0).adapter).displayMode = sortIndex;
		((ExpenseListAdapter) entries.get(0).adapter).expenses = (JsonExpenses) entities;
	}

	/**
	 * Passed to the adapter as rangeEnd; the code shown never changes it from 0.
	 */
	long pendingId = 0;

	@Override
	public String getSortField() {
		String result;
		// Any index outside 0 to 2 falls back to sorting by money, the same as index 2.
		switch (sortIndex) {
		case 0:
			result = "occurrenceDate";
			break;
		case 1:
			result = "createdAt";
			break;
		case 2:
			result = "money";
			break;
		default:
			result = "money";
			break;
		}
		return result;
	}

	@Override
	public ArrayList<String> getEntryPropertyNames() {
		ArrayList<String> result = new ArrayList<String>();
		result.add("expense.expenseType");
		result.add("expense.occurrenceDate");
		result.add("expense.status");
		result.add("expense.createdBy");
		return result;
	}

	protected HashMap<String, JsonUser> users = new HashMap<String, JsonUser>();
	public static final int FIRST_PAGE = 1;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful result for request 104 that carries data reloads the list from the start in
		// load mode 4.
		if (resultCode == RESULT_OK && requestCode == 104 && data != null) {
			loadList(4, -1L, true);
		}
	}

	public void showDeleteDialog(final long id) {
		final Dialog dialog = new Dialog(this, R.style.dialogNoBack);
		dialog.setContentView(R.layout.reject_dialog);

		View view = dialog.findViewById(R.id.dialog);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		Display d = getWindowManager().getDefaultDisplay();
		int width = d.getWidth();
		// The dialog takes nine tenths of the screen width; on a 1080 px screen that is 972 px.
		params.width = width - width / 10;
		view.setLayoutParams(params);

		((EditText) dialog.findViewById(R.id.content)).setVisibility(View.GONE);
		((TextView) dialog.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this,
				R.string.dialog_delete_hint));
		((TextView) dialog.findViewById(R.id.message)).setText(LabelUtils.getTemplateString(this,
				R.string.expense_delete_record));
		dialog.findViewById(R.id.message).setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp_37));
		// Cancel gets the dialog so it can close it; confirm also gets the record id to delete.
		dialog.findViewById(R.id.cancel).setOnClickListener(new ExpenseRecordDismissClickListener(this, dialog));
		((TextView) dialog.findViewById(R.id.confirm)).setText(LabelUtils.getTemplateString(this, R.string.confirm));
		dialog.findViewById(R.id.confirm).setOnClickListener(
				new ExpenseRecordDeleteClickListener(this, dialog, id));

		dialog.show();

	}

}
