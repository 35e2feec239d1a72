/*
 * Sends one request to a fixed Url with the logged-in user's token, running it as an IpcResultTask
 * through the activity's startAsync with a waiting message. The reply goes to ScanSubmitCallback,
 * which calls back into the same activity.
 */
package com.quanorel.ingage.app.activity.scan;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

public class ScanSubmitter {
    private Url url;
    RepeatSubmitActivity activity;

    public ScanSubmitter(RepeatSubmitActivity activity, Url url) {
        super();
        this.activity = activity;
        this.url = url;
    }

    @SuppressWarnings("rawtypes")
    public void sendRequest(Class clazz) {
        ResponseHandler handler = new ResponseHandler(clazz);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
        activity.startAsync(R.string.waiting, new IpcResultTask(request), new ScanSubmitCallback(this, activity));
    }

}
