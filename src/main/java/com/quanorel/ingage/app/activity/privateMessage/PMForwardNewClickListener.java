/*
 * Starts a new private message from the forward screen. The click opens the colleague picker for a
 * result, passing the forwarded detail id and a members list holding the current user. It then
 * loads recent contacts on a background thread and records an analytics event.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;

import java.util.ArrayList;

class PMForwardNewClickListener implements android.view.View.OnClickListener {
    final PMForward pmForward;

     PMForwardNewClickListener(PMForward PMForward) {
        this.pmForward = PMForward;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent createIntent = new Intent(pmForward, ColleagueSelect.class);
        createIntent.putExtra("recent_action", "action_message");
        createIntent.putExtra("title", LabelUtils.getTemplateString(pmForward, R.string.new_pm));
        createIntent.putExtra("pm_forward", true);
        createIntent.putExtra("pm_detail_id", pmForward.pmDetailId);

        // The members extra carries exactly one entry, built from the stored current user, with
        // that user's token placed in the prefix field.
        ArrayList<JsonUser> list = new ArrayList<JsonUser>();
        User self = UserPrefs.loadUser();
        JsonUser jsuser = new JsonUser();
        jsuser.name = self.getName();
        jsuser.uid = self.getUid();
        jsuser.icon = self.getIcon();
        jsuser.prefix = self.getToken();
        list.add(jsuser);

        createIntent.putExtra("from", PMList.class.getName());
        createIntent.putExtra("members", list);
        createIntent.putExtra("list_type", 2);
        // Request code 7 is the value the forward activity's result handling has to match to
        // recognise this picker's reply.
        pmForward.startActivityForResult(createIntent, 7);

        // 在后台线程中将最近联系人从数据库中取出
        new Thread(new PMForwardContactsLoader(this)).start();

        // track event
        AnalyticsEvents.trackEvent(pmForward, "event_message_new_pm");
    }
}
