/*
 * Moves input to the detail panel's price field when tapped. The field gains focus as if touched,
 * the soft keyboard is requested for it, and the cursor goes to the end of the current text so new
 * digits append.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PriceFocusClickListener implements View.OnClickListener {
    final LinearLayout layout;
    final BottomProductDetail detail;

    PriceFocusClickListener(BottomProductDetail detail, LinearLayout layout) {
        this.detail = detail;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.detail.priceEdit.requestFocusFromTouch();
        // The input method manager is looked up through the layout's context under the
        // INPUT_METHOD_SERVICE name.
        InputMethodManager inputManager = (InputMethodManager) this.layout.getContext().getSystemService("input_method");
        // Flag 1 is SHOW_IMPLICIT, so the keyboard request is not forced.
        inputManager.showSoftInput(this.detail.priceEdit, 1);
        this.detail.priceEdit.setSelection(this.detail.priceEdit.getText().length());
    }
}
