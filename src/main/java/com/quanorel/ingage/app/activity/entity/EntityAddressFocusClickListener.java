/*
 * Tapping the address row moves focus into its edit_now field, opens the soft keyboard and puts
 * the cursor at the end. It also hides dealerView when EntityUpdate has one.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class EntityAddressFocusClickListener implements View.OnClickListener {
    EntityAddressFocusClickListener(EntityUpdate entityUpdate1) {
        entityUpdate = entityUpdate1;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        ((EditText)entityUpdate.addressItemRoot.findViewById(R.id.edit_now)).requestFocusFromTouch();
        InputMethodManager inputmethodmanager = (InputMethodManager)entityUpdate.addressItemRoot.getContext().getSystemService("input_method");
        inputmethodmanager.showSoftInput(entityUpdate.addressItemRoot.findViewById(R.id.edit_now), 1);
        ((EditText)entityUpdate.addressItemRoot.findViewById(R.id.edit_now)).setSelection(((EditText)entityUpdate.addressItemRoot.findViewById(R.id.edit_now)).getText().length());
        if(entityUpdate.dealerView != null)
            entityUpdate.dealerView.setVisibility(View.GONE);
    }

    final EntityUpdate entityUpdate;
}
