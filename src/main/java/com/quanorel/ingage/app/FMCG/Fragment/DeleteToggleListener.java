/*
 * Switches the product section of the owning VisitProductFragment in or out of delete mode. Each
 * click flips productDeleteMode and restyles the delete button: Finish on a blue background while
 * on, Delete with grey text while off. It then flips the delete button of every ProductItemView in
 * the given layout.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.widget.ProductItemView;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class DeleteToggleListener implements View.OnClickListener {
    final VisitProductFragment owner;
    final LinearLayout layout;

    DeleteToggleListener(VisitProductFragment fragment, LinearLayout l) {
        owner = fragment;
        layout = l;
    }
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (!owner.productDeleteMode) {
            owner.deleteProductButton.setText(LabelUtils.getLabelFromApp(R.string.finish));
            owner.deleteProductButton.setTextColor(Color.parseColor("#55acee"));
            owner.deleteProductButton
                    .setBackgroundResource(R.drawable.fmcg_common_btn_back_blue);
            owner.productDeleteMode = true;
        } else {
            owner.deleteProductButton.setText(LabelUtils.getLabelFromApp(R.string.delete));
            owner.deleteProductButton.setTextColor(Color.parseColor("#ccd6dd"));
            owner.deleteProductButton
                    .setBackgroundResource(R.drawable.fmcg_common_btn_back);
            owner.productDeleteMode = false;
        }

        // Children that are not ProductItemView are skipped. toggleDeleteButton flips each item
        // rather than setting a state, so it must run exactly once per change of the flag to keep
        // items and flag in step.
        for (int j = 0; j < layout.getChildCount(); j++) {
            if (layout.getChildAt(j) instanceof ProductItemView)
                ((ProductItemView) layout.getChildAt(j))
                        .toggleDeleteButton();
        }

    }
}
