/*
 * Ties the staff-size filter of CustomerSearchCondition to a RangeBar with step keys "0" to "4".
 * Both pin indexes index two string-keyed maps: peopleScaleLabels supplies the shown text and
 * peopleScaleValues supplies minScale and maxScale. Placing both pins on step 4 switches the
 * screen to a no-limit display with the widest range.
 */
package com.quanorel.ingage.app.activity.findCustomers;

import android.view.View;

import com.quanorel.ingage.app.activity.rangeBar.RangeBar;

class CustomerSearchPeopleRangeListener implements RangeBar.OnRangeChangeListener {
    final CustomerSearchCondition customerSearchCondition;

    CustomerSearchPeopleRangeListener(CustomerSearchCondition customerSearchCondition) {
        this.customerSearchCondition = customerSearchCondition;
    }

    @Override
    public void onRangeChanged(RangeBar rangeBar, int leftPinIndex, int rightPinIndex) {
        // The index is appended to "" to form the map key, so pin index 1 reads key "1".
        customerSearchCondition.peopleLeftValueText.setText("" + customerSearchCondition.peopleScaleLabels.get(leftPinIndex + ""));
        customerSearchCondition.peopleRightValueText.setText("" + customerSearchCondition.peopleScaleLabels.get(rightPinIndex + ""));
        // minScale and maxScale are first taken from the pins and may be replaced in the no-limit
        // branch.
        customerSearchCondition.minScale = customerSearchCondition.peopleScaleValues.get(leftPinIndex + "");
        customerSearchCondition.maxScale = customerSearchCondition.peopleScaleValues.get(rightPinIndex + "");
        // Both pins on the last step: treat as no limit and use the full range
        if (leftPinIndex == 4 && rightPinIndex == 4) {
            // peopleLayout is hidden and peopleNoLimitText shown, replacing both value labels with
            // one no-limit label.
            customerSearchCondition.peopleLayout.setVisibility(View.GONE);
            customerSearchCondition.peopleNoLimitText.setVisibility(View.VISIBLE);
            // With both pins at 4, the range widens to keys "0" through "4" instead of a single
            // step.
            customerSearchCondition.minScale = customerSearchCondition.peopleScaleValues.get("0");
            customerSearchCondition.maxScale = customerSearchCondition.peopleScaleValues.get("4");
        } else {
            // Moving either pin off step 4 brings back the two value labels and hides the no-limit
            // text.
            customerSearchCondition.peopleLayout.setVisibility(View.VISIBLE);
            customerSearchCondition.peopleNoLimitText.setVisibility(View.GONE);
        }
    }
}
