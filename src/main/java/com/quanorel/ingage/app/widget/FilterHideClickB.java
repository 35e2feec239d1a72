/*
 * Click listener that sets its IosFilterLayout INVISIBLE on every click, without checking the
 * layout's current state.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FilterHideClickB implements View.OnClickListener {
    final IosFilterLayout layout;

    FilterHideClickB(IosFilterLayout paramIosFilterLayout) {
        this.layout = paramIosFilterLayout;
    }

    public void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        // INVISIBLE keeps the layout's space in its parent, unlike GONE.
        this.layout.setVisibility(View.INVISIBLE);
    }
}
