/*
 * A drop-down filter panel for a smart view. It lists the view's filterable fields as key rows and
 * shows the choices for the tapped key in a values column. Active choices appear as removable
 * chips in a separately bound panel. setupFilter must run first: it saves or reloads the view's
 * state in SharedPreferences keyed by appId and user id, drops fields that have nothing to offer,
 * builds the key rows and clicks one. Each choice is kept as a string in the JsonItem's itemValue:
 * a list index, a comma-separated id list, or a money triple. The public pick callbacks write into
 * the item found through currentItem, and refreshSelectedPanel rebuilds the chips.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.quanorel.ingage.app.JsonElement.JsonDepart;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonOppBussinessType;
import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.app.JsonElement.JsonSmartViewItemValue;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueDbHelper;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.GuidePopupWindow;
import com.quanorel.ingage.app.widget.MoneyRangeTool;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class SiftConditionsLayout extends RelativeLayout {
    /**
     * Key row built for each JsonItem during setupFilter. refreshItemSelection looks the row up
     * here to toggle its tick, so an item must have gone through setupFilter before it is
     * refreshed.
     */
    HashMap<JsonItem, View> itemViews = new HashMap<JsonItem, View>();

    protected MoneyRangeTool moneyRangeTool;

    LinearLayout selectedLayout;

    /**
     * Chip views in the selected panel. Single-chip fields are keyed by the item id as a string,
     * for example "12". Multi-value fields are keyed by "itemId,valueId", for example "12,40". A
     * field can therefore own several chips.
     */
    HashMap<String, View> selectedViews = new HashMap<String, View>();

    View siftArea;

    long smartViewId = 0;

    LinearLayout valuesLayout;

    JsonSmartView smartView;
    Context context;

    /**
     * Key row most recently passed to selectItem. The pick callbacks take its parent to clear
     * other selections, redraw the values column under it, and click it again in
     * refreshItemSelection.
     */
    View lastClickedView;

    VisibilityListener visibilityListener;

    /**
     * Item the pick callbacks (onUsersPicked, onTitlePicked, onDepartsPicked) write into, matched
     * by entry property name. It must be non-null before any of them runs.
     */
    JsonItem currentItem;

    ActionListener actionListener;

    LinearLayout keysLayout;

    LinearLayout selectedItemsLayout;

    /**
     * Pixel height the sift area slides through. It is read from the dp_300 dimension in
     * setupFilter, so it stays 0 until that method has run.
     */
    int slideDistance;

    /**
     * Smart view parsed from the saved preferences JSON. Its item values are merged into the live
     * smartView by loadSavedSmartView.
     */
    JsonSmartView savedSmartView;

    /**
     * True after the last visibility request was VISIBLE. The visibility methods use it to report
     * only real transitions, and refreshItemBackgrounds uses it to grey out the chips while the
     * panel is open.
     */
    boolean shown;

    /**
     * Comma-separated ids of the fields that get key rows, exactly as loaded or seeded in
     * setupFilter. The list may start with a comma.
     */
    String selectedIds;

    /**
     * Read-only mode hides the reset button and shows the added_item icon instead of a tick. It
     * also makes the pick callbacks clear the other fields' selections first, and keeps key ticks
     * visible when an item is deselected.
     */
    boolean readOnly;

    int appId;

    Fragment fragment;

    FilterChangeListener changeListener;

    /**
     * When false, setupFilter and the pick callbacks do not rebuild the chip panel, and
     * refreshItemBackgrounds does nothing.
     */
    boolean refreshOnChange = true;

    /**
     * When true, setupFilter clicks the key row of the last listed field whose itemValue is
     * non-empty instead of the first row. This only applies when no add-filter button is shown.
     */
    public boolean selectFirstWithValue = false;

    /**
     * 公共分组（业务类型）
     */
    public static final String[] businessTypeFields = new String[] {"opportunity.entityType", "-21" };

    /**
     * 公共用户种类
     */
    public static final String[] userFields = new String[] {"approval.submitter", "workreport.userIds",
            "expenseAccount.createdBy", "expense.createdBy", "task.assigner", "visit.createdBy", "-12" };

    public static final String[] countFields = new String[] { "campaign.sentNum", "campaign.actualAttendNum",
            "account.employeeNumber" };

    /**
     * Together with businessTypeFields and userFields, these property names keep a field in
     * setupFilter even when it has no values. accountFields also sends a field to the
     * single-select list in selectItem and lets its saved values be merged in loadSavedSmartView.
     */
    public static final String[] accountFields = new String[] { "order.accountId",
            EntityHelper.code510, EntityHelper.code511, EntityHelper.code518 };

    public interface ActionListener {
        void onShow();

        void onHide();
    }

    public SiftConditionsLayout(Context context) {
        super(context);
    }

    public SiftConditionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SiftConditionsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Told the new visibility only when it crosses between VISIBLE and not visible, as judged from
     * shown. A repeated request with the same state is not reported.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(int visibility);
    }

    /**
     * Called at the end of setupFilter and after each pick callback, once the item values have
     * been updated.
     */
    public interface FilterChangeListener {
        void onFilterChanged();
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public void setChangeListener(FilterChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setRefreshOnChange(boolean refreshOnChange) {
        this.refreshOnChange = refreshOnChange;
    }

    /**
     * The first child of selectedLayout must be the LinearLayout that holds the chips; any other
     * type fails the cast.
     */
    public void bindSelectedLayout(LinearLayout selectedLayout) {
        this.selectedLayout = selectedLayout;
        this.selectedItemsLayout = (LinearLayout) selectedLayout.getChildAt(0);
    }

    /**
     * Same binding as bindSelectedLayout, but the chip container is passed in explicitly. It need
     * not be the first child.
     */
    public void bindLayouts(LinearLayout selectedLayout, LinearLayout selectedItemsLayout) {
        this.selectedLayout = selectedLayout;
        this.selectedItemsLayout = selectedItemsLayout;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Full initialisation, not read-only: reloads the saved state and the saved order before
     * building the rows.
     */
    public void showFilter(Context context, JsonSmartView smartView, ArrayList<String> fidProperties, boolean showCross,
            int appId, long vid) {
        setupFilter(context, smartView, fidProperties, showCross, appId, vid, false, false);
    }

    @Override
    public void setVisibility(int visibility) {
        // Before setupFilter has found the sift area, this override ignores the request entirely
        // and does not call super. The layout therefore cannot be shown or hidden this way until
        // setupFilter has run.
        if (siftArea != null) {
            if (visibilityListener != null
                    && ((visibility == View.VISIBLE && !shown) || (visibility != View.VISIBLE && shown))) {
                visibilityListener.onVisibilityChanged(visibility);
            }
            // Showing makes the view visible at once and slides the area in. Hiding only starts
            // the slide-out; the target visibility is handed to the animation's end listener.
            if (visibility == View.VISIBLE) {
                shown = true;
                slideIn();
            } else {
                shown = false;
                slideOut(visibility);
            }
            refreshItemBackgrounds();
        }
    }

    /**
     * Sets the visibility immediately with no animation. It still reports transitions and restyles
     * the chips, and it works even before setupFilter.
     */
    public void applyVisibility(int visibility) {
        if (visibilityListener != null
                && ((visibility == View.VISIBLE && !shown) || (visibility != View.VISIBLE && shown))) {
            visibilityListener.onVisibilityChanged(visibility);
        }
        shown = (visibility == View.VISIBLE);
        super.setVisibility(visibility);
        refreshItemBackgrounds();
    }

    protected void slideIn() {
        super.setVisibility(View.VISIBLE);
        // Starts slideDistance pixels above the final position and moves down to 0 over 300 ms.
        TranslateAnimation slideIn = new TranslateAnimation(0, 0, -slideDistance, 0);
        slideIn.setDuration(300);
        slideIn.setAnimationListener(new SlideInAnimationListener(this));
        siftArea.startAnimation(slideIn);
    }

    /**
     * Applies visibility without animation and without updating shown or notifying the listener.
     * The chip styling therefore follows the previous shown value.
     */
    protected void setVisibilityDirect(int visibility) {
        super.setVisibility(visibility);
        refreshItemBackgrounds();
    }

    protected void slideOut(final int visibility) {
        // Moves from 0 up to -slideDistance over 300 ms. This method never changes visibility
        // itself; the end listener receives the visibility to apply.
        TranslateAnimation slideOut = new TranslateAnimation(0, 0, 0, -slideDistance);
        slideOut.setDuration(300);
        slideOut.setAnimationListener(new AnimationEndListener(this, visibility));
        siftArea.startAnimation(slideOut);
    }

    /**
     * With update true, setupFilter skips reloading the saved smart view and the saved order. It
     * only rebinds the buttons and rebuilds the rows from the smartView passed in.
     */
    public void showFilterWithoutInit(Context context, JsonSmartView smartView, ArrayList<String> fidProperties,
            boolean showCross, int appId, long vid, boolean readOnly) {
        setupFilter(context, smartView, fidProperties, showCross, appId, vid, readOnly, true);
    }

    public void showFilterWithInit(Context context, JsonSmartView smartView, ArrayList<String> fidProperties,
            boolean showCross, int appId, long vid, boolean readOnly) {
        setupFilter(context, smartView, fidProperties, showCross, appId, vid, readOnly, false);
    }

    /**
     * Steps run in this order: store the arguments, restore saved state unless update, wire the
     * buttons, drop empty fields, work out which field ids get rows, build the key rows, click one
     * row, then refresh the chips and notify. appId is stored first because every preference key
     * below uses it.
     */
    public void setupFilter(Context context, JsonSmartView smartView, ArrayList<String> fidProperties, boolean showCross,
            int appId, long vid, boolean readOnly, boolean update) {
        this.context = context;
        this.smartView = smartView;
        this.appId = appId;
        this.readOnly = readOnly;
        // Chip views from an earlier call are forgotten here; refreshSelectedPanel clears the chip
        // container before rebuilding it.
        this.selectedViews.clear();
        if (!update) {
            // On the first run for this app and user nothing is stored yet, so the current view is
            // saved first. The load that follows then reads back that same data; on later runs the
            // saved values override the incoming ones.
            if (TextUtils.isEmpty(loadSmartViewJson())) {
                saveSmartView();
            }
            loadSavedSmartView(loadSmartViewJson());
            applyOrder();
        }
        // Resources are read through the context passed in, so the slide distance follows that
        // context's density.
        this.slideDistance = context.getResources().getDimensionPixelSize(R.dimen.dp_300);
        // 对应弹出布局底部一处点击事件
        findViewById(R.id.bottom_action).setOnClickListener(new BottomActionTrackOnlyClickListener(this));
        findViewById(R.id.sift_confirm).setOnClickListener(
                new ConditionsConfirmClickListener(this, smartView, vid));
        findViewById(R.id.sift_reset).setOnClickListener(
                new ConditionsResetClickListener(this, smartView, context, fidProperties,
                        showCross, appId, vid, readOnly));
        // Read-only panels can't be reset; the reset listener is still attached but its button is
        // hidden.
        if (readOnly) {
            findViewById(R.id.sift_reset).setVisibility(View.GONE);
        }
        setOnClickListener(new HideLayoutClickListener(this));
        this.siftArea = findViewById(R.id.sift_area);
        keysLayout = (LinearLayout) findViewById(R.id.sift_keys_layout);
        valuesLayout = (LinearLayout) findViewById(R.id.sift_values_layout);
        // Cleared so that repeated setupFilter calls don't stack duplicate key rows.
        keysLayout.removeAllViews();
        String preId = "";
        // remove(item) shifts the following items down by one. The i-- makes the next pass read
        // the same index again so no item is skipped. appendMatchingId still runs for an item that
        // was just removed.
        for (int i = 0; i < smartView.items.size(); i++) {
            JsonItem item = smartView.items.get(i);
            // Win-rate fields are always dropped from the view's items, whatever their type or
            // values.
            if (Arrays.asList(EntityHelper.WIN_RATE_KEYS).contains(item.getEntryPropertyName())) {
                smartView.items.remove(item);
                i--;
            } else if (item.getSearchType() != EntityHelper.TYPE_THREE.shortValue()
                    && item.getSearchType() != EntityHelper.TYPE_FOUR.shortValue()
                    && item.getSearchType() != EntityHelper.TYPE_SEVEN.shortValue() // 时间类型
                    && ((item.getSearchType() != EntityHelper.TYPE_FIVE.shortValue()) || (item
                            .getSearchType() == EntityHelper.TYPE_FIVE.shortValue() && !Arrays.asList(
                            EntityHelper.INTEGER_KEYS).contains(item.getEntryPropertyName())))// 数字类型（表示规模）
                    && item.getSearchType() != EntityHelper.TYPE_SIX.shortValue() // 金额类型
                    && !item.getEntryPropertyNameOnly().equals("ownerId") // 负责人类型
                    && !Arrays.asList(SiftConditionsLayout.businessTypeFields).contains(item.getEntryPropertyName())
                    && !Arrays.asList(SiftConditionsLayout.userFields).contains(item.getEntryPropertyName())
                    && !Arrays.asList(SiftConditionsLayout.accountFields).contains(item.getEntryPropertyName())
                    && item.values.isEmpty()) {
                smartView.items.remove(item);
                i--;
            }
            preId = appendMatchingId(item, fidProperties, preId);
        }
        // The cast assumes smartView.items is an ArrayList; any other List implementation throws
        // ClassCastException.
        ArrayList<JsonItem> items = (ArrayList<JsonItem>) smartView.items;
        String savedSelectedIds = loadSelectedIds();
        String selectIds = "";
        // The first run seeds the persisted id list from the fields named in fidProperties.
        // Afterwards the saved list wins, even if fidProperties changes between calls.
        if (TextUtils.isEmpty(savedSelectedIds)) {
            selectIds = preId;
            saveSelectedIds(selectIds);
        } else {
            selectIds = savedSelectedIds;
        }
        List<String> selectedIds = new ArrayList<String>();
        this.selectedIds = selectIds;
        // preId always starts with a comma. For fields 7 and 9, selectIds is ",7,9", which splits
        // into "", "7" and "9". The empty entry matches no item id.
        if (!TextUtils.isEmpty(selectIds)) {
            selectedIds = Arrays.asList(selectIds.split(","));
        }
        ArrayList<JsonItem> currentItems = new ArrayList<JsonItem>();
        // Iterates a copy, so the rows are built from a snapshot of the items list.
        currentItems.addAll(items);
        View smartIconView = null;
        for (JsonItem item : currentItems) {
            // Ids are compared in string form, so item 7 matches the entry "7".
            if (selectedIds.contains(item.id + "")) {
                // Fields shared by all views (smartViewId 0) and fields owned by view vid get a
                // row; fields of other views are skipped. The second half of the test reduces to
                // smartViewId == vid.
                if (item.smartViewId == 0 || (item.smartViewId != 0 && item.smartViewId == vid)) {
                    View keyItemView = View.inflate(context, R.layout.screen_keys_item, null);
                    keyItemView.findViewById(R.id.top_line).setVisibility(View.GONE);
                    keyItemView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
                    ((TextView) keyItemView.findViewById(R.id.text)).setText(item.getItemName());
                    keyItemView.setOnClickListener(new SiftSmartViewItemClickListener(this, readOnly,
                            smartView, item, vid));
                    keysLayout.addView(keyItemView);
                    ImageView icon = (ImageView) keyItemView.findViewById(R.id.selected);
                    // In read-only mode the tick image is replaced by the added_item background.
                    if (readOnly) {
                        icon.setBackgroundResource(R.drawable.added_item);
                        icon.setImageDrawable(null);
                    }
                    if (item.isItemSelected(vid)) {
                        icon.setVisibility(View.VISIBLE);
                    } else {
                        icon.setVisibility(View.GONE);
                    }
                    itemViews.put(item, keyItemView);
                    // The loop keeps going, so the last qualifying row wins. With fields A(empty),
                    // B("3") and C("1,2") in that order, C's row is the one clicked later.
                    if (selectFirstWithValue && !TextUtils.isEmpty(item.itemValue)) {
                        smartIconView = keyItemView;
                    }
                }
            }
        }
        // With the add-filter button, appendAddFilterButton performs the first click itself, so no
        // row is clicked here.
        if (showCross) {
            appendAddFilterButton(smartView);
        } else {
            if (smartIconView != null) {
                // Clicking a row here fills the values column for the initial field. With no rows
                // at all, nothing is clicked and the values column stays as it was.
                smartIconView.performClick();
            } else if (keysLayout.getChildCount() > 0) {
                keysLayout.getChildAt(0).performClick();
            }
        }
        // Rebuilds the chips from the item values restored above.
        if (refreshOnChange) {
            refreshSelectedPanel(vid);
        }
        if (changeListener != null) {
            changeListener.onFilterChanged();
        }
    }

    protected void appendAddFilterButton(final JsonSmartView smartView) {
        // An empty view gets no add-filter button and no initial click.
        if (smartView.items.size() > 0) {
            View keyItemView = View.inflate(context, R.layout.screen_keys_item, null);
            TextView textView = (TextView) keyItemView.findViewById(R.id.text);
            textView.setText("+" + LabelUtils.getLabelFromApp(R.string.list_add_filter));
            textView.setTextColor(Color.parseColor("#FFB2BDC5"));
            textView.setBackgroundResource(R.drawable.add_filter_list_background);
            keysLayout.addView(keyItemView);
            keyItemView.setOnClickListener(new ShowSmartViewClickListener(this, smartView));
            // The count includes the button just added, so the first row is clicked only when at
            // least one real key row exists.
            if (keysLayout.getChildCount() > 1) {
                keysLayout.getChildAt(0).performClick();
            }
        }
    }

    protected void startFilterSetting(JsonSmartView smartView) {
        // The smart view goes to FilterItemSetting as the "smartViews" extra, with request code
        // 81. The result goes to the fragment when one was set; otherwise context must be an
        // Activity or the cast fails.
        Intent intent = new Intent(context, FilterItemSetting.class);
        intent.putExtra("smartViews", smartView);
        intent.putExtra("appId", appId);
        if (fragment != null) {
            fragment.startActivityForResult(intent, 81);
        } else {
            ((Activity) context).startActivityForResult(intent, 81);
        }
    }

    /**
     * Returns a JSON array text that combines the view's conditions for mvid with the conditions
     * of the filter whose id is mvid. It returns an empty string when setupFilter has not yet set
     * a smart view.
     */
    public String getConditionsJson(long mvid) {
        if (smartView != null) {
            String filterConditions = "";
            // Every filter is checked and the last one whose id equals mvid wins. If none matches,
            // filterConditions stays empty and nothing extra is appended.
            for (int i = 0; i < smartView.filters.size(); i++) {
                filterConditions = mvid == smartView.filters.get(i).id ? smartView.filters.get(i).conditions
                        : filterConditions;
            }
            String conditions = smartView.getConditions(mvid);
            JSONArray json = null;
            try {
                // Text that fails to parse leaves json null, which becomes an empty array below,
                // so a bad condition string yields "[]" plus any filter conditions.
                json = NBSJSONArrayInstrumentation.init(conditions);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (json == null) {
                json = new JSONArray();
            }
            if (!TextUtils.isEmpty(filterConditions)) {
                JSONArray filterJson = null;
                try {
                    filterJson = NBSJSONArrayInstrumentation.init(filterConditions);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Objects are appended one by one. For example "[{a}]" with filter "[{b}]" gives
                // "[{a},{b}]". An element that is not an object throws inside the loop, is logged
                // and is skipped, and the remaining elements are still added.
                for (int i = 0; filterJson != null && i < filterJson.length(); i++) {
                    try {
                        json.put(filterJson.getJSONObject(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (!(json instanceof JSONArray)) {
                return json.toString();
            }
            return NBSJSONArrayInstrumentation.toString(json);
        } else {
            return "";
        }
    }

    protected void clearOtherSelections(JsonItem item, LinearLayout parentView, long vid) {
        // smartView.clearOtherValues handles the item values for view vid. The ticks on the
        // sibling rows in parentView are hidden only when the panel is not read-only.
        smartView.clearOtherValues(item, vid);
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View c = parentView.getChildAt(i);
            if (c != null && c.findViewById(R.id.selected) != null && !readOnly) {
                c.findViewById(R.id.selected).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Highlights the tapped key row and fills the values column with the editor for the item's
     * type. The editors are a date list, a numeric range list, a money range slider, a
     * business-type list, a sale-stage list, person or account pickers, or a multi-select checkbox
     * list.
     */
    protected void selectItem(final JsonItem item, View view, final long vid, final JsonSmartView smartView) {
        lastClickedView = view;
        LinearLayout parentView = (LinearLayout) view.getParent();
        int clickItemIndex = 0;
        if (parentView != null) {
            // Every sibling row is reset to white with no lines and no tick, and the tapped row's
            // position is recorded along the way.
            for (int i = 0; i < parentView.getChildCount(); i++) {
                View c = parentView.getChildAt(i);
                c.setBackgroundColor(Color.WHITE);
                c.findViewById(R.id.top_line).setVisibility(View.GONE);
                c.findViewById(R.id.bottom_line).setVisibility(View.GONE);
                c.findViewById(R.id.selected).setVisibility(View.GONE);
                if (c == view) {
                    clickItemIndex = i;
                }
            }
        }
        // The tapped row gets a tick, a tinted background and both lines.
        view.findViewById(R.id.selected).setVisibility(View.VISIBLE);
        view.setBackgroundColor(Color.parseColor("#FFF5F8FA"));
        view.findViewById(R.id.top_line).setVisibility(View.VISIBLE);
        view.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
        // The first row has nothing above it, so its top line stays hidden.
        if (clickItemIndex == 0) {
            view.findViewById(R.id.top_line).setVisibility(View.GONE);
        }
        // The values column is cleared even when the row has no parent, but it is refilled only
        // when a parent exists.
        valuesLayout.removeAllViews();
        if (parentView != null) {
            // For date fields itemValue holds an index into filter_date_type_array, defaulting to
            // "0". Row i is ticked when itemValue equals String.valueOf(i).
            if (item.getSearchType() == EntityHelper.TYPE_SEVEN.shortValue()) {
                String[] arr = getResources().getStringArray(R.array.filter_date_type_array);
                if (TextUtils.isEmpty(item.itemValue)) {
                    item.itemValue = "0";
                }
                for (int i = 0; i < arr.length; i++) {
                    View itemView = View.inflate(context, R.layout.screen_values_item, null);
                    ((TextView) itemView.findViewById(R.id.text)).setText(arr[i]);
                    valuesLayout.addView(itemView);
                    if (TextUtils.equals(String.valueOf(i), item.getItemValue())) {
                        itemView.findViewById(R.id.selected).setVisibility(View.VISIBLE);
                    }
                    // 设置checked的tag值来判断是否为当前单选项
                    itemView.setTag(String.valueOf(i));
                    // The tag written above lets the listener tell which date option this row is.
                    itemView.setOnClickListener(new SingleSelectClickListener2(this, item,
                            parentView, vid, view));
                }
            } else if (item.getSearchType() == EntityHelper.TYPE_FIVE.shortValue()
                    && Arrays.asList(EntityHelper.INTEGER_KEYS).contains(item.getEntryPropertyName())) {
                // Numeric-range fields work like the date list, but over filter_num_array. The tag
                // is set before the tick check.
                String[] arr = getResources().getStringArray(R.array.filter_num_array);
                if (TextUtils.isEmpty(item.itemValue)) {
                    item.itemValue = "0";
                }
                for (int i = 0; i < arr.length; i++) {
                    View itemView = View.inflate(context, R.layout.screen_values_item, null);
                    ((TextView) itemView.findViewById(R.id.text)).setText(arr[i]);
                    valuesLayout.addView(itemView);
                    itemView.setTag(String.valueOf(i));
                    if (TextUtils.equals(String.valueOf(i), item.getItemValue())) {
                        itemView.findViewById(R.id.selected).setVisibility(View.VISIBLE);
                    }
                    itemView.setOnClickListener(new SiftItemClickListener(this, item, parentView,
                            vid, view));
                }
            } else if (item.getSearchType() == EntityHelper.TYPE_SIX.shortValue()) {
                // Money fields store itemValue as "unit,min,max", where unit indexes money_array
                // and min/max are slider positions.
                View itemView = View.inflate(context, R.layout.choose_money_layout, null);
                moneyRangeTool = (MoneyRangeTool) itemView.findViewById(R.id.choose);
                // Each of the two guide popups is shown once per user. The flag is written with
                // commit right after the popup is shown, so it is not shown again for that user
                // id.
                boolean existMoneyGuide = AppContext.getInstance().getPreferences()
                        .getBoolean("newLeadSetMoney_" + UserPrefs.loadUser().getUid(), false);
                if (!existMoneyGuide) {
                    GuidePopupWindow moneyGuideWindow = new GuidePopupWindow();
                    moneyGuideWindow
                            .showGuideWithOffset(
                                    context,
                                    moneyRangeTool,
                                    2,
                                    true,
                                    LabelUtils.getLabelFromApp(R.string.left_right_slide_money),
                                    context.getResources().getDimensionPixelSize(R.dimen.dp_3),
                                    0);
                    AppContext.getInstance().getPreferences().edit()
                            .putBoolean("newLeadSetMoney_" + UserPrefs.loadUser().getUid(), true).commit();
                }
                // The range-change callback receives the item, the key rows, vid and the tapped
                // row. findViews is called after the listener is set.
                moneyRangeTool.setRangeChangeListener(new MoneyRangeSaveCallback(this, item, parentView, vid, view));
                moneyRangeTool.findViews();
                valuesLayout.addView(itemView);
                View selectedLayout = itemView.findViewById(R.id.selected_rage);
                ImageView rightIcon = (ImageView) selectedLayout.findViewById(R.id.selected);
                rightIcon.setImageResource(R.drawable.money_open);
                rightIcon.setVisibility(View.VISIBLE);
                boolean haveGuide = AppContext
                        .getInstance()
                        .getPreferences()
                        .getBoolean("newLeadSelectMoney_" + UserPrefs.loadUser().getUid(), false);
                if (!haveGuide) {
                    GuidePopupWindow selectMoneyGuideWindow = new GuidePopupWindow();
                    selectMoneyGuideWindow.showGuideWithOffset(context, rightIcon, 6, true,
                            LabelUtils.getLabelFromApp(R.string.change_money_unit), 0, context.getResources()
                                    .getDimensionPixelSize(R.dimen.dp_65));
                    AppContext.getInstance().getPreferences().edit()
                            .putBoolean("newLeadSelectMoney_" + UserPrefs.loadUser().getUid(), true).commit();
                }
                String[] moneyUnitArr = getResources().getStringArray(R.array.money_array);
                LinearLayout moneyLayout = (LinearLayout) selectedLayout.getParent();
                String value = item.getItemValue();
                if (TextUtils.isEmpty(value)) {
                    // Without a saved value the range defaults to unit 0 over positions 0 to 5.
                    // refreshSelectedPanel treats exactly this range as "no filter".
                    value = "0,0,5";
                }
                DebugLog.logError("value saved", value);
                final String[] valueArr = value.split(",");
                // The saved value must have three comma-separated integers. Fewer parts throw
                // ArrayIndexOutOfBoundsException and non-numbers throw NumberFormatException.
                int moneyUnitValue = Integer.valueOf(valueArr[0]);
                int moneyRangeMin = Integer.valueOf(valueArr[1]);
                int moneyRangeMax = Integer.valueOf(valueArr[2]);
                moneyRangeTool.startIndex = moneyRangeMin;
                moneyRangeTool.endIndex = moneyRangeMax;
                ((TextView) selectedLayout.findViewById(R.id.text)).setText(moneyUnitArr[moneyUnitValue]);
                selectedLayout.setOnClickListener(new ExpandToggleClickListener(this, rightIcon,
                        selectedLayout, view, item, vid));
                // Child i of moneyLayout (from 1) is labelled with unit i - 1 and starts hidden.
                // With four children, children 1 to 3 show units 0 to 2.
                for (int i = 1; i < moneyLayout.getChildCount(); i++) {
                    View layout = moneyLayout.getChildAt(i);
                    TextView txv = (TextView) layout.findViewById(R.id.text);
                    txv.setText(moneyUnitArr[i - 1]);
                    layout.setOnClickListener(new OptionSelectClickListener(this, item,
                            parentView, vid, selectedLayout, i, rightIcon, view));
                    layout.setVisibility(View.GONE);
                }
            } else if (!(item.getSearchType() == EntityHelper.TYPE_THREE.shortValue()
                    || item.getSearchType() == EntityHelper.TYPE_FOUR.shortValue()
                    )
                    && !(item.values.size() > 0)
                    && !Arrays.asList(EntityHelper.USER_KEYS).contains(item.getEntryPropertyName())
                    && !item.getEntryPropertyNameOnly().equals("ownerId")
                    && !item.getEntryPropertyName().equals("order.accountId")) {
                // Fields with no values that are not type three or four, not user or owner fields
                // and not order.accountId end up here. Account fields get the single-select list
                // and "-21" the common-person list. Any other field leaves the values column
                // empty.
                if (Arrays.asList(SiftConditionsLayout.accountFields).contains(item.getEntryPropertyName())) {
                    showSingleSelectValues(item, view, vid);
                } else {
                    if (TextUtils.equals(item.getEntryPropertyName(), "-21")) {
                        showCommonPersonList(item, view, vid);
                    }
                }
            } else {
                // Sale-stage values are rebuilt from the stages of a business type. Every item
                // before the business-type item resets them from the first business type. When the
                // business-type item is found, its chosen type replaces them and the scan stops.
                if ("opportunity.saleStageId".equals(item.getEntryPropertyName())) {
                    for (int i = 0; i < smartView.items.size(); i++) {
                        JsonItem jsonitem = smartView.items.get(i);
                        if ("opportunity.entityType".equals(jsonitem.getEntryPropertyName())
                                && jsonitem.values.size() >= 1) {
                            if (TextUtils.isEmpty(jsonitem.itemValue)) {
                                jsonitem.itemValue = "0";
                            }
                            // itemValue is a position in the business-type values list; "0" is the
                            // default. A value flagged selected overrides it, and among several
                            // flagged values the last one wins.
                            int index = Integer.valueOf(jsonitem.itemValue);
                            long bussinessTypeId = jsonitem.values.get(index).id;
                            for (int k = 0; k < jsonitem.values.size(); k++) {
                                if (jsonitem.values.get(k).selected) {
                                    bussinessTypeId = jsonitem.values.get(k).id;
                                }
                            }
                            // Stage values are copied as new objects holding only id and name, so
                            // the stage list itself is not changed. If no business type has the
                            // chosen id, item.values is left unchanged.
                            for (int j = 0; j < smartView.bussinessTypes.size(); j++) {
                                if (bussinessTypeId == smartView.bussinessTypes.get(j).id) {
                                    ArrayList<JsonSmartViewItemValue> stages = smartView.bussinessTypes.get(j).stages;
                                    item.values = new ArrayList<JsonSmartViewItemValue>();
                                    for (int k = 0; k < stages.size(); k++) {
                                        JsonSmartViewItemValue stageValue = new JsonSmartViewItemValue();
                                        stageValue.id = stages.get(k).id;
                                        stageValue.name = stages.get(k).name;
                                        item.values.add(stageValue);
                                    }
                                }
                            }
                            break;
                        } else {
                            // Reached for each item before the business-type item, or for all
                            // items if there is none. With no business types at all, the
                            // sale-stage values stay as they were.
                            if (!smartView.bussinessTypes.isEmpty()) {
                                JsonOppBussinessType saleStages = smartView.bussinessTypes.get(0);
                                ArrayList<JsonSmartViewItemValue> stages = saleStages.stages;
                                item.values = new ArrayList<JsonSmartViewItemValue>();
                                for (int k = 0; k < stages.size(); k++) {
                                    JsonSmartViewItemValue stageValue = new JsonSmartViewItemValue();
                                    stageValue.id = stages.get(k).id;
                                    stageValue.name = stages.get(k).name;
                                    item.values.add(stageValue);
                                }
                            }
                        }
                    }
                }

                // Business type choices skip values with empty names. itemValue is the value's
                // position in the full values list, as the tag, the stages and getConditions read it.
                if ("opportunity.entityType".equals(item.getEntryPropertyName())) {// 业务类型
                    ArrayList<String> bussinessTypes = new ArrayList<String>();
                    ArrayList<Integer> positions = new ArrayList<Integer>();
                    for (int j = 0; j < item.values.size(); j++) {
                        if (!TextUtils.isEmpty(item.values.get(j).name)) {
                            bussinessTypes.add(item.values.get(j).name);
                            positions.add(j);
                        }
                    }
                    // An empty itemValue becomes "0", meaning the value at position 0 of the full
                    // list, even when that value has no name and is not shown.
                    if (TextUtils.isEmpty(item.itemValue)) {
                        item.itemValue = "0";
                    }
                    for (int i = 0; i < bussinessTypes.size(); i++) {
                        View itemView = View.inflate(context, R.layout.screen_values_item, null);
                        ((TextView) itemView.findViewById(R.id.text)).setText(bussinessTypes.get(i));
                        valuesLayout.addView(itemView);
                        // Comparing with positions.get(i) rather than i keeps the tick correct
                        // when empty-named values are skipped. With names "", "A", "B", the row
                        // for B is ticked when itemValue is "2".
                        if (TextUtils.equals(String.valueOf(positions.get(i)), item.getItemValue())) {
                            itemView.findViewById(R.id.selected).setVisibility(View.VISIBLE);
                        }
                        itemView.setTag(String.valueOf(positions.get(i)));
                        itemView.setOnClickListener(new SingleSelectClickListener(this, item,
                                parentView, vid, view));
                    }
                } else if (Arrays.asList(EntityHelper.USER_KEYS).contains(
                        item.getEntryPropertyName())
                        || item.getEntryPropertyNameOnly().equals("ownerId")) {
                    showMultiSelectValues(item, view, vid);
                } else {
                    if (item.getEntryPropertyName().equals("order.accountId")) {
                        showSingleSelectValues(item, view, vid);
                    } else {
                        if (Arrays.asList(SiftConditionsLayout.accountFields).contains(item.getEntryPropertyName())) {
                            showSingleSelectValues(item, view, vid);
                        } else {
                            if (item.getEntryPropertyName().equals("-21")) {
                                showCommonPersonList(item, view, vid);
                            } else {
                                // A "no limit" value with id 0 is inserted at the front only when
                                // the first value's id is not 0. Later calls see the id 0 first
                                // and don't add it again. When there is no saved choice, this
                                // entry is the one marked selected.
                                if (!item.values.isEmpty() && item.values.get(0).id != 0) {
                                    JsonSmartViewItemValue value = new JsonSmartViewItemValue();
                                    value.name = LabelUtils.getLabelFromApp(R.string.no_limit);
                                    value.id = 0;
                                    item.values.add(0, value);
                                    if (TextUtils.isEmpty(item.itemValue)) {
                                        item.itemValue = "0";
                                        value.selected = true;
                                    }
                                }
                                for (int i = 0; i < item.values.size(); i++) {
                                    final JsonSmartViewItemValue itemValue = item.values.get(i);
                                    View v = View.inflate(context, R.layout.screen_values_item, null);
                                    ((TextView) v.findViewById(R.id.text)).setText(itemValue.name);
                                    valuesLayout.addView(v);
                                    if (TextUtils.isEmpty(item.itemValue)) {
                                        item.itemValue = "0";
                                    }
                                    // itemValue holds the chosen ids joined by commas. With "3,8",
                                    // the values with ids 3 and 8 get the box_tick image and
                                    // selected = true, and every other row shows the blank box.
                                    String[] savedValues = item.getItemValue().split(",");
                                    v.findViewById(R.id.selected).setVisibility(View.VISIBLE);
                                    ImageView selectedIv = (ImageView) v.findViewById(R.id.selected);
                                    selectedIv.setVisibility(View.VISIBLE);
                                    selectedIv.setImageResource(R.drawable.send_sms_blank);
                                    // The flag is only ever set to true here, never cleared, so a
                                    // value flagged earlier stays flagged.
                                    for (String savedValue : savedValues) {
                                        if (TextUtils.equals(String.valueOf(itemValue.id), savedValue)) {
                                            selectedIv.setImageResource(R.drawable.box_tick);
                                            itemValue.selected = true;
                                        }
                                    }
                                    v.setOnClickListener(new MultiSelectClickListener(this,
                                            item, parentView, vid, itemValue, view));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends ",<id>" once for each entry in fidProperties that equals the item's property name.
     * Starting from "" and matching ids 7 then 9 gives ",7,9"; a name listed twice appends the id
     * twice.
     */
    protected String appendMatchingId(JsonItem item, ArrayList<String> fidProperties, String preId) {
        for (String propertyName : fidProperties) {
            if (propertyName.equals(item.getEntryPropertyName())) {
                preId = preId + "," + item.id;
            }
        }
        return preId;
    }

    public JsonSmartView getSavedSmartView() {
        return JsonSmartView.getSmartViewByString(loadSmartViewJson());
    }

    /**
     * Parses the saved JSON, refreshes the saved user values from the local colleague store, then
     * copies saved choices onto the live items. A null or empty string skips the parse but still
     * merges from any savedSmartView already held.
     */
    public void loadSavedSmartView(String saved) {
        if (!TextUtils.isEmpty(saved)) {
            this.savedSmartView = JsonSmartView.getSmartViewByString(saved);
            for (JsonItem item : savedSmartView.items) {
                if (item.getEntryPropertyNameOnly().equals("ownerId")
                        || Arrays.asList(EntityHelper.USER_KEYS).contains(
                                item.getEntryPropertyName())) { // 负责人字段
                    // The ids are joined with a trailing comma, for example "12,34,", and passed
                    // to queryUsersByIds with the current user's id. The saved values are then
                    // replaced by whatever users that query returns, with their current names and
                    // icons.
                    StringBuffer ids = new StringBuffer();
                    for (JsonSmartViewItemValue itemValue : item.values) {
                        ids.append(itemValue.id).append(",");
                    }
                    ArrayList<JsonUser> users = new ColleagueDbHelper(CacheManager.getInstance().getContext())
                            .queryUsersByIds(ids.toString(), UserPrefs.loadUser().getUidAsLong());
                    item.values.clear();
                    for (JsonUser u : users) {
                        JsonSmartViewItemValue v = new JsonSmartViewItemValue();
                        v.id = u.id;
                        v.name = u.name;
                        v.icon = u.icon;
                        item.values.add(v);
                    }
                }
            }
        }
        if (savedSmartView != null) {
            for (JsonItem item : smartView.items) {
                for (int i = 0; i < savedSmartView.items.size(); i++) {
                    JsonItem savedItem = savedSmartView.items.get(i);
                    // A saved item matches only when both its id and its smartViewId are equal, so
                    // view-specific copies of one field stay separate.
                    if (item.id == savedItem.id && item.smartViewId == savedItem.smartViewId) {
                        item.setItemValue(savedItem.getItemValue());
                        if (Arrays.asList(EntityHelper.USER_KEYS).contains(
                                item.getEntryPropertyName())
                                || item.getEntryPropertyNameOnly().equals("ownerId") // 负责人字段
                                || Arrays.asList(SiftConditionsLayout.accountFields).contains(
                                        item.getEntryPropertyName())
                                || item.getEntryPropertyName().equals("-21")) {
                            // For picker-based fields (user, owner, account and "-21") the saved
                            // choices are appended to the live values list. Any values the live
                            // item already had are kept in front.
                            item.values.addAll(savedItem.values);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stored under "selected_<appId>_<uid>". appId must already be set, which setupFilter does
     * before it calls this.
     */
    protected void saveSelectedIds(String ids) {
        AppContext
                .getInstance()
                .getPreferences()
                .edit()
                .putString(
                        "selected_" + appId + "_" + UserPrefs.loadUser().getUidAsLong(),
                        ids).commit();
    }

    protected String loadSelectedIds() {
        return AppContext
                .getInstance()
                .getPreferences()
                .getString(
                        "selected_" + appId + "_" + UserPrefs.loadUser().getUid(), null);
    }

    /**
     * Writes the live smartView as JSON under "smartViews_<appId>_<uid>". smartView and appId must
     * both be set.
     */
    public void saveSmartView() {
        AppContext
                .getInstance()
                .getPreferences()
                .edit()
                .putString(
                        "smartViews_" + appId + "_" + UserPrefs.loadUser().getUidAsLong(),
                        smartView.getJsonString()).commit();
    }

    /**
     * Returns null when nothing has been saved yet for this app and user; setupFilter relies on
     * that to decide whether to seed the store.
     */
    public String loadSmartViewJson() {
        return AppContext
                .getInstance()
                .getPreferences()
                .getString("smartViews_" + appId + "_" + UserPrefs.loadUser().getUidAsLong(), null);
    }

    /**
     * A null list is ignored. An empty list clears every matching field. Otherwise each picked
     * user becomes a value, and the matching fields, the values column, the chips and the change
     * listener are all updated.
     */
    public void onUsersPicked(ArrayList<JsonUser> users, long vid) {
        if (users != null) {
            if (readOnly) {
                // In read-only mode the other fields' values are cleared first, so only the picked
                // field stays set. lastClickedView must be non-null here.
                clearOtherSelections(currentItem, (LinearLayout) lastClickedView.getParent(), vid);
            }
            JsonItem resultItem = null;
            ArrayList<JsonSmartViewItemValue> resultItemValues = new ArrayList<JsonSmartViewItemValue>();
            if (!users.isEmpty()) {
                StringBuffer ids = new StringBuffer();
                for (JsonUser user : users) {
                    JsonSmartViewItemValue userValue = new JsonSmartViewItemValue();
                    userValue.id = user.id;
                    userValue.name = user.name;
                    userValue.icon = user.icon;
                    userValue.selected = true;
                    // A user that was already listed keeps its old selected flag; new users start
                    // selected. With existing {5 unselected} and picks [5, 7], the values become
                    // [5 unselected, 7 selected] and itemValue becomes "7".
                    for (JsonSmartViewItemValue itemValue : currentItem.values) {
                        if (itemValue.id == userValue.id) {
                            userValue.selected = itemValue.selected;
                            break;
                        }
                    }
                    resultItemValues.add(userValue);
                    if (userValue.selected) {
                        if (!TextUtils.isEmpty(ids)) {
                            ids.append(",");
                        }
                        ids.append(userValue.id);
                    }
                }
                if (smartView != null) {
                    // Every field with the same entry property name, whether shared or owned by
                    // vid, receives the same values list and itemValue.
                    for (JsonItem item : smartView.items) {
                        if (!TextUtils.equals(currentItem.getEntryPropertyName(), item.getEntryPropertyName())) {
                            continue;
                        }
                        if (item.smartViewId == 0 || (item.smartViewId != 0 && item.smartViewId == vid)) {
                            resultItem = item;
                            item.itemValue = ids.toString();
                            item.values = resultItemValues;
                            refreshItemSelection(item, vid);
                        }
                    }
                }
            } else {
                // Picking nobody empties the itemValue and values of each matching field.
                if (smartView != null) {
                    for (JsonItem item : smartView.items) {
                        if (!TextUtils.equals(currentItem.getEntryPropertyName(), item.getEntryPropertyName())) {
                            continue;
                        }
                        if (item.smartViewId == 0 || (item.smartViewId != 0 && item.smartViewId == vid)) {
                            resultItem = item;
                            item.itemValue = "";
                            item.values.clear();
                            refreshItemSelection(item, vid);
                        }
                    }
                }
            }
            // resultItem stays null when no field matched; showMultiSelectValues then returns
            // without redrawing.
            showMultiSelectValues(resultItem, lastClickedView, vid);
            if (refreshOnChange) {
                refreshSelectedPanel(vid);
            }
            if (changeListener != null) {
                changeListener.onFilterChanged();
            }
        }
    }

    /**
     * Keeps a most-recent-first list of at most five picked titles and makes the newest one the
     * field's single choice. A null title changes nothing, but the panel refresh and the change
     * listener still run.
     */
    public void onTitlePicked(JsonElementTitle title, long vid) {
        JsonItem resultItem = null;
        if (title != null) {
            if (readOnly) {
                clearOtherSelections(currentItem, (LinearLayout) lastClickedView.getParent(), vid);
            }
            JsonSmartViewItemValue userValue = new JsonSmartViewItemValue();
            userValue.id = title.id;
            userValue.name = title.name;
            if (smartView != null) {
                for (JsonItem item : smartView.items) {
                    if (!TextUtils.equals(item.getEntryPropertyName(), currentItem.getEntryPropertyName())) {
                        continue;
                    }
                    if (item.smartViewId == 0 || (item.smartViewId != 0 && item.smartViewId == vid)) {
                        item.itemValue = String.valueOf(title.id);
                        if (item.values == null) {
                            item.values = new ArrayList<JsonSmartViewItemValue>();
                        }
                        // Any earlier copy of this id is removed before re-adding, so a title
                        // appears only once.
                        Iterator<JsonSmartViewItemValue> iterator = item.values.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().id == userValue.id) {
                                iterator.remove();
                                break;
                            }
                        }
                        // The pick goes to the front and the list is trimmed to five. With
                        // [3,4,5,6,7], picking 5 gives [5,3,4,6,7], and picking 9 gives
                        // [9,3,4,5,6].
                        item.values.add(0, userValue);
                        if (item.values.size() > 5) {
                            item.values.remove(item.values.get(item.values.size() - 1));
                        }
                        refreshItemSelection(item, vid);
                        resultItem = item;
                    }
                }
            }
        }
        // Redraws the single-select list under the last tapped row; a null resultItem makes it
        // return early.
        showSingleSelectValues(resultItem, lastClickedView, vid);
        if (refreshOnChange) {
            refreshSelectedPanel(vid);
        }
        if (changeListener != null) {
            changeListener.onFilterChanged();
        }
    }

    public long getSmartViewId() {
        return smartViewId;
    }

    public void setSmartViewId(long smartViewId) {
        this.smartViewId = smartViewId;
    }

    /**
     * Fills the values column with a "+ select" row for the "-21" field, followed by one checkbox
     * row per value. A null item or a null row does nothing.
     */
    protected void showCommonPersonList(JsonItem item, final View view, final long vid) {
        if (item == null || view == null) {
            return;
        }
        valuesLayout.removeAllViews();

        View itemView = View.inflate(context, R.layout.screen_select_person_item, null);
        TextView tv = ((TextView) itemView.findViewById(R.id.text));
        tv.setTextColor(Color.parseColor("#ff55ACEE"));
        String name = item.itemName;

        // The label template's {person} placeholder is replaced with the field's display name.
        String str = LabelUtils.getTemplateString(context, R.string.select_person_in_common_use).replace(
                "{person}", name);
        tv.setText("+ " + str);
        valuesLayout.addView(itemView);
        // The hint row appears only while the field has no values.
        if (item.values.isEmpty()) {
            final View hintItemView = View.inflate(context, R.layout.screen_select_person_item_hint, null);
            final TextView hinttv = ((TextView) hintItemView.findViewById(R.id.text));
            str = LabelUtils.getTemplateString(context, R.string.select_person_in_common_use_hint).replace(
                    "{person}", name);
            hinttv.setText(str);
            valuesLayout.addView(hintItemView);
        }
        itemView.setOnClickListener(new DepartmentPickClickListener(this, view, item));
        for (int i = 0; i < item.values.size(); i++) {
            final JsonSmartViewItemValue itemValue = item.values.get(i);
            View v = View.inflate(context, R.layout.screen_values_item, null);
            TextView txv = (TextView) v.findViewById(R.id.text);
            txv.setText(itemValue.name);
            valuesLayout.addView(v);
            // Ticks each value whose id is in the comma-separated itemValue; see
            // showMultiSelectValues for the same rule.
            String[] savedValues = item.getItemValue().split(",");
            v.findViewById(R.id.selected).setVisibility(View.VISIBLE);
            ImageView selectedIv = (ImageView) v.findViewById(R.id.selected);
            selectedIv.setVisibility(View.VISIBLE);
            selectedIv.setImageResource(R.drawable.send_sms_blank);
            for (String savedValue : savedValues) {
                if (TextUtils.equals(String.valueOf(itemValue.id), savedValue)) {
                    selectedIv.setImageResource(R.drawable.box_tick);
                    itemValue.selected = true;
                }
            }
            v.setOnClickListener(new CheckboxClickListener(this, item, view, vid, itemValue));
        }

    }

    /**
     * Same flow as onUsersPicked, for departments, except that the order of the values changes.
     */
    public void onDepartsPicked(ArrayList<JsonDepart> departs, long vid) {
        if (departs != null) {
            if (readOnly) {
                clearOtherSelections(currentItem, (LinearLayout) lastClickedView.getParent(), vid);
            }
            JsonItem resultItem = null;
            ArrayList<JsonSmartViewItemValue> resultItemValues = new ArrayList<JsonSmartViewItemValue>();
            ArrayList<JsonSmartViewItemValue> unSelectItemValues = new ArrayList<JsonSmartViewItemValue>();
            if (!departs.isEmpty()) {
                StringBuffer ids = new StringBuffer();
                for (JsonDepart depart : departs) {
                    JsonSmartViewItemValue departValue = new JsonSmartViewItemValue();
                    departValue.id = depart.id;
                    departValue.name = depart.name;
                    departValue.selected = true;

                    // Departments that are new to the field start selected. Ones already listed
                    // keep their old flag and are moved after the new ones.
                    boolean check = true;
                    for (JsonSmartViewItemValue itemValue : currentItem.values) {
                        if (itemValue.id == departValue.id) {
                            departValue.selected = itemValue.selected;
                            check = false;
                            break;
                        }
                    }
                    if (check) {
                        resultItemValues.add(departValue);
                    } else {
                        unSelectItemValues.add(departValue);
                    }
                    if (departValue.selected) {
                        if (!TextUtils.isEmpty(ids)) {
                            ids.append(",");
                        }
                        ids.append(departValue.id);
                    }
                }
                // For existing [2 unselected] and picks [2, 8], the values become [8 selected, 2
                // unselected] and itemValue becomes "8".
                resultItemValues.addAll(unSelectItemValues);
                if (smartView != null) {
                    for (JsonItem item : smartView.items) {
                        if (!TextUtils.equals(currentItem.getEntryPropertyName(), item.getEntryPropertyName())) {
                            continue;
                        }
                        if (item.smartViewId == 0 || (item.smartViewId != 0 && item.smartViewId == vid)) {
                            resultItem = item;
                            item.itemValue = ids.toString();
                            item.values = resultItemValues;
                            refreshItemSelection(item, vid);
                        }
                    }
                }
            } else {
                if (smartView != null) {
                    for (JsonItem item : smartView.items) {
                        if (!TextUtils.equals(currentItem.getEntryPropertyName(), item.getEntryPropertyName())) {
                            continue;
                        }
                        if (item.smartViewId == 0 || (item.smartViewId != 0 && item.smartViewId == vid)) {
                            resultItem = item;
                            item.itemValue = "";
                            item.values.clear();
                            refreshItemSelection(item, vid);
                        }
                    }
                }
            }
            // Redraws the common-person list, which is the editor that "-21" fields use.
            showCommonPersonList(resultItem, lastClickedView, vid);
            if (refreshOnChange) {
                refreshSelectedPanel(vid);
            }
            if (changeListener != null) {
                changeListener.onFilterChanged();
            }
        }
    }

    /**
     * Fills the values column with a "+ select" row and one row per value, for fields that hold a
     * single choice. The choice is an id that must equal the whole itemValue.
     */
    protected void showSingleSelectValues(JsonItem item, final View view, final long vid) {
        if (item == null || view == null) {
            return;
        }
        valuesLayout.removeAllViews();
        View itemView = View.inflate(context, R.layout.screen_select_person_item, null);
        TextView tv = ((TextView) itemView.findViewById(R.id.text));
        tv.setTextColor(Color.parseColor("#ff55ACEE"));
        String name = item.itemName;
        String str = LabelUtils.getTemplateString(context, R.string.select_person_in_common_use).replace(
                "{person}", name);
        tv.setText("+ " + str);
        valuesLayout.addView(itemView);
        if (item.values.isEmpty()) {
            final View hintItemView = View.inflate(context, R.layout.screen_select_person_item_hint, null);
            final TextView hinttv = ((TextView) hintItemView.findViewById(R.id.text));
            str = LabelUtils.getTemplateString(context, R.string.select_person_in_common_use_hint).replace(
                    "{person}", name);
            hinttv.setText(str);
            valuesLayout.addView(hintItemView);
        }
        itemView.setOnClickListener(new ConditionSelectClickListener(this, view, item));
        for (int i = 0; i < item.values.size(); i++) {
            final JsonSmartViewItemValue itemValue = item.values.get(i);
            View v = View.inflate(context, R.layout.screen_values_item, null);
            TextView txv = (TextView) v.findViewById(R.id.text);
            Log.e("item.name", item.values.get(i).name);
            txv.setText(item.values.get(i).name);
            valuesLayout.addView(v);
            v.findViewById(R.id.selected).setVisibility(View.VISIBLE);
            ImageView selectedIv = (ImageView) v.findViewById(R.id.selected);
            selectedIv.setVisibility(View.GONE);
            // Only a value whose id equals the whole itemValue is shown as chosen, with the
            // added_item icon. With itemValue "40", only id 40 matches, and a multi-id string
            // matches nothing.
            if (TextUtils.equals(String.valueOf(itemValue.id), item.getItemValue())) {
                selectedIv.setVisibility(View.VISIBLE);
                selectedIv.setImageResource(R.drawable.added_item);
                itemValue.selected = true;
            }
            // 设置checked的tag值来判断是否为当前单选项
            v.setTag(String.valueOf(i));
            // Each row's tag holds its position in item.values as a string, written just above.
            v.setOnClickListener(new ConditionItemClickListener(this, item, view, vid));
        }
    }

    /**
     * 多选 复选框
     */
    protected void showMultiSelectValues(JsonItem item, final View view, final long vid) {
        // A null item or a null row leaves the values column as it is.
        if (item == null || view == null) {
            return;
        }
        valuesLayout.removeAllViews();

        View itemView = View.inflate(context, R.layout.screen_select_person_item, null);
        TextView tv = ((TextView) itemView.findViewById(R.id.text));
        tv.setTextColor(Color.parseColor("#ff55ACEE"));
        String name = item.itemName;

        String str = LabelUtils.getTemplateString(context, R.string.select_person_in_common_use).replace(
                "{person}", name);
        tv.setText("+ " + str);
        valuesLayout.addView(itemView);
        if (item.values.isEmpty()) {
            final View hintItemView = View.inflate(context, R.layout.screen_select_person_item_hint, null);
            final TextView hinttv = ((TextView) hintItemView.findViewById(R.id.text));
            String hint = LabelUtils.getTemplateString(context, R.string.select_person_in_common_use_hint).replace(
                    "{person}", name);
            hinttv.setText(hint);
            valuesLayout.addView(hintItemView);
        }
        // The label text str is passed to the listener along with the row and the item.
        itemView.setOnClickListener(new MemberEditClickListener(this, view, item, str));
        for (int i = 0; i < item.values.size(); i++) {
            final JsonSmartViewItemValue itemValue = item.values.get(i);
            View v = View.inflate(context, R.layout.screen_values_item, null);
            TextView txv = (TextView) v.findViewById(R.id.text);
            txv.setText(itemValue.name);
            valuesLayout.addView(v);
            // With itemValue "3,8", rows for ids 3 and 8 get box_tick and selected = true; all
            // other rows show the blank box.
            String[] savedValues = item.getItemValue().split(",");
            v.findViewById(R.id.selected).setVisibility(View.VISIBLE);
            ImageView selectedIv = (ImageView) v.findViewById(R.id.selected);
            selectedIv.setVisibility(View.VISIBLE);
            selectedIv.setImageResource(R.drawable.send_sms_blank);
            for (String savedValue : savedValues) {
                if (TextUtils.equals(String.valueOf(itemValue.id), savedValue)) {
                    selectedIv.setImageResource(R.drawable.box_tick);
                    itemValue.selected = true;
                }
            }
            v.setOnClickListener(new ItemCheckClickListener(this, item, view, vid, itemValue));
        }
    }

    /**
     * Rebuilds the single chip of order.accountId. The old chip for the item id is removed first,
     * and a new one is added only when itemValue is a positive integer.
     */
    protected void refreshSelectedItem(JsonItem item, long vid) {
        if (TextUtils.isEmpty(item.itemValue)) {
            item.itemValue = "0";
        }
        // itemValue must be a single integer string: "5,6" or a non-number throws
        // NumberFormatException. An empty value becomes "0", which shows no chip.
        int selected = Integer.valueOf(item.itemValue);
        String itemName = String.valueOf(item.id);
        if (selectedViews.containsKey(itemName)) {
            selectedItemsLayout.removeView(selectedViews.get(itemName));
            selectedViews.remove(itemName);
        }
        // The chip text is the name of the value whose id equals itemValue. If no value matches,
        // the chip shows only the field name.
        if (selected > 0) {
            if (!selectedViews.containsKey(itemName)) {
                View selectedView = View.inflate(context, R.layout.selected_item_text_new, null);
                ((TextView) selectedView.findViewById(R.id.key)).setText(item.getItemName());
                for (int j = 0; j < item.values.size(); j++) {
                    if (item.getItemValue().equals(item.values.get(j).id + "")) {
                        ((TextView) selectedView.findViewById(R.id.value)).setText(item.values.get(j).name);
                    }
                }
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
                params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
                params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
                selectedView.setLayoutParams(params);
                selectedView.setLayoutParams(params);
                selectedView.setBackgroundResource(R.drawable.selected_item_back);
                ((TextView) selectedView.findViewById(R.id.key)).setTextColor(Color.parseColor("#FF2c7cb9"));
                selectedItemsLayout.addView(selectedView, params);
                selectedViews.put(itemName, selectedView);
                selectedView.setTag(itemName);
                selectedLayout.setVisibility(View.VISIBLE);
                selectedView.setOnClickListener(new RemoveTagClickListener(this, item, vid));
            }
        }
    }

    /**
     * Clears and rebuilds every chip from the current item values. It then shows the panel only if
     * at least one chip exists, and restyles the chips. It does nothing until both panel views are
     * bound.
     */
    public void refreshSelectedPanel(long vid) {
        if (selectedLayout == null || selectedItemsLayout == null) {
            return;
        }
        selectedItemsLayout.removeAllViews();
        selectedViews.clear();

        View selectedView;
        for (int i = 0; i < smartView.items.size(); i++) {
            JsonItem item = smartView.items.get(i);
            // Skips fields owned by a view other than vid; shared fields (smartViewId 0) are
            // always included.
            if (item.smartViewId != 0 && (item.smartViewId == 0 || item.smartViewId != vid)) {
                continue;
            }
            // Fields that are not type three or four and have no values take one of the three
            // single-chip branches. Any other such field gets no chip.
            if (item.getSearchType() != EntityHelper.TYPE_THREE.shortValue()
                    && item.getSearchType() != EntityHelper.TYPE_FOUR.shortValue()
                    && item.values.size() <= 0) {
                if (item.getSearchType() == EntityHelper.TYPE_SEVEN.shortValue()) {// 时间
                    String[] arr = getResources().getStringArray(R.array.filter_date_type_array);
                    if (TextUtils.isEmpty(item.itemValue)) {
                        item.itemValue = "0";
                    }
                    int selected = Integer.valueOf(item.itemValue);
                    String itemName = String.valueOf(item.id);
                    if (selectedViews.containsKey(itemName)) {
                        selectedItemsLayout.removeView(selectedViews.get(itemName));
                        selectedViews.remove(itemName);
                    }
                    // Index 0 of the date and number arrays means no filter, so a chip appears
                    // only for positive indexes, and its label comes from that array entry.
                    if (selected > 0) {
                        if (!selectedViews.containsKey(itemName)) {
                            selectedView = View.inflate(context, R.layout.selected_item_text_new, null);
                            ((TextView) selectedView.findViewById(R.id.key)).setText(item.getItemName());
                            ((TextView) selectedView.findViewById(R.id.value)).setText(arr[selected]);
                            LinearLayout.LayoutParams params =
                                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
                            params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
                            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
                            selectedView.setLayoutParams(params);
                            selectedView.setLayoutParams(params);
                            selectedView.setBackgroundResource(R.drawable.selected_item_back);
                            ((TextView) selectedView.findViewById(R.id.key)).setTextColor(Color
                                    .parseColor("#FF2c7cb9"));
                            selectedItemsLayout.addView(selectedView, params);
                            selectedViews.put(itemName, selectedView);
                            selectedView.setTag(itemName);
                            selectedLayout.setVisibility(View.VISIBLE);
                            selectedView.setOnClickListener(new ResetTagToDefaultClickListener(
                                    this, item, vid));
                        }
                    }
                } else if (item.getSearchType() == EntityHelper.TYPE_FIVE.shortValue()
                        && Arrays.asList(EntityHelper.INTEGER_KEYS).contains(
                                item.getEntryPropertyName())) {// 数字范围
                    String[] arr = getResources().getStringArray(R.array.filter_num_array);
                    if (TextUtils.isEmpty(item.itemValue)) {
                        item.itemValue = "0";
                    }
                    int selected = Integer.valueOf(item.itemValue);
                    String itemName = String.valueOf(item.id);
                    if (selectedViews.containsKey(itemName)) {
                        selectedItemsLayout.removeView(selectedViews.get(itemName));
                        selectedViews.remove(itemName);
                    }
                    if (selected > 0) {
                        if (!selectedViews.containsKey(itemName)) {
                            selectedView = View.inflate(context, R.layout.selected_item_text_new, null);
                            ((TextView) selectedView.findViewById(R.id.key)).setText(item.getItemName());
                            ((TextView) selectedView.findViewById(R.id.value)).setText(arr[selected]);
                            LinearLayout.LayoutParams params =
                                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
                            params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
                            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
                            selectedView.setLayoutParams(params);
                            selectedView.setLayoutParams(params);
                            selectedView.setBackgroundResource(R.drawable.selected_item_back);
                            ((TextView) selectedView.findViewById(R.id.key)).setTextColor(Color
                                    .parseColor("#FF2c7cb9"));
                            selectedItemsLayout.addView(selectedView, params);
                            selectedViews.put(itemName, selectedView);
                            selectedView.setTag(itemName);
                            selectedLayout.setVisibility(View.VISIBLE);
                            selectedView.setOnClickListener(new ResetTagClickListener(this,
                                    item, vid));
                        }
                    }
                } else if (item.getSearchType() == EntityHelper.TYPE_SIX.shortValue()) {
                    String value = item.getItemValue();
                    if (TextUtils.isEmpty(value)) {
                        value = "0,0,5";
                    }
                    final String[] valueArr = value.split(",");
                    int moneyUnit = Integer.valueOf(valueArr[0]);
                    int moneyRangeMin = Integer.valueOf(valueArr[1]);
                    int moneyRangeMax = Integer.valueOf(valueArr[2]);
                    String itemName = String.valueOf(item.id);
                    if (selectedViews.containsKey(itemName)) {
                        selectedItemsLayout.removeView(selectedViews.get(itemName));
                        selectedViews.remove(itemName);
                    }
                    // A chip appears unless the range is exactly positions 0 to 5; changing only
                    // the unit shows none. For "2,1,5", the chip text is formatRange(context, 2,
                    // 1, 5).
                    if (moneyRangeMin != 0 || moneyRangeMax != 5) {
                        selectedView = View.inflate(context, R.layout.selected_item_text_new, null);
                        ((TextView) selectedView.findViewById(R.id.key)).setText(item.getItemName());
                        ((TextView) selectedView.findViewById(R.id.value)).setText(MoneyRangeTool
                                .formatRange(context, moneyUnit, moneyRangeMin, moneyRangeMax));
                        LinearLayout.LayoutParams params =
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
                        params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
                        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
                        selectedView.setLayoutParams(params);
                        selectedView.setLayoutParams(params);
                        selectedView.setBackgroundResource(R.drawable.selected_item_back);
                        ((TextView) selectedView.findViewById(R.id.key))
                                .setTextColor(Color.parseColor("#FF2c7cb9"));
                        selectedItemsLayout.addView(selectedView, params);
                        selectedViews.put(itemName, selectedView);
                        selectedView.setTag(itemName);
                        selectedLayout.setVisibility(View.VISIBLE);
                        selectedView.setOnClickListener(new ClearTagClickListener(this, item, vid));
                    }
                }
            } else if (item.getEntryPropertyName().equals("opportunity.entityType")) {// 业务类型
                ArrayList<String> bussinessTypes = new ArrayList<String>();
                for (int j = 0; j < item.values.size(); j++) {
                    bussinessTypes.add(item.values.get(j).name);
                }
                if (TextUtils.isEmpty(item.itemValue)) {
                    item.itemValue = "0";
                }
                // This list keeps empty names, so itemValue indexes the full values list as
                // selectItem stores it. Since any index of 0 or more passes, a business-type field
                // always has a chip, showing values[0] by default.
                int selected = Integer.valueOf(item.itemValue);
                String itemName = String.valueOf(item.id);
                if (selectedViews.containsKey(itemName)) {
                    selectedItemsLayout.removeView(selectedViews.get(itemName));
                    selectedViews.remove(itemName);
                }
                if (selected >= 0) {
                    if (!selectedViews.containsKey(itemName)) {
                        selectedView = View.inflate(context, R.layout.selected_item_text_new, null);
                        ((TextView) selectedView.findViewById(R.id.key)).setText(item.getItemName());
                        selectedView.setBackgroundResource(R.drawable.selected_item_back);
                        ((TextView) selectedView.findViewById(R.id.key)).setTextColor(Color
                                .parseColor("#FF2c7cb9"));
                        ((TextView) selectedView.findViewById(R.id.value)).setText(bussinessTypes.get(selected));
                        LinearLayout.LayoutParams params =
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
                        params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
                        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
                        selectedView.setLayoutParams(params);
                        selectedView.setLayoutParams(params);
                        selectedItemsLayout.addView(selectedView, params);
                        selectedViews.put(itemName, selectedView);
                        selectedView.setTag(itemName);
                        selectedLayout.setVisibility(View.VISIBLE);
                        selectedView.setOnClickListener(new TrackOnlyClickListener(this));

                    }
                }
            } else if (item.getEntryPropertyName().equals("order.accountId")) {
                refreshSelectedItem(item, vid);
            } else {
                // Values whose id appears in itemValue are flagged. Flags already true stay true,
                // so every flagged value gets a chip.
                if (TextUtils.isEmpty(item.itemValue)) {
                    item.itemValue = "0";
                }
                String[] savedValues = item.getItemValue().split(",");
                for (JsonSmartViewItemValue itemValue : item.values) {
                    for (String savedValue : savedValues) {
                        if (TextUtils.equals(String.valueOf(itemValue.id), savedValue)) {
                            itemValue.selected = true;
                        }
                    }
                }
                for (JsonSmartViewItemValue value : item.values) {
                    // One chip per flagged value, keyed by item and value id, for example "12,40".
                    // Value id 0, the "no limit" entry, never gets a chip.
                    String itemName = item.id + "," + value.id;
                    if (value.selected && value.id != 0) {
                        if (!selectedViews.containsKey(itemName)) {
                            View selectedView1 = View.inflate(context, R.layout.selected_item_text_new, null);
                            ((TextView) selectedView1.findViewById(R.id.key)).setText(item.getItemName());
                            ((TextView) selectedView1.findViewById(R.id.value)).setText(value.name);
                            LinearLayout.LayoutParams params =
                                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
                            params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
                            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);
                            selectedView1.setLayoutParams(params);
                            selectedView1.setBackgroundResource(R.drawable.selected_item_back);
                            ((TextView) selectedView1.findViewById(R.id.key)).setTextColor(Color
                                    .parseColor("#FF2c7cb9"));
                            selectedItemsLayout.addView(selectedView1, params);
                            selectedViews.put(itemName, selectedView1);
                            selectedView1.setTag(itemName);
                            selectedLayout.setVisibility(View.VISIBLE);
                            selectedView1.setOnClickListener(new ValueRemoveClickListener(
                                    this, value, item, vid));
                        }
                    } else {
                        if (selectedViews.containsKey(itemName)) {
                            selectedItemsLayout.removeView(selectedViews.get(itemName));
                            selectedViews.remove(itemName);
                        }
                    }
                }
            }
        }
        // The panel's visibility always ends up matching whether any chip was added.
        if (selectedItemsLayout.getChildCount() <= 0) {
            selectedLayout.setVisibility(View.GONE);
        } else {
            selectedLayout.setVisibility(View.VISIBLE);
        }
        refreshItemBackgrounds();
    }

    /**
     * Refreshes the key row tick for item and the panel's visibility. It does not rebuild the
     * chips; callers do that through refreshSelectedPanel.
     */
    public void refreshItemSelection(JsonItem item, long vid) {
        if (lastClickedView != null) {
            // Clicking the last key row again runs its click listener once more, after the item
            // values have been changed.
            lastClickedView.performClick();
        }
        if (item != null) {
            // The item must have been given a row in setupFilter; otherwise itemView is null and
            // the next line throws.
            View itemView = itemViews.get(item);
            View selectedView = itemView.findViewById(R.id.selected);
            if (item.isItemSelected(vid)) {
                selectedView.setVisibility(View.VISIBLE);
            } else {
                // In read-only mode the key tick stays visible even after the field is cleared.
                if (!readOnly) {
                    selectedView.setVisibility(View.GONE);
                }
            }
        }
        if (selectedLayout == null || selectedItemsLayout == null) {
            return;
        }
        if (selectedItemsLayout.getChildCount() <= 0) {
            selectedLayout.setVisibility(View.GONE);
        } else {
            selectedLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chips use the clickable style while the panel is hidden and the greyed unclickable style
     * while it is shown. Nothing changes when refreshOnChange is false.
     */
    public void refreshItemBackgrounds() {
        if (refreshOnChange) {
            for (Map.Entry<String, View> entry : selectedViews.entrySet()) {
                View itemView = entry.getValue();
                if (itemView != null) {
                    if (!shown) {
                        itemView.setBackgroundResource(R.drawable.selected_item_back);
                        ((TextView) itemView.findViewById(R.id.key)).setTextColor(Color.parseColor("#FF2c7cb9"));
                    } else {
                        itemView.setBackgroundResource(R.drawable.selected_item_back_unclickable);
                        ((TextView) itemView.findViewById(R.id.key)).setTextColor(Color.parseColor("#FF8899a6"));
                    }
                }
            }
        }
    }

    /**
     * Reorders the view's items by the saved comma-separated id list. With nothing saved,
     * smartView.order receives an empty list.
     */
    protected void applyOrder() {
        String saved = loadOrder();
        List<String> ids = new ArrayList<String>();
        if (!TextUtils.isEmpty(saved)) {
            ids = Arrays.asList(saved.split(","));
        }
        if (smartView != null) {
            smartView.order(ids);
        }
    }

    /**
     * Stored under "order_<appId>_<uid>"; returns null when no order has been saved.
     */
    protected String loadOrder() {
        return AppContext
                .getInstance()
                .getPreferences()
                .getString(
                        "order_" + appId + "_" + UserPrefs.loadUser().getUid(), null);
    }
}
