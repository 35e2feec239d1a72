/*
 * Click handler that shows the card's image full screen by passing its image URL, read from the
 * card on each click, to LargePicture.open with the flag false.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.LargePicture;

class PictureClickListener implements android.view.View.OnClickListener {

    final BusinessCardPerMain activity;

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        LargePicture.open(activity, activity.card.getImageUrl(), false);
    }

    PictureClickListener(BusinessCardPerMain businesscardpermain) {
        activity = businesscardpermain;
    }
}
