/*
 * List screen for terminals, built on ObjectList. It fetches pages from the adv-search action as
 * JsonTerminals and shows them through TerminalSelectAdapter in both the main and the search list.
 * It offers sorting by creation or recent-activity time, plus level and owner filters. The add
 * button leads to showCreateOptions, which either loads entity types at once or shows a popup of
 * create modes; openCreate then starts TerMinalCreate from licenseFlag and scanLicense.
 * onActivityResult, keyed on request code, reloads the list, hands a chosen object back to the
 * caller, or syncs selection state.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminals;
import com.quanorel.ingage.app.FMCG.actions.TerminalSelectAdapter;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectList;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

public class TerMinalList extends ObjectList{

	public static final int TYPE_NEW = 1;
    User currentUser;
	public ArrayList<JsonTerminal> terminals = new ArrayList<JsonTerminal>();
	int selectedMode = 0;
	/**
	 * Create mode: "Y", "N" or null. openCreate does nothing while it is null and sets it back to
	 * null after starting TerMinalCreate, so each launch needs a fresh choice.
	 */
	String licenseFlag ;
	/**
	 * Set only when JsonMenuPermission.scan() is positive, as the user's uid, an underscore and
	 * that value; for example, uid 42 with scan 3 gives "42_3". Whether it is empty decides if
	 * scanning is offered.
	 */
	String scanLicense;
	protected JsonResponseHandler jsonHandler;
	IosUperLayout upperLayout;
	IosBottomDialog bottomDialog;
	public TextView emptyView;
	public static final int TYPE_FOLLOW_UP = 1;
	public static final int TYPE_SCAN = 2;
	public View footerView;

	@Override
	public ListStateAdapter createListAdapter() {
		return createTerminalAdapter();
	}

	@Override
	public ListStateAdapter createSearchAdapter() {
		return createPickerAdapter();
	}
	
	protected String getListKey()
	{
		return LabelUtils.getTemplateString(this, R.string.account);
	}
	
	@SuppressWarnings("unchecked")
    @Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// The scan license is computed once here, before any create option can read it.
		initScanLicense();
		currentUser = UserPrefs.loadUser();
		((TerminalSelectAdapter)entries.get(0).adapter).selectable = chooseForObject;
		
		// The add button stays hidden when picking for another object or when listType is 1 or 2.
		// setupAdapterView repeats this test.
		if(chooseForObject || listType == 1 || listType == 2)
		{
			this.addButton.setVisibility(View.GONE);
		}  
		
		TextView csButton =  (TextView)findViewById(R.id.created_account);
		csButton.setText(LabelUtils.getTemplateString(this, R.string.scan_create_new_coutant));
	}
	
	@Override
	public int getAppId() {
		return 615;
	}
	@Override
	public void onPrepareData() {
		// Every refresh path in onActivityResult calls loadList with these same arguments.
		loadList(1, -1, true);
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public Class getItemClass() {
		return JsonTerminals.class;
	}
	
	@Override
	public Url getListUrl() {
		return new Url("/mobile/terminal/adv-search.action");
	}

	
	public NameValueListAdapter createTerminalAdapter()
	{
		searchEdit.setHint(LabelUtils.getTemplateString(this, R.string.terminal));
		// The main list and the search list use this same adapter setup over the first entry's
		// items and list view. Only this method also sets the search hint.
		NameValueListAdapter localNameValueListAdapter = new TerminalSelectAdapter(this, R.layout.list_account_inner, entries.get(0).items, entries.get(0).listView,true,false,false);
		
		return localNameValueListAdapter;
	}
	

	@Override
	public void onEntitiesLoaded(JsonEntities paramJsonEntities)
	{
		super.onEntitiesLoaded(paramJsonEntities);
	}

	
	public NameValueListAdapter createPickerAdapter()
	{
		NameValueListAdapter localNameValueListAdapter = new TerminalSelectAdapter(this, R.layout.list_account_inner, entries.get(0).items, entries.get(0).listView,true,false,false);
		
		return localNameValueListAdapter;
	}

	
	@Override
	public String getScreenName() {
		return LabelUtils.getTemplateString(this, R.string.terminal);
	}
	

	@Override
	public ArrayList<String> getSortOptions() {
		ArrayList<String> labels = new ArrayList<String>();
		
		labels.add(LabelUtils.getTemplateString(this, R.string.new_create));
		labels.add(LabelUtils.getTemplateString(this, R.string.new_follow_up));
		
		return labels;
	}

	  
	@Override
	public void setupAdapterView()
	{
		// chooseMany hides the seek view and the add button; otherwise both are shown. The check
		// below then hides the add button again in the same cases as onCreate.
		if (chooseMany)
		{
			seekView.setVisibility(View.GONE);
			addButton.setVisibility(View.GONE);
		}
		else
		{
			seekView.setVisibility(View.VISIBLE);
			addButton.setVisibility(View.VISIBLE);
		}
		if(chooseForObject || listType == 1 || listType == 2)
		{
			this.addButton.setVisibility(View.GONE);
		} 
		// Clicks on the add button go to this activity's onClick.
		addButton.setOnClickListener(this);
	}

	
	@Override
	public long getBelongId() {
		return EntityHelper.EntityKeys.idSixtySeven;
	}
	
	@Override
	public String getSortField()
	{
		// The index follows getSortOptions: 0 is the new-create label and 1 the follow-up label.
		// Any other index keeps createdAt.
		String field = "createdAt";
		switch (sortIndex)
		{
			case 0:
			    field = "createdAt";
				break;
			case 1:
				field = "recentActivityRecordTime";
				break;
		}
		return field;
	}
	@Override
	public ArrayList<String> getEntryPropertyNames()
	{
	    ArrayList<String> filters = new ArrayList<String>();
	    filters.add("account.level");
	    filters.add("account.ownerId");
	    return filters;
	}
	@Override
    public void onClick(View paramView)
    {
	    NBSEventTrace.onClickEvent(paramView);
      // The create options open only for R.id.button, but super.onClick still runs for every
      // click, that one included.
      switch(paramView.getId()){
      case R.id.button:
    	  hideFilterPanel();
    	  showCreateOptions();
    	  break;
      
      }
      super.onClick(paramView);
    }
	
    

	/**
	 * Starts TerMinalCreate directly, adding the license only when scanning is requested.
	 */
	private void openCreateActivity(boolean shouldScan) {
		Intent intent = new Intent();
		intent.setClass(this, TerMinalCreate.class);

		intent.putExtra("should_scan", shouldScan);

		if (shouldScan) {
			intent.putExtra("license", scanLicense);
		}
		startActivityForResult(intent, 1);
	}	
	/**
	 * Preloads the entity-type URL, then fetches the types behind a waiting dialog.
	 * BusinessTypeCallback receives the result.
	 */
	final void loadEntityTypes()
	{
	    Url url = new Url("/mobile/terminal/entity-types.action");
        JsonResponseHandler handler = new JsonResponseHandler(JsonMulBusinessType.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getCredential(), 2);
        PreloadRequests preloadRequests = new PreloadRequests();
        preloadRequests.addUrl(url);
        preloadRequests.preload();
        startAsync(R.string.waiting, new IpcResultTask(request), new BusinessTypeCallback(this,this));
	}
	void openCreate(String typeName, long typeId, boolean show_type)
	{
	    if(licenseFlag == null){
	        return;
	    } else{
	        JsonMultyType accountType = new JsonMultyType();
	        accountType.typeName = typeName;
	        accountType.id = typeId;
	        Intent intent = new Intent();
	        intent.setClass(this, TerMinalCreate.class);
	        // Only a positive typeId attaches ACCOUNT_TYPE, since typeId > 0 already excludes -1.
	        // With -1 or 0 the extra is missing, so CreateLoadCallback's type block, which needs
	        // it, stays hidden.
	        if (typeId != -1 && typeId > 0)
	        {
	            
	            intent.putExtra("ACCOUNT_TYPE", accountType);
	        }
	        // "Y" adds scanning only when scanLicense exists; "Y" without a license adds no
	        // should_scan extra at all. "N" sets should_scan to false.
	        if (licenseFlag.equals("Y") && scanLicense!=null)
	        {
	            intent.putExtra("should_scan", true);
	            intent.putExtra("license", scanLicense);
	        }
	        if(licenseFlag.equals("N")) {
	            intent.putExtra("should_scan", false);
	        }
	        // CreateLoadCallback reads show_type together with ACCOUNT_TYPE. openCreate always
	        // sets from_high_sea to false.
	        intent.putExtra("show_type", show_type);
	        intent.putExtra("from_high_sea", false);
	        startActivityForResult(intent, 1);
	        licenseFlag = null;
	    }
	}
	private void showCreateOptions()
	{
	    // With no scan license and the highsea menu hidden there is only one choice, so the popup
	    // is skipped. The create mode becomes "N" and the types load at once.
	    if (TextUtils.isEmpty(scanLicense) && !JsonMenuItem.canShow("highsea"))
	    { 
	        licenseFlag = "N";
	        loadEntityTypes();
	      
	        return; 
	    }


	    int blueColor = Color.parseColor("#FF2898E0");

	    ArrayList<String> items = new ArrayList<String>();
	    ArrayList<Integer> colors = new ArrayList<Integer>();
	    ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
	    // The scan entry is added only when there is a scan license, while self input is always
	    // added. So a user with a license sees two entries, and one without a license (but with
	    // highsea shown) sees one.
	    if (!TextUtils.isEmpty(scanLicense))
	    {
	        items.add(LabelUtils.getLabelFromApp(R.string.scan_card));
	        colors.add(blueColor);
	        listeners.add(new YesCloseListener(this));
	    }
	        items.add(LabelUtils.getLabelFromApp(R.string.self_input));
	        colors.add(blueColor);
	        listeners.add(new NoCloseListener(this));
	    // The popup is anchored below the header view.
	    ItemPopupWindow.showItemsBelow(this, items, listeners, findViewById(R.id.header), null, 0, true);
	}

	public void initScanLicense()
	{
		if(JsonMenuPermission.scan() > 0)
		scanLicense = UserPrefs.loadUser().getUid()+"_"+JsonMenuPermission.scan();
	}

	@Override
	public void onResume() {
		super.onResume();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cases that handle their request code return early, so only unhandled codes reach
		// super.onActivityResult.
		if (RESULT_OK == resultCode) {
			JsonElement dataObject = null;
			switch(requestCode)
			{
				case 8:
					// Refresh the list.
					loadList(1, -1, true);
					return;
				case 33:
                    loadList(1, -1, true);
                    return;
				// Picking: the chosen object is passed unchanged to this screen's caller and the
				// screen closes. With no data, nothing happens.
				case 25: {
				    if (data != null)
				    {
				        dataObject = data.getParcelableExtra("chosen_object");
				        Intent result = new Intent();
				        result.putExtra("chosen_object", dataObject);
				        setResult(RESULT_OK, result);
				        finish();
				    }
				}
				return;
				// Multi-select sync: the adapter's titles are cleared and refilled with the
				// returned entries whose isSelect is true. Each list item with a matching id then
				// takes that entry's isSelect. For example, returned entries id 5 (selected) and
				// id 7 (not selected) give titles [5], with item 5 marked and item 7 unmarked.
				case 35:
				{
				    if(data!= null) {
				        ArrayList<JsonElementTitle> opts =data.getParcelableArrayListExtra("list");
				        if (opts != null) {
				            entries.get(0).adapter.getAllTitles().clear();
				            for (int i = 0; i < opts.size(); i++) {
				                JsonElementTitle dataObject_child1 = opts.get(i);
				                if (((JsonTerminal)dataObject_child1).isSelect) {
				                    entries.get(0).adapter.getAllTitles().add(dataObject_child1);
				                } else {
				                    entries.get(0).adapter.getAllTitles().remove(dataObject_child1);
				                }
				                for (int j = 0; j < entries.get(0).items.size(); j++) {
				                    JsonElementTitle dataObject_child2 = entries.get(0).items.get(j);

				                    if (dataObject_child2 instanceof JsonTerminal) {
				                        if (dataObject_child1.id == dataObject_child2.id) {
				                            if (((JsonTerminal)dataObject_child1).isSelect) {
				                                ((JsonTerminal)dataObject_child2).isSelect = true;
				                            } else {
				                                ((JsonTerminal)dataObject_child2).isSelect = false;
				                            }
				                        }
				                    }
				                }
				            }
				            entries.get(0).adapter.notifyDataSetChanged();
				        }
				    }
				}
				return;
				// A single chosen object is marked selected and added to the adapter's titles.
				case 61:
				{
				    if (data != null) {
				        JsonElementTitle chosen = (JsonElementTitle) data.getParcelableExtra("chosen_object");
				        if (chosen != null) {
				            TerminalSelectAdapter selectAdapter = (TerminalSelectAdapter) entries.get(0).adapter;
				            ((JsonTerminal) chosen).isSelect = true;
				            selectAdapter.addTitle(chosen);
				            selectAdapter.notifyDataSetChanged();
				        }
				    }
				}
				return;
				default:
					break;
			}
		} else {
            // For non-OK results, request 8 always reloads and still falls through to super.
            // Requests 33 and 77 reload only on RESULT_CANCELED, and then return.
            if (requestCode == 8) {
                loadList(1, -1, true);
            } else {
                if (resultCode == RESULT_CANCELED) {
                    switch (requestCode) {
                        case 33:
                            loadList(1, -1, true);
                            return;
                        case 77:
                            loadList(1, -1, true);
                            return;
                        default:
                            break;
                    }
                }
            }
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
