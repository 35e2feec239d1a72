/*
 * Routes a tap on a visit plan's status to a screen chosen by planStatus. TYPE_0 starts a visit,
 * TYPE_1 and TYPE_3 show a recorded visit, and TYPE_2 resumes the visit stored on the adapter.
 * Statuses other than TYPE_0 to TYPE_3 open nothing.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitDetailMain;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitPrepare;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.constants.EntityHelper.EntityKeys;

class VisitPlanStatusClickListener implements View.OnClickListener {
    final ScheduleTaskAdapter.ItemViewHolder holder;
    final JsonSchedule schedule;

    VisitPlanStatusClickListener(final ScheduleTaskAdapter.ItemViewHolder holder, final JsonSchedule schedule) {
        this.holder = holder;
        this.schedule = schedule;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // This branch reads schedule.from without a null check, so it needs a linked object. It is
        // the only branch that logs an analytics event and asks for a result, using request code
        // 41.
        if (schedule.planStatus == JsonVisitRecord.TYPE_0) {
            AnalyticsEvents.trackEvent(holder.outer.context, "event_visit_home_jump");
            Intent intent = new Intent(holder.outer.context, VisitPrepare.class);
            JsonTerminal terminal = new JsonTerminal();
            terminal.id = schedule.from.id;
            terminal.name = schedule.from.name;
            terminal.isSelected = schedule.from.belongId == EntityKeys.idSixtySeven.longValue();
            intent.putExtra("object", terminal);
            holder.outer.callback.startActivityForResult(intent, 41);
        } else if (schedule.planStatus == JsonVisitRecord.TYPE_1) {
            Intent intent = new Intent(holder.outer.context, VisitDetailMain.class);
            intent.putExtra("visit_finish_no_submit", true);
            intent.putExtra("visitRecordId", schedule.visitRecordId);
            holder.outer.context.startActivity(intent);
        } else if (schedule.planStatus == JsonVisitRecord.TYPE_2) {
            // This branch depends on the adapter's visitRecord instead of the schedule. When no
            // visit record is stored, the tap does nothing, and when one is present, its recordId
            // is used rather than the schedule's visitRecordId.
            if (holder.outer.visitRecord != null) {
                Intent intent = new Intent(holder.outer.context, VisitMain.class);
                intent.putExtra("name", schedule.from.name);
                intent.putExtra("visitRecordId", holder.outer.visitRecord.recordId);
                intent.putExtra("visit_finish_running", true);
                holder.outer.context.startActivity(intent);
            }
        } else if (schedule.planStatus == JsonVisitRecord.TYPE_3) {
            Intent intent = new Intent(holder.outer.context, VisitDetailMain.class);
            intent.putExtra("visitRecordId", schedule.visitRecordId);
            holder.outer.context.startActivity(intent);
        } else if (schedule.planStatus == JsonVisitRecord.TYPE_4) {

        }
    }
}
