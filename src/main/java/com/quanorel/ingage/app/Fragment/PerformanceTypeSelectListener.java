/*
 * Applies a choice from the business-type picker. It resets defaultValue and selectedOrderType,
 * then stores the id and name of the item whose index matches the chosen value. It also records
 * that index in pendingCount, hides the ladder, reloads it for the current period and saves the
 * id.
 */
package com.quanorel.ingage.app.Fragment;

import android.view.View;

import com.quanorel.ingage.app.widget.BottomDialogNew;

class PerformanceTypeSelectListener implements BottomDialogNew.ItemClickListener {
    final PerformanceTypeClickListener parent;

    PerformanceTypeSelectListener(PerformanceTypeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(Object value) {
        // The value is the index added by PerformanceTypeClickListener. An index outside the list
        // leaves defaultValue at 0 and the type name empty, without reloading.
        int selectedIndex = (Integer) value;
        parent.performance.defaultValue = 0;
        parent.performance.selectedOrderType = "";
        for (int i = 0; i < parent.targetMulBusinessType.itemTypes.size(); i++) {
            if (selectedIndex == i) {
                parent.performance.ladderLayout.setVisibility(View.GONE);
                parent.performance.defaultValue = parent.targetMulBusinessType.itemTypes.get(i).id;
                parent.performance.selectedOrderType = parent.targetMulBusinessType.itemTypes.get(i).typeName;
                parent.performance.pendingCount = i;
                parent.performance.loadLadderChart(parent.performance.currentPeriod, parent.targetMulBusinessType.itemTypes.get(i).id);
                parent.performance.saveValue(parent.performance.defaultValue);
            }

        }
    }
}
