/*
 * Opens the product picker for an agent order once a terminal is chosen. It passes the product
 * list action as the "opportunity_products" URL and the order's current products as the "list"
 * extra. Without a terminal it only shows a toast asking for an account.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.ipc.tools.Url;

class AgentProductsClickListener implements View.OnClickListener {

  final AgentOrderCreate owner;

  AgentProductsClickListener(AgentOrderCreate owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
	  	NBSEventTrace.onClickEvent(v);
    if (owner.chosenTerminal != null) {
      Intent intent = new Intent(owner, ProductListForSelect.class);
      intent.putExtra("opportunity_products",
          new Url("/mobile/product/list.action"));
      intent.putExtra("list", owner.products);
      // The picker's result comes back to the owner's onActivityResult under request code 41.
      owner.startActivityForResult(intent, 41);
    } else {
      LabelUtils
          .makeResToast(owner, R.string.please_choose_account, Toast.LENGTH_LONG)
          .show();
    }
  }
}
