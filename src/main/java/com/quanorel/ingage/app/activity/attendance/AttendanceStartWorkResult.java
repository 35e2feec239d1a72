/*
 * Shows the result of an attendance check-in from the JsonAttendanceSubmit passed in the starting
 * Intent: today's ranking, first check-in time, work start time, and a donut and tip built from
 * overPercent. A late-reason link appears when the first check-in's time of day is after
 * workingBegin. Late reasons are kept per user per day in SharedPreferences and posted to
 * addReason.action. The end-work button shows a loading dialog and requests detail.action.
 * Separately, submitAttendance posts coordinates held in currentLatitude/currentLongitude, checked
 * against a reference point taken from the submit result, to submit.action.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonAttendanceDetail;
import com.quanorel.ingage.app.JsonElement.JsonAttendanceSubmit;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.activity.attendance.DonutProgress;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;

/**
 * 签到结果查看页
 */
public class AttendanceStartWorkResult extends AsyncBaseActivity {

    /**
     * Intent extra key under which the caller must put the JsonAttendanceSubmit parcelable;
     * onCreate reads it without checking for its absence.
     */
    public static final String attendanceSubmitKey = "attendance_submit";
    public static AlarmManager alarmManager;
    Button endWorkButton;
    String currentTime;
    String workingEndText;
    /**
     * Radius taken from the submit result's scope; isWithinRange compares it against an AMap
     * straight-line distance in meters.
     */
    int allowedDistance;
    private Dialog loadingDialog;
    private TextView dialogMessageView;
    private TextView tipView;
    private LinearLayout rankLayout;
    private LinearLayout reasonLayout;
    private ProgressBar loadingBar;
    private ImageView statusImage;

    private TextView rankValueView;
    private TextView firstTimeView;
    private TextView startWorkTimeView;
    private TextView percentView;
    private TextView writeReasonView;
    private TextView overPercentView;

    /**
     * Captured when the activity is created; the date label in initViews is built from this
     * instant on the device clock, not from server time.
     */
    private Calendar calendar = Calendar.getInstance();

    private DonutProgress donutProgress;
    private Timer timer;


    private TelephonyManager telephonyManager;

    private LocationManagerProxy locationManager = null;

    JsonAttendanceSubmit attendanceSubmit;

    /**
     * Current position used by isWithinRange and submitAttendance; nothing in this class assigns
     * these package-private fields, so they stay 0.0 unless another class in the package sets
     * them.
     */
    double currentLatitude;
    double currentLongitude;

    /**
     * The reference point is held as text, filled in initViews from the submit result; empty text
     * makes calculateDistance return -1 and isWithinRange return false.
     */
    String location = "";
    String longitudeText = "";
    String latitudeText = "";
    String lateReason;
    Dialog dialog;
    /**
     * One instance is built with this activity and used by both startLocation and stopLocation,
     * because removeUpdates must receive the same listener that was registered.
     */
    private AMapLocationListener locationListener = new StartWorkLocationListener(
            AttendanceStartWorkResult.this);
    private long startTimeMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.attendance_start_work_result);

        // getExtras() must be non-null and hold the parcelable, since initViews reads its fields
        // right away.
        attendanceSubmit = getIntent().getExtras().getParcelable(
                attendanceSubmitKey);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // Runs only after attendanceSubmit is set, because every view it fills reads from that
        // object.
        initViews();
        // The extra defaults to false, so callers that omit it keep the bottom bar visible.
        if (getIntent().getBooleanExtra("fmcg_versions", false)) {
            findViewById(R.id.ll_bottom).setVisibility(View.GONE);
        }
    }

    /**
     * Returns the straight-line distance in whole meters between the given point and the stored
     * reference point, truncated by the int cast (37.8 m gives 37). It returns -1 when either
     * reference text is empty, and submitAttendance sends that value as deviation.
     */
    int calculateDistance(double latitude2, double longitude2) {
        if (!TextUtils.isEmpty(latitudeText) && !TextUtils.isEmpty(longitudeText)) {
            LatLng point1 = new LatLng(latitude2, longitude2);
            double latitude1 = Double.parseDouble(latitudeText);
            double longitude1 = Double.parseDouble(longitudeText);
            LatLng point2 = new LatLng(latitude1, longitude1);

            return (int) Math.abs(AMapUtils.calculateLineDistance(point1, point2));
        }
        return -1;
    }

    /**
     * 开启定位
     */
    public void startLocation() {
        // Registers locationListener with provider "lbs" and thresholds of 5000 and 10.
        // stopLocation undoes this, and onDestroy calls stopLocation so that updates end with the
        // activity.
        locationManager = LocationManagerProxy.getInstance(this);
        locationManager.requestLocationUpdates("lbs", 5000, 10,
                locationListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // The null check plus the reset below make repeated calls harmless, for example onDestroy
        // after an explicit stopLocation.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationManager.destroy();
            locationManager.destory();
        }
        locationManager = null;
    }

    /**
     * Compares only the time of day of both timestamps.
     *
     * @return whether the time of day of time1 is after that of time2
     */
    private boolean isAfterTimeOfDay(long time1, long time2) {
        // Reduces each timestamp to milliseconds since local midnight in the default time zone,
        // dropping the date and the sub-second part. For example, 09:05:30 gives 9*3600000 +
        // 5*60000 + 30*1000 = 32730000 and 09:00:00 gives 32400000, so the result is true; equal
        // seconds give false.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time1);
        long timeInMillis1 = calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000
                + calendar.get(Calendar.MINUTE) * 60 * 1000
                + calendar.get(Calendar.SECOND) * 1000;

        calendar.setTimeInMillis(time2);
        long timeInMillis2 = calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000
                + calendar.get(Calendar.MINUTE) * 60 * 1000
                + calendar.get(Calendar.SECOND) * 1000;
        return timeInMillis1 > timeInMillis2;
    }

    /**
     * Compares only the time of day of both timestamps.
     *
     * @return whether the time of day of time1 is not after that of time2
     */
    boolean isNotAfterTimeOfDay(long time1, long time2) {
        // Uses the same reduction as isAfterTimeOfDay but includes equality. Because milliseconds
        // are dropped, 09:00:00.900 against 09:00:00.100 returns true.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time1);
        long timeInMillis1 = calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000
                + calendar.get(Calendar.MINUTE) * 60 * 1000
                + calendar.get(Calendar.SECOND) * 1000;

        calendar.setTimeInMillis(time2);
        long timeInMillis2 = calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000
                + calendar.get(Calendar.MINUTE) * 60 * 1000
                + calendar.get(Calendar.SECOND) * 1000;
        return timeInMillis1 <= timeInMillis2;
    }

    private void initViews() {
        allowedDistance = attendanceSubmit.scope;
        // Uses the server-supplied currentTimeMillis when the submit result exists, else the
        // device clock; onClick repeats the same choice for the record button.
        if (attendanceSubmit != null
                && !TextUtils.isEmpty("" + attendanceSubmit.currentTimeMillis)) {
            currentTime = "" + attendanceSubmit.currentTimeMillis;
        } else {
            currentTime = "" + System.currentTimeMillis();
        }

        workingEndText = "" + attendanceSubmit.workingEnd;

        rankLayout = (LinearLayout) findViewById(R.id.ll_rank_value);

        reasonLayout = (LinearLayout) findViewById(R.id.ll_reason);

        // The late-reason row appears only when the first check-in's time of day is strictly after
        // workingBegin, so checking in within the exact start second counts as on time.
        if (isAfterTimeOfDay(attendanceSubmit.firstTime, attendanceSubmit.workingBegin)) {
            reasonLayout.setVisibility(View.VISIBLE);
        } else {
            reasonLayout.setVisibility(View.GONE);
        }


        writeReasonView = (TextView) findViewById(R.id.tv_write_reason);
        // setFlags replaces every paint flag with the one given, which is why anti-aliasing has to
        // be switched back on right after.
        writeReasonView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        writeReasonView.getPaint().setAntiAlias(true);//抗锯齿
        writeReasonView.setOnClickListener(this);

        // Stored as text so that calculateDistance and isWithinRange can test for emptiness before
        // parsing.
        latitudeText = "" + attendanceSubmit.latitude;
        longitudeText = "" + attendanceSubmit.longitude;


        findViewById(R.id.back).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText(LabelUtils.getLabelFromApp(R.string.attendance));

        TextView submitBtn = (TextView) findViewById(R.id.confirm);
        submitBtn.setVisibility(View.VISIBLE);
        submitBtn.setText(LabelUtils.getLabelFromApp(R.string.record));
        submitBtn.setOnClickListener(this);

        TextView todayView = (TextView) findViewById(R.id.tv_today);
        // Date and weekday both come from the creation-time calendar field, so the label does not
        // change if the screen stays open past midnight.
        todayView.setText(DateFormatUtils.formatYearMonthDay(calendar.getTimeInMillis()) + " " + DateFormatUtils.getWeekdayName(AttendanceStartWorkResult.this, DateFormatUtils.getWeekdayIndex(calendar.getTimeInMillis())));


        endWorkButton = (Button) findViewById(R.id.btn_endWork);
        endWorkButton.setOnClickListener(this);

        rankValueView = (TextView) findViewById(R.id.tv_rank_value);
        rankValueView.setText("" + attendanceSubmit.todayRanking);

        // Formats in the device's default time zone; Long.parseLong of the concatenated value
        // turns each stored time into an epoch long for formatting.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        String firstTime = simpleDateFormat.format(Long.parseLong("" + attendanceSubmit.firstTime));
        firstTimeView = (TextView) findViewById(R.id.tv_first_time_value);
        firstTimeView.setText(firstTime);


        String workingBeginTime = simpleDateFormat.format(Long.parseLong("" + attendanceSubmit.workingBegin));
        startWorkTimeView = (TextView) findViewById(R.id.tv_start_work_time_value);
        startWorkTimeView.setText(workingBeginTime);


        donutProgress = (DonutProgress) findViewById(R.id.donut_progress);
        percentView = (TextView) findViewById(R.id.tv_percent);
        // Exactly 50 still takes the first color pair and 51 or more switches to the second; the
        // percent text always follows the donut's primary color.
        if (attendanceSubmit.overPercent <= 50) {
            donutProgress.setPrimaryColor(Color.parseColor("#fa6470"));
            donutProgress.setSecondaryColor(Color.parseColor("#e9e9e9"));
            percentView.setTextColor(Color.parseColor("#fa6470"));
        } else {
            donutProgress.setPrimaryColor(Color.parseColor("#4fcf72"));
            donutProgress.setSecondaryColor(Color.parseColor("#e9e9e9"));
            percentView.setTextColor(Color.parseColor("#4fcf72"));
        }


        tipView = (TextView) findViewById(R.id.tv_start_work_tip);
        // Each {replace1} in the template becomes overPercent and each {replace2} becomes
        // todayRanking, so with 63 and 5 they read "63" and "5".
        String tip = LabelUtils.getLabelFromApp(R.string.start_work_tip);
        tip = tip.replace("{replace1}", attendanceSubmit.overPercent + "");
        tip = tip.replace("{replace2}", attendanceSubmit.todayRanking + "");
        tipView.setText(tip);

        overPercentView = (TextView) findViewById(R.id.tv_over_percent_value);
        overPercentView.setText(attendanceSubmit.overPercent + "%");

        // The donut progress and the percent label both come from overPercent, so they always show
        // the same number.
        donutProgress.setProgress(attendanceSubmit.overPercent);
        percentView.setText(attendanceSubmit.overPercent + "%");
    }

    /**
     * 显示迟到原因对话框
     */
    public void showLateReasonDialog() {
        UiHelper uiHelper = new UiHelper();
        String tipInfo = LabelUtils.getLabelFromApp(R.string.please_input_late_reason);
        String remark = LabelUtils.getLabelFromApp(R.string.late_reason);
        String remarkHint = "";
        String confirm = LabelUtils.getLabelFromApp(R.string.confirm);
        String cancel = LabelUtils.getLabelFromApp(R.string.cancel);

        // Prefills the dialog with any reason already saved today for this user, or "" when there
        // is none.
        String reason = getLateReason();

        uiHelper.showEditDialogWithHint(AttendanceStartWorkResult.this,
                tipInfo, remark, "", reason, confirm, cancel, new LateReasonCancelListener(this), new LateReasonSubmitListener(this));
        uiHelper.setCallback(new LateReasonInputCallback(this));
    }

    /**
     * 保存迟到原因
     */
    @SuppressLint("SimpleDateFormat")
    public void saveLateReason(String reason) {
        // The key is user id + "attendance_late_arrive" + the device-local
        // yyyy-MM-dd date, so each user keeps one reason per day and a new day starts empty.
        SharedPreferences sharedPreferences = AttendanceStartWorkResult.this.getSharedPreferences("attendance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String time = simpleDateFormat.format(System.currentTimeMillis());
        editor.putString(UserPrefs.loadUser().getUid() + "attendance_late_arrive" + time, reason);
        editor.commit();
    }

    /**
     * 获取迟到原因
     */
    @SuppressLint("SimpleDateFormat")
    public String getLateReason() {
        // Reads the key written by saveLateReason. The date part comes from the device clock at
        // call time, so a dialog opened after midnight finds nothing from the previous day.
        SharedPreferences sharedPreferences = AttendanceStartWorkResult.this.getSharedPreferences("attendance", Context.MODE_PRIVATE);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String time = simpleDateFormat.format(System.currentTimeMillis());
        return sharedPreferences.getString(UserPrefs.loadUser().getUid() + "attendance_late_arrive" + time, "");
    }

    public void submitLateReason(){
        // The reason is taken from the lateReason field, not from SharedPreferences, so that field
        // must be set before this runs.
        Url url = new Url("/mobile/attendance/addReason.action");
        url.put("lateReason", "" + lateReason);

        ResponseHandler<JsonActionResult> handler = new ResponseHandler<JsonActionResult>(
                JsonActionResult.class);
        Request request = new Request(url, handler,
                UserPrefs.loadUser().getSession(), 0);
        // The response is parsed as JsonActionResult and handed to SubmitStartWorkCallback; like
        // every request in this class, startAsync is given -1.
        startAsync(-1, new IpcResultTask(request), new SubmitStartWorkCallback(this, AttendanceStartWorkResult.this));

    }


    @Override
    public void onClick(View v) throws NullPointerException {
        // Click tracing and the base class's handling run first, then this screen's buttons are
        // dispatched by view id.
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        if (v.getId() == R.id.back) {
            AttendanceStartWorkResult.this.finish();
        } else if (v.getId() == R.id.confirm) {
            // 记录
            String currentTimeMillis;
            // Makes the same server-time-first choice as initViews; AttendanceStatistics receives
            // the value as a String extra under server_back_time.
            if (attendanceSubmit != null
                    && !TextUtils.isEmpty("" + attendanceSubmit.currentTimeMillis)) {
                currentTimeMillis = "" + attendanceSubmit.currentTimeMillis;
            } else {
                currentTimeMillis = "" + System.currentTimeMillis();
            }
            Intent intent = new Intent(AttendanceStartWorkResult.this,
                    AttendanceStatistics.class);
            intent.putExtra("server_back_time", currentTimeMillis);
            AttendanceStartWorkResult.this.startActivity(intent);
        } else if (v.getId() == R.id.btn_endWork) {
            // 结束签到
            showLoadingDialog(AttendanceStartWorkResult.this, LabelUtils.getLabelFromApp(R.string.please_wait_get_your_attendance));
            requestAttendanceDetail();
        }else if(v.getId() == R.id.tv_write_reason){
            showLateReasonDialog();
        }
    }

    /**
     * 当前在范围内
     */
    final boolean isWithinRange() {

        // Returns true only when reference coordinates exist and the straight-line distance is at
        // most allowedDistance. With a radius of 200, 180 m and 200 m are in range and 201 m is
        // not.
        LatLng point1 = new LatLng(currentLatitude, currentLongitude);
        double latitude1 = 0;
        double longitude1 = 0;

        if (!TextUtils.isEmpty(latitudeText) && !TextUtils.isEmpty(longitudeText)) {
            latitude1 = Double.parseDouble(latitudeText);
            longitude1 = Double.parseDouble(longitudeText);
            LatLng point2 = new LatLng(latitude1, longitude1);

            double distance = Double.parseDouble(String.valueOf(Math.abs(AMapUtils
                    .calculateLineDistance(point1, point2))));

            if (distance <= allowedDistance) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    public String getEquipmentNumber() {
        // Returns null when the TelephonyManager was unavailable, and submitAttendance passes the
        // value straight into the request.
        if (telephonyManager != null) {
            return telephonyManager.getDeviceId();
        }
        return null;
    }

    public Dialog showLoadingDialog(Context context, String message) {
        Dialog result = null;
        try {
            // Each call builds a new Dialog and overwrites loadingDialog and its child view
            // fields, which dismissLoadingDialog and showSignSuccess then act on.
            loadingDialog = new Dialog(context, R.style.dialogNoBack);
            loadingDialog.setCancelable(false);

            loadingDialog.setCanceledOnTouchOutside(false);

            loadingDialog.setContentView(R.layout.ios_7_dialog4attendance);
            View layout = loadingDialog.findViewById(R.id.dialog);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
            // The context must be an Activity for this cast; any exception in this block leaves
            // result null, and the caller gets null back.
            int screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay()
                    .getWidth();
            // Sets the width to 80% of the screen using integer math: a 1080 px screen gives 1080
            // - 1080*2/10 = 1080 - 216 = 864.
            params.width = screenWidth - ((screenWidth * 2) / 10);

            layout.setLayoutParams(params);

            dialogMessageView = (TextView) loadingDialog.findViewById(R.id.message);
            dialogMessageView.setText(message);
            loadingBar = (ProgressBar) loadingDialog.findViewById(R.id.loading);
            statusImage = (ImageView) loadingDialog.findViewById(R.id.image);

            // The dialog starts in the loading state, with the spinner visible and the status
            // image hidden; showSignSuccess later swaps them.
            loadingBar.setVisibility(View.VISIBLE);
            statusImage.setVisibility(View.GONE);

            loadingDialog.setCanceledOnTouchOutside(true);
            loadingDialog.setCancelable(true);
            loadingDialog.setOnCancelListener(new StartWorkDialogCancelListener(this));

            loadingDialog.show();
            result = loadingDialog;
        } catch (Exception e) {
            // the dialog could not be shown; null is returned
        }
        return result;
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showSignSuccess() {
        // Acts on the most recent dialog built by showLoadingDialog and does nothing when none was
        // built; the dialog stays open afterwards.
        if (loadingDialog != null) {
            loadingBar.setVisibility(View.GONE);
            statusImage.setVisibility(View.VISIBLE);
            dialogMessageView.setText(LabelUtils.getLabelFromApp(R.string.attendance_sign_success_tip));
            dialogMessageView.setTextColor(Color.parseColor("#4fcf72"));
        }
    }

    final void submitAttendance() {
        // Posts the current coordinates, the location text, the device id and a deviation, which
        // is the distance to the reference point from calculateDistance or -1 without one. The
        // parsed JsonAttendanceSubmit goes to StartWorkCallback.
        Url url = new Url("/mobile/attendance/submit.action");
        url.put("equipmentNumber", getEquipmentNumber());
        // currentLatitude, currentLongitude
        url.put("longitude", "" + currentLongitude);
        url.put("latitude", "" + currentLatitude);

        url.put("location", location);
        url.putInt("deviation", calculateDistance(currentLatitude, currentLongitude));

        ResponseHandler<JsonAttendanceSubmit> handler = new ResponseHandler<JsonAttendanceSubmit>(
                JsonAttendanceSubmit.class);
        Request request = new Request(url, handler,
                UserPrefs.loadUser().getSession(), 0);
        startAsync(-1, new IpcResultTask(request), new StartWorkCallback(this,
                AttendanceStartWorkResult.this));
    }

    private void requestAttendanceDetail() {
        // Sends only the session with no parameters of its own; the response is parsed as
        // JsonAttendanceDetail for EndWorkPointCallback.
        Url url = new Url("/mobile/attendance/detail.action");

        ResponseHandler<JsonAttendanceDetail> handler = new ResponseHandler<JsonAttendanceDetail>(
                JsonAttendanceDetail.class);
        Request request = new Request(url, handler,
                UserPrefs.loadUser().getSession(), 2);
        startAsync(-1, new IpcResultTask(request),
                new EndWorkPointCallback(this,
                        AttendanceStartWorkResult.this));

    }


    final void showNoPointDialog() {
        // Uses an empty title and a null button listener, so OK only closes the alert; the message
        // is resolved through getTemplateString rather than getLabelFromApp.
        UiHelper.showAlertDialog(AttendanceStartWorkResult.this, "",
                LabelUtils.getTemplateString(AttendanceStartWorkResult.this,
                        R.string.no_attendance_point_please_contact_admin),
                LabelUtils.getLabelFromApp(R.string.ok), null);
    }

    public void showToast(String msg) {
        // Inflates the custom toast layout without a parent, then shows a new Toast centered for
        // the long duration on each call.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.customize_toast, null);
        TextView textView = (TextView) layout.findViewById(R.id.tv_content);
        textView.setText(msg);
        Toast toast = new Toast(AttendanceStartWorkResult.this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }
}
