/*
 * Focuses the bound input field on click, opens the soft keyboard and puts the cursor at the end.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TransformationFocusEditListener implements View.OnClickListener {

    final Transformation owner;

    final EditText input;

    TransformationFocusEditListener(Transformation owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Hidden or gone fields are skipped, so this click opens no keyboard for a field that
        // isn't visible.
        if (input.getVisibility() == View.VISIBLE) {
            input.requestFocusFromTouch();
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
            imm.showSoftInput(input, 1);
            input.setSelection(input.getText().length());
        }
    }
}
