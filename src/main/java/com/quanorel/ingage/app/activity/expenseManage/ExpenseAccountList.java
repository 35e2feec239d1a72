/*
 * Shows expense accounts as a list screen built on ObjectList, which it configures with a title,
 * search URL, item class, sort options and fields, and ExpenseAccountAdapter for both list and
 * search over entries.get(0).items. onPrepareData starts loading. onEntitiesLoaded then seeds the
 * adapter's status list and sets the create-date display. A result for request code 41 either
 * drops the returned id from the list or reloads it.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.app.Activity;
import com.quanorel.ingage.app.constants.EntityHelper;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.quanorel.ingage.app.Adapter.ExpenseAccountAdapter;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonExpenseAccounts;
import com.quanorel.ingage.app.JsonElement.JsonFilter;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectList;
import com.quanorel.ingage.app.constants.AppConstants;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

public class ExpenseAccountList extends ObjectList {

	public static final int listType = 1;

	@Override
	public String getScreenName() {
		return LabelUtils.getTemplateString(this, R.string.expense_account);
	}

	@Override
	public long getBelongId() {
		return EntityHelper.EntityKeys.idSixtyFour;
	}

	@Override
	public int getAppId() {
		return 1024;
	}

	@Override
	public void onPrepareData() {
		loadList(listType, -1L, true);
	}

	@Override
	protected void onDataLoaded() {
	}

	/**
	 * 数据加载完成时调用
	 * 
	 * @param data
	 *            加载到的数据
	 */
	@Override
	public void onEntitiesLoaded(JsonEntities data) {
		super.onEntitiesLoaded(data);
		// Both adapter factories below create ExpenseAccountAdapter, so this cast holds for
		// adapters made here.
		ExpenseAccountAdapter adapter = (ExpenseAccountAdapter) entries.get(0).adapter;
		// Only an empty list is filled, so the statusList from the first load is kept across later
		// loads.
		if (adapter.selectItems.isEmpty()) {
			adapter.selectItems = ((JsonExpenseAccounts) data).statusList;
		}
		adapter = (ExpenseAccountAdapter) entries.get(0).adapter;
		// Without smartView the adapter's create-date setting is left as it was.
		if (smartView != null) {
			boolean showCreateDate = false;
			for (JsonFilter jf : smartView.filters) {
				// Create date shows only if the current filter is a system filter whose name
				// equals the localized my_expense_account label; any other current filter turns it
				// off.
				if (jf.id == filterId && jf.systemFlg == 1 && jf.name.equals(LabelUtils.getTemplateString(this, R.string.my_expense_account))) {
					showCreateDate = true;
				}
			}
			adapter.setShowCreateDate(showCreateDate);
		}
	}

	@Override
	public Class getItemClass() {
		return JsonExpenseAccounts.class;
	}

	@Override
	public Url getListUrl() {
		return new Url("/mobile/expenseaccount/adv-search.action");
	}

	@Override
	public ListStateAdapter createSearchAdapter() {
		// The two labels are joined with no separator between them.
		searchEdit.setHint(LabelUtils.getTemplateString(this, R.string.search) + LabelUtils.getTemplateString(this, R.string.expense_account));
		return new ExpenseAccountAdapter(this, R.layout.expense_account_list_item, entries.get(0).items);
	}

	@Override
	public ListStateAdapter createListAdapter() {
		return new ExpenseAccountAdapter(this, R.layout.expense_account_list_item, entries.get(0).items);
	}

	@Override
	public String getListKey() {
		return LabelUtils.getTemplateString(this, R.string.reimburse);
	}

	@Override
	public ArrayList<String> getSortOptions() {
		ArrayList<String> options = new ArrayList<String>();
		options.add(LabelUtils.getTemplateString(this, R.string.new_create));
		options.add(LabelUtils.getTemplateString(this, R.string.most_value));
		return options;
	}

	@Override
	public void setupAdapterView() {
		sourceType = 1;
		selectedView.setVisibility(View.GONE);
		addButton.setVisibility(View.VISIBLE);
		addButton.setOnClickListener(new ExpenseAccountAddClickListener(this));
	}

	@Override
	public String getSortField() {
		// Indexes follow getSortOptions: 0 (new_create) sorts by createdAt, 1 (most_value) by
		// money; any other index falls back to createdAt.
		String sort = "createdAt";
		switch (sortIndex) {
		case 0:
			sort = "createdAt";
			break;
		case 1:
			sort = "money";
			break;
		}
		return sort;
	}

	@Override
	public ArrayList<String> getEntryPropertyNames() {
		ArrayList<String> names = new ArrayList<String>();
		names.add("expenseAccount.status");
		names.add("expenseAccount.reimburseDate");
		names.add("expenseAccount.createdBy");
		return names;
	}

	@Override
	protected void showLeftSlideGuide(ListEntry entry, ImageView image) {
		// The image is shared and hidden only when the entry has items; for an empty list it stays
		// as it was.
		if (!entry.items.isEmpty()) {
			ExpenseAccountList.sharedImage = image;
			image.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 41:
				// With an id in the result, matching rows are removed locally instead of reloading
				// the whole list.
				if(data != null && data.hasExtra("id")){
					long id = data.getLongExtra("id", 0);
					for(int i=0;i<entries.get(0).items.size();i++){
						JsonElementTitle cj = entries.get(0).items.get(i);
						if(cj.id == id){
							entries.get(0).items.remove(cj);
							entries.get(0).adapter.notifyDataSetChanged();
							// Stepping back rechecks the item that shifted into index i. For ids
							// [5,7,7] and id 7, removal at i=1 resets i to 0, and the next pass
							// removes the second 7.
							i--;
						}
					}
				}else{
					onPrepareData();
				}
				break;
			default:
				// Only OK results reach the superclass; results that are not OK are ignored for
				// every request code.
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
		
	}

}
