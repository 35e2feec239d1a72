/*
 * Scan-card menu with two actions, adding a lead contact and adding an account contact. Each
 * action is shown only if JsonMenuItem.canCreate allows the matching type. The click listeners are
 * separate classes that receive this activity, and the back button has a listener of its own.
 * updateScanKey builds a per-user key from the scan permission, and a result under request code 44
 * can close the screen.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;

public class BizReader extends AsyncBaseActivity {
    String userScanKey;
    Intent launchIntent;
    Boolean initialized = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biz_reader);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(LabelUtils.getTemplateString(this, R.string.scan_card));
        ImageView backView = (ImageView) findViewById(R.id.back);
        backView.setImageResource(R.drawable.setting_menu);

        ((TextView) findViewById(R.id.add_lead_contact).findViewById(R.id.text_name))
                .setText(LabelUtils.getTemplateString(this, R.string.add_lead_contact));
        ((TextView) findViewById(R.id.add_account_contact).findViewById(R.id.text_name))
                .setText(LabelUtils.getTemplateString(this, R.string.add_account_contact));

        findViewById(R.id.back).setOnClickListener(new BizReaderCloseListener(this));
        findViewById(R.id.add_lead_contact).setOnClickListener(new BizReaderScanListener(this));
        findViewById(R.id.add_account_contact).setOnClickListener(
                new ContactCreateClickListener(BizReader.this));

        // Hiding either option also hides short_line, so the divider between the two rows shows
        // only when both rows do.
        if (!JsonMenuItem.canCreate("lead")) {
            findViewById(R.id.add_lead_contact).setVisibility(View.GONE);
            findViewById(R.id.short_line).setVisibility(View.GONE);
        }

        if (!JsonMenuItem.canCreate("contact")) {
            findViewById(R.id.add_account_contact).setVisibility(View.GONE);
            findViewById(R.id.short_line).setVisibility(View.GONE);
        }

        // With neither permission, the outer lines are hidden too and a dialog reports the missing
        // permission; its confirm button uses BizReaderFinishListener.
        if (!JsonMenuItem.canCreate("lead") && !JsonMenuItem.canCreate("contact")) {
            findViewById(R.id.long_line_top).setVisibility(View.GONE);
            findViewById(R.id.long_line_bottom).setVisibility(View.GONE);
            UiHelper.showAlertDialog(BizReader.this,
                    LabelUtils.getTemplateString(BizReader.this, R.string.dialog_hint),
                    LabelUtils.getTemplateString(BizReader.this, R.string.no_permission),
                    LabelUtils.getTemplateString(BizReader.this, R.string.confirm), new BizReaderFinishListener(
                            BizReader.this));
        }

        updateScanKey();
    }

    public void updateScanKey() {
        // userScanKey is set only when scan() is positive, as the uid, an underscore, then the
        // scan value: uid 42 and scan 3 give "42_3". Otherwise it keeps its previous value, which
        // is null on a fresh activity.
        if (JsonMenuPermission.scan() > 0) {
            userScanKey = UserPrefs.loadUser().getUid() + "" + "_" + JsonMenuPermission.scan();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 44 closes this screen only when the result also carries "action" set to
                // true; other codes and cancelled results change nothing.
                case 44:
                    boolean closeAnim = data.getBooleanExtra("action", false);
                    if (closeAnim) {
                        finish();
                    }
                    break;
            }
        }
    }

}
