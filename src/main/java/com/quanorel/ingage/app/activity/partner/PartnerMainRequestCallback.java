/*
 * Handles the reply to a partner request made from PartnerMain. A zero scode starts a background
 * worker for the partner adv-search action path and then closes the screen as deleted. Any other
 * code is shown as a toast.
 */
package com.quanorel.ingage.app.activity.partner;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.WorkerLauncher;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class PartnerMainRequestCallback extends ResultHandler
{
    final PartnerMain main;
    final long partnerId;

    PartnerMainRequestCallback(PartnerMain main, Context context, long partnerId)
    {
        super(context);
        this.main = main;
        this.partnerId = partnerId;
    }

    @Override
    protected void onSuccess(JsonElement result)
    {
        JsonActionResult actionResult = (JsonActionResult) result;

        if (actionResult.scode.equals("0"))
        {
            // The application context is used because the worker is launched just before this
            // activity finishes, and that context is not tied to the activity's lifetime.
            Context c = main.getApplicationContext();
            WorkerLauncher.launchWorker(c, new String[] { "/mobile/partner/adv-search.action" }, "partners", partnerId);
            main.finishAsDeleted();
        }
        else
        {
            // The scode doubles as the name of a string resource, and that resource supplies the
            // toast text.
            LabelUtils.makeLabelToast(main, StringResources.getStringByName(main, actionResult.scode), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * No extra action is taken on a handled error, so the screen stays open.
     */
    @Override
    protected void onErrorHandled()
    {

    }
}
