package com.quanorel.ingage.app.widget;

import com.quanorel.ingage.core.activity.task.BaseActivity;

class BackPressListener implements BaseActivity.BackPressHandler {
    final BottomProductDetail detail;

    BackPressListener(BottomProductDetail detail) {
        this.detail = detail;
    }

    @Override
    public boolean handleBackPress() {
        // Consumes back only while visible (0), switching to 4 (View.INVISIBLE). Otherwise returns
        // false.
        if (this.detail.getVisibility() == 0) {
            this.detail.setVisibility(4);
            return true;
        } else {
            return false;
        }
    }
}
