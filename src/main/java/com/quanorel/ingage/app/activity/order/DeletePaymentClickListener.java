/*
 * Confirm button for deleting a single payment. It sends the delete-payment request for
 * detail.payment, signed with the user's token, through OrderMoneyDetail.startAsync.
 * DeletePaymentCallback closes the detail screen once the server reports scode "0".
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

class DeletePaymentClickListener implements View.OnClickListener{
    final OrderMoneyDetail detail;
    DeletePaymentClickListener(OrderMoneyDetail detail){
        this.detail=detail;
    }
    /**
     * Delete confirm
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Url url = new Url("/mobile/order/delete-payment.action");
        // The payment's id is the only parameter sent.
        url.putLong("paymentId", detail.payment.id);
        ResponseHandler<JsonActionResult> handler = new ResponseHandler<JsonActionResult>(
                JsonActionResult.class);
        Request request = new Request(url, handler,
                UserPrefs.loadUser().getToken(), 0);
        IpcResultTask task = new IpcResultTask(request);
        // The order delete passes R.string.waiting as the message id, while this call passes -1
        // instead.
        detail.startAsync(-1, task, new DeletePaymentCallback(this,detail));
    }
}
