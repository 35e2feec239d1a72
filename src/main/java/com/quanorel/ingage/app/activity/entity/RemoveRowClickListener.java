/*
 * Removes one search condition row. It drops the row's key, display text and JSON from the search
 * screen's lists, removes the row's view, and redraws the separator lines of the rows that remain.
 */
package com.quanorel.ingage.app.activity.entity;

import android.graphics.Color;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class RemoveRowClickListener
  implements View.OnClickListener
{

    RemoveRowClickListener(DeleteConditionClickListener selectionrow)
    {
        row = selectionrow;

    }

    DeleteConditionClickListener row;
    public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
        row.search.conditionKeys.remove(row.conditions[0]);
        // The text has to be rebuilt exactly as it was stored, with fields joined by two spaces;
        // e.g. conditions {Name, contains, Bob} give "Name  contains  Bob".
        row.search.conditionTexts.remove((new StringBuilder(String.valueOf(row.conditions[0]))).append("  ").append(row.conditions[1]).append("  ").append(row.conditions[2]).toString());
        row.search.topConditionLayout.removeView(row.view);
        // When no rows are left, the confirm button is greyed out and disabled.
        if (row.search.topConditionLayout.getChildCount() == 0)
        {
            row.search.confirmButton.setTextColor(Color.parseColor("#FF939399"));
            row.search.confirmButton.setEnabled(false);
        }
        // The size check stops remove from throwing when the JSON list is shorter than this row's
        // position.
        if (row.search.conditionJsons.size() > row.position)
            row.search.conditionJsons.remove(row.position);
        // redraw the separator lines of the remaining rows
        for (int i = 0; i < row.search.topConditionLayout.getChildCount(); i++)
        {
            // Only the first row shows its top line; e.g. with three rows left, rows 0 and 1 get
            // the short bottom line and row 2 gets the long one.
            if (i == 0)
                row.search.topConditionLayout.getChildAt(i).findViewById(R.id.top_line).setVisibility(View.VISIBLE);
            if (i != row.search.topConditionLayout.getChildCount() - 1)
            {
                row.search.topConditionLayout.getChildAt(i).findViewById(R.id.bottom_short_line).setVisibility(View.VISIBLE);
                row.search.topConditionLayout.getChildAt(i).findViewById(R.id.bottom_long_line).setVisibility(View.GONE);
            } else
            {
                row.search.topConditionLayout.getChildAt(i).findViewById(R.id.bottom_short_line).setVisibility(View.GONE);
                row.search.topConditionLayout.getChildAt(i).findViewById(R.id.bottom_long_line).setVisibility(View.VISIBLE);
            }
        }

    }
}
