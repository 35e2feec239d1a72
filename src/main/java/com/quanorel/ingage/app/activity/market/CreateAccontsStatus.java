/*
 * Lets the user pick accounts of one campaign and returns the picks to the screen that started it.
 * The campaign id comes from the "campaignId" extra. loadPage fetches twenty rows per page from
 * the campaign accounts endpoint, and onEntitiesReceived ticks each fetched account whose id is
 * already among the current tab adapter's titles, so picks survive reloads. Picks change through
 * list ticks, the search screen (request 61) and a returned list (request 35). A result on request
 * 38 closes the screen with the chosen "id" and the adapter's titles. onSpecialError shows the
 * header, the search bar, the confirm view and a selection counter that starts at zero.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Adapter.AccountSelectionAdapter;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccountDec;
import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.activity.entity.EntityList;
import com.quanorel.ingage.app.activity.others.SelectSearch;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.NameValue;

import java.util.ArrayList;
import java.util.HashMap;

public class CreateAccontsStatus extends EntityList implements View.OnClickListener {
	public static final int STATE_NORMAL = 0x01;
	public static final int STATE_DEFAULT = 0x01;
	public static final int STATE_LOADING = 0x02;
	User currentUser;
	JsonAccounts accountsData;
	int pageIndex = 0;
	/**
	 * Only the request-61 branch appends here; the list sent back on request 38 is the adapter's
	 * titles, not this one.
	 */
	public ArrayList<JsonAccount> selectedAccounts = new ArrayList<JsonAccount>();
	ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
	public AccountSelectionAdapter adapter;
	public long campaignId;
	View selectedView;
	protected HashMap<Long, JsonElementTitle> selectedItems;
	public boolean fromMoreApp2;
	protected JsonResponseHandler responseHandler;
	public TextView confirmView;
	public String selectedId;
	HashMap<String, Boolean> statusMap = new HashMap<String, Boolean>();
	String filterText = "";
	String sortText = "";

	@Override
	public int getContentLayout() {
		return R.layout.create_account;
	}

	@Override
	public NameValueListAdapter createTabAdapter(int index) {
		// The field is overwritten on every call, so it holds the adapter of the last tab built;
		// onActivityResult reads the current tab's adapter instead.
		adapter = new AccountSelectionAdapter(this,
				R.layout.create_account_item, tabs.get(index).items,
				tabs.get(index).listView);
		adapter.multiSelectMode = true;
		return adapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentUser = UserPrefs.loadUser();
		fromMoreApp2 = getIntent().getBooleanExtra("from_more_app", false);
		// A missing extra gives 0, and that 0 is then put into every campaign URL this screen
		// builds.
		campaignId = getIntent().getLongExtra("campaignId", 0);
	}

	@Override
	public void loadData() {
		if (this.listType == 0) {

		}
		// First tab, request type 4, no account id to pin, and reset so the first request asks for
		// page 1.
		this.loadPage(0, 4, -1, true);
	}

	@Override
	protected void onSpecialError() {
		View headerView = findViewById(R.id.new_header);
		headerView.setVisibility(View.VISIBLE);
		ImageView imageButton = (ImageView) headerView
				.findViewById(R.id.null_imageview);
		imageButton.setVisibility(View.VISIBLE);
		TextView textViewTitle = (TextView) headerView
				.findViewById(R.id.title);
		textViewTitle
		.setText(LabelUtils.getLabelFromApp(R.string.market_participate_accounts));
		View searchView = findViewById(R.id.search_on_line_for_select);
		searchView.setVisibility(View.VISIBLE);
		TextView text = (TextView) searchView.findViewById(R.id.seek_text);
		text.setText(LabelUtils.getLabelFromApp(R.string.seek_edit));
		searchView.setOnClickListener(this);
		confirmView = (TextView) headerView.findViewById(R.id.confirm);
		confirmView.setVisibility(View.VISIBLE);
		confirmView.setText(LabelUtils.getLabelFromApp(R.string.next_step));
		confirmView.setOnClickListener(new ParticipateClick(this));
		LinearLayout layout = (LinearLayout) findViewById(R.id.member_editor);
		layout.setVisibility(View.VISIBLE);
		selectedView = findViewById(R.id.selected);
		selectedView.setVisibility(View.VISIBLE);
		TextView selectedText = (TextView) selectedView
				.findViewById(R.id.selected_text);
		// replace swaps every literal "N" in the template, so the counter reads 0 before any
		// account is picked.
		String market_account_selected = LabelUtils.getTemplateString(this,
				R.string.account_sms_selected);
		market_account_selected = market_account_selected.replace("N", "0");
		selectedText.setText(market_account_selected);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent;
		Url updateUrl;
		switch (v.getId()) {

		case R.id.search_on_line_for_select:
			// The search URL carries campaignId, and the chosen account comes back under request
			// code 61.
			intent = new Intent(this, SelectSearch.class);
			updateUrl = new Url("/mobile/account/search.action");
			updateUrl.putLong("campaignId", campaignId);
			intent.putExtra("search_url", updateUrl);
			intent.putExtra("list_type", 0);
			intent.putExtra("search_key", "");
			intent.putExtra("select_type", 4);
			startActivityForResult(intent, 61);
			break;
		case R.id.clear:
			searchText.setText("");
			break;
		default:
			break;
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Intent intent;
		// Other results skip every branch but still reach super.
		if (resultCode == RESULT_OK) {
			// This local shadows the adapter field; each branch below works on the adapter of the
			// tab now shown.
			NameValueListAdapter adapter = this.tabs.get(this.currentTab).adapter;
			switch (requestCode) {
			// Reloads the current tab with request type 1 and passes the edited account's id on to
			// the load callback.
			case 1:
				JsonAccountDec updateResult = (JsonAccountDec) data
						.getParcelableExtra("entity_update_result");
				if (updateResult != null && updateResult.getJsonAccount() != null) {
					JsonAccount account = updateResult.getJsonAccount();
					loadPage(currentTab, 1, account.id, true);
				}
				break;
			case 33:
				loadPage(this.currentTab, 1, -1, true);
				break;
			case 38:
				// "id" and "selected_list" are the keys CreateAccounts reads for its request 64. The
				// adapter's titles hold every account ticked in the list or picked by search (61).
				selectedId = data.getStringExtra("id");
				intent = new Intent();
				intent.putExtra("id", selectedId);
				intent.putExtra("selected_list", adapter.getAllTitles());
				setResult(RESULT_OK, intent);
				finish();
				break;
			case 35:
				// Titles are cleared first, so the picked set is rebuilt from the returned list
				// alone, keeping only entries whose isSelected flag is set. Each entry is cast to
				// JsonAccount.
				if (data != null) {
					ArrayList<JsonElementTitle> tempList = data
							.getParcelableArrayListExtra("list");
					if (tempList != null) {
						adapter.getAllTitles().clear();
						for (int i = 0; i < tempList.size(); i++) {
							JsonElementTitle temp = tempList.get(i);

							if (((JsonAccount) temp).isSelected)
								adapter.getAllTitles().add(temp);
							else
								adapter.getAllTitles().remove(temp);
							// Copies the returned flag onto the row with the same id in the
							// current tab, so notifyDataSetChanged redraws it ticked or unticked.
							for (int j = 0; j < tabs.get(currentTab).items.size(); j++) {
								JsonElementTitle item = tabs.get(currentTab).items
										.get(j);
								if (item instanceof JsonAccount) {
									if (temp.id == item.id)
										((JsonAccount) item).isSelected = ((JsonAccount) temp).isSelected;
								}
							}
						}
						adapter.notifyDataSetChanged();

					}
				}
				break;
			case 61:
				if (resultCode == RESULT_OK && data != null) {
					JsonElementTitle element = (JsonElementTitle) data
							.getParcelableExtra("chosen_object");
					if (element != null) {
						// The chosen object must be a JsonAccount. It is marked selected before it
						// is stored, and selectedAccounts has no duplicate check.
						JsonAccount ac = (JsonAccount) element;
						ac.isSelected = true;
						selectedAccounts.add(ac);
						adapter.addTitle(element);
						adapter.notifyDataSetChanged();
					}
				}
				break;
			default:
				break;
			}
		}
		// Runs for every result, whether or not a branch above matched.
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Sends the new status for a comma-joined id string on tab 0. page.page is set to 0 and then
	 * raised, so the request always asks for page 1. The response goes to AmendStatusCallback, and
	 * R.string.waiting is passed where loadPage passes -1.
	 */
	public void updatePartakeStatus(String status, String ids) {
		EntityList.ListTab page = this.tabs.get(0);
		if ((!page.listView.isRefreshing()) && (page.page > 0)) {
			page.adapter.setState(1);
		}

		page.page = 0;
		Url url = new Url("/mobile/campaign/update-partake-status.action");
		url.putLong("campaignId", campaignId);
		url.put("accountIds", ids);
		url.put("partakeStatus", status);
		url.putInt("size", 20);
		page.page += 1;
		url.putInt("page", page.page);
		this.responseHandler = new JsonResponseHandler(getEntityClass());

		Request request = new Request(url, this.responseHandler,
				UserPrefs.loadUser().getCredential(), this.requestType);
		page.adapter.setState(1);

		startAsync(R.string.waiting,
				new IpcResultTask(request), new AmendStatusCallback(this, this,
						page)
				);
	}

	@Override
	public Class getEntityClass() {
		return JsonAccounts.class;
	}

	@Override
	public Url getBaseUrl() {
		Url url = new Url("/mobile/campaign/accounts.action");
		url.putLong("campaignId", campaignId);
		return url;
	}

	public ArrayList<ImageView> getImageViews() {
		return imageViews;

	}

	public void addImageView(ImageView imageView) {
		imageViews.add(imageView);
	}

	@Override
	public long getBelongId() {
		return EntityHelper.EntityKeys.idOne;
	}

	/**
	 * The page counter lives on the tab. With reset it goes 0 to 1 and "page=1" is sent; a later
	 * call without reset sends "page=2". requestType is kept in the field that later requests also
	 * pass to Request.
	 */
	@Override
	public void loadPage(int tabindex, int requestType, long idPointer,
			boolean reset) {
		EntityList.ListTab page = this.tabs.get(tabindex);
		this.requestType = requestType;

		if (reset) {
			page.page = 0;
		}
		// Right after a reset page.page is 0, so this is skipped; it sets state 1 only when
		// fetching a later page while the list is not pull-refreshing.
		if ((!page.listView.isRefreshing()) && (page.page > 0)) {
			page.adapter.setState(1);
		}
		Url url = getBaseUrl();
		// With conditionUrl set, the base URL and its campaignId are dropped and size and page go
		// onto conditionUrl.
		if (conditionUrl != null)
			url = conditionUrl;
		url.putInt("size", 20);
		page.page += 1;
		url.putInt("page", page.page);
		this.responseHandler = new JsonResponseHandler(getEntityClass());


		if (smartView != null) {
			String smartViewConditionString = "";
			// The loop does not stop at a match, so the last filter whose id equals filterId gives
			// the conditions; an empty string adds no parameter.
			for (int i = 0; i < smartView.filters.size(); i++) {
				if (filterId == smartView.filters.get(i).id) {
					smartViewConditionString = smartView.filters
							.get(i).conditions;
				}
			}
			if (!TextUtils.isEmpty(smartViewConditionString)) {
				url.put("conditions", smartViewConditionString);
			}
		}
		Request request = new Request(url, this.responseHandler,
				UserPrefs.loadUser().getCredential(), this.requestType);

		startAsync(-1,
				new IpcResultTask(request), new CreateAccountsLoadCallback(
						this, this, page, idPointer)
				);
	}

	@Override
	public String[] getTabTitles() {
		// Order matches getTabIcons and getTabColors: index 0 is all accounts, 1 recent, 2
		// followed.
		return new String[] {
				LabelUtils.getTemplateString(this, R.string.all_accounts),
				LabelUtils.getTemplateString(this, R.string.latel_scan),
				LabelUtils.getTemplateString(this, R.string.myattention) };
	}

	@Override
	public int[] getTabIcons() {
		return new int[] { R.drawable.clients, R.drawable.lately,
				R.drawable.attention };
	}

	 @Override
	 public int[] getTabColors() {
		 return new int[] {R.drawable.clients2,R.drawable.lately2,R.drawable.attention2};
	 }

	@Override
	public Url getSmartViewUrl() {
		return new Url("/mobile/account/followList.action");
	}

	@Override
	public void updateTitle() {

		TextView title = ((TextView) this.titleLayout
				.findViewById(R.id.title));
		title.setText(LabelUtils.getTemplateString(this, R.string.account));
	}

	@Override
	public int getListType() {
		return 510;
	}

	@Override
	public void onEntitiesReceived(JsonEntities data) {
		super.onEntitiesReceived(data);
		EntityList.ListTab page = tabs.get(currentTab);

		ArrayList<JsonAccount> testArray = ((JsonAccounts) data).accounts;

		// mark the received accounts that are already selected
		for (int j = 0; j < page.adapter.getAllTitles().size(); j++) {
			JsonElementTitle account = (JsonElementTitle) page.adapter
					.getAllTitles().get(j);
			for (int i = 0; i < testArray.size(); i++) {

				JsonElementTitle item = testArray
						.get(i);
				if (item instanceof JsonAccount) {
					if (account.id == item.id)
						((JsonAccount) item).isSelected = true;
				}
			}

		}
	}

	@Override
	public void setTab(int index) {
		super.setTab(index);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-applies the current tab each time the screen comes back, such as after the search or
		// status screens return.
		setTab(currentTab);
	}

	@Override
	public void onEntitiesLoaded(JsonEntities data) {
		// Always fills tab 1, whichever tab is current, and offers the response's status names as
		// the only filter group.
		EntityList.ListTab page = this.tabs.get(1);
		JsonAccounts testArray = (JsonAccounts) data;


		HashMap<String, ArrayList<NameValue>> map = new HashMap<String, ArrayList<NameValue>>();

		map.put(LabelUtils.getTemplateString(this, R.string.account_status),
				testArray.statusNames);
		page.adapter.setFilterMap(map);
		if (page.items == null)
			page.items = new ArrayList<JsonElementTitle>();
		page.items.clear();
		// Runs before addAll, so the rows already carry their ticks when they enter the list.
		onEntitiesReceived(data);
		page.items.addAll(data.getList());
		// drop accounts flagged as deleted
		for (int i = 0; i < page.items.size(); i++) {
			JsonElementTitle e = page.items.get(i);
			if (((JsonAccount) e).delFlg == 1) {
				page.items.remove(i);
				// Steps back so the row that slid into slot i is checked too. With [A deleted, B
				// deleted], removing A moves B to index 0; i becomes -1, then 0, and B is removed.
				i--;
			}
		}
		// State 3 marks an empty tab and state 2 a filled one.
		if (this.tabs.get(1).items.isEmpty()) {
			this.tabs.get(1).adapter.setState(3);
		} else {
			this.tabs.get(1).adapter.setState(2);
		}
	}
}
