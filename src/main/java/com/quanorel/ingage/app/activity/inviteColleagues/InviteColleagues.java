/*
 * Activity offering to invite phone contacts. Tapping the phone contacts row opens ContactSelect
 * for a result, and tapping the skip label just closes the screen. Any result from that
 * ContactSelect, confirmed or canceled, also closes this screen. The public constants name a
 * preference file suffix and a key that SubmitCallback uses.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;

public class InviteColleagues extends AsyncBaseActivity {


    /**
     * Suffix that SubmitCallback appends to the loaded user when it opens its preference file.
     */
    public static final String PREF_INVITE_CONTACT = "invite_contact";

    public static final String KEY_DIALOG_SHOWN = "invite_contact_dialog_show";
    public static final String KEY_SHOW_SKIP_TO_SEE = "is_show_skip_to_see";
    /**
     * The default of true is replaced in onCreate by the extra, which defaults to false, so the
     * skip label is hidden unless the caller sets the flag.
     */
    private boolean showSkipToSee = true;


    private LinearLayout invitePhoneContactsLayout;
    private TextView skipToSeeView;
    private TextView titleView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_colleagues);
        showSkipToSee = getIntent().getBooleanExtra(KEY_SHOW_SKIP_TO_SEE, false);
        titleView = ((TextView) findViewById(R.id.title));
        titleView.setText(getString(R.string.invite));

        invitePhoneContactsLayout = (LinearLayout) findViewById(R.id.ll_invite_phone_contacts);
        invitePhoneContactsLayout.setOnClickListener(this);

        skipToSeeView = (TextView)findViewById(R.id.tv_skip_to_see);
        if (showSkipToSee) {
            skipToSeeView.setVisibility(View.VISIBLE);
        }
        else{
            // INVISIBLE rather than GONE keeps the label's space in the layout.
            skipToSeeView.setVisibility(View.INVISIBLE);
        }
        skipToSeeView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) throws NullPointerException {
        NBSEventTrace.onClickEvent(v);
        // The base class handles the click first; the branches below act only on these two view
        // ids.
        super.onClick(v);
        if (v.getId() == R.id.ll_invite_phone_contacts) {
            Intent inviteContact = new Intent(this, ContactSelect.class);
            inviteContact.putExtra("title",
                    LabelUtils.getTemplateString(this, R.string.invite_phone_contacts));
            inviteContact.putExtra("action", true);
            inviteContact.putExtra("list_type", 2);
            // Request code 106 is matched in onActivityResult below.
            startActivityForResult(inviteContact, 106);
        }
        else if (v.getId()==R.id.tv_skip_to_see){
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so both cancel and confirm from ContactSelect finish
        // this screen.
        if (requestCode == 106) {
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
