/*
 * Read-only variant of the text editor: a ReadOnlyFilter keeps typing and deletion from changing
 * the text, and the confirm button is hidden so only cancel closes the screen.
 */
package com.quanorel.ingage.app.activity.common;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;

import com.quanorel.ingage.app.R;

public class TextareaShow extends TextareaEdit {
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        editText.setEditableFactory(new Editable.Factory());
        editText.setFilters(new InputFilter[]{new ReadOnlyFilter(this)});
        findViewById(R.id.confirm).setVisibility(View.GONE);
    }
}
