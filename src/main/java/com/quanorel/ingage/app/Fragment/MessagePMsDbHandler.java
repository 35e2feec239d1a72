/*
 * Database handler for private message elements; its parseElement override passes straight to
 * JsonPMsDbHandler, so all parsing behaviour is the parent's.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Context;

import com.quanorel.ingage.app.activity.privateMessage.JsonPMsDbHandler;

class MessagePMsDbHandler extends JsonPMsDbHandler {
    final MessageFragment fragment;

    MessagePMsDbHandler(final MessageFragment fragment, final Class clazz, final Context context) {
        super(clazz, context);
        this.fragment = fragment;
    }

    @Override
    public void parseElement(final Object o, final Class clazz) {
        super.parseElement(o, clazz);
    }
}
