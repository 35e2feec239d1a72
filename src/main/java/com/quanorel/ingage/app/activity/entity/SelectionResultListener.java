/*
 * Closes the AddMoreItem screen with RESULT_OK and returns its options and selected values as
 * extras.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectionResultListener implements View.OnClickListener {
    final AddMoreItem item;

    SelectionResultListener(AddMoreItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent();
        intent.putExtra("options", item.options);
        intent.putExtra("selected", item.selected);
        // The result must be set before finish so that the caller receives these extras.
        item.setResult(Activity.RESULT_OK, intent);
        item.finish();
    }
}
