/*
 * Starts a scan for one visit entry. If product delete mode is on, it is switched off first. The
 * target layout is then tagged with entry.id and stored on VisitMain before TwoDimeScanActivity is
 * launched with request code 112.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitEntryType;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.FMCG.widget.ProductItemView;
import com.quanorel.ingage.app.FMCG.zXing.activity.TwoDimeScanActivity;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class VisitScanClickListener implements View.OnClickListener {
    final VisitProductFragment owner;
    final LinearLayout layout;
    final JsonVisitEntryType entry;

    VisitScanClickListener(VisitProductFragment owner, LinearLayout layout, JsonVisitEntryType entry) {
        this.owner = owner;
        this.layout = layout;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        // Leaving delete mode restores the Delete label, the #ccd6dd text color and the normal
        // background. It then toggles the delete button of each ProductItemView child, skipping
        // other child types.
        if (owner.productDeleteMode) {
            owner.deleteProductButton.setText(LabelUtils.getLabelFromApp(R.string.delete));
            owner.deleteProductButton.setTextColor(Color.parseColor("#ccd6dd"));
            owner.deleteProductButton.setBackgroundResource(R.drawable.fmcg_common_btn_back);

            owner.productDeleteMode = false;
            for (int j = 0; j < layout.getChildCount(); j++) {
                if (layout.getChildAt(j) instanceof ProductItemView) {
                    ((ProductItemView) layout.getChildAt(j)).toggleDeleteButton();
                }
            }
        }

        AnalyticsEvents.trackEvent(owner.context,"event_visit_run_scan_product");
        // The tag and productLayout are both set before the launch. The result for 112 goes to
        // VisitMain's onActivityResult, not to this listener.
        layout.setTag(entry.id);
        ((VisitMain) owner.context).productLayout = layout;
        Intent intent;
        intent = new Intent(owner.context, TwoDimeScanActivity.class);
        ((VisitMain) owner.context).startActivityForResult(intent, 112);
    }
}
