/*
 * Shows the opportunity entries behind one bar of the chart. A chosen item with a positive count
 * fills the name and rate labels and becomes the only row. It uses the uid map from the chart data
 * given at construction.
 */
package com.quanorel.ingage.app.activity.performance;

import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonChartData;
import com.quanorel.ingage.app.widget.BaseChartHorizontal;

class ConductOpportunitySelectListener implements BaseChartHorizontal.ProgressListener {
    final ConductOpportunityTop10 top;
    final TextView nameView;
    final TextView rateView;
    final JsonChartData data;

    ConductOpportunitySelectListener(ConductOpportunityTop10 top, TextView nameView, TextView rateView, JsonChartData data) {
        this.top = top;
        this.nameView = nameView;
        this.rateView = rateView;
        this.data = data;
    }

    @Override
    public void onProgress(int index) {
        this.top.selectedUser = this.top.horizontalCharts.getUser(index);
        if (this.top.selectedUser != null) {
            // A zero count leaves the list empty, and the two labels keep their earlier text.
            this.top.chartTitles.clear();
            if (this.top.selectedUser.count > 0) {
                this.nameView.setText(this.top.selectedUser.saleStageName);
                // The win rate is shown with a percent sign, so 40 becomes 40%.
                this.rateView.setText(new StringBuilder(String.valueOf(this.top.selectedUser.winRate)).append("%").toString());
                this.top.chartTitles.add(this.top.selectedUser);
                this.top.opportunityAdapter.userMap = this.data.users;
            }
            this.top.adapter.notifyDataSetChanged();
            this.top.adapter.setState(2);
        }
    }
}
