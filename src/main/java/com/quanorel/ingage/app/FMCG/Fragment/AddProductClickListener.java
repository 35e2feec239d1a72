/*
 * Handles a tap on the self-add button of a visit's product section. It first leaves delete mode
 * if it is on, then records an analytics event. It joins the product ids already in the entry's
 * extraList steps into one string and opens ProductList for multiple choice with request code 109.
 * Before that it tags the product layout with the entry id and stores the layout on the hosting
 * VisitMain.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitEntryType;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.FMCG.widget.ProductItemView;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.product.ProductList;
import com.quanorel.ingage.app.util.LabelUtils;

class AddProductClickListener implements View.OnClickListener {
    final VisitProductFragment owner;
    final LinearLayout layout;
    final JsonVisitEntryType entry;
    AddProductClickListener(VisitProductFragment fragment, LinearLayout linearLayout, JsonVisitEntryType jsonVisitEntryType) {

        owner = fragment;
        layout = linearLayout;
        entry = jsonVisitEntryType;
    }

    @Override
    public void onClick(View view) {
        int k;
        NBSEventTrace.onClickEvent(view);
        // These are the same steps DeleteToggleListener takes when switching delete mode off: the
        // button gets its grey Delete look, the flag is cleared, and each ProductItemView's delete
        // button is flipped.
        if (owner.productDeleteMode) {
            owner.deleteProductButton.setText(LabelUtils.getLabelFromApp(R.string.delete));
            owner.deleteProductButton.setTextColor(Color.parseColor("#ccd6dd"));
            owner.deleteProductButton
                    .setBackgroundResource(R.drawable.fmcg_common_btn_back);
            owner.productDeleteMode = false;

            for (int j = 0; j < layout.getChildCount(); j++) {
                if (layout.getChildAt(j) instanceof ProductItemView)
                    ((ProductItemView) layout.getChildAt(j))
                            .toggleDeleteButton();
            }

        }

        //自定义事件

        AnalyticsEvents.trackEvent(owner.context, "event_visit_run_add_product");

        // Ids are joined with "_" by position, and a step whose productId is -1 adds no digits but
        // still gets its separator, so steps 12, -1, 7 give "12__7".
        StringBuilder builder = new StringBuilder();
        k = 0;
        while (k < entry.extraList.getSteps().size()) {
            if (entry.extraList.getSteps().get(k).productId != -1) {
                builder.append(entry.extraList.getSteps().get(k).productId);
            }
            if (k < entry.extraList.getSteps().size() - 1) {
                builder.append("_");
            }
            k++;
        }

        // The tag and VisitMain.productLayout are set before the activity starts, so the host
        // holds both the layout and the entry id while the list is open.
        layout.setTag(entry.id);
        ((VisitMain) owner.context).productLayout = layout;

        Intent intent3 = new Intent(owner.context, ProductList.class);
        intent3.putExtra("choose_many", true);
        intent3.putExtra("product_ids", builder.toString());
        intent3.putExtra("from_condition", true);

        (((Activity) owner.context)).startActivityForResult(intent3, 109);
    }
}
