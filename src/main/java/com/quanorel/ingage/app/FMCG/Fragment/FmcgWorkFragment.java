/*
 * Builds a grid of work tiles from two server requests and a saved per-user layout. loadMenu
 * fetches the permitted menu list. MenuCallback stores it in menuItems, turns on matching keys in
 * the shared menuEnabled map, then calls loadWorkSettings, which filters the saved tiles (or
 * builds defaults) into setItems and appends a settings tile. loadWorkItemsCount separately
 * fetches counters into workItemsCount, which the adapter reads to draw counts and colors. Tapping
 * a tile goes through openSetItem, which starts the screen for its setType, and a RESULT_OK from
 * the tile picker (request 81) rebuilds the layout.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonWorkItemsCount;
import com.quanorel.ingage.app.FMCG.activity.Inventory.WorkInventoryList;
import com.quanorel.ingage.app.FMCG.activity.work.FmcgAttendanceDatail;
import com.quanorel.ingage.app.FMCG.activity.work.SelectWorkItmes;
import com.quanorel.ingage.app.FMCG.activity.work.VisitWorkList;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.Fragment.ObjectMenuFragment;
import com.quanorel.ingage.app.JsonElement.JsonFmcgmenuPlatfrom;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuObject;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonSetItem;
import com.quanorel.ingage.app.JsonElement.JsonSetItemList;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.approval.ApprovalListNew;
import com.quanorel.ingage.app.activity.cardCase.BusinessCardList;
import com.quanorel.ingage.app.activity.colleague.ColleagueList;
import com.quanorel.ingage.app.activity.contact.ContactList;
import com.quanorel.ingage.app.activity.expenseManage.Expense;
import com.quanorel.ingage.app.activity.order.OrderList;
import com.quanorel.ingage.app.activity.product.ProductList;
import com.quanorel.ingage.app.activity.rescenter.Repository;
import com.quanorel.ingage.app.activity.schedule.Schedule;
import com.quanorel.ingage.app.activity.task.TaskListNew;
import com.quanorel.ingage.app.activity.workreport.WorkReportList;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.Fragment.BaseFragment;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;

public class FmcgWorkFragment extends BaseFragment {
    GridView gridView;
    WorkItemAdapter adapter;
    Activity activity;
    String settingsJson;
    /**
     * Stays null until the count response arrives; while it is null WorkItemAdapter draws no
     * counts and no status colors.
     */
    JsonWorkItemsCount workItemsCount;
    /**
     * The adapter holds this same list object, so it is always cleared and refilled in place and
     * then notifyDataSetChanged is called; assigning a new list would leave the adapter on the old
     * one.
     */
    ArrayList<JsonSetItem> setItems = new ArrayList<JsonSetItem>();
    /**
     * Holds the parsed saved layout or the built defaults; setItems receives references to these
     * same item objects, and this object is what the tile picker receives.
     */
    JsonSetItemList setItemList = new JsonSetItemList();
    View loadingView, errorView;
    /**
     * Reused for every launch in openSetItem, so it only ever holds the latest intent.
     */
    Intent intent;
    JsonMenuObject menuObject;
    // get enabled menus from the returned data

    public static final LinkedHashMap<String, Boolean> menuEnabled = new LinkedHashMap<String, Boolean>();
    /**
     * Entries from the last successful menu response; updateMenuEnabled compares their name with
     * the menuEnabled keys.
     */
    ArrayList<JsonMenuItem> menuItems = new ArrayList<JsonMenuItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Without a host activity setup stops here, and no views, adapter or requests are created.
        if (activity == null) {
            return;
        }
        // menuEnabled is static and shared by every instance, so all flags are reset to their
        // defaults before any menu response is applied.
        initMenuEnabled();
        loadingView = findView(R.id.loading);
        errorView = findView(R.id.net_work_error);
        errorView.setVisibility(View.GONE);
        // The reload button re-runs loadMenu, which hides this view again and shows loading.
        errorView.findViewById(R.id.reload).setOnClickListener(new MenuReloadClickListener(this));
        gridView = (GridView) findView(R.id.work_grid_holder);
        gridView.setVisibility(View.VISIBLE);
        // A selector of color 0 is fully transparent, so tapping a tile draws no highlight.
        gridView.setSelector(new ColorDrawable(0));
        // The menu request starts before the adapter is built; loadWorkSettings, reached from the
        // menu callback, calls adapter.notifyDataSetChanged, so adapter must be set before that
        // response is handled.
        loadMenu();
        adapter = new WorkItemAdapter(activity, setItems);
        gridView.setAdapter(adapter);
        // The listener looks up the tapped position in setItems, which is the adapter's own list,
        // so positions always match.
        gridView.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // load counts
        loadWorkItemsCount();
        // The menu is requested here as well as in onCreate, so each creation of the view sends a
        // fresh menu request.
        loadMenu();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void loadWorkItemsCount() {
        Url url = new Url("/mobile/count/fmcg-work-model-data.action");
        url.put("fmcgFunctionCode", "10000.10001,10002,10003,10004,10005,10006,10007");
        ResponseHandler<JsonWorkItemsCount> handler = new ResponseHandler<JsonWorkItemsCount>(JsonWorkItemsCount.class);
        // The request carries the signed-in user's token; WorkItemsCountCallback stores the result
        // and refreshes the grid.
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
        startAsync(-1, new IpcResultTask(request), new WorkItemsCountCallback(this, activity));
    }

    /**
     * Insertion order is kept by the LinkedHashMap, and put on an existing key overwrites it, so
     * calling this again resets every flag; TYPE_STOCK is the only key that starts on.
     */
    private void initMenuEnabled() {
        menuEnabled.put(ObjectMenuFragment.TYPE_VISIT, false);
        // 考勤
        menuEnabled.put(ObjectMenuFragment.TYPE_ATTENDANCE_RECORD, false);
        // 日程安排
        menuEnabled.put(ObjectMenuFragment.TYPE_SCHEDULE, false);
        // 任务
        menuEnabled.put(ObjectMenuFragment.TYPE_TASK, false);
        // 订單
        menuEnabled.put(ObjectMenuFragment.TYPE_ORDER, false);
        // 审批
        menuEnabled.put(ObjectMenuFragment.TYPE_APPROVAL, false);
        // 同事
        menuEnabled.put(ObjectMenuFragment.TYPE_COLLEAGUE, false);
        // 扫码
        menuEnabled.put(ObjectMenuFragment.TYPE_SCAN, false);
        // 产品中心
        menuEnabled.put(ObjectMenuFragment.TYPE_PRODUCT, false);
        // 库存
        menuEnabled.put(ObjectMenuFragment.TYPE_STOCK, true);
        // 费用
        menuEnabled.put(ObjectMenuFragment.TYPE_EXPENSE, false);
        // 工作报告
        menuEnabled.put(ObjectMenuFragment.TYPE_WORK_REPORT, false);
        // 资源中心
        menuEnabled.put(ObjectMenuFragment.TYPE_RES_CENTER, false);
        // 报销
        menuEnabled.put(ObjectMenuFragment.TYPE_EXPENSE_ACCOUNT, false);

        menuEnabled.put(ObjectMenuFragment.TYPE_CONTACT, false);
    }

    /**
     * Only switches flags on: a key becomes true when any menu item's name equals it, and nothing
     * here turns a key off except scan. Names that are not already keys are ignored because the
     * loop walks the map. Example: items named by TYPE_VISIT and TYPE_APPROVAL set those two to
     * true while TYPE_STOCK stays true from its default.
     */
    final void updateMenuEnabled() {
        for (Map.Entry<String, Boolean> entry : menuEnabled.entrySet()) {
            final String name = entry.getKey();
            for (JsonMenuItem itm : menuItems) {
                if (itm.name.equals(name)) {
                    entry.setValue(true);
                }
            }
        }
        // 扫码
        if (JsonMenuPermission.scan() > 0) {
            menuEnabled.put(ObjectMenuFragment.TYPE_SCAN, true);
        } else {
            menuEnabled.put(ObjectMenuFragment.TYPE_SCAN, false);
        }
    }

    /**
     * Filters by menuEnabled, so it must run after updateMenuEnabled; the final list always ends
     * with the settings tile.
     */
    public void loadWorkSettings() {
        // The saved layout is stored per user under a key built from the user id; the value is
        // null when nothing has been saved.
        settingsJson = AppContext.getInstance().getPreferences().getString("fmcgworkset_" + UserPrefs.loadUser().getUid(), null);
        String setMenuTitle = LabelUtils.getTemplateString(activity, R.string.menu_settings);
        JsonSetItem itemSetting = new JsonSetItem(setMenuTitle, 99, -1, R.drawable.quick_set);
        setItems.clear();
        // On a parse failure the exception is only printed and setItemList keeps whatever it held
        // before.
        if (settingsJson != null) {
            try {
                setItemList.String2JsonWrok(settingsJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setItems.clear();
        setItems.addAll(setItemList.setItemArrayList);
        Iterator<JsonSetItem> iter = setItems.iterator();
        while (iter.hasNext()) {
            JsonSetItem itm = iter.next();
            // 非菜单项都设置为enabled
            if (TextUtils.isEmpty(itm.menuKey) == false) {
                if (menuEnabled.get(itm.menuKey) == false) {
                    iter.remove();
                }
            }
        }
        // When nothing was saved or filtering removed every item, defaults are built from the
        // enabled flags instead.
        if (setItems.size() == 0) {
            buildDefaultSetItems();
        } else {
            Iterator<JsonSetItem> iter1 = setItems.iterator();
            while (iter1.hasNext()) {
                JsonSetItem itm = iter1.next();
                // Applies the same rule as the first pass: keyless items stay, keyed items stay
                // only when their flag is on.
                boolean enabledMenu = TextUtils.isEmpty(itm.menuKey) || menuEnabled.get(itm.menuKey);
                if (enabledMenu == false) {
                    iter1.remove();
                }
            }
        }
        // Appended last, so in the example above the grid shows three tiles: visit, the keyless
        // item, then settings.
        setItems.add(setItems.size(), itemSetting);
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces setItemList's contents with up to four tiles, for visit, attendance, schedule and
     * approval, each added only when its flag is on; the codes 121, 122, 123 and 126 match cases
     * in openSetItem and in the adapter.
     */
    private void buildDefaultSetItems() {
        setItemList.setItemArrayList.clear();
        for (JsonMenuItem menuItem : menuItems) {
        }
        // The Boolean from get is unboxed, so these keys must be present; initMenuEnabled puts all
        // four.
        if (menuEnabled.get(ObjectMenuFragment.TYPE_VISIT)) {
            setItemList.setItemArrayList.add(new JsonSetItem(LabelUtils.getLabelFromApp(R.string.visit), ObjectMenuFragment.TYPE_VISIT, 121));
        }
        if (menuEnabled.get(ObjectMenuFragment.TYPE_ATTENDANCE_RECORD)) {
            setItemList.setItemArrayList.add(new JsonSetItem(LabelUtils.getLabelFromApp(R.string.attendance), ObjectMenuFragment.TYPE_ATTENDANCE_RECORD, 122));
        }
        if (menuEnabled.get(ObjectMenuFragment.TYPE_SCHEDULE)) {
            setItemList.setItemArrayList.add(new JsonSetItem(LabelUtils.getLabelFromApp(R.string.schedule), ObjectMenuFragment.TYPE_SCHEDULE, 123));
        }
        if (menuEnabled.get(ObjectMenuFragment.TYPE_APPROVAL)) {
            setItemList.setItemArrayList.add(new JsonSetItem(LabelUtils.getLabelFromApp(R.string.not_yet_approval), ObjectMenuFragment.TYPE_APPROVAL, 126));
        }
        // seriation is renumbered 0 to n-1 in list order, so with only visit and approval enabled
        // they get 0 and 1. With no flag on the list stays empty and only the settings tile is
        // shown.
        for (int i = 0; i < setItemList.setItemArrayList.size(); i++) {
            setItemList.setItemArrayList.get(i).seriation = i;
        }
        setItems.addAll(setItemList.setItemArrayList);
    }

    void openSetItem(JsonSetItem itm) {
        // Each known setType starts its own screen; any code without a case here falls to the
        // default branch, which opens the tile picker.
        switch (itm.setType) {
            case 121:
                intent = new Intent(activity, VisitWorkList.class);
                // The host must be an AsyncFragmentActivity to supply location; request code 4
                // lets onActivityResult switch to the entities tab on success.
                intent.putExtra("location", ((AsyncFragmentActivity) activity).location);
                startActivityForResult(intent, 4);
                break;
            case 122:
                intent = new Intent(activity, FmcgAttendanceDatail.class);
                startActivity(intent);
                break;
            case 123:
                intent = new Intent(activity, Schedule.class);
                startActivity(intent);
                break;
            case 124:
                intent = new Intent(activity, OrderList.class);
                // Request code 41 gets no special handling in onActivityResult.
                startActivityForResult(intent, 41);
                break;
            case 125:
                intent = new Intent(activity, TaskListNew.class);
                startActivity(intent);
                break;
            case 126:
                intent = new Intent(activity, ApprovalListNew.class);
                startActivity(intent);
                break;
            case 127:
                intent = new Intent(activity, Repository.class);
                startActivity(intent);
                break;
            case 128:
                intent = new Intent(activity, ColleagueList.class);
                startActivity(intent);

                break;

            case 129:
                intent = new Intent(activity, WorkReportList.class);
                startActivity(intent);
                break;
            case 130:
                intent = new Intent(activity, ProductList.class);
                startActivity(intent);
                break;
            case 131:
                intent = new Intent(activity, Expense.class);
                startActivity(intent);
                break;

            case 133:
                intent = new Intent(activity, WorkInventoryList.class);
                startActivity(intent);
                break;

            case 134:
                intent = new Intent(getActivity(), BusinessCardList.class);
                startActivity(intent);
                break;
            case 137:
                intent = new Intent(getActivity(), ContactList.class);
                startActivity(intent);

                break;
            default:
                // drop the settings entry before handing the list over
                for (int i = 0; i < setItemList.setItemArrayList.size(); i++) {
                    if (setItemList.setItemArrayList.get(i).setType == 99) {
                        setItemList.setItemArrayList.remove(i);
                        // Stepping i back after a removal keeps the following element from being
                        // skipped; for types 99, 99, 121 both 99 entries are removed and 121 is
                        // kept.
                        i--;
                    }
                }
                intent = new Intent(activity, SelectWorkItmes.class);
                intent.putExtra("fmcgworkset", setItemList);
                // A RESULT_OK under request code 81 makes onActivityResult rebuild the layout with
                // loadWorkSettings.
                startActivityForResult(intent, 81);
                break;
        }
    }

    /**
     * Reads the fragment's workItemsCount directly, so after new counts arrive a
     * notifyDataSetChanged is enough to redraw them.
     */
    class WorkItemAdapter extends BaseAdapter {
        Context c;
        private ArrayList<JsonSetItem> items;

        public WorkItemAdapter(Context c, ArrayList<JsonSetItem> items) {
            super();
            this.c = c;
            this.items = items;
        }

        @Override
        public int getCount() {
            // Every adapter callback writes a line through DebugLog.logError, so this logs on each
            // layout pass.
            DebugLog.logError("BaseAdapter", "GetCount");
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            DebugLog.logError("BaseAdapter", "getItem");
            return items.get(position);
        }

        @Override
        public long getItemId(int id) {
            DebugLog.logError("BaseAdapter", "getItemId");
            // The position itself serves as the item id.
            return id;
        }

        @Override
        public View getView(final int position, final View v, ViewGroup parent) {
            ViewHolder holder;
            // A recycled tile already carries its ViewHolder as its tag, so only a newly inflated
            // tile creates and tags a holder.
            if (null == v) {
                View root = View.inflate(c, R.layout.work_grid_item, null);
                holder = new ViewHolder(root);
                root.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            holder.bind(items.get(position), position);
            return holder.rootView;
        }

        class ViewHolder {
            public View rootView;
            public TextView titleView;
            public TextView contentView;
            public TextView contentTwoView;
            public ImageView rightLine;
            public ImageView bottomLine;
            public ImageView statusIcon;
            public LinearLayout itemHolder;
            public LinearLayout otherIconHolder;

            public ViewHolder(View root) {
                rootView = root;
                titleView = (TextView) root.findViewById(R.id.item_grid_title);
                contentView = (TextView) root.findViewById(R.id.item_grid_content);
                contentTwoView = (TextView) root.findViewById(R.id.item_grid_content_two);
                bottomLine = (ImageView) root.findViewById(R.id.item_bottom_line);
                rightLine = (ImageView) root.findViewById(R.id.item_right_ling);
                statusIcon = (ImageView) root.findViewById(R.id.item_grid_status_icon);
                itemHolder = (LinearLayout) root.findViewById(R.id.set_item_holder);
                otherIconHolder = (LinearLayout) root.findViewById(R.id.other_icon);
            }

            public void bind(JsonSetItem itm, int position) {
                // Both count lines and the icon holders are reset first because a recycled tile
                // still shows the state of the item it held before.
                contentTwoView.setVisibility(View.INVISIBLE);
                contentView.setVisibility(View.INVISIBLE);
                titleView.setText(itm.setItemName);
                // Odd positions (1, 3, ...) hide the right divider and even positions (0, 2, ...)
                // show it.
                if (position % 2 != 0) {
                    rightLine.setVisibility(View.GONE);
                } else {
                    rightLine.setVisibility(View.VISIBLE);
                }
                otherIconHolder.setVisibility(View.VISIBLE);
                itemHolder.setVisibility(View.GONE);
                // Until the count response is stored no case runs, so every tile keeps the reset
                // layout with only its title visible.
                if (workItemsCount != null) {
                    switch (itm.setType) {
                        case 121:
                            // The count replaces the {replace1} placeholder in the label, so a
                            // visitCount of 5 puts 5 where the placeholder was.
                            contentView.setText(LabelUtils.getLabelFromApp(R.string.fmcg_work_visit_count).replace("{replace1}", "" + workItemsCount.visitCount));
                            contentView.setVisibility(View.VISIBLE);
                            statusIcon.setBackgroundColor(Color.parseColor("#44cfbe"));
                            break;
                        case 122:
                            contentView.setText(LabelUtils.getLabelFromApp(R.string.fmcg_work_attendance_count).replace("{replace1}", "" + workItemsCount.attendanceCount));
                            contentView.setVisibility(View.VISIBLE);
                            statusIcon.setBackgroundColor(Color.parseColor("#5b589e"));
                            break;
                        case 123:
                            contentView.setText(LabelUtils.getLabelFromApp(R.string.fmcg_work_meeting_count).replace("{replace1}", "" + workItemsCount.meetingCount));
                            // Schedule is the one tile with two lines: meetings on the first and
                            // visit plans on the second.
                            contentTwoView.setText(LabelUtils.getLabelFromApp(R.string.fmcg_work_visit_plan_count).replace("{replace1}", "" + workItemsCount.visitPlanCount));
                            contentTwoView.setVisibility(View.VISIBLE);
                            contentView.setVisibility(View.VISIBLE);
                            statusIcon.setBackgroundColor(Color.parseColor("#8c88ff"));
                            break;
                        case 124:
                            contentView.setText(LabelUtils.getLabelFromApp(R.string.fmcg_work_order_count).replace("{replace1}", "" + workItemsCount.orderCount));
                            contentView.setVisibility(View.VISIBLE);
                            statusIcon.setBackgroundColor(Color.parseColor("#795549"));
                            break;
                        case 125:
                            contentView.setText(LabelUtils.getLabelFromApp(R.string.fmcg_work_task_count).replace("{replace1}", "" + workItemsCount.taskCount));
                            contentView.setVisibility(View.VISIBLE);
                            statusIcon.setBackgroundColor(Color.parseColor("#fca446"));
                            break;
                        case 126:
                            contentView.setText(LabelUtils.getLabelFromApp(R.string.fmcg_work_approve_count).replace("{replace1}", "" + workItemsCount.approveCount));
                            contentView.setVisibility(View.VISIBLE);
                            statusIcon.setBackgroundColor(Color.parseColor("#e80056"));
                            break;
                        case 127:
                            // Types 127, 128, 130, 133, 134 and 137 get only a status color and no
                            // count line.
                            statusIcon.setBackgroundColor(Color.parseColor("#2094f0"));
                            break;
                        case 128:
                            statusIcon.setBackgroundColor(Color.parseColor("#ccde4e"));
                            break;
                        case 129:
                            contentView.setText(LabelUtils.getLabelFromApp(R.string.fmcg_work_work_report_count).replace("{replace1}", "" + workItemsCount.workReportCount));
                            contentView.setVisibility(View.VISIBLE);
                            statusIcon.setBackgroundColor(Color.parseColor("#ff552c"));
                            break;
                        case 130:
                            statusIcon.setBackgroundColor(Color.parseColor("#47b258"));
                            break;
                        case 131:
                            contentView.setText(LabelUtils.getLabelFromApp(R.string.fmcg_work_expense_count).replace("{replace1}", "" + workItemsCount.expenseCount));
                            contentView.setVisibility(View.VISIBLE);
                            statusIcon.setBackgroundColor(Color.parseColor("#404db1"));
                            break;

                        case 133:
                            statusIcon.setBackgroundColor(Color.parseColor("#9e9e9e"));
                            break;

                        case 134:
                            statusIcon.setBackgroundColor(Color.parseColor("#215dc1"));
                            break;

                        case 137:
                            statusIcon.setBackgroundColor(Color.parseColor("#d30dea"));
                            break;

                        default:
                            // Any type without a case swaps the status icon holder for the item
                            // holder layout.
                            otherIconHolder.setVisibility(View.GONE);
                            itemHolder.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public View createView(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Returns null when there is no host activity, otherwise the grid layout inflated without
        // a parent.
        return
                activity != null ? View.inflate(activity, R.layout.fragment_work_fmcg, null) : null;
    }

    @Override
    public void initTitle() {
        FragmentActivity activity = getActivity();
        // Hides the confirm and back controls in the host's title bar and sets the work title.
        if (activity != null) {
            ((TextView) (activity.findViewById(R.id.confirm))).setVisibility(View.GONE);
            activity.findViewById(R.id.the_title).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.back).setVisibility(View.GONE);
            ((TextView) (activity.findViewById(R.id.title))).setText(LabelUtils.getTemplateString(activity, R.string.wx_work));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the tile picker returns OK the layout is rebuilt, and setting the adapter again
        // makes the grid rebuild all its views.
        if (requestCode == 81 && resultCode == Activity.RESULT_OK) {
            loadWorkSettings();
            gridView.setAdapter(adapter);
            gridView.invalidate();

        }
        // Checked separately from the branch above; only request code 4, from the visit list, has
        // an action here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 4:
                    ((AsyncFragmentActivity) activity).showEntitiesTab();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean loaded) {

    }

    final void loadMenu() {
        // Loading is shown until MenuCallback hides it, which it does on error, on success and on
        // a not-OK result.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        Url url = new Url("/mobile/menu/fmcg-work.action");
        ResponseHandler<JsonFmcgmenuPlatfrom> handler = new ResponseHandler<JsonFmcgmenuPlatfrom>(JsonFmcgmenuPlatfrom.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 2);
        FragmentActivity activity = getActivity();
        // With no host activity nothing is sent and the loading view stays visible.
        if (activity != null) {
            startAsync(-1, new IpcResultTask(request), new MenuCallback(this, activity));
        }
    }
}
