/*
 * Opens TaskScheduleList for the entity on ObjectMarketHomePage, passing belongId from
 * EntityHelper.EntityKeys.idSix and the entity's id, and waits for a result under request code 77.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.task.TaskScheduleList;
import com.quanorel.ingage.app.constants.EntityHelper;

class TaskScheduleClickListener implements View.OnClickListener {

   final ObjectMarketHomePage page;

   TaskScheduleClickListener(ObjectMarketHomePage page) {
      this.page = page;
   }

   @Override
   public void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      Intent intent = new Intent(page, TaskScheduleList.class);
      intent.putExtra("belongId", EntityHelper.EntityKeys.idSix);// 对象系统id
      intent.putExtra("objectId", page.objectTitle.id);// 当前对象id
      // Request code 77 is shared with the create listeners, so the result code alone does not
      // tell these launches apart.
      page.startActivityForResult(intent, 77);
   }

}
