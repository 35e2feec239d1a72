/*
 * Lets the user choose between two lock timing options, stored as the lock_time_three_minutes and
 * go_background_lock flags in the per-user preferences. A check image marks the chosen row, and
 * each click on a row rewrites both flags.
 */
package com.quanorel.ingage.app.activity.lock;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;

public class GestureTimeSetActivity extends AsyncBaseActivity {
    
    /**
     * Only one of the two check images is VISIBLE at a time. The other is INVISIBLE rather than
     * GONE, so it keeps its space and the rows do not shift.
     */
    private ImageView threeMinutesCheck, goBackgroundCheck;
    
    private SharedPreferences prefs;

    private TextView titleTextView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesture_time_set2);
        
        titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText(getString(R.string.gesture_lock));
        
        findViewById(R.id.ll_three_minutes).setOnClickListener(this);
        findViewById(R.id.ll_go_background).setOnClickListener(this);
        threeMinutesCheck = (ImageView) findViewById(R.id.selected_three_minute);
        goBackgroundCheck = (ImageView) findViewById(R.id.selected_go_background);
        
        String userId = getSharedPreferences("lock_app", Context.MODE_PRIVATE).getString("user_name", "");
        prefs = getSharedPreferences("lock_app" + userId, Context.MODE_PRIVATE);
        // Only lock_time_three_minutes decides the initial check. A missing value counts as true,
        // so the three-minute row is checked for a user with no stored choice.
        boolean isThreeLock = prefs.getBoolean("lock_time_three_minutes", true);
        if (isThreeLock) {
            threeMinutesCheck.setVisibility(View.VISIBLE);
            goBackgroundCheck.setVisibility(View.INVISIBLE);
        } else {
            goBackgroundCheck.setVisibility(View.VISIBLE);
            threeMinutesCheck.setVisibility(View.INVISIBLE);
        }
    }
    
    @Override
    public void onClick(View view) throws NullPointerException {
    	NBSEventTrace.onClickEvent(view);
        super.onClick(view);
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.ll_three_minutes) {
            // Both flags are written on each selection so they stay opposite: the chosen row's
            // flag becomes true and the other false. Each commit writes synchronously before the
            // check images change.
            prefs.edit().putBoolean("lock_time_three_minutes", true).commit();
            prefs.edit().putBoolean("go_background_lock", false).commit();
            threeMinutesCheck.setVisibility(View.VISIBLE);
            goBackgroundCheck.setVisibility(View.INVISIBLE);
        } else if (view.getId() == R.id.ll_go_background) {
            // This mirrors the three-minute branch with the two flags and images swapped.
            prefs.edit().putBoolean("go_background_lock", true).commit();
            prefs.edit().putBoolean("lock_time_three_minutes", false).commit();
            goBackgroundCheck.setVisibility(View.VISIBLE);
            threeMinutesCheck.setVisibility(View.INVISIBLE);
        }
    }
    
}
