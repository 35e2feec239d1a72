/*
 * Shared base for the edit and create screens. initData reads the entity detail and the
 * parent-account values from the intent, then passes the detail to onItemsLoaded. onItemsLoaded
 * filters the items and builds the field views through updateCityWheel. It then runs extra setup
 * for the region, address, relation and location items, and finally enables the add-more layout. A
 * failed result only shows a toast built from its scode.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Intent;
import com.quanorel.ingage.app.constants.EntityHelper;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonItems;
import com.quanorel.ingage.app.constants.EntityHelper.EntityKeys;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.jsonElement.JsonBase;

/**
 * 修改及添加是，一些公用的方法和变量
 * 
 * 
 */
public abstract class EntityModify extends EntityUpdate {
	public long opportunityId;

	protected final static String TAG = "EntityModify";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		// The same detail object serves as both detail and items, so both refer to what the intent
		// delivered.
		detail = getIntent().getParcelableExtra("entity_detail");
		items = detail;
		opportunityId = getIntent().getLongExtra("opportunityId", 0);
		entityCityText = getIntent().getStringExtra("accountParentName");
		entityAmount = getIntent().getLongExtra("accountParentId", 0);
		approvalTargetSuffix = getIntent().getStringExtra("customizemain_title");
		idName = getIntent().getParcelableExtra("accountParent");
		onItemsLoaded(detail);
	}

	@Override
	public void onItemsLoaded(JsonItems result) {

		if (result.isResultOk()) {

			int isState = 0;
			int isCity = 0;
			int isRegion = 0;

			filterItems(result);

			updateCityWheel();

			// Records which of the state, city and region fields are present among the general
			// items.
			for (JsonItem entry : generalItems) {
				if ("state".equals(entry.getEntryPropertyNameOnly())) {
					isState = 1;
				} else if ("city".equals(entry.getEntryPropertyNameOnly())) {
					isCity = 1;
				} else if ("region".equals(entry.getEntryPropertyNameOnly())) {
					isRegion = 1;
				}
			}

			for (int i = 0; i < result.getItems().size(); i++) {
				// Region setup is applied only to the state item and only when all three of state,
				// city and region are present.
				if (isState == 1 && isCity == 1 && isRegion == 1) {
					if ("state".equals(result.getItems().get(i).getEntryPropertyNameOnly())) {
						setupRegionItem(result.getItems().get(i));
					}
				}

				if ("address".equals(result.getItems().get(i).getEntryPropertyNameOnly())) {
					setupAddressItem(result.getItems().get(i));
				}
				// The two relation fields are handled only when AppPreferences.getPcCode() returns
				// 200. They are matched by either form of the entry property name.
				if (AppPreferences.getPcCode() == 200) {
					if ("dbcRelation1".equals((result.getItems().get(i)).getEntryPropertyNameOnly()) || "dbcRelation1".equals((result.getItems().get(i)).getEntryPropertyName())) {
						dataHolder.selectedAddress = (result.getItems().get(i)).itemName;
					}

					if ("dbcRelation2".equals((result.getItems().get(i)).getEntryPropertyNameOnly()) || "dbcRelation2".equals((result.getItems().get(i)).getEntryPropertyName())) {
						loadRelationDetails(result.getItems().get(i));
					}
				}
			}

			for (JsonItem item : generalItems) {
				// Each general item of type TYPE_MINUS_ONE_THOUSAND gets its own search view from
				// setupSearchItem.
				if (item.getItemTypeEntry() == EntityHelper.TYPE_MINUS_ONE_THOUSAND.shortValue()) {
					// 地理位置坐标点建一个VIEW
					setupSearchItem(item);

				}
			}
			// addMoreLayout gets both a hold listener and this activity's click handler.
			TouchUtils.setTouchHoldListener(addMoreLayout, new EntityModifyAddMoreListener(this));
			addMoreLayout.setVisibility(View.VISIBLE);
			addMoreLayout.setOnClickListener(this);

		} else {
			LabelUtils.makeLabelToast(this, StringResources.getStringByName(this, result.scode), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Adds one view per general item to generalContainer through dataHolder, storing each through
	 * putViewValue, and remembers the view of the last TYPE_EIGHT item. If no general item has
	 * that type, nothing is removed afterwards.
	 */
	protected void updateCityWheel() {
		if (generalItems != null) {
			dataHolder.setItems(generalItems);
		}
		View wheel = null;
		JsonItem wheelItem = null;
		for (int i = 0; i < generalItems.size(); i++) {
			View view = dataHolder.addExtendedItemView(generalContainer, generalItems.get(i), detail);
			if (view != null) {
				putViewValue(view);
			}
			if (view != null) {
				if (generalItems.get(i).getItemTypeEntry() == EntityHelper.TYPE_EIGHT.shortValue()) {
					wheel = view;
					wheelItem = generalItems.get(i);
				}
			}

		}

		// 最后一个分组视图位于末尾时移除，并隐藏新末项的分割线
		if (wheel != null && wheelItem != null) {
			ViewGroup viewGroup = (ViewGroup) wheel.getParent();

			if (viewGroup != null) {
				if (wheel == viewGroup.getChildAt(viewGroup.getChildCount() - 1)) {
					viewGroup.removeView(wheel);
				}
			}
			// Runs even when the group view was not the last child, so the bottom line of the last
			// child is hidden either way.
			if (viewGroup.getChildAt(viewGroup.getChildCount() - 1) != null) {
				viewGroup.getChildAt(viewGroup.getChildCount() - 1).findViewById(R.id.bottom_line).setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void handleSaveResult(JsonBase result) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	class PendingValue {
		public String name;
		public long id;
	}
}
