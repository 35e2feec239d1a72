/*
 * Expands or collapses a clicked capacity row. It shows or hides the row's layout_capacity_open
 * child and switches the more_action icon between the blue and gray drawables.
 */
package com.quanorel.ingage.app.activity.WXDashboard;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class CapacityToggleListener implements View.OnClickListener {
    final WXDashboardDetail detail;

    CapacityToggleListener(WXDashboardDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Lookups run on the clicked view, not the activity, so each row toggles on its own; any
        // state but GONE, INVISIBLE included, collapses.
        if (v.findViewById(R.id.layout_capacity_open).getVisibility() == View.GONE) {
            v.findViewById(R.id.layout_capacity_open).setVisibility(View.VISIBLE);
            ((ImageView) v.findViewById(R.id.more_action)).setImageResource(R.drawable.wx_detail_capacity_blue);
        } else {
            v.findViewById(R.id.layout_capacity_open).setVisibility(View.GONE);
            ((ImageView) v.findViewById(R.id.more_action)).setImageResource(R.drawable.wx_detail_capacity_gray);
        }
    }
}
