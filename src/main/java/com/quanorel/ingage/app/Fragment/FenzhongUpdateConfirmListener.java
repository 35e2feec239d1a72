/*
 * Click listener that starts the update download just as the apply listener does. It then uses
 * reflection to set the mShowing field, declared on the dialog class's direct superclass, to false
 * on the owning activity's dialog.
 */
package com.quanorel.ingage.app.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonFenzhongUpdate;
import com.quanorel.ingage.app.activity.account_all.Setting;

import java.lang.reflect.Field;

class FenzhongUpdateConfirmListener implements View.OnClickListener {

    final JsonFenzhongUpdate update;

    final UpdateCheckCallback owner;

    FenzhongUpdateConfirmListener(UpdateCheckCallback owner, JsonFenzhongUpdate update) {
        this.owner = owner;
        this.update = update;
    }

    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        Setting.showDownloadDialog(owner.activity, update.path, update.md5);
        try {
          //点击完后让弹窗不消失  true代表消失，false代表不消失
            Field field = owner.activity.dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(owner.activity.dialog, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
