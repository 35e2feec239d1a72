/*
 * Receives bounds-change callbacks for the PMList screen, holding a reference to that screen.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import com.quanorel.ingage.app.widget.OnBoundsChangeListener;

class PMListScrollListener implements OnBoundsChangeListener {
    final PMList pmList;

     PMListScrollListener(PMList PMList) {
        this.pmList = PMList;
    }

    @Override
    public void onBoundsChanged(int past, int left, int changed, int top) {
    }

}
