/*
 * Expands an item's extra actions: it marks the item with showMore and has the adapter rebuild the
 * holder's action area from its labels, icons and listeners.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class ShowMoreClickListener implements android.view.View.OnClickListener {

    final ScheduleTaskAdapter.ItemViewHolder outer;

    final JsonElementTitle title;

    ShowMoreClickListener(ScheduleTaskAdapter.ItemViewHolder itemViewHolder, JsonElementTitle title) {
        this.outer = itemViewHolder;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The flag is set on the data item before the rebuild, so it is already true when
        // addMenuItems runs.
        this.title.showMore = true;
        this.outer.outer.addMenuItems(this.outer.moreActionArea, this.title, this.outer.menuLabels, this.outer.menuIcons, this.outer.menuListeners);
    }
}
