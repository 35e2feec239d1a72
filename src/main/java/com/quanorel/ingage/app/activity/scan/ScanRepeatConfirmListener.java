/*
 * Confirm handler for ScanAccountRepeat. It attaches the chosen account to the pending create
 * request and submits it, parsing the reply as JsonContactDec. A negative account id marks an
 * account to be created by name, any other id links an existing account, and with no account
 * chosen the request is sent unchanged.
 */
package com.quanorel.ingage.app.activity.scan;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonContactDec;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.activity.publicAccount.HighSeaPoolSelect;

class ScanRepeatConfirmListener implements View.OnClickListener {
    final ScanAccountRepeat repeatActivity;

    ScanRepeatConfirmListener(ScanAccountRepeat repeatActivity) {
        this.repeatActivity = repeatActivity;
    }

    @Override
    public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
        if (repeatActivity.chosenAccount != null) {
            //新的账户
            if (repeatActivity.chosenAccount.id < 0) {
                // Swaps the contact-scoped account name param for a plain accountName carrying the
                // chosen name.
                repeatActivity.createOrUpdateUrl.remove(EntityDataHolder.buildParamKey("contact.accountName"));
                repeatActivity.createOrUpdateUrl.put("accountName", repeatActivity.chosenAccount.name);
                // If no high-sea pool has been chosen and highSea() returns 1, the submit is held
                // back: HighSeaPoolSelect is opened with request code 19 and this click returns
                // without sending.
                if (TextUtils.isEmpty(repeatActivity.highSeaId) && JsonMenuPermission.highSea() == 1) {
                    Intent intent = new Intent(repeatActivity, HighSeaPoolSelect.class);
                    intent.putExtra("list_type", 1);
                    repeatActivity.startActivityForResult(intent, 19);
                    return;
                }
            } else {
                // Removes any plain accountName so that only the account id param is sent.
                repeatActivity.createOrUpdateUrl.remove("accountName");
                repeatActivity.createOrUpdateUrl.putLong(EntityDataHolder.buildParamKey("contact.accountId"), repeatActivity.chosenAccount.id);
            }
        }
        repeatActivity.submitRequest(repeatActivity.createOrUpdateUrl, JsonContactDec.class);
    }
}
