/*
 * Shows a searchable, sortable list of accounts fetched from an advanced-search endpoint. It
 * builds on ObjectList, which loads pages through loadList and asks this class for the URL, item
 * class, sort field and property names. The add button either opens AccountCreate directly or
 * shows a popup of claim, scan-card and manual-entry choices. Results come back through
 * onActivityResult, keyed by request code, which reloads the list, merges chosen accounts into the
 * adapter's selected titles, or passes a choice back to the caller. The scanFlag and licenseKey
 * fields carry state from the create options into startAccountCreate.
 */
package com.quanorel.ingage.app.activity.account;

import android.content.Intent;
import com.quanorel.ingage.app.constants.EntityHelper;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.AccountListAdapter;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccountDec;
import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectList;
import com.quanorel.ingage.app.constants.AppConstants;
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
import com.quanorel.ingage.core.jsonElement.NameValue;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountList extends ObjectList implements View.OnClickListener {
	public ArrayList<JsonAccount> accounts = new ArrayList<JsonAccount>();
	public View emptyView;
	public TextView createdAccountText;
	protected JsonResponseHandler handler;
	int listIndex = 0;
	User user;
	IosBottomDialog bottomDialog;
	IosUperLayout upperLayout;

	@Override
	protected String getListKey() {
		return LabelUtils.getTemplateString(this, R.string.account);
	}

	@Override
	public ListStateAdapter createListAdapter() {
		return createAdapter();
	}

	@Override
	public ListStateAdapter createSearchAdapter() {
		return createPlainAdapter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// licenseKey must be set here, before any click reaches showCreateOptions, because it
		// decides whether the scan-card option appears.
		loadScanLicense();
		user = UserPrefs.loadUser();
		((AccountListAdapter) entries.get(0).adapter).requirePhone = sendSms;
		for (int index = 0; index < entries.size(); index++) {
			((AccountListAdapter) entries.get(index).adapter).singleChoice = chooseForObject;
		}
		// When choosing for another object, or when sourceType is 1 or 2, account creation is
		// hidden; setupAdapterView repeats this rule so it wins over its own permission checks.
		if (chooseForObject || sourceType == 1 || sourceType == 2) {
			addButton.setVisibility(View.GONE);
		}
		((TextView) findViewById(R.id.created_account))
				.setText(LabelUtils.getTemplateString(this, R.string.scan_create_new_coutant));
	}

	@Override
	public int getAppId() {
		return 510;
	}

	@Override
	public void onPrepareData() {
		// The initial load passes -1 as the second argument, where the create result in
		// onActivityResult passes the new account's id.
		loadList(1, -1, true);
	}

	@Override
	public Class getItemClass() {
		return JsonAccounts.class;
	}

	@Override
	public Url getListUrl() {
		return new Url("/mobile/account/adv-search.action");
	}

	public NameValueListAdapter createAdapter() {

		// The select_type extra overrides sourceType only when it is nonzero, so a missing extra
		// keeps the inherited value.
		if (getIntent().getIntExtra("select_type", 0) != 0) {
			sourceType = getIntent().getIntExtra("select_type", 0);

		}
		searchEdit.setHint(LabelUtils.getTemplateString(this,
				R.string.seek_edit));
		return new AccountListAdapter(this, R.layout.list_account_inner,
				entries.get(0).items, sourceType, entries.get(0).listView);
	}

	@Override
	public void onEntitiesChanged(JsonEntities response) {
		super.onEntitiesChanged(response);
		// The filter map has a single key, the localized account status label, mapped to the
		// status names from the latest response.
		HashMap<String, ArrayList<NameValue>> filters = new HashMap<String, ArrayList<NameValue>>();
		filters.put(LabelUtils.getTemplateString(this, R.string.account_status),
				((JsonAccounts) entities).statusNames);
		((AccountListAdapter) entries.get(0).adapter).setFilterMap(filters);
		ArrayList<JsonElementTitle> objList = response.getList();
		// For each title already held in the adapter's selected set, every JsonAccount in the new
		// response with the same id is flagged isSelected, so selections survive a reload or a new
		// page.
		for (int index = 0; index < entries.get(0).adapter.getAllTitles().size(); index++) {
			JsonElementTitle title = (JsonElementTitle) entries.get(0).adapter.getAllTitles().get(index);
			for (int index2 = 0; index2 < objList.size(); index2++) {
				JsonElementTitle item = objList.get(index2);
				if (item instanceof JsonAccount) {
					if (title.id == item.id) {
						((JsonAccount) item).isSelected = true;
					}
				}
			}
		}
	}

	/**
	 * Builds the same adapter as createAdapter, but leaves the search hint untouched; it is used
	 * for search results.
	 */
	public NameValueListAdapter createPlainAdapter() {
		if (getIntent().getIntExtra("select_type", 0) != 0) {
			sourceType = getIntent().getIntExtra("select_type", 0);
		}

		return new AccountListAdapter(this, R.layout.list_account_inner,
				entries.get(0).items, sourceType, entries.get(0).listView);
	}

	@Override
	public String getScreenName() {
		return LabelUtils.getTemplateString(this,
				R.string.my_create_account);
	}

	@Override
	public ArrayList<String> getSortOptions() {
		ArrayList<String> titles = new ArrayList<>();
		titles.add(LabelUtils.getTemplateString(this, R.string.new_create));
		titles.add(LabelUtils.getTemplateString(this,
				R.string.new_follow_up));
		// The third option exists only with the highsea menu, and getSortField must keep the same
		// index order.
		if (JsonMenuItem.canShow("highsea")) {
			titles.add(LabelUtils.getTemplateString(this,
					R.string.new_expire));
		}
		return titles;
	}

	@Override
	public void setupAdapterView() {

		if (JsonMenuItem.canCreate("account")) {
			addButton.setVisibility(View.VISIBLE);
			addButton.setOnClickListener(this);
		} else {
			addButton.setVisibility(View.GONE);
		}
		// In multi-choice mode the search view and add button are hidden; otherwise the add button
		// follows the account create permission.
		if (chooseMany) {
			seekView.setVisibility(View.GONE);
			addButton.setVisibility(View.GONE);
		} else {
			seekView.setVisibility(View.VISIBLE);
			addButton.setVisibility(JsonMenuItem.canCreate("account") ? View.VISIBLE : View.GONE);
		}
		if (chooseForObject || sourceType == 1 || sourceType == 2) {
			addButton.setVisibility(View.GONE);
		}
	}

	@Override
	public long getBelongId() {
		return EntityHelper.EntityKeys.idOne;
	}

	@Override
	public String getSortField() {
		// sortIndex maps onto getSortOptions; for example, with highsea hidden, index 1 gives
		// recentActivityRecordTime, and any index outside the options falls back to createdAt.
		if (JsonMenuItem.canShow("highsea")) {
			switch (this.sortIndex) {
			case 0:
				return "createdAt";
			case 1:
				return "recentActivityRecordTime";
			case 2:
				return "expireTime";
			default:
				return "createdAt";
			}
		} else {
			switch (this.sortIndex) {
			case 0:
				return "createdAt";
			case 1:
				return "recentActivityRecordTime";
			default:
				return "createdAt";
			}
		}
	}

	@Override
	public ArrayList<String> getEntryPropertyNames() {
		ArrayList<String> fields = new ArrayList<String>();
		fields.add("account.level");
		fields.add("account.employeeNumber");
		fields.add("account.industryId");
		fields.add("account.ownerId");
		return fields;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.button:
			// With a pc code of 200 the options popup is skipped and the editor opens at once
			// under request code 77, so its result is handled in onActivityResult.
			if (AppPreferences.getPcCode() == 200) {
				hideFilterPanel();
				Intent intent = new Intent(AccountList.this,
						AccountCreate.class);
				intent.putExtra("from_high_sea", false);
				startActivityForResult(intent, 77);
			} else {

				hideFilterPanel();
				showCreateOptions();
			}
			break;
		}

		// super.onClick runs for every view after the switch, including the add button.
		super.onClick(v);
	}

	/**
	 * Registers the entity-types URL for preloading, then fetches the types asynchronously behind
	 * a waiting message; AccountTypeCallback receives the result. The local handler shadows the
	 * field of the same name.
	 */
	final void requestEntityTypes() {
		Url url = new Url("/mobile/account/entity-types.action");
		JsonResponseHandler handler = new JsonResponseHandler<>(
				JsonMulBusinessType.class);
		Request request = new Request(url, handler, UserPrefs.loadUser()
				.getCredential(), 1);
		PreloadRequests rep = new PreloadRequests();
		rep.addUrl(url);
		rep.preload();
		startAsync(R.string.waiting, new IpcResultTask(request),
				new AccountTypeCallback(this, this));
	}

	String scanFlag;
	String licenseKey;

	/**
	 * Does nothing unless scanFlag is set, and clears scanFlag after launching, so a second call
	 * without a new flag opens nothing.
	 */
	void startAccountCreate(String type, long typeID, boolean showType) {
		if (scanFlag != null) {
			JsonMultyType typeJson = new JsonMultyType();
			typeJson.typeName = type;
			typeJson.id = typeID;
			Intent intent = new Intent();
			intent.setClass(AccountList.this, AccountCreate.class);
			// The account type is attached only for a positive id; -1 or 0 sends no type.
			if (typeID != -1 && typeID > 0) {
				intent.putExtra("ACCOUNT_TYPE", typeJson);
			}
			// Y with a license asks the editor to scan and passes the key. Y without a license
			// adds no should_scan extra at all. N disables scanning explicitly.
			if (scanFlag.equals("Y") && licenseKey != null) {
				intent.putExtra("should_scan", true);
				intent.putExtra("license", licenseKey);
			}
			if (scanFlag.equals("N")) {
				intent.putExtra("should_scan", false);
			}
			intent.putExtra("show_type", showType);
			intent.putExtra("from_high_sea", false);
			startActivityForResult(intent, 77);
			scanFlag = null;
		}
	}

	private void showCreateOptions() {
		// With no license and no highsea menu only manual entry remains, so the popup is skipped
		// and types are requested directly with scanning off.
		if (TextUtils.isEmpty(licenseKey)
				&& !JsonMenuItem.canShow("highsea")) {
			scanFlag = "N";
			requestEntityTypes();
		} else {
			int color = Color.parseColor("#FF2898E0");
			// Labels and listeners are built in matching order: claim from pool, scan card, then
			// self input, and the last is always present.
			ArrayList<String> menuItems = new ArrayList<String>();
			ArrayList<Integer> textColors = new ArrayList<Integer>();
			ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
			if (JsonMenuItem.canShow("highsea")) {
				menuItems.add(LabelUtils.getLabelFromApp(R.string.go_claim_account));
				textColors.add(color);
				listeners.add(new OpenAccountPoolListener(this));
			}
			if (!TextUtils.isEmpty(licenseKey)) {
				menuItems.add(LabelUtils.getLabelFromApp(R.string.scan_card));
				textColors.add(color);
				listeners.add(new AccountListScanCardListener(this));
			}
			menuItems.add(LabelUtils.getLabelFromApp(R.string.self_input));
			textColors.add(color);
			listeners.add(new AccountListSelfInputListener(this));
			ItemPopupWindow.showItemsBelow(this, menuItems, listeners,
					findViewById(R.id.header), null, 0, true);
		}
	}

	public void loadScanLicense() {
		// The key is user uid, an underscore, then the scan permission value; it is built only
		// when that value is positive, otherwise licenseKey stays null.
		if (JsonMenuPermission.scan() > 0) {
			licenseKey = UserPrefs.loadUser().getUid() + "_"
					+ JsonMenuPermission.scan();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every handled success case returns early, so super.onActivityResult sees only unmatched
		// codes and results that are not OK.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 8:
				loadList(1, -1, true);
				return;
			case 33:
				loadList(1, -1, true);
				return;
			case 77:
				// After a create, a returned account reloads the list using that account's id. A
				// new_contact flag shows the created banner, which HideCreatedAccountPoster
				// handles after 3000 ms.
				JsonAccountDec dec = null;
				if (data != null) {
					dec = data.getParcelableExtra("entity_update_result");
				}
				if (dec != null) {
					if (dec.getJsonAccount() != null) {
						loadList(1,
								dec.getJsonAccount().id, true);
					}
				}
				if (data != null && data.getBooleanExtra("new_contact", false)) {
					findViewById(R.id.created_account).setVisibility(
							View.VISIBLE);
					(new Handler()).postDelayed(new HideCreatedAccountPoster(
							this), 3000);
				}
				return;
			case 61:
				// A single chosen account is flagged selected and added to the adapter's titles.
				if (data != null) {
					JsonElementTitle item = (JsonElementTitle) data
							.getParcelableExtra("chosen_object");
					if (item != null) {
						AccountListAdapter adapter = (AccountListAdapter) entries
								.get(0).adapter;
						((JsonAccount) item).isSelected = true;
						adapter.addTitle(item);
						adapter.notifyDataSetChanged();
					}
				}
				return;
			case 35:
				if (data != null) {
					ArrayList<JsonElementTitle> list = data
							.getParcelableArrayListExtra("list");
					if (list != null) {
						// The selected titles are rebuilt from the returned list. Each visible
						// item whose id matches a returned entry copies that entry's isSelected.
						// For example, a list of A selected and B unselected leaves titles holding
						// only A, flags A's row and clears B's row.
						entries.get(0).adapter.getAllTitles().clear();
						for (int index = 0; index < list.size(); index++) {
							JsonElementTitle title = list.get(index);
							if (((JsonAccount) title).isSelected) {
								entries.get(0).adapter.getAllTitles().add(title);
							} else {
								entries.get(0).adapter.getAllTitles().remove(title);
							}
							for (int index2 = 0; index2 < entries.get(0).items.size(); index2++) {
								JsonElementTitle objElement = entries.get(0).items
										.get(index2);
								if (objElement instanceof JsonAccount) {
									if (title.id == objElement.id) {
										if (((JsonAccount) title).isSelected) {
											((JsonAccount) objElement).isSelected = true;
										} else {
											((JsonAccount) objElement).isSelected = false;
										}
									}
								}
							}
						}
						entries.get(0).adapter.notifyDataSetChanged();
					}
				}
				return;
			case 25:
				// Relays the chosen object to this activity's own caller and closes the list.
				if (data != null) {
					JsonElement chosen = (JsonElement) data
							.getParcelableExtra("chosen_object");
					Intent intent = new Intent();
					intent.putExtra("chosen_object", chosen);
					setResult(RESULT_OK, intent);
					finish();
				}
				return;
			default:
				break;
			}
		} else {
			// Request code 8 reloads even when the result is cancelled or failed.
			if (requestCode == 8) {
				loadList(1, -1, true);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
