/*
 * Sets QuickSetShow's createFlag to "N", then requests the entity types for the given URL and
 * opens targetClass. YesClickListener does the same with "Y". The flag is set before the request
 * so it is in place for whatever that call opens.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.ipc.tools.Url;

class NoClickListener implements View.OnClickListener {

    final QuickSetShow show;
    final Url url;
    final Class targetClass;

    NoClickListener(QuickSetShow show, Url url, Class targetClass) {
        this.show = show;
        this.url = url;
        this.targetClass = targetClass;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.show.createFlag = "N";
        this.show.requestEntityTypesThenOpen(url, targetClass);
    }
}
