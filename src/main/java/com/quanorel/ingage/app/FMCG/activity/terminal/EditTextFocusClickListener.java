/*
 * On click, moves focus to the given EditText, asks the input method to show the soft keyboard for
 * it and places the cursor after the last character.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EditTextFocusClickListener implements View.OnClickListener {

    final TerMinalCreate owner;
    final EditText editText;
    EditTextFocusClickListener(TerMinalCreate _activity, EditText tempEditText){
        owner = _activity;
        editText = tempEditText;
    }
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Only a visible field is handled, so a click on a hidden or gone field neither takes
        // focus nor opens the keyboard.
        if(editText.getVisibility() == View.VISIBLE) {
            editText.requestFocusFromTouch();

            InputMethodManager mImm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            mImm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            editText.setSelection(editText.getText().length());
        }
    }
}
