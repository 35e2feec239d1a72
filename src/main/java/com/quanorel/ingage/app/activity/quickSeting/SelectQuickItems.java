/*
 * Lets the user choose and order up to five quick-action items. buildItems lists the actions the
 * user's permissions allow, swaps in the items already chosen in the incoming JsonSetItemList at
 * their saved positions, and puts those first. buildDisplayList turns the items into the adapter's
 * rows: an added header, the selected items, a not-added header and the rest. The add and remove
 * listeners change selectedCount and call buildDisplayList. finish writes the rows in their
 * on-screen order back into itemList and into preferences as JSON.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonSetItem;
import com.quanorel.ingage.app.JsonElement.JsonSetItemList;
import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.DragAndDropListView;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SelectQuickItems extends AsyncBaseActivity {
    JsonSmartView smartView;
    JsonSetItemList itemList;
    String savedIds;
    String defaultShowIds;
    /**
     * Holds every candidate item. buildDisplayList replaces it with a regrouped copy that puts
     * selected items first.
     */
    ArrayList<JsonSetItem> items;
    /**
     * The adapter was built on this same list instance, so it is always cleared and refilled,
     * never replaced. It mixes real items with header rows whose setType is negative.
     */
    ArrayList<JsonSetItem> displayItems = new ArrayList<JsonSetItem>();
    /**
     * Starts as the number of stored items and is changed by the add and remove listeners.
     * AddItemClickListener keeps it at 5 or below.
     */
    int selectedCount;
    private DragAndDropListView listView;
    QuickItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_item_setting);
        listView = (DragAndDropListView) findViewById(R.id.list_view);
        // itemList has to be read before buildItems, which takes the selected items and
        // selectedCount from it.
        itemList = getIntent().getParcelableExtra("quickset");
        buildItems();


        try {
            // The preference key combines the appId extra (0 when it is absent) and the user id,
            // for example quickset_12_345. finish writes under a key built the same way.
            savedIds = AppContext.getInstance().getPreferences().getString("quickset_" + getIntent().getIntExtra("appId", 0) + "_" + UserPrefs.loadUser().getUid(), null);
            List<String> defaultIds = new ArrayList<String>();
            // A null or empty string leaves the list empty, so the loops below flag nothing.
            if (!TextUtils.isEmpty(defaultShowIds)) {
                defaultIds = Arrays.asList(defaultShowIds.split(","));
            }

            // Each default id is compared as a string against every smart-view item id, so an id
            // listed twice just sets the same flag again.
            for (int i = 0; i < defaultIds.size(); i++) {
                for (int j = 0; j < smartView.items.size(); j++) {
                    JsonItem item = smartView.items.get(j);
                    if (defaultIds.get(i).equals(item.id + "")) {
                        item.defaultShow = true;
                    }

                }
            }

            List<String> ids = new ArrayList<String>();
            // With no saved ids, order receives an empty list.
            if (!TextUtils.isEmpty(savedIds)) {
                ids = Arrays.asList(savedIds.split(","));

            }
            smartView.order(ids);
        } catch (Exception e) {
            // the saved order is optional; fall back to the default order
            DebugLog.logError("SelectQuickItems", "saved order not applied: " + e);
        }

        // Runs before the adapter is set, so the first layout already has its headers and items.
        buildDisplayList();
        listView.setCacheColorHint(0);
        listView.setDivider(null);
        listView.setDragMoveListener(dragMoveListener);
        listView.setDragDropListener(dragDropListener);
        listView.setOnItemDragListener(new DragMoveListener(this));

        adapter = new QuickItemAdapter();
        listView.setAdapter(adapter);

        TextView cancel = (TextView) findViewById(R.id.cancel);
        // The cancel and back controls are hidden, so the visible way out is the confirm button,
        // labelled finish, which uses SelectBackClickListener.
        cancel.setVisibility(View.GONE);
        cancel.setOnClickListener(new SelectCloseClickListener(this));
        findViewById(R.id.back).setVisibility(View.GONE);
        TextView save = (TextView) findViewById(R.id.confirm);
        save.setVisibility(View.VISIBLE);
        save.setText(LabelUtils.getLabelFromApp(R.string.finish));
        save.setOnClickListener(new SelectBackClickListener(this));

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(LabelUtils.getLabelFromApp(R.string.set_quick_items));
    }

    @Override
    public void finish() {
        // items now points at displayItems, the on-screen order after any drags, header rows
        // included.
        items = displayItems;
        itemList.setItemArrayList.clear();
        // Rows 0 to selectedCount cover the added header and the selected rows; with 3 selected,
        // rows 0 to 3 are read. The header's negative setType skips it, and each kept item gets
        // its row index as seriation, so the first selected item gets 1. With nothing selected,
        // row 0 is the not-added header and is skipped too.
        for (int i = 0; i < selectedCount + 1; i++) {
            JsonSetItem item = adapter.getItemAt(i);
            if (item.setType >= 0) {
                item.seriation = i;
                itemList.setItemArrayList.add(item);
            }
        }

        DebugLog.logError("json", itemList.getJsonString());
        // The JSON of the chosen items is stored under the quickset key for this app and user.
        if (itemList.setItemArrayList != null) {
            AppContext.getInstance().getPreferences().edit().putString("quickset_" + getIntent().getIntExtra("appId", 0) + "_" + UserPrefs.loadUser().getUid(), itemList.getJsonString()).commit();
        }

        // setResult has to come before super.finish for the caller to receive RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void buildDisplayList() {
        // Regroups items as selected then unselected, each group keeping its relative order. With
        // A,B,C selected and D,E not, adding D gives A,B,C,D then E, and removing B gives A,C then
        // B,D,E.
        ArrayList<JsonSetItem> all = new ArrayList<JsonSetItem>();
        for (int i = 0; i < items.size(); i++) {
            JsonSetItem item = items.get(i);
            if (item.selected) {
                all.add(item);
            }
        }

        for (int i = 0; i < items.size(); i++) {
            JsonSetItem item = items.get(i);
            if (!item.selected) {
                all.add(item);
            }
        }

        items = all;


        displayItems.clear();
        // Row 0 is the added header, so dragging starts at row 1.
        listView.firstDraggablePosition = 1;
        for (int i = 0; i < items.size(); i++) {
            JsonSetItem item = items.get(i);
            if (item.selected) {
                displayItems.add(item);
            }
        }

        // Set before the header is inserted, so it equals the index of the last selected row
        // afterwards; 3 selected items sit at rows 1 to 3.
        listView.lastDraggablePosition = displayItems.size();
        // With nothing selected there is no added header, and the not-added header becomes row 0.
        // A setType of -1 marks the added header, and finish and getView treat any negative
        // setType as a header.
        if (displayItems.size() > 0) {
            JsonSetItem quickSetItem = new JsonSetItem();
            quickSetItem.setItemName = LabelUtils.getLabelFromApp(R.string.added);
            quickSetItem.setType = -1;
            displayItems.add(0, quickSetItem);
        }

        // The not-added header, setType -2, appears only when at least one item is unselected.
        boolean hasUnselected = false;
        for (int i = 0; i < items.size(); i++) {
            JsonSetItem item = items.get(i);
            if (!item.selected) {
                hasUnselected = true;
                break;
            }
        }

        if (hasUnselected) {
            JsonSetItem quickSetItem = new JsonSetItem();
            quickSetItem.setItemName = LabelUtils.getLabelFromApp(R.string.no_added);
            quickSetItem.setType = -2;
            displayItems.add(quickSetItem);
        }

        for (int i = 0; i < items.size(); i++) {
            JsonSetItem item = items.get(i);
            if (!item.selected) {
                displayItems.add(item);
            }
        }

    }

    /**
     * Maps a quick-item setType to its large drawable, using the same sixteen type codes
     * buildItems assigns. The map is rebuilt on every call, and callers are expected to pass one
     * of those codes.
     */
    public static int getLargeIconRes(int type) {
        HashMap<Integer, Integer> hashMap = new HashMap<Integer, Integer>();
        hashMap.put(89, R.drawable.quick_set_issue_feed_l);
        hashMap.put(86, R.drawable.quick_set_scan_l);
        hashMap.put(87, R.drawable.quick_set_sign_l);
        hashMap.put(116, R.drawable.quick_kaoqing_l);
        hashMap.put(88, R.drawable.quick_set_create_schuel_l);
        hashMap.put(90, R.drawable.quick_set_create_account_l);
        hashMap.put(114, R.drawable.quick_set_create_agent_l);
        hashMap.put(97, R.drawable.quick_set_sub_approve_l);
        hashMap.put(91, R.drawable.quick_set_create_contact_l);
        hashMap.put(92, R.drawable.quick_set_create_order_l);
        hashMap.put(96, R.drawable.quick_set_create_leads_l);
        hashMap.put(94, R.drawable.quick_set_create_task_l);
        hashMap.put(95, R.drawable.quick_set_create_report_l);
        hashMap.put(93, R.drawable.quick_set_create_opportunity_l);
        hashMap.put(98, R.drawable.quick_set_create_sms_1);
        hashMap.put(77, R.drawable.expense_create_record1);
        return hashMap.get(type);
    }

    /**
     * Uses the same sixteen type codes as getLargeIconRes and maps each one to its small drawable.
     */
    public static int getIconRes(int type) {
        HashMap<Integer, Integer> hashMap = new HashMap<Integer, Integer>();
        hashMap.put(89, R.drawable.quick_set_issue_feed);
        hashMap.put(86, R.drawable.quick_set_scan);
        hashMap.put(87, R.drawable.quick_set_sign);
        hashMap.put(116, R.drawable.quick_kaoqing);
        hashMap.put(88, R.drawable.quick_set_create_schuel);
        hashMap.put(90, R.drawable.quick_set_create_account);
        hashMap.put(114, R.drawable.quick_set_create_agent);
        hashMap.put(97, R.drawable.quick_set_sub_approve);
        hashMap.put(91, R.drawable.quick_set_create_contact);
        hashMap.put(92, R.drawable.quick_set_create_order);
        hashMap.put(96, R.drawable.quick_set_create_leads);
        hashMap.put(94, R.drawable.quick_set_create_task);
        hashMap.put(95, R.drawable.quick_set_create_report);
        hashMap.put(93, R.drawable.quick_set_create_opportunity);
        hashMap.put(98, R.drawable.quick_set_create_sms);
        hashMap.put(77, R.drawable.expense_create_record);
        return hashMap.get(type);
    }

    private void buildItems() {
        items = new ArrayList<JsonSetItem>();
        items.clear();
        // The 89 item and the 98 message item are the two candidates added without any permission
        // check.
        items.add(new JsonSetItem(LabelUtils.getTemplateString(this, R.string.editor_title), 89, R.drawable.quick_set_issue_feed_l, R.drawable.quick_set_issue_feed));
        if (JsonMenuPermission.scan() > 0) {
            items.add(new JsonSetItem(LabelUtils.getTemplateString(this, R.string.scan_card), 86, R.drawable.quick_set_scan_l, R.drawable.quick_set_scan));
        }
        // Sign-in (87) needs account visibility plus the same launch-count and pc-code conditions
        // that the attendance item (116) uses below.
        if (JsonMenuItem.canShow("account") && IngageApplication.getLaunchCount(this) == 0 && AppPreferences.getPcCode() != 200) {
            items.add(new JsonSetItem(LabelUtils.getTemplateString(this, R.string.quick_sign_in), 87, R.drawable.quick_set_sign_l, R.drawable.quick_set_sign));
        }
        //显示考勤权限
        if (IngageApplication.getLaunchCount(this) == 0 && AppPreferences.getPcCode() != 200) {
            items.add(new JsonSetItem(LabelUtils.getTemplateString(this, R.string.attendance), 116, R.drawable.quick_kaoqing_l, R.drawable.quick_kaoqing));

        }
        if (JsonMenuItem.canCreate("schedule")) {
            items.add(new JsonSetItem(LabelUtils.getTemplateString(this, R.string.create_schedule), 88, R.drawable.quick_set_create_schuel_l, R.drawable.quick_set_create_schuel));
        }
        if (JsonMenuItem.canCreate("account")) {
            items.add(new JsonSetItem(LabelUtils.getTemplateString(this, R.string.create_account_quick_set), 90, R.drawable.quick_set_create_account_l, R.drawable.quick_set_create_account));
        }
        if (JsonMenuItem.canCreate("agent")) {
            items.add(new JsonSetItem(LabelUtils.getTemplateString(this, R.string.create_agent_quick_set), 114, R.drawable.quick_set_create_agent_l, R.drawable.quick_set_create_agent));
        }
        if (JsonMenuItem.canCreate("approval")) {
            items.add(new JsonSetItem(LabelUtils.getTemplateString(this, R.string.add_approval), 97, R.drawable.quick_set_sub_approve_l, R.drawable.quick_set_sub_approve));
        }

        if (JsonMenuItem.canCreate("contact")) {
            items.add(new JsonSetItem(LabelUtils.getTemplateString(this, R.string.create_new_contact), 91, R.drawable.quick_set_create_contact_l, R.drawable.quick_set_create_contact));
        }
        if (JsonMenuItem.canCreate("order")) {
            items.add(new JsonSetItem(LabelUtils.getTemplateString(this, R.string.create_new_orders), 92, R.drawable.quick_set_create_order_l, R.drawable.quick_set_create_order));
        }
        if (JsonMenuItem.canCreate("lead")) {
            items.add(new JsonSetItem(LabelUtils.getTemplateString(this, R.string.create_new_lead), 96, R.drawable.quick_set_create_leads_l, R.drawable.quick_set_create_leads));
        }

        if (JsonMenuItem.canCreate("task")) {
            items.add(new JsonSetItem(LabelUtils.getTemplateString(this, R.string.task_create), 94, R.drawable.quick_set_create_task_l, R.drawable.quick_set_create_task));
        }
        if (JsonMenuItem.canCreate("workreport")) {
            items.add(new JsonSetItem(LabelUtils.getTemplateString(this, R.string.create_new_report), 95, R.drawable.quick_set_create_report_l, R.drawable.quick_set_create_report));
        }
        //查看商击权限
        if (JsonMenuItem.canCreate("opportunity")) {
            items.add(new JsonSetItem(LabelUtils.getTemplateString(this, R.string.opportunity_create_new), 93, R.drawable.quick_set_create_opportunity_l, R.drawable.quick_set_create_opportunity));
        }
        items.add(new JsonSetItem(LabelUtils.getTemplateString(this, R.string.quick_send_message), 98, R.drawable.quick_set_create_sms_1, R.drawable.quick_set_create_sms));
        if (JsonMenuItem.canCreate("expense")) {
            items.add(new JsonSetItem(LabelUtils.getTemplateString(this, R.string.expense_create_record), 77, R.drawable.expense_create_record1, R.drawable.expense_create_record));
        }

        ArrayList<JsonSetItem> newItems = new ArrayList<JsonSetItem>();
        // Every stored item is counted as selected and is flagged so below.
        selectedCount = itemList.setItemArrayList.size();
        for (JsonSetItem setItem : itemList.setItemArrayList) {
            // Every candidate with the same setType is removed, and i steps back after each
            // removal so the element that shifts into place is not skipped.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).setType == setItem.setType) {
                    items.remove(i);
                    i--;
                }
            }
            setItem.selected = true;

            // Each stored item goes in at its seriation when that index is within the list built
            // so far, and is appended otherwise. Seriations 1,2,3 on an empty list all append,
            // keeping arrival order, while seriation 0 puts an item at the front.
            if (setItem.seriation > newItems.size()) {
                newItems.add(newItems.size(), setItem);
            } else {
                newItems.add(setItem.seriation, setItem);
            }
        }
        // The stored items go in front of the remaining candidates, so the selected items lead the
        // list.
        items.addAll(0, newItems);

    }

    class QuickItemAdapter extends ArrayAdapter {
        @Override
        public Object getItem(int position) {
            // Both accessors read the same displayItems element through the superclass.
            return getItemAt(position);
        }

        public QuickItemAdapter() {
            super(SelectQuickItems.this, R.layout.filter_item_setting_item, displayItems);
        }

        public JsonSetItem getItemAt(int position) {
            return (JsonSetItem) super.getItem(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                getLayoutInflater().inflate(R.layout.filter_item_setting_item, parent, false);
            }

            JsonSetItem item = getItemAt(position);
            View view;

            if (item.setType < 0) {
                view = getLayoutInflater().inflate(R.layout.item_header_setting, parent, false);
                TextView title = (TextView) view.findViewById(R.id.title);
                // The added header shows the count out of five, so three selected items give a
                // title ending in (3/5).
                if (item.setType == -1) {
                    title.setText(item.setItemName + "(" + selectedCount + "/5)");
                } else {
                    title.setText(item.setItemName);
                }
            } else {
                view = getLayoutInflater().inflate(R.layout.filter_item_setting_item, parent, false);
                // The divider line is hidden on a row directly above a header, and shown on the
                // last row and on rows followed by another item.
                if (displayItems.size() > (position + 1)) {
                    if (displayItems.get(position + 1).setType < 0) {
                        view.findViewById(R.id.line).setVisibility(View.GONE);
                    } else {
                        view.findViewById(R.id.line).setVisibility(View.VISIBLE);
                    }
                } else {
                    view.findViewById(R.id.line).setVisibility(View.VISIBLE);
                }
                TextView text = (TextView) view.findViewById(R.id.text);
                ImageView selected = (ImageView) view.findViewById(R.id.selected);
                // A selected 89 item gets an invisible, non-clickable toggle, so its row shows no
                // remove control.
                if (item.setType == 89 && item.selected) {
                    selected.setVisibility(View.INVISIBLE);
                    selected.setClickable(false);
                }
                view.findViewById(R.id.quick_set_smell_icon).setVisibility(View.VISIBLE);
                ((ImageView) view.findViewById(R.id.quick_set_smell_icon)).setImageResource(item.resId);
                // Selected rows get the delete icon, a visible move handle and a remove listener;
                // unselected rows get the add icon, no handle and an add listener. Each row gets a
                // new listener bound to that row's item.
                if (item.selected) {
                    selected.setImageResource(R.drawable.filter_delete);
                    view.findViewById(R.id.move).setVisibility(View.VISIBLE);
                    selected.setOnClickListener(new RemoveItemClickListener(SelectQuickItems.this, item));
                } else {
                    selected.setImageResource(R.drawable.filter_add);
                    view.findViewById(R.id.move).setVisibility(View.GONE);
                    selected.setOnClickListener(new AddItemClickListener(SelectQuickItems.this, item));
                }
                text.setText(item.setItemName);
            }

            return view;
        }


    }

    /**
     * These drag callbacks are built during construction with this activity, before onCreate hands
     * them to the list view.
     */
    private DragAndDropListView.DragMoveListener dragMoveListener = new DragItemListener(this);

    private DragAndDropListView.DragDropListener dragDropListener =  new DragRemoveListener(this);

}
