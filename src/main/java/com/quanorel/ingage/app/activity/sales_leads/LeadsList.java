/*
 * Shows the lead list on top of ObjectList and supplies the lead-specific parts: adapters bound to
 * the first entry, the query URL, sort fields, row properties and create permissions. Creation
 * starts in showAddMenu, which either opens LeadsCreate directly or offers claim, card-scan and
 * manual-input choices. onActivityResult handles results from child screens: it reloads the list
 * or syncs selection flags between the adapter's titles and the loaded items. onEntitiesChanged
 * reapplies those flags to each newly loaded page.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonLeadDec;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectList;
import com.quanorel.ingage.app.constants.EntityHelper.EntityKeys;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

/**
 * 线索列表的窗口
 * 
 */
public class LeadsList extends ObjectList implements View.OnClickListener {

	public final static int MODE_ALL = 1;

	public final static int MODE_MINE = 2;

	public final static int MODE_SEA = 3;

	protected TextView titleView;

	View contentView;
	
	Url url;
	
	User user;
	
	/**
	 * Holds uid_scanValue after loadScanLicense when the scan permission is positive, otherwise
	 * null. Whether it is empty decides if card scanning is offered, and it is sent as the license
	 * extra on a scanning create.
	 */
	String scanLicense;
	

	ArrayList<JsonLead> leads = new ArrayList<JsonLead>();
	
	
	
	@Override
	public ListStateAdapter createSearchAdapter() {
		return buildSearchAdapter();
	}

	@Override
	public ListStateAdapter createListAdapter() {
		return buildAdapter();
	}
	
	/**
	 * Returns the fixed advanced-search path whenever url is null, building a new Url on each such
	 * call.
	 */
	@Override
	public Url getListUrl(){
		if(this.url == null)
		{
			return new Url("/mobile/lead/adv-search.action");
		}
		return this.url;
	}
	
	/**
	 * Both adapters wrap the first entry's items and list view, so search and list share one
	 * backing list. The hint is the search label followed directly by the lead label, with no
	 * separator.
	 */
	public NameValueListAdapter buildSearchAdapter() {
		searchEdit.setHint(LabelUtils.getTemplateString(LeadsList.this, R.string.search)
				+ LabelUtils.getTemplateString(LeadsList.this, R.string.lead));
		LeadsAdapter adp = new LeadsAdapter(this, R.layout.list_entity_inner, entries.get(0).items, entries.get(0).listView);
		
		return adp;
	}
	
	public NameValueListAdapter buildAdapter() {
		LeadsAdapter adp = new LeadsAdapter(this,  R.layout.list_entity_inner, entries.get(0).items, entries.get(0).listView);
		return adp;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The casts below assume the first entry's adapter is a LeadsAdapter, which is what
		// buildAdapter returns. pickMode, disableUnqualified and multiSelectMode copy
		// chooseForObject, sendSms and chooseMany.
		loadScanLicense();
		
		((LeadsAdapter)entries.get(0).adapter).pickMode = chooseForObject;
		((LeadsAdapter)entries.get(0).adapter).disableUnqualified = sendSms;
		((LeadsAdapter)entries.get(0).adapter).multiSelectMode = chooseMany;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected String getListKey() {
	

		return LabelUtils.getTemplateString(LeadsList.this, R.string.lead);
	}

	@Override
	public String getScreenName() {
		return LabelUtils.getTemplateString(LeadsList.this, R.string.my_create_leads);
	}
	
	@Override
	public void setupAdapterView() {
		// Multi-select mode swaps back and add for the confirm button. The permission check that
		// follows hides add without lead create permission in either mode.
		if (chooseMany) {
			backButton.setVisibility(View.GONE);
			addButton.setVisibility(View.GONE);
			header.findViewById(R.id.confirm).setVisibility(View.VISIBLE);
		} else {
			backButton.setVisibility(View.VISIBLE);
			addButton.setVisibility(View.VISIBLE);
			header.findViewById(R.id.confirm).setVisibility(View.GONE);
		}
		if (JsonMenuItem.canCreate("lead")) {
			addButton.setOnClickListener(new LeadsListAddClickListener(this));
		} else {
			addButton.setVisibility(View.GONE);
		}
	}

	public void loadScanLicense() {
		// Example: uid 42 with scan value 3 gives "42_3". A value of zero or less leaves
		// scanLicense unchanged.
		if(JsonMenuPermission.scan() >0){
			scanLicense = UserPrefs.loadUser().getUid()+"_"+JsonMenuPermission.scan();
		}
	}

	final void showAddMenu() {

		// With neither a scan license nor pool permission there is nothing to choose, so manual
		// creation opens at once.
		if((TextUtils.isEmpty(scanLicense))&&(!JsonMenuItem.canShow("leadHighsea"))){
			openCreate(false);
		}else{
		IosBottomDialog dialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
		int blueTextColor = Color.parseColor("#FF2898E0");

		// Items are appended in a fixed order: claim from pool, then scan card, then manual input,
		// which is always present. For example, a scan license without pool permission gives two
		// items, scan card and self input. Each listener sits at the same index as its name.
		ArrayList<String> itemNames = new ArrayList<String>();
		ArrayList<Integer> textColors = new ArrayList<Integer>();
		ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();

		// 名称
		if(JsonMenuItem.canShow("leadHighsea")){
			itemNames.add(LabelUtils.getLabelFromApp(R.string.go_claim_lead));
			textColors.add(blueTextColor);
			listeners.add(new LeadsListPoolClickListener(this));
		}
		
		if(!TextUtils.isEmpty(scanLicense))
		{
			itemNames.add(LabelUtils.getLabelFromApp(R.string.scan_card));
			textColors.add(blueTextColor);
			listeners.add(new LeadsListScanCardListener(this));
		}

		itemNames.add(LabelUtils.getLabelFromApp(R.string.self_input));
		textColors.add(blueTextColor);
		listeners.add(new LeadsListManualInputListener(this));

		ItemPopupWindow.showItemsBelow(LeadsList.this, itemNames, listeners, findViewById(R.id.header), null,
				0, true);
		}
	}

	/**
	 * Request code 1 is one of the codes onActivityResult reloads the list for. The license extra
	 * is sent only when scanning.
	 */
	protected void openCreate(Boolean scan) {
		Intent intent = new Intent();

		intent.setClass(LeadsList.this, LeadsCreate.class);
		intent.putExtra("should_scan", scan);
		if(scan)
		{
			intent.putExtra("license", scanLicense);
		}
		intent.putExtra("createType", "1");
		startActivityForResult(intent, 1);
		
	}


	@Override
	public ArrayList<String> getSortOptions() {
		ArrayList<String> orderItems = new ArrayList<String>();
		// With pool permission equal to 1 the options are claim, create, expire and follow-up.
		// Otherwise they are create and follow-up. getSortField maps sortIndex against this same
		// order.
		if(JsonMenuPermission.leadHighsea() == 1)
		{
			orderItems.add(LabelUtils.getTemplateString(LeadsList.this, R.string.new_get));
			orderItems.add(LabelUtils.getTemplateString(LeadsList.this, R.string.new_create));
			orderItems.add(LabelUtils.getTemplateString(LeadsList.this, R.string.new_expire));
		}
		else
		{
			orderItems.add(LabelUtils.getTemplateString(LeadsList.this, R.string.new_create));
		}
		orderItems.add(LabelUtils.getTemplateString(LeadsList.this, R.string.new_follow_up));
		return orderItems;
	}

	@Override
	public int getAppId() {
		return 522;
	}

	@Override
	public String getSortField() {
		// Example: with pool permission, sortIndex 2 gives expireTime; without it, index 1 gives
		// recentActivityRecordTime. Any index not listed falls through to createdAt.
		if(JsonMenuPermission.leadHighsea() == 1)
		{
			switch (sortIndex) {
			case 0:
				return "claimTime";
			case 1:
				return "createdAt";
			case 2:
				return "expireTime";
			case 3:
				return "recentActivityRecordTime";
			}
		}
		else
		{
			switch (sortIndex) {
			case 0:
				return "createdAt";
			case 1:
				return "recentActivityRecordTime";
			}
		}
		return "createdAt";
	}

	@Override
	public Class getItemClass() {
		return JsonLeads.class;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled, except code 37, which reloads page 1 whatever the
		// result. super gets the result afterwards unless the code 25 multi-select sync returns
		// early.
		if (resultCode == RESULT_OK) {
			// For codes 1, 28 and 33, a returned lead reloads page 1 with its id. A bare object,
			// or no data at all, reloads with -1. Data holding neither leaves the list unchanged.
			if (requestCode == 1 || requestCode == 33 || requestCode == 28
					|| requestCode == 33) {
				if (data != null) {
					JsonLeadDec result = data.getParcelableExtra("entity_update_result");
					JsonElementTitle object = data.getParcelableExtra("object");
					if (result != null && result.getJsonLead() != null) {
						loadList(1, result.getJsonLead().id, true);
					} else if (object != null) {
						loadList(1, -1, true);
					}
				} else {
					loadList(1, -1, true);
				}
			} else if(requestCode == 25)
			{
				// For code 25, a single chosen_object is passed back to this screen's caller and
				// the screen finishes. Without one, a selected list is treated as a multi-select
				// result and synced in place.
				if (data != null) {
					JsonElement object = data.getParcelableExtra("chosen_object");
					//如果是多选列表
					if(object == null)
					{
						ArrayList<Parcelable> selected = data.getParcelableArrayListExtra("selected");
						if(selected != null)
						{
							// Titles are rebuilt from scratch: each returned lead is added if
							// flagged. The item with the same id in the loaded list gets the same
							// flag, so lead 7 returned unflagged unflags item 7.
							entries.get(0).adapter.getTitles().clear();
							for(int i = 0; i < selected.size(); i++)
							{
								JsonLead l = (JsonLead) selected.get(i);
								if(l.flagged)
								{
									entries.get(0).adapter.getTitles().add(l);
								}
								else
								{
									entries.get(0).adapter.getTitles().remove(l);
								}
								
								//更新总表
								for(int position = 0; position < entries.get(0).items.size(); position++)
								{
									JsonElementTitle totalLead = entries.get(0).items.get(position);
									if((totalLead instanceof JsonLead) && (l.id == totalLead.id))
									{
										if(l.flagged)
										{
											((JsonLead) totalLead).flagged = true;
										}
										else
										{
											((JsonLead) totalLead).flagged = false;
										}
									}
								}
							}
							entries.get(0).adapter.notifyDataSetChanged();
							return;
						}
					}
					Intent outData = new Intent();
					outData.putExtra("chosen_object", object);
					setResult(RESULT_OK, outData);
					finish();
				}
			}else if(requestCode == 35)
			{
				// Code 35 runs the same title and flag sync from the list extra, but neither
				// finishes nor returns early.
				if (data != null) {
					ArrayList<Parcelable> selected = data.getParcelableArrayListExtra("list");
					if(selected != null)
					{
						entries.get(0).adapter.getTitles().clear();
						for(int i = 0; i < selected.size(); i++)
						{
							JsonLead l = (JsonLead) selected.get(i);
							if(l.flagged)
							{
								entries.get(0).adapter.getTitles().add(l);
							}
							else
							{
								entries.get(0).adapter.getTitles().remove(l);
							}
							
							//更新总表
							for(int position = 0; position < entries.get(0).items.size(); position++)
							{
								JsonElementTitle totalLead = entries.get(0).items.get(position);
								if((totalLead instanceof JsonLead) && (l.id == totalLead.id))
								{
									if(l.flagged)
									{
										((JsonLead) totalLead).flagged = true;
									}
									else
									{
										((JsonLead) totalLead).flagged = false;
									}
								}
							}
						}
						entries.get(0).adapter.notifyDataSetChanged();
					}
				}
			}else if(requestCode == 61)
			{
				if (data != null) {
					JsonElementTitle result = data.getParcelableExtra("chosen_object");
					if(result != null){
						// The cast to JsonLead assumes the chosen object is a lead. It is added as
						// a flagged selection.
						LeadsAdapter adapter = (LeadsAdapter) entries.get(0).adapter;
						((JsonLead)result).flagged = true;
						adapter.addTitle(result);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}else if(requestCode == 37)
		{
			loadList(1, -1, true);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public ArrayList<String> getEntryPropertyNames() {
		ArrayList<String> selectedField = new ArrayList<String>();
		selectedField.add("lead.status");
		selectedField.add("lead.expireTime");
		selectedField.add("lead.leadSourceId");
		selectedField.add("lead.ownerId");
		return selectedField;
	}

	
	@Override
	public long getBelongId() {
		return EntityKeys.idEleven;
	}
	
	@Override
	public void onEntitiesChanged(JsonEntities result) {
		// Each newly loaded lead whose id matches a current selection is flagged, so picks survive
		// reloads and paging. Leads with no match keep their incoming flag. The nested loops cost
		// selections times page size comparisons.
		ArrayList<JsonElementTitle> list = result.getList();
		for(int i = 0; i < entries.get(0).adapter.getTitles().size(); i++)
		{
			JsonElementTitle l = (JsonElementTitle)entries.get(0).adapter.getTitles().get(i);
			for(int position = 0; position < list.size(); position++)
			{
				JsonElementTitle t = list.get(position);
				if((t instanceof JsonLead) && (l.id == t.id))
				{
					((JsonLead)t).flagged = true;
				}
			}
		}
	}

	@Override
	public void onPrepareData() {

		// Initial load: page 1 with -1 as the id, the same call used for a plain reload.
		loadList(1, -1, true);
	}

}
