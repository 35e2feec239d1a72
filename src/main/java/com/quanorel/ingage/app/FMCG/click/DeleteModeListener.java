/*
 * Toggles delete mode for a product holder. Each tap flips the factory-wide deleteMode flag, swaps
 * the button's label between the finish and delete strings along with its colour and background,
 * and calls toggleDeleteButton on each ProductItemView in the layout.
 */
package com.quanorel.ingage.app.FMCG.click;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.widget.ProductItemView;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class DeleteModeListener implements View.OnClickListener {
    final VisitItemViewFactory factory;
    final Button deleteButton;
    final LinearLayout productLayout;

    DeleteModeListener(VisitItemViewFactory factory, Button deleteButton, LinearLayout productLayout) {
        this.factory = factory;
        this.deleteButton = deleteButton;
        this.productLayout = productLayout;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // deleteMode lives on the factory, so every holder built by the same factory reads and
        // flips one shared flag. It starts false, so the first tap enters delete mode.
        if (!factory.deleteMode) {
            deleteButton.setText(LabelUtils.getLabelFromApp(R.string.finish));
            deleteButton.setTextColor(Color.parseColor("#55acee"));
            deleteButton.setBackgroundResource(R.drawable.fmcg_common_btn_back_blue);
            factory.deleteMode = true;
        } else {
            deleteButton.setText(LabelUtils.getLabelFromApp(R.string.delete));
            deleteButton.setTextColor(Color.parseColor("#ccd6dd"));
            deleteButton.setBackgroundResource(R.drawable.fmcg_common_btn_back);
            factory.deleteMode = false;
        }
        // toggleDeleteButton is called on every ProductItemView child whichever way the flag went.
        // Other child views are skipped.
        for (int i = 0; i < productLayout.getChildCount(); i++) {
            if (productLayout.getChildAt(i) instanceof ProductItemView) {
                ((ProductItemView) productLayout.getChildAt(i)).toggleDeleteButton();
            }
        }
    }
}
