/*
 * Wraps a row added by ItemPopupWindow.appendItems. It runs the row's listener and then always
 * dismisses the popup, ignoring dismissOnItemClick.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PopupMoreItemClickListener implements View.OnClickListener {
    final ItemPopupWindow popup;
    final View.OnClickListener tmpListener;

    PopupMoreItemClickListener(ItemPopupWindow paramItemPopupWindow, View.OnClickListener paramOnClickListener) {
        this.popup = paramItemPopupWindow;
        this.tmpListener = paramOnClickListener;
    }

    public void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        // The listener runs before the dismiss and must not be null.
        this.tmpListener.onClick(paramView);
        this.popup.dismiss();
    }
}
