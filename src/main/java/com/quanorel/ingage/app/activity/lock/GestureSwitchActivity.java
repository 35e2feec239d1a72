/*
 * Shows the gesture lock on/off switch plus set and reset rows that appear only while the lock is
 * on. State lives in the per-user preferences under gesture_is_open and have_gesture_pwd. onCreate
 * builds the rows, and onResume redraws them from stored state each time the screen returns.
 * GestureSwitchListener reacts to switch changes through the package-private fields. The reset row
 * launches GestureActivity with mode 1.
 */
package com.quanorel.ingage.app.activity.lock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.SlideSwitch;
import com.quanorel.ingage.code.lock.GestureActivity;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;

/**
 * 
 * 手势锁开关界面
 * 
 *
 */
public class GestureSwitchActivity extends AsyncBaseActivity {
    
    View gestureSetView;
    View gestureResetView;
    View gestureSwitchView;
    private SlideSwitch switchView;
    private TextView titleView;
    
    /**
     * GestureSwitchListener refreshes this from have_gesture_pwd each time the switch is turned
     * on.
     */
    boolean havePassword;  // 是否已经设置密码
    
    SharedPreferences prefs;  //持有参数的sp
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesture_switch);
        
        findViewById(R.id.back).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getString(R.string.gesture_lock));
        gestureSwitchView = findViewById(R.id.gesture_switch);
        ((TextView) gestureSwitchView.findViewById(R.id.text_name)).setText(LabelUtils.getTemplateString(this, R.string.gesture_lock));
        switchView = (SlideSwitch) gestureSwitchView.findViewById(R.id.slideSwitch);
        switchView.setVisibility(View.VISIBLE);
        
        String userId = getSharedPreferences("lock_app",
                Context.MODE_PRIVATE).getString("user_name", "");
        // Uses the same per-user file naming as the other lock screens: "lock_app" plus the stored
        // user name.
        prefs = getSharedPreferences("lock_app" + userId, Context.MODE_PRIVATE);
        boolean isOpen = prefs.getBoolean("gesture_is_open", false);
        // Here a missing have_gesture_pwd counts as true, while onResume and GestureSwitchListener
        // read it with a false default.
        havePassword = prefs.getBoolean("have_gesture_pwd", true);
        switchView.setCheckedAndNotify(isOpen);
        
        // The listener is attached after the initial checked state is set, so the value restored
        // in onCreate does not reach GestureSwitchListener.
        switchView.setOnSwitchListener(new GestureSwitchListener(this));
        gestureSwitchView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
        gestureSwitchView.findViewById(R.id.bottom_line_long).setVisibility(View.GONE);
        //设置和重置手势
        gestureSetView = findViewById(R.id.gesture_set);
        ((TextView) gestureSetView.findViewById(R.id.text_name)).setText(LabelUtils.getTemplateString(this, R.string.gesture_lock_set));
        gestureSetView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
        gestureSetView.findViewById(R.id.bottom_line_long).setVisibility(View.GONE);
        gestureSetView.setOnClickListener(this);
        gestureResetView = findViewById(R.id.gesture_reset);
        ((TextView) gestureResetView.findViewById(R.id.text_name)).setText(LabelUtils.getTemplateString(this, R.string.gesture_lock_reset));
        gestureResetView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
        gestureResetView.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
        gestureResetView.setOnClickListener(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Both flags are reread on every resume rather than taken from onCreate. Values written
        // while another screen was on top are therefore reflected when this one returns.
        boolean isOpen = prefs.getBoolean("gesture_is_open", false);
        boolean havePwd = prefs.getBoolean("have_gesture_pwd", false);
        switchView.setCheckedAndNotify(isOpen);
        // Without a stored password, the switch is forced off and the rows are treated as closed
        // even when gesture_is_open is true. For example, gesture_is_open=true with
        // have_gesture_pwd absent ends in the else branch with set and reset hidden.
        if (!havePwd) {
            switchView.setCheckedAndNotify(havePwd);
            isOpen = false;
        }
        // In the open state, the switch and set rows get the short divider and reset, as the last
        // visible row, gets the long one. The closed state hides both rows, so the switch row
        // becomes last and takes the long divider.
        if (isOpen) {
            gestureSwitchView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
            gestureSwitchView.findViewById(R.id.bottom_line_long).setVisibility(View.GONE);
            gestureSetView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
            gestureSetView.findViewById(R.id.bottom_line_long).setVisibility(View.GONE);
            gestureSetView.setVisibility(View.VISIBLE);
            gestureResetView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
            gestureResetView.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
            gestureResetView.setVisibility(View.VISIBLE);
        } else {
            gestureSwitchView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
            gestureSwitchView.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
            gestureSetView.setVisibility(View.GONE);
            gestureResetView.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onClick(View view) throws NullPointerException {
    	NBSEventTrace.onClickEvent(view);
        super.onClick(view);
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.gesture_set) {
            startActivity(new Intent(this, GestureSetActivity.class));
        } else if (view.getId() == R.id.gesture_reset) {
            // The creation mode is recorded twice: as gesture_mode in prefs and as the mode extra
            // on the intent. The activity is started in a new task.
            Intent intent = new Intent();
            intent.setClass(GestureSwitchActivity.this, GestureActivity.class);
            intent.putExtra("mode", 1);  //创建密码
            prefs.edit().putInt("gesture_mode", 1).commit();  //创建密码
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
    
}
