/*
 * Shows a multi-choice field's content text as a short toast when its alter_content view is
 * tapped.
 */
package com.quanorel.ingage.app.FMCG.click;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.util.LabelUtils;

class CheckContentToastListener implements View.OnClickListener {
    final VisitItemViewFactory factory;
    final JsonItem item;

    CheckContentToastListener(VisitItemViewFactory factory, JsonItem item) {
        this.factory = factory;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The factory attaches this listener only when item.content is non-empty, so the toast
        // never has to show empty text.
        LabelUtils.makeLabelToast(factory.context, item.content, Toast.LENGTH_SHORT).show();
    }
}
