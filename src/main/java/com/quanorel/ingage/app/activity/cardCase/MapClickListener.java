/*
 * Click handler that opens a Baidu mobile map search for the card's address. Uri.encode escapes
 * the address (e.g. a space becomes %20) after a prefix whose query separators are already
 * percent-encoded.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

class MapClickListener implements android.view.View.OnClickListener {

    final BusinessCardPerMain activity;

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        IntentHelper.openUrl(activity, "http://map.baidu.com/mobile/#s=s%26wd%3D" + Uri.encode(activity.card.getAddress()));
    }

    MapClickListener(BusinessCardPerMain businesscardpermain) {
        activity = businesscardpermain;
    }
}
