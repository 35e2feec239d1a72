/*
 * Collapses a menu title's expanded actions: on click it reports the event to the tracer, clears
 * the title's showMore flag and has the adapter rebuild the row's action area from the labels,
 * icons and listeners stored in the holder.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class ShowLessClickListener implements View.OnClickListener {
    final ScheduleTaskAdapter.ItemViewHolder holder;
    final JsonElementTitle title;

    ShowLessClickListener(final ScheduleTaskAdapter.ItemViewHolder holder, final JsonElementTitle title) {
        this.holder = holder;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // showMore is cleared before the menu is rebuilt, so addMenuItems draws this title's
        // first row again.
        title.showMore = false;
        holder.outer.addMenuItems(holder.moreActionArea, title, holder.menuLabels, holder.menuIcons, this.holder.menuListeners);
    }
}
