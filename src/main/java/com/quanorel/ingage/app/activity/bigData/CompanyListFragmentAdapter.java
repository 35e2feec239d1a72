/*
 * Shows a list of companies, one row each with its name, fund and count text, and opens a company
 * detail screen when a row is tapped. createItemView inflates a row and tags it with a holder that
 * caches the row's views. bindItemView reuses that holder to point the row at the current item,
 * which must be a JsonCompany. selectAll, deselectAll and getSelectState all work on the isSelect
 * flag of the shared items list, so the reported state reflects the last change made to those
 * flags from any source.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonCompany;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

public class CompanyListFragmentAdapter extends NameValueListAdapter<JsonElementTitle> {

    /**
     * getSelectState returns one of these three codes.
     */
    public static final int STATE_PARTIAL = 0;
    public static final int STATE_ALL = 1;
    public static final int STATE_NONE = 2;

    boolean allSelected = false;
    boolean noneSelected = false;


    /**
     * The raw list goes straight to the base adapter; every element must be a JsonCompany, because
     * rows cast their item to that type.
     */
    public CompanyListFragmentAdapter(Context context, int listLayoutId, ArrayList items) {
        super(context, listLayoutId, items);
    }


    @Override
    protected void bindItemView(int position, JsonElementTitle itemData, View itemView, boolean isAddFooter) {
        // 绑定item的view到对应数据
        CompanyViewHolder holder = (CompanyViewHolder)itemView.getTag();
        // The holder was attached in createItemView, so a recycled row is rebound without
        // repeating the view lookups.
        holder.bind((JsonCompany) itemData);
    }

    @Override
    protected View createItemView(int position, JsonElementTitle itemData, ViewGroup parent, boolean isAddFooter) {
        View itemView = inflateLayout(parent);
        // The tag carries the holder to later bindItemView calls, and the holder registers itself
        // as the click listener for the whole row.
        itemView.setTag(new CompanyViewHolder(itemView, (JsonCompany) itemData));
        return itemView;
    }


    /**
     * Caches one row's views and remembers which company the row is showing, so a tap can open the
     * matching detail screen.
     */
    private class CompanyViewHolder implements View.OnClickListener {

        TextView nameView;
        TextView fundView;
        TextView countView;
        LinearLayout crmIconLayout;
        Button listedButton;
        /**
         * Replaced on every bind, so after a row is recycled a tap opens the company it shows now,
         * not the one it was created for.
         */
        JsonCompany company;

        public CompanyViewHolder(View view, JsonCompany itemData) {
            super();
            nameView = (TextView) view.findViewById(R.id.tv_name);
            fundView = (TextView) view.findViewById(R.id.tv_fund);
            countView = (TextView) view.findViewById(R.id.tv_count);
            crmIconLayout = (LinearLayout) view.findViewById(R.id.ll_crm_icon);
            listedButton = (Button)view.findViewById(R.id.btn_listed);
            company = itemData;
            view.setOnClickListener(this);
        }

        public void bind(JsonCompany itemData){
            company = itemData;

            // 公司名称
            nameView.setText(itemData.name);

            // 注册资金
            if (!TextUtils.isEmpty(itemData.fund)) {
                fundView.setText(itemData.fund);
            } else {
                // A null or empty fund shows the not_available string instead of a blank cell;
                // count below follows the same rule.
                fundView.setText(context.getString(R.string.not_available));
            }
            if (!TextUtils.isEmpty(itemData.count)) {
                countView.setText(itemData.count);
            } else {
                countView.setText(context.getString(R.string.not_available));
            }
        }


        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // Concatenating with an empty string turns company_id into text, for example 42
            // becomes "42", before it is handed to the detail screen.
            CompanyDetail.start(context, "" + company.company_id, CompanyDetail.class, 919);
        }
    }

    /**
     ** 获取当前list view的名称
     **/
    @Override
    public String getListName() {
        return "";
    }


    /**
     * 全选
     */
    public void selectAll() {
        // The flags are changed in place on the shared items, and notifyDataSetChanged then
        // redraws the rows so they show the new state.
        for (JsonElementTitle item : items) {
            item.isSelect = true;
        }
        notifyDataSetChanged();
    }

    /**
     * 取消全选
     */
    public void deselectAll() {
        for (JsonElementTitle item : items) {
            item.isSelect = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Counts the selected items and compares the count with the list size, for example 1 of 3
     * gives STATE_PARTIAL and 3 of 3 gives STATE_ALL; an empty list matches 0 == 0 on the first
     * test and so reports STATE_ALL, not STATE_NONE.
     */
    public int getSelectState() {
        int mark = 0;
        for (JsonElementTitle item : items) {
            if (item.isSelect) {
                mark++;
            }
        }
        if(mark == items.size()) {
            return STATE_ALL;
        } else if(mark == 0){
            return STATE_NONE;
        } else {
            return STATE_PARTIAL;
        }
    }

}
