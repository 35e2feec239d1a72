/*
 * List adapter for work inventory entries. Each row view is inflated once and tagged with a
 * ViewHolder, which bindItemView reuses to show the entry's name, number, money and time. Tapping
 * a row opens the inventory list screen for that entry, with request code 77.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.Inventory.InventoryList;
import com.quanorel.ingage.app.FMCG.time.DateTimeFormatter;
import com.quanorel.ingage.app.JsonElement.JsonWorkInventory;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

/**
 * Every item must be a JsonWorkInventory at runtime, because the holder casts each item to that
 * type.
 */
public class WorkInventoryAdapter extends ListStateAdapter<JsonElementTitle> {

    public WorkInventoryAdapter(Context context, int resource, ArrayList<JsonElementTitle> items) {
        super(context, resource, items);

    }

    @Override
    protected void bindItemView(int position, JsonElementTitle item, View convertView, boolean isFirst) {
        // Relies on createItemView having set the tag; the holder is rebound so that a reused view
        // shows the new item.
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.bind(item, position);
    }

    @Override
    protected View createItemView(int position, JsonElementTitle item, ViewGroup parent, boolean isFirst) {
        View view = inflateLayout(parent);
        // The holder also registers itself as the row's click listener, so each row view gets one
        // listener for its whole life.
        view.setTag(new ViewHolder(view, item));
        return view;
    }

    @Override
    public String getListName() {
        return null;
    }

    class ViewHolder implements View.OnClickListener {

        TextView nameView;

        TextView numberView;
        TextView moneyView;
        TextView timeView;
        ImageView bottomLine;
        /**
         * Item last bound to this row; a click sends this item, so the click target follows view
         * reuse.
         */
        JsonWorkInventory inventory;
        View itemView;

        public ViewHolder(View view, JsonElementTitle item) {
            this.inventory = (JsonWorkInventory) item;
            itemView = view;
            nameView = (TextView) view.findViewById(R.id.item_name);

            numberView = (TextView) view.findViewById(R.id.number_content);
            moneyView = (TextView) view.findViewById(R.id.money_content);
            timeView = (TextView) view.findViewById(R.id.update_time);
            bottomLine = (ImageView) view.findViewById(R.id.bottom_line);
            view.setOnClickListener(this);

        }

        public void bind(JsonElementTitle item, int position) {
            inventory = (JsonWorkInventory) item;
            nameView.setText(inventory.name);

            numberView.setText(inventory.numberContent);
            moneyView.setText(inventory.moneyContent);
            // Show the update time, or the creation time if the item was never updated
            if (inventory.updateTime > 0) {
                timeView.setText(DateTimeFormatter.formatDateTime(inventory.updateTime));
            } else {
                timeView.setText(DateTimeFormatter.formatDateTime(inventory.createTime));
            }
        }

        @Override
        public void onClick(View arg0) {
            NBSEventTrace.onClickEvent(arg0);
            Intent intent = new Intent(WorkInventoryAdapter.this.context, InventoryList.class);
            intent.putExtra("object", inventory);
            ((Activity) WorkInventoryAdapter.this.context).startActivityForResult(intent, 77);
        }

    }
}
