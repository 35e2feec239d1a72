/*
 * Base for fragments that show object menus as rows grouped into twelve area layouts. Subclasses
 * fill menuConfig, targetClasses and menuItems, and supply loadData, loadMenuItems and
 * updateBadges. onCreate wires the reload button, reads the badge widths, collects the area
 * layouts and calls loadData. refreshMenu rebuilds every row, either for each configured type or
 * only for types present in menuItems and enabled in per-user settings. It then hides empty areas,
 * sets the divider lines and refreshes the badges. Row and settings clicks start activities with
 * request code 41, and a RESULT_OK return for that code calls refreshMenu(false).
 */
package com.quanorel.ingage.app.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonCustomObject;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.application.AppContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ObjectMenuFragment extends BaseFragment
{

	/**
	 * Type keys shared by menuConfig, targetClasses and JsonMenuItem.name. refreshMenu and
	 * sortMenuItems compare them with equals, so a key must match the item name exactly.
	 */
	public static String TYPE_DASHBOARD = "dashboard";
	public static String TYPE_CAMPAIGN = "campaign";
	public static String TYPE_LEAD = "lead";
	public static String TYPE_ACCOUNT = "account";
	public static String TYPE_AGENT = "agent";
	public static String TYPE_TERMINAL = "terminal";
	public static String TYPE_CONTACT = "contact";
	public static String TYPE_PARTNER = "partner";
	public static String TYPE_OPPORTUNITY = "opportunity";
	public static String TYPE_ORDER = "order";
	public static String TYPE_COST_MANAGE = "costManage";
	public static String TYPE_PRODUCT = "product";
	public static String TYPE_STOCK = "stock";
	public static String TYPE_FEED = "feed";
	public static String TYPE_WORK_REPORT = "workreport";
	public static String TYPE_APPROVAL = "approval";
	public static String TYPE_ATTENDANCE_RECORD = "attendanceRecord";
	public static String TYPE_SCHEDULE = "schedule";
	public static String TYPE_TASK = "task";
	public static String TYPE_RES_CENTER = "rescenter";
	public static String TYPE_COLLEAGUE = "colleague";
	public static String TYPE_SCAN = "scan";
	public static String TYPE_PRIVATE_MESSAGE = "privateMessage";
	public static String TYPE_ACTIVITY_RECORD = "activityRecord";
	public static String TYPE_EXPENSE = "expense";
	public static String TYPE_EXPENSE_ACCOUNT = "expenseAccount";// 费用账户
	public static String TYPE_LEAD_HIGHSEA = "leadHighsea";// 线索公海
	public static String TYPE_SMART_SEARCH = "smartSearch";// 智能搜索
	public static String TYPE_HIGHSEA = "highsea";// 客户公海
	public static String TYPE_VISIT = "visit";
	public static String TYPE_WANXUE = "wanxue"; // 取代Dashboard进入顶层的菜单

	View loadingView, errorView;
	/**
	 * Badge widths in pixels, read from the dp_30 and dp_20 dimensions and applied by setBadge.
	 */
	int wideWidth, narrowWidth;

	ArrayList<JsonMenuItem> menuItems = new ArrayList<JsonMenuItem>();
	ArrayList<JsonCustomObject> customObjects = new ArrayList<JsonCustomObject>();

	/**
	 * Maps a type key to its row settings: index 0 picks the area layout (0 to 11), index 2 is the
	 * icon drawable and index 3 is the label resource. Being a LinkedHashMap, it keeps insertion
	 * order, and that order sets the row order within each area.
	 */
	LinkedHashMap<String, int[]> menuConfig = new LinkedHashMap<String, int[]>();
	/**
	 * Type key to the activity class its row opens. A type with no class gets a row with no click
	 * listener.
	 */
	Map<String, Class> targetClasses = new HashMap<String, Class>();

	/**
	 * The twelve section containers, indexed by menuConfig index 0.
	 */
	ArrayList<LinearLayout> areaLayouts = new ArrayList<LinearLayout>();

	Class lastTargetClass;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		loadingView = findView(R.id.loading);
		errorView = findView(R.id.net_work_error);
		errorView.setVisibility(View.GONE);
		errorView.findViewById(R.id.reload).setOnClickListener(
				new ReloadClickListener(this));

		wideWidth = this.getResources().getDimensionPixelSize(R.dimen.dp_30);
		narrowWidth = this.getResources().getDimensionPixelSize(R.dimen.dp_20);

		initAreaLayouts();

		loadData();
	}

	protected void initAreaLayouts() {
		// Cleared first so that a second call does not append another twelve layouts.
		areaLayouts.clear();
		areaLayouts.add((LinearLayout) rootView.findViewById(R.id.area_1));

		areaLayouts.add((LinearLayout) rootView.findViewById(R.id.area_2));

		areaLayouts.add((LinearLayout) rootView.findViewById(R.id.area_3));

		areaLayouts.add((LinearLayout) rootView.findViewById(R.id.area_4));

		areaLayouts.add((LinearLayout) rootView.findViewById(R.id.area_5));

		areaLayouts.add((LinearLayout) rootView.findViewById(R.id.area_6));

		areaLayouts.add((LinearLayout) rootView.findViewById(R.id.area_7));

		areaLayouts.add((LinearLayout) rootView.findViewById(R.id.area_8));

		areaLayouts.add((LinearLayout) rootView.findViewById(R.id.area_9));

		areaLayouts.add((LinearLayout) rootView.findViewById(R.id.area_10));

		areaLayouts.add((LinearLayout) rootView.findViewById(R.id.area_11));

		areaLayouts.add((LinearLayout) rootView.findViewById(R.id.area_12));
	}

	public abstract void updateBadges();

	public abstract void loadMenuItems();

	public abstract void loadData();

	/**
	 * Home menu types in a fixed order. The first entry is TYPE_WANXUE when
	 * AppPreferences.getPcCode() returns 200, and TYPE_DASHBOARD otherwise. Each call builds a new
	 * list.
	 */
	public static ArrayList<String> getHomeObjectTypes() {
		ArrayList<String> result = new ArrayList<String>();
		if (AppPreferences.getPcCode() == 200) {
			result.add(TYPE_WANXUE);
		} else {
			result.add(TYPE_DASHBOARD);
		}
		result.add(TYPE_CAMPAIGN);
		result.add(TYPE_LEAD);
		result.add(TYPE_ACCOUNT);
		result.add(TYPE_AGENT);
		result.add(TYPE_TERMINAL);
		result.add(TYPE_CONTACT);
		result.add(TYPE_PARTNER);
		result.add(TYPE_OPPORTUNITY);
		result.add(TYPE_ORDER);
		result.add(TYPE_COST_MANAGE);
		result.add(TYPE_PRODUCT);
		result.add(TYPE_ACTIVITY_RECORD);// 活动
		result.add(TYPE_HIGHSEA);// 客户公海
		result.add(TYPE_LEAD_HIGHSEA);// 线索公海
		return result;
	}

	public static ArrayList<String> getSecondaryObjectTypes() {
		ArrayList<String> result = new ArrayList<String>();
		result.add(TYPE_FEED);
		result.add(TYPE_WORK_REPORT);
		result.add(TYPE_APPROVAL);
		result.add(TYPE_ATTENDANCE_RECORD);
		result.add(TYPE_SCHEDULE);
		result.add(TYPE_TASK);
		result.add(TYPE_RES_CENTER);
		result.add(TYPE_COLLEAGUE);
		result.add(TYPE_PRIVATE_MESSAGE);
		result.add(TYPE_EXPENSE);
		result.add(TYPE_ORDER);
		result.add(TYPE_EXPENSE_ACCOUNT);
		return result;
	}

	/**
	 * The secondary list plus TYPE_VISIT after TYPE_FEED and TYPE_PRODUCT before
	 * TYPE_EXPENSE_ACCOUNT.
	 */
	public static ArrayList<String> getTertiaryObjectTypes() {
		ArrayList<String> result = new ArrayList<String>();
		result.add(TYPE_FEED);
		result.add(TYPE_VISIT);
		result.add(TYPE_WORK_REPORT);
		result.add(TYPE_APPROVAL);
		result.add(TYPE_ATTENDANCE_RECORD);
		result.add(TYPE_SCHEDULE);
		result.add(TYPE_TASK);
		result.add(TYPE_RES_CENTER);
		result.add(TYPE_COLLEAGUE);
		result.add(TYPE_PRIVATE_MESSAGE);
		result.add(TYPE_EXPENSE);
		result.add(TYPE_ORDER);
		result.add(TYPE_PRODUCT);
		result.add(TYPE_EXPENSE_ACCOUNT);
		return result;
	}



	@Override
	public void initTitle() {
		// Hides the hosting activity's title-bar buttons, tab layout and title image, and leaves
		// only the center layout visible.
		Activity activity = getActivity();
		activity.findViewById(R.id.index).setVisibility(View.GONE);
		activity.findViewById(R.id.button).setVisibility(View.GONE);
		activity.findViewById(R.id.back).setVisibility(View.GONE);
		activity.findViewById(R.id.confirm).setVisibility(View.GONE);
		activity.findViewById(R.id.center_layout).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.center_tab_layout).setVisibility(View.GONE);
		activity.findViewById(R.id.title_image).setVisibility(View.GONE);
	}



	@Override
	public void onResume() {
		super.onResume();
		// Badges are refreshed on every resume, not only when the menu is rebuilt.
		updateBadges();
	}

	protected String getTitle() {
		return "";
	}

	@Override
	public View createView(Bundle savedInstanceState) {
		return null;
	}

	/**
	 * With loadDefaultIfEmpty true, every type in menuConfig gets a row. With false, only types
	 * found in menuItems that pass the per-user and visibility checks get one. Returns without any
	 * change when the fragment has no activity.
	 */
	protected void refreshMenu(boolean loadDefaultIfEmpty) {
		FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}

		findView(R.id.setting).setOnClickListener(new SettingClickListener(this));

		for (LinearLayout layout : areaLayouts) {
			layout.removeAllViews();
		}


		if (loadDefaultIfEmpty) {
			View itemView;
			ImageView icon;
			TextView title;
			int[] config;
			for (Map.Entry<String, int[]> entry : menuConfig.entrySet()) {
				config = entry.getValue();
				// Types mapped to null or to an empty array get no row. A non-empty array needs at
				// least four entries and an index 0 from 0 to 11, or the indexing below throws.
				if (config != null && config.length > 0) {
					itemView = View.inflate(activity,
							R.layout.fragment_object_item, null);
					// The feed type uses its own row layout, and the generic view inflated just
					// before it is discarded.
					if (entry.getKey().equals(TYPE_FEED)) {
						itemView = View.inflate(activity,
								R.layout.fragment_object_feed_item, null);
					}
					icon = (ImageView) itemView.findViewById(R.id.the_icon);
					icon.setImageResource(config[2]);
					title = (TextView) itemView.findViewById(R.id.menu_name);
					title.setText(LabelUtils.getLabel(activity, config[3], false));
					itemView.setTag(entry.getKey());
					areaLayouts.get(config[0]).addView(itemView);

					// Default rows use ObjectClickListener, which records lastTargetClass before
					// it starts the activity.
					Class targetClass = targetClasses.get(entry.getKey());
					if (targetClass != null) {
						itemView.setOnClickListener(new ObjectClickListener(
								this, targetClass));
					}
				}
			}

		} else {
			View itemView;
			ImageView icon;
			TextView title;
			int[] config;
			for (Map.Entry<String, int[]> entry : menuConfig.entrySet()) {
				config = entry.getValue();
				if (config != null && config.length > 0) {
					// Because menuConfig is the outer loop, rows follow menuConfig order. Each
					// menuItems entry with a matching name adds a row, so two items with the same
					// name give two rows.
					for (JsonMenuItem item : menuItems) {
						// A row needs a matching name, the per-user switch stored under uid +
						// MENU_SETTING_KEY + name (true when never set), and either
						// JsonMenuItem.canShow or the expense type, which skips the canShow check.
						if (entry.getKey().equals(item.name)
								&& AppContext
								.getInstance()
								.getPreferences()
								.getBoolean(
										UserPrefs.loadUser().getUid()
										+ MenuSetting.MENU_SETTING_KEY
										+ item.name, true)
								&& (JsonMenuItem.canShow(item.name) || item.name
								.equals(TYPE_EXPENSE))) {
							itemView = View.inflate(activity,
									R.layout.fragment_object_item, null);
							if (entry.getKey().equals(TYPE_FEED)) {
								itemView = View
										.inflate(activity,
												R.layout.fragment_object_feed_item,
												null);
							}
							if (config != null && config.length > 0) {
								icon = (ImageView) itemView
										.findViewById(R.id.the_icon);
								icon.setImageResource(config[2]);
								title = (TextView) itemView
										.findViewById(R.id.menu_name);
								title.setText(LabelUtils.getLabel(activity,
										config[3], false));
								itemView.setTag(entry.getKey());
								areaLayouts.get(config[0]).addView(itemView);
							}

							// Here the class is looked up by item name, which equals the key, and
							// the row gets ModuleClickListener instead.
							Class targetClass = targetClasses
									.get(item.name);
							if (targetClass != null) {
								itemView.setOnClickListener(new ModuleClickListener(
										this, targetClass));
							}
						}
					}
				}
			}

			// loadMenuItems is called only on this path, after the rows have been built from the
			// current menuItems.
			loadMenuItems();

		}

		for (LinearLayout layout : areaLayouts) {
			if (layout.getChildCount() > 0) {
				layout.setVisibility(View.VISIBLE);
			} else {
				layout.setVisibility(View.GONE);
			}
		}

		// first item gets the top line, last item the long bottom line
		for (LinearLayout layout : areaLayouts) {
			if (layout.getChildCount() == 0) {
				continue;
			}
			// A single row is both first and last, so it gets the top line and the long bottom
			// line. With three rows, row 0 shows top and short, row 1 shows short only, and row 2
			// shows long only.
			if (layout.getChildCount() == 1) {
				layout.getChildAt(0).findViewById(R.id.top_line)
						.setVisibility(View.VISIBLE);
				layout.getChildAt(0).findViewById(R.id.bottom_short_line)
						.setVisibility(View.GONE);
				layout.getChildAt(0).findViewById(R.id.bottom_long_line)
						.setVisibility(View.VISIBLE);
			} else {
				for (int i = 0; i < layout.getChildCount(); i++) {
					if (i == 0) {
						layout.getChildAt(0).findViewById(R.id.top_line)
								.setVisibility(View.VISIBLE);
						layout.getChildAt(i).findViewById(R.id.bottom_short_line)
								.setVisibility(View.VISIBLE);
						layout.getChildAt(i).findViewById(R.id.bottom_long_line)
								.setVisibility(View.GONE);
					} else if (i == (layout.getChildCount() - 1)) {
						layout.getChildAt(i).findViewById(R.id.top_line)
								.setVisibility(View.GONE);
						layout.getChildAt(i).findViewById(R.id.bottom_short_line)
								.setVisibility(View.GONE);
						layout.getChildAt(i).findViewById(R.id.bottom_long_line)
								.setVisibility(View.VISIBLE);
					} else {
						layout.getChildAt(i).findViewById(R.id.top_line)
								.setVisibility(View.GONE);
						layout.getChildAt(i).findViewById(R.id.bottom_short_line)
								.setVisibility(View.VISIBLE);
						layout.getChildAt(i).findViewById(R.id.bottom_long_line)
								.setVisibility(View.GONE);
					}
				}
			}
		}
		updateBadges();
	}

	/**
	 * Normalises menuItems, then sorts it with MenuItemComparator. Only non-custom items change.
	 * When no item is named expense, an expenseAccount item is renamed to expense and kept. Any
	 * other non-custom item whose name is not a menuConfig key is removed. Custom items always
	 * stay.
	 */
	protected void sortMenuItems() {
		boolean hasExpense = false;
		for (JsonMenuItem item : menuItems) {
			if (item.name.equals(TYPE_EXPENSE)) {
				hasExpense = true;
			}
		}

		// Iterator.remove drops items during the walk without a ConcurrentModificationException.
		Iterator<JsonMenuItem> iter = menuItems.iterator();
		JsonMenuItem item = null;
		while (iter.hasNext()) {
			item = iter.next();
			if (!item.isCustom()) {
				if (!hasExpense && item.name.equals(TYPE_EXPENSE_ACCOUNT)) {
					item.name = TYPE_EXPENSE;
				} else {
					if (menuConfig.get(item.name) == null) {
						iter.remove();
					}
				}
			}
		}

		Collections.sort(menuItems, new MenuItemComparator(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK result for request code 41 rebuilds the menu, and it rebuilds from
		// menuItems, not from the defaults.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 41) {
			refreshMenu(false);
		}
	}

	/**
	 * Counts above 99 get the wider background and wideWidth, and the rest get the narrow one: 100
	 * goes wide and 99 goes narrow. The badge must carry LinearLayout.LayoutParams, or the cast
	 * throws. setLayoutParams applies the changed width.
	 */
	protected void setBadge(int count, View badge) {

		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) badge
				.getLayoutParams();
		if (count > 99) {
			badge.setBackgroundResource(R.drawable.message_new_wider);
			lp.width = wideWidth;
		} else {
			badge.setBackgroundResource(R.drawable.message_new);
			lp.width = narrowWidth;
		}
		badge.setLayoutParams(lp);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		areaLayouts.clear();
		menuItems.clear();
		menuConfig.clear();
		targetClasses.clear();
	}

}
