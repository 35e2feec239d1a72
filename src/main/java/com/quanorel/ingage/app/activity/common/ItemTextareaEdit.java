/*
 * Extends the text editor so its result also echoes back the "entryPropertyNameKey" extra it was
 * started with, letting the caller tell which field the edited text belongs to.
 */
package com.quanorel.ingage.app.activity.common;

import android.content.Intent;
import android.os.Bundle;

public class ItemTextareaEdit extends TextareaEdit {

    private String propertyName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        propertyName = getIntent().getStringExtra("entryPropertyNameKey");
    }


    @Override
    protected void confirm() {
        Intent data = new Intent();
        data.putExtra("value", editText.getText().toString());
        // Passed back unchanged, so it is null if the launching intent carried no such extra.
        data.putExtra("entryPropertyNameKey", propertyName);
        setResult(RESULT_OK, data);
        finish();
    }
}
