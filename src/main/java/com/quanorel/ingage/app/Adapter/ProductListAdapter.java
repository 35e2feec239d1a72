/*
 * Shows the products of an order as rows with name, unit price, quantity, discount, total, comment
 * and details. The editable flag decides whether each row shows a modify button. Tapping modify
 * hands the product to the host only when the host is an OrderProductList. Tapping elsewhere on
 * the row sends a product detail request through the host AsyncBaseActivity. ProductDetailCallback
 * then opens the detail screen with the reply.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.JsonElement.JsonProductDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.order.OrderProductList;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

public class ProductListAdapter extends ListStateAdapter<JsonElementTitle> {

    /**
     * Read on every bind, so a change shows once the rows are bound again.
     */
    public boolean editable;

    public ProductListAdapter(Context context, int layout, ArrayList objects, boolean editable) {
        super(context, layout, objects);
        this.editable = editable;
    }

    @Override
    protected void bindItemView(int position, JsonElementTitle item, View view, boolean onLoadingItem) {
        ProductListAdapter.ProductViewHolder holder = (ProductViewHolder) view.getTag();
        // Items that are not JsonProduct are not bound, so a reused view keeps what it last
        // showed.
        if (item instanceof JsonProduct) {
            holder.bind((JsonProduct) item);
        }
    }

    @Override
    protected View createItemView(int position, JsonElementTitle item, ViewGroup parent, boolean onLoadingItem) {
        View view = this.inflateLayout(parent);
        // Unlike bindItemView, this casts without a check, so a non-null item of another type
        // throws ClassCastException.
        view.setTag(new ProductViewHolder(view, (JsonProduct) item));
        return view;
    }

    @Override
    public String getListName() {
        // The list name comes from the template-aware product menu label.
        return LabelUtils.getTemplateString(context, R.string.menu_product);
    }

    public class ProductViewHolder implements View.OnClickListener {
        protected JsonProduct product;

        protected TextView productName;

        protected TextView singlePrice;

        protected TextView amount;

        protected TextView totalPrice;

        protected TextView modifyButton;

        protected TextView commentInfo;

        protected TextView priceInFact;
        protected TextView rebate;

        protected TextView detailInfo;

        LinearLayout commentArea;

        public ProductViewHolder(View itemView, JsonProduct product) {
            this.product = product;
            productName = (TextView) itemView.findViewById(R.id.product_name);
            singlePrice = (TextView) itemView.findViewById(R.id.single_price);
            totalPrice = (TextView) itemView.findViewById(R.id.total_price);
            commentInfo = (TextView) itemView.findViewById(R.id.comment_info);
            amount = (TextView) itemView.findViewById(R.id.amount);
            modifyButton = (TextView) itemView.findViewById(R.id.modify);
            commentArea = (LinearLayout) itemView.findViewById(R.id.comment_area);
            priceInFact = (TextView) itemView.findViewById(R.id.price_in_fact);
            rebate = (TextView) itemView.findViewById(R.id.rebate);
            detailInfo = (TextView) itemView.findViewById(R.id.detail_info);

            // The modify button and the whole row share this listener; onClick tells them apart by
            // view id.
            modifyButton.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        /** The adapter that owns this holder. */
        ProductListAdapter getAdapter() {
            return ProductListAdapter.this;
        }

        protected void bind(JsonProduct product) {
            // The product is replaced on each bind so clicks on a reused row act on the product
            // now shown.
            this.product = product;
            productName.setText(product.name);
            modifyButton.setVisibility(View.VISIBLE);

            singlePrice.setText(ItemValueFormatter.formatAmount(LabelUtils.parseNumber(product.getPriceForOrder())) + JsonMenuPermission
                    .currencyUnit());

            // The order count is shown after a multiplication sign, for example "×3".
            amount.setText("×" + ItemValueFormatter.formatPlain(LabelUtils.parseNumber(product.getCountForOrder())));

            // The struck-through list price appears only when it differs from the order price, for
            // example a list price of 100 with an order price of 80 shows 100 crossed out next to
            // 80.
            if (LabelUtils.parseNumber(product.price).equals(LabelUtils.parseNumber(product.getPriceForOrder()))) {
                priceInFact.setVisibility(View.GONE);
            } else {
                priceInFact.setVisibility(View.VISIBLE);
                priceInFact.setText(ItemValueFormatter.formatAmount(LabelUtils.parseNumber(product.price)) + JsonMenuPermission
                        .currencyUnit());
                priceInFact.getPaint().setStrikeThruText(true);
            }

            // A discount of exactly 100 means full price and hides the label; 85 would show as
            // "85%".
            if (LabelUtils.parseNumber(product.getDisCountForOrder()).doubleValue() == 100.00) {
                rebate.setVisibility(View.GONE);
            } else {
                rebate.setVisibility(View.VISIBLE);
                rebate.setText(ItemValueFormatter.formatPlain(LabelUtils.parseNumber(product.getDisCountForOrder())) + "%");
            }
            if (editable) {
                modifyButton.setVisibility(View.VISIBLE);
            } else {
                modifyButton.setVisibility(View.GONE);
            }

            totalPrice.setText(ItemValueFormatter.formatAmount(LabelUtils.parseNumber(product.getTotalForOrder())) + JsonMenuPermission
                    .currencyUnit());
            // The comment line appears only when the order comment is non-empty, prefixed with the
            // localized comment label.
            if (!TextUtils.isEmpty(product.getCommentForOrder())) {
                commentInfo.setVisibility(View.VISIBLE);
                commentInfo.setText(LabelUtils.getLabelFromApp(R.string.comment_info) + ":" + product.getCommentForOrder());
            } else {
                commentInfo.setVisibility(View.GONE);
            }

            detailInfo.setText(product.getDetails());
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            if (v.getId() == R.id.modify) {
                // With any other host, a tap on modify does nothing.
                if (context instanceof OrderProductList) {
                    ((OrderProductList) context).showProductDetail(product);
                }
            } else {
                // The detail request asks for this product by id and carries the saved user's
                // token.
                ResponseHandler<JsonProductDetail> handler = new ResponseHandler<JsonProductDetail>(JsonProductDetail.class);
                Url url = new Url("/mobile/product/detail.action");
                url.put("productId", product.id);
                Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
                ((AsyncBaseActivity) context).startAsync(-1, new IpcResultTask(request),

                        new ProductDetailCallback(this, context));
            }
        }
    }
}
