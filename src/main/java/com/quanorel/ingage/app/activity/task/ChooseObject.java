/*
 * Lets the user pick a record type and then a record, returning the chosen object to the caller.
 * With no "value" Url extra, loadItems builds a local menu of entity types from menu permissions,
 * the optional "list" filter and the "empty" and "approval" flags. A tapped entry opens Selected,
 * or the expense account picker for the expense entry. With a Url, loadItems instead clears the
 * list and starts an async search whose response class depends on the URL path. onActivityResult
 * forwards any returned "chosen_object" as this activity's own result and finishes.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Context;
import com.quanorel.ingage.app.constants.EntityHelper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.JsonElement.JsonContacts;
import com.quanorel.ingage.app.JsonElement.JsonElementObject;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonObjectList;
import com.quanorel.ingage.app.JsonElement.JsonOpportunities;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.Selected;
import com.quanorel.ingage.app.activity.sales_leads.JsonLeads;
import com.quanorel.ingage.app.constants.EntityHelper.EntityKeys;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.NameValue;

import java.util.ArrayList;

public class ChooseObject extends AsyncBaseActivity {

	/**
	 * The same list is handed to ItemAdapter in onCreate, so loadItems fills the adapter by adding
	 * to or clearing this list.
	 */
	ArrayList<JsonElement> items=new ArrayList<JsonElement>();	
	ItemAdapter adapter;
	ArrayList<JsonElementTitle> titles = new ArrayList<JsonElementTitle>();
	/**
	 * When true, the "select empty value" entry is shown, the lead entry is left out, and the flag
	 * is passed on to Selected.
	 */
	boolean emptyMode=false;
	/**
	 * Only when true do the partner and expense entries appear.
	 */
	boolean approvalMode=false;
	/**
	 * Values are compared with entity ids written as decimal strings; null or empty means every id
	 * passes containsId.
	 */
	ArrayList<NameValue> filterList;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_choose_object);
		// Extras must be read before loadItems runs, because containsId and both flags decide
		// which menu entries are added.
		filterList=getIntent().getParcelableArrayListExtra("list");
		emptyMode=getIntent().getBooleanExtra("empty", false);
		approvalMode=getIntent().getBooleanExtra("approval", false);
		// The adapter must exist before loadItems, which adds to its list and changes its state.
		adapter=new ItemAdapter(this,R.layout.list_highsea_inner, items);
		
		TextView emptyTV = (TextView) findViewById(R.id.select_empty_value);
		emptyTV.setVisibility(View.GONE);
		if (emptyMode) {
			emptyTV.setVisibility(View.VISIBLE);
			
			emptyTV.setOnClickListener(new ChooseObjectConfirmListener(this));
		}
		
		ListView listView=(ListView)findViewById(R.id.list_view);
		listView.setAdapter(adapter);
		Url url=(Url) getIntent().getParcelableExtra("value");
		String title=getIntent().getStringExtra("title");
		TextView titleTextView = (TextView) findViewById(R.id.title);
		titleTextView.setText(title);
		loadItems(url);
		findViewById(R.id.back).setOnClickListener(new ChooseObjectCancelClickListener(this));
		
	}
	// True when no filter list was passed in, or when the id is one of its values.
	public boolean containsId(long id) {
		if (filterList==null||filterList.isEmpty()) { 
			return true;
		}
		for (NameValue nv : filterList) {
			// Example: id 3 becomes "3" and matches a NameValue whose value is "3"; a value such
			// as "03" would not match.
			if ((id+"").equals(nv.getValue())) {
				return true;
			}
		}
		return false;
	}
	public void loadItems(Url url ) {
		
		// A null Url means the local type menu is built instead of running a search.
		if (url==null) {
			JsonElementObject jeo=new JsonElementObject();
			// Each entry needs both the menu permission and a passing containsId check. The jeo.id
			// values are local codes read back in ItemHolder.onClick, not the EntityKeys ids.
			if (JsonMenuItem.canShow("account")&&containsId(EntityKeys.idOne.longValue())) {
				jeo.toString=LabelUtils.getTemplateString(this, R.string.menu_account);
				jeo.id=1;
				items.add(jeo);
			}
			if (JsonMenuItem.canShow("contact")&&containsId(EntityKeys.idTwo.longValue())) {jeo=new JsonElementObject();
			jeo.toString=LabelUtils.getTemplateString(this, R.string.contact);
			jeo.id=3;
			items.add(jeo);}
			if (JsonMenuItem.canShow("agent")&&containsId(EntityKeys.idSixtySix.longValue())) {jeo=new JsonElementObject();
			jeo.toString=LabelUtils.getTemplateString(this, R.string.agent);
			jeo.id=7;
			items.add(jeo);}
			if (JsonMenuItem.canShow("terminal")&&containsId(EntityKeys.idSixtySeven.longValue())) {jeo=new JsonElementObject();
			jeo.toString=LabelUtils.getTemplateString(this, R.string.terminal);
			jeo.id=8;
			items.add(jeo);}
			
			if (JsonMenuItem.canShow("opportunity")&&containsId(EntityKeys.idThree.longValue())) {jeo=new JsonElementObject();
			jeo.toString=LabelUtils.getTemplateString(this, R.string.opportunity);
			jeo.id=2;
			items.add(jeo);}
			// Leads are offered only outside empty mode.
			if (!emptyMode) {
				if (JsonMenuItem.canShow("lead")&&containsId(EntityKeys.idEleven.longValue())) {jeo=new JsonElementObject();
				jeo.toString=LabelUtils.getTemplateString(this, R.string.lead);
				jeo.id=4;
				items.add(jeo);}
				
			}
			// Partner, like expense below, also requires approvalMode.
			if (JsonMenuItem.canShow("partner")&&containsId(EntityKeys.idNine.longValue())&&approvalMode) {jeo=new JsonElementObject();
			jeo.toString=LabelUtils.getTemplateString(this, R.string.partner);
			jeo.id=9;
			items.add(jeo);}
			if (JsonMenuItem.canShow("campaign")&&containsId(EntityKeys.idSix.longValue()) ) {jeo=new JsonElementObject();
			jeo.toString=LabelUtils.getTemplateString(this, R.string.market);
			jeo.id=5;
			items.add(jeo);}
			if (JsonMenuItem.canShow("expense")&&containsId(EntityKeys.idSixtyFour.longValue())&&approvalMode) {jeo=new JsonElementObject();
			jeo.toString=LabelUtils.getTemplateString(this, R.string.expense_account);
			jeo.id=6;
			items.add(jeo);}
			// The dialog depends only on these six permission names; the filter list and the mode
			// flags play no part in it.
			if (!JsonMenuItem.canShow("account")&&!JsonMenuItem.canShow("contact")
					&&!JsonMenuItem.canShow("opportunity")&&!JsonMenuItem.canShow("lead")
					&&!JsonMenuItem.canShow("campaign")&&!JsonMenuItem.canShow("expense")) {
				UiHelper.showAlertDialog(this, LabelUtils.getTemplateString(this, R.string.dialog_hint), LabelUtils.getTemplateString(this, R.string.no_permission), LabelUtils.getTemplateString(this, R.string.confirm), new ChooseObjectCloseListener(this));
			}
			adapter.setState(2);
			adapter.updateState(true);
		} else {
			// Earlier rows are removed before the search starts, so they are not shown while it
			// runs.
			items.clear();
			adapter.notifyDataSetChanged();
		adapter.setState(1);
		
		// The response class is picked by substring match on the URL. For example,
		// ".../mobile/contact/adv-search.action?x=1" selects JsonContacts. If nothing matches,
		// clazz stays null and is passed to ResponseHandler as is.
		Class clazz=null;
		if (url.getUrl().contains("/mobile/account/adv-search.action")) {
			clazz=JsonAccounts.class;
		} else if (url.getUrl().contains("/mobile/contact/adv-search.action")) {
			clazz=JsonContacts.class;
		} else if (url.getUrl().contains("/mobile/opportunity/adv-search.action")) {
			clazz=JsonOpportunities.class;
		} else if (url.getUrl().contains("/mobile/lead/adv-search.action")) {
			clazz=JsonLeads.class;
		} else if (url.getUrl().contains("/mobile/campaign/adv-search.action")) {
			clazz=JsonObjectList.class;
		}
		ResponseHandler rh = new ResponseHandler(clazz);
		// The request carries the session of the user stored in UserPrefs.
		Request request = new Request(url, rh, UserPrefs.loadUser().getSession(), 1);
		// The request runs through startAsync with the waiting message, and ChooseObjectCallback
		// receives its result.
		startAsync(R.string.waiting,
				new IpcResultTask(request),
				new ChooseObjectCallback(this, this));
		
		}
	}
	
	public class ItemAdapter extends ListStateAdapter<JsonElement> {
		
		public ItemAdapter(Context context, int resourceId,
				ArrayList<JsonElement> items) {
			super(context, resourceId, items);
		}
		/**
		 * One holder per row view, stored as the view's tag in createItemView and re-bound in
		 * bindItemView. A click therefore acts on whichever item was bound last.
		 */
		private class ItemHolder implements View.OnClickListener {
			public TextView nameView;
			public TextView countView;
			JsonElement item;
			
			public ItemHolder(View view) {
				nameView = (TextView) view.findViewById(com.quanorel.ingage.app.R.id.name);
				countView = (TextView) view.findViewById(com.quanorel.ingage.app.R.id.count);
				// Rows in this picker never show a count.
				countView.setVisibility(View.GONE);
				view.setOnClickListener(this);
				
			}
			public void bind(JsonElement item) {
				this.item=item;
				nameView.setText(item.toString);
				
			}
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Maps the local menu id to the entity type code passed to Selected. For example,
				// contact id 3 gives 2 and campaign id 5 gives 7. An unlisted id leaves 0.
				int entityType=0;
				// The cast holds for the menu entries built in loadItems, which are all
				// JsonElementObject.
				JsonElementObject c=(JsonElementObject)item;
				if (c.id == 1) {
					entityType=0;
				} else if (c.id == 3) {
					entityType=2;
				} else if (c.id == 2) {
					entityType=1;
				} else if (c.id == 4) {
					entityType=4;
				} else if (c.id == 5) {
					entityType=7;
				} else if (c.id == 6) {
					// The expense entry skips Selected and opens its own picker with request code
					// 25. Its result comes back through onActivityResult.
					Intent intent = new Intent(ChooseObject.this, com.quanorel.ingage.app.activity.expenseManage.ExpenseAccountForSelect.class);
					intent.putExtra("list_type", 9);
					startActivityForResult(intent, 25);
					return;
				} else if (c.id == 7) {
					entityType=14;
				} else if (c.id == 8) {
					entityType=16;
				} else if (c.id == 9) {
					entityType=20;
				}
				Selected.startWithEmpty(ChooseObject.this, entityType, 4, emptyMode);
				
			}
		}
		
		@Override
		protected void bindItemView(int position, JsonElement item, View convertView,
				boolean show) {
			// Relies on the ItemHolder tag set in createItemView for every inflated row.
			ItemHolder ih=(ItemHolder)(convertView.getTag());
			ih.bind(item);
			
		}
		@Override
		protected View createItemView(int position, JsonElement item, ViewGroup parent,
				boolean show) {
			View view = inflateLayout(parent);
			ItemHolder ih=new ItemHolder(view);
			view.setTag(ih);
			return view;
		}
		@Override
		public String getListName() {
			return LabelUtils.getTemplateString(context, R.string.menu_public_account);
		}

	};
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The item list is emptied when the activity is destroyed.
		items.clear();
		adapter.execute();
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from Selected and from the expense picker take this same path; the request code
		// is not checked.
		if (resultCode==RESULT_OK&&data!=null) {
			
			JsonElement item = (JsonElement) data.getParcelableExtra("chosen_object");
			if (item!=null) {
				long accountId = data.getLongExtra("id", 0);
				Intent result = new Intent();
				result.putExtra("chosen_object",item);
				// An id of 0 counts as absent and is left out of the result.
				if (0 != accountId) {
					result.putExtra("id", accountId);
				}
				setResult(RESULT_OK, result);
				// Finishing here returns the forwarded choice straight to whoever started this
				// activity.
				finish();
			}
		}
	}
}
