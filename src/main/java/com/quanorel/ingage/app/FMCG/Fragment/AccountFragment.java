/*
 * Shows the signed-in user's accounts of one of two kinds, chosen by belongId, as a paged list and
 * a map, with dropdowns for kind and sort order, a filter panel, a search entry, a create popup
 * and a way to start a visit. onCreate restores the kind and sort order from per-user
 * SharedPreferences, binds the views, requests the smart views and then starts map location.
 * loadItems only requests a page once smartView is set. Until then it requests the smart views
 * instead. It builds the search request from belongId, sortType, pageIndex, the latitude and
 * longitude fields and the filter conditions. The kind and sort dropdowns share one holder,
 * sortHolder and sortArea, so onClick closes one before it opens the other. Results and follow-up
 * actions are handed to helper listener and callback objects that receive this fragment.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminals;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitPrepare;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitType;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentCreate;
import com.quanorel.ingage.app.FMCG.activity.terminal.TerMinalCreate;
import com.quanorel.ingage.app.FMCG.actions.TerminalAdapter;
import com.quanorel.ingage.app.FMCG.map.ViewCircumStoreMap;
import com.quanorel.ingage.app.FMCG.visitrecord.VisitRecordDatabase;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.app.activity.entity.SiftConditionsLayout;
import com.quanorel.ingage.app.activity.rescenter.AllEntitySearch;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.widget.ManualListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Most fields are package-private, and every helper listener and callback created here gets this
 * fragment in its constructor.
 */
public class AccountFragment extends BaseFragment {

	/**
	 * A preferences file name is made from this prefix plus the user's uid, so each user keeps a
	 * separate kind and sort choice; for example, uid 42 gives "fmcg_account_history42".
	 */
	public static final String ACCOUNT_HISTORY_PREFIX = "fmcg_account_history";
	/**
	 * The same page size that loadItems sends, though loadItems passes the literal 20.
	 */
	public static final int PAGE_SIZE = 20;
	Activity activity;
	SharedPreferences preferences;
	JsonTerminals terminals;
	ManualListView listView;
	TerminalAdapter adapter;
	/**
	 * Kept from onCreate because reloadTerminals may run later, from onCreateView, and hands this
	 * bundle to the map.
	 */
	Bundle savedState;
	String latitude;
	String longitude;
	LatLng currentLocation;
	public ViewCircumStoreMap circumStoreMap;
	/**
	 * Pixel height of dp_40, computed once in onCreate and used for every row that addOptionItems
	 * adds.
	 */
	int itemHeight;
	JsonVisitPrepare visitPrepare;
	IosBottomDialog bottomDialog;
	IosUperLayout upperLayout;

	public ItemPopupWindow actionPopup;
	/**
	 * Stays null until updateScanLicense sees a scan permission; openCreateForm asks for scanning
	 * only when it is set.
	 */
	String scanLicense;
	LinearLayout topSortAndScreen;
	LinearLayout sortArea;
	LinearLayout sortHolder;
	LinearLayout theSelected;
	LinearLayout selectedContent;
	LinearLayout selectedItemsLayout;

	LinearLayout sortLayout;
	LinearLayout screenLayout;
	LinearLayout accountTypeHolder;

	TextView sortText;
	TextView screenText;
	TextView typeText;
	ImageView sortImage;
	ImageView screenImage;
	ImageView typeImage;
	ImageView sortArrow;
	ImageView screenArrow;
	ImageView typeArrow;
	ImageView mapOrList;
	ImageView addEntryButton;

	JsonResponseHandler jsonHandler;
	JsonSmartView smartView;
	SiftConditionsLayout siftConditionsLayout;
	RotateAnimation rotateAnimation;
	RotateAnimation rotateAnimationBack;

	long selectedId = 0;
	/**
	 * Account kind. Only idSixtySix selects the agent labels and URLs; any other value selects
	 * terminal. It is restored from belongIdKey.
	 */
	Long belongId = EntityHelper.EntityKeys.idSixtySix;
	/**
	 * Sort order: 1 is distance, 2 is target and 3 is time. getSortField turns it into the server
	 * field. It is restored from sortTagKey.
	 */
	Long sortType = Long.valueOf(2);
	/**
	 * Tells which dropdown currently owns the shared sortHolder; the branches of onClick leave at
	 * most one of these two flags true.
	 */
	boolean typeExpanded = false;
	boolean sortExpanded = false;
	/**
	 * Parallel lists, so name i goes with id i. Each is rebuilt every time its dropdown is opened.
	 */
	ArrayList<String> typeNames = new ArrayList<String>();
	ArrayList<String> sortNames = new ArrayList<String>();
	ArrayList<Long> typeIds = new ArrayList<Long>();
	ArrayList<Long> sortIds = new ArrayList<Long>();
	String belongIdKey = "belongid_sp_key";
	String sortTagKey = "sort_tag_sp_key";

	boolean initialLoad = true;
	/**
	 * Last page requested. loadItems sets it to 0 on an initial load and increments it before each
	 * request, so the first request asks for page 1.
	 */
	int pageIndex = 1;

	ArrayList<JsonElementTitle> titles = new ArrayList<JsonElementTitle>();

	boolean active = false;

	/**
	 * Parallel lists that back the create popup, rebuilt on each add_entry_new click.
	 */
	ArrayList<String> popupTexts = new ArrayList<String>();
	ArrayList<View.OnClickListener> popupListeners = new ArrayList<View.OnClickListener>();
	ArrayList<Integer> popupIcons = new ArrayList<Integer>();

	/**
	 * Rebuilt in onCreateView: the scan entry first, only when a licence exists, then the
	 * manual-input entry.
	 */
	ArrayList<String> scanOptions = new ArrayList<String>();
	/**
	 * Counts the location attempts loadItems makes while sorting by distance without coordinates;
	 * the fourth such call shows a dialog instead.
	 */
	int locateRetryCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// All view lookups, the adapter and the preference reads depend on the host activity, so a
		// detached fragment sets up nothing here.
		if (activity != null) {
			itemHeight = (int) activity.getResources().getDimension(
					R.dimen.dp_40);
			bottomDialog = (IosBottomDialog) activity
					.findViewById(R.id.ios_bottom_dialog);
			savedState = savedInstanceState;
			preferences = activity.getSharedPreferences(ACCOUNT_HISTORY_PREFIX
					+ UserPrefs.loadUser().getUid(), Context.MODE_PRIVATE);
			// Restore the saved kind and sort order; if nothing was saved, they fall back to
			// idSixtySix and 2, the same values as the field defaults.
			belongId = Long.valueOf(preferences.getLong(belongIdKey,
					EntityHelper.EntityKeys.idSixtySix));
			sortType = Long.valueOf(preferences.getLong(sortTagKey, 2));
			findView(R.id.search_text).setOnClickListener(this);
			circumStoreMap = (ViewCircumStoreMap) findView(R.id.nearby_map);
			circumStoreMap.setFragment(this);
			topSortAndScreen = (LinearLayout) findView(R.id.top_sort_and_screen);
			theSelected = (LinearLayout) findView(R.id.the_selected);
			selectedContent = (LinearLayout) findView(R.id.selected_content);
			mapOrList = (ImageView) findView(R.id.map_or_list);
			addEntryButton = (ImageView) findView(R.id.add_entry_new);
			mapOrList.setOnClickListener(this);
			addEntryButton.setOnClickListener(this);
			siftConditionsLayout = (SiftConditionsLayout) findView(R.id.sift_conditions_layout);
			selectedItemsLayout = (LinearLayout) theSelected
					.findViewById(R.id.selected_items_layout);
			// The filter layout gets the container and row layout for selected conditions before
			// any filter is shown in it.
			siftConditionsLayout.bindLayouts(theSelected, selectedItemsLayout);
			sortArea = (LinearLayout) findView(R.id.sort_area);
			sortHolder = (LinearLayout) findView(R.id.sort_holder);
			sortHolder.setOnClickListener(this);
			sortLayout = (LinearLayout) findView(R.id.sort_layout);
			sortLayout.setOnClickListener(this);
			sortText = (TextView) sortLayout.findViewById(R.id.sort_text);
			sortImage = (ImageView) sortLayout.findViewById(R.id.sort_image);
			sortArrow = (ImageView) sortLayout.findViewById(R.id.sort_arrow);
			screenLayout = (LinearLayout) findView(R.id.screen_layout);
			screenLayout.setOnClickListener(this);
			screenText = (TextView) screenLayout.findViewById(R.id.screen_text);
			screenImage = (ImageView) screenLayout
					.findViewById(R.id.screen_image);
			screenArrow = (ImageView) screenLayout
					.findViewById(R.id.screen_arrow);
			accountTypeHolder = (LinearLayout) findView(R.id.fmcg_account_type_holder);
			accountTypeHolder.setOnClickListener(this);
			typeText = (TextView) accountTypeHolder.findViewById(R.id.type_text);
			typeImage = (ImageView) accountTypeHolder.findViewById(R.id.type_image);
			typeArrow = (ImageView) accountTypeHolder.findViewById(R.id.type_arrow);
			// This is a placeholder label only; onCreateView replaces it with
			// getTypeLabel(belongId).
			typeText.setText(LabelUtils.getLabelFromApp(R.string.agent));
			// Spins from -180 to 0 degrees about the view's centre over 300 ms and keeps the end
			// state. It plays each time an arrow image is swapped, so the new arrow appears to
			// turn into place.
			rotateAnimation = new RotateAnimation(-180, 0,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation.setDuration(300);
			rotateAnimation.setFillAfter(true);
			rotateAnimationBack = new RotateAnimation(-180, 0,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimationBack.setDuration(300);
			rotateAnimationBack.setFillAfter(true);
			listView = (ManualListView) findView(R.id.list_view);
			// The adapter is built over the titles list field and is given this fragment.
			adapter = new TerminalAdapter(activity,
					R.layout.list_crm_fmcg_item, titles, this);
			listView.setAdapter(adapter);
			listView.setOnScrollListener(new FeedsScrollListener(this));
			listView.setOnRefreshListener(new MapListRefreshListener(this));
			// The smart view request runs asynchronously through startAsync, while the map is
			// initialised and starts locating at once.
			loadSmartViews();
			reloadTerminals();
		}
	}

	/**
	 * Returns the agent label only for idSixtySix and the terminal label for anything else.
	 */
	private String getTypeLabel(Long longValue) {
		if(longValue == EntityHelper.EntityKeys.idSixtySix){
			return LabelUtils.getLabelFromApp(R.string.agent);
		}else{
			return LabelUtils.getLabelFromApp(R.string.terminal);
		}
	}

	/**
	 * Any value other than 1 or 2, including an unknown saved value, shows the time label.
	 */
	private String getSortLabel(long sortTag) {
		if(sortTag == 1){
			return LabelUtils.getLabelFromApp(R.string.distance_by);
		}else if(sortTag == 2){
			return LabelUtils.getLabelFromApp(R.string.target_by);
		}else{
			return LabelUtils.getLabelFromApp(R.string.time_by);
		}
	}

	/**
	 * Server column for sortdatafield. For example, sortType 2 gives "account.employeeNumber"; a
	 * value outside 1 to 3 keeps "createdAt".
	 */
	public String getSortField() {
		String sortField = "createdAt";
		switch (sortType.intValue()) {
		case 1:
			sortField = "account.poi_location_p";
			break;
		case 2:
			sortField = "account.employeeNumber";
			break;
		case 3:
			sortField = "recentActivityRecordTime";
			break;
		}
		return sortField;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Resets the counter on each view creation, so a returning user gets three fresh location
		// attempts.
		locateRetryCount = 0;
		updateScanLicense();
		scanOptions.clear();
		if (!TextUtils.isEmpty(scanLicense)) {
			scanOptions.add(LabelUtils.getLabelFromApp(R.string.scan_card));
		}
		scanOptions.add(LabelUtils.getLabelFromApp(R.string.self_input));
		// The host's fragmentSwitched flag forces the terminal kind and a refresh, either by
		// fetching the smart views first or by rebuilding the filters and reloading page 1. The
		// flag is then cleared, so it applies once.
		if (((AsyncFragmentActivity) activity).fragmentSwitched) {
			belongId = EntityHelper.EntityKeys.idSixtySeven;
			if (smartView == null) {
				loadSmartViews();
			} else {
				setupSiftConditions();
				loadItems(true);
			}
			((AsyncFragmentActivity) activity).fragmentSwitched = false;
		}
		// Labels are refreshed from the current state, which may have just changed to the terminal
		// kind above.
		typeText.setText(getTypeLabel(belongId));
		sortText.setText(getSortLabel(sortType.longValue()));
		
		// When the map has no AMap yet, it is fully initialised; otherwise locating is simply
		// restarted.
		if(circumStoreMap.getAMap() == null){
			reloadTerminals();
		}else{
			circumStoreMap.startLocating();
		}
		circumStoreMap.setLocationChangedListener(new AccountMapLocationListener(this));
		circumStoreMap.setSwitchListener(new LocationRetryCallback(this));
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Clears the map's switched mark and initialises it with an empty terminal list before
	 * locating starts.
	 */
	protected void reloadTerminals() {
		circumStoreMap.markSwitched(false);
		circumStoreMap.initMapAtIndex(activity, savedState, true, new ArrayList<JsonTerminal>(), 11);
		circumStoreMap.startLocating();
	}

	/**
	 * Sets the licence only when the scan permission is positive and never clears it. For example,
	 * uid 7 with permission 3 gives "7_3".
	 */
	public void updateScanLicense() {
		if (JsonMenuPermission.scan() > 0) {
			scanLicense = UserPrefs.loadUser().getUid() + "_"
					+ JsonMenuPermission.scan();
		}
	}

	/**
	 * A single handler serves every view registered in onCreate. The kind and sort dropdowns reuse
	 * sortHolder and sortArea, so each branch first collapses whichever one is open.
	 */
	@Override
	public void onClick(View v) throws NullPointerException {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.fmcg_account_type_holder:
			// Closes the sort dropdown's state before the holder is refilled with kind options.
			if (sortExpanded) {
				resetDropdownArrow(sortArrow, sortText, sortImage, -1);
				sortHolder.setVisibility(View.GONE);
				sortExpanded = false;
			}
			// Exactly two options, agent and terminal. That count of two is what makes
			// fillSortOptions bind them as kind choices.
			typeNames.clear();
			typeIds.clear();
			typeNames.add(LabelUtils.getLabelFromApp(R.string.agent));
			typeIds.add(EntityHelper.EntityKeys.idSixtySix);
			typeNames.add(LabelUtils.getLabelFromApp(R.string.terminal));
			typeIds.add(EntityHelper.EntityKeys.idSixtySeven);

			fillSortOptions(typeNames, typeIds, belongId);

			// A second tap collapses the dropdown. Passing -2 to resetDropdownArrow restores the
			// gray icon of the current kind.
			if (sortHolder.getVisibility() == View.VISIBLE) {
				hideSortOptions();
				resetDropdownArrow(typeArrow, typeText, typeImage, -2);
				typeExpanded = false;
			} else {
				typeExpanded = true;
				// The filter panel's button is reset while the panel is still visible, because
				// resetScreenButton does nothing once it is hidden.
				if (siftConditionsLayout.getVisibility() == View.VISIBLE) {
					resetScreenButton();
				}
				sortHolder.setVisibility(View.VISIBLE);
				sortArea.setVisibility(View.VISIBLE);
				siftConditionsLayout.applyVisibility(View.GONE);
				// Slides the options in from above by their height. Before the first layout the
				// height is 0, so twice dp_45 is used instead.
				int h = sortArea.getHeight();

				if (h == 0) {
					h = getResources().getDimensionPixelSize(R.dimen.dp_45) * 2;
				}
				TranslateAnimation animation2 = new TranslateAnimation(0, 0,
						-h, 0);
				animation2.setDuration(300);
				sortArea.startAnimation(animation2);
				typeArrow.setImageResource(R.drawable.arrow_up);
				if (rotateAnimation != null) {
					typeArrow.startAnimation(rotateAnimation);
				}
			}
			break;
		case R.id.sort_layout:
			// Three sort options with ids 1 to 3. Because there are three, fillSortOptions binds
			// them as sort choices and not as kind choices.
			if (typeExpanded) {
				resetDropdownArrow(typeArrow, typeText, typeImage, -2);
				sortHolder.setVisibility(View.GONE);
				typeExpanded = false;
			}
			sortNames.clear();
			sortIds.clear();
			sortNames.add(LabelUtils.getLabelFromApp(R.string.distance_by));
			sortIds.add(Long.valueOf(1));
			sortNames.add(LabelUtils.getLabelFromApp(R.string.target_by));

			sortIds.add(Long.valueOf(2));
			sortNames.add(LabelUtils.getLabelFromApp(R.string.time_by));
			sortIds.add(Long.valueOf(3));
			fillSortOptions(sortNames, sortIds, sortType);

			if (sortHolder.getVisibility() == View.VISIBLE) {
				sortExpanded = false;
				hideSortOptions();
				// Passing -1 resets only the text colour and arrow and leaves the icon as it is.
				resetDropdownArrow(sortArrow, sortText, sortImage, -1);
			} else {
				sortExpanded = true;
				if (siftConditionsLayout.getVisibility() == View.VISIBLE) {
					resetScreenButton();
				}
				sortHolder.setVisibility(View.VISIBLE);
				sortArea.setVisibility(View.VISIBLE);
				siftConditionsLayout.applyVisibility(View.GONE);
				int h = sortArea.getHeight();

				if (h == 0) {
					h = getResources().getDimensionPixelSize(R.dimen.dp_45) * 2;
				}
				TranslateAnimation animation2 = new TranslateAnimation(0, 0,
						-h, 0);
				animation2.setDuration(300);
				sortArea.startAnimation(animation2);
				sortArrow.setImageResource(R.drawable.arrow_up);
				if (rotateAnimation != null) {
					sortArrow.startAnimation(rotateAnimation);
				}
			}
			break;
		case R.id.screen_layout:
			// If the filter panel is open, a tap closes it. Otherwise any open dropdown's arrow is
			// reset while the holder is still visible, then the holder is hidden at once, with no
			// animation.
			if (siftConditionsLayout.getVisibility() == View.VISIBLE) {
				resetScreenButton();
				siftConditionsLayout.setVisibility(View.GONE);
			} else {
				if (sortArea.getVisibility() == View.VISIBLE) {
					if (typeExpanded) {
						resetDropdownArrow(typeArrow, typeText, typeImage, -2);
					} else {
						// Passing a positive id puts the sort icon back.
						resetDropdownArrow(sortArrow, sortText, sortImage,
								R.drawable.sort);
					}
					typeExpanded = false;
					sortExpanded = false;
				}
				sortHolder.setVisibility(View.GONE);
				siftConditionsLayout.setVisibility(View.VISIBLE);
				highlightScreenButton();
			}
			break;
		case R.id.search_text:
			// Opens the global search limited to accounts, with inventory excluded.
			Intent intent = new Intent(activity, AllEntitySearch.class);
			intent.putExtra("fmcg_search_account", true);
			intent.putExtra("fmcg_search_inventory", false);
			startActivity(intent);
			break;
		case R.id.map_or_list:
			// Toggles the map over the list and swaps the icon so it offers the other mode.
			if (circumStoreMap.getVisibility() == View.VISIBLE) {
				mapOrList.setImageResource(R.drawable.circum_show_map);
				circumStoreMap.setVisibility(View.GONE);
			} else {
				mapOrList.setImageResource(R.drawable.circum_show_list);
				circumStoreMap.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.add_entry_new:
			// The two create entries are rebuilt and a new popup is made on every click; it stays
			// open after an item tap.
			popupTexts.clear();
			popupListeners.clear();
			popupIcons.clear();
			popupTexts.add(LabelUtils.getLabelFromApp(R.string.create_new_agent));
			popupListeners.add(createAgentListener);
			popupIcons.add(R.drawable.lead_filter);
			popupTexts.add(LabelUtils.getLabelFromApp(R.string.create_new_terminal));
			popupListeners.add(createTerminalListener);
			popupIcons.add(R.drawable.lead_filter);
			actionPopup = new ItemPopupWindow(activity);
			actionPopup.setupWithIcons(activity, popupTexts, popupListeners, popupIcons, 4);
			actionPopup.setDismissOnItemClick(false);
			actionPopup.setOutsideTouchable(true);
			actionPopup.showAsDropDown(addEntryButton, getResources()
					.getDimensionPixelSize(R.dimen.dp_10), 0);
			break;
		case R.id.sort_holder:
			// A tap on the holder closes everything. hideSortOptions and resetDropdownArrow both
			// check that the holder is visible, so sortHolder is hidden only after they run.
			if (siftConditionsLayout.getVisibility() == View.VISIBLE) {
				resetScreenButton();
				siftConditionsLayout.setVisibility(View.GONE);
			}
			hideSortOptions();
			if (typeExpanded) {
				resetDropdownArrow(typeArrow, typeText, typeImage, -2);
				sortHolder.setVisibility(View.GONE);
				typeExpanded = false;
			}
			if (sortExpanded) {
				resetDropdownArrow(sortArrow, sortText, sortImage, -1);
				sortHolder.setVisibility(View.GONE);
				sortExpanded = false;
			}
			break;
		}
	}


	/**
	 * These listeners are created during construction with this fragment; they serve as the
	 * create-agent and create-terminal popup entries.
	 */
	View.OnClickListener createAgentListener = new ItemExpandSecondaryClickListener(
			this);
	View.OnClickListener createTerminalListener = new ItemExpandClickListener(this);

	/**
	 * Adds one row per string, in list order, with height itemHeight. Each row's listener keeps
	 * the row index and isUser. An empty list adds nothing.
	 */
	public void addOptionItems(LinearLayout layout,
			ArrayList<String> optionItems, boolean isUser) {
		for (int i = 0; i < optionItems.size(); i++) {
			View view = View
					.inflate(activity, R.layout.pop_add_inner_layout, null);
			String item = optionItems.get(i);
			TextView inner = (TextView) view.findViewById(R.id.inner_context);
			inner.setText(item);
			LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
			itemLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			view.setOnClickListener(new FilterConfirmClickListener(this, i,
					isUser));
			layout.addView(view, itemLayoutParams);
		}
	}

	ArrayList<String> unusedTexts = new ArrayList<String>();
	ArrayList<View.OnClickListener> unusedListeners = new ArrayList<View.OnClickListener>();
	ArrayList<Integer> unusedIcons = new ArrayList<Integer>();

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// A null intent carries no picked members and is
		// ignored.
		case 11:
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					ArrayList users = data
							.getParcelableArrayListExtra("members");
					siftConditionsLayout.onUsersPicked(users, 0);
				}
			}
			break;
		case 81:
			if (resultCode == Activity.RESULT_OK) {
				siftConditionsLayout.showFilter(activity, smartView,
						getSiftFields(), true, Integer.valueOf(belongId
								.toString()), 0);
				siftConditionsLayout.setFragment(this);
			}
		// A successful create, or any other case that reaches here with RESULT_OK, reloads from
		// page 1.
		case 77:
			if (resultCode == Activity.RESULT_OK) {
				loadItems(true);
			}
			break;
		}
	}

	/**
	 * Picks the agent or terminal entity-type endpoint. The same URL is added to PreloadRequests
	 * and also requested under a waiting dialog. ItemTypeLoadCallback receives isAgent and
	 * jumpToFinished.
	 */
	public void loadEntityTypes(boolean jumpToFinished, boolean isAgent) {
		Url url;
		if (isAgent) {
			url = new Url("/mobile/agent/entity-types.action");

		} else {
			url = new Url("/mobile/terminal/entity-types.action");

		}
		JsonResponseHandler jsonmultitype = new JsonResponseHandler(
				JsonMulBusinessType.class);
		Request request = new Request(url, jsonmultitype, UserPrefs
				.loadUser().getToken(), 2);

		PreloadRequests preloadRequests = new PreloadRequests();
		preloadRequests.addUrl(url);
		preloadRequests.preload();

		executeTask(R.string.waiting, new IpcResultTask(request),
				new ItemTypeLoadCallback(this, activity, isAgent,
						jumpToFinished));
	}

	/**
	 * Starts the agent or terminal create screen with request code 77, so onActivityResult reloads
	 * the list after a successful create.
	 */
	void openCreateForm(String typeName, long typeId,
			boolean needPickType, boolean isAgent, boolean canScan) {
		JsonMultyType accountType = new JsonMultyType();
		accountType.typeName = typeName;
		accountType.id = typeId;
		Intent intent = new Intent();
		if (isAgent) {
			intent.setClass(activity, AgentCreate.class);
		} else {
			intent.setClass(activity, TerMinalCreate.class);
		}
		// The chosen type is attached only for a positive id, so -1 or 0 leaves the form without a
		// preset type.
		if (typeId != -1 && typeId > 0) {
			intent.putExtra("ACCOUNT_TYPE", accountType);
		}
		// Scanning is requested only when the caller allows it and a licence was set by
		// updateScanLicense.
		if (canScan && scanLicense != null) {
			intent.putExtra("should_scan", true);
			intent.putExtra("license", scanLicense);
		} else {
			intent.putExtra("should_scan", false);
		}
		intent.putExtra("show_type", needPickType);
		intent.putExtra("from_high_sea", false);
		startActivityForResult(intent, 77);
	}

	/**
	 * Smart views are fetched per account kind, so the URL carries the current belongId.
	 */
	protected Url buildSmartViewUrl() {
		Url url = new Url(
				"/mobile/smart-view/smart-views.action");
		url.putLong("belongId", belongId.longValue());
		return url;
	}

	/**
	 * Rebuilds the option rows and shows nothing if the two lists differ in length. Each row is
	 * tagged with its id, and the row matching item gets the check mark and blue text.
	 */
	private void fillSortOptions(ArrayList<String> strings, ArrayList<Long> ids,
			Long item) {
		sortArea.removeAllViews();
		if (strings.size() == ids.size()) {
			int current = strings.size();
			for (int i = 0; i < current; i++) {
				LinearLayout it = (LinearLayout) View.inflate(activity,
						R.layout.sort_item, null);
				it.setTag(ids.get(i));
				TextView tx = (TextView) it.findViewById(R.id.content);
				tx.setText(strings.get(i));
				ImageView tk = (ImageView) it.findViewById(R.id.selected);
				if (item == ids.get(i)) {
					tk.setVisibility(View.VISIBLE);
					tx.setTextColor(getResources().getColor(
							R.color.dialog_text_blue));
				} else {
					tk.setVisibility(View.GONE);
					tx.setTextColor(Color.parseColor("#FF292F33"));
				}
				// The option kind is inferred from the count: two rows bind as kind choices, any
				// other count as sort choices.
				if (current == 2) {
					bindOptionClick(it, true);
				} else {
					bindOptionClick(it, false);
				}
				sortArea.addView(it);
			}
		}

	}

	private void bindOptionClick(LinearLayout it, boolean istype) {
		it.setOnClickListener(new SelectionClickListener(this, istype, it));
	}

	/**
	 * Animates only while the holder is visible, sliding the area up by its own height;
	 * ViewHideListener receives the animation events.
	 */
	public void hideSortOptions() {
		if (sortArea != null && sortHolder.getVisibility() == View.VISIBLE) {
			int h = sortArea.getHeight();
			TranslateAnimation hideAnim = new TranslateAnimation(0, 0, 0, -h);
			hideAnim.setDuration(300);
			hideAnim.setAnimationListener(new ViewHideListener(this));
			sortArea.startAnimation(hideAnim);
		}
	}

	/**
	 * Requests the smart views for the current belongId without a waiting dialog. The shared
	 * jsonHandler field is replaced, and loadItems replaces it again.
	 */
	public void loadSmartViews() {
		Url url = buildSmartViewUrl();
		jsonHandler = new JsonResponseHandler(JsonSmartView.class);
		Request request = new Request(url, jsonHandler, UserPrefs
				.loadUser().getToken(), 2);
		startAsync(-1, new IpcResultTask(request), new SmartViewLoadCallback(this,
				activity));
	}

	void loadItems(boolean isInitialLoad) {
		// Without a smart view this call only requests the smart views; no page is loaded here.
		if (smartView == null) {
			loadSmartViews();
		} else {
			if (isInitialLoad) {
				pageIndex = 0;
			}
			// Sorting by distance needs coordinates. Calls with retry counts 0, 1 and 2 restart
			// locating; the next call resets the counter and offers the retry dialog.
			if (sortType.longValue() == 1
					&& (TextUtils.isEmpty(latitude) || TextUtils
							.isEmpty(longitude))) {
				if (locateRetryCount < 3) {
					circumStoreMap.startLocating();
					locateRetryCount++;
				} else {
					locateRetryCount = 0;
					UiHelper.showTwoButtonDialog(
							activity,
							LabelUtils.getTemplateString(activity,
									R.string.dialog_hint),
							LabelUtils.getTemplateString(activity,
									R.string.location_failed),
							LabelUtils.getTemplateString(activity,
									R.string.retry),
							LabelUtils.getTemplateString(activity,
									R.string.cancel),
							new AccountLocationRetryClickListener(this));
				}
			} else {
				Url url;
				if(belongId == EntityHelper.EntityKeys.idSixtySix){
					url = new Url("/mobile/agent/adv-search.action");
				}else{
					url = new Url("/mobile/terminal/adv-search.action");
				}
				// Asks the server for 20 rows per page within a range of 10000000, in descending
				// order of the selected sort field.
				url.putLong("belongId", belongId.longValue());
				url.putInt("filter", 0);
				url.putInt("size", 20);
				url.put("latitude", latitude);// 纬度
				url.put("longitude", longitude);// 经度
				url.putInt("range", 10000000);
				// The page number is advanced before the request is sent, so it has already moved
				// on even if the request fails.
				pageIndex++;
				url.putInt("page", pageIndex);
				url.put("sortorder", "desc");
				url.put("sortdatafield", getSortField());
				jsonHandler = new JsonResponseHandler(JsonTerminals.class);
				adapter.setState(1);
				// Filter slot 0 supplies the conditions JSON, the same slot that picked members go
				// to in onActivityResult.
				url.put("conditions",
						siftConditionsLayout.getConditionsJson(0));
				Request request = new Request(url, jsonHandler, UserPrefs
						.loadUser().getToken(), 1);
				startAsync(-1, new IpcResultTask(request),
						new TerminalLoadCallback(this, activity, isInitialLoad));
			}
		}
	}

	protected void setupSiftConditions() {
		// belongId is turned into an Integer through its decimal string, which throws
		// NumberFormatException if the value lies outside the int range.
		siftConditionsLayout.showFilter(activity, smartView, getSiftFields(),
				true, Integer.valueOf(belongId.toString()), 0);
		siftConditionsLayout.setFragment(this);
		siftConditionsLayout.setActionListener(new SiftResetListener(this));
	}

	/**
	 * Returns a new list on each call with the two fields the filter panel offers.
	 */
	public ArrayList<String> getSiftFields() {
		ArrayList<String> fields = new ArrayList<String>();
		fields.add("account.level");
		fields.add("account.ownerId");
		return fields;
	}

	/**
	 * Does nothing once sortHolder is hidden, so callers must reset the arrow before hiding the
	 * holder. A positive imageId replaces the icon, while -1 changes only the text and arrow.
	 */
	public void resetDropdownArrow(ImageView arrow, TextView label,
			ImageView image, int imageId) {
		if (sortHolder.getVisibility() == View.VISIBLE) {
			label.setTextColor(Color.parseColor("#FF292F33"));
			if (imageId > 0) {
				image.setImageResource(imageId);
			}
			// -2 restores the gray icon of the current account type
			if(belongId == EntityHelper.EntityKeys.idSixtySix && imageId == -2){
				image.setImageResource(R.drawable.menu_agent_gray);
			}else if(belongId== EntityHelper.EntityKeys.idSixtySeven && imageId == -2){
				image.setImageResource(R.drawable.menu_terminal_gray);
			}
			arrow.setImageResource(R.drawable.arrow_down);
			if (rotateAnimation != null) {
				arrow.startAnimation(rotateAnimation);
			}
		}
	}

	/**
	 * Marks the filter button as open: blue text, pressed icon and an up arrow that turns into
	 * place.
	 */
	public void highlightScreenButton() {
		screenText.setTextColor(Color.parseColor("#FF55ACEE"));
		screenImage.setImageResource(R.drawable.screen_pressed);
		screenArrow.setImageResource(R.drawable.arrow_up);
		if (rotateAnimation != null) {
			screenArrow.startAnimation(rotateAnimation);
		}
	}

	/**
	 * Resets the button only while the panel is still visible. It keeps the highlight if smartView
	 * reports selectedId as selected, so it needs smartView to be loaded.
	 */
	public void resetScreenButton() {
		if (siftConditionsLayout.getVisibility() == View.VISIBLE) {
			screenText.setTextColor(Color.parseColor("#FF292F33"));
			screenImage.setImageResource(R.drawable.screen);
			screenArrow.setImageResource(R.drawable.arrow_down);
			if (rotateAnimation != null) {
				screenArrow.startAnimation(rotateAnimation);
			}
			if (smartView.isItemSelected(selectedId)) {
				screenText.setTextColor(Color.parseColor("#FF55ACEE"));
				screenImage.setImageResource(R.drawable.screen_pressed);
			}
		}
	}

	/**
	 * Updates the given list in place and returns it. rank is the straight-line distance from
	 * AMapUtils, truncated to an int, or 0 with no current location.
	 */
	public ArrayList<JsonTerminal> computeDistances(
			ArrayList<JsonTerminal> jsonTerminals) {
		for (int i = 0; i < jsonTerminals.size(); i++) {
			LatLng tmp = new LatLng(jsonTerminals.get(i).latitude,
					jsonTerminals.get(i).longitude);
			if (currentLocation == null) {
				jsonTerminals.get(i).rank = 0;
			} else {
				jsonTerminals.get(i).rank = (int) AMapUtils
						.calculateLineDistance(currentLocation, tmp);
			}
			// Above 1000, score holds rank in thousands rounded half-up to one decimal; for
			// example, 2345 gives 2.3. A rank of 1000 or less leaves score unchanged.
			if (jsonTerminals.get(i).rank > 1000) {
				BigDecimal numKm = new BigDecimal(
						jsonTerminals.get(i).rank / 1000.0);
				jsonTerminals.get(i).score = numKm.setScale(1,
						BigDecimal.ROUND_HALF_UP).floatValue();
			}
		}
		// The list is reordered only for distance sorting; otherwise the server's order is kept.
		if (sortType.longValue() == 1L) {
			Collections.sort(jsonTerminals, new AccountTerminalComparator(this));
		}
		return jsonTerminals;
	}

	/**
	 * Asks the server to prepare a visit to this object, typed by the current belongId, under a
	 * waiting dialog. VisitPrepareLoadCallback receives the terminal.
	 */
	public void prepareVisit(JsonTerminal terminal) {
		Url url = new Url("/mobile/visit/ready.action");
		url.putLong("objectType", belongId.longValue());
		url.putLong("objectId", terminal.id);
		JsonResponseHandler jsonHandler = new JsonResponseHandler(
				JsonVisitPrepare.class);
		Request request = new Request(url, jsonHandler, UserPrefs
				.loadUser().getToken(), 1);
		executeTask(R.string.wait, new IpcResultTask(request),
				new VisitPrepareLoadCallback(this, activity, terminal));
	}

	void startVisit(JsonVisitType visitType, JsonTerminal terminal) {
		// A record id above -1 means a visit recorded today is still open. The user must then
		// choose in a dialog, and VisitFinishClickListener gets that id.
		long prevId = VisitRecordDatabase.getInstance(activity)
				.queryTodayRecordId();
		if (prevId > -1) {
			UiHelper.showTwoButtonCallbackDialog(
					activity,
					LabelUtils.getTemplateString(activity,
							R.string.dialog_hint),
					LabelUtils.getTemplateString(activity,
							R.string.visit_record_has_runing),
					LabelUtils.getTemplateString(activity,
							R.string.visit_record_runing_ok),
					LabelUtils.getTemplateString(activity, R.string.cancel),
					new NoOpClickListener(this), new VisitFinishClickListener(
							this, prevId)).show();
		} else {
			Intent intent = new Intent(activity, VisitMain.class);
			// Passes the first tracked location only when the tracker has at least one; otherwise
			// VisitMain gets no location extra.
			if (circumStoreMap != null && circumStoreMap.locationTracker != null
					&& circumStoreMap.locationTracker.locations != null
					&& circumStoreMap.locationTracker.locations.size() > 0) {
				intent.putExtra("location",
						circumStoreMap.locationTracker.locations.get(0));
			}
			intent.putExtra("type", visitType.typeId);
			intent.putExtra("name", terminal.name);
			intent.putExtra("agent", terminal);
			startActivity(intent);
		}
	}

	@Override
	public void initTitle() {
		FragmentActivity fa;
		if ((fa = getActivity()) != null) {
			fa.findViewById(R.id.the_title).setVisibility(View.GONE);
		}
	}

	@Override
	public View createContentView(Bundle savedInstanceState) {
		FragmentActivity fa;
		if ((fa = getActivity()) != null) {
			return View.inflate(fa, R.layout.fragment_account_fmcg, null);
		} else {
			return null;
		}
	}

	@Override
	public void onVisibilityChanged(boolean initialLoad) {
		return;
	}

	@Override
	public void onStop() {
		// Cleared when the fragment stops.
		active = false;
		DebugLog.logError("FMCG", "我执行了——onStop");
		super.onStop();
	}

	@Override
	public void onResume() {
		DebugLog.logError("FMCG", "我执行了——onResume");
		super.onResume();
		// The map follows the fragment lifecycle. resumeMap, pauseMap and destroyMap are each
		// called after the matching super call.
		circumStoreMap.resumeMap();
	}

	@Override
	public void onPause() {
		DebugLog.logError("FMCG", "我执行了——onPause");
		super.onPause();
		circumStoreMap.pauseMap();
	}

	@Override
	public void onDestroy() {
		DebugLog.logError("FMCG", "我执行了——onDestroy");
		super.onDestroy();
		circumStoreMap.destroyMap();
	}

}
