/*
 * Tap handler that gives input focus to one EntityUpdate EditText. If the field is visible, it
 * takes focus, the keyboard is asked to show for it, and the cursor goes after the last character.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EntityUpdateFocusClickListener implements View.OnClickListener {
    EntityUpdateFocusClickListener(EntityUpdate entityUpdate1, EditText edittext) {
        entityUpdate = entityUpdate1;
        editText = edittext;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if(editText.getVisibility() == View.VISIBLE) {
            editText.requestFocusFromTouch();
            InputMethodManager inputmethodmanager = (InputMethodManager)view.getContext().getSystemService("input_method");
            inputmethodmanager.showSoftInput(editText, 1);
            // For the text "abc", the cursor lands at index 3, so typing adds to the end.
            editText.setSelection(editText.getText().length());
        }
    }

    final EditText editText;
    final EntityUpdate entityUpdate;
}
