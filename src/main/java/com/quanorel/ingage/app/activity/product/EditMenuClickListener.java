/*
 * Shows the bottom dialog of ProductListWithCount with the actions that fit its current products.
 * When products are present it offers edit and add-more buttons, wired to
 * EnterEditModeClickListener and EditMenuAddProductsClickListener. When there are none it offers
 * only add-more, through EmptyMenuAddProductsClickListener.
 */
package com.quanorel.ingage.app.activity.product;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;

class EditMenuClickListener implements View.OnClickListener {

    final ProductListWithCount productListWithCount;

    EditMenuClickListener(ProductListWithCount productListWithCount) {
        this.productListWithCount = productListWithCount;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The dialog must already exist in the activity layout under ios_bottom_dialog; it is
        // reused, its buttons are set again on each click, and then it is made visible.
        IosBottomDialog dialog = (IosBottomDialog)productListWithCount
                .findViewById(R.id.ios_bottom_dialog);
        int color = productListWithCount.getResources().getColor(R.color.dialog_text_blue);
        // Button labels, colors and listeners are parallel arrays matched by index.
        if (productListWithCount.products.size() != 0) {
            dialog.setButtons(new String[] {
                    LabelUtils.getTemplateString(productListWithCount, R.string.edit),
                    LabelUtils.getTemplateString(productListWithCount, R.string.add_more_product) },
                    new int[] { color, color }, new View.OnClickListener[] {
                            new EnterEditModeClickListener(this),
                            new EditMenuAddProductsClickListener(this) });
        } else {
            dialog.setButtons(new String[] { LabelUtils.getTemplateString(productListWithCount,
                    R.string.add_more_product) }, new int[] { color, color },
                    new View.OnClickListener[] { new EmptyMenuAddProductsClickListener(this) });
        }
        dialog.setVisibility(View.VISIBLE);
    }
}
