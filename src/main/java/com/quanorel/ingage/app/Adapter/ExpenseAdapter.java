/*
 * List adapter for expense entries. ListStateAdapter inflates each row, the row keeps an
 * ExpenseHolder in its tag, and binding casts the list element to JsonExpense and hands it to that
 * holder. Tapping a row opens ExpenseAccountDetail with the expense id as the "uid" extra.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonExpense;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.expenseManage.ExpenseAccountDetail;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class ExpenseAdapter extends ListStateAdapter<JsonElementTitle> {

    public ExpenseAdapter(Context context, int resource, ArrayList<JsonElementTitle> objects, ManualListView listView) {
        super(context, resource, objects);
        // Colors the inherited error view light grey.
        errorView.setBackgroundColor(Color.parseColor("#f4f5f6"));
    }

    @Override
    protected View createItemView(int position, JsonElementTitle item, ViewGroup parent, boolean empty) {
        View convertView = inflateLayout(parent);
        // The holder is created once per inflated view and kept in its tag, so bindItemView can
        // fetch it again when the view is reused.
        convertView.setTag(new ExpenseHolder(convertView));
        return convertView;
    }

    @Override
    protected void bindItemView(int position, JsonElementTitle item, View convertView, boolean empty) {
        ExpenseHolder holder = (ExpenseHolder) convertView.getTag();
        // Every item in this list must be a JsonExpense, or the cast throws ClassCastException.
        // The holder keeps the item so that onClick uses the expense most recently bound.
        holder.expense = (JsonExpense) item;
        holder.bind(holder.expense);
    }

    @Override
    public String getListName() {
        return LabelUtils.getTemplateString(context, R.string.reimburse);
    }

    class ExpenseHolder implements View.OnClickListener {

        public JsonExpense expense;
        public TextView monthText;
        public TextView moneyText;
        public TextView timeText;
        public TextView approvalText;

        ExpenseHolder(View item) {
            monthText = (TextView) item.findViewById(R.id.month_reimburse);
            moneyText = (TextView) item.findViewById(R.id.money);
            timeText = (TextView) item.findViewById(R.id.reimburse_time);
            approvalText = (TextView) item.findViewById(R.id.text_approval);
            // The whole row is the click target, and this holder handles the click.
            item.setOnClickListener(this);


        }

        public void bind(JsonExpense expense) {


        }

        @Override
        public void onClick(View v){
            NBSEventTrace.onClickEvent(v);
            // Reads the expense last stored by bindItemView, so a recycled row opens the item it
            // currently shows.
            Intent intent = new Intent(context, ExpenseAccountDetail.class);
            intent.putExtra("uid", expense.id);
            context.startActivity(intent);

        }

    }


}
