/*
 * Shows the partner list as an ObjectList subclass. It supplies the base list with its screen
 * name, sort fields and labels, belong and app ids, item class, search URL and adapters, and it
 * reloads the list when a create or edit screen returns. mainTitle, the localized partner label,
 * is used in the screen name, the search hint, the list key and every create intent, so it is
 * filled before the base onCreate runs. Both the plain and the search adapter are built on the
 * first entry's items and list view.
 */
package com.quanorel.ingage.app.activity.partner;

import android.app.Activity;
import com.quanorel.ingage.app.constants.EntityHelper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectList;
import com.quanorel.ingage.app.constants.EntityHelper.EntityKeys;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;

public class PartnerList extends ObjectList {


	protected JsonResponseHandler jsonHandler;
	public static final int TYPE_DEFAULT = 1;
	public static final int TYPE_MINE = 2;

	int pageNumber = 0;
	public ArrayList<JsonPartner> partners = new ArrayList<JsonPartner>();
	public TextView titleView;
	private String mainTitle = "";
	private IosUperLayout typePicker;

	
	public View headerView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so that mainTitle is already filled if the base setup reads
		// getScreenName or builds an adapter.
		mainTitle = LabelUtils.getTemplateString(this, R.string.partner);
		super.onCreate(savedInstanceState);

		titleText = (TextView) findViewById(R.id.title);
		// The header shows the "all partners" label, while mainTitle keeps the shorter partner
		// label used elsewhere.
		titleText.setText(LabelUtils.getLabelFromApp(R.string.all_partner));
		
	}
	
	String partnerTitle;
	@Override
	protected void onDataLoaded() {
	}


	@Override
	public String getScreenName() {
		return mainTitle;
	}

	
	@Override
	public String getSortField() {
		String sortField = null;
		// A sortIndex of 0 gives createdAt and 1 gives updatedAt; any other value, such as -1 or
		// 5, falls back to createdAt.
		switch (sortIndex) {
		case 0:
			sortField = "createdAt";
			break;
		case 1:
			sortField = "updatedAt";
			break;
		default:
			sortField = "createdAt";
			break;
		}
		return sortField;
	}

	@Override
	public ArrayList<String> getSortOptions() {
		ArrayList<String> sortLabels = new ArrayList<String>();
		// The order of these labels matches the sortIndex cases in getSortField.
		sortLabels.add(LabelUtils.getTemplateString(this, R.string.new_create));
		sortLabels.add(LabelUtils.getTemplateString(this, R.string.new_modification));
		return sortLabels;
	}
	
	@Override
	public long getBelongId() {
		return EntityKeys.idNine;
	}
	

	@Override
	public ArrayList<String> getEntryPropertyNames() {
		ArrayList<String> fields = new ArrayList<String>();
		fields.add("account.ownerId");
		return fields;
	}
	

	public static final int TYPE_LIST = 1;

	@Override
	public int getAppId() {
		return 515;
	}
	@Override
	public void onPrepareData() {
		// The -1L id and the true flag are the same arguments used for every reload in
		// onActivityResult.
		loadList(TYPE_LIST, -1L, true);
	}

	@Override
	public Class getItemClass() {
		return JsonPartners.class;
	}
	@Override
	public Url getListUrl() {
		return new Url("/mobile/partner/adv-search.action");
	}


	@Override
	public ListStateAdapter createSearchAdapter() {
		// The hint template's "{replace1}" placeholder is replaced with mainTitle; entries must
		// hold at least one entry, or get(0) throws.
		searchEdit.setHint(LabelUtils.getTemplateString(this, R.string.search_customize).replace("{replace1}", mainTitle));
		return new PartnerSearchAdapter(this, R.layout.customize_listview_item, entries.get(0).items,
				sourceType, entries.get(0).listView, getBelongId(), getAppId(), mainTitle);
	}

	@Override
	public ListStateAdapter createListAdapter() {
		return new PartnerSearchAdapter(this, R.layout.customize_listview_item, entries.get(0).items,
				sourceType, entries.get(0).listView, getBelongId(), getAppId(), mainTitle);
	}

	@Override
	public String getListKey() {
		return LabelUtils.getTemplateString(this, R.string.my_create_customize).replace("replace1", mainTitle);
	}


	@Override
	public void setupAdapterView() {
		// The add button is shown only when the menu allows creating a "partner".
		if (JsonMenuItem.canCreate("partner")) {
			addButton.setVisibility(View.VISIBLE);
			addButton.setOnClickListener(this);
		} else {
			addButton.setVisibility(View.GONE);
		}
		// This listener replaces the one set above, so PartnerListAddClick handles clicks whether
		// or not the button is visible.
		addButton.setOnClickListener(new PartnerListAddClick(this));
	}

	private void startCreateActivity(String typeName, long id, boolean showType) {
		Intent intent = new Intent(PartnerList.this, PartnerCreate.class);
		JsonMultyType type = new JsonMultyType();
		type.typeName = typeName;
		type.id = id;
		// The type extra is attached only for a positive id; with 0 or -1 the create screen gets
		// no CUSTOMIZE_TYPE.
		if (id != -1 && id > 0) {
			intent.putExtra("CUSTOMIZE_TYPE", type);
		}
		intent.putExtra("partner_main_title", mainTitle);
		intent.putExtra("belongId", getBelongId());
		startActivityForResult(intent, 77);
	}
	
	final void openPartnerCreate() {
		Intent intent = new Intent(PartnerList.this, PartnerCreate.class);
		intent.putExtra("partner_main_title", mainTitle);
		startActivityForResult(intent, 77);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 77 and 33 both end in a reload and return without calling super; any other
		// code is passed to super.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 77:
				// After a successful create, the reload waits 1000 ms before it runs, posted on a
				// Handler created here.
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						loadList(TYPE_LIST, -1L, true);
					}
				}, 1000);
				return;
			case 33:
				loadList(TYPE_LIST, -1L, true);
				return;
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			switch (requestCode) {
			case 33:
				loadList(TYPE_LIST, -1L, true);
				return;
			case 77:
				loadList(TYPE_LIST, -1L, true);
				return;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	
}
