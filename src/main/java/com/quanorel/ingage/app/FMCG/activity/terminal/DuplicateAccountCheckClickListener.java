/*
 * Shows the accounts already found for the create form. When the owner holds an account list and
 * the watched field has non-blank text, it shows each account name in an alert with a single
 * confirm button; otherwise the click does nothing.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class DuplicateAccountCheckClickListener implements View.OnClickListener {
    final TerMinalCreate owner;
    final EditText editText;
    DuplicateAccountCheckClickListener(TerMinalCreate _activity, EditText tempEditText){
        owner = _activity;
        editText = tempEditText;
    }
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        String message = new String();
        if(owner.accounts!=null&&!TextUtils.isEmpty(editText.getText().toString().trim())) {
            // Names are joined one per line with a trailing newline; for example, accounts A and B
            // give "A\nB\n".
            for(int i=0;i<owner.accounts.accounts.size();i++){
                message = message + owner.accounts.accounts.get(i).name + "\n";
            }
            UiHelper.showAlertDialog(owner, LabelUtils.getTemplateString(owner, R.string.account_exist_create), message,
                    LabelUtils.getTemplateString(owner, R.string.confirm), null);
        }
    }
}
