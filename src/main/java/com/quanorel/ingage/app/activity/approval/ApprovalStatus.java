/*
 * Shows a checkbox list built from the JsonIdName items in the "list" extra, with a title from the
 * "title" extra and cancel and confirm buttons. Each row's checkbox ImageView is added to
 * selectedViews in item order, so index i of selectedViews matches index i of items. Each row's
 * click listener receives its item, and the confirm and cancel listeners receive the activity.
 */
package com.quanorel.ingage.app.activity.approval;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.util.ArrayList;

public class ApprovalStatus extends BaseActivity
{
    /**
     * Holds the checkbox ImageViews rather than the rows, in the same order as items.
     */
    ArrayList<View> selectedViews = new ArrayList<View>();
    ArrayList<JsonIdName> items = new ArrayList<JsonIdName>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_types);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(title);
        findViewById(R.id.cancel).setOnClickListener(new StatusCloseListener(
                ApprovalStatus.this));
        TextView confirm = (TextView) findViewById(R.id.confirm);
        findViewById(R.id.confirm).setVisibility(View.VISIBLE);
        confirm.setText(LabelUtils.getTemplateString(this, R.string.confirm));
        confirm.setOnClickListener(new StatusSelectConfirmListener(
                ApprovalStatus.this));
        // Replaces the initial empty list; when the extra is missing it becomes null and no rows
        // are built.
        items = getIntent().getParcelableArrayListExtra("list");
        LinearLayout statusLayout = (LinearLayout) findViewById(R.id.types);
        if (items != null && !items.isEmpty()) {
            View lastView = null;
            for (JsonIdName status : items) {
                lastView = View.inflate(this, R.layout.filter_item, null);
                lastView.setOnClickListener(new StatusItemClickListener(this,
                        status));
                statusLayout.addView(lastView);
                TextView tv = (TextView) lastView.findViewById(R.id.text);
                ImageView checkbox = (ImageView) lastView
                        .findViewById(R.id.selected);
                selectedViews.add(checkbox);
                tv.setText(status.name);
                // Each checkbox's starting image comes from its item's selected flag.
                checkbox.setImageResource(status.selected ? R.drawable.box_tick
                        : R.drawable.box_blank);
                lastView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
            }
            // Hides the separator under the last row only.
            if (lastView != null) {
                lastView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
            }
        }
    }
}
