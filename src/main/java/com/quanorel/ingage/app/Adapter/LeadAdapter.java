/*
 * Fills the rows of a lead search result list and opens a lead when a permitted row is tapped.
 * createItemView inflates a row and tags it with a LeadViewHolder. bindItemView fetches that
 * holder, stores the row's item and position, and calls bindData. bindData walks
 * fuzzySearch.lead.itemsValues and fills label/value pairs by matching property names. The item's
 * canView flag chooses between the full row and the no-permission row, and taps go through
 * LeadClickListener to openLead.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonTopFuzzySearchs;
import com.quanorel.ingage.app.JsonElement.JsonTopLeadListItem;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

public class LeadAdapter extends ListStateAdapter<JsonElement> {
	public Context activityContext;
	/**
	 * Supplies the lead field descriptors and the userHashMap used to resolve owner names;
	 * bindData also writes row values into its descriptors.
	 */
	public JsonTopFuzzySearchs fuzzySearch;
	/**
	 * The same list object the base adapter holds; bindData and LeadClickListener both index it
	 * with the holder's position.
	 */
	public ArrayList<JsonTopLeadListItem> leadItems;

	/**
	 * The list is shared with the base adapter. The holder reads rows from leadItems by position.
	 */
	public LeadAdapter(Context context, int layoutResourceId, JsonTopFuzzySearchs fuzzySearch, ArrayList<JsonTopLeadListItem> items) {
		super(context, layoutResourceId, items);
		this.activityContext = context;
		this.fuzzySearch = fuzzySearch;
		this.leadItems = items;
	}

	@Override
	protected void bindItemView(int pos, JsonElement data, View v, boolean isLast) {
		LeadViewHolder holder = (LeadViewHolder) v.getTag();
		// Every row must be a JsonTopLeadListItem for this cast to succeed; the click listener
		// later passes this reference to openLead.
		holder.leadItem = (JsonTopLeadListItem)data;
		// Position is refreshed on each bind so a recycled holder matches the row it now shows;
		// bindData and the click listener index leadItems with it.
		holder.position = pos;
		holder.bindData();
	}

	@Override
	protected View createItemView(int pos, JsonElement data, ViewGroup parent, boolean isLast) {
		View view = inflateLayout(parent);
		LeadViewHolder holder = new LeadViewHolder(view, pos);
		view.setTag(holder);
		return view;
	}

	@Override
	public String getListName() {
		return null;
	}

	/**
	 * Caches the row's views, found once by id, plus the current row item and position. Pair 1
	 * shows companyName, pair 2 the post, and pair 3 the owner's name.
	 */
	class LeadViewHolder {
		public TextView nameView;
		public TextView fieldLabel1;
		public TextView fieldValue1;
		public LinearLayout container2;
		public TextView fieldLabel2;
		public TextView fieldValue2;
		public LinearLayout container3;
		public TextView fieldLabel3;
		public TextView fieldValue3;

		//没有查看的权限时显示
		public LinearLayout noPermissionView;

		JsonTopLeadListItem leadItem;
		int position;

		LeadViewHolder(View view, int pos) {
			position = pos;
			nameView = (TextView) view.findViewById(R.id.textView1);
			fieldLabel1 = (TextView) view.findViewById(R.id.textView2);
			fieldValue1 = (TextView) view.findViewById(R.id.textView2_name);
			container2 = (LinearLayout) view.findViewById(R.id.linearLayout4_inner);
			fieldLabel2 = (TextView) view.findViewById(R.id.textView4);
			fieldValue2 = (TextView) view.findViewById(R.id.textView4_name);
			container3 = (LinearLayout) view.findViewById(R.id.linearLayout7_inner);
			fieldLabel3 = (TextView) view.findViewById(R.id.textView7);
			fieldValue3 = (TextView) view.findViewById(R.id.textView7_name);
			noPermissionView=(LinearLayout) view.findViewById(R.id.linearLayout_no_power_look);
			// One listener per view; it reads the holder's position at click time.
			view.setOnClickListener(new LeadClickListener(this, LeadAdapter.this));
		}

		/**
		 * Labels come from the matching descriptors and values from the row item; if the
		 * descriptors lack one of the property names, that pair is left as it was. Without view
		 * permission the post pair is hidden and only company and owner are filled.
		 */
		public void bindData() {
			nameView.setText(leadItems.get(position).name);
			if (leadItems.get(position).canView) {
				noPermissionView.setVisibility(View.GONE);
				container2.setVisibility(View.VISIBLE);
				for (int i = 0; i < fuzzySearch.lead.itemsValues.size(); i++) {
					if (fuzzySearch.lead.itemsValues.get(i).getEntryPropertyNameOnly().equals("companyName")) {

						fieldLabel1.setText(fuzzySearch.lead.itemsValues.get(i).itemName);
						// A null or empty company name shows the no-content label.
						if (!TextUtils.isEmpty(leadItems.get(position).companyName)) {
							fieldValue1.setText(leadItems.get(position).companyName);
						} else {
							fieldValue1.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
						
					}
					if (fuzzySearch.lead.itemsValues.get(i).getEntryPropertyNameOnly().equals("post")) { // 如果字段的名字为"post"
						// The post is stored in the shared descriptor first because
						// formatItemValue reads from it; the descriptor ends up holding the post
						// of the last bound row.
						fuzzySearch.lead.itemsValues.get(i).setItemValue(leadItems.get(position).post); // 将对应位置的值存进该字段值的调用中

						fieldLabel2.setText(fuzzySearch.lead.itemsValues.get(i).itemName);
						if (!TextUtils.isEmpty(leadItems.get(position).post)) {
							fieldValue2.setText(ItemValueFormatter.formatItemValue(fuzzySearch.lead.itemsValues.get(i)));
						} else {
							fieldValue2.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
					}
					if (fuzzySearch.lead.itemsValues.get(i).getEntryPropertyNameOnly().equals("ownerId")) { // 如果字段的名字为"ownerId"
						// ownerId is turned into a string key by concatenation; a user missing
						// from userHashMap, or one with an empty name, shows the no-content label.
						JsonUser jsonUser = fuzzySearch.userHashMap.get(""+leadItems.get(position).ownerId);
						fieldLabel3.setText(fuzzySearch.lead.itemsValues.get(i).itemName);
						if (jsonUser != null && !TextUtils.isEmpty(jsonUser.name)) {
							fieldValue3.setText(jsonUser.name);
						} else {
							fieldValue3.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
					}
				}
			} else {
				// Both visibilities are set on each branch because a recycled view may come from a
				// row of the other kind.
				container2.setVisibility(View.GONE);
				noPermissionView.setVisibility(View.VISIBLE);
				for (int i = 0; i < fuzzySearch.lead.itemsValues.size(); i++) {
					if (fuzzySearch.lead.itemsValues.get(i).getEntryPropertyNameOnly().equals("companyName")) {
						fieldLabel1.setText(fuzzySearch.lead.itemsValues.get(i).itemName);
						if (!TextUtils.isEmpty(leadItems.get(position).companyName)) {
							fieldValue1.setText(leadItems.get(position).companyName);
						} else {
							fieldValue1.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
					}
					if (fuzzySearch.lead.itemsValues.get(i).getEntryPropertyNameOnly().equals("ownerId")) { // 如果字段的名字为"ownerId"
						JsonUser jsonUser = fuzzySearch.userHashMap.get(""+leadItems.get(position).ownerId);
						fieldLabel3.setText(fuzzySearch.lead.itemsValues.get(i).itemName);
						if (jsonUser != null && !TextUtils.isEmpty(jsonUser.name)) {
							fieldValue3.setText(jsonUser.name);
						} else {
							fieldValue3.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
					}
				}
			}
		}
	}

	/**
	 * Builds a JsonLead with only id and name and opens it through ObjectMain.startObjectMain with
	 * the stored context; data must be a JsonTopLeadListItem or the cast throws.
	 */
	void openLead(JsonElementTitle data) {
		JsonLead lead = new JsonLead();
		lead.id = data.id;
		lead.name = ((JsonTopLeadListItem)data).name;
		ObjectMain.startObjectMain(activityContext, lead);
	}

}
