/*
 * Reacts to bounds changes of the detail view while the schedule is pending, switching between the
 * comment footer and the accept bar. mode keeps the largest bottom seen: after a bottom of 1200, a
 * later top of 800 is below it, so the footer shows and the accept bar hides. Otherwise the footer
 * hides, and ScrollRestoreTask is posted 200 ms later to bring the accept bar back.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.os.Handler;
import android.view.View;

import com.quanorel.ingage.app.widget.OnBoundsChangeListener;

class ScheduleDetailScrollListener implements OnBoundsChangeListener {

    final ScheduleDetail detail;

    ScheduleDetailScrollListener(ScheduleDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onBoundsChanged(int sl, int st, int sr, int sb) {
        detail.mode = Math.max(sb, detail.mode);
        if (detail.schedule != null && detail.schedule.status == ScheduleDetail.STATUS_PENDING.shortValue()) {
            if (st < detail.mode) {
                detail.needsRefresh = true;
                detail.messageInput.setText(detail.messageInput.getText());
                detail.messageInput.setSelection(detail.messageInput.getText().length());
                detail.footerLayout.setVisibility(View.VISIBLE);
                detail.acceptLayout.setVisibility(View.GONE);
            } else {
                detail.needsRefresh = false;
                detail.footerLayout.setVisibility(View.GONE);
                new Handler().postDelayed(new ScrollRestoreTask(this), 200);
            }
        }
    }

}
