/*
 * List screen for the accounts in one high-sea pool, built on EntityList's tabs. onCreate reads
 * the pool, limitNum and claimedNum from the intent, fills the claimed counter, and wires the
 * search, scroll and item listeners. loadPage builds the request from getBaseUrl (the pool id),
 * the filter, paging and smart-view conditions, and hands the response to AccountPoolLoadCallback.
 * onEntitiesReceived keeps the latest JsonHighSeaAccounts, whose assignRule tells the adapter
 * whether rows get a claim button. claimAccount checks the limit before sending a claim, and
 * onActivityResult refreshes the list and counter after the create and released-account flows.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account.AccountCreate;
import com.quanorel.ingage.app.activity.entity.EntityList;
import com.quanorel.ingage.app.activity.others.SearchOnline;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.ArrayList;

public class AccountHighSeaPoolList extends EntityList implements
		View.OnClickListener {
	/**
	 * Request code under which onActivityResult reads a list of released accounts from the
	 * "values" extra.
	 */
	private static final int CREATE_HELPER = 35;
	public static final int MODE_SCAN = 1;
	public static final int MODE_MANUAL = 2;
	/**
	 * Set to "N" before the entity-type request when there is no license. openCreateAccount reads
	 * "Y" or "N" and then clears this to null, so a later call made without a new mode does
	 * nothing.
	 */
	String scanMode;
	/**
	 * Built by initLicense as uid + "_" + scan value, only when scan() is positive. If it stays
	 * empty, the add button goes straight to manual entry.
	 */
	String licenseNo;
	/**
	 * Both limitNum and claimedNum default to 0 when the intent lacks them, and then
	 * claimAccount's check 0 <= 0 refuses every claim.
	 */
	long limitNum;
	long claimedNum;
	User currentUser;
	IosUperLayout upperLayout;
	TextView claimedView;
	JsonHighSeaPool highSeaPool;
	/**
	 * Set by onEntitiesReceived; the adapter reads its assignRule when it binds account rows.
	 */
	private JsonHighSeaAccounts accounts;

	@Override
	public int getContentLayout() {
		return R.layout.list_high_sea_pool;
	}

	@Override
	public int getListType() {
		return 510;
	}

	@Override
	public void loadData() {
		// Loads the current tab from the first page (reloadAll resets the page counter) with
		// request type 4.
		loadPage(currentTab, 4, -1, true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initLicense();
		currentUser = UserPrefs.loadUser();
		highSeaPool = getIntent().getParcelableExtra("high_sea");
		limitNum = getIntent().getLongExtra("limitNum", 0);
		claimedNum = getIntent().getLongExtra("claimedNum", 0);
		claimedView = (TextView) findViewById(R.id.claimed);
		claimedView.setText(LabelUtils.getTemplateString(this,
				R.string.claimed));
		claimedView.setVisibility(View.VISIBLE);
		// Replaces the plain template set just above with one whose placeholders are filled in.
		// Example: claimedNum 3 and limitNum 10 put 3 in {replace1} and 10 in {replace2}.
		claimedView.setText(LabelUtils.getTemplateString(this,
				R.string.claimed).replace("{replace1}", claimedNum + "").replace(
				"{replace2}", limitNum + ""));
		// Hides every tab's divider line and removes all scroll listeners; only the current tab
		// gets a scroll listener again below.
		for (int i = 0; i < tabs.size(); i++) {
			tabs.get(i).view.findViewById(R.id.line).setVisibility(
					View.GONE);
			tabs.get(i).listView.setFooterDividersEnabled(false);
			tabs.get(i).listView.setOnScrollListener(null);
		}

		searchText = (EditText) findViewById(R.id.search_text);
		searchText.addTextChangedListener(new AccountHighSeaPoolSearchTextWatcher(this));

		listType = 1;
		findViewById(R.id.search_bar).setVisibility(View.VISIBLE);
		tabs.get(currentTab).adapter
				.setItemClickListener(new AccountPoolRefreshClickListener(this));
		tabs.get(currentTab).listView
				.setOnScrollListener(new AccountPoolScrollListener(this));

		findViewById(R.id.seek).setVisibility(View.VISIBLE);
		findViewById(R.id.seek).setOnClickListener(
				new AccountPoolSearchClickListener(this));
	}

	@Override
	public void filterSearch(String text) {
		// Each call starts a new thread that runs the filter task for the given text.
		new Thread(new AccountSearchFilterTask(this, text)).start();
	}

	/**
	 * Sets the title to the pool name and adds the back and add buttons; a click on the add button
	 * goes to onClick's R.id.button case.
	 */
	@Override
	protected void onSpecialError() {
		((TextView) findViewById(R.id.title)).setText(highSeaPool.name);
		final ImageView backView = (ImageView) findViewById(R.id.back);
		backView.setImageResource(R.drawable.login_back);
		backView.setOnClickListener(new AccountPoolCloseClickListener(this));

		final ImageView addView = (ImageView) findViewById(R.id.button);
		addView.setImageResource(R.drawable.object_add_xml);

		addView.setOnClickListener(AccountHighSeaPoolList.this);
		addView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onClick(View view) {		
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.clear:
			searchText.setText("");
			break;
		case R.id.back:
			finish();
			break;
		case R.id.search_on_line:
		case R.id.search_on_line_in_list:
			SearchOnline.startSearch(this, 0, searchText.getText().toString(),
					1);
			break;
		case R.id.button:
			onAddClicked();
		}
		
	}

	public void initLicense() {
		if (JsonMenuPermission.scan() > 0) {
			licenseNo = UserPrefs.loadUser().getUid() + "_"
					+ JsonMenuPermission.scan();
		}
	}

	private void onAddClicked() {
		// Without a license there is no scan option: the mode is fixed to "N" and entity types are
		// requested at once. Otherwise a popup below the scroll header offers scanning or manual
		// input.
		if (TextUtils.isEmpty(licenseNo)) {
			scanMode = "N";
			requestEntityTypes();
		} else {
			ArrayList<String> items = new ArrayList<String>();
			items.add(LabelUtils.getTemplateString(this, R.string.scan_card));
			items.add(LabelUtils.getTemplateString(this, R.string.self_input));
			ArrayList<View.OnClickListener> actions = new ArrayList<View.OnClickListener>();
			actions.add(new AccountPoolScanCardListener(this));
			actions.add(new AccountPoolManualInputListener(this));

			ItemPopupWindow.showItemsBelow(this, items, actions,
					findViewById(R.id.scroll_header), null, 0, true);
		}
	}

	final void requestEntityTypes() {
		Url url = new Url("/mobile/account/entity-types.action");
		JsonResponseHandler<JsonMulBusinessType> handler = new JsonResponseHandler<JsonMulBusinessType>(
				JsonMulBusinessType.class);
		Request request = new Request(url, handler, UserPrefs.loadUser()
				.getCredential(), 2);
		// 新建业务类型预加载
		PreloadRequests p = new PreloadRequests();
		p.addUrl(url);
		p.preload();
		// The entity-type response goes to AccountTypeCallback, and the waiting message shows
		// while it runs.
		this.startAsync(R.string.waiting, new IpcResultTask(request),
				new AccountTypeCallback(this, this));
	}

	void openCreateAccount(String title, long typeId, boolean showType) {
		// Does nothing when scanMode is null. The mode is reset after launch, so each mode choice
		// opens AccountCreate at most once.
		if(scanMode != null){

			JsonMultyType entityType = new JsonMultyType();
			entityType.typeName = title;
			entityType.id = typeId;
			Intent intent = new Intent();
			intent.setClass(this, AccountCreate.class);
			// The type extra is attached only for positive ids; -1 or 0 leaves the type unset.
			if (typeId != -1 && typeId > 0) {
				intent.putExtra("ACCOUNT_TYPE", entityType);
			}
			// Scanning is requested only for mode "Y" with a license; "Y" without a license sets
			// no should_scan extra.
			if (scanMode.equals("Y") && licenseNo != null) {
				intent.putExtra("should_scan", true);
				intent.putExtra("license", licenseNo);
			}
			intent.putExtra("show_type", showType);
			if (scanMode.equals("N")) {
				intent.putExtra("should_scan", false);
			}
	
			intent.putExtra("from_high_sea", true);
			intent.putExtra("high_sea", highSeaPool);
			// Uses request code 1, for which onActivityResult reloads the list and passes
			// RESULT_OK on to this screen's caller.
			startActivityForResult(intent, 1);
			scanMode = null;
		}
	}

	@Override
	public void updateEmptyView() {
		super.updateEmptyView();
		tabs.get(currentTab).view.findViewById(R.id.search_on_line)
				.setVisibility(View.GONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled here; super is called for every result afterwards.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				// Reloads from page 1 (the request type is 1 here) and marks this screen's own
				// result as OK.
				loadPage(currentTab, 1, -1, true);
				setResult(Activity.RESULT_OK);
				break;
			case 2:
				loadPage(currentTab, 1, -1, true);
				break;
			case CREATE_HELPER:
				if (data != null) {
					ArrayList<JsonElement> released = data
							.getParcelableArrayListExtra("values");
					if (released != null) {
						// Each returned account whose id matches a row in the first tab is flagged
						// as released. claimedNum then grows by the number of returned entries.
						// Example: 3 claimed and two entries give 5, even when an id has no
						// matching row.
						for (JsonElement element : released) {
							JsonHighSeaAccount helper = (JsonHighSeaAccount) element;
							for (JsonElementTitle title : tabs.get(0).items) {
								if (helper.id == title.id) {
									((JsonHighSeaAccount) title).isReleased = true;
								}
							}
						}
						claimedNum += released.size();
						claimedView.setText(LabelUtils.getTemplateString(this,
								R.string.claimed).replace("{replace1}",
								claimedNum + "").replace("{replace2}",
								limitNum + ""));
						tabs.get(0).adapter.notifyDataSetChanged();
					}
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void claimAccount(final JsonHighSeaAccount data,
			final TextView view, final TextView claimedView) {
		// Refuses once claimedNum reaches limitNum. Example: with a limit of 10 and 10 claimed, a
		// toast shows and no request is sent.
		if (limitNum <= claimedNum) {
			LabelUtils.makeResToast(AccountHighSeaPoolList.this,
					R.string.account011, 1).show();
			return;
		}
		Url rawUrl = new Url("/mobile/account/claim.action");
		rawUrl.putLong("accountId", data.id);
		ResponseHandler<JsonHighSeaPools> handler = new ResponseHandler<JsonHighSeaPools>(
				JsonHighSeaPools.class);
		Request request = new Request(rawUrl, handler, UserPrefs.loadUser()
				.getCredential(), 0);
		// AccountClaimCallback receives the row data and both views so it can update the row and
		// the counter after the response.
		startAsync(R.string.waiting, new IpcResultTask(request),
				new AccountClaimCallback(this, this, data, view, claimedView));

	}

	/**
	 * Rows are either section headers or account rows. Items that are JsonElementTitleHref are
	 * disabled headers drawn with item_header; every other item is an account row.
	 */
	public class HighSeaAccountAdapter extends
			NameValueListAdapter<JsonElementTitle> {

		public HighSeaAccountAdapter(Context context, int textViewResourceId,
				ArrayList<JsonElementTitle> objects) {
			super(context, textViewResourceId, objects);
			secondLayoutRes = R.layout.item_header;
			allEnabled = false;
		}

		class AccountHolder {
			public TextView clientName;
			public TextView comment;
			public TextView reason;
			public TextView status;

			public View statusView;
			public View arrowView;
			public TextView claimButton;
			public TextView claimedView;
			public ImageView attentionSwitch;
			JsonHighSeaAccount account;

			/**
			 * Runs once per inflated row: it finds the views, clears the click listeners, and
			 * hides the status and attention views. Bind later fills in the data.
			 */
			public AccountHolder(View view, JsonHighSeaAccount data) {
				clientName = (TextView) view.findViewById(R.id.client_name);
				comment = (TextView) view.findViewById(R.id.comment);
				reason = (TextView) view.findViewById(R.id.reason);
				status = (TextView) view.findViewById(R.id.status);
				statusView = view.findViewById(R.id.account_status);
				statusView.setVisibility(View.GONE);
				arrowView = view.findViewById(R.id.arrow);
				claimButton = (TextView) view.findViewById(R.id.claim);
				claimButton.setOnClickListener(null);
				claimedView = (TextView) view.findViewById(R.id.claimed);
				view.setOnClickListener(null);
				attentionSwitch = (ImageView) view
						.findViewById(R.id.attention_switch);
				attentionSwitch.setVisibility(View.GONE);
			}
		}

		private class TitleHolder {
			public TextView titleView;

			public TitleHolder(View view) {
				titleView = (TextView) view.findViewById(R.id.title);
			}
		}

		@Override
		protected void bindItemView(int position, JsonElementTitle object, View view, boolean LoadResources) {
			// Bind branches on the same isEnabled test that createItemView used, so the view's tag
			// is expected to be the matching holder type.
			if (isEnabled(position)) {
				JsonHighSeaAccount item = (JsonHighSeaAccount) object;
				AccountHolder holder = (AccountHolder) view.getTag();
				holder.account = (JsonHighSeaAccount) object;
				holder.clientName.setText(item.name);
				holder.status.setVisibility(View.GONE);
				holder.reason.setText(holder.account.releaseReason);

				// In create_at, "time" is replaced by the month/day of the created date; in
				// been_claimed, "N" is replaced by releaseTimes. The two parts are joined with " |
				// ". Example: releaseTimes 2 turns "N" into "2".
				holder.comment.setText(LabelUtils.getTemplateString(
						AccountHighSeaPoolList.this, R.string.create_at)
						.replace("time",
								DateFormatUtils.formatMonthDaySlash(item.created))
						+ " | "
						+ LabelUtils.getTemplateString(
								AccountHighSeaPoolList.this,
								R.string.been_claimed).replace("N",
								item.releaseTimes + ""));

				holder.arrowView.setVisibility(View.GONE);

				// With assignRule 0, a row shows the claim button unless it is already released,
				// in which case the claimed label shows instead. Any other rule hides the button.
				if (accounts.assignRule == 0) {
					holder.claimButton.setVisibility(View.VISIBLE);
					if (item.isReleased) {
						holder.claimButton.setVisibility(View.GONE);
						holder.claimedView.setVisibility(View.VISIBLE);
					} else {
						holder.claimButton.setVisibility(View.VISIBLE);
						holder.claimedView.setVisibility(View.GONE);
					}
				} else {
					holder.claimButton.setVisibility(View.GONE);
				}

				// The claim is started by a touch-hold listener on the button, not by a click
				// listener.
				TouchUtils.setTouchHoldListener(holder.claimButton,
						new AccountClaimTouchListener(AccountHighSeaPoolList.this, holder, item));

			} else {
				((TitleHolder) view.getTag()).titleView.setText(object.title);
			}
		}

		@Override
		protected View createItemView(int position, JsonElementTitle object,
				ViewGroup parent, boolean LoadResources) {
			if (isEnabled(position)) {
				View reView = inflateLayout(parent);
				AccountHolder holder = new AccountHolder(reView,
						(JsonHighSeaAccount) object);
				reView.setTag(holder);
				return reView;
			} else {
				View reView = inflateSecondLayout(parent);
				TitleHolder holder = new TitleHolder(reView);
				reView.setTag(holder);
				return reView;
			}
		}

		@Override
		public boolean isEnabled(int position) {
			// Positions past the end of the item list count as enabled account rows.
			if (position >= items.size()) {
				return true;
			}
			return !(items.get(position) instanceof JsonElementTitleHref);

		}

		@Override
		public String getListName() {
			return LabelUtils.getTemplateString(AccountHighSeaPoolList.this,
					R.string.account);
		}
	}

	@Override
	public NameValueListAdapter createTabAdapter(int currentTab2) {
		return new HighSeaAccountAdapter(this,
				R.layout.list_highsea_account_inner,
				tabs.get(currentTab2).items);
	}

	@Override
	public Class getEntityClass() {
		return JsonHighSeaAccounts.class;
	}

	@Override
	public Url getBaseUrl() {
		Url url = new Url("/mobile/highsea/accounts.action");
		// Re-reads the pool from the intent on each call, so the URL does not depend on onCreate
		// having set highSeaPool.
		highSeaPool = getIntent().getParcelableExtra("high_sea");
		url.putLong("highSeaId", highSeaPool.id);
		return url;
	};

	@Override
	public long getBelongId() {
		return 0;
	}

	@Override
	public String[] getTabTitles() {
		return new String[] { LabelUtils.getTemplateString(this,
				R.string.my_accounts) };
	}

	@Override
	public int[] getTabIcons() {
		return new int[] { R.drawable.clients };
	}

	@Override
	public int[] getTabColors() {
		return new int[] { R.drawable.clients2 };
	}

	@Override
	public Url getSmartViewUrl() {
		return null;
	}

	@Override
	public void onEntitiesReceived(JsonEntities jsonEntity) {
		super.onEntitiesReceived(jsonEntity);
		accounts = (JsonHighSeaAccounts) jsonEntity;
	}

	@Override
	public void loadPage(int tabId, int requestType, long belongUserId,
			boolean reloadAll) {
		ListTab page = tabs.get(tabId);
		// The page counter goes to 0 on reloadAll and is incremented before use, so a reload asks
		// for page 1 with 20 items. The adapter state moves from 2 to 1 only for a later page that
		// is not a pull-refresh.
		this.requestType = requestType;

		if (reloadAll)
			page.page = 0;

		page.adapter.setState(2);
		if (!page.listView.isRefreshing() && page.page > 0)
			page.adapter.setState(1);

		Url url = getBaseUrl();

		if (tabId == 2) {
			url = getSmartViewUrl();
		}

		// A condition URL, when set, replaces both the base URL and the tab-2 URL; filter, size
		// and page are then added to whichever URL is used.
		if (conditionUrl != null) {
			url = conditionUrl;
		}
		url.putLong("filter", filterId);

		url.putInt("size", 20);

		page.page++;
		url.putInt("page", page.page);
		
		smartViewHandler = new JsonResponseHandler(getEntityClass());
		
		// Adds the conditions of the smart-view filter whose id equals filterId; if several match,
		// the last one wins. No match, or empty conditions, adds nothing.
		if (smartView != null) {
			String conditionString = "";
			for (int i = 0; i < smartView.filters.size(); i++) {
				if (filterId == smartView.filters.get(i).id) {
					conditionString = smartView.filters.get(i).conditions;
				}
			}

			if (!TextUtils.isEmpty(conditionString))
				url.put("conditions", conditionString);
		}

		Request request = new Request(url, smartViewHandler, UserPrefs
				.loadUser().getCredential(), requestType);
		// The response goes to AccountPoolLoadCallback together with the tab and belongUserId.
		startAsync(-1, new IpcResultTask(request),
				new AccountPoolLoadCallback(this, this, page, belongUserId));
	}
}
