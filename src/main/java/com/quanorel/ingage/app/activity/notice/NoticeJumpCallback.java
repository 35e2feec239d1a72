package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonNoticeResult;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class NoticeJumpCallback extends ResultHandler {
    final String notifyValue;
    final String notifyKey;
    final ActivityForJump jump;

    NoticeJumpCallback(ActivityForJump jump, Context context, String key, String value) {
        super(context);
        this.jump = jump;
        this.notifyKey = key;
        this.notifyValue = value;
    }

    @Override
    protected void onSuccess(JsonElement messageDetails) {
        if (messageDetails != null) {
            JsonNoticeResult result = (JsonNoticeResult) messageDetails;
            if (result.isResultOk() && NoticeRouter.isHandled(result.notice)) {
                NoticeRouter.openNotice(jump, result.notice);
            } else {
                Intent intent = new Intent();
                intent.setClass(jump, AsyncFragmentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("from_notification", true);
                intent.putExtra("notify_key", notifyKey);
                intent.putExtra("notify_value", notifyValue);
                jump.startActivity(intent);
            }
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
