/*
 * Click listener that sets its IosUperLayout INVISIBLE on every click, without checking the
 * layout's current state.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class UperHideClickB implements View.OnClickListener {
    final IosUperLayout layout;

    UperHideClickB(IosUperLayout paramIosUperLayout) {
        this.layout = paramIosUperLayout;
    }

    public void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        // INVISIBLE keeps the layout's space, unlike GONE.
        this.layout.setVisibility(View.INVISIBLE);
    }
}
