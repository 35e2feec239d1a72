/*
 * Message handler that scrolls ConditionChooseView so its selected tab sits centered, polling
 * every 30 ms until the view has a width and a selection.
 */
package com.quanorel.ingage.app.widget;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
   final ConditionChooseView chooseView;
   
   ScrollHandler(ConditionChooseView conditionChooseView) {
      this.chooseView = conditionChooseView;
   }

   @Override
   public void handleMessage(Message message) {
      if(this.chooseView.getWidth() > 0 && this.chooseView.selectedParams != null) {
         this.chooseView.centerX = this.chooseView.getWidth() / 2;
         // Width 400 gives centerX 200; a 100 px tab at leftMargin 500 gives offset 150 and scroll
         // 350, which places the tab at 150 to 250.
         int offset = this.chooseView.centerX - this.chooseView.selectedParams.width / 2;
         this.chooseView.scrollTo(this.chooseView.selectedParams.leftMargin - offset, 0);
      } else {
         // Not laid out yet, try again shortly
         this.chooseView.handler.sendMessageDelayed(this.chooseView.handler.obtainMessage(0), 30L);
      }
   }
}
