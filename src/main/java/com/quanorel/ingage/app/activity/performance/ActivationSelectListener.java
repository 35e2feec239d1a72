/*
 * Reacts to a user chosen on the ActivationPK vertical chart. It fills the detail fields with that
 * user's quota, actuals, sign-in and tel values and colours them by performance band. It then
 * restarts the paged entity load for the new user. Every write goes to views and fields that
 * ActivationPK holds, and the load is started only when actuals is present.
 */
package com.quanorel.ingage.app.activity.performance;

import android.graphics.Color;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.VerticalChart;

class ActivationSelectListener implements VerticalChart.OnItemSelectListener {
    final ActivationPK activationPk;

    ActivationSelectListener(ActivationPK activationPk) {
        this.activationPk = activationPk;
    }

    @Override
    public void onItemSelected(int position) {
        // A null user, meaning nothing at that position, leaves every view and the current list
        // untouched.
        this.activationPk.selectedUser = this.activationPk.verticalChart.getUser(position);
        if (this.activationPk.selectedUser != null) {
            // Each amount goes through ItemValueFormatter.formatPrice, and then the currency unit
            // is appended.
            this.activationPk.objectiveMoney.setText(new StringBuilder(String.valueOf(ItemValueFormatter.formatPrice(this.activationPk.selectedUser.quota))).append(this.activationPk.currencyUnit).toString());
            this.activationPk.performanceMoney.setText(new StringBuilder(String.valueOf(ItemValueFormatter.formatPrice(this.activationPk.selectedUser.actuals))).append(this.activationPk.currencyUnit).toString());
            this.activationPk.seeTextView.setText(new StringBuilder(String.valueOf(this.activationPk.selectedUser.signIn)).toString());
            this.activationPk.telTextView.setText(new StringBuilder(String.valueOf(this.activationPk.selectedUser.tel)).toString());
            // Three bands set the colour of all six views: performance of 100 or more, 60 up to
            // but not including 100, and anything under 60. For example, 75 falls in the middle
            // band.
            if (this.activationPk.verticalChart.getUser(position).performance >= 100) {
                this.activationPk.objectiveMoney.setTextColor(Color.parseColor("#45b079"));
                this.activationPk.performanceMoney.setTextColor(Color.parseColor("#45b079"));
                this.activationPk.seeTextView.setTextColor(Color.parseColor("#45b079"));
                this.activationPk.telTextView.setTextColor(Color.parseColor("#45b079"));
                this.activationPk.performanceMoneyText.setTextColor(Color.parseColor("#45b079"));
                this.activationPk.objectiveMoneyText.setTextColor(Color.parseColor("#45b079"));
            } else if (this.activationPk.verticalChart.getUser(position).performance >= 60 && this.activationPk.verticalChart.getUser(position).performance < 100) {
                this.activationPk.objectiveMoney.setTextColor(Color.parseColor("#ffc63d"));
                this.activationPk.performanceMoney.setTextColor(Color.parseColor("#ffc63d"));
                this.activationPk.seeTextView.setTextColor(Color.parseColor("#ffc63d"));
                this.activationPk.telTextView.setTextColor(Color.parseColor("#ffc63d"));
                this.activationPk.performanceMoneyText.setTextColor(Color.parseColor("#ffc63d"));
                this.activationPk.objectiveMoneyText.setTextColor(Color.parseColor("#ffc63d"));
            } else {
                this.activationPk.objectiveMoney.setTextColor(Color.parseColor("#fd5252"));
                this.activationPk.performanceMoney.setTextColor(Color.parseColor("#fd5252"));
                this.activationPk.seeTextView.setTextColor(Color.parseColor("#fd5252"));
                this.activationPk.telTextView.setTextColor(Color.parseColor("#fd5252"));
                this.activationPk.performanceMoneyText.setTextColor(Color.parseColor("#fd5252"));
                this.activationPk.objectiveMoneyText.setTextColor(Color.parseColor("#fd5252"));
            }
            // Paging is reset to 0 and the list is emptied before loading, so the previous user's
            // rows are gone before the new reply arrives. The entity callback's uid check drops
            // any replies still coming for the old user.
            this.activationPk.pageNumber = 0;
            this.activationPk.chartTitles.clear();
            this.activationPk.adapter.notifyDataSetChanged();
            // With no actuals, no request is made and the adapter goes straight to state 2.
            if (this.activationPk.selectedUser.actuals != null) {
                this.activationPk.loadMore();
            } else {
                this.activationPk.adapter.setState(2);
            }
            // The name and header texts are set after the load call, whether or not a request was
            // started.
            this.activationPk.nameText.setText(this.activationPk.selectedUser.name);
            this.activationPk.performanceMoneyText.setText(new StringBuilder(String.valueOf(ItemValueFormatter.formatPrice(this.activationPk.selectedUser.actuals))).append(this.activationPk.currencyUnit).toString());
            this.activationPk.objectiveMoneyText.setText(new StringBuilder(String.valueOf(ItemValueFormatter.formatPrice(this.activationPk.selectedUser.quota))).append(this.activationPk.currencyUnit).toString());
            this.activationPk.textPerformanceMoney.setText(LabelUtils.getLabelFromApp(R.string.performance));
            this.activationPk.textObjectiveMoney.setText(LabelUtils.getLabelFromApp(R.string.target));
        }
    }
}
