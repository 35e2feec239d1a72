/*
 * Maps vertical swipes on the opportunity chart to moves through its users list five at a time,
 * with startIndex as the window start.
 */
package com.quanorel.ingage.app.activity.performance;

import com.quanorel.ingage.app.widget.BaseChartHorizontal;

class ConductOpportunityPagingListener implements BaseChartHorizontal.ChartListener {
    final ConductOpportunityTop10 top;

    ConductOpportunityPagingListener(ConductOpportunityTop10 top) {
        this.top = top;
    }

    @Override
    public void onSwipeUp() {
        // With 8 users, startIndex 0 can advance because 0 < 3, but startIndex 5 cannot.
        if (this.top.startIndex < this.top.users.size() - 5) {
            this.top.showNextPage();
        }
    }

    @Override
    public void onSwipeDown() {
        if (this.top.startIndex >= 5) {
            this.top.showPreviousPage();
        }
    }
}
