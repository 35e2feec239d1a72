/*
 * Android activity that lists the inventory of agents or terminals, with a bottom panel for
 * picking the entity type or the sort order, a filter layout (sift), and search and add buttons.
 * On creation it restores the type and sort choice for the current user, wires up the list's
 * adapter and listeners, and loads the smart view. loadInventoryPage then requests pages of
 * PAGE_SIZE rows, using the agent or terminal search endpoint, the chosen sort field and the
 * filter conditions. showingType and showingSort record which option set fills the shared panel,
 * and onClick keeps them, the arrows and the panel visibility in step.
 */
package com.quanorel.ingage.app.FMCG.activity.Inventory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.actions.WorkInventoryAdapter;
import com.quanorel.ingage.app.FMCG.activity.work.WorkSearchInventory;
import com.quanorel.ingage.app.FMCG.map.ViewCircumStoreMap;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.app.JsonElement.JsonWorkInventory;
import com.quanorel.ingage.app.JsonElement.JsonWorkInventorys;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.SiftConditionsLayout;
import com.quanorel.ingage.app.activity.rescenter.AllEntitySearch;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 工作列表——库存
 *
 */
public class WorkInventoryList extends AsyncBaseActivity {

	/**
	 * Per-user preferences, opened in onCreate under PREFS_NAME followed by the user's uid, so
	 * each account keeps its own choices.
	 */
	SharedPreferences preferences;
	public static final String PREFS_NAME = "fmcg_account_history_work";

	JsonWorkInventorys inventoryResult;
	ManualListView listView;
	WorkInventoryAdapter adapter;
	Bundle bundle;

	LatLng latLag;
	int itemHeight;

	IosBottomDialog bottomDialog; // 底部弹出窗
	IosUperLayout upLayout;

	public ItemPopupWindow popWin;
	long selectId = 0;

	String cacheKey;

	public ViewCircumStoreMap mapLayout;
	LinearLayout topSortAndScreenLayout;


	LinearLayout sortAreaHolder, sortHolderLayout, selectedLayout, selectedItems, sortLayout, screenLayout, typeHolderLayout;
	LinearLayout selectedContent;
	TextView sortText, screenText, typeText;
	ImageView sortImage, screenImage, typeImage;
	ImageView sortArrow, screenArrow, typeArrow;
	ImageView conditionButton;

	public final static int PAGE_SIZE = 20;
	JsonResponseHandler responseHandler;
	JsonSmartView smartViewResult;
	SiftConditionsLayout sift;

	/**
	 * Selected entity type: idSixtySix selects agents and any other value selects terminals, both
	 * for labels and for the search endpoint.
	 */
	Long belongId = EntityHelper.EntityKeys.idSixtySix;// 客户类型id
	/**
	 * Sort id: 2 sorts by inventory time, 3 by inventory amount, and 1 also sorts rows by distance
	 * in computeDistances.
	 */
	Long sortType = 2L;// 排序方式id




	/**
	 * Tell which option set currently fills sortAreaHolder, so a tap on the other header can first
	 * close it and reset its arrow.
	 */
	boolean showingType = false;
	boolean showingSort = false;


	// 下拉的类型
	ArrayList<String> typeData = new ArrayList<String>();
	// 排序的类型
	ArrayList<String> sortData = new ArrayList<String>();

	/**
	 * Kept parallel to typeData and sortData by index; populateSortOptions builds rows only when
	 * the two lists have the same size.
	 */
	ArrayList<Long> typeIds = new ArrayList<Long>();
	ArrayList<Long> sortIds = new ArrayList<Long>();

	/**
	 * Preference keys read in onCreate to restore belongId and sortType.
	 */
	String belongIdKey = "belongid_sp_key_work";
	String sortTagKey = "sort_tag_sp_key_wrok";


	/**
	 * Last page requested; loadInventoryPage increments it before each request.
	 */
	int pageNum = 1;


	/**
	 * Backing list of the adapter, shared with the list task that fills it.
	 */
	ArrayList<JsonElementTitle> list = new ArrayList<JsonElementTitle>();
	RotateAnimation rotateAnimation;
	RotateAnimation reverseRotateAnimation;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_work_inventory_list_layout);

		itemHeight = (int) getResources().getDimension(R.dimen.dp_40);
		bottomDialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);

		// The saved state is kept so openMemberPicker can pass it to the map layout.
		bundle = savedInstanceState;
		preferences = getSharedPreferences(PREFS_NAME + UserPrefs.loadUser().getUid(), Context.MODE_PRIVATE);

		// 从中获取belongId
		belongId = preferences.getLong(belongIdKey, EntityHelper.EntityKeys.idSixtySix);
		// Without a stored value the screen starts on agents sorted by time (id 2).
		sortType = preferences.getLong(sortTagKey, 2L);


		((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.inventory));


		topSortAndScreenLayout = (LinearLayout) findViewById(R.id.top_sort_and_screen);

		selectedLayout = (LinearLayout) findViewById(R.id.the_selected);

		selectedContent = (LinearLayout) findViewById(R.id.selected_content);

		conditionButton = (ImageView) findViewById(R.id.seek);
		conditionButton.setVisibility(View.VISIBLE);
		conditionButton.setOnClickListener(this);
		((ImageView)findViewById(R.id.button)).setImageResource(R.drawable.object_add_1);
		findViewById(R.id.button).setVisibility(View.VISIBLE);
		findViewById(R.id.button).setOnClickListener(this);

		sift = (SiftConditionsLayout) findViewById(R.id.sift_conditions_layout);

		selectedItems = (LinearLayout) selectedLayout.findViewById(R.id.selected_items_layout);

		sift.bindLayouts(selectedLayout, selectedItems);

		// 最下面的排序选择
		sortAreaHolder = (LinearLayout) findViewById(R.id.sort_area);
		sortHolderLayout = (LinearLayout) findViewById(R.id.sort_holder);
		sortHolderLayout.setOnClickListener(this);
		sortLayout = (LinearLayout) findViewById(R.id.sort_layout);
		sortLayout.setOnClickListener(this);
		sortText = (TextView) sortLayout.findViewById(R.id.sort_text);
		sortImage = (ImageView) sortLayout.findViewById(R.id.sort_image);
		sortArrow = (ImageView) sortLayout.findViewById(R.id.sort_arrow);

		screenLayout = (LinearLayout) findViewById(R.id.screen_layout);
		screenLayout.setOnClickListener(this);
		screenText = (TextView) screenLayout.findViewById(R.id.screen_text);
		screenImage = (ImageView) screenLayout.findViewById(R.id.screen_image);
		screenArrow = (ImageView) screenLayout.findViewById(R.id.screen_arrow);

		typeHolderLayout = (LinearLayout) findViewById(R.id.fmcg_account_type_holder);
		typeHolderLayout.setOnClickListener(this);
		typeText = (TextView) typeHolderLayout.findViewById(R.id.type_text);
		typeImage = (ImageView) typeHolderLayout.findViewById(R.id.type_image);
		typeArrow = (ImageView) typeHolderLayout.findViewById(R.id.type_arrow);

		typeText.setText(LabelUtils.getLabelFromApp(R.string.agent));

		// Turns an arrow from -180 to 0 degrees about its centre in 300 ms and keeps the end pose;
		// every arrow swap in this class reuses this instance.
		rotateAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(300);
		rotateAnimation.setFillAfter(true);

		reverseRotateAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		reverseRotateAnimation.setDuration(300);
		reverseRotateAnimation.setFillAfter(true);
		listView = (ManualListView) findViewById(R.id.list_view);


		adapter = new WorkInventoryAdapter(this, R.layout.work_inventory_item, list);

		listView.setAdapter(adapter);

		// Scrolling loads further pages, and pull-to-refresh reloads the list.
		listView.setOnScrollListener(new WorkInventoryScrollListener(this));
		listView.setOnRefreshListener(new WorkInventoryLoadMoreListener(this));

		// The list itself is not requested here: loadInventoryPage needs smartViewResult and falls
		// back to loadSmartView until it is set.
		loadSmartView();


		typeText.setText(typeName(belongId));
		sortText.setText(sortName(sortType));


	}


	/**
	 * Gives the agent label for idSixtySix and the terminal label for any other id.
	 */
	private String typeName(Long belongId) {
		String str = null;

		if (belongId == EntityHelper.EntityKeys.idSixtySix) {
			str = LabelUtils.getLabelFromApp(R.string.agent);
		} else {
			str = LabelUtils.getLabelFromApp(R.string.terminal);
		}
		return str;
	}

	/**
	 * Gives the time label only for id 2; every other id, including 3, gets the amount label.
	 */
	private String sortName(long mSort) {
		String sort = null;

		if (mSort == 2) {
			sort = LabelUtils.getLabelFromApp(R.string.time_sort);
		} else {
			sort = LabelUtils.getLabelFromApp(R.string.money_sort);
		}

		return sort;

	}



	/**
	 * Maps sortType to the server's sort field, for example 3 gives account.inventoryAmount; ids
	 * other than 2 and 3 fall back to createdAt.
	 */
	public String sortField() {

		String sortField = "";
		switch (sortType.intValue()) {
		case 2:
			sortField = "account.inventoryTime";
			break;
		case 3:
			sortField = "account.inventoryAmount";
			break;

		default:
			sortField = "createdAt";
			break;
		}
		return sortField;
	}

	/**
	 * Opens the map member picker with an empty preselection; mapLayout must be set first. Request
	 * code 11 matches the branch in onActivityResult.
	 */
	protected void openMemberPicker() {
		mapLayout.markSwitched(false);
		mapLayout.initMapAtIndex(this, bundle, true, new ArrayList<JsonTerminal>(), 11);
	}

	/**
	 * cacheKey is built as the uid, an underscore and the scan value, and only when that value is
	 * positive; otherwise the previous key stays.
	 */
	public void updateCacheKey() {
		if (JsonMenuPermission.scan() > 0) {
			cacheKey = UserPrefs.loadUser().getUid() + "_" + JsonMenuPermission.scan();
		}
	}

	@Override
	public void onClick(View v) throws NullPointerException {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.seek:
			Intent it = new Intent(WorkInventoryList.this, AllEntitySearch.class);
			it.putExtra("fmcg_search_account", true);
			it.putExtra("fmcg_search_inventory", true);
			startActivity(it);
			break;
		case R.id.button:
			startActivity(new Intent(this, WorkSearchInventory.class));
			break;
		case R.id.fmcg_account_type_holder:

			// 进入时未展开时
			// 如果排序列表被打开，先收起，再展开类型列表
			if (showingSort) {
				// resetArrow acts only while sortHolderLayout is visible, so it has to run before
				// the holder is hidden.
				resetArrow(sortArrow, sortText, sortImage, -1);
				// Hiding the holder here makes the toggle check below fall through, so a tap that
				// switches from sort to type opens the type list at once.
				sortHolderLayout.setVisibility(View.GONE);
				showingSort = false;
			}

			//填充数据
			typeData.clear();
			typeIds.clear();

			typeData.add(LabelUtils.getLabelFromApp(R.string.agent));
			typeIds.add(EntityHelper.EntityKeys.idSixtySix);

			typeData.add(LabelUtils.getLabelFromApp(R.string.terminal));
			typeIds.add(EntityHelper.EntityKeys.idSixtySeven);


			// The panel is rebuilt on every tap, with belongId marking the current row.
			populateSortOptions(typeData, typeIds, belongId);




			// 再次点击时，收起已展开的列表
			if (sortHolderLayout.getVisibility() == View.VISIBLE) {
				// A second tap on the same header closes the panel instead of opening it again.
				collapseSortPanel();
				resetArrow(typeArrow, typeText, typeImage, -2);
				showingType = false;
				break;
			}

			showingType = true;

			if (sift.getVisibility() == View.VISIBLE) {
				// The filter header's highlight is refreshed before the filter is hidden below.
				refreshScreenState();
			}

			sortHolderLayout.setVisibility(View.VISIBLE);
			sortAreaHolder.setVisibility(View.VISIBLE);
			sift.applyVisibility(View.GONE);

			int height = sortAreaHolder.getHeight();
			// Before the first layout the holder has height 0, so the slide distance falls back to
			// two rows of dp_45.
			if (height == 0) {
				height = 2 * getResources().getDimensionPixelSize(R.dimen.dp_45);
			}
			// Slides the options down from above their place into position.
			TranslateAnimation animationTop = new TranslateAnimation(0f, 0f, -height, 0);
			animationTop.setDuration(300);
			sortAreaHolder.startAnimation(animationTop);

			typeArrow.setImageResource(R.drawable.arrow_up);
			if (rotateAnimation != null) {
				typeArrow.startAnimation(rotateAnimation);
			}
			break;
		case R.id.screen_layout:

			// Toggles the filter layout; opening it closes whichever option list is showing and
			// resets that list's header.
			if (sift.getVisibility() == View.VISIBLE) {

				sift.setVisibility(View.GONE);
				refreshScreenState();
			} else {
				if (sortAreaHolder.getVisibility() == View.VISIBLE) {
					if (showingType) {
						resetArrow(typeArrow, typeText, typeImage, -2);
						showingType = false;
					} else {
						// The sort header gets the sort icon back, while the type header's icon
						// follows belongId through the -2 code.
						resetArrow(sortArrow, sortText, sortImage, R.drawable.sort);
						showingSort = false;
					}
				}
				sortHolderLayout.setVisibility(View.GONE);
				sift.setVisibility(View.VISIBLE);
				highlightScreen();
			}
			break;
		case R.id.sort_layout:
			// 进入时未展开时
			if (showingType) {
				// Same switch as in the type branch, with type and sort reversed.
				resetArrow(typeArrow, typeText, typeImage, -2);
				sortHolderLayout.setVisibility(View.GONE);
				showingType = false;
			}

			//填充数据
			sortData.clear();
			sortIds.clear();

			sortData.add(LabelUtils.getLabelFromApp(R.string.time_sort));
			sortIds.add(2L);

			sortData.add(LabelUtils.getLabelFromApp(R.string.money_sort));
			sortIds.add(3L);

			// Marks the current sortType row; the sort ids 2 and 3 match sortName and sortField.
			populateSortOptions(sortData, sortIds, sortType);

			// 再次点击时，收起已展开的列表
			if (sortHolderLayout.getVisibility() == View.VISIBLE) {
				showingSort = false;
				// The flag is cleared first, and the panel slides up while still visible, which
				// collapseSortPanel needs.
				collapseSortPanel();

				resetArrow(sortArrow, sortText, sortImage, -1);

				break;
			}
			showingSort = true;

			if (sift.getVisibility() == View.VISIBLE) {
				refreshScreenState();
			}

			sortHolderLayout.setVisibility(View.VISIBLE);
			sortAreaHolder.setVisibility(View.VISIBLE);
			sift.applyVisibility(View.GONE);

			int height2 = sortAreaHolder.getHeight();
			if (height2 == 0) {
				height2 = 2 * getResources().getDimensionPixelSize(R.dimen.dp_45);
			}
			TranslateAnimation animationTop2 = new TranslateAnimation(0f, 0f, -height2, 0);
			animationTop2.setDuration(300);
			sortAreaHolder.startAnimation(animationTop2);

			sortArrow.setImageResource(R.drawable.arrow_up);
			if (rotateAnimation != null) {
				sortArrow.startAnimation(rotateAnimation);
			}
			break;
		case R.id.sort_holder:
			// A tap on the backdrop slides the panel up and resets whichever header had opened it.
			collapseSortPanel();

			if (showingType) {
				resetArrow(typeArrow, typeText, typeImage, -2);
				sortHolderLayout.setVisibility(View.GONE);
				showingType = false;
			}

			if (showingSort) {
				resetArrow(sortArrow, sortText, sortImage, -1);
				sortHolderLayout.setVisibility(View.GONE);
				showingSort = false;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

		case 81:
			// After a result for request 81 the filter is shown again with the same fields,
			// passing belongId plus 10 as an int.
			if (resultCode == Activity.RESULT_OK) {
				sift.showFilter(this, smartViewResult, getConditionFields(), true,
						Integer.valueOf(belongId.toString()) + 10, 0l);
			}
			break;
		case 11: {
			if (resultCode == Activity.RESULT_OK && data != null) {
				// Members picked on the map (request 11 from openMemberPicker) are passed to the
				// filter layout.
				ArrayList terminals = data.getParcelableArrayListExtra("members");
				sift.onUsersPicked(terminals, 0l);
			}

		}
			break;
		default:
			break;
		}

	}



	/**
	 * The smart view is requested for the current belongId, so changing the type needs a new load.
	 */
	protected Url buildSmartViewUrl() {

		Url url = new Url("/mobile/smart-view/smart-views.action");
		url.putLong("belongId", belongId);
		return url;
	}

	/**
	 * Fills sortAreaHolder with one row per option, stores each id as the row's tag and marks the
	 * row that matches tag with the check image and the blue text.
	 */
	private void populateSortOptions(ArrayList<String> items, ArrayList<Long> ids, Long tag) {
		//填充数据
		sortAreaHolder.removeAllViews();
		if (items.size() == ids.size()) {
			for (int i = 0, max = items.size(); i < max; i++) {
				LinearLayout item = (LinearLayout) View.inflate(this, R.layout.sort_item, null);
				item.setTag(ids.get(i));
				TextView eventType = (TextView) item.findViewById(R.id.content);
				eventType.setText(items.get(i));
				ImageView selectedImg = (ImageView) item.findViewById(R.id.selected);
				if (tag == ids.get(i)) {
					selectedImg.setVisibility(View.VISIBLE);
					eventType.setTextColor(getResources().getColor(R.color.dialog_text_blue));
				} else {
					selectedImg.setVisibility(View.GONE);
					eventType.setTextColor(Color.parseColor("#FF292F33"));
				}

				// Ids of 66 or more set goToTodo; the sort rows, tagged 2 or 3, always get false.
				if (tag >= 66L) {
					bindOptionClick(item, true);
				} else {
					bindOptionClick(item, false);
				}

				sortAreaHolder.addView(item);
			}
		}
	}

	/**
	 * The click listener receives this activity, the flag and the row, whose tag holds the option
	 * id.
	 */
	private void bindOptionClick(LinearLayout item, boolean goToTodo) {


		item.setOnClickListener(new WorkInventoryFilterClickListener(this, goToTodo, item));
	}


	/**
	 * Animates the options up by their own height in 300 ms, and only while sortHolderLayout is
	 * visible; the end of the slide goes to a WorkInventoryAnimationListener on this activity.
	 */
	public void collapseSortPanel() {
    /* 收起二级分来列表 */

		if (sortAreaHolder != null && sortHolderLayout.getVisibility() == View.VISIBLE) {
			int height = sortAreaHolder.getHeight();
			TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0, -height);
			animation.setDuration(300);
			animation.setAnimationListener(new WorkInventoryAnimationListener(this));
			sortAreaHolder.startAnimation(animation);
		}
	}


	/**
	 * Requests the smart view for the current belongId; WorkInventorySmartViewTask gets the
	 * result.
	 */
	public void loadSmartView() {
		Url url = buildSmartViewUrl();
		responseHandler = new JsonResponseHandler<JsonSmartView>(JsonSmartView.class);
		Request request = new Request(url, responseHandler, UserPrefs.loadUser().getSession(), 2);
		startAsync(-1, new IpcResultTask(request),
				new WorkInventorySmartViewTask(this, this));
	}

	/**
	 * Requests one page of inventory rows, or loads the smart view instead while smartViewResult
	 * is still null.
	 */
	void loadInventoryPage(boolean isInitial) {
		if (smartViewResult == null) {
			loadSmartView();
		} else {
			if (isInitial) {
				// An initial load resets pageNum to 0 so that the increment below asks for page 1;
				// later calls ask for 2, 3 and so on, even if an earlier page failed.
				pageNum = 0;
			}
			Url urll;
			// Agents and terminals use separate search endpoints, chosen by belongId.
			if (belongId == EntityHelper.EntityKeys.idSixtySix) {
				urll = new Url("/mobile/agent/adv-search.action");
			} else {
				urll = new Url("/mobile/terminal/adv-search.action");
			}

			urll.putLong("belongId", belongId);
			
			urll.putInt("filter", 0);
			urll.putInt("size", PAGE_SIZE);
			
			urll.put("searchType", "office");
			pageNum++;
			urll.putInt("page", pageNum);
			urll.put("sortorder", "desc");
			urll.put("sortdatafield", sortField());
			
			responseHandler = new JsonResponseHandler<JsonWorkInventorys>(JsonWorkInventorys.class);
			// The filter conditions from sift go with the request, so a changed filter applies to
			// the next page too.
			urll.put("conditions", sift.getConditionsJson(0L));
			Request request = new Request(urll, responseHandler, UserPrefs.loadUser().getSession(), 1);
			startAsync(-1, new IpcResultTask(request),
					new WorkInventoryListTask(this, this, isInitial));
        }

	}

	/**
	 * Shows the filter for the loaded smart view and routes its actions to a
	 * WorkInventorySiftListener; smartViewResult should be set first.
	 */
	protected void setupConditions() {
		sift.showFilter(this, smartViewResult, getConditionFields(), true, Integer.valueOf(belongId.toString()) + 10, 0l);
		sift.setActionListener(new WorkInventorySiftListener(this));
	}

	/**
	 * Returns a new list each call with the two filter fields, level and owner.
	 */
	public ArrayList<String> getConditionFields() {
		ArrayList<String> savedFields = new ArrayList<String>();

		savedFields.add("account.level");
		savedFields.add("account.ownerId");

		return savedFields;

	}

	/**
	 * Puts a header back to its closed look: for drawable, a positive value is a resource for the
	 * icon, -2 picks the gray agent or terminal icon by belongId, and -1 leaves the icon
	 * unchanged.
	 */
	public void resetArrow(ImageView arrow, TextView text, ImageView image, int drawable) {

		if (sortHolderLayout.getVisibility() == View.VISIBLE) {
			text.setTextColor(Color.parseColor("#FF292F33"));
			if (drawable > 0) {
				image.setImageResource(drawable);
			}
			if (belongId == EntityHelper.EntityKeys.idSixtySix && drawable == -2) {
				image.setImageResource(R.drawable.menu_agent_gray);
			} else if (belongId == EntityHelper.EntityKeys.idSixtySeven && drawable == -2) {
				image.setImageResource(R.drawable.menu_terminal_gray);
			}
			arrow.setImageResource(R.drawable.arrow_down);

			if (rotateAnimation != null) {
				arrow.startAnimation(rotateAnimation);
			}
		}

	}


	/**
	 * Shows the filter header as active: blue text, the pressed icon and the arrow turned up.
	 */
	public void highlightScreen() {
		screenText.setTextColor(Color.parseColor("#FF55ACEE"));
		screenImage.setImageResource(R.drawable.screen_pressed);
		screenArrow.setImageResource(R.drawable.arrow_up);

		if (rotateAnimation != null) {
			screenArrow.startAnimation(rotateAnimation);
		}
	}


	/**
	 * Resets the filter header to normal while the filter is visible, then highlights it again if
	 * the smart view has selectId selected, so smartViewResult must be non-null here.
	 */
	public void refreshScreenState() {
		if ( sift.getVisibility() == View.VISIBLE) {
			screenText.setTextColor(Color.parseColor("#FF292F33"));
			screenImage.setImageResource(R.drawable.screen);
			screenArrow.setImageResource(R.drawable.arrow_down);
			if (rotateAnimation != null) {
				screenArrow.startAnimation(rotateAnimation);
			}

			if (smartViewResult.isItemSelected(selectId)) {
				screenText.setTextColor(Color.parseColor("#FF55ACEE"));
				screenImage.setImageResource(R.drawable.screen_pressed);
			}
		}
	}

	/**
	 * Sets each item's straight-line distance in metres from latLag, rounds distances above 1000 m
	 * to kilometres with one decimal, and returns the same list.
	 */
	public ArrayList<JsonWorkInventory> computeDistances(ArrayList<JsonWorkInventory> items) {
		int max = items.size();
		for (int i = 0; i < max; i++) {

			LatLng latLngEntity = new LatLng(items.get(i).latitude, items.get(i).longitude);
			items.get(i).distance = (int) AMapUtils.calculateLineDistance(latLag, latLngEntity);
			if (items.get(i).distance > 1000) {
				// Example: 2345 m gives 2.345, which rounds half up to 2.3 and is stored as
				// distanceFloat.
				BigDecimal b = new BigDecimal(items.get(i).distance / 1000.0);
				float distanceFloat = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
				items.get(i).distanceFloat = distanceFloat;
			}
		}


		// Sorting by distance happens only when sortType is 1; other sort orders keep the server's
		// order.
		if (sortType.longValue() == 1L) {
			Collections.sort(items, new WorkInventoryDistanceComparator(this));
		}

		return items;
	}

}
