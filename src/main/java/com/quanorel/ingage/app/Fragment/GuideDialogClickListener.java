/*
 * Handles a click by passing it to the click-tracing call and then opening an alert dialog in the
 * activity held by the MenuPermissionCallback; the dialog's title, message and confirm-button text
 * are each looked up as app labels.
 */
package com.quanorel.ingage.app.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class GuideDialogClickListener
    implements android.view.View.OnClickListener
{

    final MenuPermissionCallback host;

    GuideDialogClickListener(MenuPermissionCallback menupermissioncallback)
    {
        host = menupermissioncallback;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        UiHelper.showAlertDialog(host.activity, LabelUtils.getLabelFromApp(R.string.dialog_hint), LabelUtils.getLabelFromApp(R.string.guide_text2), LabelUtils.getLabelFromApp(R.string.confirm), null);
    }
}
