/*
 * Handler subclass built without a Looper argument, so it binds to the looper of the thread that
 * constructs it; handleMessage defers to the base class.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.os.Handler;
import android.os.Message;

class ColleagueSelectHandler extends Handler {

    private ColleagueSelect select;


    ColleagueSelectHandler(ColleagueSelect colleagueSelect) {
        this.select = colleagueSelect;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        int i = msg.what;
    }

}
