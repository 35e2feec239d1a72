/*
 * Shows the entries behind one bar of the big-clients chart. When the chosen item's count is
 * positive, it becomes the only row in chartTitles, and the uid map comes from the chart data
 * given at construction.
 */
package com.quanorel.ingage.app.activity.performance;

import com.quanorel.ingage.app.JsonElement.JsonChartData;
import com.quanorel.ingage.app.widget.BaseChartHorizontal;

class BigClientsSelectListener implements BaseChartHorizontal.ProgressListener {
    final BigClientsRankingTop10 top;
    final JsonChartData data;

    BigClientsSelectListener(BigClientsRankingTop10 top, JsonChartData data) {
        this.top = top;
        this.data = data;
    }

    @Override
    public void onProgress(int position) {
        this.top.chartUser = this.top.horizontalCharts.getUser(position);
        if (this.top.chartUser != null) {
            this.top.chartTitles.clear();
            if (this.top.chartUser.count > 0) {
                this.top.chartTitles.add(this.top.chartUser);
                this.top.rankingAdapter.usersByUid = this.data.users;
            }
            // A zero count leaves the list empty, and state 2 is set whenever an item was found at
            // that position.
            this.top.adapter.setState(2);
            this.top.adapter.notifyDataSetChanged();
        }
    }
}
