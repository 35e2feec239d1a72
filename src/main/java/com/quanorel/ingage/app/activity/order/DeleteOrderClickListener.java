/*
 * Confirm button of the order delete dialog. It builds a request to the order delete endpoint
 * carrying the current order id, signs it with the logged-in user's token, and runs it through
 * OrderMain.startAsync under the waiting message. DeleteOrderCallback handles the JsonActionResult
 * reply.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.tools.Url;

class DeleteOrderClickListener implements View.OnClickListener{
    final OrderMain main;
    DeleteOrderClickListener(OrderMain main){
        this.main=main;
    }
    /**
     * Delete confirm
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Url url=new Url("/mobile/order/delete.action");
        // objectTitle's id is sent as the single orderIds value.
        url.putLong("orderIds", main.objectTitle.id);
        ResponseHandler<JsonActionResult> handler=new ResponseHandler<JsonActionResult>(JsonActionResult.class);
        // The token is read from UserPrefs on every click, so the request uses whichever user is
        // logged in at that moment.
        Request request=new Request(url,handler, UserPrefs.loadUser().getToken(),0);
        IpcResultTask task=new IpcResultTask(request);
        // This listener is passed as owner so the callback can reach OrderMain through owner.main
        // and finish it.
        main.startAsync(R.string.waiting, task, new DeleteOrderCallback(this,main));
    }
}
