/*
 * Handles taps on the follow-up rows that FollowUpPanel builds. It reads the record key from the
 * row's tag, finds that key's count among the panel's activity records, and opens a detail list
 * only when the count is positive. It also passes along the panel's date range, user and parameter
 * list. Key -13 opens the visit record list with request code 77. Other keys except -5 and -6 open
 * RelatedBusinessList with request code 72. Any exception, such as a tag or count that is not a
 * number, is caught and ignored, so the tap does nothing.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitRecordListInObject;
import com.quanorel.ingage.core.activity.task.BaseActivity;

class FollowUpClickListener implements View.OnClickListener {
    final FollowUpPanel panel;

    FollowUpClickListener(FollowUpPanel pnl) {
        panel = pnl;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        try {
            // FollowUpPanel sets each row's tag to "" + key, so parsing the tag gives back the
            // record key.
            long key = Long.valueOf((String) view.getTag());
            String count = "";
            // The loop scans every record and keeps the value of the last one whose key matches.
            for (int i = 0; i < panel.activityRecords.size(); i++) {
                count = (key == panel.activityRecords.get(i).key) ? panel.activityRecords.get(i).value : count;
            }
            Intent intent;
            // Keys -5 and -6 never open anything from here, because the else branch also requires
            // -13. For example, key 12 with count "3" opens RelatedBusinessList, and key -5 with
            // count "3" does nothing.
            if (key != -5L && key != -6L && Long.valueOf(count) > 0 && key != -13L) {
                intent = new Intent(panel.context, RelatedBusinessList.class);
                intent.putExtra("key", key);
                intent.putExtra("title", panel.paramName(key, panel.salesParameters));
                // Negative keys use the preset chart from the panel's chartsByKey. Non-negative
                // keys are server parameter ids, so a chart is built for them from the
                // activity-record list action and the name of the parameter with that id.
                if (key < 0) {
                    intent.putExtra("value", panel.chartsByKey.get(Long.valueOf(key)));
                } else {
                    FollowUpChart chart = new FollowUpChart();
                    chart.url = "/mobile/workreport/popup-activity-record-list.action";
                    for (int i = 0; i < panel.salesParameters.size(); i++) {
                        if (key == panel.salesParameters.get(i).id) {
                            chart.name = panel.salesParameters.get(i).parameterName;
                        }
                    }
                    intent.putExtra("value", chart);
                }
                intent.putExtra("salesParameters", panel.salesParameters);
                intent.putExtra("start_date", panel.startDate);
                intent.putExtra("end_date", panel.endDate);
                intent.putExtra("user", panel.user);
                ((BaseActivity) panel.context).startActivityForResult(intent, 72);
            } else if (Long.valueOf(count) > 0 && key == -13L) {
                // The separate request codes (72 above, 77 here) let the hosting BaseActivity tell
                // the two results apart. Unlike the branch above, this one also sends a
                // work_report flag and leaves out salesParameters.
                intent = new Intent(panel.context, VisitRecordListInObject.class);
                intent.putExtra("key", key);
                intent.putExtra("title", panel.paramName(key, panel.salesParameters));
                intent.putExtra("value", panel.chartsByKey.get(Long.valueOf(key)));
                intent.putExtra("work_report", true);
                intent.putExtra("start_date", panel.startDate);
                intent.putExtra("end_date", panel.endDate);
                intent.putExtra("user", panel.user);
                ((BaseActivity) panel.context).startActivityForResult(intent, 77);
            }
        } catch (Exception e) {

        }
    }
}
