/*
 * Keeps the capital filter of CustomerSearchCondition in step with a RangeBar whose steps are
 * keyed "0" to "4". Each pin index is turned into a string key that looks up a display label and a
 * capital value. These are written to the two value texts and to minCapital and maxCapital. One
 * pin pair then switches the screen to a no-limit state.
 */
package com.quanorel.ingage.app.activity.findCustomers;

import android.view.View;

import com.quanorel.ingage.app.activity.rangeBar.RangeBar;

class CustomerSearchMoneyRangeListener implements RangeBar.OnRangeChangeListener {
    final CustomerSearchCondition customerSearchCondition;

    CustomerSearchMoneyRangeListener(CustomerSearchCondition customerSearchCondition) {
        this.customerSearchCondition = customerSearchCondition;
    }

    @Override
    public void onRangeChanged(RangeBar rangeBar, int leftPinIndex, int rightPinIndex) {
        // Pin indexes become string keys by concatenation, so index 3 looks up "3" in both maps.
        customerSearchCondition.moneyLeftValueText.setText("" + customerSearchCondition.moneyScaleLabels.get(leftPinIndex + ""));
        customerSearchCondition.moneyRightValueText.setText("" + customerSearchCondition.moneyScaleLabels.get(rightPinIndex + ""));
        // Capital values are assigned before the no-limit check so the branch below can overwrite
        // them.
        customerSearchCondition.minCapital = customerSearchCondition.moneyScaleValues.get(leftPinIndex + "");
        customerSearchCondition.maxCapital = customerSearchCondition.moneyScaleValues.get(rightPinIndex + "");
        // Both pins on the last step: treat as no limit and use the full range
        if (leftPinIndex == 4 && rightPinIndex == 4) {
            // fundLayout is swapped for moneyNoLimitText, showing a single no-limit label instead
            // of the two values.
            customerSearchCondition.fundLayout.setVisibility(View.GONE);
            customerSearchCondition.moneyNoLimitText.setVisibility(View.VISIBLE);
            // For example, pins at 4 and 4 yield minCapital from key "0" and maxCapital from key
            // "4", rather than both from "4".
            customerSearchCondition.minCapital = customerSearchCondition.moneyScaleValues.get("0");
            customerSearchCondition.maxCapital = customerSearchCondition.moneyScaleValues.get("4");
        } else {
            // Any other pin pair restores the two value labels, undoing an earlier no-limit state.
            customerSearchCondition.fundLayout.setVisibility(View.VISIBLE);
            customerSearchCondition.moneyNoLimitText.setVisibility(View.GONE);
        }
    }
}
