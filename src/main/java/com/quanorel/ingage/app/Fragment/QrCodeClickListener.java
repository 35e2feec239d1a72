/*
 * Chooses between showing and creating the user's QR code. It reads a saved value from a per-user
 * preferences file and opens the show screen if one exists, otherwise the create screen.
 */
package com.quanorel.ingage.app.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.qrCodes.CreateQrCodes;
import com.quanorel.ingage.app.activity.qrCodes.ShowQrCodes;
import com.quanorel.ingage.app.session.UserPrefs;

class QrCodeClickListener implements View.OnClickListener {
	final ProfileFragment fragment;

	QrCodeClickListener(ProfileFragment profileFragment) {
		fragment = profileFragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The file name is "qr_code" plus the user id, for example "qr_code42" for id 42, so each
		// account on the device has its own stored code.
		SharedPreferences codes = fragment
				.getActivity()
				.getSharedPreferences(
						"qr_code" + UserPrefs.loadUser().getUid(),
						Activity.MODE_PRIVATE);
		// A missing key yields "", which counts as empty and leads to the create screen.
		String qrValue = codes.getString("qr_code_value", "");
		Intent intent;
		if (!TextUtils.isEmpty(qrValue)) {
			intent = new Intent(fragment.getActivity(), ShowQrCodes.class);
		} else {
			intent = new Intent(fragment.getActivity(), CreateQrCodes.class);
		}
		fragment.startActivity(intent);
	}

}
