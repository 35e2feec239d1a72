/*
 * Click listener for declining an update. It stores "1" under a key built from the version code,
 * so a version_code of 12 writes the key "version12canceled".
 */
package com.quanorel.ingage.app.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonFenzhongUpdate;

class FenzhongUpdateCancelListener implements View.OnClickListener {

    final JsonFenzhongUpdate update;
    final UpdateCheckCallback owner;


    FenzhongUpdateCancelListener(UpdateCheckCallback owner, JsonFenzhongUpdate update) {
        this.owner = owner;
        this.update = update;
    }

    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        JsonFenzhongUpdate.setFenzhongKeyValue("version" + update.version_code + "canceled", "1");

    }

}
