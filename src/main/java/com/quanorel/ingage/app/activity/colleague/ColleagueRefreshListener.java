/*
 * Reloads the display screen's colleagues whenever its pull-to-refresh list asks for a refresh.
 */
package com.quanorel.ingage.app.activity.colleague;

import com.quanorel.ingage.core.widget.ManualListView;

class ColleagueRefreshListener implements ManualListView.OnRefreshListener {

    final ColleagueDisplay display;

    ColleagueRefreshListener(ColleagueDisplay display) {
        this.display = display;
    }

    @Override
    public void onRefresh() {
        display.loadColleagues();
    }
}
