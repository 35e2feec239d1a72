/*
 * Handles a tap on one option row of SelectType. The row's check image and its index are bound
 * when the listener is made.
 */
package com.quanorel.ingage.app.activity.approval;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

final class SelectTypeItemClickListener implements View.OnClickListener {
    final SelectType type;
    final ImageView view;
    final int index;

    SelectTypeItemClickListener(SelectType type, ImageView view, int index) {
        this.type = type;
        this.view = view;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Every row's check mark is hidden first, so at most one option can look selected
        // afterwards.
        for (int i = 0; i < type.contentArea.getChildCount(); i++) {
            type.contentArea.getChildAt(i).findViewById(R.id.selected)
                    .setVisibility(View.GONE);
        }
        if (this.view.getVisibility() == View.VISIBLE) {
            this.view.setVisibility(View.GONE);
        } else {

            // Choosing an option stores its index on SelectType and returns it as the "index"
            // extra with RESULT_OK. The screen then closes.
            this.view.setVisibility(View.VISIBLE);
            type.selectedIndex = index;
            Intent intent = new Intent();
            intent.putExtra("index", type.selectedIndex);
            type.setResult(Activity.RESULT_OK, intent);
            type.finish();
        }
    }
}
