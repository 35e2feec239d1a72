/*
 * UI-thread step posted by HideCreatedAccountPoster. It sets the account list's created_account
 * view to GONE, so the view no longer takes up layout space.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;

import com.quanorel.ingage.app.R;

/**
 * Referenced classes of package com.quanorel.ingage.app.activity.account:
 * HideCreatedAccountPoster
 */
class HideCreatedAccountRunnable implements Runnable {

    final HideCreatedAccountPoster poster;

    HideCreatedAccountRunnable(HideCreatedAccountPoster hidecreatedaccountposter) {
        poster = hidecreatedaccountposter;
    }

    @Override
    public void run() {
        poster.accountList.findViewById(R.id.created_account).setVisibility(View.GONE);
    }
}
