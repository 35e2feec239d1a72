/*
 * Opens the record a schedule is linked to, chosen by schedule.belongId. Each branch builds a bare
 * JSON object holding only schedule.objectId and detail.sourceName and hands it to a screen. Keys
 * idOne, idTwo, idThree and idEleven open ObjectMain, and idSix opens ObjectMarketHomePage. Keys
 * idSixtySix and idSixtySeven open AgentMain or TerMinalMain through
 * ObjectMain.startObjectForResult. A belongId that matches none of these keys opens nothing.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Intent;
import com.quanorel.ingage.app.constants.EntityHelper;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.constants.AppConstants;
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

class ScheduleRelatedObjectClick implements View.OnClickListener {
    
    final ScheduleDetail scheduleDetail;
    
    ScheduleRelatedObjectClick(ScheduleDetail scheduleDetail) {
        super();
        this.scheduleDetail = scheduleDetail;
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Open the object the schedule belongs to, depending on its entity type
        if (scheduleDetail.schedule.belongId == EntityHelper.EntityKeys.idOne.longValue()) {
            // Only id and name are filled in, and the same holds for the contact, opportunity and
            // lead branches below.
            JsonAccount account = new JsonAccount();
            account.id = scheduleDetail.schedule.objectId;
            account.name = scheduleDetail.detail.sourceName;
            ObjectMain.startObjectMain(scheduleDetail, account);
        } else if (scheduleDetail.schedule.belongId == EntityHelper.EntityKeys.idTwo.longValue()) {
            JsonContact contact = new JsonContact();
            contact.id = scheduleDetail.schedule.objectId;
            contact.name = scheduleDetail.detail.sourceName;
            ObjectMain.startObjectMain(scheduleDetail, contact);
        } else if (scheduleDetail.schedule.belongId == EntityHelper.EntityKeys.idThree.longValue()) {
            JsonOpportunity opportunity = new JsonOpportunity();
            opportunity.id = scheduleDetail.schedule.objectId;
            opportunity.name = scheduleDetail.detail.sourceName;
            ObjectMain.startObjectMain(scheduleDetail, opportunity);
        } else if (scheduleDetail.schedule.belongId == EntityHelper.EntityKeys.idEleven.longValue()) {
            JsonLead myLead = new JsonLead();
            myLead.id = scheduleDetail.schedule.objectId;
            myLead.name = scheduleDetail.detail.sourceName;
            ObjectMain.startObjectMain(scheduleDetail, myLead);
        }
        else if (scheduleDetail.schedule.belongId == EntityHelper.EntityKeys.idSix.longValue()) {
            // The market page is started directly, with its title from the template string and the
            // JsonMarket as "object"; it reports back under request code 1.
            JsonMarket marketTarget = new JsonMarket();
            marketTarget.id = scheduleDetail.schedule.objectId;
            marketTarget.name = scheduleDetail.detail.sourceName;
            Intent openDetail = new Intent(scheduleDetail, ObjectMarketHomePage.class);
            openDetail.putExtra("title", LabelUtils.getTemplateString(scheduleDetail, R.string.object_market_homepage));
            openDetail.putExtra("object", marketTarget);
            scheduleDetail.startActivityForResult(openDetail, 1);
            
        }

        // These two checks are separate if statements, tested after the else-if chain rather than
        // as part of it.
        if (scheduleDetail.schedule.belongId == EntityHelper.EntityKeys.idSixtySix.longValue()) {

            // This JsonTerminal opens in AgentMain with isSelected left at its default.
            JsonTerminal terminal = new JsonTerminal();
            terminal.id = scheduleDetail.schedule.objectId;
            terminal.name = scheduleDetail.detail.sourceName;
            ObjectMain.startObjectForResult(scheduleDetail, terminal,
                    AgentMain.class);
        }
        if (scheduleDetail.schedule.belongId == EntityHelper.EntityKeys.idSixtySeven.longValue()) {
            JsonTerminal terminal = new JsonTerminal();
            terminal.id = scheduleDetail.schedule.objectId;
            terminal.name = scheduleDetail.detail.sourceName;
            // Only this branch sets isSelected to true before opening TerMinalMain.
            terminal.isSelected = true;
            ObjectMain.startObjectForResult(scheduleDetail, terminal,
                    TerMinalMain.class);

        }

    }
    
}
