/*
 * Makes a tap on a form row move focus into that row's edit_now field, open the soft keyboard for
 * it and put the cursor after the last character.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class EditFocusClickListener implements View.OnClickListener {

    final Transformation activity;
    final View view;

    EditFocusClickListener(Transformation transformation, View view) {
        this.activity = transformation;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        EditText editText = (EditText) view.findViewById(R.id.edit_now);
        // Rows whose edit field is not visible ignore the tap. An example is a type line where
        // edit_now has been set to GONE.
        if (editText.getVisibility() == View.VISIBLE) {

            editText.requestFocusFromTouch();

            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

            Editable et = editText.getText();
            // Placing the selection at the text length puts the cursor at the end rather than at
            // the start. For "hello", the length is 5.
            int length = et.length();
            editText.setSelection(length);
        }
    }
}
