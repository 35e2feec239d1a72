/*
 * Handles the result returned for the Language screen's selection. Only when the result reports OK
 * does it store selectedLanguage under a key made of the user id and LANGUAGE_MODE_KEY, close the
 * running AsyncFragmentActivity if there is one, and start a new one. A result that is not OK
 * changes nothing.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class SaveQuickSetCallback extends ResultHandler {
    final Language language;

    SaveQuickSetCallback(Language setupAdmin, Context ctx) {
        super(ctx);
        language = setupAdmin;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonActionResult act = (JsonActionResult) result;

        if (act.isResultOk()) {
            // commit writes synchronously, so the new value is already stored when the new
            // activity is launched.
            language.preferences.edit().putInt(UserPrefs.loadUser().getUid() + Language.LANGUAGE_MODE_KEY, language.selectedLanguage).commit();

            if (AsyncFragmentActivity.instance != null) {
                AsyncFragmentActivity.instance.finish();
            }

            Intent it = new Intent(language, AsyncFragmentActivity.class);
            language.startActivity(it);

        }
    }

    @Override
    protected void onErrorHandled() {

    }

}
