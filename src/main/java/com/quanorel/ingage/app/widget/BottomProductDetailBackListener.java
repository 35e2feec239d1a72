package com.quanorel.ingage.app.widget;

import com.quanorel.ingage.core.activity.task.BaseActivity;

class BottomProductDetailBackListener implements BaseActivity.BackPressHandler {
    final BottomProductDetail detail;

    BottomProductDetailBackListener(BottomProductDetail detail) {
        this.detail = detail;
    }

    @Override
    public boolean handleBackPress() {
        // Consumes back only while visible (0), switching to 4 (View.INVISIBLE). Otherwise returns
        // false so back proceeds.
        if (this.detail.getVisibility() == 0) {
            this.detail.setVisibility(4);
            return true;
        } else {
            return false;
        }
    }
}
