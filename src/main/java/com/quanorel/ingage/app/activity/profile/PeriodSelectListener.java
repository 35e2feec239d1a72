/*
 * Reacts to a choice in the month dialog. In sales-actions mode it stores the month and derives
 * actionsPeriodType with getPeriodType(3, position), then either opens the custom range screen or
 * reloads the action list. Otherwise it stores performanceMonth, derives periodType with
 * getPeriodType(1, position) and reloads both the chart and the entity ladder.
 */
package com.quanorel.ingage.app.activity.profile;

import android.content.Intent;

import com.quanorel.ingage.app.widget.BottomDialogNew;

/**
 * 月份选择的监听事件
 */
class PeriodSelectListener implements BottomDialogNew.ItemClickListener {
    final ProfileHomePage page;

    PeriodSelectListener(ProfileHomePage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(Object object) {
        // The object must be an Integer position into monthOptions; requestMode is set to 1 before
        // any reload.
        int position = (Integer) object;
        page.requestMode = 1;
        if (page.showingSalesActions) {
            page.salesActionsMonth = position;
            page.actionsPeriodType = ProfileHomePage.getPeriodType(3, position);
            // The last monthOptions entry is the custom-range choice. With 5 options, position 4
            // opens ProfileExpertiseCustom with request code 60, passing startTime and endTime,
            // and leaves the switch label unchanged.
            if (position == page.monthOptions.length - 1) {
                Intent intent = new Intent(page, ProfileExpertiseCustom.class);
                intent.putExtra("start_time", page.startTime);
                intent.putExtra("end_time", page.endTime);
                page.startActivityForResult(intent, 60);
            } else {
                page.monthSwitchText.setText(page.monthOptions[position]);
                page.loadActionsList(page.getPeriodRange()[0], page.getPeriodRange()[1],
                        page.AxesChartSubordinate);
            }
        } else {
            page.monthSwitchText.setText(page.monthOptions[position]);
            page.performanceMonth = position;
            page.periodType = ProfileHomePage.getPeriodType(1, position);
            page.loadChart(page.periodType, page.hasSubUser,
                    page.hasMember);
            page.loadEntityLadder(page.periodType, page.entityId, page.hasSubUser,
                    page.hasMember);

        }
    }
}
