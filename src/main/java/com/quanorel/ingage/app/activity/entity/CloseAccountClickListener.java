/*
 * Builds and sends a close request for the entity shown in an EntityShow, choosing the endpoint by
 * the detail's type. Account details go to the account close action with accountId, and lead
 * details go to the lead close action with leadId; both ids come from the shown entity object. The
 * request carries the stored user token and an empty multipart body. It runs as an IpcResultTask
 * through show.startAsync, and CloseAccountResultHandler receives its result.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.sales_leads.JsonLeadDetail;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import org.apache.http.entity.mime.MultipartEntity;

class CloseAccountClickListener implements View.OnClickListener
{
    CloseAccountClickListener(final EntityShow show)
    {
        this.show = show;
    }

    @Override
    public void onClick(final View view)
    {
        NBSEventTrace.onClickEvent(view);
        
        Url actionUrl = null;
        if (this.show.detail instanceof JsonAccountDetail) {
            actionUrl = new Url("/mobile/account/close.action");
            actionUrl.putLong("accountId", this.show.entityObject.id);
        }
        else if (this.show.detail instanceof JsonLeadDetail) {
            actionUrl = new Url("/mobile/lead/close.action");
            actionUrl.putLong("leadId", this.show.entityObject.id);
        }
        final Request request = new Request(actionUrl, new ResponseHandler(JsonActionResult.class), UserPrefs.loadUser().getToken(), 0);
        request.multipartEntity = new MultipartEntity();
        this.show.startAsync(R.string.dealing, new IpcResultTask(request), new CloseAccountResultHandler(this, this.show));
    }

    final EntityShow show;
}
