/*
 * Lets the user choose which items of a parcelled JsonSmartView are shown and in what order, and
 * saves that choice per app id and user. onCreate reads the saved selected and order id lists from
 * preferences and marks matching items as shown. It then calls buildItemList to fill displayItems,
 * the list behind FilterItemAdapter. Rows run as an "added" header, the shown items, a "not added"
 * header and the remaining items, and the drag and click listeners receive this activity. finish
 * writes the rows back to preferences as JSON, an order id list and a selected id list.
 */
package com.quanorel.ingage.app.activity.entity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.DragAndDropListView;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.application.AppContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All three preference keys end in "_<appId>_<uid>", with appId read from the intent and
 * defaulting to 0, so each app and user keeps separate settings.
 */
public class FilterItemSetting extends BaseActivity
{

    /**
     * buildItemList sets firstDraggablePosition and lastDraggablePosition on this list so that
     * only the shown rows lie in the drag range.
     */
    private DragAndDropListView listView;

    JsonSmartView smartViews;

    String selectedIds;

    String orderIds;

    FilterItemAdapter adapter;

    /**
     * Rows in screen order with the header rows included; finish also uses this list as the item
     * order to save.
     */
    ArrayList<JsonItem> displayItems = new ArrayList<JsonItem>();

    private DragAndDropListView.DragMoveListener moveListener = new FilterDragListener(this);

    private DragAndDropListView.DragDropListener dropListener = new FilterRemoveListener(this);



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_item_setting);

        listView = (DragAndDropListView) findViewById(R.id.list_view);
        smartViews = (JsonSmartView) getIntent().getParcelableExtra("smartViews");
        try
        {
            // Saved id lists are comma-joined with a trailing comma, for example "12,7,";
            // String.split drops the trailing empty entry, giving ["12","7"].
            selectedIds =
                    AppContext.getInstance().getPreferences().getString("selected_" + getIntent().getIntExtra("appId", 0) + "_" + UserPrefs.loadUser().getUid(), null);
            orderIds = AppContext.getInstance().getPreferences().getString("order_" + getIntent().getIntExtra("appId", 0) + "_" + UserPrefs.loadUser().getUid(), null);

            List<String> selectedes = new ArrayList<String>();

            if (!TextUtils.isEmpty(selectedIds))
            {
                selectedes = Arrays.asList(selectedIds.split(","));
            }

            // Only ever sets defaultShow to true, so an item that already arrives flagged stays
            // shown even if its id is missing from the saved list.
            for (int i = 0; i < selectedes.size(); i++)
            {
                for (int j = 0; j < smartViews.items.size(); j++)
                {
                    JsonItem item = smartViews.items.get(j);
                    if (selectedes.get(i).equals(item.id + ""))
                    {
                        item.defaultShow = true;
                    }
                }
            }


            List<String> orders = new ArrayList<String>();

            if (!TextUtils.isEmpty(orderIds))
            {
                orders = Arrays.asList(orderIds.split(","));
            }

            // The saved order list, which may be empty, is applied to smartViews before any rows
            // are built.
            smartViews.order(orders);
        }
        catch (Exception e)
        {

        }

        // Any exception in the restore block above is caught and ignored, so the rows are built
        // from whatever state smartViews reached.
        buildItemList();

        listView.setCacheColorHint(0);
        listView.setDivider(null);
        listView.setDragMoveListener(moveListener);
        listView.setDragDropListener(dropListener);
        listView.setOnItemDragListener(new FilterReorderListener(this));

        adapter = new FilterItemAdapter();

        listView.setAdapter(adapter);

        TextView txtCancel = (TextView) findViewById(R.id.cancel);
        // Cancel and back are hidden, leaving the confirm button, labelled with the finish string,
        // as the only on-screen way out.
        txtCancel.setVisibility(View.GONE);
        txtCancel.setOnClickListener(new FilterBackClickListener(this));

        findViewById(R.id.back).setVisibility(View.GONE);

        TextView txtConfirm = (TextView) findViewById(R.id.confirm);
        txtConfirm.setVisibility(View.VISIBLE);
        txtConfirm.setText(LabelUtils.getLabelFromApp(R.string.finish));
        txtConfirm.setOnClickListener(new FilterCancelClickListener(this));

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(LabelUtils.getLabelFromApp(R.string.list_add_filter));

    }


    /**
     * Runs on every finish call, whichever button or key triggered it, and then returns RESULT_OK.
     * Items are replaced by displayItems first, so the saved JSON and the order list follow the
     * on-screen row order.
     */
    @Override
    public void finish()
    {
        smartViews.items = displayItems;
        if (smartViews != null)
        {
            AppContext.getInstance().getPreferences().edit().putString("smartViews_" + getIntent().getIntExtra("appId", 0) + "_" + UserPrefs.loadUser().getUid(), smartViews.getJsonString()).commit();

            // Ids come from every row, header rows with ids -1 and -2 included, each followed by a
            // comma, for example "-1,12,7,-2,3,".
            String ids = "";
            for (int i = 0; i < smartViews.items.size(); i++)
            {

                ids += smartViews.items.get(i).id + ",";


            }
            AppContext.getInstance().getPreferences().edit().putString("order_" + getIntent().getIntExtra("appId", 0) + "_" + UserPrefs.loadUser().getUid(), ids).commit();
            // Only rows whose defaultShow is true are listed, in row order and each with a
            // trailing comma.
            selectedIds = "";
            for (int i = 0; i < smartViews.items.size(); i++)
            {
                if (smartViews.items.get(i).defaultShow)
                {
                    selectedIds += smartViews.items.get(i).id + ",";
                }
            }

            // When no row is shown, "0" is stored instead of an empty string; the next onCreate
            // finds it non-empty, splits it and compares it with item ids like any other entry.
            if (TextUtils.isEmpty(selectedIds))
            {
                selectedIds = "0";
            }
            AppContext.getInstance().getPreferences().edit().putString("selected_" + getIntent().getIntExtra("appId", 0) + "_" + UserPrefs.loadUser().getUid(), selectedIds).commit();
        }

        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }


    /**
     * Reorders smartViews.items so shown items come first, each group keeping its relative order,
     * then rebuilds displayItems from that list. For example items A (shown), B and C (shown)
     * become A, C, B, and the rows become the added header, A, C, the not-added header, then B.
     */
    public void buildItemList()
    {
        ArrayList<JsonItem> items = new ArrayList<JsonItem>();
        for (int i = 0; i < smartViews.items.size(); i++)
        {
            JsonItem item = smartViews.items.get(i);
            if (item.defaultShow)
            {
                items.add(item);
            }
        }

        for (int i = 0; i < smartViews.items.size(); i++)
        {

            JsonItem item = smartViews.items.get(i);
            if (!item.defaultShow)
            {
                items.add(item);
            }
        }
        smartViews.items = items;

        displayItems.clear();

        // Position 0 is the added header, so dragging starts at 1. lastDraggablePosition is taken
        // before the header is inserted, so with 3 shown items it is 3, the position of the last
        // shown row; with none it is 0 and no header is added.
        listView.firstDraggablePosition = 1;
        for (int i = 0; i < smartViews.items.size(); i++)
        {
            JsonItem item = smartViews.items.get(i);
            if (item.defaultShow)
            {
                displayItems.add(item);
            }
        }
        listView.lastDraggablePosition = displayItems.size();
        // Section header rows are marked by the ids -1 and -2
        if (displayItems.size() > 0)
        {
            JsonItem header = new JsonItem();
            header.setItemName(LabelUtils.getLabelFromApp(R.string.added));
            header.id = -1;

            displayItems.add(0, header);
        }

        // noItem becomes true as soon as one item is not shown, which is the only case in which
        // the second header is added.
        boolean noItem = false;
        for (int i = 0; i < smartViews.items.size(); i++)
        {

            JsonItem item = smartViews.items.get(i);
            if (!item.defaultShow)
            {
                noItem = true;
                break;
            }
        }
        if (noItem)
        {
            JsonItem unheader = new JsonItem();
            unheader.setItemName(LabelUtils.getLabelFromApp(R.string.no_added));
            unheader.id = -2;
            displayItems.add(unheader);
        }
        // Unshown items whose entry property name is latitude, longitude or employeeNumber get no
        // row; shown items with these names still appear in the upper group.
        for (int i = 0; i < smartViews.items.size(); i++)
        {
            JsonItem item = smartViews.items.get(i);
            if ("latitude".equals(item.getEntryPropertyNameOnly())
                    || "longitude".equals(item.getEntryPropertyNameOnly()) || "employeeNumber".equals(item
                            .getEntryPropertyNameOnly()))
            {
                continue;
            }

            if (!item.defaultShow)
            {
                displayItems.add(item);
            }
        }




    }

    /**
     * Renders header rows, those with id -1 or -2, with the header layout, and every other row
     * with an add or delete toggle.
     */
    class FilterItemAdapter extends ArrayAdapter<JsonItem>
    {
        /** The settings screen that owns this adapter. */
        final FilterItemSetting owner = FilterItemSetting.this;

        public FilterItemAdapter()
        {
            super(FilterItemSetting.this, R.layout.filter_item_setting_item, displayItems);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View targetView = convertView;
            if (targetView == null)
            {
                targetView = getLayoutInflater().inflate(R.layout.filter_item_setting_item, parent, false);
            }

            // Both branches inflate a fresh view, so the recycled convertView is never the one
            // returned.
            JsonItem item = getItem(position);
            if (item.id != -1 && item.id != -2)
            {
                targetView = getLayoutInflater().inflate(R.layout.filter_item_setting_item, parent, false);
                // The divider is hidden on a row directly above a header and kept on the last row.
                if (displayItems.size() > position + 1)
                {
                    if (displayItems.get(position + 1).id == -1 || displayItems.get(position + 1).id == -2)
                    {
                        targetView.findViewById(R.id.line).setVisibility(View.GONE);

                    }
                    else
                    {
                        targetView.findViewById(R.id.line).setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    targetView.findViewById(R.id.line).setVisibility(View.VISIBLE);
                }

                TextView textView = (TextView) targetView.findViewById(R.id.text);
                ImageView selected = (ImageView) targetView.findViewById(R.id.selected);
                selected.setVisibility(View.VISIBLE);
                if (item.defaultShow)
                {
                    // A shown opportunity.entityType row gets an invisible toggle with no click
                    // listener, so it cannot be removed from this screen.
                    if (item.getEntryPropertyName().equals("opportunity.entityType"))
                    {
                        selected.setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        // Shown rows get a delete icon and a visible move handle, and unshown rows
                        // get an add icon with the handle hidden; both listeners receive the
                        // adapter and the row's item.
                        selected.setImageResource(R.drawable.filter_delete);
                        targetView.findViewById(R.id.move).setVisibility(View.VISIBLE);
                        selected.setOnClickListener(new DefaultShowOffClickListener(this, item));
                    }

                }
                else
                {
                    selected.setImageResource(R.drawable.filter_add);
                    targetView.findViewById(R.id.move).setVisibility(View.GONE);
                    selected.setOnClickListener(new DefaultShowOnClickListener(this, item));
                }
                textView.setText(item.getItemName());

            }
            else
            {

                targetView = getLayoutInflater().inflate(R.layout.item_header_setting, parent, false);

                TextView title = (TextView) targetView.findViewById(R.id.title);
                title.setText(item.getItemName());
            }
            return targetView;
        }


    }

}
