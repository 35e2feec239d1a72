/*
 * Shows one titled group of tickable rows for each key of a serialized steps map, taking each
 * row's first tick state from the matching boolean array in the selected map. launch starts the
 * screen for a result, but only when steps has entries. onCreate builds the groups and gives every
 * row a TickToggleListener bound to its group key. Cancel, and confirm labelled with the retrieval
 * string, go to listeners that receive this activity.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.jsonElement.NameValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class ListFilter extends BaseActivity
{

    /**
     * Maps each group name to its rows; groups appear in HashMap iteration order, which is not
     * guaranteed to follow insertion order.
     */
    HashMap<String, ArrayList<NameValue>> steps;

    /**
     * Per key, an array indexed like that key's rows in steps; every key needs one at least as
     * long as its row list, or onCreate throws.
     */
    HashMap<String, boolean[]> selectedStates;

    ArrayList<View> selectionViews = new ArrayList<View>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_filter);

        String filterTitle = getIntent().getStringExtra("title");

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(filterTitle);

        findViewById(R.id.cancel).setOnClickListener(new FilterFinishClickListener(this));
        TextView txtConfirm = (TextView) findViewById(R.id.confirm);
        findViewById(R.id.confirm).setVisibility(View.VISIBLE);
        txtConfirm.setText(LabelUtils.getTemplateString(this, R.string.retrieval));

        txtConfirm.setOnClickListener(new SelectResultClickListener(this));

        steps = (HashMap<String, ArrayList<NameValue>>) getIntent().getSerializableExtra("steps");
        selectedStates = (HashMap<String, boolean[]>) getIntent().getSerializableExtra("selected");

        LinearLayout whole = (LinearLayout) findViewById(R.id.whole);
        // With no groups, the title and buttons are set up but the container stays empty.
        if (steps == null || steps.isEmpty())
        {
            return;
        }

        Set<String> keys = steps.keySet();
        for (String key : keys)
        {
            ArrayList<NameValue> items = steps.get(key);
            LinearLayout filterLayout = (LinearLayout) View.inflate(this, R.layout.list_filter_item, null);
            TextView filterText = (TextView) filterLayout.findViewById(R.id.filter_text);
            filterText.setText(key);
            whole.addView(filterLayout);

            // This local LinearLayout hides the steps field for the rest of the loop body; it is
            // the row container of the current group.
            LinearLayout steps = (LinearLayout) filterLayout.findViewById(R.id.steps);

            for (int i = 0; i < items.size(); i++)
            {
                View contentView = View.inflate(this, R.layout.filter_item, null);
                steps.addView(contentView);
                contentView.setOnClickListener(new TickToggleListener(this, key));

                TextView textView = (TextView) contentView.findViewById(R.id.text);
                ImageView selected = (ImageView) contentView.findViewById(R.id.selected);

                // Tick images are collected across all groups in display order.
                selectionViews.add(selected);
                textView.setText(items.get(i).getName());
                selected.setImageResource(selectedStates.get(key)[i] ? R.drawable.box_tick : R.drawable.box_blank);

                // Every row but the last in its group shows a bottom divider; with 3 rows, rows 0
                // and 1 show it.
                if (i < items.size() - 1)
                {
                    contentView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
                }

            }

        }

    }



    /**
     * Does nothing when steps is null or empty. context must be an Activity because it is cast in
     * order to start the screen for a result with request code 0X27.
     */
    public static void launch(Context context, HashMap<String, ArrayList<NameValue>> steps, HashMap<String, boolean[]> selectedStates,
            String title)
    {
        if (null == steps || steps.isEmpty())
        {
            return;
        }
        Intent launcher = new Intent(context, ListFilter.class);
        launcher.putExtra("steps", steps);
        launcher.putExtra("selected", selectedStates);
        launcher.putExtra("title", title);
        ((Activity) context).startActivityForResult(launcher, 0X27);
    }


}
