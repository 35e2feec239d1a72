/*
 * Lets the user pick whose performance data to view, either one person, one department or, in
 * comparison mode, several people or departments, and returns that choice to the Screen activity
 * as the result. onCreate shows the matching row set and onClick opens a colleague or group picker
 * with a distinct request code. onActivityResult then maps each request code back to the picker it
 * came from. It reads the returned user or department objects, packs their names and comma-joined
 * ids into a result Intent, and finishes at once, so each successful pick ends this screen.
 */
package com.quanorel.ingage.app.activity.performance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonDepart;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.group.GroupList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;

import java.util.ArrayList;

public class ScreenSeeScope extends AsyncBaseActivity implements View.OnClickListener {
    public ImageView cancelButton;
    public LinearLayout peopleLayout;
    public LinearLayout departmentLayout;
    public LinearLayout peoplePkLayout;
    public LinearLayout departmentPkLayout;
    /**
     * Holds either one id or a comma-joined id list such as "3,5". It is returned to the caller
     * under the "uid" extra for both people and departments.
     */
    String selectedUids = "";
    public LinearLayout screenLayout;

    public String sceneKey;
    String selectedUserName;
    String selectedDepartName;
    public LinearLayout timeSelectLayout;
    public TextView titleView;

    /**
     * Only the four row layouts and the two close targets get click listeners. The comparison rows
     * are looked up and wired only when the caller asks for comparison mode, so their fields stay
     * null otherwise.
     */
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.screen_see_scope);
        this.timeSelectLayout = ((LinearLayout) findViewById(R.id.layout_select_time));
        // The panel grows horizontally from zero to full width over 200 ms. The pivot is the
        // panel's own right edge (RELATIVE_TO_SELF, 1.0) and y 0, so it slides out from the right.
        ScaleAnimation localScaleAnimation = new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F, 1, 1.0F, 0, 0.0F);
        localScaleAnimation.setDuration(200L);
        this.timeSelectLayout.setAnimation(localScaleAnimation);
        this.titleView = ((TextView) findViewById(R.id.title));
        this.titleView.setText(LabelUtils.getLabelFromApp(R.string.screen_see_scope));
        this.peopleLayout = ((LinearLayout) findViewById(R.id.linearlayout_people));
        this.departmentLayout = ((LinearLayout) findViewById(R.id.linearlayout_department));

        // Comparison mode hides the single-person and single-department rows and shows the
        // multi-select rows instead, so only one row set is ever clickable.
        if (getIntent().getBooleanExtra("performance_department_pk_see", false)) {
            peopleLayout.setVisibility(View.GONE);
            departmentLayout.setVisibility(View.GONE);

            peoplePkLayout = ((LinearLayout) findViewById(R.id.linearlayout_people_pk));
            departmentPkLayout = ((LinearLayout) findViewById(R.id.linearlayout_department_pk));

            peoplePkLayout.setVisibility(View.VISIBLE);
            peoplePkLayout.setOnClickListener(this);

            departmentPkLayout.setVisibility(View.VISIBLE);
            departmentPkLayout.setOnClickListener(this);
        }

        this.cancelButton = ((ImageView) findViewById(R.id.cancel));
        this.cancelButton.setOnClickListener(this);
        this.peopleLayout.setOnClickListener(this);
        this.departmentLayout.setOnClickListener(this);
        this.screenLayout = ((LinearLayout) findViewById(R.id.performance_screen_layout));
        this.screenLayout.setOnClickListener(this);
    }

    /**
     * Each branch checks the request code that onClick used for the matching picker. After writing
     * the result, a branch finishes this activity, so at most one pick is handed back per visit.
     */
    protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        // -1 is Activity.RESULT_OK. Only the single-person and single-department pickers are gated
        // on it.
        if (paramInt2 == -1) {
            // Single-person pick: the result carries the chosen person's numeric id, which is
            // turned into a string for the "uid" extra.
            if ((paramInt1 == 7) && (paramIntent != null)) {
                JsonUser localJsonUser = (JsonUser) paramIntent.getParcelableExtra("user");
                if (localJsonUser != null) {
                    ((TextView) findViewById(R.id.single_text)).setText(localJsonUser.name);
                    selectedUids = ("" + localJsonUser.id);
                    selectedUserName = localJsonUser.name;
                    Intent localIntent1 = new Intent(this, Screen.class);
                    localIntent1.putExtra("name", selectedUserName);
                    localIntent1.putExtra("uid", selectedUids);
                    setResult(RESULT_OK, localIntent1);
                    finish();
                }
            }
            // Single-department pick: the result is used when either the name or the uid is
            // present. A missing value is passed on as null.
            if ((paramInt1 == 1) && (paramIntent != null)) {
                String str1 = paramIntent.getStringExtra("name");
                String str2 = paramIntent.getStringExtra("uid");
                if ((str1 != null) || (str2 != null)) {
                    ((TextView) findViewById(R.id.single_text)).setText(str1);
                    selectedDepartName = str1;
                    selectedUids = str2;
                    Intent localIntent2 = new Intent(this, Screen.class);
                    localIntent2.putExtra("name_department", selectedDepartName);
                    localIntent2.putExtra("uid", selectedUids);
                    setResult(RESULT_OK, localIntent2);
                    finish();
                }
            }

        }

        // Multi-department pick. This branch and the multi-person one below are checked without
        // looking at the result code, so any non-null Intent with a non-empty list produces a
        // result.
        if(paramInt1 == 41 && paramIntent != null) {
            ArrayList<JsonDepart> list = paramIntent.getParcelableArrayListExtra("name");
            if(list != null && !list.isEmpty()) {
                String name = "";
                // Builds parallel comma-joined strings. For departments A (id 3) and B (id 5),
                // name becomes "A,B" and selectedUids becomes "3,5".
                for(JsonDepart depart : list) {
                    if(TextUtils.isEmpty(name)) {
                        name = depart.name;
                        selectedUids = depart.id + "";
                    }else {
                        name += "," + depart.name;
                        selectedUids += "," + depart.id;
                    }
                }

                selectedDepartName = name;
                ((TextView) findViewById(R.id.multiple_text)).setText(selectedDepartName);

                Intent bundle = new Intent(this,Screen.class);
                bundle.putExtra("name_department", selectedDepartName);
                bundle.putExtra("uid", selectedUids);
                setResult(Activity.RESULT_OK, bundle);

                finish();
            }
        }

        // Multi-person pick. It joins each user's uid field, whereas the single-person branch uses
        // the id field. The names go back under "name" rather than "name_department".
        if (paramInt1 == 2 && paramIntent != null) {

            ArrayList<JsonUser> list = paramIntent.getParcelableArrayListExtra("name");
            if (list != null && !list.isEmpty()) {
                String name = "";
                for (JsonUser ele : list) {
                    if (TextUtils.isEmpty(name)) {
                        name = ele.name;
                        selectedUids = ele.uid + "";

                    } else {
                        name += "," + ele.name;
                        selectedUids += "," + ele.uid;

                    }
                }

                selectedUserName = name;

                Intent bundle = new Intent(this, Screen.class);
                bundle.putExtra("name", selectedUserName);
                bundle.putExtra("uid", selectedUids);

                setResult(Activity.RESULT_OK, bundle);

                finish();
            }

        }
    }

    /**
     * Each picker is started with its own request code (7, 2, 1, 41), which onActivityResult uses
     * to tell the replies apart. Ids without a case are ignored.
     */
    public void onClick(View paramView) {
       NBSEventTrace.onClickEvent(paramView);
        Intent localIntent;
        switch (paramView.getId()) {
            default:
                return;
            case R.id.cancel:
                finish();
                return;
            // Tapping the surrounding screen area closes the panel just like the cancel icon,
            // without setting a result.
            case R.id.performance_screen_layout:
                finish();
                return;
            case R.id.linearlayout_people:
                localIntent = new Intent(this, ColleagueSelect.class);
                localIntent.putExtra("list_type", 4);
                startActivityForResult(localIntent, 7);
                return;
            // The comparison person picker is told it is in comparison mode and may offer
            // subordinate sales users.
            case R.id.linearlayout_people_pk:
                localIntent = new Intent(this, ColleagueSelect.class);
                localIntent.putExtra("performance_department_pk_see", true);
                localIntent.putExtra("list_type", 0);
                localIntent.putExtra("select_sub_sale", true);
                startActivityForResult(localIntent, 2);
                return;
            // Both department rows open GroupList with the same title and mode settings. They
            // differ only in the flag extra and in the request code, 1 here and 41 below.
            case R.id.linearlayout_department:
                localIntent = new Intent();
                localIntent.putExtra("performance_department_see", true);
                localIntent.putExtra("mode", 2);
                localIntent.putExtra("list_type", 0);
                localIntent.putExtra("title", LabelUtils.getTemplateString(this, R.string.choose_depart_title));
                localIntent.putExtra("type", 1);
                localIntent.setClass(this, GroupList.class);
                startActivityForResult(localIntent, 1);
                return;
            case R.id.linearlayout_department_pk:
                localIntent = new Intent();
                localIntent.putExtra("performance_department_pk_see", true);
                localIntent.putExtra("mode", 2);
                localIntent.putExtra("list_type", 0);
                localIntent.putExtra("title", LabelUtils.getTemplateString(this, R.string.choose_depart_title));
                localIntent.putExtra("type", 1);
                localIntent.setClass(this, GroupList.class);
                startActivityForResult(localIntent, 41);
                return;
        }

    }
}
