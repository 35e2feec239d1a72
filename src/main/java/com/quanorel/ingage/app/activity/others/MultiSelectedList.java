/*
 * Shows a list of records that the caller has already chosen, so the user can review them and
 * confirm. onCreate reads the list type and the records from the launching intent, puts the count
 * into the title and wires the confirm button. initAdapter then builds one adapter class for the
 * list type, loads the records into it and attaches it to the list view. The back button is wired
 * in onResume and only closes the activity.
 */
package com.quanorel.ingage.app.activity.others;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.Adapter.AccountListAdapter;
import com.quanorel.ingage.app.Adapter.AccountPickerAdapter;
import com.quanorel.ingage.app.Adapter.AccountSelectionAdapter;
import com.quanorel.ingage.app.Adapter.ContactListAdapter;
import com.quanorel.ingage.app.Adapter.DocumentListAdapter;
import com.quanorel.ingage.app.Adapter.MarketListAdapter;
import com.quanorel.ingage.app.Adapter.OpportunityListAdapter;
import com.quanorel.ingage.app.Adapter.ProductFolderListAdapter;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.sales_leads.LeadsAdapter;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class MultiSelectedList extends AsyncBaseActivity {
	ManualListView listView;
	
	/**
	 * These are the values of the list_type extra, and each one selects one adapter branch in
	 * initAdapter.
	 */
	public static final int TYPE_ACCOUNT = 0;
	public static final int TYPE_ENTITY = 1;
	public static final int TYPE_CONTACT = 2;
	public static final int TYPE_RESOURCE = 3;
	public static final int TYPE_SALES_LEAD = 4;
	public static final int TYPE_RESOURCE_SELECT = 5;
	public static final int TYPE_ACCOUNT_SMS = 6;
	public static final int TYPE_CREATE_ACCOUNT = 7;
	public static final int TYPE_MARKET_SMS_ACCOUNT = 8;
	public static final int TYPE_ENTITY_EDITABLE = 9;
	
	ListStateAdapter<JsonElementTitle> adapter;

	int listType = TYPE_ACCOUNT;

	
	/**
	 * onCreate replaces this with the list extra, which is null when the intent has no such extra;
	 * setTitle's count and initAdapter's addAll both check for that.
	 */
	ArrayList<JsonElementTitle> items = new ArrayList<JsonElementTitle>();

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multi_select_list);

		if (getIntent() != null) {
			// Falls back to TYPE_ACCOUNT when the intent has no list_type extra.
			listType = getIntent().getIntExtra("list_type", TYPE_ACCOUNT);
			items = getIntent().getParcelableArrayListExtra("list");
		}
		// A missing list counts as zero records.
		setTitle(items != null ? items.size() : 0);
		findViewById(R.id.confirm).setOnClickListener(new MultiSelectedConfirmListener(this));

		initAdapter();

	}

	@Override
	public void setTitle(int total) {
		TextView titleView = (TextView) findViewById(R.id.title);
		// Every capital N in the title extra becomes the count, so "N selected" with 3 items reads
		// "3 selected"; any other capital N in that text is replaced too.
		titleView.setText(getIntent().getStringExtra("title").replace("N", "" + total));
	}

	@Override
	public void onResume(){
		super.onResume();

		// This runs again on each resume, and tapping the back image just finishes the activity
		// without setting a result.
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setImageResource(R.drawable.login_back);
		back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
	}

	private void initAdapter(){
		listView = (ManualListView) findViewById(R.id.list_view);

		// listType must be one of the ten TYPE_ constants, because the lines after the switch use
		// adapter without a null check.
		switch (listType) {
		case TYPE_ACCOUNT:
			adapter = new MultiSelectAccountAdapter(this, this, R.layout.list_account_inner, items, 1, listView);
			break;
		case TYPE_ENTITY:
			adapter = new OpportunityListAdapter(this, R.layout.list_entity_inner, items, listView);
			break;
		case TYPE_CONTACT:
			adapter = new ContactListAdapter(this, R.layout.list_entity_inner, items, false, false, listView);
			// Both branches turn multiSelect on, and the quickSignContact extra also turns
			// sendMode on.
			if (getIntent().getBooleanExtra("quickSignContact", false)) {
				((ContactListAdapter) adapter).multiSelect = true;
				((ContactListAdapter) adapter).sendMode = true;
			} else {
				((ContactListAdapter) adapter).multiSelect = true;
			}

			break;
		case TYPE_RESOURCE:
			adapter = new DocumentListAdapter(this, R.layout.list_res_inner, items);
			break;
			case TYPE_SALES_LEAD:
				adapter = new LeadsAdapter(this, R.layout.list_entity_inner, items, listView);
				((LeadsAdapter) adapter).multiSelectMode = true;
				break;
			case TYPE_RESOURCE_SELECT:
				adapter = new ProductFolderListAdapter(this, R.layout.list_res_inner, items, true);
				((ProductFolderListAdapter) adapter).showFirstHeader = false;
				break;
			case TYPE_ACCOUNT_SMS:
				adapter = new AccountListAdapter(this, R.layout.list_account_inner, items, 2, listView);
				((AccountListAdapter) adapter).requirePhone = getIntent().getBooleanExtra("send_sms", false) ;
				break; 
			case TYPE_MARKET_SMS_ACCOUNT:
				adapter = new AccountPickerAdapter(this, R.layout.market_sms_account_item, items, listView);
				((AccountPickerAdapter) adapter).multiSelectMode = true;
				break;
			case TYPE_CREATE_ACCOUNT:
				adapter = new AccountSelectionAdapter(this, R.layout.create_account_item, items, listView);
				((AccountSelectionAdapter) adapter).multiSelectMode = true;
				break;
			case TYPE_ENTITY_EDITABLE:
				adapter = new MarketListAdapter(this, R.layout.list_entity_inner, items, listView);
				((MarketListAdapter) adapter).sendSms = true;
				break;
		}

		// Besides the constructor argument, the records are also added to the adapter's title
		// collection.
		if (items != null) {
			adapter.getAllTitles().addAll(items);
		}
		adapter.setState(2);
		listView.setAdapter(adapter);
	}
	
}
