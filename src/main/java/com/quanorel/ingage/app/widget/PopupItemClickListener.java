/*
 * Wraps one ItemPopupWindow row. It runs the row's own listener, then dismisses the popup unless
 * the row is the "more" entry or dismissOnItemClick is false.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class PopupItemClickListener implements View.OnClickListener {
    final ItemPopupWindow popup;
    final int num;
    final View.OnClickListener tmpListener;

    PopupItemClickListener(ItemPopupWindow paramItemPopupWindow, View.OnClickListener paramOnClickListener, int paramInt) {
        this.popup = paramItemPopupWindow;
        this.tmpListener = paramOnClickListener;
        this.num = paramInt;
    }

    public void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        // The wrapped listener runs first and receives the row view, so it must not be null.
        this.tmpListener.onClick(paramView);
        // A row whose text equals the app's entity_more_item label leaves the popup open after its
        // listener runs.
        if (((TextView) paramView.findViewById(R.id.pop_item_text)).getText().toString()
                .equals(LabelUtils.getLabelFromApp(R.string.entity_more_item)))
            return;
        if (this.popup.dismissOnItemClick)
            this.popup.dismiss();
    }
}
