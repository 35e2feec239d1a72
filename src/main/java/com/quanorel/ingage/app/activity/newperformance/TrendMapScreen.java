/*
 * Shows a filter panel for trend charts and returns the chosen filters to the activity that opened
 * it. onCreate reads the current filters from the launching intent: trend map, colleague or
 * department, members, year or time range, entity type ids and the two include flags. It then
 * shows only the choosers that match dashBoardType. Each chooser starts a picker with its own
 * request code: 35 for time, 7 for one person or department, 41 for members and 65 for entity
 * types. onActivityResult copies the picked values into fields and labels, and confirm packs those
 * fields into a RESULT_OK intent before finishing.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.app.Activity;
import com.quanorel.ingage.app.constants.EntityHelper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonDepart;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonTrendMaps;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.constants.EntityHelper.EntityKeys;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class TrendMapScreen extends AsyncBaseActivity implements View.OnClickListener {
    public View rootView;

    public LinearLayout signLayout;
    public TextView entityTypeText;
    public TextView entityTypeSeeText;
    public LinearLayout entityTypeChooseLayout;
    public LinearLayout headerLayout;
    public TextView confirmButton;
    public ImageView headerImage;
    public TextView titleText;
    public LinearLayout contentLayout;
    public LinearLayout weekChooseLayout;
    public TextView weeksText;
    public SeekBar seekBar;
    public TextView seekBarLabel;
    public LinearLayout scaleLayout;
    /**
     * The single target picked with request 7. A colleague result leaves department as it was,
     * while a null colleague makes the code read department instead, so confirm can send either
     * one or both.
     */
    JsonColleague colleague;
    JsonDepart department;
    public User user;
    public LinearLayout screenLayout;
    public String year;
    /**
     * Chooses which chooser rows onCreate shows and which label it uses; it is also forwarded to
     * every picker.
     */
    public int dashBoardType;
    public long startTime;
    public long endTime;
    /**
     * Returned as "name" on confirm. It is set from the year only for dashboards 1001 and 1004,
     * and otherwise only by the time picker result.
     */
    String selectedName;
    /**
     * Holds the members from request 41 as JsonElementTitle so confirm can join their ids; it is
     * cleared on each result 41.
     */
    ArrayList<JsonElementTitle> selectedTitles = new ArrayList<JsonElementTitle>();
    public ArrayList<JsonUser> selectedMembers;
    /**
     * Set to 1 after a person or member pick and to 2 after a department pick, matching
     * SELECT_TYPE_MEMBERS and SELECT_TYPE_DEPARTMENT.
     */
    int selectionType = 1;
    /**
     * Comma-separated entity type ids. Confirm treats the value "-1" as all types.
     */
    String entityTypeIds = "";
    public String entityTypeIdsName;
    public ArrayList<JsonUser> members = new ArrayList<JsonUser>();
    public String currentYear;

    public JsonTrendMaps trendMaps;
    public ChartData chartData;
    private boolean isFirstLoad = true;
    /**
     * Comma-joined type names built from the result of request 65. When it is non-empty, confirm
     * returns these names together with entityTypeIds.
     */
    protected String entityTypeNames = "";

    public String periodValue;

    public LinearLayout includeSubUserLayout;
    public LinearLayout includeMemberLayout;
    public ImageView subUserSettingButton;
    public ImageView memberSettingButton;
    /**
     * 0/1 flags that the two setting buttons flip; they are sent back unchanged on confirm.
     */
    private int hasSubUser;
    private int hasMember;
    public boolean profileHomePage;
    /**
     * Period value passed through from the intent or from the time picker, and returned as "value"
     * on confirm.
     */
    protected int value;
    int selectedType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.performance_screen);
        screenLayout = (LinearLayout) findViewById(R.id.performance_screen_layout);
        screenLayout.setOnClickListener(this);
        scaleLayout = (LinearLayout) findViewById(R.id.linearlayout_scale);

        // Scales x from 0 to 1 with y fixed at 1, pivoting on the panel's own right edge (1.0f
        // relative to self), so the panel grows leftwards from the right over 200 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.ABSOLUTE, 0.0f);
        scaleAnimation.setDuration(200);
        scaleLayout.setAnimation(scaleAnimation);
        signLayout = (LinearLayout) findViewById(R.id.layout_sign);
        // "name" must carry the trend map, since trendMaps is dereferenced later in onCreate
        // without a null check.
        trendMaps = getIntent().getParcelableExtra("name");
        colleague = getIntent().getParcelableExtra("name_colleague");
        department = getIntent().getParcelableExtra("name_department");
        dashBoardType = getIntent().getIntExtra("dashBoardType", 0);
        entityTypeIds = getIntent().getStringExtra("entityTypeIds");
        entityTypeIdsName = getIntent().getStringExtra("entityTypeIdsname");
        user = getIntent().getParcelableExtra("users");
        year = getIntent().getStringExtra("year");
        periodValue = getIntent().getStringExtra("periodValue");
        members = getIntent().getParcelableArrayListExtra("members");
        startTime = getIntent().getLongExtra("start_time", 0L);
        endTime = getIntent().getLongExtra("end_time", 0L);
        profileHomePage = getIntent().getBooleanExtra("profileHomePage", false);
        // The user loaded from UserPrefs is assigned last, so it is this user that supplies the
        // fallback label and the uid sent as "nameUser".
        user = UserPrefs.loadUser();
        value = getIntent().getIntExtra("value", 0);
        confirmButton = (TextView) findViewById(R.id.confirm);
        TextView cancel = (TextView) signLayout.findViewById(R.id.text_cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new CloseScreenClickListener(this));
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText(LabelUtils.getLabelFromApp(R.string.screen_application));
        confirmButton.setOnClickListener(this);
        Calendar.getInstance();
        // Stands in for the year label and the time picker value whenever the intent carries no
        // year.
        currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        weekChooseLayout = (LinearLayout) findViewById(R.id.layout_week_choose);
        weekChooseLayout.setOnClickListener(this);
        weeksText = (TextView) findViewById(R.id.text_weeks);
        // 个人
        findViewById(R.id.layout_single_choose).setOnClickListener(this);
        // 团队
        findViewById(R.id.layout_multiple_choose).setOnClickListener(this);
        entityTypeChooseLayout = (LinearLayout) findViewById(R.id.entity_type_choose);
        entityTypeSeeText = (TextView) entityTypeChooseLayout.findViewById(R.id.entity_type_see);

        entityTypeText = (TextView) findViewById(R.id.entity_type_text);

        entityTypeChooseLayout.setOnClickListener(this);

        // Both include rows start visible, and some dashboard branches below hide them.
        includeSubUserLayout = (LinearLayout) findViewById(R.id.entity_include_hasSubUser);
        includeSubUserLayout.setVisibility(View.VISIBLE);
        subUserSettingButton = (ImageView) includeSubUserLayout.findViewById(R.id.setting_button);
        subUserSettingButton.setOnClickListener(this);

        includeMemberLayout = (LinearLayout) findViewById(R.id.entity_include_hasMember);
        includeMemberLayout.setVisibility(View.VISIBLE);
        memberSettingButton = (ImageView) includeMemberLayout.findViewById(R.id.setting_button_member);
        memberSettingButton.setOnClickListener(this);
        hasSubUser = getIntent().getIntExtra("hasSubUser", 0);
        hasMember = getIntent().getIntExtra("hasMember", 0);
        // Only the value 1 shows the open icon; 0 or any other value shows the closed icon.
        if (hasSubUser == 1) {
            subUserSettingButton.setImageResource(R.drawable.menu_setting_open);
        } else {
            subUserSettingButton.setImageResource(R.drawable.menu_setting_close);
        }
        if (hasMember == 1) {
            memberSettingButton.setImageResource(R.drawable.menu_setting_open);
        } else {
            memberSettingButton.setImageResource(R.drawable.menu_setting_close);
        }
        subUserSettingButton.setOnClickListener(this);
        memberSettingButton.setOnClickListener(this);
        // Dashboard 20002 shows the single chooser without include rows. Its label prefers the
        // colleague, then the department, then the current user, and the period label is the year
        // or else the current year.
        if (dashBoardType == 20002) {
            includeSubUserLayout.setVisibility(View.GONE);
            includeMemberLayout.setVisibility(View.GONE);
            findViewById(R.id.layout_single_choose).setVisibility(View.VISIBLE);
            TextView singleName = (TextView) findViewById(R.id.layout_single_choose).findViewById(R.id.single_text);
            if (colleague != null && !TextUtils.isEmpty(colleague.name)) {
                singleName.setText(colleague.name);
            } else if (department != null && !TextUtils.isEmpty(department.name)) {
                singleName.setText(department.name);
            } else {
                singleName.setText(user.getName());
            }
            findViewById(R.id.layout_multiple_choose).setVisibility(View.GONE);
            if (year != null) {
                weeksText.setText(year);
            } else {
                weeksText.setText(currentYear);
            }
        } else if (dashBoardType == 20004 || dashBoardType == 20005) {
            includeSubUserLayout.setVisibility(View.GONE);
            includeMemberLayout.setVisibility(View.GONE);
            findViewById(R.id.layout_single_choose).setVisibility(View.GONE);
            findViewById(R.id.layout_multiple_choose).setVisibility(View.VISIBLE);
            TextView multipleName = (TextView) findViewById(R.id.layout_multiple_choose).findViewById(
                    R.id.multiple_text);
            if (colleague != null && !TextUtils.isEmpty(colleague.name)) {
                multipleName.setText(colleague.name);
            } else if (department != null && !TextUtils.isEmpty(department.name)) {
                multipleName.setText(department.name);
            } else if (members != null && members.size() > 0) {
                if (members.size() > 0) {
                    for (int i = 0; i < members.size(); i++) {
                        multipleName.setText(UiHelper.joinUserNames(TrendMapScreen.this, members));
                    }
                }
            } else {
                multipleName.setText(user.getName());
            }
            if (year != null) {
                weeksText.setText(year);
            } else {
                // A time of 0 is the default for a missing extra, so a range is shown only when
                // both ends were supplied; otherwise the label reads this month.
                if (startTime != 0 && endTime != 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                    // Filling these fields also makes confirm return start_time and end_time, even
                    // if the range is never changed.
                    startDateText = sdf.format(startTime);
                    endDateText = sdf.format(endTime);
                    weeksText.setText(startDateText + "-" + endDateText);
                } else {
                    weeksText.setText(R.string.activities_this_month);
                }
            }
        } else if (dashBoardType == 20003 || dashBoardType == 1001 || dashBoardType == 1004) {
            findViewById(R.id.layout_single_choose).setVisibility(View.VISIBLE);
            TextView singleName = (TextView) findViewById(R.id.layout_single_choose).findViewById(R.id.single_text);
            if (department != null && !TextUtils.isEmpty(department.name)) {
                includeSubUserLayout.setVisibility(View.GONE);
                includeMemberLayout.setVisibility(View.GONE);
            }
            if (colleague != null && !TextUtils.isEmpty(colleague.name)) {
                singleName.setText(colleague.name);
            } else if (department != null && !TextUtils.isEmpty(department.name)) {
                singleName.setText(department.name);
            } else {
                singleName.setText(user.getName());
            }
            findViewById(R.id.layout_multiple_choose).setVisibility(View.GONE);
            if (year != null) {
                // Only 1001 and 1004 store the year as selectedName, so confirm returns it as
                // "name" without the time picker being opened.
                if (dashBoardType == 1001 || dashBoardType == 1004) {
                    weeksText.setText(year);
                    selectedName = year;
                } else {
                    weeksText.setText(year);
                }
            } else {
                if (startTime != 0 && endTime != 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                    startDateText = sdf.format(startTime);
                    endDateText = sdf.format(endTime);
                    weeksText.setText(startDateText + "-" + endDateText);
                } else {
                    weeksText.setText(R.string.activities_this_month);
                }
            }
        }

        // An entity type label from the intent wins. Without one, dashboard 20003 shows the
        // default type label and the other dashboards show the all-types label.
        if (!TextUtils.isEmpty(entityTypeIdsName)) {
            entityTypeText.setText(entityTypeIdsName);
        } else {
            if (dashBoardType == 20003) {
                entityTypeText.setText(LabelUtils.getLabelFromApp(R.string.default_type));
            } else {
                entityTypeText.setText(R.string.all_trend_type);
            }

        }
        // For each item type, the code splits entityTypeIds on commas and compares the id's string
        // form with each part. Each match appends the type name plus a trailing comma.
        String nameIds = "";
        if (trendMaps.entityTypes != null) {
            for (int i = 0; i < trendMaps.entityTypes.itemTypes.size(); i++) {
                JsonMultyType mTemp = trendMaps.entityTypes.itemTypes.get(i);
                if (entityTypeIds != null) {
                    String[] ids = entityTypeIds.split(",");
                    int endLengh = ids.length;
                    for (int n = 0; n < endLengh; n++) {
                        if (("" + mTemp.id).equals(ids[n])) {
                            nameIds += mTemp.typeName + ",";
                        }
                    }
                }
            }
        }

        // The type chooser is hidden when there are fewer than two item types, because there is
        // nothing to choose between. With null entityTypes its visibility is left as the layout
        // sets it.
        if (trendMaps.entityTypes != null) {
            if (trendMaps.entityTypes.itemTypes.size() < 2) {
                entityTypeChooseLayout.setVisibility(View.GONE);
            } else {
                entityTypeChooseLayout.setVisibility(View.VISIBLE);
            }
        }

        entityTypeChooseLayout.setOnClickListener(this);
        entityTypeSeeText.setText(LabelUtils.getTemplateString(this, R.string.opportunity_business_type));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied. RESULT_OK is -1, so the resultCode 1 case below is a
        // separate path.
        if (resultCode == RESULT_OK) {
            // Entity type picker result. Names are rebuilt from the returned ids: for example, ids
            // "3,5" with types 3 "A" and 5 "B" give "A,B," before the trim.
            if (requestCode == 65) {
                if (resultCode == RESULT_OK && data != null) {
                    entityTypeIds = data.getStringExtra("entityTypeIds");
                    entityTypeNames = "";
                    for (int i = 0; i < trendMaps.entityTypes.itemTypes.size(); i++) {
                        JsonMultyType mTemp = trendMaps.entityTypes.itemTypes.get(i);
                        if (entityTypeIds != null) {
                            String[] ids = entityTypeIds.split(",");
                            int endLengh = ids.length;
                            for (int n = 0; n < endLengh; n++) {
                                if (("" + mTemp.id).equals(ids[n])) {
                                    entityTypeNames += mTemp.typeName + ",";
                                }
                            }
                        }
                    }

                    // Drops the trailing comma left by the loop, turning "A,B," into "A,B".
                    if (!TextUtils.isEmpty(entityTypeNames)) {
                        entityTypeNames = entityTypeNames.substring(0,
                                entityTypeNames.length() - 1);
                    }

                    // Null ids or ids that match no type leave the names empty, so the label falls
                    // back to all types.
                    if (TextUtils.isEmpty(entityTypeNames)) {
                        entityTypeText.setText(LabelUtils.getLabelFromApp(R.string.all_trend_type));
                    } else {
                        entityTypeText.setText(entityTypeNames);
                    }
                }
            } else if (requestCode == 35) {
                if (data != null) {
                    selectedName = data.getStringExtra("name");
                    value = data.getIntExtra("value", 0);
                    startTime = data.getLongExtra("start_time", 0L);
                    endTime = data.getLongExtra("end_time", 0L);
                    if (!TextUtils.isEmpty(selectedName)) {
                        weeksText.setText(selectedName);
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                        startDateText = sdf.format(startTime);
                        endDateText = sdf.format(endTime);
                        weeksText.setText(startDateText + "-" + endDateText);
                    }
                }
            } else if (requestCode == 7) {
                if (data != null) {
                    colleague = data.getParcelableExtra("user");
                    selectionType = 1;
                    if (colleague == null) {
                        department = data.getParcelableExtra("department");
                        selectionType = 2;
                        includeSubUserLayout.setVisibility(View.GONE);
                        includeMemberLayout.setVisibility(View.GONE);
                    }
                    if (colleague != null) {
                        includeSubUserLayout.setVisibility(View.VISIBLE);
                        includeMemberLayout.setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.single_text)).setText(colleague.name);
                    } else {
                        ((TextView) findViewById(R.id.single_text)).setText(department.name);
                    }
                }
            } else if (requestCode == 41) {
                if (data != null) {
                    selectedMembers = data.getParcelableArrayListExtra("members");
                    selectedTitles.clear();
                    if (selectedMembers != null) {
                        selectedTitles.addAll(selectedMembers);
                        ((TextView) findViewById(R.id.multiple_text)).setText(UiHelper.joinUserNames(TrendMapScreen.this,
                                selectedMembers));
                        selectionType = 1;
                    }
                    department = data.getParcelableExtra("department");
                    if (department != null) {
                        ((TextView) findViewById(R.id.multiple_text)).setText(department.name);
                        selectionType = 2;
                    }

                }
            }
        }

        // A child that ends with resultCode 1 closes this screen too, whatever the request code
        // was.
        if (resultCode == 1) {
            this.finish();
        }

    }

    @Override
    public void finish() {
        // Hides the scaled panel before the activity closes.
        findViewById(R.id.linearlayout_scale).setVisibility(View.GONE);
        super.finish();
    }

    /**
     * Set only when a range is formatted. Confirm returns the start and end times only when both
     * of these are non-empty.
     */
    public String startDateText;
    public String endDateText;

    @Override
    public void onClick(View v) {
        // Hands the click to NBSEventTrace before the switch handles it.
        NBSEventTrace.onClickEvent(v);
        Intent intent;
        switch (v.getId()) {
            // Builds the result intent from the current fields, sets RESULT_OK and closes the
            // screen.
            case R.id.confirm:
                Intent data = new Intent();
                data.putExtra("name", selectedName);
                data.putExtra("value", value);
                if (colleague != null) {
                    data.putExtra("names", colleague);
                }
                // A department takes precedence over members. Without one, member ids are joined
                // with commas, e.g. ids 11 and 12 give "11,12"; with no members the current user's
                // uid is sent instead.
                if (department != null) {
                    data.putExtra("name_department", department);
                } else {
                    if (selectedTitles.size() > 0) {
                        String ids = "";
                        for (int i = 0; i < selectedTitles.size(); i++) {
                            ids += selectedTitles.get(i).id + (i < selectedTitles.size() - 1 ? "," : "");
                        }
                        data.putExtra("members", selectedMembers);
                        data.putExtra("membersid", ids);

                    } else {
                        data.putExtra("nameUser", user.getUid());
                    }
                }

                // "-1" returns the all-types label. Otherwise, names from the type picker are
                // returned; failing that, only dashboard 1004 echoes the incoming ids and name,
                // and the other dashboards send no entity type extras.
                if (entityTypeIds != null && entityTypeIds.equals("-1")) {
                    data.putExtra("entityTypeIds", entityTypeIds);
                    data.putExtra("entityTypeIdsname", LabelUtils.getLabelFromApp(R.string.all_trend_type));
                } else if (!TextUtils.isEmpty(entityTypeNames)) {
                    data.putExtra("entityTypeIds", entityTypeIds);
                    data.putExtra("entityTypeIdsname", entityTypeNames);
                } else {
                    if (dashBoardType == 1004) {
                        data.putExtra("entityTypeIds", entityTypeIds);
                        data.putExtra("entityTypeIdsname", entityTypeIdsName);
                    }
                }

                if (!TextUtils.isEmpty(startDateText) && !TextUtils.isEmpty(endDateText)) {
                    data.putExtra("start_time", startTime);
                    data.putExtra("end_time", endTime);
                }
                data.putExtra("hasSubUser", hasSubUser);
                data.putExtra("hasMember", hasMember);
                setResult(Activity.RESULT_OK, data);
                finish();
                break;

            // Tapping the backdrop finishes without setResult, so the caller receives
            // RESULT_CANCELED.
            case R.id.performance_screen_layout:
                this.finish();
                break;

            // Passes the current range and year to the time picker. Without a year it sends the
            // current year and the this-month label as the period.
            case R.id.layout_week_choose:
                intent = new Intent(this, TrendSelectTiem.class);
                intent.putExtra("dashBoardType", dashBoardType);
                intent.putExtra("start_time", startTime);
                intent.putExtra("end_time", endTime);
                if (year != null) {
                    intent.putExtra("value", year);
                    intent.putExtra("periodValue", year);
                } else {
                    intent.putExtra("value", currentYear);
                    intent.putExtra("periodValue", LabelUtils.getLabelFromApp(R.string.activities_this_month));
                }
                startActivityForResult(intent, 35);
                break;

            // Opens the colleague picker for one person or department; its answer arrives as
            // request 7.
            case R.id.layout_single_choose:
                intent = new Intent(this, ColleagueSelect.class);
                intent.putExtra("performance_department", true);
                intent.putExtra("belongId", EntityKeys.idThree);
                intent.putExtra("list_type", 4);
                intent.putExtra("select_sub_sale", true);
                intent.putExtra("saleFlg", 1);
                if (profileHomePage) {
                    intent.putExtra("profileHomePage", true);
                }

                startActivityForResult(intent, 7);
                break;
            // Opens the multi-select picker and preselects the members picked earlier on this
            // screen, or else the members passed in.
            case R.id.layout_multiple_choose:
                intent = new Intent(this, ColleagueSelect.class);
                intent.putExtra("performance_department_more", true);
                intent.putExtra("list_type", 2);
                intent.putExtra("belongId", EntityKeys.idThree);
                intent.putExtra("select_sub_sale", true);
                if (selectedMembers != null && !selectedMembers.isEmpty()) {
                    intent.putExtra("selectingList", selectedMembers);
                } else if (members != null && !members.isEmpty()) {
                    intent.putExtra("selectingList", members);
                }
                intent.putExtra("saleFlg", 1);
                intent.putExtra("dashBoardType", dashBoardType);
                startActivityForResult(intent, 41);
                break;
            // Sends the full trend map to the type picker. Known ids are passed through; when ids
            // are null the picker instead gets the all-types label for 20002, 20004 and 20005, or
            // the default type label for other dashboards.
            case R.id.entity_type_choose: {
                Intent intentChild = new Intent(this, TrendEntitySelectTypes.class);
                intentChild.putExtra("name", trendMaps);
                if (entityTypeIds != null) {
                    intentChild.putExtra("entityTypeIds", entityTypeIds);
                } else {
                    if (dashBoardType == 20002 || dashBoardType == 20004
                            || dashBoardType == 20005) {
                        intentChild.putExtra("allTrendType",
                                LabelUtils.getTemplateString(this, R.string.all_trend_type));
                    } else {
                        intentChild.putExtra("allTrendType",
                                LabelUtils.getTemplateString(this, R.string.default_type));
                    }
                }
                intentChild.putExtra("dashBoardType", dashBoardType);
                startActivityForResult(intentChild, 65);
                break;
            }
            // Flips the include flag and its icon: 1 becomes 0, and any other value becomes 1.
            case R.id.setting_button:
                if (hasSubUser == 1) {
                    hasSubUser = 0;
                    subUserSettingButton.setImageResource(R.drawable.menu_setting_close);
                } else {
                    hasSubUser = 1;
                    subUserSettingButton.setImageResource(R.drawable.menu_setting_open);
                }
                break;
            // Same toggle as above, applied to hasMember and its own button.
            case R.id.setting_button_member:
                if (hasMember == 1) {
                    hasMember = 0;
                    memberSettingButton.setImageResource(R.drawable.menu_setting_close);
                } else {
                    hasMember = 1;
                    memberSettingButton.setImageResource(R.drawable.menu_setting_open);
                }
                break;
            default:
                break;
        }
    }

    /**
     * PERIOD_TYPE_PERIOD is the only type that getPeriodName maps.
     */
    public static final int PERIOD_TYPE_PERIOD = 1;
    public static final int SELECT_TYPE_MEMBERS = 1;
    public static final int SELECT_TYPE_DEPARTMENT = 2;
    public static final String DATA_RANGE_KEY = "dataRange";

    /**
     * For type 1, values 0, 1 and 2 give "month", "quarter" and "year". Any other value or type
     * falls through to "month": getPeriodName(1, 2) returns "year", while getPeriodName(2, 2)
     * returns "month".
     */
    public static String getPeriodName(int type, int value) {
        switch (type) {
            case PERIOD_TYPE_PERIOD:
                switch (value) {
                    case 0:
                        return "month";
                    case 1:
                        return "quarter";
                    case 2:
                        return "year";
                }
        }
        return "month";
    }

}
