/*
 * Holds static helpers for an Android client: building short name summaries from user or
 * department lists, hashing a file to MD5 hex, showing a permission toast, wiring detail-page
 * footer buttons, inserting @mentions, sliding header views and showing custom toasts and modal
 * dialogs. Most dialog builders follow one path: create a Dialog with the dialogNoBack style and a
 * shared layout, size its container from the Activity's display width, fill the title, message and
 * buttons, attach listener objects that wrap the dialog and the caller's listeners, show it, and
 * return it, or null if anything threw. The transfer dialogs also add one checkbox row per
 * positive transfer count and per related customer. Each of them passes a shared HashMap and a
 * list of those checkboxes to its confirm listener. A few members are instance methods because
 * their listeners receive this. The callback field is static, so every instance shares it.
 */
package com.quanorel.ingage.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentDetail;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminalDetail;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonCustomizeDetail;
import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueRecentUtils;
import com.quanorel.ingage.app.activity.common.ViewContent;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.widget.MyScrollView;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;

public class UiHelper
{

    /**
     * Type codes read by setupDetailFooter's switch. Each code picks the menu label, the concrete
     * class the title is cast to, and the entity key handed to the footer listener.
     */
    public static final int TYPE_ACCOUNT = 0;
    public static final int TYPE_OPPORTUNITY = 1;
    public static final int TYPE_CONTACT = 2;
    /**
     * Static, so a value set through setCallback on any instance replaces it for every instance
     * and for the static methods.
     */
    static StringCallback callback;

    /**
     * Starts ViewContent with the given text stored under the "value" extra, so the receiving
     * activity must read that exact key to get it back.
     */
    public static void startViewContent(Activity activity, String result)
    {
        Intent intent = new Intent(activity, ViewContent.class);
        intent.putExtra("value",result);
        activity.startActivity(intent);

    }

    /**
     * Returns true at once when JsonMenuItem allows the type. Otherwise it shows a short toast
     * chosen by type and returns false, so a false result has already been reported to the user.
     */
    public static boolean checkPermission(Context mContext, String type)
    {
        boolean canShow = false;
        int res = R.string.permission_no_contact;
        // Starts from the contact message so that a denied type not matched below still has a
        // resource until the final else runs.
        if (JsonMenuItem.canShow(type))
        {
            canShow = true;
        } else
        {

            // Only the denied path picks a message. Any type not named below leaves res at 0,
            // which is the value makeResToast then receives.
            if ("opportunity".equals(type))
            {
                res = R.string.permission_no_opportunity;
            } else if ("contact".equals(type))
            {
                res = R.string.permission_no_contact;
            } else if ("account".equals(type))
            {
                res = R.string.permission_no_contact;
            } else if ("workreport".equals(type))
            {
                res = R.string.permission_no_workreport;
            } else
            {
                res = 0;
            }
            LabelUtils.makeResToast(mContext, res, Toast.LENGTH_SHORT).show();

        }

        return canShow;
    }

    /**
     * Attaches one DetailFooterClickListener to the sign-in, task and feed footer views of the
     * current detail screen. The listener carries the label, record id and entity key chosen from
     * type.
     */
    public static void setupDetailFooter(final Activity activity, int type, JsonElementTitle title)
    {

        String res = "";
        String id = "";
        String type_value = "";
        // The cast in each case must match type: TYPE_ACCOUNT with a title that is not a
        // JsonAccount throws ClassCastException, and nothing here catches it. An unknown type
        // leaves res, id and type_value as empty strings.
        switch (type)
        {
            case TYPE_ACCOUNT:
                res = LabelUtils.getTemplateString(activity, R.string.menu_account);
                // Concatenating with "" turns the numeric id into text, for example 42 becomes
                // "42"; the same pattern turns the entity key into a string.
                id = "" + ((JsonAccount) title).id;
                type_value = "" + EntityHelper.EntityKeys.idOne;
                break;
            case TYPE_OPPORTUNITY:
                res = LabelUtils.getTemplateString(activity, R.string.menu_sales_opportunity);
                id = "" + ((JsonOpportunity) title).id;
                type_value = "" + EntityHelper.EntityKeys.objectIdFive;
                break;
            case TYPE_CONTACT:
                res = LabelUtils.getTemplateString(activity, R.string.menu_address_book);
                id = "" + ((JsonContact) title).id;
                type_value = "" + EntityHelper.EntityKeys.idTwo;
                break;
            default:
                break;
        }
        // One listener instance is shared by all three footer views. The activity's current layout
        // must contain all three ids, because findViewById returns null for a missing id and the
        // following setOnClickListener would then throw.
        DetailFooterClickListener clickListener = new DetailFooterClickListener(activity, res, id, type_value);
        activity.findViewById(R.id.detail_foot_signin).setOnClickListener(clickListener);
        activity.findViewById(R.id.detail_foot_task).setOnClickListener(clickListener);
        activity.findViewById(R.id.detail_foot_feed).setOnClickListener(clickListener);


    }

    /**
     * Builds a summary of at most two distinct names joined by the split sign, plus an "N more"
     * suffix when more than two distinct names exist. A null or empty list gives "". Example with
     * names [A, B, C]: the result is "A", split, "B", then the n_more_people template with N
     * replaced by 3.
     */
    public static String joinUserNames(Context activity, ArrayList<JsonUser> mSendToUserInfos)
    {
        String result = "";

        if (mSendToUserInfos != null && !mSendToUserInfos.isEmpty())
        {
            // Remembers names already written so that repeats are skipped and do not advance i; i
            // therefore counts distinct names, not list entries.
            Set<String> set = new HashSet<String>();
            String split = LabelUtils.getTemplateString(activity, R.string.split_sign);
            int i = 0;
            StringBuilder builder = new StringBuilder();
            for (JsonUser jsonUser : mSendToUserInfos)
            {
                if (set.contains(jsonUser.name))
                {
                    continue;
                }
                // Only the first two distinct names are written. The separator after the first is
                // decided by the raw list size, before duplicates are known, which is why the trim
                // step below may be needed.
                if (i == 0)
                {
                    builder.append(jsonUser.name);
                    if (mSendToUserInfos.size() > 1)
                    {
                        builder.append(split);

                    }
                } else if (i == 1)
                {
                    builder.append(jsonUser.name);
                }
                set.add(jsonUser.name);
                i++;
            }
            // Handles lists whose entries collapse to one distinct name, e.g. [A, A]: "A" plus
            // split was written, i ends at 1, and one trailing character is removed, leaving "A".
            if (i <= 1 && mSendToUserInfos.size() > 1)
            {
                builder = new StringBuilder(builder.subSequence(0, builder.length()
                        - 1));
            }
            // The suffix needs more than two distinct names. [A, B, B, B] gives i = 2 and no
            // suffix even though the list has four entries.
            if (i > 2)
            {
                String more = LabelUtils.getTemplateString(activity, R.string.n_more_people);
                // N becomes the full list size, duplicates and the two names already shown
                // included; [A, B, C, C] gives N = 4.
                builder.append(more.replace("N", mSendToUserInfos.size() + ""));
            }
            result = builder.toString();

        }

        return result;
    }

    /**
     * Same algorithm as joinUserNames applied to JsonElementTitle names, differing only in the
     * n_more_depart suffix template. A null or empty list returns "".
     */
    public static String joinDepartNames(Context activity, ArrayList<JsonElementTitle> mMainDepartment)
    {

        String result = "";

        if (mMainDepartment != null && !mMainDepartment.isEmpty())
        {
            Set<String> set = new HashSet<String>();
            String split = LabelUtils.getTemplateString(activity, R.string.split_sign);
            int i = 0;
            StringBuilder builder = new StringBuilder();
            for (JsonElementTitle jsonUser : mMainDepartment)
            {
                if (set.contains(jsonUser.name))
                {
                    continue;
                }
                if (i == 0)
                {
                    builder.append(jsonUser.name);
                    if (mMainDepartment.size() > 1)
                    {
                        builder.append(split);
                    }
                } else if (i == 1)
                {
                    builder.append(jsonUser.name);
                }
                set.add(jsonUser.name);
                i++;
            }
            // Trims one trailing character when only one distinct department name was written from
            // a list of two or more, e.g. [X, X] gives "X".
            if (i <= 1 && mMainDepartment.size() > 1)
            {
                builder = new StringBuilder(builder.subSequence(0, builder.length()
                        - 1));
            }
            if (i > 2)
            {
                String more = LabelUtils.getTemplateString(activity, R.string.n_more_depart);
                // As in joinUserNames, N is the whole list size, so [X, Y, Z] yields "X", split,
                // "Y" and a template with N = 3.
                builder.append(more.replace("N", mMainDepartment.size() + ""));
            }
            result = builder.toString();

        }

        return result;
    }

    /**
     * Same two-name summary as joinUserNames, but the suffix uses the n_more_input_sms template
     * and counts only the entries beyond the two shown.
     */
    public static String joinSmsNames(Context activity, ArrayList<JsonElementTitle> mSendToUserInfos)
    {
        String result = "";

        if (mSendToUserInfos != null && !mSendToUserInfos.isEmpty())
        {
            Set<String> set = new HashSet<String>();
            String split = LabelUtils.getTemplateString(activity, R.string.split_sign);
            int i = 0;
            StringBuilder builder = new StringBuilder();
            for (JsonElementTitle jsonUser : mSendToUserInfos)
            {
                if (set.contains(jsonUser.name))
                {
                    continue;
                }
                if (i == 0)
                {
                    builder.append(jsonUser.name);
                    if (mSendToUserInfos.size() > 1)
                    {
                        builder.append(split);
                    }
                } else if (i == 1)
                {
                    builder.append(jsonUser.name);
                }
                set.add(jsonUser.name);
                i++;
            }
            if (i <= 1 && mSendToUserInfos.size() > 1)
            {
                builder = new StringBuilder(builder.subSequence(0, builder.length()
                        - 1));
            }
            if (i > 2)
            {
                String more = LabelUtils.getTemplateString(activity, R.string.n_more_input_sms);
                // N is the list size minus two: [A, B, C, D] gives "A", split, "B" followed by the
                // template with N = 2. Duplicates are still included in the list size.
                builder.append(more.replace("N", (mSendToUserInfos.size() - 2) + ""));
            }
            result = builder.toString();

        }

        return result;
    }

    /**
     * Returns the MD5 of the file's bytes as lowercase hex, or null when the path is not a regular
     * file or hashing fails.
     */
    public static String fileMd5(File file)
    {
        String result = null;
        // A directory or missing path skips all reading and returns null.
        if (file.isFile())
        {
            try
            {
                // Reads in 1024-byte chunks so a large file is never held in memory. Each update
                // uses the count read returned, so a 2500-byte file is hashed as 1024, 1024 and
                // 452 bytes.
                byte buffer[] = new byte[1024];
                MessageDigest digester = MessageDigest.getInstance("MD5");

                FileInputStream fis = new FileInputStream(file);
                try
                {
                    int length = 0;
                    while ((length = fis.read(buffer, 0, 1024)) != -1)
                    {
                        digester.update(buffer, 0, length);
                    }
                } finally
                {
                    // The finally block closes the stream even when a read throws. That exception
                    // then reaches the catch below and the method returns null.
                    fis.close();
                }
                byte[] bytes = digester.digest();
                // Signum 1 keeps the digest non-negative, so a first byte of 0x80 or above does
                // not yield a minus sign. The format pads with leading zeros, so the result is
                // always 32 characters: a digest starting with byte 0x0a gives "0a...".
                result = String.format("%032x", new BigInteger(1, bytes));
            } catch (Exception e)
            {
                // Any failure, from an unavailable MD5 algorithm to a read error, is only printed;
                // result stays null.
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Shows a one-message dialog built from the ios_7_dialog layout with the text field hidden. It
     * is private and reached through showTextDialog, and its listeners receive this instance.
     */
    private void showSimpleDialog(Context context, String title, String content)
    {
        final Dialog dialog = new Dialog(context, R.style.dialogNoBack);
        dialog.setContentView(R.layout.ios_7_dialog);
        EditText contentView = (EditText) dialog.findViewById(R.id.content);
        contentView.setVisibility(View.GONE);
        TextView message = (TextView) dialog.findViewById(R.id.message);
        message.setText(content);
        TextView titleTv = (TextView) dialog.findViewById(R.id.title);
        titleTv.setText(title);

        // The cancel view gets a listener holding this instance and the dialog, whether or not it
        // stays visible after the hiding step below.
        dialog.findViewById(R.id.cancel).setOnClickListener(new OwnerDismissClickListener(this, dialog));

        TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
        confirm.setText(LabelUtils.getTemplateString(context, R.string.confirm));
        // The confirm view's parent holds the button row. Which buttons remain after the next two
        // lines depends on the child order in ios_7_dialog.
        ViewGroup parent = (ViewGroup) confirm.getParent();

        // Hides the first two children of that row by index, so reordering the layout's buttons
        // changes which ones disappear.
        parent.getChildAt(0).setVisibility(View.GONE);
        parent.getChildAt(1).setVisibility(View.GONE);

        dialog.findViewById(R.id.confirm).setOnClickListener(new DialogDismissClickListener(this, dialog));


        dialog.show();

    }

    /**
     * Shows a one-button dialog that the back key and outside touches cannot close. The confirm
     * click goes to a listener built from the isDimissConfirmDialog flag, the dialog and the
     * caller's listener. Returns null if any step throws.
     */
    public static Dialog showConfirmDialog(Context context, String titleContet,
                                           String messageContent, String confirmText,
                                           OnClickListener confirmBackListener, boolean isDimissConfirmDialog)
    {


        Dialog dialog = null;
        try
        {

            dialog = new Dialog(context, R.style.dialogNoBack);
            // With both calls set to false, the confirm button is the only way out of the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.ios_7_dialog);

            View linearLayout = dialog.findViewById(R.id.dialog);
            LinearLayout.LayoutParams layoutParams = (LayoutParams) linearLayout.getLayoutParams();
            // The cast requires an Activity as context. Any other Context throws
            // ClassCastException, the catch turns that into a null return, and no dialog is shown.
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            // Sets the container to 90% of the display width using integer division: a 1080 px
            // display gives 1080 - 108 = 972 px, and 1079 px gives 1079 - 107 = 972 px.
            layoutParams.width = width - width / 10;
            linearLayout.setLayoutParams(layoutParams);
            TextView message = (TextView) dialog.findViewById(R.id.message);
            message.setText(messageContent);
            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText(titleContet);

            TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
            confirm.setText(confirmText);
            confirm.setOnClickListener(new ConditionalDismissListener(isDimissConfirmDialog, dialog, confirmBackListener));
            dialog.show();
        } catch (Exception e)
        {
            // Every exception in the block ends here, so callers must check the returned dialog
            // for null.
            dialog = null;
        }
        return dialog;
    }

    /**
     * Same non-cancelable one-button dialog as showConfirmDialog, but the confirm view always gets
     * a DismissClickListener built from the dialog and the caller's listener. Returns null on any
     * exception.
     */
    public static Dialog showAlertDialog(Context context, String titleContet, String messageContent, String confirmText, OnClickListener confirmBackListener)
    {

        Dialog dialog = null;
        try
        {

            dialog = new Dialog(context, R.style.dialogNoBack);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.ios_7_dialog);

            View linearLayout = dialog.findViewById(R.id.dialog);
            LinearLayout.LayoutParams layoutParams = (LayoutParams) linearLayout.getLayoutParams();
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            layoutParams.width = width - width / 10;
            linearLayout.setLayoutParams(layoutParams);
            TextView message = (TextView) dialog.findViewById(R.id.message);
            message.setText(messageContent);
            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText(titleContet);
            TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
            confirm.setText(confirmText);

            confirm.setOnClickListener(new DismissClickListener(dialog, confirmBackListener));
            dialog.show();
        } catch (Exception e)
        {
            dialog = null;
        }
        return dialog;
    }

    /**
     * Same construction as showAlertDialog; only the confirm listener class differs,
     * DismissDialogConfirmListener wrapping the dialog and the caller's listener.
     */
    public static Dialog showDismissDialog(Context context, String titleContet, String messageContent, String confirmText, OnClickListener confirmBackListener)
    {

        Dialog dialog = null;
        try
        {

            dialog = new Dialog(context, R.style.dialogNoBack);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.ios_7_dialog);
            View linearLayout = dialog.findViewById(R.id.dialog);
            LinearLayout.LayoutParams layoutParams = (LayoutParams) linearLayout.getLayoutParams();
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            layoutParams.width = width - width / 10;
            linearLayout.setLayoutParams(layoutParams);
            TextView message = (TextView) dialog.findViewById(R.id.message);
            message.setText(messageContent);
            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText(titleContet);
            TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
            confirm.setText(confirmText);
            confirm.setOnClickListener(new DismissDialogConfirmListener(dialog, confirmBackListener));
            dialog.show();
        } catch (Exception e)
        {

            dialog = null;
        }
        return dialog;
    }

    /**
     * Shows a non-cancelable dialog from the ios_7_dialog4invite_contact layout. The confirm view
     * is wired to confirmBackListener and the close icon to addContactClickListener, each wrapped
     * together with the dialog. Returns null on any exception.
     */
    public static Dialog showInviteContactDialog(Context context, String titleContet, String messageContent, String confirmText, OnClickListener confirmBackListener, OnClickListener addContactClickListener)
    {

        Dialog dialog = null;
        try
        {

            dialog = new Dialog(context, R.style.dialogNoBack);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.ios_7_dialog4invite_contact);

            View linearLayout = dialog.findViewById(R.id.dialog);
            // This layout places the container in a RelativeLayout, so its params are cast to
            // RelativeLayout.LayoutParams. The width is the full display width rather than 90%.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            layoutParams.width = width;
            linearLayout.setLayoutParams(layoutParams);
            TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
            confirm.setText(confirmText);
            confirm.setOnClickListener(new DismissChainListener(dialog, confirmBackListener));


            // The close icon forwards to addContactClickListener, not to confirmBackListener.
            dialog.findViewById(R.id.iv_close).setOnClickListener(new DismissForwardListener(dialog, addContactClickListener));

            dialog.show();
        } catch (Exception e)
        {
            dialog = null;
        }
        return dialog;

    }

    /**
     * Same non-cancelable one-button dialog, with the title filled before the message and the
     * confirm view wired through DismissCallbackListener.
     */
    public static Dialog showTitleFirstDialog(Context context, String titleContet, String messageContent, String confirmText, OnClickListener confirmBackListener)
    {

        Dialog dialog = null;
        try
        {

            dialog = new Dialog(context, R.style.dialogNoBack);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.ios_7_dialog);
            View linearLayout = dialog.findViewById(R.id.dialog);
            LinearLayout.LayoutParams layoutParams = (LayoutParams) linearLayout.getLayoutParams();
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            layoutParams.width = width - width / 10;
            linearLayout.setLayoutParams(layoutParams);
            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText(titleContet);
            TextView message = (TextView) dialog.findViewById(R.id.message);
            message.setText(messageContent);
            TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
            confirm.setText(confirmText);
            confirm.setOnClickListener(new DismissCallbackListener(dialog, confirmBackListener));
            dialog.show();
        } catch (Exception e)
        {
            dialog = null;
        }
        return dialog;
    }


    /**
     * Shows a two-button dialog from ios_7_dialog_two_actinos. It does not call setCancelable or
     * setCanceledOnTouchOutside, so it keeps the Dialog defaults. Cancel gets a listener built
     * only from the dialog; confirm gets one built from the dialog and confirmBackListener.
     */
    public static Dialog showTwoButtonDialog(Context context, String titleContet,
                                             String messageContent, String confirmText, String cancelText,
                                             OnClickListener confirmBackListener)
    {

        Dialog dialog = null;
        try
        {

            dialog = new Dialog(context, R.style.dialogNoBack);
            dialog.setContentView(R.layout.ios_7_dialog_two_actinos);

            View linearLayout = dialog.findViewById(R.id.dialog);
            LinearLayout.LayoutParams layoutParams = (LayoutParams) linearLayout.getLayoutParams();
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            layoutParams.width = width - width / 10;
            linearLayout.setLayoutParams(layoutParams);
            TextView message = (TextView) dialog.findViewById(R.id.message);
            message.setText(messageContent);
            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText(titleContet);

            TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
            confirm.setText(confirmText);

            TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
            cancel.setText(cancelText);
            // The cancel listener is given only the dialog, so no caller code is passed to the
            // cancel path.
            cancel.setOnClickListener(new DismissOnClickListener(dialog));
            confirm.setOnClickListener(new DismissThenNotifyListener(dialog, confirmBackListener));


            dialog.show();
        } catch (Exception e)
        {
            dialog = null;
        }
        return dialog;
    }

    /**
     * 两个按钮的对话框，按下左边（确认）或右边（取消）按钮时以true或false回调listener
     */
    public static Dialog showTwoButtonDialog(Context context, String titleContet, String messageContent,
                                             String confirmText, String cancelText, final OnDialogButtonListener listener)
    {
        // Delegates to showTwoButtonCallbackDialog with two wrappers around the same listener: the
        // one flagged false on the cancel view and the one flagged true on the confirm view. This
        // overload therefore also gets that method's cancel text color and soft-input hiding.
        return showTwoButtonCallbackDialog(context, titleContet, messageContent, confirmText, cancelText,
                new DialogButtonClickListener(listener, false), new DialogButtonClickListener(listener, true));
    }

    /**
     * One callback for both buttons, so the caller tells them apart only by the boolean argument.
     */
    public interface OnDialogButtonListener
    {
        public void onDialogButtonClick(boolean leftButton);
    }

    /** 只有一个确认按钮、显示一段文字的对话框 */
    public static void showTextDialog(Context context, String content)
    {
        // showSimpleDialog is an instance method, so a new UiHelper is created for each call; the
        // title is passed as "".
        new UiHelper().showSimpleDialog(context, "", content);
    }

    /**
     * Two-button dialog whose cancel and confirm views each get a listener combining the dialog
     * with the matching caller listener. Cancel text is recolored. When the context is a
     * BaseActivity, its soft keyboard is hidden after the dialog shows.
     */
    public static Dialog showTwoButtonCallbackDialog(Context context, String titleContet,
                                                     String messageContent, String confirmText, String cancelText,
                                                     OnClickListener cancelBackListener, OnClickListener confirmBackListener)
    {

        Dialog dialog = null;
        try
        {

            dialog = new Dialog(context, R.style.dialogNoBack);
            dialog.setContentView(R.layout.ios_7_dialog_two_actinos);

            View linearLayout = dialog.findViewById(R.id.dialog);
            LinearLayout.LayoutParams layoutParams = (LayoutParams) linearLayout.getLayoutParams();
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            layoutParams.width = width - width / 10;
            linearLayout.setLayoutParams(layoutParams);
            TextView message = (TextView) dialog.findViewById(R.id.message);
            message.setText(messageContent);
            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText(titleContet);

            TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
            confirm.setText(confirmText);

            TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
            cancel.setText(cancelText);
            cancel.setTextColor(Color.parseColor("#FF007AFF"));
            cancel.setOnClickListener(new TwoButtonCallbackDismissForwardListener(dialog, cancelBackListener));
            confirm.setOnClickListener(new TwoButtonCallbackDismissChainListener(dialog, confirmBackListener));


            dialog.show();
            // Runs after show(), so the keyboard is hidden with the dialog already on screen. A
            // non-BaseActivity context skips this step.
            if (context instanceof BaseActivity)
            {
                ((BaseActivity) context).hideSoftInput((BaseActivity) context);
            }
        } catch (Exception e)
        {
            dialog = null;
        }
        return dialog;
    }

    /**
     * Three-button dialog from ios_7_dialog_three_actions. The parameter order is not the button
     * order: action3Text and action3BackListener go to the confirm view, action1 and action2 to
     * the action_1 and action_2 views.
     */
    public static Dialog showThreeButtonDialog(Context context, String titleContet,
                                               String messageContent, String action3Text, String action1Text, String action2Text,
                                               OnClickListener action1BackListener, OnClickListener action2BackListener, OnClickListener action3BackListener)
    {

        Dialog dialog = null;
        try
        {

            dialog = new Dialog(context, R.style.dialogNoBack);
            dialog.setContentView(R.layout.ios_7_dialog_three_actions);

            View linearLayout = dialog.findViewById(R.id.dialog);
            LinearLayout.LayoutParams layoutParams = (LayoutParams) linearLayout.getLayoutParams();
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            layoutParams.width = width - width / 10;
            linearLayout.setLayoutParams(layoutParams);
            TextView message = (TextView) dialog.findViewById(R.id.message);
            message.setText(messageContent);
            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText(titleContet);

            // action3 is the view with the confirm id, so the third text and listener land on the
            // layout's confirm slot.
            TextView action3 = (TextView) dialog.findViewById(R.id.confirm);
            action3.setText(action3Text);

            TextView action1 = (TextView) dialog.findViewById(R.id.action_1);
            action1.setText(action1Text);
            action1.setTextColor(Color.parseColor("#FF007AFF"));
            // action1's listener wraps the dialog with action1BackListener; action2 and action3
            // below get their own wrapper classes.
            action1.setOnClickListener(new ThreeButtonDismissCallbackListener(dialog, action1BackListener));
            TextView action2 = (TextView) dialog.findViewById(R.id.action_2);
            action2.setText(action2Text);
            action2.setTextColor(Color.parseColor("#FF007AFF"));
            action2.setOnClickListener(action2BackListener);
            action2.setOnClickListener(new DismissDelegateListener(dialog, action2BackListener));
            action3.setOnClickListener(new DismissProxyListener(dialog, action3BackListener));


            dialog.show();
            if (context instanceof BaseActivity)
            {
                ((BaseActivity) context).hideSoftInput((BaseActivity) context);
            }
        } catch (Exception e)
        {
            dialog = null;
        }
        return dialog;
    }

    /**
     * Shows a transfer confirmation for an account with one pre-checked row for each positive
     * transfer count (contact, opportunity, contract, order, case) and one per related customer.
     * The confirm listener receives the dialog, the related-customer checkboxes, the shared check
     * map and the caller's listener. Logs and returns null on any exception.
     */
    public static Dialog showAccountTransferDialog(Context context, String titleContet, String dialog_content,
                                                   String message_content, String hint,
                                                   String confirm, String cancel, OnClickListener cancelBackListener, OnClickListener confirmBackListener,JsonAccountDetail mAccountDetail)
    {
        Dialog dialog = null;
        try
        {
            // Written only through the per-row checked-change listeners and handed to the confirm
            // listener. One map per dialog keeps two open dialogs from sharing state.
            final HashMap<String,Boolean> checkHm = new HashMap<String,Boolean>();
            dialog = new Dialog(context, R.style.dialogNoBack);
            dialog.setContentView(R.layout.ios_7_dialog_two_actinos);
            // Hides the layout's text field; this dialog uses the checkbox area instead.
            dialog.findViewById(R.id.content).setVisibility(View.GONE);
            View linearLayout = dialog.findViewById(R.id.dialog);
            //dialog_content目标是添加 linearLayout
            LinearLayout dialogContentLayout = (LinearLayout) dialog.findViewById(R.id.dialog_content);

            TextView dialog_contentTv = (TextView) linearLayout.findViewById(R.id.hint);
            dialog_contentTv.setText(dialog_content);
            // dialog_contentTv is looked up and filled before any row is built, so the hint is
            // available whichever rows are added.
            if (mAccountDetail.transferContact > 0)
            {
                // Each row is a fresh check_box_layout inflated with no parent, then appended to
                // dialog_content.
                final View liearLayout = View.inflate(context, R.layout.check_box_layout, null);
                CheckBox checkBox = (CheckBox) liearLayout.findViewById(R.id.check);

                TextView textView = (TextView) liearLayout.findViewById(R.id.text);
                textView.setText(LabelUtils.getLabelFromApp(R.string.mean_time_transfer) + LabelUtils.getLabelFromApp(R.string.contact));
                // The listener is attached before setChecked(true). If the box starts unchecked,
                // the change to checked is therefore delivered to the listener rather than applied
                // silently.
                checkBox.setOnCheckedChangeListener(new TransferContactCheckListener(checkHm));
                checkBox.setChecked(true);
                dialogContentLayout.addView(liearLayout);
            }
            if (mAccountDetail.transferOpportunity > 0)
            {
                final View liearLayout = View.inflate(context, R.layout.check_box_layout, null);
                CheckBox checkBox = (CheckBox) liearLayout.findViewById(R.id.check);
                TextView textView = (TextView) liearLayout.findViewById(R.id.text);
                textView.setText(LabelUtils.getLabelFromApp(R.string.mean_time_transfer) + LabelUtils.getLabelFromApp(R.string.opportunity));
                checkBox.setOnCheckedChangeListener(new TransferOpportunityCheckListener(checkHm));
                checkBox.setChecked(true);
                dialogContentLayout.addView(liearLayout);
            }
            if (mAccountDetail.transferContract > 0)
            {
                final View liearLayout = View.inflate(context, R.layout.check_box_layout, null);
                CheckBox checkBox = (CheckBox) liearLayout.findViewById(R.id.check);
                TextView textView = (TextView) liearLayout.findViewById(R.id.text);
                textView.setText(LabelUtils.getLabelFromApp(R.string.mean_time_transfer) + LabelUtils.getLabelFromApp(R.string.as_contract));
                checkBox.setOnCheckedChangeListener(new TransferContractCheckListener(checkHm));
                checkBox.setChecked(true);
                dialogContentLayout.addView(liearLayout);
            }
            if (mAccountDetail.transferOrder > 0)
            {
                //订单
                final View liearLayout = View.inflate(context, R.layout.check_box_layout, null);
                CheckBox checkBox = (CheckBox) liearLayout.findViewById(R.id.check);
                TextView textView = (TextView) liearLayout.findViewById(R.id.text);
                textView.setText(LabelUtils.getLabelFromApp(R.string.mean_time_transfer) + LabelUtils.getLabelFromApp(R.string.order));
                checkBox.setOnCheckedChangeListener(new TransferOrderToggleListener(checkHm));
                checkBox.setChecked(true);
                dialogContentLayout.addView(liearLayout);
            }
            if (mAccountDetail.transferCase > 0)
            {
                //案例
                final View liearLayout = View.inflate(context, R.layout.check_box_layout, null);
                CheckBox checkBox = (CheckBox) liearLayout.findViewById(R.id.check);
                TextView textView = (TextView) liearLayout.findViewById(R.id.text);
                textView.setText(LabelUtils.getLabelFromApp(R.string.mean_time_transfer) + LabelUtils.getLabelFromApp(R.string.as_case));
                checkBox.setOnCheckedChangeListener(new TransferCaseToggleListener(checkHm));
                checkBox.setChecked(true);
                dialogContentLayout.addView(liearLayout);
            }
            //关系客户
            final ArrayList<CheckBox> ckgroup = new ArrayList<>();
            // Related-customer rows get no change listener. Each checkbox is tagged with its
            // JsonIdName and collected in ckgroup, so the confirm listener can read every box and
            // its entity at click time. A null relationBelongs list would throw here and the
            // method would return null.
            for (JsonIdName jsonIdName : mAccountDetail.relationBelongs)
            {
                final View liearLayout = View.inflate(context, R.layout.check_box_layout, null);
                CheckBox checkBox = (CheckBox) liearLayout.findViewById(R.id.check);
                TextView textView = (TextView) liearLayout.findViewById(R.id.text);
                textView.setText(LabelUtils.getLabelFromApp(R.string.mean_time_transfer) + jsonIdName.name);
                checkBox.setTag(jsonIdName);
                checkBox.setChecked(true);
                ckgroup.add(checkBox);
                dialogContentLayout.addView(liearLayout);
            }
            // The hint is made visible when any transfer count or relation customer is present.
            if((mAccountDetail.transferCase != 0 || mAccountDetail.transferOrder != 0 || mAccountDetail.transferOpportunity != 0 || mAccountDetail.transferContact != 0 || mAccountDetail.relationBelongs.size() != 0) && dialog_contentTv != null){
                dialog_contentTv.setVisibility(View.VISIBLE);
            }
            // Requires dialog_content's direct parent to be a MyScrollView; it receives the dp_200
            // dimension converted to pixels through setMaxHeight.
            MyScrollView scrollLayout = (MyScrollView) dialogContentLayout.getParent();
            scrollLayout.setMaxHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_200));
            LinearLayout.LayoutParams layoutParams = (LayoutParams) linearLayout.getLayoutParams();
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            layoutParams.width = width - width / 10;
            linearLayout.setLayoutParams(layoutParams);
            TextView message = (TextView) dialog.findViewById(R.id.message);
            message.setText(message_content);
            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText(titleContet);

            TextView confirmTv = (TextView) dialog.findViewById(R.id.confirm);
            confirmTv.setText(confirm);

            TextView cancelTv = (TextView) dialog.findViewById(R.id.cancel);
            cancelTv.setText(cancel);
            cancelTv.setTextColor(Color.parseColor("#FF007AFF"));
            // Cancel forwards to cancelBackListener through a wrapper that also holds the dialog.
            cancelTv.setOnClickListener(new DismissDialogClickListener(dialog, cancelBackListener));

            // The confirm wrapper gets both ckgroup and checkHm, so the related-customer selection
            // and the per-type flags are both available to it when confirm is clicked.
            confirmTv.setOnClickListener(new AccountRelationCustomerClickListener(dialog,ckgroup,checkHm, confirmBackListener));

            dialog.show();
            if (context instanceof BaseActivity)
            {
                ((BaseActivity) context).hideSoftInput((BaseActivity) context);
            }
        } catch (Exception e){
            // The exception is logged and the dialog reference dropped, so callers see null
            // whether the failure came before or after show().
            DebugLog.logErrorWithThrowable("Exception","Exception",e);
            dialog = null;
        }
        return dialog;
    }
    /**
     * Agent variant of the transfer dialog: only contact and order rows are built from the counts,
     * each with agent-specific checked-change listeners. The related-customer rows, the scroll
     * cap, the sizing and the two button wirings follow the account variant.
     */
    public static Dialog showAgentTransferDialog(Context context, String titleContet, String dialog_content,
                                                   String message_content, String hint,
                                                   String confirm, String cancel, OnClickListener cancelBackListener, OnClickListener confirmBackListener, JsonAgentDetail mAgentDetail)
    {
        Dialog dialog = null;
        try
        {
            final HashMap<String,Boolean> checkHm = new HashMap<String,Boolean>();
            dialog = new Dialog(context, R.style.dialogNoBack);
            dialog.setContentView(R.layout.ios_7_dialog_two_actinos);
            dialog.findViewById(R.id.content).setVisibility(View.GONE);
            View linearLayout = dialog.findViewById(R.id.dialog);
            LinearLayout dialogContentLayout = (LinearLayout) dialog.findViewById(R.id.dialog_content);
            // The hint text is set before any rows are added, so it is in place whichever rows
            // appear.
            TextView dialog_contentTv = (TextView) linearLayout.findViewById(R.id.hint);
            dialog_contentTv.setText(dialog_content);
            if (mAgentDetail.transferContact > 0)
            {
                final View liearLayout = View.inflate(context, R.layout.check_box_layout, null);
                CheckBox checkBox = (CheckBox) liearLayout.findViewById(R.id.check);
                TextView textView = (TextView) liearLayout.findViewById(R.id.text);
                textView.setText(LabelUtils.getLabelFromApp(R.string.mean_time_transfer) + LabelUtils.getLabelFromApp(R.string.contact));
                // As in the account dialog, the listener is attached before setChecked(true) and
                // shares checkHm with the confirm listener.
                checkBox.setOnCheckedChangeListener(new TransferContactToggleListener(checkHm));
                checkBox.setChecked(true);
                dialogContentLayout.addView(liearLayout);
            }
            if (mAgentDetail.transferOrder > 0)
            {
                //订单
                final View liearLayout = View.inflate(context, R.layout.check_box_layout, null);
                CheckBox checkBox = (CheckBox) liearLayout.findViewById(R.id.check);
                TextView textView = (TextView) liearLayout.findViewById(R.id.text);
                textView.setText(LabelUtils.getLabelFromApp(R.string.mean_time_transfer) + LabelUtils.getLabelFromApp(R.string.order));
                checkBox.setOnCheckedChangeListener(new AgentTransferOrderToggleListener(checkHm));
                checkBox.setChecked(true);
                dialogContentLayout.addView(liearLayout);
            }

            //关系客户
            final ArrayList<CheckBox> ckgroup = new ArrayList<>();
            // Each related customer becomes a pre-checked box tagged with its JsonIdName and
            // gathered into ckgroup for the confirm listener.
            for (JsonIdName jsonIdName : mAgentDetail.relationBelongs)
            {
                final View liearLayout = View.inflate(context, R.layout.check_box_layout, null);
                CheckBox checkBox = (CheckBox) liearLayout.findViewById(R.id.check);
                TextView textView = (TextView) liearLayout.findViewById(R.id.text);
                textView.setText(LabelUtils.getLabelFromApp(R.string.mean_time_transfer) + jsonIdName.name);
                checkBox.setTag(jsonIdName);
                checkBox.setChecked(true);
                ckgroup.add(checkBox);
                dialogContentLayout.addView(liearLayout);
            }
            if((mAgentDetail.transferCase != 0 || mAgentDetail.transferOrder != 0 || mAgentDetail.transferOpportunity != 0 || mAgentDetail.transferContact != 0 || mAgentDetail.relationBelongs.size() != 0) && dialog_contentTv != null){
                dialog_contentTv.setVisibility(View.VISIBLE);
            }
            // Same requirement: dialog_content must sit directly inside a MyScrollView or the cast
            // throws and null is returned.
            MyScrollView scrollLayout = (MyScrollView) dialogContentLayout.getParent();
            scrollLayout.setMaxHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_200));
            LinearLayout.LayoutParams layoutParams = (LayoutParams) linearLayout.getLayoutParams();
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            layoutParams.width = width - width / 10;
            linearLayout.setLayoutParams(layoutParams);
            TextView message = (TextView) dialog.findViewById(R.id.message);
            message.setText(message_content);
            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText(titleContet);

            TextView confirmTv = (TextView) dialog.findViewById(R.id.confirm);
            confirmTv.setText(confirm);

            TextView cancelTv = (TextView) dialog.findViewById(R.id.cancel);
            cancelTv.setText(cancel);
            cancelTv.setTextColor(Color.parseColor("#FF007AFF"));
            cancelTv.setOnClickListener(new AgentDismissDialogClickListener(dialog, cancelBackListener));

            // The agent confirm wrapper is given the same four pieces as in the account dialog:
            // the dialog, ckgroup, checkHm and the caller's listener.
            confirmTv.setOnClickListener(new AgentRelationCustomerClickListener(dialog,ckgroup,checkHm, confirmBackListener));

            dialog.show();
            if (context instanceof BaseActivity)
            {
                ((BaseActivity) context).hideSoftInput((BaseActivity) context);
            }
        } catch (Exception e){
            DebugLog.logErrorWithThrowable("Exception","Exception",e);
            dialog = null;
        }
        return dialog;
    }

    /**
     * Terminal variant with the same structure as the agent dialog: contact and order rows from
     * the counts, one tagged checkbox per related customer, a capped scroll area, and
     * terminal-specific listeners on both buttons.
     */
    public static Dialog showTerminalTransferDialog(Context context, String titleContet, String dialog_content,
                                                   String message_content, String hint,
                                                   String confirm, String cancel, OnClickListener cancelBackListener, OnClickListener confirmBackListener, JsonTerminalDetail mTerminalDetail)
    {
        Dialog dialog = null;
        try
        {
            final HashMap<String,Boolean> checkHm = new HashMap<String,Boolean>();
            dialog = new Dialog(context, R.style.dialogNoBack);
            dialog.setContentView(R.layout.ios_7_dialog_two_actinos);
            dialog.findViewById(R.id.content).setVisibility(View.GONE);
            View linearLayout = dialog.findViewById(R.id.dialog);
            LinearLayout dialogContentLayout = (LinearLayout) dialog.findViewById(R.id.dialog_content);
            TextView dialog_contentTv = (TextView) linearLayout.findViewById(R.id.hint);
            dialog_contentTv.setText(dialog_content);
            if (mTerminalDetail.transferContact > 0)
            {
                final View liearLayout = View.inflate(context, R.layout.check_box_layout, null);
                CheckBox checkBox = (CheckBox) liearLayout.findViewById(R.id.check);
                TextView textView = (TextView) liearLayout.findViewById(R.id.text);
                textView.setText(LabelUtils.getLabelFromApp(R.string.mean_time_transfer) + LabelUtils.getLabelFromApp(R.string.contact));
                // Listener before setChecked(true), so the initial checked state passes through
                // the terminal listener into checkHm's owner.
                checkBox.setOnCheckedChangeListener(new TerminalTransferContactToggleListener(checkHm));
                checkBox.setChecked(true);
                dialogContentLayout.addView(liearLayout);
            }
            if (mTerminalDetail.transferOrder > 0)
            {
                //订单
                final View liearLayout = View.inflate(context, R.layout.check_box_layout, null);
                CheckBox checkBox = (CheckBox) liearLayout.findViewById(R.id.check);
                TextView textView = (TextView) liearLayout.findViewById(R.id.text);
                textView.setText(LabelUtils.getLabelFromApp(R.string.mean_time_transfer) + LabelUtils.getLabelFromApp(R.string.order));
                checkBox.setOnCheckedChangeListener(new TerminalTransferOrderToggleListener(checkHm));
                checkBox.setChecked(true);
                dialogContentLayout.addView(liearLayout);
            }

            //关系客户
            final ArrayList<CheckBox> ckgroup = new ArrayList<>();
            // Related-customer boxes carry their JsonIdName as the view tag; ckgroup preserves
            // their display order.
            for (JsonIdName jsonIdName : mTerminalDetail.relationBelongs)
            {
                final View liearLayout = View.inflate(context, R.layout.check_box_layout, null);
                CheckBox checkBox = (CheckBox) liearLayout.findViewById(R.id.check);
                TextView textView = (TextView) liearLayout.findViewById(R.id.text);
                textView.setText(LabelUtils.getLabelFromApp(R.string.mean_time_transfer) + jsonIdName.name);
                checkBox.setTag(jsonIdName);
                checkBox.setChecked(true);
                ckgroup.add(checkBox);
                dialogContentLayout.addView(liearLayout);
            }
            if((mTerminalDetail.transferCase != 0 || mTerminalDetail.transferOrder != 0 || mTerminalDetail.transferOpportunity != 0 || mTerminalDetail.transferContact != 0 || mTerminalDetail.relationBelongs.size() != 0) && dialog_contentTv != null){
                dialog_contentTv.setVisibility(View.VISIBLE);
            }
            MyScrollView scrollLayout = (MyScrollView) dialogContentLayout.getParent();
            scrollLayout.setMaxHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_200));
            LinearLayout.LayoutParams layoutParams = (LayoutParams) linearLayout.getLayoutParams();
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            layoutParams.width = width - width / 10;
            linearLayout.setLayoutParams(layoutParams);
            TextView message = (TextView) dialog.findViewById(R.id.message);
            message.setText(message_content);
            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText(titleContet);

            TextView confirmTv = (TextView) dialog.findViewById(R.id.confirm);
            confirmTv.setText(confirm);

            TextView cancelTv = (TextView) dialog.findViewById(R.id.cancel);
            cancelTv.setText(cancel);
            cancelTv.setTextColor(Color.parseColor("#FF007AFF"));
            cancelTv.setOnClickListener(new TerminalDismissDialogClickListener(dialog, cancelBackListener));

            // Confirm receives ckgroup and checkHm together with the dialog and the caller's
            // listener.
            confirmTv.setOnClickListener(new TerminalRelationCustomerClickListener(dialog,ckgroup,checkHm, confirmBackListener));

            dialog.show();
            if (context instanceof BaseActivity)
            {
                ((BaseActivity) context).hideSoftInput((BaseActivity) context);
            }
        } catch (Exception e){
            DebugLog.logErrorWithThrowable("Exception","Exception",e);
            dialog = null;
        }
        return dialog;
    }

    /**
     * Transfer dialog for a customized entity with rows for contact, opportunity, contract, order
     * and case counts. Unlike the other transfer dialogs, it leaves the content field's visibility
     * as the layout defines it.
     */
    public static Dialog showCustomizeTransferDialog(Context context, String titleContet, String dialog_content,
                                                   String message_content, String hint,
                                                   String confirm, String cancel, OnClickListener cancelBackListener, OnClickListener confirmBackListener,JsonCustomizeDetail mCustomizeDetail)
    {
        Dialog dialog = null;
        try
        {
            final HashMap<String,Boolean> checkHm = new HashMap<String, Boolean>();
            dialog = new Dialog(context, R.style.dialogNoBack);
            dialog.setContentView(R.layout.ios_7_dialog_two_actinos);

            View linearLayout = dialog.findViewById(R.id.dialog);
            LinearLayout dialogContentLayout = (LinearLayout) dialog.findViewById(R.id.dialog_content);
            TextView dialog_contentTv = (TextView) linearLayout.findViewById(R.id.hint);
            dialog_contentTv.setText(dialog_content);
            if (mCustomizeDetail.transferContact > 0)
            {
                final View liearLayout = View.inflate(context, R.layout.check_box_layout, null);
                CheckBox checkBox = (CheckBox) liearLayout.findViewById(R.id.check);
                TextView textView = (TextView) liearLayout.findViewById(R.id.text);
                textView.setText(LabelUtils.getLabelFromApp(R.string.mean_time_transfer) + LabelUtils.getLabelFromApp(R.string.contact));
                // Each row's listener shares checkHm with the confirm listener and is attached
                // before the box is checked.
                checkBox.setOnCheckedChangeListener(new TransferContactListener(checkHm));
                checkBox.setChecked(true);
                dialogContentLayout.addView(liearLayout);
            }
            if (mCustomizeDetail.transferOpportunity > 0)
            {
                final View liearLayout = View.inflate(context, R.layout.check_box_layout, null);
                CheckBox checkBox = (CheckBox) liearLayout.findViewById(R.id.check);
                TextView textView = (TextView) liearLayout.findViewById(R.id.text);
                textView.setText(LabelUtils.getLabelFromApp(R.string.mean_time_transfer) + LabelUtils.getLabelFromApp(R.string.opportunity));
                checkBox.setOnCheckedChangeListener(new TransferOpportunityListener(checkHm));
                checkBox.setChecked(true);
                dialogContentLayout.addView(liearLayout);
            }
            if (mCustomizeDetail.transferContract > 0)
            {
                final View liearLayout = View.inflate(context, R.layout.check_box_layout, null);
                CheckBox checkBox = (CheckBox) liearLayout.findViewById(R.id.check);
                TextView textView = (TextView) liearLayout.findViewById(R.id.text);
                textView.setText(LabelUtils.getLabelFromApp(R.string.mean_time_transfer) + LabelUtils.getLabelFromApp(R.string.as_contract));
                checkBox.setOnCheckedChangeListener(new TransferContractListener(checkHm));
                checkBox.setChecked(true);
                dialogContentLayout.addView(liearLayout);
            }

            if (mCustomizeDetail.transferOrder > 0)
            {
                //订单
                final View liearLayout = View.inflate(context, R.layout.check_box_layout, null);
                CheckBox checkBox = (CheckBox) liearLayout.findViewById(R.id.check);
                TextView textView = (TextView) liearLayout.findViewById(R.id.text);
                textView.setText(LabelUtils.getLabelFromApp(R.string.mean_time_transfer) + LabelUtils.getLabelFromApp(R.string.order));
                checkBox.setOnCheckedChangeListener(new TransferOrderListener(checkHm));
                checkBox.setChecked(true);
                dialogContentLayout.addView(liearLayout);
            }
            if (mCustomizeDetail.transferCase > 0)
            {
                //案例
                final View liearLayout = View.inflate(context, R.layout.check_box_layout, null);
                CheckBox checkBox = (CheckBox) liearLayout.findViewById(R.id.check);
                TextView textView = (TextView) liearLayout.findViewById(R.id.text);
                textView.setText(LabelUtils.getLabelFromApp(R.string.mean_time_transfer) + LabelUtils.getLabelFromApp(R.string.as_case));
                checkBox.setOnCheckedChangeListener(new TransferCaseListener(checkHm));
                checkBox.setChecked(true);
                dialogContentLayout.addView(liearLayout);
            }
            ArrayList<CheckBox> ckgroup = new ArrayList<>();
            if((mCustomizeDetail.transferCase != 0 || mCustomizeDetail.transferOrder != 0 || mCustomizeDetail.transferOpportunity != 0 || mCustomizeDetail.transferContact != 0 || mCustomizeDetail.relationBelongs.size() != 0) && dialog_contentTv != null){
                dialog_contentTv.setVisibility(View.VISIBLE);
            }
            // The content area's parent must be a MyScrollView; the dp_200 dimension in pixels is
            // passed to its setMaxHeight.
            MyScrollView scrollLayout = (MyScrollView) dialogContentLayout.getParent();
            scrollLayout.setMaxHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_200));
            LinearLayout.LayoutParams layoutParams = (LayoutParams) linearLayout.getLayoutParams();
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            layoutParams.width = width - width / 10;
            linearLayout.setLayoutParams(layoutParams);
            TextView message = (TextView) dialog.findViewById(R.id.message);
            message.setText(message_content);
            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText(titleContet);

            TextView confirmTv = (TextView) dialog.findViewById(R.id.confirm);
            confirmTv.setText(confirm);

            TextView cancelTv = (TextView) dialog.findViewById(R.id.cancel);
            cancelTv.setText(cancel);
            cancelTv.setTextColor(Color.parseColor("#FF007AFF"));
            cancelTv.setOnClickListener(new DismissRelayListener(dialog, cancelBackListener));

            // Confirm receives the dialog, ckgroup, checkHm and the caller's listener, as in the
            // other transfer dialogs.
            confirmTv.setOnClickListener(new RelationCustomerClickListener(dialog,ckgroup,checkHm, confirmBackListener));

            dialog.show();
            if (context instanceof BaseActivity)
            {
                ((BaseActivity) context).hideSoftInput((BaseActivity) context);
            }
        }catch (Exception e){
            DebugLog.logErrorWithThrowable("Exception","Exception",e);
            dialog = null;
        }
        return dialog;
    }

    /**
     * An instance setter that writes the static field, so the callback it stores is visible to all
     * instances.
     */
    public void setCallback(StringCallback callback)
    {
        UiHelper.callback = callback;
    }

    /**
     * A single-method callback that hands back a string result.
     */
    public interface StringCallback{
        public void onResult(String result);
    }

    /**
     * Two-button dialog with a visible, prefilled text field and an empty hint. Cancel forwards to
     * cancelBackListener; confirm gets a listener that also holds the EditText. Returns null on
     * any exception.
     */
    public static Dialog showEditDialog(Context context, String titleContet,
                                        String messageContent, String content, String confirmText, String cancelText,
                                        final OnClickListener cancelBackListener, OnClickListener confirmBackListener)
    {

        Dialog dialog = null;
        try
        {
            dialog = new Dialog(context, R.style.dialogNoBack);
            dialog.setContentView(R.layout.ios_7_dialog_two_actinos);

            View linearLayout = dialog.findViewById(R.id.dialog);
            LinearLayout.LayoutParams layoutParams = (LayoutParams) linearLayout.getLayoutParams();
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            layoutParams.width = width - width / 10;
            linearLayout.setLayoutParams(layoutParams);
            TextView message = (TextView) dialog.findViewById(R.id.message);
            message.setText(messageContent);
            // Prefilled with content. The hint is cleared so nothing shows behind an empty field.
            final EditText contentEdit = (EditText) dialog.findViewById(R.id.content);
            contentEdit.setHint("");
            contentEdit.setText(content);
            contentEdit.setVisibility(View.VISIBLE);
            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText(titleContet);

            TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
            confirm.setText(confirmText);


            TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
            cancel.setText(cancelText);
            cancel.setTextColor(Color.parseColor("#FF007AFF"));
            cancel.setOnClickListener(new DismissForwardListener(dialog,cancelBackListener));
            // The confirm wrapper receives the EditText itself rather than its current text, so
            // what it sees is the text at click time.
            confirm.setOnClickListener(new SubmitTextClickListener(dialog,confirmBackListener,contentEdit));


            dialog.show();
            if (context instanceof BaseActivity)
            {
                ((BaseActivity) context).hideSoftInput((BaseActivity) context);
            }
        } catch (Exception e)
        {
            dialog = null;
        }
        return dialog;


    }

    /**
     * Instance version of the edit dialog that shows hintText in the empty field, focuses it and
     * schedules the keyboard. Both buttons get listeners holding this instance, the EditText, the
     * context, the clicked button and the dialog; confirm also receives confirmBackListener.
     */
    public Dialog showEditDialogWithHint(final Context context, String hintText, String titleContet,
                                         String messageContent, String content, String confirmText, String cancelText,
                                         final OnClickListener cancelBackListener, final OnClickListener confirmBackListener)
    {
        Dialog dialog = null;
        try
        {
            dialog = new Dialog(context, R.style.dialogNoBack);
            dialog.setContentView(R.layout.ios_7_dialog_two_actinos);

            View linearLayout = dialog.findViewById(R.id.dialog);
            LinearLayout.LayoutParams layoutParams = (LayoutParams) linearLayout.getLayoutParams();
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            layoutParams.width = width - width / 10;
            linearLayout.setLayoutParams(layoutParams);
            TextView message = (TextView) dialog.findViewById(R.id.message);
            message.setText(messageContent);
            final EditText contentEdit = (EditText) dialog.findViewById(R.id.content);
            // String concatenation turns a null hintText into the literal hint "null"; any other
            // value is used as is.
            contentEdit.setHint(hintText+"");
            contentEdit.setText(content);
            contentEdit.setVisibility(View.VISIBLE);
            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setText(titleContet);
            TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
            confirm.setText(confirmText);
            TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
            cancel.setText(cancelText);
            cancel.setTextColor(Color.parseColor("#FF007AFF"));
            // The cancel path gets no caller listener, only the objects needed to act on the field
            // and the dialog.
            cancel.setOnClickListener(new HideKeyboardClickListener(this,contentEdit,context,cancel,dialog));
            confirm.setOnClickListener(new HideKeyboardAndNotifyClickListener(this,contentEdit, context, confirm, dialog, confirmBackListener));
            // Focus is requested before show() and the keyboard task is delayed. The hideSoftInput
            // call right after show() therefore runs before the scheduled task fires.
            focusEditText(contentEdit);
            dialog.show();
            if (context instanceof BaseActivity)
            {
                ((BaseActivity) context).hideSoftInput((BaseActivity) context);
            }
        } catch (Exception e)
        {

            dialog = null;
        }
        return dialog;
    }

    /**
     * Makes the field focusable in both touch and non-touch modes, requests focus, then runs
     * ShowKeyboardTask after 300 ms. The java.util.Timer thread runs that task, not the UI thread.
     */
    private void focusEditText(EditText contentEdit)
    {
        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();
        Timer timer = new Timer();
        timer.schedule(new ShowKeyboardTask(this,contentEdit), 300);
    }

    /**
     * Shows a dismissible menu filling the preset rows of wechat_long_click_dialog with menuList
     * texts. Each row's click goes to the listener at the same index, wrapped with the dialog.
     * Null lists return null with nothing shown; any exception also returns null.
     */
    public static Dialog showLongClickMenu(Context context, ArrayList<String> menuList, ArrayList<OnClickListener> onClickListenerList)
    {


        Dialog dialog = null;
        try
        {

            if (menuList == null || onClickListenerList == null)
            {
                return null;
            }
            dialog = new Dialog(context, R.style.dialogNoBack);
            // Unlike the confirm dialogs, back and outside touches close this menu.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(R.layout.wechat_long_click_dialog);

            LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.dialog);
            LinearLayout.LayoutParams layoutParams = (LayoutParams) linearLayout.getLayoutParams();
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            // Uses 80% of the display width: 1080 px gives 1080 - 216 = 864 px.
            layoutParams.width = width - width / 5;
            linearLayout.setLayoutParams(layoutParams);
            for (int i = 0; i < menuList.size(); i++)
            {
                // Only items that have a preset row are shown. With a layout of four rows and six
                // items, items five and six are dropped, and rows past the item count keep their
                // layout visibility.
                if (linearLayout.getChildCount() > i)
                {
                    LinearLayout itemLayout = (LinearLayout) linearLayout.getChildAt(i);
                    TextView item = (TextView) itemLayout.getChildAt(0);
                    item.setText(menuList.get(i));
                    ImageView itemImage = (ImageView) itemLayout.getChildAt(1);
                    // The first row gets back1, middle rows back2 and the last row back3 with its
                    // image hidden. With three items that is back1, back2, back3. A single item is
                    // both first and last and takes the last-row branch, back3.
                    if (i < (menuList.size() - 1))
                    {

                        if (i == 0)
                        {
                            itemLayout.setBackgroundResource(R.drawable.wei_chat_long_click_back1);
                        } else
                        {
                            itemLayout.setBackgroundResource(R.drawable.wei_chat_long_click_back2);
                        }
                    } else
                    {
                        itemImage.setVisibility(View.GONE);
                        itemLayout.setBackgroundResource(R.drawable.wei_chat_long_click_back3);

                    }
                    // The listener list must have an entry for every shown row; a shorter list
                    // throws IndexOutOfBoundsException, which the catch turns into a null return.
                    OnClickListener onClickItem = onClickListenerList.get(i);
                    itemLayout.setOnClickListener(new ClickThenDismissListener(onClickItem, dialog));
                    itemLayout.setVisibility(View.VISIBLE);

                }
            }

            // Here the keyboard is hidden before show(), the reverse of the other dialogs.
            if (context != null && context instanceof BaseActivity)
            {
                ((BaseActivity) context).hideSoftInput((BaseActivity) context);
            }
            dialog.show();
        } catch (Exception e)
        {
            dialog = null;
        }
        return dialog;
    }

    /**
     * Pulls the first child of topContent upward by view's current height and stretches that child
     * to the full display height. This hides view by moving the content over it.
     */
    public static void slideOutView(View view, View topContent)
    {
        // getHeight is 0 before layout, in which case the margin below is 0 and nothing moves.
        int tonGoneViewHeight = view.getHeight();
        View titleContentLayout = ((ViewGroup) topContent).getChildAt(0);
        ViewGroup.LayoutParams titleContentLayoutParams = titleContentLayout.getLayoutParams();
        // The cast requires the child's context to be an Activity. The height becomes the whole
        // display height, not topContent's own height.
        titleContentLayoutParams.height = ((Activity) (titleContentLayout
                .getContext())).getWindowManager().getDefaultDisplay().getHeight();

        // Only Relative, Linear and Frame layout params get the negative top margin; any other
        // params type gets just the height change. A 120 px view gives topMargin -120.
        if (titleContentLayoutParams instanceof RelativeLayout.LayoutParams)
        {
            ((RelativeLayout.LayoutParams) titleContentLayoutParams).topMargin = -tonGoneViewHeight;
        } else if (titleContentLayoutParams instanceof LinearLayout.LayoutParams)
        {
            ((LinearLayout.LayoutParams) titleContentLayoutParams).topMargin = -tonGoneViewHeight;
        } else if (titleContentLayoutParams instanceof FrameLayout.LayoutParams)
        {
            ((FrameLayout.LayoutParams) titleContentLayoutParams).topMargin = -tonGoneViewHeight;

        }
        // Reassigning the params triggers a new layout, and the parent is invalidated so it
        // redraws at the shifted position.
        titleContentLayout.setLayoutParams(titleContentLayoutParams);
        ((View) titleContentLayout.getParent()).invalidate();


        Animation toGoneTopMove = new TranslateAnimation(0, 0, 0, -tonGoneViewHeight);
        toGoneTopMove.setDuration(500);
        toGoneTopMove.setAnimationListener(new SlideOutAnimationListener());
    }

    /**
     * Makes mGroupTopLayout visible and slides mContentLayout down into place over 500 ms,
     * starting one header height above its final position.
     */
    public static void slideInView(View mGroupTopLayout, View mContentLayout)
    {
        long toShowViewHeight = (long) mGroupTopLayout.getHeight();
        // With a 120 px header, the content starts at y offset -120 and moves to 0. The long is
        // converted to float for the constructor.
        TranslateAnimation toShowAnimation = new TranslateAnimation(0, 0, -toShowViewHeight, 0);
        toShowAnimation.setDuration(500);
        mContentLayout.startAnimation(toShowAnimation);
        mGroupTopLayout.setVisibility(View.VISIBLE);
    }

    public static void insertAtMentions(Context mContext, List selectedColleague, EditText mEditContent)
    {
        String editTextContent = mEditContent.getText().toString();
        String mentionsContent = "";
        for (JsonColleague jsonColleague : (List<JsonColleague>) selectedColleague)
        {
            String newMentionsContent = mentionsContent + "@" + jsonColleague.passport.split("@")[0] + " ";
            mentionsContent = newMentionsContent;
        }
        // getSelectionStart is -1 when the field has no selection. Then, as with an empty
        // colleague list, the text is left unchanged.
        int index = mEditContent.getSelectionStart();
        if (!TextUtils.isEmpty(mentionsContent) && index != -1)
        {
            mEditContent.setText(
                    editTextContent.substring(0, index) + mentionsContent + editTextContent.substring(index));
        }
        // The cursor moves to the end even when nothing was inserted.
        mEditContent.setSelection(mEditContent.getText().length());
        List<JsonUser> selectedUser = new ArrayList<JsonUser>();
        // Copies the raw list into a JsonUser list without checking element types, so every
        // element must also be usable as a JsonUser.
        selectedUser.addAll(selectedColleague);
        ColleagueRecentUtils.addRecentUsers(mContext, "action_at", selectedUser);

    }

    /**
     * Shows the message in a custom toast_layout view, centered with long duration. mContext must
     * be an Activity because its layout inflater is used, otherwise the cast throws.
     */
    public static void showToast(Context mContext, String message)
    {
        View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.toast_layout, null);
        TextView text = (TextView) view.findViewById(R.id.toast_content);
        text.setText(message);
        Toast toast = new Toast(mContext);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }
}
