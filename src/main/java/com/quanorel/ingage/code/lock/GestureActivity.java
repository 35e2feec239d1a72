/*
 * Shows the gesture lock screen in a mode taken from the launching intent: checking a drawn
 * pattern at login, or modifying it. onCreate reads the current user name from the shared
 * "lock_app" preferences and opens a per-user preferences file named "lock_app" plus that name.
 * resetGesture and onKeyDown later write gesture flags into that per-user file. Pattern input goes
 * to a GesturePatternListener attached to the LockPatternView, while the reset link wipes the
 * user's gesture settings and stored pattern and then closes the screen.
 */
package com.quanorel.ingage.code.lock;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.AppResources;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.application.BaseApplication;

public class GestureActivity extends AsyncBaseActivity implements View.OnClickListener {
    public static final String EXTRA_MODE = "mode";

    public static final int MODE_MODIFY = 1;

    public static final int MODE_LOGIN = 3;

    /**
     * Static, so it is shared by all instances: set true in onCreate and false in onDestroy.
     */
    public static boolean isActive = false;

    public int mode;

    LockPatternView lockPatternView;

    TextView tipText;

    private TextView leftLink;

    private TextView resetLink;

    private LinearLayout rootLayout;

    SharedPreferences preferences;

    /**
     * Placeholder that onCreate overwrites with the stored user name, which then keys every
     * GesturePasswordStore lookup.
     */
    String userName = "user_key";

    int counter = 0;

    boolean isEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = getIntent().getIntExtra(EXTRA_MODE, -1);
        // A missing mode extra yields -1 and aborts creation, so callers must always pass
        // EXTRA_MODE.
        if (mode == -1) {
            throw new RuntimeException("");
        }
        setContentView(AppResources.LayoutResources.GESTURE_ACTIVITY);

        // The user name is read first because the per-user file name depends on it; with no stored
        // name the file is just "lock_app".
        SharedPreferences prf = getSharedPreferences("lock_app",
                MODE_PRIVATE);
        String username = prf.getString("user_name", "");

        preferences = getSharedPreferences("lock_app" + username,
                MODE_PRIVATE);

        userName = username;

        rootLayout = (LinearLayout) findViewById(AppResources.ViewIds.ROOT_LAYOUT);
        leftLink = (TextView) findViewById(AppResources.ViewIds.LEFT_LINK);
        resetLink = (TextView) findViewById(AppResources.ViewIds.RESET_LINK);
        leftLink.setText(Html.fromHtml("<u>" + getString(AppResources.StringResources.LEFT_LINK_TEXT) + "</u>"));
        resetLink.setText(Html.fromHtml("<u>" + getString(AppResources.StringResources.RESET_LINK_TEXT) + "</u>"));
        // Login mode hides only the left link and modify mode hides both, so any other mode value
        // leaves both links visible.
        if (mode == MODE_LOGIN) {
            leftLink.setVisibility(View.INVISIBLE);
        } else if (mode == MODE_MODIFY) {
            leftLink.setVisibility(View.INVISIBLE);
            resetLink.setVisibility(View.INVISIBLE);
        }
        resetLink.setOnClickListener(this);

        tipText = (TextView) findViewById(AppResources.ViewIds.TIP_TEXT);
        lockPatternView = (LockPatternView) findViewById(AppResources.ViewIds.PATTERN_VIEW);
        isActive = true;
        // The flag is stored per user, but setDisplayMode is called on the LockPatternView class
        // rather than on this view instance.
        if (preferences.getBoolean("hiden_gesture_line", false))
            LockPatternView.setDisplayMode(0);
        if (mode == MODE_MODIFY) {
            rootLayout.setBackgroundColor(Color.WHITE);
            tipText.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            tipText.setText(getString(AppResources.StringResources.MODIFY_TIP));
        } else {
            rootLayout.setBackgroundColor(Color.rgb(0x55, 0xac, 0xee));
            tipText.setTextColor(Color.WHITE);
            tipText.setText(getString(AppResources.StringResources.LOGIN_TIP));
        }

        setPatternListener();
    }

    /**
     * Re-derives the per-user preferences from the stored user name, resets each gesture flag to
     * its default, and clears the pattern saved under userName.
     */
    final void resetGesture() {
        SharedPreferences prf = getSharedPreferences("lock_app",
                MODE_PRIVATE);
        String username = prf.getString("user_name", "");

        preferences = getSharedPreferences("lock_app" + username,
                MODE_PRIVATE);

        preferences.edit().putBoolean("gesture_is_open", false).commit();
        preferences.edit().putBoolean("hiden_gesture_line", false).commit();
        preferences.edit().putBoolean("go_background_lock", false).commit();
        preferences.edit().putBoolean("lock_time_three_minutes", true).commit();
        preferences.edit().putBoolean("have_gesture_pwd", false).commit();
        GesturePasswordStore.getInstance(this).clearPattern(userName);
    }

    protected void setPatternListener() {
        lockPatternView.setOnPatternListener(new GesturePatternListener(this));
    }

    @Override
    protected void onDestroy() {
        isActive = false;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true swallows Back, so the login lock screen cannot be dismissed that way.
            if (mode == MODE_LOGIN) {
                return true;
            } else {
                // With no saved pattern for this user, the open and have-password flags are turned
                // off before finishing, so they do not stay set without a pattern.
                if (TextUtils.isEmpty(GesturePasswordStore
                        .getInstance(GestureActivity.this).getPassword(userName))) {
                    preferences.edit().putBoolean("gesture_is_open", false)
                            .commit();
                    preferences.edit().putBoolean("have_gesture_pwd", false).commit();
                }
                finish();
            }
        }
        // Reached for every key except Back in login mode, including right after finish() above.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) throws NullPointerException {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        // Only the reset link is handled here: after the reset, the activity is passed to the
        // application's onGestureLockShown before it finishes.
        if (v.getId() == AppResources.ViewIds.RESET_LINK) {
            resetGesture();
            ((BaseApplication) this.getApplication()).onGestureLockShown(this);
            finish();
        }
    }
}
