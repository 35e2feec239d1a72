/*
 * Reacts to a pick in the dashboard's chart-type filter. It stores the chosen id as chartType,
 * sets the header title to that type's label and reloads the dashboard with a matching index. It
 * reaches the dashboard through the FilterLayoutTouchListener that created it.
 */
package com.quanorel.ingage.app.activity.performance;

import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosFilterLayout;

class FilterItemSelectListener implements IosFilterLayout.OnItemSelectListener {

    final FilterLayoutTouchListener touchListener;

    FilterItemSelectListener(FilterLayoutTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onItemSelected(long id) {
        // chartType is stored before the checks. An id matching none of the four types is kept,
        // but it changes no title and triggers no reload.
        this.touchListener.dashboard.chartType = id;
        if (this.touchListener.dashboard.chartType == this.touchListener.dashboard.mallType) {
            ((TextView) this.touchListener.dashboard.titleLayout.findViewById(R.id.title))
                    .setText(LabelUtils.getTemplateString(this.touchListener.dashboard, R.string.mall_chart));
            // The mall, performance, action and client types reload with 0, 1, 2 and 3
            // respectively.
            this.touchListener.dashboard.loadDashboard(0L);
            // Only the mall branch notifies the list adapter here.
            this.touchListener.dashboard.allListAdapter.notifyDataSetChanged();
        } else if (this.touchListener.dashboard.chartType == this.touchListener.dashboard.performanceType) {
            ((TextView) this.touchListener.dashboard.titleLayout.findViewById(R.id.title))
                    .setText(LabelUtils.getTemplateString(this.touchListener.dashboard, R.string.performance_chart));
            this.touchListener.dashboard.loadDashboard(1L);
        } else if (this.touchListener.dashboard.chartType == this.touchListener.dashboard.actionType) {
            ((TextView) this.touchListener.dashboard.titleLayout.findViewById(R.id.title))
                    .setText(LabelUtils.getTemplateString(this.touchListener.dashboard, R.string.maction_chart));
            this.touchListener.dashboard.loadDashboard(2L);
        } else if (this.touchListener.dashboard.chartType == this.touchListener.dashboard.clientType) {
            ((TextView) this.touchListener.dashboard.titleLayout.findViewById(R.id.title))
                    .setText(LabelUtils.getTemplateString(this.touchListener.dashboard, R.string.mclient_analyze_chart));
            this.touchListener.dashboard.loadDashboard(3L);
        }
    }

}
