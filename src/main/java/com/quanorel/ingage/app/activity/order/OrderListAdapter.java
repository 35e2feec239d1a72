/*
 * Adapts a mixed list of header rows and order rows for a list view. Entries that are
 * JsonElementTitleHref act as headers, and every other entry is cast to JsonOrder. createItemView
 * inflates the main layout with an OrderItemHolder, or the second layout with a HeaderHolder, and
 * stores the holder as the view tag. bindItemView later reads that tag back to fill the row.
 * Tapping an order row returns the order as the chosen result inside SelectSearch or Selected, and
 * otherwise opens OrderMain for it.
 */
package com.quanorel.ingage.app.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.SelectSearch;
import com.quanorel.ingage.app.activity.others.Selected;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;

import java.util.ArrayList;

/**
 * 订单列表，包含标题和订单两种条目
 *
 * @see OrderList
 * @see SelectSearch
 * @see Selected
 */
public class OrderListAdapter extends NameValueListAdapter<JsonElementTitle> {
    public ArrayList<JsonSelectItem> selectItemList;
    public ArrayList<JsonSelectItem> selectedItemList;
    /**
     * Title override for getListName; while it is empty, the templated order label is used
     * instead.
     */
    String customTitle = "";

    public OrderListAdapter(Context context, int resource, ArrayList source) {
        super(context, resource, source);
    }

    /**
     * Uses item_header_search as the second layout for header rows and sets the base adapter's
     * allEnabled to false.
     */
    public OrderListAdapter(Context context, int resource, ArrayList source, ArrayList<JsonSelectItem> selectItems) {
        super(context, resource, source);
        secondLayoutRes = R.layout.item_header_search;
        allEnabled = false;
    }

    @Override
    protected void bindItemView(int position, JsonElementTitle entry, View view, boolean newView) {
        // Depends on createItemView having made the same isEnabled test: enabled rows carry an
        // OrderItemHolder tag and header rows a HeaderHolder tag, and each cast relies on that
        // match.
        if(isEnabled(position))
            ((OrderItemHolder)view.getTag()).bind((JsonOrder)entry);
        else
            ((HeaderHolder)view.getTag()).title.setText(entry.title);
    }

    @Override
    protected View createItemView(int position, JsonElementTitle entry, ViewGroup parent, boolean newView) {
        final View v;
        if (isEnabled(position)) {
            v = inflateLayout(parent);
            // The holder is built once per inflated view; bind replaces its order whenever the row
            // shows another entry.
            v.setTag(new OrderItemHolder(v, (JsonOrder)entry));
        } else {
            v = inflateSecondLayout(parent);
            v.setTag(new HeaderHolder(v));
        }
        return v;
    }

    @Override
    public boolean isEnabled(int position) {
        // A row is a header only if it exists and is a JsonElementTitleHref. Positions at or past
        // items.size() count as enabled, so index 5 of a 5-item list is enabled.
        return position >= items.size()
        		|| !(items.get(position) instanceof JsonElementTitleHref);
    }

    @Override
    public String getListName() {
        // TextUtils.isEmpty treats both null and "" as unset, so either one falls back to the
        // order string.
        if (TextUtils.isEmpty(customTitle))
            return LabelUtils.getTemplateString(context, R.string.order);
        else
            return customTitle;
    }

    /**
     * Keeps the header row's title view so binding doesn't look it up again.
     */
    private class HeaderHolder {
        public TextView title;

        public HeaderHolder(View v) {
            title = (TextView)v.findViewById(R.id.title);
        }
    }

    /**
     * Holds the four text views of an order row and the order it currently shows, and acts as the
     * row's own click listener, so onClick always sees the last bound order.
     */
    private class OrderItemHolder implements View.OnClickListener {
        TextView nameView, statusView, accountView, priceView;
        JsonOrder order;

        public OrderItemHolder(View view, JsonOrder order) {
            nameView = (TextView)view.findViewById(R.id.name);
            statusView = (TextView)view.findViewById(R.id.status);
            accountView = (TextView)view.findViewById(R.id.account);
            priceView = (TextView)view.findViewById(R.id.price);
            
            this.order = order;
            view.setOnClickListener(this);
            
            //PC码为200时，不显示订单状态
            if(AppPreferences.getPcCode()== 200){
            	statusView.setVisibility(View.GONE);
            }
        }

        public void bind(JsonOrder order) {
            this.order = order;
            // The name line first gets the purchase number po for an order or the return number ro
            // for a return; the launch-count check below may overwrite it.
            if (order.isOrder) {//订货单
                nameView.setText(order.po);//name显示的是编号
            } else {//退货单
                nameView.setText(order.ro);//name显示的是编号
            }

            //statusView
            if(order.statusId == OrderList.specialFlagOne) {
                statusView.setBackgroundResource(R.drawable.order_status_red_background);
                statusView.setTextColor(Color.parseColor("#FFFF6E6E"));
            } else if(order.statusId == OrderList.specialFlagThree) {
                statusView.setBackgroundResource(R.drawable.order_status_black_background);
                statusView.setTextColor(Color.parseColor("#FF8899A6"));
            } else {
                statusView.setBackgroundResource(R.drawable.order_status_green_background);
                statusView.setTextColor(Color.parseColor("#FF94d996"));
            }

            //第一行显示账户名称，第二行显示编号
            if (IngageApplication.getLaunchCount(context) == 1) {

                // Only when getLaunchCount returns 1 do the two lines swap: the account name goes
                // on top and the number moves to the account line.
                nameView.setText(order.accountName);	//账户名称

                if (order.isOrder) {
                    accountView.setText(order.po);             //编号
                } else {
                    accountView.setText(order.ro);             //编号
                }
            } else {
                // For any other launch count, the number set above stays in the name line and the
                // account line shows the account name.
                accountView.setText(order.accountName);		//账户名称
            }
            // The price line is the formatted amount plus the currency unit, and it is set to ""
            // when amount is null or empty, so a recycled row keeps no old price.
            statusView.setText(order.statusName);

            if (!TextUtils.isEmpty(order.amount))
                priceView.setText(ItemValueFormatter.formatAmount(LabelUtils.parseNumber(order.amount)) + JsonMenuPermission.currencyUnit());
            else
                priceView.setText("");
            
            //PC码为200时，不显示订单状态
            if(AppPreferences.getPcCode()== 200){
            	// Hidden again on every bind, so the PC code rule also holds for rows rebound
            	// after the holder was built.
            	statusView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // Inside SelectSearch or Selected, the tapped order is returned under chosen_object
            // with RESULT_OK and the picker closes. Both branches cast context to BaseActivity, so
            // the adapter needs an activity context of that type.
            if ((context instanceof SelectSearch) || (context instanceof Selected)) {
                Intent data = new Intent();
                data.putExtra("chosen_object", order);
                ((BaseActivity) context).setResult(Activity.RESULT_OK, data);
                ((BaseActivity) context).finish();
            } else {
                // Opens OrderMain with a localized title and the order under "object", using
                // request code 41, which other order screens in this package also use.
                Intent i = new Intent(context, OrderMain.class);
                i.putExtra("title", LabelUtils.getTemplateString(context, R.string.order_main));
                i.putExtra("object", order);
                ((BaseActivity) context).startActivityForResult(i, 41);
            }
        }

    }
}
