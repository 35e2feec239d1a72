/*
 * Click listener that sets its IosBottomDialogWithHint INVISIBLE on every click, without checking
 * the dialog's visible flag.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HintHideClick implements View.OnClickListener {
    final IosBottomDialogWithHint dialog;

    HintHideClick(IosBottomDialogWithHint paramIosBottomDialogWithHint) {
        this.dialog = paramIosBottomDialogWithHint;
    }

    public void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        this.dialog.setVisibility(View.INVISIBLE);
    }
}
