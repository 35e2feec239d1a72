/*
 * Turns the activity's shared bottom dialog into a picker of business item types. It clears old
 * items, hides the title, wires cancel to close the dialog, adds one item per type with its list
 * index as the value, and sets PerformanceTypeSelectListener to handle the choice before showing
 * the dialog.
 */
package com.quanorel.ingage.app.Fragment;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.BottomDialogNew;

class PerformanceTypeClickListener implements View.OnClickListener {
    final ViewPerformance performance;
    final JsonMulBusinessType targetMulBusinessType;

    PerformanceTypeClickListener(ViewPerformance performance, JsonMulBusinessType jsonMulBusinessType) {
        this.performance = performance;
        this.targetMulBusinessType = jsonMulBusinessType;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The context must be an AsyncFragmentActivity; any other context throws
        // ClassCastException here.
        final BottomDialogNew dialog = ((AsyncFragmentActivity) performance.getContext()).bottomDialog;
        dialog.clearItems();
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setVisibility(View.GONE);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new DialogCloseClickListener(this, dialog));
        // The last argument is the number of items about to be added.
        dialog.configure(false, "", 0, targetMulBusinessType.itemTypes.size());
        for (int i = 0; i < targetMulBusinessType.itemTypes.size(); i++) {
            // Each item's value is its index i, which PerformanceTypeSelectListener casts back to
            // Integer to find the chosen type.
            dialog.addItem(targetMulBusinessType.itemTypes.get(i).typeName, i);
        }
        if (dialog != null) {
            dialog.setItemClickListener(new PerformanceTypeSelectListener(this));
        }
        dialog.setVisibility(View.VISIBLE);
    }
}
