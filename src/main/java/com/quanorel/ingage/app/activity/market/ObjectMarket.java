/*
 * Lists marketing campaigns from the campaign advanced-search endpoint and parses each page as
 * JsonObjectList. The main list and the search list each use a MarketListAdapter over the first
 * entry's items, and after every load onEntitiesChanged copies the response's status names into
 * both adapters. Sorting is chosen by index between creation time and latest follow-up, four
 * campaign fields are offered as filters, and the add button appears only with campaign create
 * permission.
 */
package com.quanorel.ingage.app.activity.market;

import android.view.View;
import com.quanorel.ingage.app.constants.EntityHelper;

import com.quanorel.ingage.app.Adapter.MarketListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonObjectList;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectList;
import com.quanorel.ingage.app.activity.partner.JsonPartner;
import com.quanorel.ingage.app.constants.EntityHelper.EntityKeys;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;

public class ObjectMarket extends ObjectList {
	public static final int REQUEST_REFRESH = 0x01;
	public JsonPartner partner;

	@Override
	public ListStateAdapter createListAdapter() {
		return createAdapter();
	}

	@Override
	public ListStateAdapter createSearchAdapter() {
		return createDefaultAdapter();
	}

	@Override
	public int getAppId() {
		return 516;
	}

	@Override
	public long getBelongId() {
		return EntityKeys.idSix;
	}

	@Override
	public void onPrepareData() {
		// Loads the first page with REQUEST_REFRESH and -1 in place of an id.
		loadList(REQUEST_REFRESH, -1L, true);
	}

	@Override
	public void onEntitiesChanged(JsonEntities object) {
		super.onEntitiesChanged(object);
				// The casts rely on createAdapter building a MarketListAdapter and on getItemClass
				// parsing JsonObjectList. The list is created when missing and cleared before
				// refilling, so statuses from an earlier response never remain.
				if (((MarketListAdapter) entries.get(0).adapter).statusNames == null)
					((MarketListAdapter) entries.get(0).adapter).statusNames = new ArrayList<>();
				((MarketListAdapter) entries.get(0).adapter).statusNames.clear();
				((MarketListAdapter) entries.get(0).adapter).statusNames
						.addAll(((JsonObjectList) entities).statusNames);
				// The search adapter's list is refilled the same way, so search results show the
				// same status labels as the main list.
				if (((MarketListAdapter) seekAdapter).statusNames == null)
					((MarketListAdapter) seekAdapter).statusNames = new ArrayList<>();
				((MarketListAdapter) seekAdapter).statusNames.clear();
				((MarketListAdapter) seekAdapter).statusNames
						.addAll(((JsonObjectList) entities).statusNames);

	}

	@Override
	public Class getItemClass() {
		return JsonObjectList.class;
	}

	@Override
	public Url getListUrl() {
		return new Url("/mobile/campaign/adv-search.action");
	}

	public NameValueListAdapter createAdapter() {
		// The hint joins the "search" and "market" labels with no separator.
		searchEdit.setHint(LabelUtils.getTemplateString(this,
				R.string.search)
				+ LabelUtils.getTemplateString(this,
						R.string.market));
		NameValueListAdapter adapter;

		adapter = new MarketListAdapter(this, R.layout.list_entity_inner,
				entries.get(0).items, entries.get(0).listView);
		
		return adapter;
	}

	@Override
	protected String getListKey() {
		return LabelUtils.getTemplateString(this,
				R.string.market);
	}

	@Override
	public String getSortField() {
		String fieldName = "createdAt";
		// Indexes match getSortOptions: 0 (new create) sorts by createdAt, 1 (new follow-up) by
		// recentActivityRecordTime, and any other index keeps createdAt.
		switch (sortIndex) {
		case 0:
			fieldName = "createdAt";
			break;
		case 1:
			fieldName = "recentActivityRecordTime";
			break;
		default:
			break;
		}
		return fieldName;
	}

	@Override
	public ArrayList<String> getEntryPropertyNames() {
		ArrayList<String> filterFields = new ArrayList<String>();
		filterFields.add("campaign.status");
		filterFields.add("campaign.campaignType");
		filterFields.add("campaign.startDate");
		filterFields.add("campaign.ownerId");
		return filterFields;
	}

	public NameValueListAdapter createDefaultAdapter() {
		NameValueListAdapter temp;

		temp = new MarketListAdapter(this, R.layout.list_entity_inner,
				entries.get(0).items, entries.get(0).listView);

		return temp;
	}

	@Override
	public String getScreenName() {
		return LabelUtils.getTemplateString(this,
				R.string.more_object_market);
	}


	@Override
	public ArrayList<String> getSortOptions() {

		ArrayList<String> menuItems = new ArrayList<String>();
		menuItems.add(LabelUtils.getTemplateString(this, R.string.new_create));
		menuItems.add(LabelUtils.getTemplateString(this, R.string.new_follow_up));

		return menuItems;
	}

	@Override
	public void setupAdapterView() {
		// The add button is wired to ObjectMarketCreateClickListener only when the "campaign" menu
		// allows creation; otherwise it is hidden.
		if (JsonMenuItem.canCreate("campaign")) {
			addButton.setVisibility(View.VISIBLE);
			addButton.setOnClickListener(new ObjectMarketCreateClickListener(
					this));
		} else {
			addButton.setVisibility(View.GONE);
		}
	}
}
