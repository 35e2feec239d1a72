/*
 * Shows a paged, tabbed list of markets fetched from the campaign advanced-search endpoint and
 * lets the user mark several of them as selected. loadPage builds each request URL and runs it
 * asynchronously, with AccountMarketAddLoadCallback receiving the page, and onEntitiesReceived
 * then flags incoming markets whose ids are already in the current tab adapter's title list.
 * Selection is held in two places, the adapter's title list and each JsonMarket's isSelect flag,
 * and onActivityResult keeps them in step when the search, create and multi-select screens return.
 * onSpecialError sets up the header, and in chooseMany mode it swaps the create button for a
 * confirm view.
 */
package com.quanorel.ingage.app.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.MarketListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonMarketDec;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonObjectList;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityList;
import com.quanorel.ingage.app.activity.others.SearchOnline;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.RecentDatabase;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountMarketAdd extends EntityList implements View.OnClickListener {

	ArrayList<JsonMarket> markets;
	protected JsonResponseHandler listLoader;
	Request request;

	public TextView confirmView;
	/**
	 * Read from the "send_sms" extra in onCreate, defaulting to false when the extra is absent.
	 */
	boolean sendSms;
	
	public View headerView;
	int mode = 0;
	View selectedView;

	public ArrayList<JsonElementTitle> items = new ArrayList<JsonElementTitle>();
	ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
	/**
	 * Set from the "appId" extra only when a request code 35 result carries a list.
	 */
	boolean hasAppId = false;
	HashMap<String, Boolean> selectionMap = new HashMap<String, Boolean>();
    
	@Override
	public int getContentLayout() {
		return R.layout.list_account;
	}

	@Override
	public NameValueListAdapter createTabAdapter(int tabIndex) {
		// The adapter is always built from the first tab's items and list view, whatever tabIndex
		// is passed, and is always given sendSms true before refreshSelection runs.
		MarketListAdapter marketListAdapter = new MarketListAdapter(this,
				R.layout.list_entity_inner, tabs.get(0).items, tabs.get(0).listView);
		
		marketListAdapter.sendSms = true;
		marketListAdapter.refreshSelection();
		return marketListAdapter;
	}
	
	User currentUser;
	

	@Override
	 public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        sendSms = getIntent().getBooleanExtra("send_sms", false);
	        currentUser = UserPrefs.loadUser();
	        new RecentDatabase(this).close();
	    }
	
	
	@Override
	public void loadData() {
		if(listType == 0){
			
		}
		// Loads the first tab with request type 4 and no navigate id, and append true restarts
		// paging so page 1 is requested.
		loadPage(0, 4, -1, true);
	}
	@Override
	protected void onSpecialError() {
		headerView = findViewById(R.id.new_header);
		headerView.setVisibility(View.VISIBLE);
		ImageView nullButton = (ImageView) headerView.findViewById(R.id.null_imageview);
		nullButton.setVisibility(View.VISIBLE);
		// The back button starts with the menu icon and a toggle listener, and chooseMany later
		// swaps it back to the back icon.
		final ImageView uButton = (ImageView) headerView.findViewById(R.id.back);
		uButton.setImageResource(R.drawable.setting_menu);
		uButton.setOnClickListener(new MarketAddToggleClickListener(this));
		((LinearLayout)findViewById(R.id.member_editor)).setVisibility(View.VISIBLE);
		
		
		
		selectedView = findViewById(R.id.selected);
		selectedView.setVisibility(View.VISIBLE);
		ImageView mButton = (ImageView) headerView.findViewById(R.id.seek);
		mButton.setVisibility(View.GONE);
		View onLinesearch = findViewById(R.id.search_on_line_for_select);
		onLinesearch.setVisibility(View.VISIBLE);
		((TextView)onLinesearch.findViewById(R.id.seek_text)).setText(LabelUtils.getLabelFromApp(R.string.seek_edit_market));
		onLinesearch.setOnClickListener(new SelectSearchClickListener(this));
		ImageView button = (ImageView) headerView.findViewById(R.id.button);
		
		button.setImageResource(R.drawable.object_add_xml);
		button.setOnClickListener(this);
		// The add button is visible only with create rights on "account", and the checks below can
		// still hide it: chooseForObject, listType 1 or 2, or chooseMany.
		if (JsonMenuItem.canCreate("account")) {
			button.setVisibility(View.VISIBLE);
		} else {
			button.setVisibility(View.GONE);
		}

		if (chooseForObject) {
			button.setVisibility(View.GONE);
		}
		if(listType == 1 || listType == 2){
			button.setVisibility(View.GONE);
		}
		
		if (chooseMany) {
			uButton.setImageResource(R.drawable.login_back_xml);
			button.setVisibility(View.GONE);
			confirmView = (TextView) headerView.findViewById(R.id.confirm);
			confirmView.setVisibility(View.VISIBLE);
			// Confirm starts enabled only if the adapter already holds at least one title, so a
			// fresh list with nothing chosen shows it disabled.
			if(tabs.get(currentTab).adapter.getAllTitles().size() > 0){
				confirmView.setEnabled(true);
			}else{
				confirmView.setEnabled(false);
			}
			
			confirmView
					.setOnClickListener(new EntitySelectConfirmListener(this));
		}


	}

	public ArrayList<ImageView> getImageViews() {
		return imageViews;
	}

	public ArrayList<JsonElementTitle> getSelectedItems() {
		return items;
	}


	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.clear:
			searchText.setText("");
			break;
		case R.id.search_on_line_in_list:
		case R.id.search_on_line:
			// The last argument is 4 when choosing for an object and 0 otherwise.
			SearchOnline.startSearch(this, 0, searchText.getText().toString(),
					chooseForObject ? 4 : 0);
			break;
		case R.id.button:
			openAccountCreate();
			break;
		}
	}

	private void openAccountCreate() {
		Intent intent = new Intent();
		intent.setClass(this, AccountCreate.class);
		intent.putExtra("from_high_sea", false);
		// Request code 77 matches the case in onActivityResult that reloads the list at the newly
		// created record.
		startActivityForResult(intent, 77);

	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results with RESULT_OK and a non-null intent are handled, and
		// super.onActivityResult runs in every case afterwards.
		if (resultCode == RESULT_OK) {
			NameValueListAdapter adapter = tabs.get(
					currentTab).adapter;
			if(data != null){
				switch (requestCode) {
				case 33:
					// Reloads the current tab from its first page with request type 1.
					loadPage(currentTab, 1, -1, true);
					break;
				case 61:
					if ((resultCode == Activity.RESULT_OK) && (data != null)) {
	
						JsonElementTitle title = (JsonElementTitle) data
								.getParcelableExtra("chosen_object");
						if (title != null) {
							// The chosen object must be a JsonMarket, or this cast throws.
							JsonMarket market = (JsonMarket) title;
							market.isSelect = true;
							adapter.getAllTitles().add(market);
							((MarketListAdapter) adapter).refreshSelection();
							adapter.notifyDataSetChanged();
							loadPage(currentTab, 1, -1, true);
						}
					}
	
					break;
				case 77:
					JsonMarketDec jsonAccountDes = (JsonMarketDec) data.getParcelableExtra("entity_update_result");
					if (jsonAccountDes != null && jsonAccountDes.getJsonAccount() != null) {
						
						JsonMarket jsonAccount = jsonAccountDes.getJsonAccount();
						// The created market's id is passed as navigateId, so the reloaded first
						// page can locate that row.
						loadPage(currentTab, 1, jsonAccount.id, true);
					}
	
					break;
				case 35:
					if (data != null) {
						ArrayList<JsonElementTitle> list = data
								.getParcelableArrayListExtra("list");
	
						if (list != null) {
	
							// The adapter's title list is cleared and rebuilt from the returned
							// list, so only items whose isSelect is true end up in it.
							adapter.getAllTitles().clear();
	
							for (int i = 0; i < list.size(); i++) {
								JsonElementTitle jsonElementTitle = list.get(i);
	
								if (((JsonMarket) jsonElementTitle).isSelect) {
									adapter.getAllTitles().add(jsonElementTitle);
	
								} else {
									adapter.getAllTitles().remove(
											jsonElementTitle);
								}
								
								// Copies each returned item's isSelect flag onto the current tab's
								// item with the same id. For example, a returned id 12 marked
								// unselected also clears the flag on tab item 12.
								for (int j = 0; j < tabs.get(currentTab).items.size(); j++) {
									JsonElementTitle innerJsonElementTitle = tabs
											.get(currentTab).items.get(j);
									if(innerJsonElementTitle instanceof JsonMarket){
										if (jsonElementTitle.id == innerJsonElementTitle.id) {
											JsonMarket jsonMarket = ((JsonMarket) innerJsonElementTitle);
											jsonMarket.isSelect = ((JsonMarket) jsonElementTitle).isSelect;
									}
								}
					
								}
								
							}
							
							((MarketListAdapter) adapter).refreshSelection();
							adapter.notifyDataSetChanged();
	
							hasAppId = data.getBooleanExtra("appId", false);
						}
					}
					break;
	
				case 25:
					if (data != null) {
						JsonElement element = (JsonElement) data
								.getParcelableExtra("chosen_object");
	
						// Passes the chosen object on unchanged as this screen's own result and
						// closes.
						Intent i = new Intent();
						i.putExtra("chosen_object", element);
						setResult(RESULT_OK, i);
						finish();
					}
					break;
	
				default:
					break;
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}





	@Override
	public Class getEntityClass() {
		return JsonObjectList.class;
	}

	@Override
	public Url getBaseUrl() {
		return new Url("/mobile/campaign/adv-search.action");
	}

	@Override
	public long getBelongId() {

		return EntityHelper.EntityKeys.idOne;
	}


	@Override
	public void loadPage(final int tabIndex, int reqType, long navigateId, boolean append) {
		final ListTab pageState = tabs.get(tabIndex);
		requestType = reqType;
		Url url = null;
		// append resets the page counter to 0, so the increment below sends page 1. Without append
		// the page advances, for example from 2 to 3.
		if (append) {
			pageState.page = 0;
			
		}
		// The adapter shows its loading state only after the first page and when no
		// pull-to-refresh is running.
		if (!pageState.listView.isRefreshing()) {
			if (pageState.page > 0)
				pageState.adapter.setState(1);
		}
		
		url = getBaseUrl();
		
		// URL precedence: the base search URL, then the follow-list URL for tab 2, and
		// conditionUrl overrides both when it is set.
		if (tabIndex == 2) {
			url = getSmartViewUrl();
		}
		if (conditionUrl != null)
			url = conditionUrl;
		
		// The same filterId is sent both as "filter" and as "smartViewId".
		url.putLong("filter", filterId);
		url.putLong("smartViewId", filterId);
		url.putInt("size", 20);
		
		pageState.page++;
		url.putInt("page", pageState.page);
		
		listLoader = new JsonResponseHandler<JsonObjectList>(
				(Class<JsonObjectList>) getEntityClass());
		
		if(smartView!=null){
			String conditions = "";
			// Takes the conditions of the last smart-view filter whose id equals filterId, and the
			// parameter is left out when none match or the conditions are empty.
			for(int i = 0;i<smartView.filters.size();i++){
				if(filterId == smartView.filters.get(i).id){
					conditions = smartView.filters.get(i).conditions;
				}
			}
			if(!TextUtils.isEmpty(conditions)){
				url.put("conditions", conditions);
			}
		}
		
		// The credential is loaded from UserPrefs anew on every call.
		final Request request = new Request(url, listLoader, UserPrefs.loadUser()
				.getCredential(), reqType);
		
		startAsync(-1, new IpcResultTask(request),
				new AccountMarketAddLoadCallback(this, this, pageState, navigateId));

	}



	@Override
	public String[] getTabTitles() {
		return new String[]{ 
				LabelUtils.getTemplateString(this, R.string.all_markets),
				LabelUtils.getTemplateString(this, R.string.latel_scan),
				LabelUtils.getTemplateString(this, R.string.myattention)
		};
	}



	@Override
	public int[] getTabIcons() {

		return new int[]{R.drawable.clients, R.drawable.lately, R.drawable.attention};
	}


	


	@Override
	public int[] getTabColors() {
		return new int[]{R.drawable.clients2, R.drawable.lately2, R.drawable.attention2};
	}



	@Override
	public Url getSmartViewUrl() {
		return new Url("/mobile/account/followList.action");
	}
	

	@Override
	public void updateTitle() {

		TextView title = (TextView) titleLayout.findViewById(R.id.title);
		
		// Only a plain list (nonzero listType, no choose mode, no conditionUrl) gets the fixed
		// account title with no title image and no touch-hold listener, and it skips the
		// superclass title logic.
		if (listType != 0 && !chooseForObject && !chooseMany && conditionUrl == null) {
			title.setText(LabelUtils.getTemplateString(this, R.string.account));

			titleLayout.findViewById(R.id.title_image)
					.setVisibility(View.GONE);
			TouchUtils.setTouchHoldListener(titleLayout, null);
			return;
		}

		super.updateTitle();
	}
	
	@Override
	public int getListType() {
		return 510;
	}
	
	@Override
	public void onEntitiesReceived(JsonEntities entities) {
		
		final ListTab pageState = tabs.get(currentTab);
		// The entities must be a JsonObjectList, and its campaignses holds the markets of the
		// received page.
		ArrayList<JsonMarket> arrayList = ((JsonObjectList)entities).campaignses;
		// For each title already in the adapter, every incoming market with the same id is flagged
		// selected. Flags are only ever set here and never cleared, and the cost is adapter size
		// times page size.
		for (int i = 0; i < pageState.adapter.getAllTitles().size(); i++) {
			JsonElementTitle jsonElement = (JsonElementTitle)pageState.adapter.getAllTitles().get(i);
			for (int j = 0; j < arrayList.size(); j++) {
				JsonElementTitle title = arrayList.get(j);
				if(title instanceof JsonMarket){
					if(jsonElement.id == title.id){
						JsonMarket jsonMarket = ((JsonMarket) title);
						jsonMarket.isSelect = true;
					}
				}
			}
		}
	}
	@Override
	public void setTab(int tabIndex) {
		super.setTab(tabIndex);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Each resume re-applies the current tab through setTab.
		setTab(currentTab);
	}
}
