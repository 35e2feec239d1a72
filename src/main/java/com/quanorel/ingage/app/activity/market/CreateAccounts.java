/*
 * Lists the accounts of one campaign and changes them through two result codes. The campaign id
 * comes from the "campaignId" extra, and pages of twenty rows are fetched from the campaign
 * accounts endpoint. Request 18 adds the returned accounts to the campaign. Request 64 sends a new
 * participation status for the accounts listed in "selected_list". Both rebuild a comma-joined id
 * string and request page 1 of tab 0 again. With the "from_more_app" extra set, the header shows
 * the account title and a more button wired to AddAccountDialogClick, and the confirm view is
 * hidden.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Adapter.AccountAdapter;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccountDec;
import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.activity.entity.EntityList;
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

public class CreateAccounts extends EntityList implements View.OnClickListener {
	public static final int STATE_NORMAL = 0x01;
	public static final int STATE_DEFAULT = 0x01;
	public static final int STATE_LOADING = 0x02;
	User currentUser;
	JsonAccounts accountsData;
	int pageIndex = 0;
	public ArrayList<JsonAccount> selectedAccounts = new ArrayList<JsonAccount>();
	ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
	public AccountAdapter adapter;
	public long campaignId;
	protected HashMap<Long, JsonElementTitle> selectedItems;
	public boolean fromMoreApp3;
	protected JsonResponseHandler responseHandler;
	public TextView confirmView;
	public String selectedId;
	/**
	 * Passed to every tab adapter at creation and never changed in the shown code.
	 */
	protected boolean singleSelect = false;
	HashMap<String, Boolean> statusMap = new HashMap<String, Boolean>();
	String selectedIdsText = "";

	@Override
	public int getContentLayout() {
		return R.layout.create_account;
	}

	@Override
	public NameValueListAdapter createTabAdapter(int index) {
		// The field is overwritten per tab, so it refers to the adapter of the last tab built.
		adapter = new AccountAdapter(this, R.layout.create_account_item,
				tabs.get(index).items, singleSelect, chooseForObject,
				tabs.get(index).listView);
		return adapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentUser = UserPrefs.loadUser();
		fromMoreApp3 = getIntent().getBooleanExtra("from_more_app", false);
		campaignId = getIntent().getLongExtra("campaignId", 0);
		// Runs after super.onCreate, which is expected to have built the tabs; each adapter comes
		// from createTabAdapter, so the cast to AccountAdapter holds.
		for (int i = 0; i < this.tabs.size(); i++) {
			((AccountAdapter) this.tabs.get(i).adapter).multiSelect = chooseForObject;
		}
	}

	@Override
	public void loadData() {
		if (this.listType == 0) {

		}
		this.loadPage(0, 4, -1, true);
	}

	@Override
	protected void onSpecialError() {
		View headerView = findViewById(R.id.new_header);
		headerView.setVisibility(View.VISIBLE);
		ImageView imageButton = (ImageView) headerView
				.findViewById(R.id.null_imageview);
		imageButton.setVisibility(View.VISIBLE);

		confirmView = (TextView) headerView.findViewById(R.id.confirm);

		// The seek icon is hidden whether or not the screen came from the more entry.
		ImageView add = (ImageView)headerView.findViewById(R.id.seek);
		add.setVisibility(View.GONE);
		ImageView addImageView = (ImageView)headerView.findViewById(R.id.button);
		addImageView.setImageResource(R.drawable.detail_action_more);
		confirmView = (TextView) headerView.findViewById(R.id.confirm);
		TextView textViewTitle = (TextView) headerView
				.findViewById(R.id.title);
		// Without the flag the button gets no listener and the confirm view keeps its layout
		// state.
		if (fromMoreApp3) {
			addImageView.setOnClickListener(this);
			addImageView.setVisibility(View.VISIBLE);
			textViewTitle.setText(LabelUtils.getTemplateString(this, R.string.account));
			confirmView.setVisibility(View.GONE);
			confirmView.setEnabled(false);
			// setOnClickListener replaces the listener set above, so taps go to
			// AddAccountDialogClick and this class's onClick never sees this button.
			addImageView.setOnClickListener(new AddAccountDialogClick(this));
		}

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {


		case R.id.clear:
			searchText.setText("");
			break;
		default:
			break;
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The if guards only the switch; super.onActivityResult runs for every result.
		if (resultCode == RESULT_OK)
			switch (requestCode) {
			case 1:
				JsonAccountDec updateResult = (JsonAccountDec) data
						.getParcelableExtra("entity_update_result");
				if (updateResult != null && updateResult.getJsonAccount() != null) {
					JsonAccount account = updateResult.getJsonAccount();
					loadPage(currentTab, 1, account.id,
							true);
				}
				break;
			case 33:
				loadPage(this.currentTab, 1, -1, true);
				break;
			// Joins ids with a trailing comma: accounts 5 and 9 give "5,9,"; an empty list sends
			// an empty string.
			case 18:
				selectedIdsText = "";
				ArrayList<JsonAccount> tempList = data.getParcelableArrayListExtra("selected");
				for (int i = 0; i < tempList.size(); i++) {
					selectedIdsText += tempList.get(i).id + ",";
				}
				addAccounts(selectedIdsText);

				break;

			// tempList is the variable declared in case 18, since switch cases share one scope.
			// "id" is passed as the partake status and the owner ids are joined as in case 18.
			case 64:
				selectedId = data.getStringExtra("id");
				tempList = data.getParcelableArrayListExtra("selected_list");
				String selectedOwnerIds = "";
				for (int i = 0; i < tempList.size(); i++) {
					selectedOwnerIds += tempList.get(i).id + ",";
				}
				updatePartakeStatus(selectedId, selectedOwnerIds);

				break;
			default:
				break;
			}
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Posts the id string to the add-accounts endpoint for tab 0. page.page is zeroed and raised,
	 * so "page=1" is always sent. AddMarketCallback gets the response.
	 */
	public void addAccounts(String ids) {
		EntityList.ListTab page = this.tabs.get(0);
		if ((!page.listView.isRefreshing()) && (page.page > 0)) {
			page.adapter.setState(1);
		}

		page.page = 0;
		Url url = new Url("/mobile/campaign/add-accounts.action");
		url.putLong("campaignId", campaignId);
		url.put("accountIds", ids);
		url.putInt("size", 20);
		page.page += 1;
		url.putInt("page", page.page);
		this.responseHandler = new JsonResponseHandler(getEntityClass());

		Request request = new Request(url, this.responseHandler,
				UserPrefs.loadUser().getCredential(), this.requestType);
		page.adapter.setState(1);

		startAsync(R.string.waiting, new IpcResultTask(
				request), new AddMarketCallback(this, this, page)
				);
	}

	/**
	 * Same steps as addAccounts against the status endpoint, with status as "partakeStatus".
	 * AmendAccountCallback gets the response.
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

		startAsync(R.string.waiting, new IpcResultTask(
				request), new AmendAccountCallback(this, this, page)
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
	 * With reset, page.page goes from 0 to 1 and "page=1" is sent; a following call without reset
	 * sends "page=2". LoadAccountsCallback gets the tab and idPointer.
	 */
	@Override
	public void loadPage(int tabindex, int requestType, long idPointer,
			boolean reset) {
		EntityList.ListTab page = this.tabs.get(tabindex);
		this.requestType = requestType;

		if (reset) {
			page.page = 0;
		}
		if ((!page.listView.isRefreshing()) && (page.page > 0)) {
			page.adapter.setState(1);
		}
		Url url = getBaseUrl();
		// A set conditionUrl replaces the base URL, so campaignId is sent only if that URL already
		// carries it.
		if (conditionUrl != null)
			url = conditionUrl;
		url.putInt("size", 20);
		page.page += 1;
		url.putInt("page", page.page);
		this.responseHandler = new JsonResponseHandler(getEntityClass());


		if (smartView != null) {
			String smartViewConditionString = "";
			// The last filter matching filterId wins; empty conditions add no parameter.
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
				new IpcResultTask(request), new LoadAccountsCallback(
						this, this, page, idPointer)
				);
	}

	@Override
	public String[] getTabTitles() {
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
		return new int[] { R.drawable.clients2, R.drawable.lately2,
				R.drawable.attention2 };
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
	}

	@Override
	public void setTab(int index) {
		super.setTab(index);
	}


	@Override
	public void onEntitiesLoaded(JsonEntities data) {

		// Always fills tab 1 and offers the response's status names as the filter group, whichever
		// tab is current.
		EntityList.ListTab page = this.tabs.get(1);

		JsonAccounts testArray = (JsonAccounts) data;


		HashMap<String, ArrayList<NameValue>> map = new HashMap<String, ArrayList<NameValue>>();

		map.put(LabelUtils.getTemplateString(this, R.string.account_status),
				testArray.statusNames);
		page.adapter.setFilterMap(map);
		if (page.items == null)
			page.items = new ArrayList<JsonElementTitle>();
		page.items.clear();
		onEntitiesReceived(data);
		page.items.addAll(data.getList());
		// drop accounts flagged as deleted
		for (int i = 0; i < page.items.size(); i++) {
			JsonElementTitle e = page.items.get(i);
			if (((JsonAccount) e).delFlg == 1) {
				page.items.remove(i);
				// Stepping back keeps the row shifted into slot i from being skipped when two
				// deleted rows sit next to each other.
				i--;
			}
		}
		// State 3 marks an empty tab, state 2 a filled one.
		if (this.tabs.get(1).items.isEmpty()) {
			this.tabs.get(1).adapter.setState(3);
		} else {
			this.tabs.get(1).adapter.setState(2);
		}
	}
}
