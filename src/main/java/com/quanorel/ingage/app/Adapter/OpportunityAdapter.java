/*
 * Lists opportunity records, each row showing name, owner, account, order amount with currency
 * unit and creation date, and opens the record's main page on tap. Rows are built once with an
 * OpportunityHolder kept in the view tag; bindItemView points it at the current item and fills the
 * fields. Owner names come from the public userMap, which callers fill keyed by user id. The
 * currency unit is fetched on first bind and then shared by all rows. Status footer views come
 * from ListStateAdapter and are resized here to wrap their content.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonChartUser;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.FMCG.time.DateTimeFormatter;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.HashMap;

public class OpportunityAdapter extends ListStateAdapter<JsonElementTitle> {

    public OpportunityAdapter(Context context, int resource,
                              ArrayList<JsonElementTitle> objects) {
        super(context, resource, objects);
        // Gives the error footer its own fixed background colour.
        errorView.setBackgroundColor(Color.parseColor("#f4f5f6"));
    }

    /**
     * Opens the opportunity detail page for the given item.
     * @param item
     */
    protected final void openOpportunity(JsonElementTitle item) {
        // Only name and id are copied into the opportunity passed to the detail screen.
        JsonOpportunity detail = new JsonOpportunity();
        detail.name = item.name;
        detail.id = item.id;
        ObjectMain.startObjectMain(context,detail);
    }

    @Override
    protected void bindItemView(int position, JsonElementTitle item, View view, boolean fromScroll) {
        OpportunityHolder holder = (OpportunityHolder) view.getTag();
        // Every item must be a JsonChartUser; any other JsonElementTitle type fails this cast.
        holder.item = (JsonChartUser) item;
        holder.bindData(holder.item);
    }

    public int getTypeTitleRes(long type) {
        // Maps the four listed type codes to title strings: 518 gives contact, and any other code,
        // including 0, gives the account string.
        if (type == 510L)
            return R.string.menu_account;
        else if (type == 511L)
            return R.string.opportunity;
        else if (type == 518L)
            return R.string.contact;
        else if (type == 522L)
            return R.string.lead;
        return R.string.account;
    }

    @Override
    protected void bindView(int position, JsonElementTitle item, View view,
                                     boolean fromScroll) {
        // After the base binding, footer rows (positions past the last item) get all four state
        // views set to full width and content height, so the footer is only as tall as what it
        // shows.
        super.bindView(position, item, view, fromScroll);
        if(items.size()<=position){
            loadingView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
            emptyView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
            endView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
            errorView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected View createItemView(int position, JsonElementTitle item,
                                  ViewGroup parent, boolean fromScroll) {
        // The layout comes from the base class, and the holder is kept in the tag so recycled
        // views skip the lookups.
        View view = inflateLayout(parent);
        OpportunityHolder holder = new OpportunityHolder(view);
        view.setTag(holder);
        return view;
    }

    /**
     * Shared by all holders; filled on first bind and kept for later rows.
     */
    private String currencyUnit;

    class OpportunityHolder implements View.OnClickListener {
        public TextView accountView;
        public TextView accountLabel;
        public LinearLayout detailLayout;
        public TextView nameView;
        public TextView createdView;
        public TextView createdLabel;
        public JsonChartUser item;
        public TextView ownerView;
        public TextView moneyView;
        public TextView ownerLabel;
        public TextView moneyLabel;

        OpportunityHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.name);
            ownerLabel = (TextView) view.findViewById(R.id.label1);
            ownerView = (TextView) view.findViewById(R.id.text1);
            accountLabel = (TextView) view.findViewById(R.id.label2);
            accountView = (TextView) view.findViewById(R.id.text2);
            moneyLabel = (TextView) view.findViewById(R.id.lable3);
            moneyView = (TextView) view.findViewById(R.id.text3);
            detailLayout = (LinearLayout) view.findViewById(R.id.layout4);
            createdLabel = (TextView) view.findViewById(R.id.lable4);
            createdView = (TextView) view.findViewById(R.id.text4);

            view.setOnClickListener(this);
        }

        public void bindData(JsonChartUser data) {
            // A null or empty unit is fetched again on the next bind.
            if (TextUtils.isEmpty(currencyUnit)) {
                currencyUnit = JsonMenuPermission.currencyUnit();
            }
            // Reads from the item field, which bindItemView sets to the same object it passes as
            // data.
            nameView.setText(item.name);
            ownerLabel.setText(LabelUtils.getLabelFromApp(R.string.task_info_owner));
            // The owner name comes from userMap; an unknown uid shows the no-content label.
            if (userMap.get(item.uid) != null) {
                ownerView.setText(userMap.get(item.uid).name);
            } else {
                ownerView.setText(LabelUtils.getLabelFromApp(R.string.no_content));
            }

            accountLabel.setText(LabelUtils.getTemplateString(context,R.string.account_name));
            // A null account name shows the choose label instead.
            if (item.accountName != null) {
                accountView.setText(item.accountName);
            } else {
                accountView.setText(LabelUtils.getLabelFromApp(R.string.choose));
            }

            moneyLabel.setText(LabelUtils.getLabelFromApp(R.string.the_order_money));
            // The count is turned into text (1500 becomes "1500"), grouped by the formatter, then
            // suffixed with the currency unit.
            moneyView.setText(ItemValueFormatter.formatGroupedDefault(item.count + "")
                    + currencyUnit);

            // The detail layout is made visible on every bind, so the creation date row always
            // shows.
            detailLayout.setVisibility(View.VISIBLE);
            createdLabel.setText(LabelUtils.getLabelFromApp(R.string.create_data));
            createdView.setText(DateTimeFormatter.formatDateTime(item.createdAt));
        }

        @Override
        public void onClick(View arg0) {
            NBSEventTrace.onClickEvent(arg0);
            openOpportunity(item);
        }
    }

    /**
     * Keyed by user id and read at bind time, so changes show only after the rows are bound again.
     */
    public HashMap<String, JsonUser> userMap = new HashMap<String, JsonUser>();

    @Override
    public String getListName() {
        return LabelUtils.getTemplateString(context,R.string.opportunity);
    }
}
