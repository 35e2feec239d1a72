/*
 * Sends a cancel-approval request for the record shown in ObjectMain when the view is clicked. The
 * reply goes to CancelApprovalCallback, which reloads the detail when the result is OK.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

public class CancelApprovalClickListener implements View.OnClickListener {

    /**
     * Package-visible so that CancelApprovalCallback can reach the screen through parent.main.
     */
    final ObjectMain main;

    public CancelApprovalClickListener(ObjectMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        // The loading dialog is closed first. main.detail must already be loaded, because its ids,
        // name and entity type fill the query.
        main.loadingDialog.dismiss();
        Url url = new Url("/mobile/approval/cancel-approval.action");
        url.putLong("belongId", main.detail.belongId);
        url.putLong("objectId", main.detail.objectId);
        url.put("objectName", main.detail.objectName);
        url.putInt("entityTypeId", main.detail.entityTypeId);
        // The reply is parsed as a JsonActionResult and sent with the current user's session.
        // startAsync runs the task while it shows the waiting text.
        Request request = new Request(url, new ResponseHandler(JsonActionResult.class),
                UserPrefs.loadUser().getSession(), 0);
        main.startAsync(R.string.waiting, new IpcResultTask(request), new CancelApprovalCallback(this, main));

    }

}
