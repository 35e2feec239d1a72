/*
 * Receives the order type picked in the activity's picker layout and starts order creation with
 * that type.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import com.quanorel.ingage.app.widget.IosUperLayout;

class OrderTypeSelectListener implements IosUperLayout.OnItemSelectListener {

    OrderTypeSelectListener(OrderTypeCallback ordertypecallback) {
        owner = ordertypecallback;
    }

    @Override
    public void onItemSelected(long l) {
        // The selected value is the type id given to addItem, so getLabel maps it back to the type
        // name.
        String value = owner.activity.iosLayout.getLabel(l);
        owner.activity.startOrderCreate(value, l, true);
    }

    final OrderTypeCallback owner;
}
