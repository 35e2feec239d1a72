/*
 * Shows a list of chart entries as rows with an icon and a name, and opens the chart screen that
 * matches each entry's type when a row is tapped. createItemView inflates a row and stores a new
 * ChartViewHolder as the view's tag. bindItemView reads that tag back and rebinds it each time a
 * row is shown or reused, so the holder's data and position always match the current item. On a
 * click the holder may first record the entry in RecentDatabase. It then starts the chosen screen
 * for a result, passing the entry under the "value" extra, so the context must be an Activity.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.performance.ActivationPK;
import com.quanorel.ingage.app.activity.performance.BigClientsRankingTop10;
import com.quanorel.ingage.app.activity.performance.ConductOpportunityTop10;
import com.quanorel.ingage.app.activity.performance.LadderChartActivity;
import com.quanorel.ingage.app.activity.performance.OvercviewChart;
import com.quanorel.ingage.app.activity.performance.PerformancePointChart;
import com.quanorel.ingage.app.activity.performance.PhoneRanking;
import com.quanorel.ingage.app.session.RecentDatabase;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

public class ChartAdapter extends ListStateAdapter<JsonElementTitle> {

    public ChartAdapter(Context context, int layout, ArrayList<JsonElementTitle> objects) {
        super(context, layout, objects);

        // The loading row gets an opaque white background, parsed from an ARGB hex string.
        loadingView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
    }

    @Override
    protected void bindItemView(int position, JsonElementTitle product, View view, boolean isLoading) {
        // The holder was attached in createItemView, so reused views keep the same holder and only
        // its fields change.
        ChartAdapter.ChartViewHolder holder = (ChartAdapter.ChartViewHolder) view.getTag();
        // Every item is assumed to be a ChartData; any other JsonElementTitle subtype throws
        // ClassCastException here.
        holder.data = (ChartData) product;
        holder.position = position;
        holder.bind(holder.data);
    }

    @Override
    protected View createItemView(int position, JsonElementTitle item, ViewGroup parent, boolean isLoading) {
        View view = this.inflateLayout(parent);
        view.setTag(new ChartViewHolder(view));
        return view;
    }

    @Override
    public String getListName() {
        // This list supplies no name.
        return null;
    }

    /**
     * Holds one row's views and its current entry, and handles taps on that row.
     */
    class ChartViewHolder implements View.OnClickListener {
        int position;
        public ChartData data;
        public ImageView icon;
        public TextView title;
        TextView subtitle;
        View content;

        ChartViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.imageView);
            title = (TextView) view.findViewById(R.id.textView);
            content = view.findViewById(R.id.content);
            // The listener is set on the whole row, so a tap anywhere in the row reaches onClick
            // with the row view itself.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // The entry is saved to recent items only when the clicked view carries the content
            // id; the screen launch below happens either way.
            switch (v.getId()) {
                case R.id.content:
                    // A new database helper is opened for each save and closed right after it.
                    RecentDatabase database = new RecentDatabase(context);
                    database.saveRecent(data, 0, false);
                    database.close();
                    break;
            }
            // Types that match no branch leave the intent null, so nothing is launched for them.
            Intent intent = null;
            if (data.type == ChartData.SALES_PK) {
                intent = new Intent(context, ActivationPK.class);
                intent.putExtra("value", data);
            } else if (data.type == ChartData.SALES_GOAL) {
                intent = new Intent(context, OvercviewChart.class);
                intent.putExtra("value", data);
            } else if (data.type == ChartData.SALES_FUNNEL) {
                intent = new Intent(context, LadderChartActivity.class);
                intent.putExtra("value", data);
            } else if (data.type == ChartData.SALES_ACTIVITY) {
                intent = new Intent(context, PhoneRanking.class);
                intent.putExtra("value", data);
            } else if (data.type == ChartData.SALES_RECENT_FOCUS) {
                intent = new Intent(context, PerformancePointChart.class);
                intent.putExtra("value", data);
            } else if (data.type == ChartData.SALES_ACTIVITY_CLIENTS_TOP10) {
                intent = new Intent(context, BigClientsRankingTop10.class);
                intent.putExtra("value", data);
            } else if (data.type == ChartData.SALES_ACTIVITY_OPPORTUNITY_TOP10) {
                intent = new Intent(context, ConductOpportunityTop10.class);
                intent.putExtra("value", data);
            }

            if (intent != null) {
                ((Activity) context).startActivityForResult(intent, 62);
            }
        }

        /**
         * Called on every bind, so reused rows switch to the new entry's icon and name.
         */
        public void bind(ChartData data) {
            icon.setImageResource(data.getImageRes());
            title.setText(data.name);
        }
    }
}
