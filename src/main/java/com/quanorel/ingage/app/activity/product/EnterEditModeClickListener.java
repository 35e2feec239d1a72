/*
 * Switches ProductListWithCount into edit mode: it sets the adapter flag, redraws the list, hides
 * the main button and shows the confirm button, and SaveProductCountClickListener undoes each
 * step.
 */
package com.quanorel.ingage.app.activity.product;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class EnterEditModeClickListener implements View.OnClickListener {

    final EditMenuClickListener parentMenu;

    EnterEditModeClickListener(EditMenuClickListener parentMenu) {
        this.parentMenu = parentMenu;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        parentMenu.productListWithCount.adapter.editing = true;
        // Makes the rows rebuild so that they pick up the new editing flag.
        parentMenu.productListWithCount.adapter.notifyDataSetChanged();
        parentMenu.productListWithCount.findViewById(R.id.button).setVisibility(View.GONE);
        parentMenu.productListWithCount.findViewById(R.id.confirm).setVisibility(View.VISIBLE);
    }
}
