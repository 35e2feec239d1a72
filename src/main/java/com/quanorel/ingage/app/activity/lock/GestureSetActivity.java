/*
 * Shows the gesture lock settings screen with two rows: a switch for the hiden_gesture_line flag
 * and an entry that opens GestureTimeSetActivity. onCreate resolves the per-user preferences file
 * first and then fills each row from it. Writes from the switch row go through
 * GestureLineSwitchListener, which uses the same prefs field.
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
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;

/**
 * 
 * 手势锁设置界面
 * 
 *
 */
public class GestureSetActivity extends AsyncBaseActivity {
    
    private View hidenGestureLineView;
    private View lockTimeSetView;

    private TextView titleTextView;
    
    /**
     * Package-private so GestureLineSwitchListener can write through it; it is only usable after
     * onCreate has assigned it.
     */
    SharedPreferences prefs;  //持有参数的sp
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesture_set);
        // The preferences file is named "lock_app" plus the user name stored in the shared
        // "lock_app" file, so each user keeps separate lock settings.
        String userId = getSharedPreferences("lock_app",
                Context.MODE_PRIVATE).getString("user_name", "");
        prefs = getSharedPreferences("lock_app" + userId, Context.MODE_PRIVATE);
        
        titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText(getString(R.string.gesture_lock));
        
        hidenGestureLineView = findViewById(R.id.hiden_gesture_line);
        ((TextView) hidenGestureLineView.findViewById(R.id.text_name)).setText(LabelUtils.getTemplateString(this, R.string.hiden_gesture_line));
        SlideSwitch ss = (SlideSwitch) hidenGestureLineView.findViewById(R.id.slideSwitch);
        ss.setVisibility(View.VISIBLE);
        // A missing flag reads as false, so the switch starts off for a user who never changed it.
        boolean isOpen = prefs.getBoolean("hiden_gesture_line", false);
        ss.setCheckedAndNotify(isOpen);
        // The listener is attached only after the stored value is applied, so restoring the
        // initial state never reaches GestureLineSwitchListener.
        ss.setOnSwitchListener(new GestureLineSwitchListener(this));
        // The short divider goes under this upper row and the long divider under the last row,
        // matching the lock time row below.
        hidenGestureLineView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
        hidenGestureLineView.findViewById(R.id.bottom_line_long).setVisibility(View.GONE);
        
        lockTimeSetView = findViewById(R.id.lock_time_set);
        ((TextView) lockTimeSetView.findViewById(R.id.text_name)).setText(LabelUtils.getTemplateString(this, R.string.lock_time_set));
        lockTimeSetView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
        lockTimeSetView.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
        lockTimeSetView.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View view) throws NullPointerException {
    	NBSEventTrace.onClickEvent(view);
        super.onClick(view);
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.lock_time_set) {
            startActivity(new Intent(this, GestureTimeSetActivity.class));
        }
    }
    
}
