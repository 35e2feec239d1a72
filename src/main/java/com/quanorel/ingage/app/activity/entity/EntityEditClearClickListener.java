/*
 * Clear button for one EditText on the EntityUpdate form; each click empties that field's Editable
 * in place and does not change focus or the keyboard.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EntityEditClearClickListener implements View.OnClickListener {
    EntityEditClearClickListener(EntityUpdate entityUpdate1, EditText edittext) {
        entityUpdate = entityUpdate1;
        editText = edittext;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        editText.getText().clear();
    }

    final EditText editText;
    final EntityUpdate entityUpdate;
}
