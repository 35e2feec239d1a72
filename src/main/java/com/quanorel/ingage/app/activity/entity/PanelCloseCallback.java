/*
 * On touch-down it closes the filter panel, updates the chip styles, hides the sort area and shows
 * the filter picker again, in that order. Hold changes are ignored.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class PanelCloseCallback implements OnTouchHoldListener {
    final ObjectList entityList;

    PanelCloseCallback(ObjectList entityList) {
        this.entityList = entityList;
    }

    @Override
    public void onTouchDown() {
        entityList.hideFilterPanel();
        entityList.updateChipStyles();
        entityList.sortArea.setVisibility(View.GONE);
        entityList.showIosFilter();
    }

    @Override
    public void onHoldChanged(boolean finger) {
    }
}
