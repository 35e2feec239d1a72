/*
 * Removes the chosen picture from ModifyAccount: when the large preview is visible, it hides and
 * empties it, shows the add-card placeholder again and clears imagePath. If the preview is already
 * hidden, the click changes nothing.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClearImageClickListener implements View.OnClickListener {
    final ModifyAccount account;

    ClearImageClickListener(ModifyAccount account) {
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (account.largePicture.getVisibility() == View.VISIBLE) {
            account.largePicture.setVisibility(View.GONE);
            account.largePicture.setImageBitmap(null);
            account.imageTopAddCard.setVisibility(View.VISIBLE);
            account.imagePath = null;
        }
    }
}
