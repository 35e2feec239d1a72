/*
 * Finishes the handler's entity screen when the converted-lead alert is confirmed;
 * DetailResultHandler shows that alert as non-cancelable, so this confirm is what closes it.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FinishOnConvertedClickListener implements android.view.View.OnClickListener
{

    FinishOnConvertedClickListener(DetailResultHandler detailresulthandler)
    {
        handler = detailresulthandler;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        handler.show.finish();
    }

    final DetailResultHandler handler;
}
