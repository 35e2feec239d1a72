/*
 * Vertical layout that shows follow-up activity records three to a row. bindFollowUps stores the
 * user, date range and context and loads the chart map. It then inflates one following_up_item row
 * per group of three records and fills slot 1, 2 or 3 according to each record's index. Every
 * filled slot is tagged with its record key as a string and gets the same click listener.
 * getKeyName turns a key into a label, using the chart map for negative keys and the sales
 * parameters for the rest.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonContent;
import com.quanorel.ingage.app.JsonElement.JsonFollowUps;
import com.quanorel.ingage.app.JsonElement.JsonSalesParameters;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.util.ItemValueFormatter;

import java.util.ArrayList;
import java.util.HashMap;

public class FollowingUpLayout extends LinearLayout {
    /**
     * Keyed by negative record keys. It is replaced with the result of
     * WorkReportCreate.buildFollowUpChartMap on each bind.
     */
    HashMap<Long,FollowUpChart> chartMap = new HashMap<>();
    long startDate;
    long endDate;
    Context context;
    ArrayList<JsonSalesParameters> salesParameters = new ArrayList<>();
    ArrayList<JsonContent> records = new ArrayList<>();
    /**
     * Key of the record being bound; once bindFollowUps finishes it holds the last record's key.
     */
    long currentKey;
    User user;

    /**
     * This one instance is set on every slot, and each slot's tag carries its record key as a
     * string.
     */
    View.OnClickListener itemClickListener = new FollowUpItemClickListener(this);

    public FollowingUpLayout(Context context) {
        super(context);
    }

    public FollowingUpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds rows without removing existing views, so a second call on the same layout appends
     * another set of rows.
     */
    protected void bindFollowUps(JsonFollowUps result, User user, long startDate, long endDate, Context context) {
        this.user = user;
        this.startDate = startDate;
        this.endDate = endDate;
        this.context = context;
        setOrientation(VERTICAL);
        chartMap = WorkReportCreate.buildFollowUpChartMap(context);
        // Both lists are kept by reference from result. records.size() is read below, and
        // salesParameters is scanned for non-negative keys, so neither list may be null.
        records = result.activityRecords;
        salesParameters = result.salesParameters;
        // Null only until index 0, which always inflates a row, so the else branch always finds a
        // row to fill.
        View followUpItem = null;
        for (int i = 0; i < records.size(); i++) {
            currentKey = records.get(i).key;
            String value = records.get(i).value;
            // The index modulo 3 picks the slot. For example, 7 records give rows for indices 0-2,
            // 3-5 and 6, and the third row fills only slot 1, leaving slots 2 and 3 as inflated.
            if (i % 3 == 0) {
                // Inflated with a null parent and then added, so the row gets default LinearLayout
                // params rather than those declared on its XML root.
                followUpItem = inflate(context, R.layout.following_up_item, null);
                addView(followUpItem);
                followUpItem.findViewById(R.id.layout_1).setTag("" + currentKey);
                followUpItem.findViewById(R.id.layout_1).setOnClickListener(itemClickListener);
                // Keys -5 and -6 get a fixed highlight color, and their value is passed through
                // formatGroupedDefault; other keys show the raw string.
                if (currentKey == -5L || currentKey == -6L) {
                    ((TextView) followUpItem.findViewById(R.id.value_1)).setTextColor(Color.parseColor("#FF44acf4"));
                    value = ItemValueFormatter.formatGroupedDefault(value);
                }
                ((TextView) followUpItem.findViewById(R.id.key_1)).setText(getKeyName(currentKey, salesParameters));
                ((TextView) followUpItem.findViewById(R.id.value_1)).setText(value);
            } else if (followUpItem != null) {
                if (i % 3 == 1) {
                    ((TextView) followUpItem.findViewById(R.id.key_2)).setText(getKeyName(currentKey, salesParameters));
                    followUpItem.findViewById(R.id.layout_2).setTag("" + currentKey);
                    followUpItem.findViewById(R.id.layout_2).setOnClickListener(itemClickListener);
                    if (currentKey == -5L || currentKey == -6L) {
                        ((TextView) followUpItem.findViewById(R.id.value_2)).setTextColor(Color.parseColor("#FF44acf4"));
                        value = ItemValueFormatter.formatGroupedDefault(value);
                    }
                    ((TextView) followUpItem.findViewById(R.id.value_2)).setText(value);
                } else if (i % 3 == 2) {
                    ((TextView) followUpItem.findViewById(R.id.key_3)).setText(getKeyName(currentKey, salesParameters));
                    followUpItem.findViewById(R.id.layout_3).setTag("" + currentKey);
                    followUpItem.findViewById(R.id.layout_3).setOnClickListener(itemClickListener);
                    if (currentKey == -5L || currentKey == -6L) {
                        ((TextView) followUpItem.findViewById(R.id.value_3)).setTextColor(Color.parseColor("#FF44acf4"));
                        value = ItemValueFormatter.formatGroupedDefault(value);
                    }
                    ((TextView) followUpItem.findViewById(R.id.value_3)).setText(value);
                }
            }
        }
    }

    /**
     * Negative keys resolve through chartMap and return "" when absent. Key 0 and positive keys
     * are checked against every sales parameter, and the last entry with a matching id wins, so a
     * key with no match also returns "".
     */
    protected String getKeyName(long key, ArrayList<JsonSalesParameters> salesParameters) {
        String name = "";
        if (key < 0) {
            FollowUpChart followUpChart = chartMap.get(key);
            if (followUpChart != null)
                name = followUpChart.name;
        } else {
            for (int i = 0; i < salesParameters.size(); i++) {
                name = key == salesParameters.get(i).id ? salesParameters.get(i).parameterName : name;
            }
        }
        return name;
    }
}
