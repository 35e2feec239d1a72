/*
 * Click listener that sets its IosBottomDialogWithHint INVISIBLE, but only while the dialog's
 * visible flag is true.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HintConditionalHideClick implements View.OnClickListener {
    final IosBottomDialogWithHint dialog;

    HintConditionalHideClick(IosBottomDialogWithHint paramIosBottomDialogWithHint) {
        this.dialog = paramIosBottomDialogWithHint;
    }

    public void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        // When the flag is false the click does nothing, so repeated clicks are harmless.
        if (this.dialog.visible) {
            this.dialog.setVisibility(View.INVISIBLE);
        }
    }
}
