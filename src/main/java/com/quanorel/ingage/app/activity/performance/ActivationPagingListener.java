/*
 * Turns horizontal swipes on the ActivationPK chart into moves through its users list, five users
 * per window.
 */
package com.quanorel.ingage.app.activity.performance;

import com.quanorel.ingage.app.widget.VerticalChart;

class ActivationPagingListener implements VerticalChart.OnChartSwipeListener {
    final ActivationPK activationPk;

    ActivationPagingListener(ActivationPK activationPk) {
        this.activationPk = activationPk;
    }

    @Override
    public void onSwipeRight() {
        // An offset of 5 or more means an earlier window exists.
        if (this.activationPk.offset >= 5) {
            this.activationPk.previousPage();
        }
    }

    @Override
    public void onSwipeLeft() {
        // With 12 users, offsets 0 and 5 can advance, but offset 10 cannot because 10 < 7 is
        // false.
        if (this.activationPk.offset < this.activationPk.users.size() - 5) {
            this.activationPk.nextPage();
        }
    }
}
