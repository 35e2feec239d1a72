/*
 * Handles a paged reply for one list entry of ExpenseRecord; only a reply whose requestId equals
 * record.filterId on arrival updates anything. Such a reply stores the entities and fills
 * entry.items with month summary rows placed before each month's expenses. It then merges users
 * into the first entry's adapter, notifies the record and sets the adapter state. It may also
 * scroll to a selected row after a delay and show the left-slide guide. Cancel sets refresh state
 * 2; an error sets adapter state 4 and decrements the page.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import com.quanorel.ingage.app.Adapter.ExpenseListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonExpense;
import com.quanorel.ingage.app.JsonElement.JsonExpenses;
import com.quanorel.ingage.app.JsonElement.JsonMonthExpense;
import com.quanorel.ingage.app.activity.entity.ObjectList;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.Calendar;

class ExpenseRecordCallback extends ResultHandler {
	final ExpenseRecord				record;
	final long						requestId;
	final ObjectList.ListEntry		entry;
	final long						selectedId;
	final ImageView					imageView;
	
	/**
	 * l is the request id checked against filterId; l1 is the id of a row to scroll to, and only
	 * values above zero trigger the scroll.
	 */
	ExpenseRecordCallback(ExpenseRecord expenseRecord, Context context, ObjectList.ListEntry listEntry, long l, long l1, ImageView imageView) {
		super(context);
		record = expenseRecord;
		entry = listEntry;
		requestId = l;
		selectedId = l1;
		this.imageView = imageView;
	}
	
	@Override
	public void onCancel() {
		entry.listView.setRefreshState(2);
	}
	
	@Override
	protected void onSuccess(JsonElement result) {
		// Load mode 4 is reset to 1 on every successful reply, including one that fails the
		// requestId check.
		if (record.loadMode == 4) {
			record.loadMode = 1;
		}
		if (requestId == record.filterId) {
			record.hideLoading();
			record.entities = (JsonEntities) result;
			
			// items is created on first use; page 1 clears it and later pages append.
			if (entry.items == null) {
				entry.items = new ArrayList<>();
			}
			if (entry.page == 1) {
				entry.items.clear();
			}
			if (!((JsonExpenses) record.entities).monthExpenses.isEmpty()) {
				record.monthExpenses = ((JsonExpenses) record.entities).monthExpenses;
			}
			for (JsonElementTitle list : record.entities.getList()) {
				JsonExpense listData = (JsonExpense) list;
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(listData.occurrenceDate);
				String key = "" + calendar.get(Calendar.YEAR);
				int month = calendar.get(Calendar.MONTH) + 1;
				for (JsonMonthExpense monthExpend : record.monthExpenses) {
					String[] values = monthExpend.month.split("-");
					if (!entry.items.contains(monthExpend) && key.equals(values[0]) && (month == Integer.valueOf(values[1]))) {
						// Inserting a month summary also sets filterId to the first smart view
						// filter's id, which decides whether replies still in flight pass the
						// requestId check.
						record.filterId = record.smartView.filters.get(0).id;
						entry.items.add(monthExpend);
					}
				}
				entry.items.add(list);
			}
			((ExpenseListAdapter) record.entries.get(0).adapter).expenses.user.putAll(((JsonExpenses) record.entities).user);
			// onEntitiesLoaded and onListReady run before the refresh completes and before the
			// adapter state is set.
			record.onEntitiesLoaded(record.entities);
			record.onListReady(entry);
			entry.listView.onRefreshComplete();
			if (selectedId > 0) {
				int selectPosition = 0;
				// Scans every row and keeps the last index whose id matches; no match, or a match
				// at position 0, means no scroll.
				for (int i = 0; i < entry.adapter.getItems().size(); i++) {
					if (entry.adapter.getItems().get(i) instanceof JsonElementTitle) {
						JsonElementTitle jsonElementTitle = (JsonElementTitle) entry.adapter.getItems().get(i);
						if (jsonElementTitle.id == selectedId) {
							selectPosition = i;
						}
					}
				}
				if (selectPosition > 0) {
					// The selection is posted 200 ms later through ExpenseRecordScrollRunnable,
					// which moves to the UI thread.
					new Handler().postDelayed(new ExpenseRecordScrollRunnable(this, selectPosition), 200l);
				}
			}
			// The guide shows while the per-user preference is true, which is its default. It is
			// skipped when getAppId() returns 524 or when the list is sorted by saleStageId.
			if (AppContext.getInstance().getPreferences().getBoolean("newLeadLeftSlide_" + UserPrefs.loadUser().getUid(), true) && record.getAppId() != 524 && !"saleStageId".equals(record.getSortField())) {
				record.showLeftSlideGuide(entry, imageView);
			}
			// A page of 20 or more keeps state 0 for further loading; otherwise state 3 if items
			// is empty, else state 2.
			if (record.entities.getList() != null && !record.entities.getList().isEmpty() && record.entities.getList().size() >= 20) {
				entry.adapter.setState(0);
			}
			else if (entry.items.isEmpty()) {
				entry.adapter.setState(3);
			}
			else {
				entry.adapter.setState(2);
			}
		}
	}
	
	@Override
	protected void onErrorHandled() {
		entry.adapter.setState(4);
		entry.page--;
	}
}
