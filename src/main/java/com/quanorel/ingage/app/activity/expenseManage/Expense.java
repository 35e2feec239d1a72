/*
 * Menu screen for expense management. onCreate sets the layout and the header title and wires the
 * record and account entries to their click listeners. It then shows each entry only when
 * JsonMenuItem.canShow allows its key, "expense" or "expenseAccount".
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ScrollActivity;

public class Expense extends ScrollActivity {
    View header;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expense_manage);
        this.header = findViewById(R.id.header);
        ((TextView) this.header.findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.expense_manage));
        LinearLayout recordLayout = (LinearLayout) findViewById(R.id.record_layout);
        // Listeners are attached even to entries that may be hidden, because visibility is decided
        // only afterwards.
        recordLayout.setOnClickListener(new ExpenseRecordClickListener(this));
        LinearLayout accountLayout = (LinearLayout) findViewById(R.id.account_layout);
        accountLayout.setOnClickListener(new ExpenseAccountClickListener(this));
        ImageView centerLine = (ImageView) findViewById(R.id.center_line);
        if (JsonMenuItem.canShow("expense")) {
            recordLayout.setVisibility(View.VISIBLE);
        } else {
            recordLayout.setVisibility(View.GONE);
        }
        if (JsonMenuItem.canShow("expenseAccount")) {
            accountLayout.setVisibility(View.VISIBLE);
        } else {
            accountLayout.setVisibility(View.GONE);
        }
        // The divider between the two entries appears only when both are shown. If either key is
        // denied, e.g. only "expense" allowed, the line is hidden.
        if (JsonMenuItem.canShow("expense") && JsonMenuItem.canShow("expenseAccount")) {
            centerLine.setVisibility(View.VISIBLE);
        } else {
            centerLine.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty, so this screen adds no handling of its own for special errors.
     */
    @Override
    protected void onSpecialError() {
    }
}
