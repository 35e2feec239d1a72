/*
 * Starts contact creation from the account screen. With no business card URL on the account
 * detail, contact creation opens right away with openContactCreate(false). Otherwise the bottom
 * dialog gets two buttons, scan card and self input, and each button's listener logs an event and
 * opens creation in its own mode.
 */
package com.quanorel.ingage.app.activity.account;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;

class ScanCardDialogClickListener implements View.OnClickListener {

    final AccountMain account;

    ScanCardDialogClickListener(AccountMain account) {

        this.account = account;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        account.bottomDialog.hide();

        if (TextUtils.isEmpty(account.detail.businessCardUrl)) {
            account.openContactCreate(false);
        } else {
            IosBottomDialog dialog = (IosBottomDialog) account.findViewById(R.id.ios_bottom_dialog);
            // This one color is used for every button.
            int fontRes = Color.parseColor("#FF2898E0");

            // Both child listeners receive this object and reach the account through its account
            // field.
            ContactScanClickListener click1 = new ContactScanClickListener(this);
            ContactHandInputClickListener click2 = new ContactHandInputClickListener(this);

            dialog.setButtons(new String[]{LabelUtils.getTemplateString(account, R.string.scan_card),
                    LabelUtils.getTemplateString(account, R.string.self_input)},
                    new int[]{fontRes, fontRes, fontRes}, new View.OnClickListener[]{click1, click2});
            dialog.setVisibility(View.VISIBLE);
        }
    }
}
