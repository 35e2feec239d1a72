/*
 * Handler subclass that keeps a reference to the picker and passes each message to the base
 * Handler.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.os.Handler;
import android.os.Message;

class SelectHandler extends Handler {

    final ColleagueForSelect select;

    /**
     * The implicit super call binds it to the creating thread's looper.
     */
    SelectHandler(ColleagueForSelect select) {
        this.select = select;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
    }
}
