/*
 * Shows the leads of one lead pool, given as the "high_sea" extra, and lets the user claim them,
 * create new ones in the pool, or search. onCreate reads the pool and the limit and claimed
 * counts, then loadPage sends a paged request to leads.action, with the reply going to
 * LeadPoolLoadCallback. onEntitiesReceived keeps the reply in leads, whose assignRule decides
 * whether rows offer a claim button. claimLead checks limitNum against claimedNum before sending a
 * claim. onActivityResult reloads after a create, or marks returned leads as claimed and raises
 * claimedNum.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityList;
import com.quanorel.ingage.app.activity.others.SearchOnline;
import com.quanorel.ingage.app.activity.sales_leads.LeadsCreate;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.ArrayList;

/**
 * 意向公海池
 */
public class LeadHighSeaPoolList extends EntityList implements
		OnClickListener {

	/**
	 * Request codes for create and refresh; openCreateLead passes the literal 1 and
	 * onActivityResult switches on the literals 1 and 2, which equal these values.
	 */
	public static final int REQUEST_CREATE = 1;

	public static final int REQUEST_REFRESH = 2;

	User currentUser;

	/**
	 * Maximum leads the user may hold, from the "limitNum" extra; it defaults to 0 when the extra
	 * is absent, and then claimLead refuses every claim.
	 */
	long limitNum;

	/**
	 * Leads already claimed, from the "claimedNum" extra; onActivityResult raises it by the number
	 * of leads a result returns, and claimedText shows it next to limitNum.
	 */
	long claimedNum;

	/**
	 * Scan-card license key; it stays null unless loadLicense finds a scan permission, and
	 * showCreateOptions offers scanning only when it is non-empty.
	 */
	String license;

	TextView claimedText;

	/**
	 * Pool being shown; onSpecialError reads its name, and getBaseUrl re-reads it from the intent
	 * for its id, so the "high_sea" extra must be present.
	 */
	JsonHighSeaPool highSea;

	@Override
	public int getContentLayout() {
		return R.layout.list_high_sea_pool;
	};

	@Override
	public NameValueListAdapter createTabAdapter(int position) {
		return new HighSeaLeadAdapter(this, R.layout.list_lead_high_sea_pool_item, tabs.get(position).items);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		currentUser = UserPrefs.loadUser();
		// loadLicense runs before any add button press can happen, so showCreateOptions always
		// sees the final license.
		loadLicense();
		highSea = getIntent().getParcelableExtra("high_sea");

		limitNum = getIntent().getLongExtra("limitNum", 0);
		claimedNum = getIntent().getLongExtra("claimedNum", 0);

		// The first load goes out before the views below are set up, with request type 4, smart
		// view id -1, and the page counter reset to 0.
		loadPage(currentTab, 4, -1, true);

		claimedText = (TextView) findViewById(R.id.claimed);
		claimedText.setText(LabelUtils.getTemplateString(this, R.string.leads_claimed));
		claimedText.setVisibility(View.VISIBLE);
		claimedText.setText(LabelUtils.getTemplateString(this, R.string.leads_claimed).replace("{replace1}",
				claimedNum + "").replace("{replace2}", limitNum + ""));
		findViewById(R.id.search_on_line).setVisibility(View.GONE);
		// Every tab loses its divider line, its footer dividers and its scroll listener; only the
		// current tab gets a scroll listener back below.
		for (int i = 0; i < tabs.size(); i++) {
			tabs.get(i).view.findViewById(R.id.line).setVisibility(View.GONE);
			tabs.get(i).listView.setFooterDividersEnabled(false);
			tabs.get(i).listView.setOnScrollListener(null);
		}

		searchText = (EditText) findViewById(R.id.search_text);
		searchText.addTextChangedListener(new LeadHighSeaPoolSearchTextWatcher(this));
		listType = 1;
		findViewById(R.id.search_bar).setVisibility(View.VISIBLE);
		// Item clicks and scrolling are wired only on the current tab's adapter and list view.
		tabs.get(currentTab).adapter.setItemClickListener(new LeadHighSeaPoolRefreshClickListener(this));
		tabs.get(currentTab).listView.setOnScrollListener(new LeadHighSeaPoolScrollListener(this));
		findViewById(R.id.seek).setVisibility(View.VISIBLE);
		findViewById(R.id.seek).setOnClickListener(new LeadHighSeaPoolSearchClickListener(this));

	}

	@Override
	public void loadData() {
		// Reloads from the first page with the same arguments as onCreate.
		loadPage(currentTab, 4, -1, true);
	}

	/**
	 * Fills the toolbar: the pool name as title, which needs highSea already set, a back button
	 * that closes the screen, and an add button whose clicks reach onClick and then
	 * showCreateOptions.
	 */
	@Override
	protected void onSpecialError() {

		((TextView) findViewById(R.id.title)).setText(highSea.name);

		ImageView backView = (ImageView) findViewById(R.id.back);
		backView.setImageResource(R.drawable.login_back);
		backView.setOnClickListener(new LeadHighSeaPoolCloseClickListener(this));
		ImageView addView = (ImageView) findViewById(R.id.button);
		addView.setImageResource(R.drawable.object_add_xml);
		addView.setOnClickListener(this);
		addView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Ids not listed here are ignored; both search-online ids start an online search with the
		// current search text.
		switch (v.getId()) {
		case R.id.clear:

			searchText.setText("");
			break;
		case R.id.back:
			finish();
			break;
		case R.id.search_on_line_in_list:
		case R.id.search_on_line:
			SearchOnline.startSearch(this, 0, searchText.getText().toString(), 1);
			break;
		case R.id.button:
			showCreateOptions();
			break;
		}
	}

	/**
	 * Builds the card-scan license key when the scan permission is set.
	 */
	public void loadLicense() {

		// A scan value of 0 or less leaves license null, so only manual input is offered; for uid
		// 42 and scan value 3 the key is "42_3".
		if (JsonMenuPermission.scan() > 0) {
			license = UserPrefs.loadUser().getUid() + "_" + JsonMenuPermission.scan();
		}

	}

	/**
	 * Without a license, opens the create screen for manual input at once; otherwise shows a
	 * two-item popup below the scroll header.
	 */
	private void showCreateOptions() {

		if (TextUtils.isEmpty(license)) {
			openCreateLead(false);
		} else {
			ArrayList<String> titles = new ArrayList<String>();
			titles.add(LabelUtils.getTemplateString(this, R.string.scan_card));
			titles.add(LabelUtils.getTemplateString(this, R.string.self_input));
			// Listeners are matched to titles by index: scan card first, manual input second.
			ArrayList<OnClickListener> listener = new ArrayList<OnClickListener>();

			listener.add(new LeadHighSeaPoolScanCardListener(this));
			listener.add(new LeadHighSeaPoolManualInputListener(this));

			ItemPopupWindow.showItemsBelow(
					this,
					titles,
					listener,
					findViewById(R.id.scroll_header),
					null,
					0, true);

		}

	}

	/**
	 * Starts LeadsCreate for this pool; the license is sent only when scanning, while "high_sea",
	 * "from_high_sea" and createType "2" are always sent.
	 */
	protected void openCreateLead(Boolean shouldScan) {

		Intent intent = new Intent();

		intent.setClass(this, LeadsCreate.class);
		intent.putExtra("should_scan", shouldScan);
		if (shouldScan) {
			intent.putExtra("license", license);
		}
		intent.putExtra("high_sea", (Parcelable) highSea);
		intent.putExtra("from_high_sea", true);
		intent.putExtra("createType", "2");

		// Request code 1 comes back to onActivityResult, which reloads the list and sets
		// RESULT_OK.
		startActivityForResult(intent, 1);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are acted on; super.onActivityResult runs afterwards in every
		// case.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			case 1:
				loadPage(currentTab, 1, -1, true);
				// Passes success on to the caller: LeadPoolList opens this screen with code 37 and
				// reloads its pools on RESULT_OK.
				setResult(Activity.RESULT_OK);

				break;
			case 2:

				loadPage(currentTab, 1, -1, true);
				break;
			// Code 35 carries claimed leads in "values"; each row in tab 0 whose id matches one of
			// them is flagged isReleased, so it shows the claimed label instead of the claim
			// button.
			case 35:
				if (data != null) {
					ArrayList<JsonElement> values = data.getParcelableArrayListExtra("values");
					if (values != null) {
						for (JsonElement element : values) {
							JsonHighSeaLead integerId = (JsonHighSeaLead) element;
							for (JsonElementTitle elementTitle : tabs.get(0).items) {
								if (integerId.id == elementTitle.id) {

									((JsonHighSeaLead) elementTitle).isReleased = true;

								}
							}

						}
						// claimedNum rises by the count of returned values, whether or not each
						// one matched a row; for example, claimed 3, limit 10 and two values give
						// a label built from 5 and 10.
						claimedNum += values.size();
						claimedText.setText(LabelUtils.getTemplateString(this, R.string.leads_claimed)
								.replace("{replace1}", claimedNum + "").replace("{replace2}", limitNum + ""));
						// Redraws tab 0 so the new flags and the claim buttons show.
						tabs.get(0).adapter.notifyDataSetChanged();
					}

				}
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void updateEmptyView() {
		super.updateEmptyView();
		// After the base class builds the empty view, hides its search-online entry in the current
		// tab.
		ListTab tab = tabs.get(currentTab);
		tab.view.findViewById(R.id.search_on_line).setVisibility(View.GONE);
	}

	/**
	 * Draws two kinds of rows: JsonElementTitleHref items are section headers, and every other
	 * item is a lead row. createItemView and bindItemView both split on isEnabled, so the holder
	 * cast from each tag matches the layout that was inflated.
	 */
	public class HighSeaLeadAdapter extends NameValueListAdapter<JsonElementTitle> {
		final LeadHighSeaPoolList list = LeadHighSeaPoolList.this;

		public HighSeaLeadAdapter(Context context, int itemLayoutId, ArrayList<JsonElementTitle> items) {
			super(context, itemLayoutId, items);
			// Header rows inflate this second layout.
			secondLayoutRes = R.layout.item_header;
			allEnabled = false;
		}

		@Override
		protected void bindItemView(int position, JsonElementTitle title, View itemView, boolean hasMore) {

			if (isEnabled(position)) {
				JsonHighSeaLead lead = (JsonHighSeaLead) title;
				LeadViewHolder holder = (LeadViewHolder) itemView.getTag();
				holder.lead = (JsonHighSeaLead) title;
				holder.nameView.setText(lead.name);
				// Time line: the create_at template with "time" replaced by the month/day of
				// created, then " | ", then the been_claimed template with "N" replaced by
				// releaseTimes, three spaces, and releaseReason.
				holder.timeView.setText(LabelUtils
						.getTemplateString(LeadHighSeaPoolList.this, R.string.create_at)
						.replace("time", DateFormatUtils.formatMonthDaySlash(lead.created))
						+ " | "
						+ LabelUtils.getTemplateString(LeadHighSeaPoolList.this,
								R.string.been_claimed).replace("N", lead.releaseTimes + "") + "   "
						+ lead.releaseReason);

				// leads is set only in onEntitiesReceived, so rows are bound after a response;
				// assignRule 0 shows the claim controls, and any other value hides the claim
				// button.
				if (leads.assignRule == 0) {
					holder.claimButton.setVisibility(View.VISIBLE);
					if (lead.isReleased) {
						holder.claimButton.setVisibility(View.GONE);
						holder.claimedView.setVisibility(View.VISIBLE);
					} else {
						holder.claimButton.setVisibility(View.VISIBLE);
						holder.claimedView.setVisibility(View.GONE);
					}

				} else {
					holder.claimButton.setVisibility(View.GONE);
				}

				holder.centerLine.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(lead.companyName)) {
					String name;
					// Names over 9 characters become their first 8 plus "..."; a 12-character name
					// shows 8 characters and the ellipsis, while a 9-character name is shown
					// whole.
					if (lead.companyName.length() > 9) {
						name = lead.companyName.substring(0, 8) + "...";
					} else {
						name = lead.companyName;
					}

					holder.companyNameView.setText(name);
				} else {
					// Setting the empty value clears text left by a recycled row, and an empty
					// company or post also hides the center separator.
					holder.companyNameView.setText(lead.companyName);
					holder.centerLine.setVisibility(View.GONE);
				}
				if (!TextUtils.isEmpty(lead.post)) {
					String post;
					// Posts over 6 characters become their first 5 plus "...".
					if (lead.post.length() > 6) {
						post = lead.post.substring(0, 5) + "...";
					} else {
						post = lead.post;
					}
					holder.postView.setText(post);
				} else {
					holder.postView.setText(lead.post);
					holder.centerLine.setVisibility(View.GONE);
				}

				// A new touch-hold listener is attached on each bind, so a recycled row acts on
				// the lead it now shows.
				TouchUtils.setTouchHoldListener(holder.claimButton, new LeadClaimTouchListener(this, holder, lead));
			} else {
				TitleViewHolder holder = (TitleViewHolder) itemView.getTag();
				holder.titleView.setText(title.title);
			}

		}

		@Override
		protected View createItemView(int position, JsonElementTitle item, ViewGroup parent, boolean hasMore) {

			View view;
			// The holder stored in the tag follows the same isEnabled test that bindItemView uses
			// to cast it back.
			if (isEnabled(position)) {
				view = inflateLayout(parent);
				view.setTag(new LeadViewHolder(view, (JsonHighSeaLead) item));
			} else {
				view = inflateSecondLayout(parent);
				view.setTag(new TitleViewHolder(view));
			}
			return view;
		}

		@Override
		public boolean isEnabled(int position) {
			// Positions at or past the end of items also count as lead rows.
			return position >= items.size() || !(items.get(position) instanceof JsonElementTitleHref);
		}

		@Override
		public String getListName() {
			return LabelUtils.getTemplateString(LeadHighSeaPoolList.this, R.string.lead);
		}

		private class TitleViewHolder {
			public TextView titleView;

			public TitleViewHolder(View view) {
				titleView = (TextView) view.findViewById(R.id.title);
			}

		}

		class LeadViewHolder {

			public TextView nameView;

			TextView companyNameView;
			TextView postView;
			View centerLine;
			public TextView timeView;
			JsonHighSeaLead lead;
			public TextView claimButton;
			public TextView claimedView;

			public LeadViewHolder(View itemView, JsonHighSeaLead item) {
				nameView = (TextView) itemView.findViewById(R.id.name);
				companyNameView = (TextView) itemView.findViewById(R.id.companyName);
				postView = (TextView) itemView.findViewById(R.id.post);
				centerLine = itemView.findViewById(R.id.center_line);
				timeView = (TextView) itemView.findViewById(R.id.time);
				claimButton = (TextView) itemView.findViewById(R.id.claim);
				// Plain clicks on the claim button are cleared, because claiming goes through the
				// touch-hold listener set in bindItemView; whole-row clicks go to
				// LeadRowClickListener.
				claimButton.setOnClickListener(null);
				claimedView = (TextView) itemView.findViewById(R.id.claimed);
				itemView.setOnClickListener(new LeadRowClickListener(LeadViewHolder.this, HighSeaLeadAdapter.this));

			}

		}

	}

	/**
	 * Refuses with a toast once claimedNum reaches limitNum, for example limit 10 and claimed 10,
	 * or both 0 when the extras were absent. Otherwise it posts leadId to claim.action, parses the
	 * reply as JsonHighSeaPools, and hands the lead and its claim and claimed views to
	 * LeadClaimCallback while a waiting dialog shows.
	 */
	public void claimLead(JsonHighSeaLead lead, TextView claimButton, TextView claimedView) {

		if (limitNum <= claimedNum) {

			LabelUtils.makeResToast(this, R.string.account011, 1).show();
			return;
		}

		Url url = new Url("/mobile/lead/claim.action");
		url.putLong("leadId", lead.id);
		ResponseHandler<JsonHighSeaPools> responseHandler = new ResponseHandler(JsonHighSeaPools.class);
		Request request = new Request(url, responseHandler, UserPrefs.loadUser().getCredential(), 0);
		IpcResultTask task = new IpcResultTask(request);

		startAsync(R.string.waiting, task, new LeadClaimCallback(this, this, lead, claimButton, claimedView));

	}

	@Override
	public Class getEntityClass() {
		return JsonHighSeaLeads.class;
	}

	/**
	 * Re-reads highSea from the intent on every call and adds its id as highSeaId.
	 */
	@Override
	public Url getBaseUrl() {
		Url url = new Url("/mobile/leadhighsea/leads.action");
		highSea = getIntent().getParcelableExtra("high_sea");
		url.putLong("highSeaId", highSea.id);
		return url;
	}

	@Override
	public long getBelongId() {
		return 0;
	}

	/**
	 * A single tab title is supplied; onActivityResult reaches its items as tab 0.
	 */
	@Override
	public String[] getTabTitles() {

		return new String[] { LabelUtils.getTemplateString(this, R.string.my_leads) };
	}

	@Override
	public int[] getTabIcons() {
		return new int[] { R.drawable.tab_lead };
	}

	@Override
	public int[] getTabColors() {
		return new int[] { R.drawable.tab_lead2 };
	}

	@Override
	public void onEntitiesReceived(JsonEntities entities) {
		super.onEntitiesReceived(entities);
		leads = (JsonHighSeaLeads) entities;
	}

	private JsonHighSeaLeads leads;

	@Override
	public int getListType() {
		return 522;
	};

	/**
	 * Builds and sends one page request for a tab. A smart-view change resets the page counter to
	 * 0, and the counter is raised before sending, so the first request asks for page 1 with 20
	 * items and each later call asks for the next page.
	 */
	@Override
	public void loadPage(int tabIndex, int requestType, long smartViewId, boolean isSmartViewChange) {
		ListTab tab = tabs.get(tabIndex);
		this.requestType = requestType;
		if (isSmartViewChange) {
			tab.page = 0;
		}
		// State 2 is set first and is switched to 1 only when a later page loads without a
		// pull-to-refresh in progress.
		tab.adapter.setState(2);
		if (!tab.listView.isRefreshing() && tab.page > 0) {
			tab.adapter.setState(1);
		}

		Url url = getBaseUrl();
		// Tab index 2 uses the smart view URL, and a non-null conditionUrl overrides both the base
		// and the smart view URL.
		if (tabIndex == 2) {
			url = getSmartViewUrl();
		}
		if (conditionUrl != null) {
			url = conditionUrl;
		}
		// filterId is sent under both filter and smartViewId.
		url.putLong("filter", filterId);
		url.putLong("smartViewId", filterId);
		url.putInt("size", 20);
		tab.page++;
		url.putInt("page", tab.page);
		// A new handler is made on each call and parses the reply into getEntityClass(), which is
		// JsonHighSeaLeads.
		smartViewHandler = new JsonResponseHandler(getEntityClass());
		// Takes the conditions of the filter whose id equals filterId, the last one if several
		// match, and sends them only when non-empty.
		if (smartView != null) {
			String conditions = "";
			int conditionSize = smartView.filters.size();
			for (int i = 0; i < conditionSize; i++) {
				if (filterId == smartView.filters.get(i).id) {
					conditions = smartView.filters.get(i).conditions;
				}
			}
			if (!TextUtils.isEmpty(conditions)) {
				url.put("conditions", conditions);
			}
		}

		Request request = new Request(url, smartViewHandler, UserPrefs.loadUser().getCredential(), requestType);
		IpcResultTask ipcTask = new IpcResultTask(request);
		startAsync(-1, ipcTask, new LeadPoolLoadCallback(this, this, tab, smartViewId));
	}
}
