/*
 * Asks before closing: a tap opens a two-button dialog on the entity screen with a hint title, a
 * close-the-account question and confirm and cancel labels. All four are resolved as template
 * strings on each click, and the dialog is handed the screen's close listener.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class CloseConfirmClickListener implements View.OnClickListener
{
    CloseConfirmClickListener(final EntityShow show)
    {
        this.show = show;
    }

    /**
     * Only asks for confirmation. The dialog receives show.closeAccountListener, and nothing is closed
     * until that listener runs.
     */
    @Override
    public void onClick(final View view)
    {
        NBSEventTrace.onClickEvent(view);
        UiHelper.showTwoButtonDialog(show, LabelUtils.getTemplateString(show, R.string.dialog_hint),
                LabelUtils.getTemplateString(show, R.string.are_you_sure_to_close_the_account),
                LabelUtils.getTemplateString(show, R.string.confirm),
                LabelUtils.getTemplateString(show, R.string.cancel), show.closeAccountListener);
    }

    final EntityShow show;
}
