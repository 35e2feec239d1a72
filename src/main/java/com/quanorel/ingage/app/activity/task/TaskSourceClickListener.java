/*
 * Opens the record a task came from when its source view is clicked. It compares the task's source
 * type string with seven known types and copies the source id and name into a new object of the
 * matching kind. It then starts the screen for that kind; a source that matches no type does
 * nothing.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentMain;
import com.quanorel.ingage.app.FMCG.activity.terminal.TerMinalMain;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.market.ObjectMarketHomePage;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.util.LabelUtils;

class TaskSourceClickListener implements View.OnClickListener {

    /**
     * Supplies both the task's source fields and the activity used to start the next screen.
     */
    final TaskDetail detail;


    TaskSourceClickListener(TaskDetail taskDetail) {
        detail = taskDetail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Comparing from the literal side keeps a null source from throwing; every branch then
        // misses, and the click has no effect.
        if ("account".equals(detail.taskDetail.getSource())) {
            JsonAccount account = new JsonAccount();
            account.id = detail.taskDetail.getSourceId();
            account.name = detail.taskDetail.getSourceName();


            // Account, opportunity, contact and lead all go through ObjectMain.startObjectMain and
            // differ only in the type of object passed to it.
            ObjectMain.startObjectMain(detail, account);
        } else if ("opportunity".equals(detail.taskDetail.getSource())) {
            JsonOpportunity opportunity = new JsonOpportunity();
            opportunity.id = detail.taskDetail.getSourceId();
            opportunity.name = detail.taskDetail.getSourceName();

            ObjectMain.startObjectMain(detail, opportunity);
        } else if ("contact".equals(detail.taskDetail.getSource())) {
            JsonContact account = new JsonContact();
            account.id = detail.taskDetail.getSourceId();
            account.name = detail.taskDetail.getSourceName();

            ObjectMain.startObjectMain(detail, account);
        } else if ("lead".equals(detail.taskDetail.getSource())) {
            JsonLead account = new JsonLead();
            account.id = detail.taskDetail.getSourceId();
            account.name = detail.taskDetail.getSourceName();

            ObjectMain.startObjectMain(detail, account);
        } else if ("campaign".equals(detail.taskDetail.getSource())) {
            JsonMarket market = new JsonMarket();
            market.id = detail.taskDetail.getSourceId();
            market.name = detail.taskDetail.getSourceName();
            // Campaigns instead open ObjectMarketHomePage directly, passing a templated title and
            // the market object, and use request code 1.
            Intent intent = new Intent(detail, ObjectMarketHomePage.class);
            intent.putExtra("title", LabelUtils.getTemplateString(detail, R.string.object_market_homepage));
            intent.putExtra("object", market);
            detail.startActivityForResult(intent, 1);
        } else if ("agent".equals(detail.taskDetail.getSource())) {
            // Agents and terminals both use JsonTerminal. They differ in isSelected (false here,
            // true for a terminal) and in the target class, AgentMain or TerMinalMain.
            JsonTerminal agent = new JsonTerminal();
            agent.id = detail.taskDetail.getSourceId();
            agent.name = detail.taskDetail.getSourceName();
            agent.isSelected = false;
            ObjectMain.startObjectForResult(detail, agent, AgentMain.class);
        } else if ("terminal".equals(detail.taskDetail.getSource())) {
            JsonTerminal terminal = new JsonTerminal();
            terminal.id = detail.taskDetail.getSourceId();
            terminal.name = detail.taskDetail.getSourceName();
            terminal.isSelected = true;
            ObjectMain.startObjectForResult(detail, terminal, TerMinalMain.class);
        }
    }
}
