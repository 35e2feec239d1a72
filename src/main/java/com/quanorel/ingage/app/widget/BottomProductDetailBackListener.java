/*
 * Hides the product detail panel on back when it is shown and returns true to mark the press
 * consumed. When the panel is invisible or gone, it returns false and changes nothing.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;
import com.quanorel.ingage.core.activity.task.BaseActivity;

class BottomProductDetailBackListener implements BaseActivity.BackPressHandler {
    final BottomProductDetail detail;

    BottomProductDetailBackListener(BottomProductDetail detail) {
        this.detail = detail;
    }

    @Override
    public boolean handleBackPress() {
        if (this.detail.getVisibility() == View.VISIBLE) {
            this.detail.setVisibility(View.INVISIBLE);
            return true;
        } else {
            return false;
        }
    }
}
