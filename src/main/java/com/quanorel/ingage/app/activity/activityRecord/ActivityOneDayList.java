package com.quanorel.ingage.app.activity.activityRecord;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonActivityCount;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class ActivityOneDayList extends BaseActivity {
    ArrayList<ActivityCountItem> items = new ArrayList<ActivityCountItem>();
    ActivityCountAdapter adapter;
    JsonColleague user;
    long dayTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity_one_day);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        // The "value" extra is required; without it the next line throws a NullPointerException.
        final JsonActivityCount values = (JsonActivityCount) getIntent().getParcelableExtra("value");
        ((TextView) findViewById(R.id.type_text)).setText(values.typeName);
        user = getIntent().getParcelableExtra("user");
        // keys drives the loop, so nums must hold at least as many entries as keys; for example,
        // keys of length 3 with nums of length 2 throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < values.keys.length; i++) {
            items.add(new ActivityCountItem(values.keys[i], values.nums[i]));
        }
        adapter = new ActivityCountAdapter(this, R.layout.list_activity_inner, items);
        adapter.setState(2);

        ManualListView listView = (ManualListView) findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        // Refresh is turned off because the rows come fixed from the Intent and nothing in this
        // screen reloads them.
        listView.setRefreshEnabled(false);

        listView.setOnItemClickListener(new DayItemClickListener(this, values));
    }

    /**
     * Adapter over the prebuilt day items; its list name comes from the activity_record template
     * string.
     */
    class ActivityCountAdapter extends ListStateAdapter<ActivityCountItem> {

        public ActivityCountAdapter(Context context, int listItemViewResId, ArrayList<ActivityCountItem> objects) {
            super(context, listItemViewResId, (ArrayList) objects);
        }

        @Override
        public String getListName() {
            return LabelUtils.getTemplateString(ActivityOneDayList.this, R.string.activity_record);
        }

        @Override
        protected View createItemView(int position, ActivityCountItem itemData, ViewGroup parent, boolean isFooter) {
            return View.inflate(context, R.layout.list_activity_inner, null);
        }

        @Override
        protected void bindItemView(int position, ActivityCountItem itemData, View view, boolean isFooter) {
            TextView nameText = (TextView) view.findViewById(R.id.name);
            TextView countText = (TextView) view.findViewById(R.id.count);
            // The key is a timestamp shown as a date, and the count becomes text by string
            // concatenation; for example, 4 shows as "4".
            nameText.setText(DateFormatUtils.formatLongDate(itemData.key));
            countText.setText("" + itemData.count);
        }
    }

    /**
     * One row: key is a day's time in milliseconds taken from values.keys, and count is the
     * matching entry from values.nums.
     */
    public class ActivityCountItem {
        public long key;
        public int count;

        public ActivityCountItem(long key, int count) {
            this.key = key;
            this.count = count;
        }
    }
}
