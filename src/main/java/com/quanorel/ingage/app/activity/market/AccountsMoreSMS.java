/*
 * Shows a paged list of accounts that can act as a picker, including a multi-select mode. loadData
 * and onActivityResult both go through loadPage, which builds the search URL and runs it in the
 * background with AccountsMoreSmsLoadCallback. Results from child screens are handled in
 * onActivityResult: one code forwards a chosen object, one adds or replaces the selection, and
 * others reload the list. Each tab's adapter keeps the selected titles. onEntitiesReceived uses
 * them to re-mark accounts that arrive in later pages.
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
import com.quanorel.ingage.app.Adapter.AccountListAdapter;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccountDec;
import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.activity.account.AccountCreate;
import com.quanorel.ingage.app.activity.entity.EntityList;
import com.quanorel.ingage.app.activity.others.SearchOnline;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.RecentDatabase;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountsMoreSMS extends EntityList implements View.OnClickListener {
	Request request;
	ArrayList<JsonAccount> accounts;
	protected JsonResponseHandler handler;
	User currentUser;
	public TextView confirmButton;
	View selectedView;
	boolean sendSms;
	public View header;
	int currentTab2 = 0;
	ArrayList<JsonAccount> selectedAccounts = new ArrayList<JsonAccount>();
	ArrayList<ImageView> checkMarks = new ArrayList<ImageView>();
	/**
	 * Set from the "appId" extra when a selection list comes back with request code 35.
	 */
	boolean hasAppId = false;
	HashMap<String, Boolean> selectionMap = new HashMap<String, Boolean>();

	public int getContentLayout() {
		return R.layout.list_account;
	}

	/**
	 * The adapter gets the tab's own items and list view. requirePhone follows the "send_sms"
	 * extra, which defaults to false when absent.
	 */
	public NameValueListAdapter createTabAdapter(int i) {
		AccountListAdapter accountListAdapter = new AccountListAdapter(this,
				R.layout.list_account_inner, tabs.get(i).items, 1,
				tabs.get(i).listView);
		accountListAdapter.requirePhone = getIntent().getBooleanExtra("send_sms", false);
		return accountListAdapter;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sendSms = getIntent().getBooleanExtra("send_sms", false);
		currentUser = UserPrefs.loadUser();
		RecentDatabase rd = new RecentDatabase(this);
		rd.close();
		// Casts every tab adapter to AccountListAdapter, the type createTabAdapter returns, so
		// that single-choice matches chooseForObject.
		for (int i = 0; i < tabs.size(); i++) {
			((AccountListAdapter) tabs.get(i).adapter).singleChoice = chooseForObject;
		}

	}

	public void loadData() {
		if (listType == 0) {
		}
		// Loads tab 0 with request type 4 and no account to select. needAdjust resets paging so
		// the first page is requested.
		loadPage(0, 4, -1, true);
	}

	/**
	 * Sets up the header for picking. The back icon becomes a toggle, and an online-search row is
	 * shown. The add button appears only when accounts may be created and the screen is not in
	 * chooseForObject mode or list types 1 or 2.
	 */
	protected void onSpecialError() {
		this.header = findViewById(R.id.new_header);
		this.header.setVisibility(View.VISIBLE);
		((ImageView) this.header.findViewById(R.id.null_imageview))
				.setVisibility(View.VISIBLE);
		ImageView imageView = (ImageView) this.header.findViewById(R.id.back);
		imageView.setImageResource(R.drawable.setting_menu);
		imageView.setOnClickListener(new SmsToggleClickListener(this));
		((LinearLayout) findViewById(R.id.member_editor)).setVisibility(View.VISIBLE);
		this.selectedView = findViewById(R.id.selected);
		this.selectedView.setVisibility(View.VISIBLE);
		((ImageView) this.header.findViewById(R.id.seek))
				.setVisibility(View.GONE);
		View findViewById = findViewById(R.id.search_on_line_for_select);
		findViewById.setVisibility(View.VISIBLE);
		((TextView) findViewById.findViewById(R.id.seek_text))
				.setText(LabelUtils.getLabelFromApp(R.string.seek_edit));
		findViewById.setOnClickListener(new SelectSmsSearchClickListener(this));
		ImageView imageView2 = (ImageView) this.header
				.findViewById(R.id.button);
		imageView2.setImageResource(R.drawable.object_add_xml);
		imageView2.setOnClickListener(this);
		if (JsonMenuItem.canCreate("account")) {
			imageView2.setVisibility(View.VISIBLE);
		} else {
			imageView2.setVisibility(View.GONE);
		}
		if (chooseForObject || listType == 1 || listType == 2) {
			imageView2.setVisibility(View.GONE);
		}
		if (chooseMany) {
			imageView.setImageResource(R.drawable.login_back_xml);
			imageView2.setVisibility(View.GONE);
			this.confirmButton = (TextView) this.header
					.findViewById(R.id.confirm);
			this.confirmButton.setVisibility(View.VISIBLE);
			// Checked only once here: if the current tab has no selected titles yet, confirm
			// starts disabled.
			if (this.tabs.get(this.currentTab).adapter
					.getAllTitles().size() > 0) {
				this.confirmButton.setEnabled(true);
			} else {
				this.confirmButton.setEnabled(false);
			}
			this.confirmButton.setOnClickListener(new SelectDoneClick(this));
		}

	}

	public ArrayList<ImageView> getCheckMarks() {
		return this.checkMarks;
	}

	public ArrayList<JsonAccount> getSelectedAccounts() {
		return this.selectedAccounts;
	}

	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.clear:
			searchText.setText("");
			return;
		case R.id.search_on_line_in_list:
		case R.id.search_on_line:
			// Online search gets mode 4 when picking for an object and 0 otherwise.
			SearchOnline.startSearch(this, 0, searchText.getText().toString(),
					chooseForObject ? 4 : 0);
			return;
		case R.id.button:
			startCreateAccount();
			return;
		default:
			return;
		}
	}

	private void startCreateAccount() {
		Intent intent = new Intent();
		intent.setClass(this, AccountCreate.class);
		intent.putExtra("from_high_sea", false);
		// Request code 77 is matched in onActivityResult, which reloads and passes the new
		// account's id.
		startActivityForResult(intent, 77);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results skip all handling but still reach
		// super.
		if (resultCode == RESULT_OK) {
			// Read before the switch so that cases 61 and 35 change the current tab's selection.
			NameValueListAdapter nameValueListAdapter = this.tabs
					.get(this.currentTab).adapter;
			if (data != null) {
				switch (requestCode) {
				// Passes the picked object on as this screen's own result and closes the screen.
				case 25: {
					if (data != null) {
						JsonElement jsonElement = data
								.getParcelableExtra("chosen_object");
						Intent intent = new Intent();
						intent.putExtra("chosen_object", jsonElement);
						setResult(RESULT_OK, intent);
						finish();
						break;
					}
					break;
				}
				case 33:
					// Reloads the current tab from its first page with request type 1.
					this.loadPage(this.currentTab, 1, -1, true);
					break;
				case 61: {
					if (resultCode == RESULT_OK && data != null) {
						// Assumes the returned object is a JsonAccount. It is marked selected
						// before it joins the adapter's titles.
						JsonElementTitle jsonAccount = (JsonElementTitle) data
								.getParcelableExtra("chosen_object");
						if (jsonAccount != null) {
							((JsonAccount) jsonAccount).isSelected = true;
							nameValueListAdapter.addTitle(jsonAccount);
							nameValueListAdapter.notifyDataSetChanged();
							break;
						}

					}
					break;
				}
				// Replaces the whole selection with the returned list. The titles are cleared,
				// then only entries flagged selected are added back.
				case 35: {
					if (data != null) {
						ArrayList<JsonElementTitle> accounts = data
								.getParcelableArrayListExtra("list");
						if (accounts != null) {
							nameValueListAdapter.getAllTitles().clear();
							for (int i = 0; i < accounts.size(); i++) {
								JsonElementTitle titles = accounts.get(i);
								if (((JsonAccount) titles).isSelected) {
									nameValueListAdapter.getAllTitles().add(titles);
								} else {
									nameValueListAdapter.getAllTitles().remove(titles);
								}
								// Copies each returned flag onto the item in the current tab with
								// the same id. For example, if three accounts return and two are
								// selected, those two ids end up flagged true and the third false.
								for (int j = 0; j < this.tabs
										.get(this.currentTab).items.size(); j++) {
									JsonElementTitle iterator = this.tabs
											.get(this.currentTab).items.get(j);
									if ((iterator instanceof JsonAccount)
											&& titles.id == iterator.id) {
										((JsonAccount) iterator).isSelected = ((JsonAccount) titles).isSelected;
									}
								}
							}
							nameValueListAdapter.notifyDataSetChanged();
							this.hasAppId = data
									.getBooleanExtra("appId", false);
							break;
						}

					}
					break;
				}
				case 77: {
					// After an account is created, the current tab reloads from page one. The new
					// account's id is passed as selectId to the load callback.
					JsonAccountDec jsonAccountDec = (JsonAccountDec) data
							.getParcelableExtra("entity_update_result");
					if (jsonAccountDec != null
							&& jsonAccountDec.getJsonAccount() != null) {
						loadPage(
								this.currentTab,
								1,
								jsonAccountDec
										.getJsonAccount().id, true);
						break;
					}
					break;
				}
				default:
					break;
				}
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public Class getEntityClass() {
		return JsonAccounts.class;
	}

	public Url getBaseUrl() {
		Url url = new Url("/mobile/account/adv-search.action");
		return url;
	}

	public long getBelongId() {
		return EntityHelper.EntityKeys.idOne;
	}

	/**
	 * Builds and sends one page request. The page counter goes up before it is used, so a reset
	 * gives page 1. For example, needAdjust true takes 0 to 1, and a following call with false
	 * takes 1 to 2.
	 */
	public void loadPage(int index, int requestType, final long selectId, boolean needAdjust) {
		final ListTab list = tabs.get(index);
		this.requestType = requestType;
		if (needAdjust) {
			list.page = 0;
		}
		// Adapter state 1 is set only for follow-up pages and only when list.listView.isRefreshing() is
		// false.
		if (!list.listView.isRefreshing() && list.page > 0) {
			list.adapter.setState(1);
		}
		Url url = getBaseUrl();

		// Tab index 2 uses the follow-list URL, but a non-null conditionUrl overrides both
		// choices.
		if (index == 2) {
			url = getSmartViewUrl();
		}
		if (conditionUrl != null) {
			url = conditionUrl;
		}
		url.putLong("filter", filterId);
		// The same filterId is sent under two parameter names.
		url.putLong("smartViewId", filterId);
		url.putInt("size", 20);
		list.page++;
		url.putInt("page", list.page);
		// Replaces the shared handler on every call.
		handler = new JsonResponseHandler<JsonAccounts>(getEntityClass());
		if (smartView != null) {
			String conditions = "";
			// If several filters share filterId, the last match wins. The conditions are sent only
			// when they are non-empty.
			for (int i = 0; i < smartView.filters.size(); i++) {
				if (filterId == smartView.filters.get(i).id) {
					conditions = smartView.filters.get(i).conditions;
				}
			}

			if (!TextUtils.isEmpty(conditions)) {
				url.put("conditions", conditions);
			}
		}
		// Credentials are taken from the user loaded fresh at request time, not from currentUser.
		Request request = new Request(url, handler, UserPrefs.loadUser()
				.getCredential(), requestType);
		startAsync(-1, new IpcResultTask(request), new AccountsMoreSmsLoadCallback(this,
				this, list, selectId));
	}

	/**
	 * Order matters: index 2 here is the tab that loadPage sends to getSmartViewUrl. The icon and
	 * color arrays follow the same order.
	 */
	public String[] getTabTitles() {
		return new String[] {
				LabelUtils.getTemplateString(this, R.string.all_accounts),
				LabelUtils.getTemplateString(this, R.string.latel_scan),
				LabelUtils.getTemplateString(this, R.string.myattention) };
	};

	public int[] getTabIcons() {
		return new int[] { R.drawable.clients, R.drawable.lately,
				R.drawable.attention };
	}

	@Override
	public int[] getTabColors() {
		return new int[] { R.drawable.clients2, R.drawable.lately2,
				R.drawable.attention2 };
	}

	public Url getSmartViewUrl() {
		return new Url("/mobile/account/followList.action");
	}

	/**
	 * The plain account title is used only when none of these hold: listType 0, a picking mode, or
	 * a condition URL. In that case the title image is hidden and the hold listener is cleared.
	 */
	public void updateTitle() {
		TextView title = (TextView) this.titleLayout
				.findViewById(R.id.title);
		if (listType == 0 || chooseForObject || chooseMany
				|| conditionUrl != null) {
			super.updateTitle();
		} else {
			title.setText(LabelUtils.getTemplateString(this, R.string.account));
			this.titleLayout.findViewById(R.id.title_image).setVisibility(View.GONE);
			TouchUtils.setTouchHoldListener(this.titleLayout, null);
		}
	}

	public int getListType() {
		return 510;
	}

	/**
	 * Keeps the selection across page loads. Any incoming account whose id matches an
	 * already-selected title is flagged selected. For example, with selected id 5 and a page
	 * holding 5 and 6, only 5 is flagged. Nothing is ever unflagged here, and the current tab is
	 * used.
	 */
	@Override
	public void onEntitiesReceived(JsonEntities jsonEntities) {
		ListTab listPageState = tabs.get(currentTab);
		ArrayList<JsonAccount> jsonAccounts = ((JsonAccounts) jsonEntities).accounts;
		for (int i = 0; i < listPageState.adapter.getAllTitles().size(); i++) {
			JsonElementTitle iterator = (JsonElementTitle) listPageState.adapter.getAllTitles()
					.get(i);
			for (int j = 0; j < jsonAccounts.size(); j++) {
				JsonElementTitle next = jsonAccounts.get(j);
				if ((next instanceof JsonAccount)
						&& iterator.id == next.id) {
					((JsonAccount) next).isSelected = true;
				}

			}
		}
	}

	@Override
	public void setTab(int id) {
		super.setTab(id);
	}

	/**
	 * Re-applies the current tab each time the screen comes back into view.
	 */
	@Override
	public void onResume() {
		super.onResume();
		setTab(currentTab);
	}

}
