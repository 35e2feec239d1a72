/*
 * Handles the server reply to creating a new conversation. On an OK result it builds a JsonPM from
 * the stored timestamp, member string and title, plus the returned pm_id and the logged-in user.
 * It opens PMDetail with that object under request code 10 and saves it on a background thread. A
 * failed result shows a toast whose text is looked up from the result's scode.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

final class PMSendCallback extends ResultHandler {
   final Context context;
   /**
    * Creation time, used as both compareId and lastTime of the new conversation.
    */
   final long timestamp;
   /**
    * Stored as the conversation's members field.
    */
   final String content;
   final String title;

   PMSendCallback(Context handlerContext, Context context, long timestamp, String content, String title) {
      super(handlerContext);
      this.context = context;
      this.timestamp = timestamp;
      this.content = content;
      this.title = title;
   }

   protected void onSuccess(JsonElement element) {
      // A null element does nothing; a non-null one must be a JsonActionResult, or the cast
      // throws.
      if (element != null) {
         JsonActionResult result = (JsonActionResult)element;
         if (result.isResultOk()) {
            Intent intent = new Intent(this.context, PMDetail.class);
            JsonPM pm = new JsonPM();
            pm.compareId = this.timestamp;
            pm.id = result.pm_id;
            // The admin, the creator and the current user all come from the logged-in user, loaded
            // again for each field.
            pm.admin = UserPrefs.loadUser().getUidAsLong();
            pm.members = this.content;
            pm.title = this.title;
            pm.lastTime = this.timestamp;
            pm.createdBy = UserPrefs.loadUser().getUidAsLong();
            pm.currentUserId = UserPrefs.loadUser().getUid();
            intent.putExtra("title", this.title);
            intent.putExtra("message", pm);
            // Only these two activity base types can start PMDetail. Any other context skips
            // opening it, but the save below still runs.
            if (this.context instanceof AsyncBaseActivity) {
               ((AsyncBaseActivity)this.context).startActivityForResult(intent, 10);
            } else if (this.context instanceof AsyncFragmentActivity) {
               ((AsyncFragmentActivity)this.context).startActivityForResult(intent, 10);
            }

            new Thread(new PMSaveTask(this, pm)).start();
         } else {
            // The toast uses the handler's own context, not the context field.
            LabelUtils.makeLabelToast(this.getContext(), StringResources.getStringByName(this.getContext(), result.scode), Toast.LENGTH_SHORT).show();
         }
      }

   }

   protected void onErrorHandled() {
   }
}
