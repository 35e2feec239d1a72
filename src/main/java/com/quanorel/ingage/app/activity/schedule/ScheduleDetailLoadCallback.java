/*
 * Handles the schedule detail load. On a good result it stores the loaded detail and schedule on
 * the activity, redraws the screen, then installs a fresh comment adapter and asks for the first
 * page of comments. A failed result shows the no-result view, a null payload is ignored, and a
 * handled error closes the activity.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.Adapter.CommentAdapter;
import com.quanorel.ingage.app.JsonElement.JsonScheduleDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ScheduleDetailLoadCallback extends ResultHandler {

    final ScheduleDetail detail;

    ScheduleDetailLoadCallback(ScheduleDetail detail, Context context) {
        super(context);
        this.detail = detail;
    }

    @Override
    protected void onSuccess(JsonElement data) {
        if (data != null) {
            detail.detail = (JsonScheduleDetail) data;
            if (detail.detail.isResultOk()) {
                detail.noResultView.setVisibility(View.GONE);
                // Uses the isAllDay flag of the schedule held before this load, because schedule
                // is replaced by the loaded one on the following line.
                detail.selectedAlarmIndex = ReminderOffsets.offsetToIndex(detail.schedule.isAllDay == 1,
                        (int) detail.detail.getAhead_time());
                detail.schedule = detail.detail.jsonSchedule;
                detail.showScheduleDetail();
                detail.updateConfirmButton();
                detail.showEditButtons();
                detail.onInitData();

                // A new adapter is built on each successful load, bound to the shared comment list
                // and message input, and replaces any earlier one on the list view.
                detail.footerAdapter = new CommentAdapter(detail, R.layout.new_list_header,
                        detail.comments, detail.messageInput);
                detail.listView.setAdapter(detail.footerAdapter);
                detail.footerAdapter.setState(1);
                detail.loadMore();
            } else {
                detail.noResultView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onErrorHandled() {
        detail.finish();
    }

}
