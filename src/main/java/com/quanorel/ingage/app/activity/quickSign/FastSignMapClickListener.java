/*
 * Click handler that launches QuickSignMapSwicth for a result under request code 34, passing along
 * the fast_sign_in flag it was built with.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class FastSignMapClickListener implements View.OnClickListener {
	final Context context;
	final boolean fastSignIn;

	FastSignMapClickListener(Context context, boolean fastSignIn) {
		this.context = context;
		this.fastSignIn = fastSignIn;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// context must be an Activity, because it is cast to one to call startActivityForResult;
		// the caller receives the result under code 34.
		Intent intent = new Intent(context, QuickSignMapSwicth.class);
		intent.putExtra("fast_sign_in", fastSignIn);
		((Activity) context).startActivityForResult(intent, 34);
	}
}
