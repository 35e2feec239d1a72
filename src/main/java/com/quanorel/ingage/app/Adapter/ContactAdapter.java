/*
 * Fills the rows of a contact search result list and opens a contact when a permitted row is
 * tapped. createItemView inflates a row and attaches a ContactViewHolder to it as its tag.
 * bindItemView takes the holder back from the tag, gives it the row's item and position, and calls
 * bindData. bindData finds which fields to show by walking the field descriptors in
 * fuzzySearch.contact.itemsValues and matching property names. It switches between the full layout
 * and the no-permission layout on the item's canView flag. Taps go through ContactClickListener to
 * openContact.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonOpportunityAccounts;
import com.quanorel.ingage.app.JsonElement.JsonTopContactListItem;
import com.quanorel.ingage.app.JsonElement.JsonTopFuzzySearchs;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

public class ContactAdapter extends ListStateAdapter<JsonElement> {
	/**
	 * Context used by openContact to launch the detail screen.
	 */
	public Context activityContext;
	/**
	 * Search result that supplies the field descriptors (contact.itemsValues) and the account
	 * lookup map (contact.aontactaccounts); bindData reads it on every bind and also writes row
	 * values into its descriptors.
	 */
	public JsonTopFuzzySearchs fuzzySearch;
	/**
	 * The same list object the base adapter holds; bindData and ContactClickListener both index it
	 * with the holder's position.
	 */
	public ArrayList<JsonTopContactListItem> contactItems;
	
	/**
	 * The same list goes to the base adapter and into contactItems. The holder reads rows from
	 * contactItems by position, so both must be one list.
	 */
	public ContactAdapter(Context context, int layoutResourceId, JsonTopFuzzySearchs fuzzySearch, ArrayList<JsonTopContactListItem> items) {
		super(context, layoutResourceId, items);
		this.activityContext = context;
		this.fuzzySearch = fuzzySearch;
		this.contactItems = items;
	}
	
	@Override
	protected void bindItemView(int pos, JsonElement data, View v, boolean isLast) {
		// The tag was set in createItemView, so a view not created there would fail this cast.
		ContactViewHolder holder = (ContactViewHolder) v.getTag();
		// Every row must be a JsonTopContactListItem for this cast to succeed; the click listener
		// later passes this reference to openContact.
		holder.contactItem = (JsonTopContactListItem)data;
		// Position is updated on every bind so a recycled holder points at the row it now shows;
		// bindData and ContactClickListener both index contactItems with it.
		holder.position = pos;
		holder.bindData();
	}
	
	@Override
	protected View createItemView(int pos, JsonElement data, ViewGroup parent, boolean isLast) {
		View view = inflateLayout(parent);
		ContactViewHolder holder = new ContactViewHolder(view, pos);
		view.setTag(holder);
		return view;
	}
	
	@Override
	public String getListName() {
		return null;
	}
	
	/**
	 * Caches the row's views, found once by id, plus the item and position of the row the view
	 * currently shows. Pair 1 shows the account, pair 2 the post, and pair 3 the mobile number, or
	 * the creation time when the row has no view permission.
	 */
	class ContactViewHolder {
		public TextView nameView;
		public LinearLayout container1;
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
		
		JsonTopContactListItem contactItem;
		int position;
		
		/**
		 * One listener is registered per view, and it reads the holder's position at click time,
		 * so it follows the row through recycling.
		 */
		ContactViewHolder(View view, int pos) {
			position = pos;
			nameView = (TextView) view.findViewById(R.id.textView1);
			container1 = (LinearLayout) view.findViewById(R.id.linearLayout2_inner);
			fieldLabel1 = (TextView) view.findViewById(R.id.textView2);
			fieldValue1 = (TextView) view.findViewById(R.id.textView2_name);
			container2 = (LinearLayout) view.findViewById(R.id.linearLayout4_inner);
			fieldLabel2 = (TextView) view.findViewById(R.id.textView4);
			fieldValue2 = (TextView) view.findViewById(R.id.textView4_name);
			container3 = (LinearLayout) view.findViewById(R.id.linearLayout7_inner);
			fieldLabel3 = (TextView) view.findViewById(R.id.textView7);
			fieldValue3 = (TextView) view.findViewById(R.id.textView7_name);
			noPermissionView=(LinearLayout) view.findViewById(R.id.linearLayout_no_power_look);
			
			view.setOnClickListener(new ContactClickListener(this, ContactAdapter.this));
		}
		
		/**
		 * The loop visits every descriptor, and each matched property name fills a fixed
		 * label/value pair: the label text comes from the descriptor and the value from the row
		 * item. For a row whose canView is false, the post pair is hidden and the third pair shows
		 * createdAt instead of mobile.
		 */
		public void bindData() {
			nameView.setText(contactItems.get(position).contactName);
			if (contactItems.get(position).canView) {
				noPermissionView.setVisibility(View.GONE);
				container2.setVisibility(View.VISIBLE);
				for (int i = 0; i < fuzzySearch.contact.itemsValues.size(); i++) {
					// The account is looked up in the search result's account map by the row's
					// accountId; a missing entry or an empty name shows the no-content label.
					if (fuzzySearch.contact.itemsValues.get(i).getEntryPropertyNameOnly().equals("accountId")) {
						/** 根据用户名称的ID取出用户名称字段的值 **/
						JsonOpportunityAccounts opportunityAccounts = fuzzySearch.contact.aontactaccounts.get(contactItems.get(position).accountId);
						fieldLabel1.setText(fuzzySearch.contact.itemsValues.get(i).itemName);
						if (opportunityAccounts != null) {
							if (opportunityAccounts != null && !TextUtils.isEmpty(opportunityAccounts.name)) {
								fieldValue1.setText(opportunityAccounts.name);
							} else {
								fieldValue1.setText(LabelUtils.getLabelFromApp(R.string.no_content));
							}
						} else {
							fieldValue1.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
					}
					if (fuzzySearch.contact.itemsValues.get(i).getEntryPropertyNameOnly().equals("post")) { // 如果字段的名字为"post"
						// The row's post is written into the shared descriptor before formatting,
						// because formatItemValue reads the value from the descriptor; the
						// descriptor keeps the value of whichever row was bound last.
						fuzzySearch.contact.itemsValues.get(i).setItemValue(contactItems.get(position).post); // 将对应位置的值存进该字段值的调用中
						fieldLabel2.setText(fuzzySearch.contact.itemsValues.get(i).itemName);
						
						// Emptiness is checked on the raw post, not on the formatted text.
						if (!TextUtils.isEmpty(contactItems.get(position).post)) {
							fieldValue2.setText(ItemValueFormatter.formatItemValue(fuzzySearch.contact.itemsValues.get(i)));
						} else {
							fieldValue2.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
					}
					if (fuzzySearch.contact.itemsValues.get(i).getEntryPropertyNameOnly().equals("mobile")) { // 如果字段的名字为"mobile"
						fieldLabel3.setText(fuzzySearch.contact.itemsValues.get(i).itemName);
						
						if (!TextUtils.isEmpty(contactItems.get(position).mobile)) {
							// Mobile is shown as it is, without going through the formatter.
							fieldValue3.setText(String.valueOf(contactItems.get(position).mobile));
						} else {
							fieldValue3.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
					}
				}
			} else {
				// Both visibilities are set on each branch because the view may be reused from a
				// row of the other kind.
				container2.setVisibility(View.GONE);
				noPermissionView.setVisibility(View.VISIBLE);
				for (int i = 0; i < fuzzySearch.contact.itemsValues.size(); i++) {
					if (fuzzySearch.contact.itemsValues.get(i).getEntryPropertyNameOnly().equals("accountId")) {
						/** 根据用户名称的ID取出用户名称字段的值 **/
						JsonOpportunityAccounts opportunityAccounts = fuzzySearch.contact.aontactaccounts.get(contactItems.get(position).accountId);
						fieldLabel1.setText(fuzzySearch.contact.itemsValues.get(i).itemName);
						if (opportunityAccounts != null) {
							if (opportunityAccounts != null && !TextUtils.isEmpty(opportunityAccounts.name)) {
								fieldValue1.setText(opportunityAccounts.name);
							} else {
								fieldValue1.setText(LabelUtils.getLabelFromApp(R.string.no_content));
							}
						} else {
							fieldValue1.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
					}
					if (fuzzySearch.contact.itemsValues.get(i).getEntryPropertyNameOnly().equals("createdAt")) { // 如果字段的名字为"createdAt"
						fieldLabel3.setText(fuzzySearch.contact.itemsValues.get(i).itemName);
						// createdAt is turned into text by concatenation and stored in the
						// descriptor, then formatted; if the formatted text is empty, the
						// no-content label is shown instead.
						fuzzySearch.contact.itemsValues.get(i).setItemValue(contactItems.get(position).createdAt+""); // 将对应位置的值存进该字段值的调用中
						if (!TextUtils.isEmpty(ItemValueFormatter.formatItemValue(fuzzySearch.contact.itemsValues.get(i)))) {
							fieldValue3.setText(ItemValueFormatter.formatItemValue(fuzzySearch.contact.itemsValues.get(i)));
						} else {
							fieldValue3.setText(LabelUtils.getLabelFromApp(R.string.no_content));
						}
					}
				}
			}
		}
	}
	
	/**
	 * Builds a JsonContact carrying only id and name and passes it, with the stored context, to
	 * ObjectMain.startObjectMain. The name comes from the item's name field, not the contactName
	 * shown in the row, and data must be a JsonTopContactListItem or the cast throws.
	 */
	void openContact(JsonElementTitle data) {
		com.quanorel.ingage.app.JsonElement.JsonContact contact = new com.quanorel.ingage.app.JsonElement.JsonContact();
		contact.id = data.id;
		contact.name = ((JsonTopContactListItem)data).name;
		ObjectMain.startObjectMain(activityContext, contact);
	}

}
