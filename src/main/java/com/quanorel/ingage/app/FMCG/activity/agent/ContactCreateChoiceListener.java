/*
 * Starts contact creation from AgentMain's bottom menu. With no business card URL on the loaded
 * detail it opens manual entry at once. Otherwise it fills the on-screen bottom dialog with a
 * scan-card button and a self-input button, whose listeners reach AgentMain back through this
 * object.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;

class ContactCreateChoiceListener implements View.OnClickListener {

    ContactCreateChoiceListener(AgentMain agentMain) {
        this.agentMain = agentMain;
    }

    /**
     * ScanCardClickListener and SelfInputClickListener read this field through their owner
     * reference.
     */
    final AgentMain agentMain;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 点击新建联系人
        agentMain.bottomDialog.hide();
        if (TextUtils.isEmpty(agentMain.detail.businessCardUrl)) {
            agentMain.openContactCreate(false);
        } else {
            // This is a different dialog from agentMain.bottomDialog, which was just hidden; it is
            // looked up from the layout by id on every click.
            IosBottomDialog dialog = (IosBottomDialog) agentMain.findViewById(R.id.ios_bottom_dialog);

            int blue = Color.parseColor("#FF2898E0");
            View.OnClickListener lis1 = new ScanCardClickListener(this);
            View.OnClickListener lis2 = new SelfInputClickListener(this);
            String name1 = LabelUtils.getTemplateString(agentMain, R.string.scan_card);
            String name2 = LabelUtils.getTemplateString(agentMain, R.string.self_input);

            dialog.setButtons(new String[]{name1, name2}, new int[]{blue, blue, blue}, new View.OnClickListener[]{lis1, lis2});
            dialog.setVisibility(View.VISIBLE);
        }
    }
}
