/*
 * EntityDataHolder bound to a ModifyAccount, with one mutable field, reason, kept alongside the
 * holder's data.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.content.Context;

import com.quanorel.ingage.app.activity.entity.EntityDataHolder;

class ModifyAccountWidget extends EntityDataHolder {
    final ModifyAccount account;
    String reason;

    ModifyAccountWidget(ModifyAccount account, Context context) {
        super(context);
        this.account = account;
    }
}
