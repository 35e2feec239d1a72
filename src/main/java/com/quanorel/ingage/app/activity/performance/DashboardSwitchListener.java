/*
 * Routes the entity list switch: position 0 rebuilds the dashboard views, and any other position
 * calls loadLatelyScan.
 */
package com.quanorel.ingage.app.activity.performance;

import com.quanorel.ingage.app.widget.EntityListSwitch;

class DashboardSwitchListener implements EntityListSwitch.OnSwitchListener {

    final PerformanceDashboard dashboard;

    DashboardSwitchListener(PerformanceDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onSwitch(int position) {
        // Any nonzero position, not only 1, takes the else branch.
        if (position == 0) {
            dashboard.initViews();
        } else {
            dashboard.loadLatelyScan();
        }
    }
}
