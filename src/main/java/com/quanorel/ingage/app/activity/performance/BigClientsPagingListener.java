/*
 * Maps vertical swipes on the big-clients chart to moves through its users list in windows of
 * five.
 */
package com.quanorel.ingage.app.activity.performance;

import com.quanorel.ingage.app.widget.BaseChartHorizontal;

class BigClientsPagingListener implements BaseChartHorizontal.ChartListener {
    final BigClientsRankingTop10 top;

    BigClientsPagingListener(BigClientsRankingTop10 top) {
        this.top = top;
    }

    @Override
    public void onSwipeUp() {
        // Advances only when the current five-user window does not reach the end of the list.
        if (this.top.offset < this.top.users.size() - 5) {
            this.top.showNextPage();
        }
    }

    @Override
    public void onSwipeDown() {
        if (this.top.offset >= 5) {
            this.top.showPreviousPage();
        }
    }
}
