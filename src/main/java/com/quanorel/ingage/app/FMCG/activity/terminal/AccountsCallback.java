/*
 * Handles the reply to a duplicate-account lookup for TerMinalCreate. When the reply's scode is
 * "0", it sets the given ImageView to one of two icons, depending on whether any matching accounts
 * came back. When some did, it also stores the reply on the owner as owner.accounts.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.content.Context;
import android.widget.ImageView;

import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AccountsCallback extends ResultHandler {

    final ImageView imageView;
    final TerMinalCreate owner;
    AccountsCallback(TerMinalCreate _activity, Context _c, ImageView _imageView) {
        super(_c);
        owner = _activity;
        imageView = _imageView;
    }

    @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        // The cast assumes the request asked for JsonAccounts. A null reply, or any scode other
        // than "0", leaves both the icon and owner.accounts as they were.
        JsonAccounts accounts = (JsonAccounts) jsonElement;
        // 如果有重复的，则显示图标，并且重复联系人信息塞入全局变量
        if (accounts!=null&&accounts.scode.equals("0")) {
            if(accounts.accounts!=null&&!accounts.accounts.isEmpty()) {
                owner.accounts = accounts;
                imageView.setImageResource(R.drawable.repate_contact);
            }else{
                imageView.setImageResource(R.drawable.repate_contact_no);
            }
        }
    }
}
