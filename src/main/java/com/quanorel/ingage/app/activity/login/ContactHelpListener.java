/*
 * Click handler for the CheckCodeHelp screen that hands a fixed phone number to
 * IntentHelper.callNumber, with that screen as the context, after recording the click.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

class ContactHelpListener implements View.OnClickListener {

   final CheckCodeHelp help;

   ContactHelpListener(CheckCodeHelp help) {
      this.help = help;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      IntentHelper.callNumber(help, "4000000000");
   }

}
