/*
 * Shows the chart-type filter popup on touch down and builds it on the first touch. That first
 * touch finds the filter layout and places it just below the title bar. It then hooks up
 * FilterItemSelectListener and adds the four chart types, each followed by a divider, passing the
 * current chartType. Later touches only make it visible.
 */
package com.quanorel.ingage.app.activity.performance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class FilterLayoutTouchListener implements OnTouchHoldListener {

    final PerformanceDashboard dashboard;

    FilterLayoutTouchListener(PerformanceDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onTouchDown() {
        // While filterLayout stays set, this block is skipped, so the items are not added again.
        if (dashboard.filterLayout == null) {
            dashboard.filterLayout = (IosFilterLayout) dashboard.findViewById(R.id.ios_filter_layout);
            dashboard.filterLayout.setArrowImage((ImageView)dashboard.titleLayout.findViewById(R.id.title_image));
            LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) dashboard.filterLayout
                    .getLayoutParams();
            // The title bar's height is read at touch time, when layout is done. The popup's top
            // margin and offset then match the bar's bottom; for example, a 48 px bar gives
            // topMargin 48.
            params.topMargin = dashboard.titleLayout.getHeight();
            dashboard.filterLayout.setLayoutParams(params);
            dashboard.filterLayout.setOffset(params.topMargin);
            dashboard.filterLayout.setItemListener(new FilterItemSelectListener(this));

            // The chartType passed with each item is the value at build time; later selections do
            // not rebuild the items.
            dashboard.filterLayout.addSelectableTextItem(LabelUtils.getTemplateString(dashboard, R.string.mall_chart),
                    dashboard.mallType, dashboard.chartType);
            dashboard.filterLayout.addDivider();

            dashboard.filterLayout.addSelectableTextItem(
                    LabelUtils.getTemplateString(dashboard, R.string.performance_chart), dashboard.performanceType,
                    dashboard.chartType);
            dashboard.filterLayout.addDivider();

            dashboard.filterLayout.addSelectableTextItem(
                    LabelUtils.getTemplateString(dashboard, R.string.maction_chart), dashboard.actionType,
                    dashboard.chartType);
            dashboard.filterLayout.addDivider();

            dashboard.filterLayout.addSelectableTextItem(
                    LabelUtils.getTemplateString(dashboard, R.string.mclient_analyze_chart), dashboard.clientType,
                    dashboard.chartType);
            dashboard.filterLayout.addDivider();

        }
        dashboard.filterLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHoldChanged(boolean held) {
        // No action
    }

}
