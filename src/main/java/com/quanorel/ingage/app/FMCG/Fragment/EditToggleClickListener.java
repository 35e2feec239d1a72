/*
 * Toggles a VisitProductFragment's inventory list in and out of edit mode. Every step reads
 * editMode before the last line flips it, so each branch acts on the mode being left.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class EditToggleClickListener implements View.OnClickListener {
    final VisitProductFragment owner;

    EditToggleClickListener(VisitProductFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v){
        NBSEventTrace.onClickEvent(v);

        // True means editing ends: the add bar returns and the button reads Delete. False hides
        // the bar and shows Finish.
        if (owner.editMode) {
            owner.rootView.findViewById(R.id.bottom_add).setVisibility(android.view.View.VISIBLE);
            owner.deleteStockButton.setText(LabelUtils.getLabelFromApp(R.string.delete));
        } else {
            owner.rootView.findViewById(R.id.bottom_add).setVisibility(android.view.View.GONE);
            owner.deleteStockButton.setText(LabelUtils.getLabelFromApp(R.string.finish));
        }
        owner.inventoryAdapter.setLocked(owner.editMode);
        // A child's data index is headerCount + j minus the header views. For example, headerCount
        // 5, one header view and j 2 give row 6, which is swiped only if it is below
        // getDataCount().
        for (int j = 0; j < owner.inventoryListView.getChildCount(); j++) {
            // Child 0 is skipped only while the list is at its top, where headerCount is 0; the
            // load-more footer after the data rows has no Delete and is skipped too.
            if ((owner.headerCount != 0 || j != 0)
                    && owner.headerCount + j - owner.inventoryListView.getHeaderViewsCount() < owner.inventoryAdapter.getDataCount())
                owner.updateSwipeState(owner.inventoryListView.getChildAt(j));
        }
        owner.editMode = !owner.editMode;
    }
}
