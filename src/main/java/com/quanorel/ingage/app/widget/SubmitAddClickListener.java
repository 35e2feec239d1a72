/*
 * Saves the detail panel's entries onto a product when the add button is tapped. An amount of zero
 * or less, with an empty field counted as zero, only shows a "more than zero" toast. Otherwise the
 * panel is hidden, and the total, amount, price and rebate texts are formatted with
 * ItemValueFormatter.formatPrice and stored with the comment, description and pack number. The
 * product list is then updated and passed to the products listener when one is set, and a success
 * toast appears whether or not a listener exists.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.product.ProductDetail;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;

class SubmitAddClickListener implements View.OnClickListener {
    final JsonProduct product;
    final EditText text;
    final Context context;
    final BottomProductDetail detail;

    SubmitAddClickListener(BottomProductDetail detail, Context context, JsonProduct product, EditText text) {
        this.detail = detail;
        this.context = context;
        this.product = product;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        double count;
        if (TextUtils.isEmpty(this.detail.amountEdit.getText().toString())) {
            count = LabelUtils.parseNumber("0");
        } else {
            count = LabelUtils.parseNumber(this.detail.amountEdit.getText().toString());
        }

        // An amount of "0" stops here: the panel stays open and the product is not touched.
        if (count <= 0.0D) {
            LabelUtils.makeLabelToast(this.context, LabelUtils.getLabelFromApp(R.string.more_than_zero), 1).show();
        } else {
            this.detail.setVisibility(View.INVISIBLE);
            this.product.totalForOrder = ItemValueFormatter.formatPrice((Object) this.detail.totalEdit.getText().toString());
            this.product.countForOrder = ItemValueFormatter.formatPrice((Object) this.detail.amountEdit.getText().toString());
            this.product.priceForOrder = ItemValueFormatter.formatPrice((Object) this.detail.priceEdit.getText().toString());
            this.product.disCountForOrder = ItemValueFormatter.formatPrice((Object) this.detail.rebateEdit.getText().toString());
            this.product.commentForOrder = this.text.getText().toString();
            // The description and pack number come from two views found by id inside the panel,
            // not from the detail's fields.
            this.product.desc = ((TextView) this.detail.findViewById(R.id.kerui_2)).getText().toString();
            this.product.packNo = ((TextView) this.detail.findViewById(R.id.kerui_1_edit)).getText().toString();
            if (this.detail.productsListener != null) {
                // In a ProductDetail context the product is appended, so each confirmed tap adds
                // another entry. From any other context the list is cleared first and ends up
                // holding just this product.
                if (this.context instanceof ProductDetail) {
                    this.detail.products.add(this.product);
                } else {
                    this.detail.products.clear();
                    this.detail.products.add(this.product);
                }

                this.detail.productsListener.onProductsChanged(this.detail.products);
            }

            LabelUtils.makeLabelToast(this.context, LabelUtils.getTemplateString(this.context, R.string.add_success), 1).show();
        }
    }
}
