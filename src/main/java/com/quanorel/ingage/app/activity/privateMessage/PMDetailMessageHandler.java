/*
 * JSON message handler tied to a PMDetail screen. It passes its other arguments unchanged to
 * JsonMessageHandler and only keeps the detail reference.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;

import com.quanorel.ingage.core.ipc.parse.Transformer;

class PMDetailMessageHandler extends JsonMessageHandler {
   final PMDetail detail;

   PMDetailMessageHandler(PMDetail detail, Class clazz, Transformer transformer, Context context, JsonPM pm, int actId) {
      super(clazz, transformer, context, pm, actId);
      this.detail = detail;
   }
}
