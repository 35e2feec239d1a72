/*
 * Opens the ProductListForSelect picker with request code 41 when the user taps to add products,
 * passing the product list URL and the current products. Which choice must come first depends on
 * the launch count: a count of exactly 1 requires a terminal, and any other count accepts either
 * an account or an opportunity. If the required choice is missing, a toast asks for it instead.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Intent;
import com.quanorel.ingage.app.util.LabelUtils;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.ipc.tools.Url;

class OrderCreateButtonClickListener implements View.OnClickListener {
	final OrderCreate activity;

	OrderCreateButtonClickListener(OrderCreate orderCreate) {
		activity = orderCreate;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		// For example, a count of 2 skips this branch and goes to the account and opportunity
		// checks below.
		if (IngageApplication.getLaunchCount(activity) == 1) {
			if (activity.terminalForOrder != null) {
				Intent intent = new Intent(activity, ProductListForSelect.class);
				Url url = new Url("/mobile/product/list.action");
				intent.putExtra("opportunity_products", url);
				intent.putExtra("opportunity_products", url);
				// The products already on the order are passed under the key "list".
				intent.putExtra("list", activity.products);
				activity.startActivityForResult(intent, 41);
			} else {
				LabelUtils.makeResToast(activity, R.string.please_choose_agent, Toast.LENGTH_LONG).show();
			}
		} else {
			if (activity.accountForOrder != null) {
				Intent intent = new Intent(activity, ProductListForSelect.class);
				Url url = new Url("/mobile/product/list.action");
				intent.putExtra("opportunity_products", url);
				intent.putExtra("list", activity.products);
				activity.startActivityForResult(intent, 41);
			} else if (activity.opportunityForOrder != null) {//有机会
				Intent intent = new Intent(activity, ProductListForSelect.class);
				Url url = new Url("/mobile/product/list.action");
				intent.putExtra("opportunity_products", url);
				intent.putExtra("list", activity.products);
				activity.startActivityForResult(intent, 41);
			} else {
				LabelUtils.makeResToast(activity, R.string.please_choose_account, Toast.LENGTH_LONG).show();
			}
		}
	}
}
