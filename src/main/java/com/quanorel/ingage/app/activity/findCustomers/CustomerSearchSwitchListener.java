/*
 * Maps the SlideSwitch state onto CustomerSearchCondition.listedFlag as a string: "1" when the
 * switch is on and "0" when it is off. Each change overwrites the previous value.
 */
package com.quanorel.ingage.app.activity.findCustomers;

import com.quanorel.ingage.app.widget.SlideSwitch;

class CustomerSearchSwitchListener implements SlideSwitch.OnSwitchListener {
    final CustomerSearchCondition customerSearchCondition;

    CustomerSearchSwitchListener(CustomerSearchCondition customerSearchCondition) {
        this.customerSearchCondition = customerSearchCondition;
    }

    @Override
    public void onSwitchOn() {
        customerSearchCondition.listedFlag = "1";
    }

    @Override
    public void onSwitchOff() {
        customerSearchCondition.listedFlag = "0";
    }
}
