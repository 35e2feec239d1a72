package com.quanorel.ingage.app.activity.activityRecord;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonActivityCount;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

import java.util.ArrayList;

public class ActivityListSearch extends ActivityList {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.buttons).setVisibility(View.GONE);
        findViewById(R.id.title_image).setVisibility(View.GONE);
        findViewById(R.id.titleLayout).setOnClickListener(null);
    }

    @Override
    public void updateFilterUi() {
        super.updateFilterUi();
        findViewById(R.id.button).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.search_result));
    }

    @Override
    public long[] getFilterTimeRange() {
        // A missing "start_date" or "end_date" extra yields 0 for that end of the range.
        long startDate = getIntent().getLongExtra("start_date", 0);
        long endDate = getIntent().getLongExtra("end_date", 0);
        return new long[]{startDate, endDate};
    }

    @Override
    public void loadBelongIds() {
        this.colleagues = getIntent().getParcelableArrayListExtra("users");
        if (colleagues != null && !colleagues.isEmpty()) {
            // Only the first user in the "users" extra is selected, and only when the list is
            // non-null and non-empty.
            selectColleague(colleagues.get(0));
        }
        ((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.search_result));
        updateFilterUi();
    }

    @Override
    public String getDefaultTypeIds() {
        ArrayList<JsonActivityCount> values = getIntent().getParcelableArrayListExtra("type");
        String defaultType = "";
        if (values != null && !values.isEmpty()) {
            // Builds a comma list of the selected type ids with a trailing comma; for example, ids
            // 3 and 7 selected give "3,7,". A missing extra or no selection gives "".
            for (int i = 0; i < values.size(); i++) {
                if (values.get(i).selected) {
                    defaultType += values.get(i).typeId + ",";
                }
            }
        }
        return defaultType;
    }
}
