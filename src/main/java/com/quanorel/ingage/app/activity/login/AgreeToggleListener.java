/*
 * Flips the registration agreement on each click: the canSubmit flag shared with RegisterTenant is
 * toggled, the checkbox image is swapped to match, and the new flag is passed on to
 * setSubmitState.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class AgreeToggleListener implements OnClickListener {
	final RegisterTenant tenant;
	final ImageView agreeImage;

	AgreeToggleListener(RegisterTenant tenant, ImageView image) {
		this.tenant = tenant;
		this.agreeImage = image;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Clicks are ignored while requesting is set; RegisterTenantCallback clears it when a
		// reply or error arrives.
		if (tenant.requesting) {
			return;
		}
		tenant.canSubmit = !tenant.canSubmit;
		agreeImage
				.setImageResource(tenant.canSubmit ? R.drawable.login_agree
						: R.drawable.send_sms_blank);
		tenant.setSubmitState(tenant.canSubmit, false);
	}

}
