/*
 * Result handler for the InputSMS screen. It closes the screen as soon as a reply reaches
 * onSuccess, without reading the reply, while onErrorHandled leaves the screen open.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Context;

import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 请求成功后关闭短信输入页面
 */
class SmsFinishCallback extends ResultHandler {
    final InputSMS activity;

    SmsFinishCallback(InputSMS activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(JsonElement result) {

        activity.finish();
    }

    @Override
    protected void onErrorHandled() {

    }
}
