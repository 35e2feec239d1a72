/*
 * Click handler that ends ScanAccountRepeat with RESULT_OK. It passes back the duplicate items of
 * the held server reply under the extra "value".
 */
package com.quanorel.ingage.app.activity.scan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.entity.DuplicateItemsProvider;
import com.quanorel.ingage.core.jsonElement.JsonBase;

class DuplicateItemsListener implements View.OnClickListener {
    final ScanAccountRepeat repeatActivity;
    final JsonBase base;

    DuplicateItemsListener(ScanAccountRepeat repeatActivity, JsonBase base) {
        this.repeatActivity = repeatActivity;
        this.base = base;
    }

    @Override
    public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent();
        // The cast requires base to implement DuplicateItemsProvider; any other JsonBase throws
        // ClassCastException here.
        intent.putExtra("value", ((DuplicateItemsProvider) base).getDuplicateItems());
        repeatActivity.setResult(Activity.RESULT_OK, intent);
        repeatActivity.finish();
    }
}
