/*
 * Toggles the selected flag of the color type at this row's position in ScheduleFilter.colorTypes.
 * The check icon is shown only while that flag is set. For example, false becomes true and the
 * icon turns VISIBLE. position must be a valid index into colorTypes.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScheduleFilterItemClick implements View.OnClickListener {
    
    final ImageView checkIcon;
    
    final int position;
    
    final ScheduleFilter filter;
    
    ScheduleFilterItemClick(ScheduleFilter filter, int position, ImageView checkIcon) {
        super();
        this.filter = filter;
        this.position = position;
        this.checkIcon = checkIcon;
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (filter.colorTypes.get(position).selected == true) {
            filter.colorTypes.get(position).selected = false;
        } else {
            filter.colorTypes.get(position).selected = true;
        }
        checkIcon.setVisibility(filter.colorTypes.get(position).selected ? View.VISIBLE : View.GONE);
        
    }
    
}
