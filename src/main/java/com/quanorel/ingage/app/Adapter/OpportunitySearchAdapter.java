/*
 * Fills the rows of an opportunity search result list and opens an opportunity when a permitted
 * row is tapped. createItemView inflates a row and tags it with an OpportunityViewHolder.
 * bindItemView fetches the holder, stores the row's item and position, and calls bindData.
 * bindData walks fuzzySearch.opportunity.itemsValues, fills label/value pairs by matching property
 * names, and uses the item's canView flag to choose between the full and no-permission layouts.
 * The currency unit is fetched on a bind and kept on the adapter for all rows.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityAccounts;
import com.quanorel.ingage.app.JsonElement.JsonTopFuzzySearchs;
import com.quanorel.ingage.app.JsonElement.JsonTopOpportunityListItem;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

public class OpportunitySearchAdapter extends ListStateAdapter<JsonElement> {
	public Context activityContext;
	/**
	 * Supplies the opportunity field descriptors, the account map
	 * (opportunity.opportunityoccounts) and userHashMap; bindData also writes row values into the
	 * descriptors.
	 */
	public JsonTopFuzzySearchs fuzzySearch;
	/**
	 * The same list object the base adapter holds; bindData and OpportunityClickListener both
	 * index it with the holder's position.
	 */
	public ArrayList<JsonTopOpportunityListItem> opportunityItems;
	/**记录货币的单位*/
	public String currencyUnit;
	
	/**
	 * The list is shared with the base adapter. The holder reads rows from opportunityItems by
	 * position.
	 */
	public OpportunitySearchAdapter(Context context, int layoutResourceId, JsonTopFuzzySearchs fuzzySearch, ArrayList<JsonTopOpportunityListItem> items) {
		super(context, layoutResourceId, items);
		this.activityContext = context;
		this.fuzzySearch = fuzzySearch;
		this.opportunityItems = items;
	}
	
	@Override
	protected void bindItemView(int pos, JsonElement data, View v, boolean isLast) {
		OpportunityViewHolder holder = (OpportunityViewHolder) v.getTag();
		// Every row must be a JsonTopOpportunityListItem for this cast to succeed; the click
		// listener later passes this reference to openOpportunity.
		holder.opportunityItem = (JsonTopOpportunityListItem)data;
		// Position is refreshed on each bind so a recycled holder indexes the row it now shows.
		holder.position = pos;
		holder.bindData();
	}
	
	@Override
	protected View createItemView(int pos, JsonElement data, ViewGroup parent, boolean isLast) {
		View view = inflateLayout(parent);
		OpportunityViewHolder holder = new OpportunityViewHolder(view, pos);
		view.setTag(holder);
		return view;
	}
	
	@Override
	public String getListName() {
		return null;
	}
	
	/**
	 * Caches the row's views, found once by id, plus the current row item and position. With
	 * permission the pairs show account, money with currency unit, and owner. Without it the money
	 * pair is hidden, and pairs 1 and 3 show owner and creation time.
	 */
	class OpportunityViewHolder {
		public TextView nameView;
		public LinearLayout container1;
		public TextView fieldLabel1;
		public TextView fieldValue1;
		public LinearLayout container2;
		public TextView fieldLabel2;
		public TextView fieldValue2;
		public TextView fieldLabel3;
		public TextView fieldValue3;
		public LinearLayout container3;
		public LinearLayout noPermissionView;
		
		JsonTopOpportunityListItem opportunityItem;
		int position;
		
		OpportunityViewHolder(View view, int pos) {
			position = pos;
			nameView = (TextView) view.findViewById(R.id.textView1);
			container1 = (LinearLayout) view.findViewById(R.id.linearLayout2_inner);
			fieldLabel1 = (TextView) view.findViewById(R.id.textView2);
			fieldValue1 = (TextView) view.findViewById(R.id.textView2_name);
			container2 = (LinearLayout) view.findViewById(R.id.linearLayout4_inner);
			fieldLabel2 = (TextView) view.findViewById(R.id.textView4);
			fieldValue2 = (TextView) view.findViewById(R.id.textView4_name);
			fieldLabel3 = (TextView) view.findViewById(R.id.textView7);
			fieldValue3 = (TextView) view.findViewById(R.id.textView7_name);
			container3 = (LinearLayout) view.findViewById(R.id.linearLayout7_inner);
			noPermissionView=(LinearLayout) view.findViewById(R.id.linearLayout_no_power_look);
			// One listener per view; it reads the holder's position when clicked.
			view.setOnClickListener(new OpportunityClickListener(this, OpportunitySearchAdapter.this));
		}
		
		public void bindData() {
			
			// Fills the adapter-wide currencyUnit on the first bind; if
			// JsonMenuPermission.currencyUnit() returns an empty value, the lookup runs again on
			// the next bind.
			if(TextUtils.isEmpty(currencyUnit)) {
				currencyUnit = JsonMenuPermission.currencyUnit();
			}
			
			nameView.setText(opportunityItems.get(position).opportunityName);
			if (opportunityItems.get(position).canView) {
				noPermissionView.setVisibility(View.GONE);
				container2.setVisibility(View.VISIBLE);
				for (int i = 0; i < fuzzySearch.opportunity.itemsValues.size(); i++) {
					if (fuzzySearch.opportunity.itemsValues.get(i).getEntryPropertyNameOnly().equals("accountId")) {
						/** 根据用户名称的ID取出用户名称字段的值 **/
						JsonOpportunityAccounts opportunityAccounts = fuzzySearch.opportunity.opportunityoccounts.get(opportunityItems.get(position).accountId+"" );
						fieldLabel1.setText(fuzzySearch.opportunity.itemsValues.get(i).itemName);
						if (opportunityAccounts != null && !TextUtils.isEmpty(opportunityAccounts.name)) {
							fieldValue1.setText(opportunityAccounts.name);
						} else {
							fieldValue1.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
					}
					if (fuzzySearch.opportunity.itemsValues.get(i).getEntryPropertyNameOnly().equals("money")) { // 如果字段的名字为"money"
						fieldLabel2.setText(fuzzySearch.opportunity.itemsValues.get(i).itemName);
						// Money is stored in the shared descriptor before formatting, since
						// formatItemValue reads the value from it; the descriptor then holds the
						// money of the last bound row.
						fuzzySearch.opportunity.itemsValues.get(i).setItemValue(opportunityItems.get(position).money+""); // 将对应位置的值存进该字段值的调用中
						if (!TextUtils.isEmpty(ItemValueFormatter.formatItemValue(fuzzySearch.opportunity.itemsValues.get(i)))) {
							// The formatted amount is followed directly by currencyUnit with no
							// separator; the formatter runs twice, once for the emptiness check
							// and once for the text.
							fieldValue2.setText(ItemValueFormatter.formatItemValue(fuzzySearch.opportunity.itemsValues.get(i)) + currencyUnit);
						} else {
							fieldValue2.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
					}
					if (fuzzySearch.opportunity.itemsValues.get(i).getEntryPropertyNameOnly().equals("ownerId")) { // 如果字段的名字为"ownerId"
						JsonUser jsonUser = fuzzySearch.userHashMap.get(opportunityItems.get(position).ownerId+"");
						// The label is set only when a user name is found; otherwise only the
						// value changes, to the no-content label.
						if (jsonUser != null && !TextUtils.isEmpty(jsonUser.name)) {
							fieldLabel3.setText(fuzzySearch.opportunity.itemsValues.get(i).itemName);
							fieldValue3.setText(jsonUser.name);
						} else {
							fieldValue3.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
					}
				}
			} else {
				// Both visibilities are set here as well, since a recycled view may come from a
				// permitted row.
				container2.setVisibility(View.GONE);
				noPermissionView.setVisibility(View.VISIBLE);
				for (int i = 0; i < fuzzySearch.opportunity.itemsValues.size(); i++) {
					if (fuzzySearch.opportunity.itemsValues.get(i).getEntryPropertyNameOnly().equals("ownerId")) {
						/** 根据用户名称的ID取出用户名称字段的值 **/
						JsonUser jsonUser = fuzzySearch.userHashMap.get(opportunityItems.get(position).ownerId+"");
						// In this branch the owner goes into the first pair, where the permitted
						// layout shows the account.
						fieldLabel1.setText(fuzzySearch.opportunity.itemsValues.get(i).itemName);
						if (jsonUser != null && !TextUtils.isEmpty(jsonUser.name)) {
							fieldValue1.setText(jsonUser.name);
						} else {
							fieldValue1.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
					}
					if (fuzzySearch.opportunity.itemsValues.get(i).getEntryPropertyNameOnly().equals("createdAt")) { // 如果字段的名字为"createdAt"
						fieldLabel3.setText(fuzzySearch.opportunity.itemsValues.get(i).itemName);
						// createdAt is stored as text in the shared descriptor so the formatter
						// can read it; empty formatted output shows the no-content label.
						fuzzySearch.opportunity.itemsValues.get(i).setItemValue(opportunityItems.get(position).createdAt+""); // 将对应位置的值存进该字段值的调用中
						if (!TextUtils.isEmpty(ItemValueFormatter.formatItemValue(fuzzySearch.opportunity.itemsValues.get(i)))) {
							fieldValue3.setText(ItemValueFormatter.formatItemValue(fuzzySearch.opportunity.itemsValues.get(i)));
						} else {
							fieldValue3.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
					}
				}
			}
		}
	}
	
	/**
	 * Builds a JsonOpportunity with only id and name and opens it through
	 * ObjectMain.startObjectMain with the stored context. The name comes from the item's name
	 * field rather than the opportunityName shown in the row, and data must be a
	 * JsonTopOpportunityListItem or the cast throws.
	 */
	void openOpportunity(JsonElementTitle data) {
		JsonOpportunity opportunity = new JsonOpportunity();
		opportunity.id = data.id;
		opportunity.name = ((JsonTopOpportunityListItem)data).name;
		ObjectMain.startObjectMain(activityContext, opportunity);
	}
	
}
