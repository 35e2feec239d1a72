/*
 * Shows a paged list of accounts for a customize instance and starts account creation from it.
 * onCreate reads the instance id, belong id, preloaded account types and customize source from the
 * launching intent. loadData and loadPage then build a request from getBaseUrl (or a condition
 * URL), fetch 20 rows per page and hand the reply to AccountListCallback. onEntitiesLoaded fills
 * the second tab and drops rows flagged as deleted. Creation runs through showAccountMenu, then
 * showTypeChooser or requestEntityTypes, then openAccountCreate, and onActivityResult reloads the
 * current tab when a child screen reports success.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.AccountListAdapter;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccountDec;
import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.JsonElement.JsonCustomizesEntityTypesItem;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account.AccountCreate;
import com.quanorel.ingage.app.activity.entity.EntityList;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.NameValue;

import java.util.ArrayList;
import java.util.HashMap;

public class WxCustomizeAccount extends EntityList implements View.OnClickListener {

	/**
	 * REQUEST_DETAIL and REQUEST_CREATE share the value 1, so a result from the create screen
	 * started in openAccountCreate is handled by the REQUEST_DETAIL branch of onActivityResult.
	 */
	public static final int REQUEST_DETAIL = 1;
	public final static int REQUEST_CREATE = 1;
	public final static int REQUEST_SCAN = 2;

	protected JsonResponseHandler responseHandler;

	User user;

	public TextView confirmView;
	public String belongId;

	protected HashMap<Long, JsonElementTitle> titleMap;

	protected boolean selectMode = false;

	JsonAccounts accounts;

	IosUperLayout typeLayout;

	public long instanceId;

	int loadCount = 0;

	public ArrayList<JsonAccount> accountList = new ArrayList<JsonAccount>();

	/**
	 * ImageViews registered through addImageView; the shown code only adds to this list and never
	 * clears it.
	 */
	ArrayList<ImageView> imageViews = new ArrayList<ImageView>();

	public AccountListAdapter adapter;

	@Override
	public int getContentLayout() {
		return R.layout.create_account;
	}

	@Override
	public NameValueListAdapter createTabAdapter(int tabIndex) {
		// The adapter is bound to the first tab's item list and list view whatever tabIndex is,
		// and the latest instance is also kept in the adapter field.
		adapter = new AccountListAdapter(this, R.layout.list_account_inner,
				tabs.get(0).items, listType,
				tabs.get(0).listView);
		return adapter;
	}

	/**
	 * Built by initScanLicense from the user's uid, an underscore and the scan permission value;
	 * stays null when that value is not positive, which removes the scan-card entry from
	 * showAccountMenu.
	 */
	String license;

	/**
	 * Mode flag read by openAccountCreate: "N" for manual input, "Y" for scanning. While it is
	 * null openAccountCreate does nothing, and that method resets it to null after each launch.
	 */
	String shouldScan;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		user = UserPrefs.loadUser();
		instanceId = getIntent().getLongExtra("instanceId", 0);
		listType = 0;
		// Turns off single choice on every tab's adapter; each tab adapter must be an
		// AccountListAdapter or the cast throws.
		for (int i = 0; i < tabs.size(); i++) {
			((AccountListAdapter) tabs.get(i).adapter).singleChoice = false;
		}

		belongId = getIntent().getStringExtra("belongId");
		// When the extra is absent this becomes null, so showAccountMenu fetches the types through
		// requestEntityTypes instead of using a preloaded list.
		entityTypes = getIntent().getParcelableArrayListExtra("itemTypes");
		customizeFrom = getIntent().getIntExtra("customize_from", 0);
		// Sets license, which decides whether showAccountMenu shows a popup or goes straight to
		// manual input.
		initScanLicense();

	}

	@Override
	public void loadData() {
		if (listType == 0) {
		} else {
		}
		// Starts on the first tab with action 4 and no target id; firstRequest resets the page
		// counter so page 1 is fetched.
		loadPage(0, 4, -1, true);
	}

	@Override
	protected void onSpecialError() {
		View headerLayout = findViewById(R.id.new_header);
		headerLayout.setVisibility(View.VISIBLE);
		((ImageView) headerLayout.findViewById(R.id.null_imageview))
				.setVisibility(View.VISIBLE);
		confirmView = (TextView) headerLayout.findViewById(R.id.confirm);
		((ImageView) headerLayout.findViewById(R.id.seek))
				.setVisibility(View.GONE);
		ImageView addButton = (ImageView) headerLayout
				.findViewById(R.id.button);
		addButton.setVisibility(View.GONE);

		confirmView = (TextView) headerLayout
				.findViewById(R.id.confirm);
		TextView titleView = (TextView) headerLayout
				.findViewById(R.id.title);
		titleView.setText(LabelUtils.getTemplateString(this,
				R.string.account));

		// The add button appears only when a belong id was supplied. Its listener is then replaced
		// by AccountMoreClickListener, so onClick never receives add-button clicks. The button is
		// hidden again when the menu permission for that belong id forbids creating.
		if (!TextUtils.isEmpty(belongId)) {
			addButton.setOnClickListener(this);
			addButton.setVisibility(View.VISIBLE);
			titleView.setText(LabelUtils.getTemplateString(this,
				R.string.account));
			confirmView.setVisibility(View.GONE);
			confirmView.setEnabled(false);
			if (!JsonMenuItem.canCreate(getIntent().getStringExtra("belongId"))) {
				addButton.setVisibility(View.GONE);
			}
			AccountMoreClickListener accountMoreClickListener = new AccountMoreClickListener(this);
			addButton.setOnClickListener(accountMoreClickListener);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Only the clear button is handled; it empties the search field.
		switch (v.getId()) {
		case R.id.clear:
			searchText.setText("");
			break;
		}
	}

	private int customizeFrom;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that are not RESULT_OK skip the reload, but super.onActivityResult runs in every
		// case.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_DETAIL:
				// An updated account reloads the current tab with action 1 and that account's id;
				// a missing extra, or a result without an account, reloads nothing.
				JsonAccountDec accountDec = data
						.getParcelableExtra("entity_update_result");

				if ((accountDec != null)
						&& (accountDec.getJsonAccount() != null)) {
					JsonAccount jsonAccount = accountDec.getJsonAccount();
					loadPage(currentTab, 1,
							jsonAccount.id, true);
				}
				break;
			// Codes 33 and 64 both reload the current tab with no target id.
			case 33:
				loadPage(currentTab, 1, -1, true);
				break;
			case 64:
				loadPage(currentTab, 1, -1, true);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public Class getEntityClass() {
		return JsonAccounts.class;
	}

	@Override
	public Url getBaseUrl() {
		Url url;
		// With a non-empty conditions extra, the caller's "url" extra is reused with conditions
		// and relationId (0 when absent) added, so that extra must be present. Otherwise the
		// customize accounts endpoint is queried for instanceId.
		String conditions = getIntent().getStringExtra("conditions");
		if (!TextUtils.isEmpty(conditions)) {
			url = getIntent().getParcelableExtra("url");
			url.put("conditions", conditions);
			url.putLong("relationId",
					getIntent().getLongExtra("relationId", 0));
		} else {
			url = new Url("/mobile/customize/accounts.action");
			url.putLong("instanceId", instanceId);
		}
		return url;
	}

	public ArrayList<ImageView> getImageViews() {
		return imageViews;
	}

	public void addImageView(ImageView target) {
		imageViews.add(target);
	}

	@Override
	public long getBelongId() {
		return EntityHelper.EntityKeys.idOne;
	}
	
	@Override
	public void loadPage(int tabIndex, int action, long id, boolean firstRequest) {
		ListTab tab = tabs.get(tabIndex);
		requestType = action;
		// A first request resets paging so the increment below asks for page 1; later calls
		// continue from the stored page.
		if (firstRequest) {
			tab.page = 0;
		}
		// Loading a further page (page already above 0) without a pull-to-refresh puts the adapter
		// into state 1 while the request runs.
		if (!tab.listView.isRefreshing() && (tab.page > 0)) {
			tab.adapter.setState(1);
		}
		Url url = getBaseUrl();
		// A condition URL, when set, replaces the base URL entirely; size and page are then
		// written onto it.
		if (conditionUrl != null) {
			url = conditionUrl;
		}
		url.putInt("size", 20);
		// Pre-increment stores the new page in the tab. After a first request the page goes from 0
		// to 1, and the next call asks for page 2.
		url.putInt("page", ++tab.page);
		responseHandler = new JsonResponseHandler(getEntityClass());
		if (smartView != null) {
			String fltConditions = "";
			// Looks up the smart view filter whose id equals filterId; if several match the last
			// one wins, and empty conditions leave the URL unchanged.
			for (int i = 0; i < smartView.filters.size(); i++) {
				if (filterId == smartView.filters.get(i).id) {
					fltConditions = smartView.filters.get(i).conditions;
				}
			}
			if (!TextUtils.isEmpty(fltConditions)) {
				url.put("conditions", fltConditions);
			}
		}
		Request request = new Request(url, responseHandler, UserPrefs
				.loadUser().getCredential(), action);
		// AccountListCallback receives the tab and the target id along with the reply.
		startAsync(-1, new IpcResultTask(request),
				new AccountListCallback(this, this, tab, id));
	}

	@Override
	public String[] getTabTitles() {
		// Titles, icons and colors are matched by position, so the three arrays must keep the same
		// order and length.
		return new String[] { LabelUtils.getTemplateString(this,
				R.string.all_accounts),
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
		TextView title = (TextView) titleLayout.findViewById(R.id.title);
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
		// Results always go into the second tab (index 1), whichever tab asked. Its status filter
		// is rebuilt from the reply's status names on each call.
		ListTab tab = tabs.get(1);

		JsonAccounts jsonAccounts = (JsonAccounts) data;
		HashMap<String, ArrayList<NameValue>> filterTitleMap = new HashMap<String, ArrayList<NameValue>>();
		filterTitleMap.put(LabelUtils.getTemplateString(this,
				R.string.account_status), jsonAccounts.statusNames);
		tab.adapter.setFilterMap(filterTitleMap);

		if (tab.items == null) {
			tab.items = new ArrayList();
		}
		// Items are replaced rather than appended, so each reply resets that tab's list.
		tab.items.clear();
		onEntitiesReceived(data);
		tab.items.addAll(data.getList());
		
		// drop deleted accounts from the list
		for (int i = 0; i < tab.items.size(); i++) {
				if (((JsonAccount) tab.items.get(i)).delFlg == 1) {
					tab.items.remove(i);
					// Stepping i back after a removal keeps the item that shifted into slot i from
					// being skipped. With delete flags [1,1,0], both deleted rows go and only the
					// third remains.
					i--;
				}
		}

		// State 3 when nothing is left after deleted rows are removed, otherwise state 2.
		tab.adapter.setState(tabs.get(1).items.isEmpty() ? 3 : 2);
	}

	final void showAccountMenu() {

		// Without a scan license and without the claim permission, only manual input is possible.
		// The popup is skipped and creation starts straight away with shouldScan set to "N".
		if (TextUtils.isEmpty(license) && !JsonMenuItem.canShow("highsea")) {
			shouldScan = "N";
			if (entityTypes != null && entityTypes.size() > 0) {
				showTypeChooser();
			} else {
				requestEntityTypes();
			}
		} else {
			int color = Color.parseColor("#FF2898E0");
			ArrayList<String> items = new ArrayList<String>();
			ArrayList<Integer> colors = new ArrayList<Integer>();
			ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();

			// The popup lists claim-from-pool when permitted, scan-card when a license exists, and
			// manual input in every case, in that order; listener positions match item positions.
			if (JsonMenuItem.canShow("highsea")) {
				items.add(LabelUtils
						.getLabelFromApp(R.string.go_claim_account));
				colors.add(color);
				listeners.add(new OpenAccountPoolListener(this));
			}
			if (!TextUtils.isEmpty(license)) {
				items.add(LabelUtils.getLabelFromApp(R.string.scan_card));
				colors.add(color);
				listeners.add(new AccountScanCardListener(this));
			}
			items.add(LabelUtils.getLabelFromApp(R.string.self_input));
			colors.add(color);
			listeners.add(new AccountManualInputListener(this));

			View headerLayout = findViewById(R.id.header);
			ItemPopupWindow.showItemsBelow(this, items, listeners, headerLayout,
					null, 0, true);

		}
	}

	final void showTypeChooser() {
		// An empty list shows a toast and opens nothing. One type opens the create screen with it
		// directly. Several show the picker layout, whose choice goes to AccountPickListener. Null
		// opens the create screen with no type. Type ids are parsed with Long.parseLong, so a
		// non-numeric id throws.
		if (entityTypes != null && entityTypes.size() == 0) {
			LabelUtils.makeResToast(this, R.string.no_account_type,
					Toast.LENGTH_SHORT).show();
		} else if (entityTypes != null && entityTypes.size() > 0) {
			if (entityTypes.size() == 1) {
				openAccountCreate(entityTypes.get(0).typeName,
						Long.parseLong(entityTypes.get(0).id), false);
			} else {
				typeLayout = (IosUperLayout) findViewById(R.id.ios_uper_layout);

				((TextView) typeLayout.findViewById(R.id.up_title))
						.setText(LabelUtils.getTemplateString(this,
								R.string.please_choose_account_type));
				typeLayout.clearItems();
				typeLayout.setItemListener(new AccountPickListener(this));
				for (int i = 0; i < entityTypes.size(); i++) {
					typeLayout.addItem(entityTypes.get(i).typeName,
							Long.parseLong(entityTypes.get(i).id));
				}
				typeLayout.setOrderCancelVisible(true);
				typeLayout.setVisibility(View.VISIBLE);
			}
		} else {
			openAccountCreate(null, 0, false);
		}
	}

	final void requestEntityTypes() {
		Url url = new Url("/mobile/account/entity-types.action");
		JsonResponseHandler responseHandler = new JsonResponseHandler(
				JsonMulBusinessType.class);
		// Uses REQUEST_SCAN as the request action; the same URL is also queued through
		// PreloadRequests, and the reply goes to BusinessTypeCallback while the waiting message
		// shows.
		Request request = new Request(url, responseHandler, UserPrefs
				.loadUser().getCredential(), REQUEST_SCAN);

		PreloadRequests pRequests = new PreloadRequests();
		pRequests.addUrl(url);
		pRequests.preload();

		startAsync(R.string.waiting, new IpcResultTask(request),
				new BusinessTypeCallback(this, this));
	}

	ArrayList<JsonCustomizesEntityTypesItem> entityTypes = new ArrayList<JsonCustomizesEntityTypesItem>();

	HashMap<String, Boolean> flagMap = new HashMap<String, Boolean>();

	String searchKey = "";

	void openAccountCreate(String name, long id, boolean showType) {
		// Nothing happens unless shouldScan is set, and it is cleared after launching, so each
		// menu choice opens at most one create screen.
		if (shouldScan != null) {
			JsonMultyType data = new JsonMultyType();
			data.typeName = name;
			data.id = id;
			Intent intent = new Intent();
			intent.setClass(this, AccountCreate.class);

			// The account type is passed only for a positive id, so the 0 from the no-type path
			// sends none.
			if (id != -1 && id > 0) {
				intent.putExtra("ACCOUNT_TYPE", data);
			}
			// should_scan is true only for "Y" with a license; a value other than "Y" or "N"
			// leaves the extra unset.
			if (shouldScan.equals("Y") && license != null) {
				intent.putExtra("should_scan", true);
				intent.putExtra("license", license);
			}
			if (shouldScan.equals("N")) {
				intent.putExtra("should_scan", false);

			}
			// instanceId is sent as customize_detail only when a belong id was supplied.
			if (!TextUtils.isEmpty(belongId)) {
				intent.putExtra("customize_detail", instanceId);
			}
			String conditions = getIntent().getStringExtra("conditions");
			// The caller's relation context (relationId, customize_from, belongId) is forwarded
			// only when conditions are present, the same test getBaseUrl uses.
			if (!TextUtils.isEmpty(conditions)) {
				intent.putExtra("conditions", conditions);
				intent.putExtra("relationId",
						getIntent().getLongExtra("relationId", 0));
				intent.putExtra("customize_from", customizeFrom);
				intent.putExtra("belongId", getIntent()
						.getStringExtra("belongId"));
			}
			intent.putExtra("show_type", showType);
			intent.putExtra("from_high_sea", false);
			startActivityForResult(intent, REQUEST_CREATE);
			shouldScan = null;
		}
	}

	public void initScanLicense() {
		// A uid of 42 with a scan value of 3 gives "42_3"; a scan value of 0 or less leaves
		// license null.
		if (JsonMenuPermission.scan() > 0) {
			license = UserPrefs.loadUser().getUid() + "_"
					+ JsonMenuPermission.scan();
		}
	}
}
