/*
 * Drives an attendance sign-in screen: on creation it asks the server for the current attendance
 * detail, and showDetail turns that reply into button states, the first sign-in time and a
 * worked-hours count. The start-work button opens a cancellable loading dialog and starts location
 * updates with a 30-second timeout task. The end-work button opens the same dialog and requests a
 * second detail endpoint. Network calls go through startAsync with callback objects that are
 * handed this activity. submitAttendance reads the package-private longitude, latitude,
 * locationName and isResubmit fields, so whoever calls it must set them first.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAttendanceDetail;
import com.quanorel.ingage.app.JsonElement.JsonAttendanceSubmit;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.attendance.AttendanceStatistics;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.ClockView;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Several package-private and public fields are read or written by the listener, runnable and
 * callback objects built with this activity as argument, so renaming or narrowing them affects
 * those collaborators.
 */
public class FmcgAttendanceDatail extends AsyncBaseActivity {
    Dialog alternateDialog;
    Dialog progressDialog2;
    String pendingText;
    double longitude;
    double latitude;
    Handler locationHandler;
    private LocationManagerProxy locationManager = null;
    /**
     * -1 means no coordinate arrived yet; showDetail overwrites each value only when the server
     * reply carries a non-empty string for it.
     */
    private double detailLongitude = -1, detailLatitude = -1;
    private TelephonyManager telephonyManager;
    JsonAttendanceSubmit attendanceSubmit;
    /** 考勤详情 */
    JsonAttendanceDetail attendanceDetail;
    /**
     * When true, submitAttendance adds submitCount=1 to the submit request; nothing in this class
     * sets it.
     */
    boolean isResubmit;
    /**
     * Epoch milliseconds as a string of the first sign-in; showDetail empties it whenever that
     * sign-in is not from today.
     */
    String firstTimeStamp;
    /**
     * Captured once when the activity is built, so getYear and getMonthName report the creation
     * moment, not the moment they are called.
     */
    private Calendar calendar = Calendar.getInstance();
    String firstTimeDisplay = "";
    private TextView todayView;
    String workingEndTime;
    /**
     * Epoch milliseconds as a string, preferring the server's clock over the device's; it is
     * passed to the statistics screen.
     */
    String serverTimeText;
    private String todayText;
    LinearLayout startWorkTitleLayout;
    LinearLayout startWorkValueLayout;
    private boolean signedToday = false;
    String locationName = "";
    Button startWorkButton;
    Button endWorkButton;
    private TextView workedHourView;
    private TextView workedMinuteView;
    private TextView startWorkTimeView;
    private ClockView clock;

    private ProgressBar loadingBar;
    private ImageView resultImage;
    private TextView messageView;
    private boolean endWorkClicked = false;

    public static final String attendanceType = "attendance";
    public static final String lateArriveType = "attendance_late_arrive";
    public static final String earlyLeaveType = "attendance_early_leave";
    /**
     * Exactly one of these two flags is true after a start-work or end-work click, which lets
     * other objects tell which flow opened the loading dialog.
     */
    public boolean isStartWork = false;
    public boolean isEndWork = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_detail);

        clock = (ClockView) findViewById(R.id.clock);
        // The clock widget is started here and nothing in this class stops it.
        clock.startTicking();
        todayView = (TextView) findViewById(R.id.tv_today);
        // 获取今天的日期
        todayText = DateFormatUtils.formatYearMonthDay(calendar.getTimeInMillis())
                + " "
                + (DateFormatUtils.getWeekdayName(this, DateFormatUtils.getWeekdayIndex(calendar.getTimeInMillis())));
        todayView.setText(todayText);

        // The distance label is hidden for the whole life of this screen.
        this.findViewById(R.id.tv_distance).setVisibility(View.GONE);
        startWorkButton = (Button) findViewById(R.id.btn_startWork);
        startWorkButton.setOnClickListener(this);

        endWorkButton = (Button) findViewById(R.id.btn_endWork);
        endWorkButton.setOnClickListener(this);

        // Both buttons stay inert until showDetail has seen the server reply and decided which one
        // applies.
        startWorkButton.setClickable(false);
        endWorkButton.setClickable(false);
        startWorkTitleLayout = (LinearLayout) findViewById(R.id.ll_start_work_title);
        startWorkValueLayout = (LinearLayout) findViewById(R.id.ll_start_work_value);

        workedHourView = (TextView) findViewById(R.id.tv_you_have_worked_time4hour_value);
        workedMinuteView = (TextView) findViewById(R.id.tv_you_have_worked_time4minute_value);

        startWorkTimeView = (TextView) findViewById(R.id.tv_start_work_time);
        startWorkTitleLayout.setVisibility(View.INVISIBLE);

        // Seeded with the device clock so the record button has a value even if the detail request
        // never answers.
        serverTimeText = System.currentTimeMillis() + "";

        TextView confirm = (TextView) findViewById(R.id.confirm);
        confirm.setVisibility(View.VISIBLE);
        confirm.setText(LabelUtils.getLabelFromApp(R.string.record));
        confirm.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);

        ((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.attendance));
        // Kept for getEquipmentNumber, which sends the device id with each submit.
        telephonyManager = ((TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE));
        // Starts the first network round trip; all button enabling depends on its reply.
        requestDetail();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that no view consumed closes the loading dialog and is reported as handled.
        dismissDialog();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    };

    /**
     * 获取考勤详情
     */
    final void requestDetail() {
        Url url = null;
        // Uses request tag 1 and the waiting message, while the other two requests pass -1 as the
        // message resource.
        url = new Url("/mobile/attendance/fmcg-detail.action");
        ResponseHandler jsonHandler = new ResponseHandler<JsonAttendanceDetail>(JsonAttendanceDetail.class);
        Request request = new Request(url, jsonHandler, UserPrefs.loadUser().getToken(), 1);
        IpcResultTask task = new IpcResultTask(request);
        startAsync(R.string.waiting, task, new AttendanceDetailCallback(this, this));

    }

    /**
     * 获取详情回调
     */
    public void showDetail(JsonAttendanceDetail detail) {
        // A null reply changes nothing, so both buttons stay unclickable.
        if (detail != null) {
            if (!TextUtils.isEmpty(detail.firstTime)) {
                firstTimeStamp = detail.firstTime;
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                // The timestamp must be numeric epoch milliseconds, since Long.parseLong throws
                // otherwise. It is shown as HH:mm:ss in the device time zone.
                firstTimeDisplay = formatter.format(Long.parseLong(firstTimeStamp));
                // 比较是否是今天的签到
                if (DateFormatUtils.formatIsoDate(Long.parseLong(detail.firstTime))
                        .equals(DateFormatUtils.formatIsoDate(System.currentTimeMillis()))) {
                    signedToday = true;
                } else {
                    signedToday = false;
                }
                if (!TextUtils.isEmpty(firstTimeDisplay) && signedToday) {// now already signed today
                    startWorkTimeView.setText(firstTimeDisplay);
                    startWorkButton.setText(LabelUtils.getLabelFromApp(R.string.sign_start_work_already));
                    startWorkButton.setBackgroundResource(R.drawable.button_attendance_gray);
                    startWorkButton.setClickable(false);
                    endWorkButton.setClickable(true);
                    endWorkButton.setBackgroundResource(R.drawable.button_attendance_blue);

                    startWorkTitleLayout.setVisibility(View.VISIBLE);
                    startWorkValueLayout.setVisibility(View.VISIBLE);
                    long serverMillis = TextUtils.isEmpty(detail.serverTime) ? System.currentTimeMillis()
                            : Long.parseLong(detail.serverTime);
                    // Example: first sign-in 08:30:00 and server time 17:45:30 give 33,330,000 ms,
                    // so hour = 9 and minute = (33,330,000 - 32,400,000) / 60,000 = 15. Leftover
                    // seconds are dropped.
                    long timeInMillis = serverMillis - Long.parseLong(detail.firstTime);
                    long hour = timeInMillis / (3600 * 1000);
                    long minute = (timeInMillis - hour * 3600 * 1000) / 60000;
                    workedHourView.setText(hour + "");
                    workedMinuteView.setText(minute + "");
                } else { // now don't signed today
                    // reset
                    firstTimeStamp = "";
                    firstTimeDisplay = "";
                    // set
                    startWorkTitleLayout.setVisibility(View.INVISIBLE);
                    startWorkValueLayout.setVisibility(View.INVISIBLE);
                    startWorkButton.setClickable(true);
                    startWorkButton.setBackgroundResource(R.drawable.button_attendance_blue);
                    endWorkButton.setClickable(false);
                    endWorkButton.setBackgroundResource(R.drawable.button_attendance_gray);
                }
            } else {
                // reset
                firstTimeStamp = "";
                firstTimeDisplay = "";
                // set
                startWorkTitleLayout.setVisibility(View.INVISIBLE);
                startWorkValueLayout.setVisibility(View.INVISIBLE);
                startWorkButton.setClickable(true);
                startWorkButton.setBackgroundResource(R.drawable.button_attendance_blue);
                endWorkButton.setClickable(false);
                endWorkButton.setBackgroundResource(R.drawable.button_attendance_gray);
            }

            // A non-empty, non-"0" lastTime means the day is closed. It replaces the running total
            // with lastTime minus firstTime and greys both buttons. firstTime must then also be
            // numeric, since it is parsed here as well.
            if (!TextUtils.isEmpty(detail.lastTime) && !"0".equals(detail.lastTime + "")) {
                long timeInMillis = Long.parseLong(detail.lastTime) - Long.parseLong(detail.firstTime);
                long hour = timeInMillis / (3600 * 1000);
                long minute = (timeInMillis - hour * 3600 * 1000) / 60000;
                workedHourView.setText(hour + "");
                workedMinuteView.setText(minute + "");
                startWorkButton.setClickable(false);
                startWorkButton.setBackgroundResource(R.drawable.button_attendance_gray);
                endWorkButton.setClickable(false);
                endWorkButton.setBackgroundResource(R.drawable.button_attendance_gray);
                endWorkButton.setText(LabelUtils.getLabelFromApp(R.string.sign_end_work_had));
            }
            // Each coordinate is parsed independently, so a reply may update one and leave the
            // other at -1.
            if (detail.latitude != null && !TextUtils.isEmpty(detail.latitude)) {
                detailLatitude = Double.parseDouble(detail.latitude);
            }

            if (detail.longitude != null && !TextUtils.isEmpty(detail.longitude)) {
                detailLongitude = Double.parseDouble(detail.longitude);
            }

            // Runs after the sign-in branches, so a missing working start or end always leaves
            // both buttons disabled and shows the contact-admin dialog.
            if ((TextUtils.isEmpty(detail.workingBegin) || TextUtils.isEmpty(detail.workingEnd))) {
                showNoPointDialog();
                startWorkButton.setClickable(false);
                startWorkButton.setBackgroundResource(R.drawable.button_attendance_gray);
                endWorkButton.setClickable(false);
                endWorkButton.setBackgroundResource(R.drawable.button_attendance_gray);
            }
            // Falls back to the device clock when the reply has no server time, matching the seed
            // value set in onCreate.
            if (detail != null && !TextUtils.isEmpty(detail.serverTime)) {
                this.serverTimeText = detail.serverTime;
            } else {
                serverTimeText = System.currentTimeMillis() + "";
            }

            workingEndTime = detail.workingEnd;

        }

    }

    private void showNoPointDialog() {
        // Plain alert with an empty title and a single OK button that has no action attached.
        UiHelper.showAlertDialog(this, "",
                LabelUtils.getTemplateString(this, R.string.no_attendance_point_please_contact_admin),
                LabelUtils.getLabelFromApp(R.string.ok), null);
    }

    /** 显示提示屏蔽框 **/
    @SuppressWarnings("deprecation")
    public Dialog showLoadingDialog(Context context, String message) {
        Dialog dialog = null;
        try {
            progressDialog2 = new Dialog(context, R.style.dialogNoAlpha);
            progressDialog2.setCancelable(false);
            progressDialog2.setCanceledOnTouchOutside(false);
            progressDialog2.setContentView(R.layout.ios_7_dialog4attendance);
            View view = progressDialog2.findViewById(R.id.dialog);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            // Dialog width is 80% of the screen: for 1080 px, 1080 - 2 * 108 = 864 px.
            params.width = width - 2 * width / 10;
            view.setLayoutParams(params);
            view.setAlpha(1.0f);
            messageView = (TextView) progressDialog2.findViewById(R.id.message);
            messageView.setText(message);
            loadingBar = (ProgressBar) progressDialog2.findViewById(R.id.loading);
            resultImage = (ImageView) progressDialog2.findViewById(R.id.image);
            loadingBar.setVisibility(View.VISIBLE);
            resultImage.setVisibility(View.GONE);
            // These later calls override the non-cancelable settings above, so the final dialog
            // can be cancelled by touch or back, which runs AttendanceCancelListener.
            progressDialog2.setCanceledOnTouchOutside(true);
            progressDialog2.setCancelable(true);
            progressDialog2.setOnCancelListener(new AttendanceCancelListener(this));
            progressDialog2.show();
            dialog = progressDialog2;
        } catch (Exception e) {

        }
        return dialog;
    }

    /** 隐藏提示屏蔽框 **/
    public void dismissDialog() {
        // Only dismisses; the reference and its child views stay in the fields.
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }

    }

    /**
     * Turns the open loading dialog into a success state by hiding the spinner, showing the result
     * image and writing the success text in green. It then closes the dialog after 2 seconds.
     */
    public void showSuccess() {
        if (progressDialog2 != null) {
            loadingBar.setVisibility(View.GONE);
            resultImage.setVisibility(View.VISIBLE);
            messageView.setText(LabelUtils.getLabelFromApp(R.string.attendance_sign_success_tip));
            messageView.setTextColor(Color.parseColor("#4fcf72"));
            // new Handler() binds to the calling thread's looper, so this method must run on a
            // thread with a looper, normally the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    dismissDialog();
                }
            }, 2000);
        }
    }

    /**
     * Sends the current location fields as query parameters. If no fix was stored, the coordinates
     * go out as "0.0" and the location name as its empty default.
     */
    final void submitAttendance() {
        Url url = null;
        url = new Url("/mobile/attendance/fmcg-submit.action");
        if (isResubmit) {
            url.putInt("submitCount", 1);
        }
        url.put("equipmentNumber", getEquipmentNumber());
        url.put("longitude", longitude + "");
        url.put("latitude", latitude + "");
        url.put("location", locationName);
        ResponseHandler jsonHandler = new ResponseHandler<JsonAttendanceSubmit>(JsonAttendanceSubmit.class);
        // Tag 0 and a -1 message resource, unlike requestDetail's tag 1 and waiting message.
        Request request = new Request(url, jsonHandler, UserPrefs.loadUser().getToken(), 0);
        IpcResultTask task = new IpcResultTask(request);
        startAsync(-1, task, new AttendanceSubmitCallback(this, this));
    }

    /**
     * 获取考勤详情
     */
    private void requestAttendanceDetail() {
        Url url = null;
        url = new Url("/mobile/attendance/detail.action");
        ResponseHandler jsonHandler = new ResponseHandler<JsonAttendanceDetail>(JsonAttendanceDetail.class);
        Request request = new Request(url, jsonHandler, UserPrefs.loadUser().getToken(), 2);
        IpcResultTask task = new IpcResultTask(request);

        startAsync(-1, task, new AttendanceTimeCheckCallback(this, this));
    }

    public void showToast(String str) {
        // Inflates a custom layout so the message shows centred on screen for the long toast
        // duration.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastLayout = inflater.inflate(R.layout.customize_toast, null);
        TextView textView = (TextView) toastLayout.findViewById(R.id.tv_content);
        textView.setText(str);
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastLayout);
        toast.show();
    }

    /**
     * getDeviceId is a platform call that needs the phone-state permission and may return null. An
     * empty string is returned only when the service itself was unavailable.
     */
    public String getEquipmentNumber() {
        if (telephonyManager != null) {
            return telephonyManager.getDeviceId();
        } else {
            return "";
        }

    }

    /**
     * 定位回调
     */
    private AMapLocationListener locationListener = new AttendanceLocationListener(this);

    /**
     * 开始定位
     */
    public void startLocating() {
        locationManager = LocationManagerProxy.getInstance(this);
        // Asks for updates from the "lbs" source at most every 5,000 ms or every 10 m of movement.
        locationManager.requestLocationUpdates("lbs", 5000, 10, locationListener);
        if (locationHandler == null) {
            locationHandler = new Handler();
        }
        // The handler is created once and reused. Each call posts another timeout task that runs
        // 30,000 ms later.
        locationHandler.postDelayed(new LocationTimeoutRunnable(this), 30000);
    }

    /**
     * 停止定位
     */
    public void stopLocating() {
        // Unregisters the listener before releasing the proxy. The field is then nulled so a
        // repeated call does nothing.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationManager.destroy();
            locationManager.destory();
        }
        locationManager = null;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates so the listener does not keep delivering fixes to a finished
        // activity.
        stopLocating();
    }

    /**
     * Compares only the time of day, ignoring date and milliseconds. Example: one = yesterday
     * 09:00:00 gives 32,400,000 and two = today 08:59:59 gives 32,399,000, so it returns false.
     * The int products stay below 86,400,000, well within int range.
     */
    boolean isTimeOfDayNotAfter(long one, long two) {
        long totalMillisOne, totalMillisTwo;
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(one);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        totalMillisOne = hour * 3600 * 1000 + minute * 60 * 1000 + second * 1000;

        calendar.setTimeInMillis(two);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);

        totalMillisTwo = hour * 3600 * 1000 + minute * 60 * 1000 + second * 1000;

        return totalMillisOne <= totalMillisTwo;
    }

    @Override
    public void onClick(View v) throws NullPointerException {
        NBSEventTrace.onClickEvent(v);
        // The base activity's click handling runs before this screen's own branches.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.back) {
            finish();
            return;
        } else if (id == R.id.btn_startWork) {
            // Start work only opens the dialog and starts locating; the flags tell later objects
            // this is the start flow.
            isStartWork = true;
            isEndWork = false;
            showLoadingDialog(this, LabelUtils.getLabelFromApp(R.string.please_wait_get_your_attendance));
            startLocating();

        } else if (id == R.id.btn_endWork) {
            isStartWork = false;
            isEndWork = true;
            endWorkClicked = true;
            // Disabled at once so a second tap cannot start another request while the first is
            // pending.
            endWorkButton.setClickable(false);
            showLoadingDialog(this, LabelUtils.getLabelFromApp(R.string.please_wait_get_your_attendance));
            requestAttendanceDetail();

        }else if (id == R.id.confirm) {
            // Refreshes serverTimeText from attendanceDetail when that field holds a server time,
            // otherwise from the device clock, before opening the statistics screen.
            if (attendanceDetail != null && !TextUtils.isEmpty(attendanceDetail.serverTime)) {
                serverTimeText = attendanceDetail.serverTime;
            } else {
                serverTimeText = System.currentTimeMillis() + "";
            }
            Intent intent = new Intent(this, AttendanceStatistics.class);
            intent.putExtra("server_back_time", serverTimeText);
            startActivity(intent);
        }
    }

    /**
     * Returns true if either the GPS or the network provider is on. Any exception, such as a
     * missing location service, yields false.
     */
    public static final boolean isLocationEnabled(final Context context) {
        android.location.LocationManager locationManager = null;
        boolean isOPen = true;
        try {
            locationManager = (android.location.LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            isOPen = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
            isOPen = isOPen
                    || locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);

        } catch (final Exception e) {
            return false;
        }
        return isOPen;
    }

    private String getYear() {
        // Year from the calendar captured at creation, as a string.
        return calendar.get(Calendar.YEAR) + "";
    }

    private String getMonthName() {
        Map<String, String> hash = new HashMap<String, String>();
        hash.put("1", this.getString(R.string.january));
        hash.put("2", this.getString(R.string.february));
        hash.put("3", this.getString(R.string.march));
        hash.put("4", this.getString(R.string.april));
        hash.put("5", this.getString(R.string.may));
        hash.put("6", this.getString(R.string.june));
        hash.put("7", this.getString(R.string.july));
        hash.put("8", this.getString(R.string.august));
        hash.put("9", this.getString(R.string.september));
        hash.put("10", this.getString(R.string.october));
        hash.put("11", this.getString(R.string.november));
        hash.put("12", this.getString(R.string.december));
        // Calendar.MONTH is zero-based, so one is added to form the key. For example, MONTH 0
        // becomes "1", which maps to the January label.
        return hash.get((calendar.get(Calendar.MONTH) + 1) + "");

    }

}
