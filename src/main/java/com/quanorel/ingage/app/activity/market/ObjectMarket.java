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

/**
 * Campaign list searched through adv-search, with status, type, start date and owner filters.
 */
public class ObjectMarket extends ObjectList {
	public static final int REQUEST_REFRESH = 0x01;
	public JsonPartner partner;

	/**
	 * Both the list and the secondary adapter are MarketListAdapters over tab 0's items, so they
	 * share one item list.
	 */
	@Override
	public ListStateAdapter createListAdapter() {
		return createSearchAdapter();
	}

	@Override
	public ListStateAdapter createSecondaryAdapter() {
		return createDefaultAdapter();
	}

	@Override
	public int getLayoutId() {
		return 516;
	}

	@Override
	public long getModuleKey() {
		return EntityKeys.idSix;
	}

	@Override
	public void onRefresh() {
		loadPage(REQUEST_REFRESH, -1L, true);
	}

	/**
	 * Copies the loaded status names into both adapters after the base load. The casts need both
	 * adapters to be MarketListAdapters, as the create methods here build. Each list is created if
	 * null and cleared before refilling.
	 */
	@Override
	public void onLoadEntities(JsonEntities object) {
		super.onLoadEntities(object);
				if (((MarketListAdapter) tabs.get(0).adapter).statusNames == null)
					((MarketListAdapter) tabs.get(0).adapter).statusNames = new ArrayList<>();
				((MarketListAdapter) tabs.get(0).adapter).statusNames.clear();
				((MarketListAdapter) tabs.get(0).adapter).statusNames
						.addAll(((JsonObjectList) objectData).statusNames);
				((MarketListAdapter) tabs.get(0).adapter).statusNames.addAll(((JsonObjectList) objectData).statusNames);
				if (((MarketListAdapter) secondaryAdapter).statusNames == null)
					((MarketListAdapter) secondaryAdapter).statusNames = new ArrayList<>();
				((MarketListAdapter) secondaryAdapter).statusNames.clear();
				((MarketListAdapter) secondaryAdapter).statusNames
						.addAll(((JsonObjectList) objectData).statusNames);
				((MarketListAdapter) secondaryAdapter).statusNames.addAll(((JsonObjectList) objectData).statusNames);

	}

	@Override
	public Class getDataClass() {
		return JsonObjectList.class;
	}

	@Override
	public Url getUrl() {
		return new Url("/mobile/campaign/adv-search.action");
	}

	/**
	 * Also sets the search hint to the two labels joined with no separator.
	 */
	public NameValueListAdapter createSearchAdapter() {
		searchView.setHint(LabelUtils.getTemplateString(this,
				R.string.search)
				+ LabelUtils.getTemplateString(this,
						R.string.market));
		NameValueListAdapter adapter;

		adapter = new MarketListAdapter(this, R.layout.list_entity_inner,
				tabs.get(0).items, tabs.get(0).fields);
		
		return adapter;
	}

	@Override
	protected String getListTitle() {
		return LabelUtils.getTemplateString(this,
				R.string.market);
	}

	@Override
	public String getSortField() {
		String fieldName = "createdAt";
		// sortType 1 sorts by recent activity time; 0 and any other value keep createdAt.
		switch (sortType) {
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
	public ArrayList<String> getFilterFields() {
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
				tabs.get(0).items, tabs.get(0).fields);

		return temp;
	}

	@Override
	public String getMoreText() {
		return LabelUtils.getTemplateString(this,
				R.string.more_object_market);
	}


	@Override
	public ArrayList<String> getCreateMenuItems() {

		ArrayList<String> menuItems = new ArrayList<String>();
		menuItems.add(LabelUtils.getTemplateString(this, R.string.new_create));
		menuItems.add(LabelUtils.getTemplateString(this, R.string.new_follow_up));

		return menuItems;
	}

	@Override
	public void setupCreateButton() {
		// The create button shows only with campaign create permission.
		if (JsonMenuItem.canCreate("campaign")) {
			createButton.setVisibility(View.VISIBLE);
			createButton.setOnClickListener(new ObjectMarketCreateClickListener(
					this));
		} else {
			createButton.setVisibility(View.GONE);
		}
	}
}
