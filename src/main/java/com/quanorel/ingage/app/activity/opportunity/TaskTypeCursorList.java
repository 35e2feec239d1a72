/*
 * Shows a list of task types grouped under sticky headers, built on CursorList. Each header update
 * colors the title by task type, shows the group's count, shows a bottom line only for open
 * groups, and attaches a toggle listener. bindViews hides the base title, the image and the
 * vertical scrollbar. updateStickyHeader takes the title view's grandparent as the header.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonTaskType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.widget.CursorList;

public class TaskTypeCursorList extends CursorList{

    public TaskTypeCursorList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskTypeCursorList(Context context) {
        super(context);
    }
    
    @Override
    public void onStickyHeaderUpdated(TextView titleView, Object typeName) {
        super.onStickyHeaderUpdated(titleView, typeName);
        // The header object must be a JsonTaskType, or this cast throws.
        JsonTaskType jsonType = (JsonTaskType)typeName;
        titleView.setTextColor(JsonTaskType.getTextColor(jsonType.type));
        TextView counts = (TextView)stickyHeader.findViewById(R.id.count);
        // The count is concatenated to a String, so setText receives text rather than an int
        // resource id.
        counts.setText(jsonType.count + "");
        if (jsonType.isOpen) {
            stickyHeader.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
        }else {
            stickyHeader.findViewById(R.id.bottom_line).setVisibility(View.GONE);
        }

        // A new toggle listener is set on every header update, replacing the previous one.
        stickyHeader.setOnClickListener(new ListToggleClickListener(this));
    }


    @Override
    public void bindViews(int layoutId, int titleId, int imageId) {
        super.bindViews(layoutId, titleId, imageId);
        findViewById(titleId).setVisibility(View.GONE);
        findViewById(imageId).setVisibility(View.GONE);
        getListView().setVerticalScrollBarEnabled(false);
    }


    @Override
    public void updateStickyHeader() {
        // Relies on the layout nesting the title view two levels below the header view.
        stickyHeader = (View) titleView.getParent().getParent();
    }
}
