/*
 * Handles the loaded activity-type list for the nearby-account screen by finding the first type
 * whose category RecordEditorActivity reports as sign-in. For that type it either returns the
 * chosen account to the screen's caller or opens RecordEditorActivity to create a sign-in record.
 * The result is stored on NearAccount before the search, so the screen keeps the list even when no
 * sign-in type matches. The title passed at construction decides the account sent along: a
 * terminal is copied into a new JsonAccount, and an account is passed as it is.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonActivityTypes;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account_all.RecordEditorActivity;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class ActivityTypeSelectCallback extends ResultHandler {

    /**
     * Screen whose fields are read and written here, and which is finished or used to launch the
     * editor.
     */
    final NearAccount nearAccount;

    /**
     * Object the user selected; its runtime type decides how the account extra is built.
     */
    final JsonElementTitle title;

    ActivityTypeSelectCallback(NearAccount nearAccount, Context cxt,
            JsonElementTitle title) {
        super(cxt);
        this.nearAccount = nearAccount;
        this.title = title;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        // Stored even when the result is null; a result of another JsonElement type would fail
        // this cast.
        nearAccount.activityTypes = (JsonActivityTypes) result;
        if (nearAccount.activityTypes != null) {
            // typeKeys and typeStrings are read at the same index as typeCategories, so they must
            // be parallel arrays at least as long as it, or the loop throws
            // ArrayIndexOutOfBoundsException.
            String[] categories = nearAccount.activityTypes.typeCategories;
            if (categories != null) {
                for (int i = 0; i < categories.length; i++) {
                    String category = nearAccount.activityTypes.typeCategories[i];
                    String id = nearAccount.activityTypes.typeKeys[i];
                    String name = nearAccount.activityTypes.typeStrings[i];
                    // Only the first sign-in category is acted on, because the return below ends
                    // the loop.
                    if (RecordEditorActivity.isSignInCategory(category)) {
                        // Stays null when the title is neither a terminal nor an account, and the
                        // null is then sent as the extra.
                        JsonAccount account = null;
                        // A terminal is not sent directly; its id, name and innerGroupId are
                        // copied into a fresh JsonAccount.
                        if (title instanceof JsonTerminal) {
                            account = new JsonAccount();
                            account.id = title.id;
                            account.name = title.name;
                            account.innerGroupId = ((JsonTerminal) title).innerGroupId;
                        } else if (title instanceof JsonAccount) {
                            account = (JsonAccount) title;
                        }

                            // When the screen was opened to pick an object, the account goes back
                            // with RESULT_OK and the screen closes instead of opening the editor.
                            if (nearAccount.hasChosenFromIntent) {
                                Intent oIntent = new Intent();
                                oIntent.putExtra("chosen_object", account);
                                nearAccount.setResult(Activity.RESULT_OK, oIntent);
                                nearAccount.finish();
                            } else {

                                Intent intent = new Intent(nearAccount, RecordEditorActivity.class);
                                // The title is the "add" template text followed by the type name,
                                // for example "Add" plus "Visit".
                                intent.putExtra("title",
                                        LabelUtils.getTemplateString(nearAccount, R.string.add) + name);
                                // Concatenating with "" turns the values into strings; a null
                                // value becomes the text "null".
                                intent.putExtra("activityTypeId", "" + id);
                                intent.putExtra("categoryId", "" + category);
                                intent.putExtra("location", nearAccount.location);
                                intent.putExtra("values", nearAccount.map.locationTracker.locations);
                                intent.putExtra("location_got", nearAccount.map.locationTracker.lastLocation);
                                intent.putExtra("object", account);
                                // Request code 12 is the code NearAccount receives back in its
                                // activity result for this editor launch.
                                nearAccount.startActivityForResult(intent, 12);
                                // Cleared once the editor has been launched.
                                nearAccount.accountChosen = false;
                            }
                            return;

                    }
                }
            }
        }

    }

    /**
     * Nothing further to do after an error.
     */
    @Override
    protected void onErrorHandled() {

    }

}
