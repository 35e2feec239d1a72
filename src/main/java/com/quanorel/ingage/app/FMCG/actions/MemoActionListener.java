/*
 * Click handler tied to one row holder and one title. Each tap is first reported to the click
 * tracer, and then the holder loads activity types for that title.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class MemoActionListener implements View.OnClickListener {

    /**
     * Both references are final, so the listener always acts on the title it was built with, even
     * if the holder is later bound to another row.
     */
    final HomeAdapter.ItemViewHolder adapter;
    final JsonElementTitle title;

    MemoActionListener(HomeAdapter.ItemViewHolder adapter, JsonElementTitle title) {
        this.adapter = adapter;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Loads activity types for the bound title, the same as FinishDialogRecordListener.
        adapter.loadActivityTypes(title);
    }
}
