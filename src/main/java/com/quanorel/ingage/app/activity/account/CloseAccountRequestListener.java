/*
 * Sends the close-account request once the confirmation dialog fires. It builds a Url for the
 * close action carrying the account id. It wraps that Url in a Request that parses the reply as
 * JsonActionResult and carries the stored user's token. The request runs asynchronously on the
 * account screen, and CloseAccountCallback handles the result.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * Referenced classes of package com.quanorel.ingage.app.activity.account:
 * AccountMain, CloseAccountCallback
 */
class CloseAccountRequestListener implements View.OnClickListener {

    final AccountMain accountMain;

    CloseAccountRequestListener(AccountMain accountmain) {
        accountMain = accountmain;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Url url = new Url("/mobile/account/close.action");
        // The id comes from objectTitle.
        url.putLong("accountId", accountMain.objectTitle.id);
        Request request = new Request(url, new ResponseHandler(JsonActionResult.class), UserPrefs.loadUser().getToken(), 0);
        // An empty multipart body is attached, so the account id travels only in the Url.
        request.multipartEntity = new MultipartEntity();
        accountMain.startAsync(R.string.dealing, new IpcResultTask(request), new CloseAccountCallback(this, accountMain));
    }
}
