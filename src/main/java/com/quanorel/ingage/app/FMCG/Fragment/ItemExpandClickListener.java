/*
 * Expands or collapses one option group in an accordion of sibling LinearLayouts. A click first
 * collapses every other sibling whose item_inner_holder is visible. It then toggles the clicked
 * view's own holder, its item_line and the arrow icon, and option rows are built only on the first
 * expand.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class ItemExpandClickListener implements View.OnClickListener{
    final AccountFragment fragment;

    ItemExpandClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ImageView im;
        LinearLayout layoutWrapper = ((LinearLayout) v.getParent());
        LinearLayout layout;
        for (int i = 0; i < layoutWrapper.getChildCount(); i++) {
            layout = (LinearLayout) layoutWrapper.getChildAt(i).findViewById(R.id.item_inner_holder);
            // Skipped: the clicked view itself, siblings without an item_inner_holder, and holders
            // already hidden.
            if (v == layoutWrapper.getChildAt(i) || layout == null || layout.getVisibility() != View.VISIBLE) {
                continue;
            } else {
                layout.setVisibility(View.GONE);
                im = (ImageView) layoutWrapper.getChildAt(i).findViewById(R.id.pop_item_image_right);
                im.setImageResource(R.drawable.lead_filter);
                im.startAnimation(fragment.rotateAnimationBack);
            }

        }
        layout = (LinearLayout) v.findViewById(R.id.item_inner_holder);
        im = (ImageView) v.findViewById(R.id.pop_item_image_right);
        // The clicked view must contain item_inner_holder and pop_item_image_right, since both are
        // dereferenced here.
        if (layout.getVisibility() == View.VISIBLE) {
            layout.setVisibility(View.GONE);
            im.setImageResource(R.drawable.lead_filter);
            im.startAnimation(fragment.rotateAnimationBack);
            v.findViewById(R.id.item_line).setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.item_line).setVisibility(View.VISIBLE);
            // Later expands reuse the rows built on the first one. addOptionItems gets false here,
            // where the secondary listener passes true.
            if (layout.getChildCount() > 0) {
                layout.setVisibility(View.VISIBLE);
            } else {
                fragment.addOptionItems(layout, fragment.scanOptions, false);
                layout.setVisibility(View.VISIBLE);
            }
            // The arrow shows lead_filter_top when open and lead_filter when closed, and both
            // directions play rotateAnimationBack.
            im.setImageResource(R.drawable.lead_filter_top);
            im.startAnimation(fragment.rotateAnimationBack);
        }
    }
}
