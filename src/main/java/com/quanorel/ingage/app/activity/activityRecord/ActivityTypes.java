package com.quanorel.ingage.app.activity.activityRecord;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonActivityCount;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.util.ArrayList;

public class ActivityTypes extends BaseActivity {
    ArrayList<JsonActivityCount> types;
    /**
     * Holds each row's tick ImageView in the same order as types, so index i pairs with
     * types.get(i).
     */
    ArrayList<View> itemViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_types);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(title);
        findViewById(R.id.cancel).setOnClickListener(new TypesCloseClickListener(this));
        TextView confirm = (TextView) findViewById(R.id.confirm);
        findViewById(R.id.confirm).setVisibility(View.VISIBLE);
        confirm.setText(LabelUtils.getTemplateString(this, R.string.confirm));
        confirm.setOnClickListener(new TypesConfirmClickListener(this));
        types = getIntent().getParcelableArrayListExtra("values");

        LinearLayout typesLayout = (LinearLayout) findViewById(R.id.types);
        View lastView = null;
        // A null or empty list leaves the layout with no rows.
        if (types != null && !types.isEmpty()) {
            for (final JsonActivityCount value : types) {
                final View view = View.inflate(this, R.layout.filter_item, null);
                view.setOnClickListener(new TypeItemClickListener(this, value));
                typesLayout.addView(view);
                final TextView text = (TextView) view.findViewById(R.id.text);
                final ImageView selected = (ImageView) view.findViewById(R.id.selected);
                itemViews.add(selected);
                text.setText(value.typeName);
                selected.setImageResource(value.selected ? R.drawable.box_tick : R.drawable.box_blank);
                // Every row shows its bottom divider, and afterwards the last row hides its
                // divider so no line follows the final row.
                view.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
                lastView = view;
            }
            if (lastView != null) {
                lastView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
            }
        }
    }
}
