/*
 * Handles a tap on a colleague's call option by filling the activity's shared bottom dialog with
 * the colleague's office and mobile numbers and then showing it. Picking a number dials it through
 * CallOptionSelectListener, and the dialog's dismiss callback goes to SmsOptionSelectListener,
 * which opens an SMS to the number it receives.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.BottomDialogNew;

class CallOptionClickListener
  implements View.OnClickListener
{
  final ColleagueListAdapter.ColleagueCommonHolder holder;

  final ColleagueListAdapter adapter;

  final JsonColleague colleague;

  CallOptionClickListener(ColleagueListAdapter.ColleagueCommonHolder paramColleagueCommonHolder, ColleagueListAdapter paramColleagueListAdapter, JsonColleague paramJsonColleague)
  {
    holder = paramColleagueCommonHolder;
    adapter = paramColleagueListAdapter;
    colleague = paramJsonColleague;
  }
  
  public void onClick(View view)
  {
      NBSEventTrace.onClickEvent(view);
    JsonColleague jsonColleague = (JsonColleague)view.getTag();
    // Nothing happens unless at least one of tel or mobile is non-empty; the adapter context must
    // be an Activity holding the dialog.
    if ((!TextUtils.isEmpty(colleague.tel)) || (!TextUtils.isEmpty(colleague.mobile)))
    {
      BottomDialogNew bd = (BottomDialogNew)((Activity)holder.adapter.context).findViewById(R.id.bottom_dialog_new);
      // i counts the numbers to list, so tel alone gives 1 and both give 2; that count is passed
      // to configure.
      int i = 0;
      String tel = colleague.tel;
      if (!TextUtils.isEmpty(tel)) {
        i++;
      }
      String mobile = colleague.mobile;
      if (!TextUtils.isEmpty(mobile)) {
        i++;
      }
      CallOptionSelectListener callOptionSelectListener = new CallOptionSelectListener(this);
      bd.setItemClickListener(callOptionSelectListener);
      SmsOptionSelectListener smsOptionSelectListener = new SmsOptionSelectListener(this);
      bd.setDismissListener(smsOptionSelectListener);
      if ((i > 0) && (bd != null))
      {
        bd.configure(false, "", 0, i);
        String telNumber = colleague.tel;
        if (!TextUtils.isEmpty(telNumber)) {
          // The office number is listed after ColleagueListAdapter.replaceLastOccurrence with
          // extNo and an empty string; the mobile is added with true instead of false.
          bd.addPhoneItem(ColleagueListAdapter.replaceLastOccurrence(colleague.tel, colleague.extNo, ""), false);
        }
        String mobileNumber = colleague.mobile;
        if (!TextUtils.isEmpty(mobileNumber)) {
          bd.addPhoneItem(colleague.mobile, true);
        }
      }
      bd.setVisibility(View.VISIBLE);
    }
  }
}
