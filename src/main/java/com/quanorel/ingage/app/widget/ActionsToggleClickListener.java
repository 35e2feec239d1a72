/*
 * Click handler that asks the item layout to show or hide its actions, choosing the opposite of
 * the title's current showActions flag.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class ActionsToggleClickListener implements View.OnClickListener {
   final EntityLayoutWithActions layout;
   
   ActionsToggleClickListener(EntityLayoutWithActions entityLayoutWithActions, JsonElementTitle jsonElementTitle) {
      this.layout = entityLayoutWithActions;
      this.title = jsonElementTitle;
   }

   final JsonElementTitle title;

   @Override
   public void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      EntityLayoutWithActions entityLayout = this.layout;
      boolean show;
      // Only the argument is inverted; the flag itself is not written here, so layoutActions gets
      // true when actions are hidden and false when they are shown.
      if(!this.title.showActions) {
         show = true;
      } else {
         show = false;
      }

      entityLayout.layoutActions(show);
   }
}
