/*
 * Loads the users behind a message's id key from the colleague database on a background thread and
 * hands them to the UI thread for display. For a non-group message with at most two users, it
 * drops the current user so that only the other party remains. It also clears the icons of every
 * user after the ninth. When any users remain, it posts a MessageIconUpdateTask through the
 * Activity that owns the MessageIcons view.
 */
package com.quanorel.ingage.app.widget;

import android.app.Activity;
import android.widget.TextView;

import com.quanorel.ingage.app.activity.colleague.ColleagueDbHelper;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.app.session.UserPrefs;

import java.util.ArrayList;
import java.util.Iterator;

class MessageIconLoadTask implements Runnable {
    final MessageIcons icons;
    final TextView countTextView;
    final String key;
    final String t;
    final int type;

    MessageIconLoadTask(MessageIcons paramMessageIcons, String paramString1, int paramInt, String paramString2, TextView paramTextView) {
        this.icons = paramMessageIcons;
        this.key = paramString1;
        this.type = paramInt;
        this.t = paramString2;
        this.countTextView = paramTextView;
    }

    public void run() {
        ColleagueDbHelper localColleagueDbHelper = new ColleagueDbHelper(icons.getContext());
        // 过滤掉自己
        ArrayList localArrayList = localColleagueDbHelper.queryUsersByIdsFilled(this.key, UserPrefs.loadUser().getUidAsLong());
        // Example: a one-to-one message whose key yields the current user and one other leaves
        // only the other user. Group messages keep everyone.
        if ((localArrayList.size() <= 2) && (this.type != JsonPM.TYPE_GROUP)) {
            Iterator localIterator = localArrayList.iterator();
            while (localIterator.hasNext()) {
                JsonUser tmpUser = (JsonUser) localIterator.next();
                if (UserPrefs.loadUser().getUid().equals(tmpUser.uid)) {
                    localArrayList.remove(tmpUser);
                    // Breaking out right after the removal means the iterator is never advanced
                    // over the changed list.
                    break;
                }
            }
        }
        localColleagueDbHelper.close();
        // Users from index 9 on keep their names but lose their icons, so at most nine icons are
        // drawn.
        if ((localArrayList != null) && (localArrayList.size() > 9)) {
            for (int i = 9; i < localArrayList.size(); i++) {
                ((JsonUser) localArrayList.get(i)).icon = null;
            }
        }
        // The view's context must be an Activity. An empty result posts nothing and leaves the
        // view as it was.
        if ((localArrayList != null) && (!localArrayList.isEmpty()))
            ((Activity) this.icons.getContext()).runOnUiThread(new MessageIconUpdateTask(this, localArrayList));
    }
}
