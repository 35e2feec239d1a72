/*
 * Acts on a schedule's visit plan status when its button is clicked. TYPE_0 prepares a new visit
 * for the schedule's source terminal. TYPE_1 and TYPE_3 open the visit detail screen for the
 * schedule's visitRecordId. TYPE_2 resumes the visit record held by the adapter. TYPE_4 and any
 * other status do nothing.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.content.Intent;
import com.quanorel.ingage.app.constants.EntityHelper;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.Fragment.FmcgChartHomeFragment;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitDetailMain;
import com.quanorel.ingage.app.FMCG.activity.VisitRecord.VisitMain;
import com.quanorel.ingage.app.FMCG.activity.work.VisitWorkList;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.constants.AppConstants;

class PlanStatusClickListener
        implements View.OnClickListener {
    final HomeAdapter.ItemViewHolder outer;
    final JsonSchedule schedule;

    PlanStatusClickListener(HomeAdapter.ItemViewHolder itemViewHolder, JsonSchedule jsonSchedule) {
        this.outer = itemViewHolder;
        this.schedule = jsonSchedule;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (this.schedule.planStatus == JsonVisitRecord.TYPE_0) {
            JsonTerminal terminal = new JsonTerminal();
            terminal.id = this.schedule.from.id;
            terminal.name = this.schedule.from.name;
            // isSelected is true only when the source belongs to the entity key idSixtySeven.
            terminal.isSelected = this.schedule.from.belongId == EntityHelper.EntityKeys.idSixtySeven.longValue();
            // Any non-null callback is cast to FmcgChartHomeFragment. Without a callback, a
            // VisitWorkList context prepares the visit, and any other context does nothing.
            if (this.outer.adapter.callback != null) {
                ((FmcgChartHomeFragment) this.outer.adapter.callback).prepareVisit(terminal);
            } else if ((this.outer.adapter.context instanceof VisitWorkList)) {
                ((VisitWorkList) this.outer.adapter.context).prepareVisit(terminal);
            }
        } else if (this.schedule.planStatus == JsonVisitRecord.TYPE_1) {
            Intent intent = new Intent(this.outer.adapter.context, VisitDetailMain.class);
            intent.putExtra("visit_finish_no_submit", true);
            intent.putExtra("visitRecordId", this.schedule.visitRecordId);
            this.outer.adapter.context.startActivity(intent);
        } else if (this.schedule.planStatus == JsonVisitRecord.TYPE_2) {
            // Uses the adapter's current visitRecord and its recordId, not the schedule's; when
            // that record is null, the click does nothing.
            if (this.outer.adapter.visitRecord != null) {
                Intent intent = new Intent(this.outer.adapter.context, VisitMain.class);
                intent.putExtra("name", this.schedule.from.name);
                intent.putExtra("visitRecordId", this.outer.adapter.visitRecord.recordId);
                intent.putExtra("visit_finish_running", true);
                this.outer.adapter.context.startActivity(intent);
            }
        } else if (this.schedule.planStatus == JsonVisitRecord.TYPE_3) {
            Intent intent = new Intent(this.outer.adapter.context, VisitDetailMain.class);
            intent.putExtra("visitRecordId", this.schedule.visitRecordId);
            // Through the callback, the result comes back with request code 41; through the
            // context, no result is expected.
            if (this.outer.adapter.callback != null) {
                this.outer.adapter.callback.startActivityForResult(intent, 41);
            } else {
                this.outer.adapter.context.startActivity(intent);
            }
        } else if (this.schedule.planStatus == JsonVisitRecord.TYPE_4) {

        }
    }
}
