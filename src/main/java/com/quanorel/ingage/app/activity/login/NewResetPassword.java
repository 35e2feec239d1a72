/*
 * Reuses the login layout as a password-reset screen. It hides the meet_problem, register_btn and
 * simulated_btn views, restyles and repositions the title, and relabels the main button as
 * send-security-code and or_text as a return-to-login link. Both of those views use this activity
 * as their click listener, but only or_text triggers an action, which closes the screen. A tap on
 * the button runs the base onClick and then falls into the default branch.
 */
package com.quanorel.ingage.app.activity.login;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;

public class NewResetPassword extends AsyncBaseActivity {
    TextView titleText;
    TextView returnText;
    TextView sendCodeText;
    LinearLayout buttonLayout;
    EditText loginNameInput;
    EditText loginPasswordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_new_login);
        // GONE removes these views from the layout entirely, so they take up no space.
        findViewById(R.id.meet_problem).setVisibility(View.GONE);
        findViewById(R.id.register_btn).setVisibility(View.GONE);
        findViewById(R.id.simulated_btn).setVisibility(View.GONE);
        titleText = (TextView) findViewById( R.id.login_title);
        titleText.setText(LabelUtils.getLabelFromApp(R.string.reset_pass_titl));

        
        // The dp_8 size is resolved to pixels, so it is applied in pixel units.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_8));
        titleText.setTextColor(Color.parseColor("#a0ffffff"));
        // The cast assumes the title's parent is a RelativeLayout. The margins are pixel values
        // written into the existing params object, and they take effect because this runs before
        // the first layout pass.
        RelativeLayout.LayoutParams titleLP = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
        titleLP.bottomMargin=0;
        titleLP.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_50);
        titleLP.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);
        titleLP.rightMargin= getResources().getDimensionPixelSize(R.dimen.dp_15);
        loginNameInput = (EditText) findViewById(R.id.login_name);
        loginPasswordInput = (EditText) findViewById(R.id.login_password);
        // The or_text view from the login layout is repurposed as the return link, with new text
        // and a lighter colour.
        returnText = (TextView) findViewById( R.id.or_text);
        returnText.setText(LabelUtils.getLabelFromApp(R.string.return_to_login));
        returnText.setTextColor(Color.parseColor("#b0ffffff"));

        buttonLayout = (LinearLayout) findViewById(R.id.btn_login);
        sendCodeText = (TextView) buttonLayout.findViewById( R.id.text);
        sendCodeText.setText(LabelUtils.getLabelFromApp(R.string.send_security_code));
        // Both views route their clicks to onClick, which dispatches on the view id.
        buttonLayout.setOnClickListener(this);
        returnText.setOnClickListener(this);
    }
    @Override
    public void onClick( View view) throws NullPointerException {
        NBSEventTrace.onClickEvent(view);
        super.onClick(view);
        switch (view.getId()) {
        // Returning simply finishes the activity, so nothing typed on this screen is kept.
        case R.id.or_text:
            finish();
            break;

        default:
            break;
        }

    }
}
