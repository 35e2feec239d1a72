package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;

class VisitRecordProfileClickListener implements View.OnClickListener {
    final VisitRecordAdapter.VisitRecordViewHolder holder;

    VisitRecordProfileClickListener(VisitRecordAdapter.VisitRecordViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Status 1 and 2 rows show the current user's icon, so tapping them opens that user's
        // profile. Other statuses open the profile of the record's creator.
        if (holder.record.status != 2 && holder.record.status != 1) {
            ProfileHomePage.launch(holder.getAdapterContext(), Long.valueOf(holder.record.createdBy.id));
        } else {
            User user = UserPrefs.loadUser();
            ProfileHomePage.launch(holder.getAdapterContext(), Long.valueOf(user.getUid()));
        }
    }
}
