package com.quanorel.ingage.app.activity.performance;

import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosFilterLayout;

/**
 * Applies a chosen chart type by setting the title text and reloading the dashboard.
 */
class FilterItemSelectListener implements IosFilterLayout.OnItemSelectListener {

    final FilterLayoutTouchListener filterLayout;

    FilterItemSelectListener(FilterLayoutTouchListener filterLayout) {
        this.filterLayout = filterLayout;
    }

    @Override
    public void onItemSelected(long id) {
        // chartType is stored before matching, so an ID that fits no type is kept but changes
        // neither title nor data.
        this.filterLayout.dashboard.chartType = id;
        if (this.filterLayout.dashboard.chartType == this.filterLayout.dashboard.mallType) {
            ((TextView) this.filterLayout.dashboard.titleLayout.findViewById(R.id.title))
                    .setText(LabelUtils.getTemplateString(this.filterLayout.dashboard, R.string.mall_chart));
            // Mall loads with 0, performance with 1, action with 2 and client with 3; only mall
            // also refreshes allListAdapter here.
            this.filterLayout.dashboard.loadDashboard(0L);
            this.filterLayout.dashboard.allListAdapter.notifyDataSetChanged();
        } else if (this.filterLayout.dashboard.chartType == this.filterLayout.dashboard.performanceType) {
            ((TextView) this.filterLayout.dashboard.titleLayout.findViewById(R.id.title))
                    .setText(LabelUtils.getTemplateString(this.filterLayout.dashboard, R.string.performance_chart));
            this.filterLayout.dashboard.loadDashboard(1L);
        } else if (this.filterLayout.dashboard.chartType == this.filterLayout.dashboard.actionType) {
            ((TextView) this.filterLayout.dashboard.titleLayout.findViewById(R.id.title))
                    .setText(LabelUtils.getTemplateString(this.filterLayout.dashboard, R.string.maction_chart));
            this.filterLayout.dashboard.loadDashboard(2L);
        } else if (this.filterLayout.dashboard.chartType == this.filterLayout.dashboard.clientType) {
            ((TextView) this.filterLayout.dashboard.titleLayout.findViewById(R.id.title))
                    .setText(LabelUtils.getTemplateString(this.filterLayout.dashboard, R.string.mclient_analyze_chart));
            this.filterLayout.dashboard.loadDashboard(3L);
        }
    }

}
