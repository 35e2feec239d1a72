/*
 * Shows a list of week label strings, one select_time_item row each, and reuses row views through
 * a holder kept in the view's tag.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanorel.ingage.app.R;

import java.util.List;

public class WeekAdapter extends BaseAdapter {

    public Context context;
    public List<String> weeks;

    public WeekAdapter(Context context, List<String> w) {
        this.context = context;
        weeks = w;
    }

    @Override
    public int getCount() {
        return weeks.size();
    }

    /**
     * Returns the position rather than the label; callers read weeks directly for the text.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(context);
        WeekViewHolder viewHolder;

        if (convertView == null) {

            viewHolder = new WeekViewHolder();
            // Inflated with a null parent, so the root layout parameters in the XML are not
            // applied.
            convertView = inflater.inflate(R.layout.select_time_item, null);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (WeekViewHolder) convertView.getTag();
        }

        // Looked up again on every call, even for a reused view whose holder already has it.
        viewHolder.weekText = (TextView) convertView.findViewById(R.id.text_week);
        String week = weeks.get(position);
        viewHolder.weekText.setText(week);
        return convertView;
    }

    class WeekViewHolder {

        public TextView weekText;
    }
}
