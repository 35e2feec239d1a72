/*
 * Turns a pick in the order type layout into opening the create page. It looks up the chosen id's
 * label in the same layout and passes both with the flag true.
 */
package com.quanorel.ingage.app.activity.order;

import com.quanorel.ingage.app.widget.IosUperLayout;

/**
 * 选择订单类型
 */
class OrderTypePickListener implements IosUperLayout.OnItemSelectListener {
    final OrderTypeCallback typeCallback;

    OrderTypePickListener(OrderTypeCallback orderTypeCallback) {
        typeCallback = orderTypeCallback;
    }

    @Override
    public void onItemSelected(long value) {
        String label = (typeCallback).orderList.upperLayout.getLabel(value);
        (typeCallback).orderList.openCreatePage(label, value, true);
    }
}
