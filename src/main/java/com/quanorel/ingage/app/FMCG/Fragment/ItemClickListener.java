/*
 * Opens a tapped grid tile by looking up its position in the fragment's setItems and passing that
 * item to openSetItem.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final FmcgWorkFragment t;

    ItemClickListener(FmcgWorkFragment t) {
        this.t = t;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        t.openSetItem(t.setItems.get(position));
    }
}
