/*
 * Moves input to the detail panel's total field when tapped. The field is focused as if touched,
 * and the keyboard is requested through the context supplied at construction rather than a view's.
 * The cursor is then put after the existing text.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShowKeyboardClickListener implements View.OnClickListener {
    final Context context;
    final BottomProductDetail detail;

    ShowKeyboardClickListener(BottomProductDetail detail, Context context) {
        this.detail = detail;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.detail.totalEdit.requestFocusFromTouch();
        InputMethodManager inputManager = (InputMethodManager) this.context.getSystemService("input_method");
        // Flag 1 is SHOW_IMPLICIT, so the system may choose not to show the keyboard.
        inputManager.showSoftInput(this.detail.totalEdit, 1);
        this.detail.totalEdit.setSelection(this.detail.totalEdit.getText().length());
    }
}
