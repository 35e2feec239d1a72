/*
 * Shows the end-of-work attendance result for the JsonAttendanceSubmit passed in the intent
 * extras. initViews fills in the last sign time, the scheduled end time, the hours and minutes
 * between first and last sign, and the share of the scheduled shift that was worked, drawn on a
 * donut. The end-work button opens a loading dialog and starts a detail request through
 * startAsync. The activity passes itself to the result callbacks and to the location listener.
 * submitAttendance sends the latitude, longitude and locationName fields together with the
 * distance from the target point. Leaving early shows a reason row; the reason is kept per user
 * per day in SharedPreferences and can be posted to addReason.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.activity.attendance.DonutProgress;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;

public class AttendanceEndWorkResult extends AsyncBaseActivity {
	private Calendar ca = Calendar.getInstance();
	String currentTime;
	String workingEndTime;
	private LocationManagerProxy mLocationManagerProxy = null;
	private TelephonyManager telephonyManager;
	String locationName = "";
	double latitude;
	double longitude;
	String targetLongitude = "";
	String targetLatitude = "";
	/**
	 * Set from submitData.scope in initViews and compared with the distance in meters in
	 * isWithinRange.
	 */
	int allowedRadius;// 允许的考勤范围

	/**
	 * Whole-number percent of the scheduled shift that was worked; it can go above 100 when the
	 * worked time is longer than the schedule.
	 */
	int percent;
	/**
	 * Reset to 1 by startAnimation each time the animation starts.
	 */
	int animProgress = 1;
	Timer timer4animation;
	private TextView signTimeView;// 签到时间
	private TextView endTimeView;// 下班时间
	private TextView hoursView;// 今日累计工作时长 小时
	private TextView minutesView;// 今日累计工作时长 分钟
	private TextView startTipView;
	private TextView achievedPercentView;
	TextView overPercentView;
	private TextView doYouView;
	DonutProgress donutProgress;
	Button endWorkButton;
	JsonAttendanceSubmit submitData;
	private TextView writeReasonView;

	private Dialog loadingDialog;

	public static final String EXTRA_SUBMIT_KEY = "attendance_submit";
	private TextView messageView;
	private ProgressBar loadingBar;
	private ImageView resultImage;
	Dialog earlyEndWorkDialog;
	String earlyReason;
	private long elapsedMillis;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attendance_end_work_result);

		// The extras bundle must hold the parcelable under EXTRA_SUBMIT_KEY, because initViews
		// reads submitData fields without checking it first.
		submitData = getIntent().getExtras().getParcelable(EXTRA_SUBMIT_KEY);
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		initViews();
		// With the fmcg_versions extra set, the bottom bar is hidden, but the views in it are
		// still filled in by initViews.
		if (getIntent().getBooleanExtra("fmcg_versions", false)) {
			findViewById(R.id.ll_bottom).setVisibility(View.GONE);
		}
	}

	/**
	 * Gives the straight-line distance in whole meters from the given point to the target point,
	 * truncated by the int cast, or -1 when either target coordinate string is empty.
	 * submitAttendance sends this value as deviation.
	 */
	int distanceMeters(double lat, double lon) {
		if ((!TextUtils.isEmpty(targetLatitude)) && (!TextUtils.isEmpty(targetLongitude))) {
			return (int) Math.abs(AMapUtils.calculateLineDistance(new LatLng(lat, lon),
					new LatLng(Double.parseDouble(targetLatitude), Double.parseDouble(targetLongitude))));
		} else {
			return -1;
		}
	}

	public void startLocation() {
		mLocationManagerProxy = LocationManagerProxy.getInstance(AttendanceEndWorkResult.this);
		// The 5000 and 10 arguments give the minimum interval in milliseconds and the minimum
		// movement in meters between updates, as in Android's LocationManager.
		mLocationManagerProxy.requestLocationUpdates("lbs", 5000, 10, locationListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping here detaches locationListener, so no updates reach the activity after it is
		// destroyed.
		stopLocation();
	}

	public void stopLocation() {
		if (mLocationManagerProxy != null) {
			mLocationManagerProxy.removeUpdates(locationListener);
			mLocationManagerProxy.destroy();
			mLocationManagerProxy.destory();
		}
		// Cleared even when it was already null, so calling this more than once does no harm.
		mLocationManagerProxy = null;
	}

	/**
	 * Compares only the time of day, to the second, and ignores the date. For example, 17:30:00 on
	 * any day against 18:00:00 on any other day gives true. Equal times also give true. The
	 * largest value, 23 h, is 82,800,000 ms, which fits in the int products.
	 */
	private boolean isBeforeTimeOfDay(long timeMill1, long timeMill2) {
		Calendar c1 = Calendar.getInstance();
		c1.setTimeInMillis(timeMill1);
		int hour1 = c1.get(Calendar.HOUR_OF_DAY);
		int minute1 = c1.get(Calendar.MINUTE);
		int second1 = c1.get(Calendar.SECOND);
		Calendar c2 = Calendar.getInstance();
		c2.setTimeInMillis(timeMill2);
		int hour2 = c2.get(Calendar.HOUR_OF_DAY);
		int minute2 = c2.get(Calendar.MINUTE);
		int second2 = c2.get(Calendar.SECOND);
		long result1 = 0;
		long result2 = 0;
		result1 += hour1 * 60 * 60 * 1000;
		result1 += minute1 * 60 * 1000;
		result1 += second1 * 1000;
		result2 += hour2 * 60 * 60 * 1000;
		result2 += minute2 * 60 * 1000;
		result2 += second2 * 1000;
		return result1 <= result2;
	}

	final void initViews() {
		allowedRadius = submitData.scope;
		// currentTime takes the server time from submitData when it is present and falls back to
		// the device clock otherwise.
		if (submitData != null && !TextUtils.isEmpty("" + submitData.currentTimeMillis)) {
			currentTime = "" + submitData.currentTimeMillis;
		} else {
			currentTime = "" + System.currentTimeMillis();
		}
		workingEndTime = "" + submitData.workingEnd;

		// The reason row appears when the last sign is at or before the scheduled end time of day,
		// that is, when the user left early.
		if (isBeforeTimeOfDay(submitData.lastTime, submitData.workingEnd)) {
			findViewById(R.id.ll_reason).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_leave_early).setOnClickListener(this);
		} else {
			findViewById(R.id.ll_reason).setVisibility(View.GONE);
		}
		writeReasonView = (TextView) findViewById(R.id.tv_write_reason);
		writeReasonView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		writeReasonView.getPaint().setAntiAlias(true);
		writeReasonView.setOnClickListener(this);

		targetLatitude = "" + submitData.latitude;
		targetLongitude = "" + submitData.longitude;
		findViewById(R.id.back).setOnClickListener(this);
		TextView mTitle = (TextView) findViewById(R.id.title);
		mTitle.setVisibility(View.VISIBLE);
		mTitle.setText(LabelUtils.getLabelFromApp(R.string.attendance));

		TextView mConfirm = (TextView) findViewById(R.id.confirm);
		mConfirm.setVisibility(View.VISIBLE);
		mConfirm.setText(LabelUtils.getLabelFromApp(R.string.record));
		mConfirm.setOnClickListener(this);

		TextView tv_today = (TextView) findViewById(R.id.tv_today);
		tv_today.setText(DateFormatUtils.formatYearMonthDay(ca.getTimeInMillis()) + " "
				+ DateFormatUtils.getWeekdayName(this, DateFormatUtils.getWeekdayIndex(ca.getTimeInMillis())));

		// 下班签到按钮，签退按钮
		endWorkButton = (Button) findViewById(R.id.btn_endWork);
		endWorkButton.setOnClickListener(this);

		hoursView = (TextView) findViewById(R.id.tv_you_have_worked_time4hour_value);
		minutesView = (TextView) findViewById(R.id.tv_you_have_worked_time4minutes_value);
		// day1 holds whole hours and hour1 holds the remaining minutes. For example, 9,000,000 ms
		// gives 2 and 30.
		long diff = submitData.lastTime - submitData.firstTime;
		long day1 = diff / (60 * 60 * 1000);
		long hour1 = (diff - day1 * 60 * 60 * 1000) / (60 * 1000);
		hoursView.setText("" + day1);
		minutesView.setText("" + hour1);

		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		String signTime = sdf.format(Long.parseLong("" + submitData.lastTime));
		signTimeView = (TextView) findViewById(R.id.tv_end_work_sign_time);
		signTimeView.setText(signTime);

		// 规定下班时间
		String endTime = sdf.format(Long.parseLong("" + submitData.workingEnd));
		endTimeView = (TextView) findViewById(R.id.tv_end_work_time);
		endTimeView.setText(endTime);

		startTipView = (TextView) findViewById(R.id.tv_start_work_tip);
		// c is the time worked (last sign minus first sign), and d is the scheduled shift length
		// (workingEnd minus workingBegin).
		long c = (Long.parseLong("" + submitData.lastTime) - Long.parseLong("" + submitData.firstTime));
		long d = (Long.parseLong("" + submitData.workingEnd) - Long.parseLong("" + submitData.workingBegin));
		// The ratio is rounded half-up to two decimals, then scaled and rounded to the nearest int. Example:
		// 6 h worked of 8 h scheduled gives 0.75, so 75.
		percent = (int) Math.round(roundTwoDecimals(Double.parseDouble("" + c) / Double.parseDouble("" + d)) * 100);
		String resultString = LabelUtils.getLabelFromApp(R.string.your_work_time_percent).replace("{replace1}", "" + percent);
		startTipView.setText(resultString);

		achievedPercentView = (TextView) findViewById(R.id.tv_achieved_work_time_percent);
		achievedPercentView.setText(percent + "%");
		overPercentView = (TextView) findViewById(R.id.tv_over_percent);
		overPercentView.setText(percent + "%");
		donutProgress = (DonutProgress) findViewById(R.id.donut_progress);
		donutProgress.setProgress(percent);
		doYouView = (TextView) findViewById(R.id.tv_do_you);
		// Below 100 the donut and percent use the red scheme. Exactly 100 uses plain green. Above
		// 100 uses dark green, with the go-on message up to 130 and the rest message past 130.
		if (percent < 100) {
			donutProgress.setPrimaryColor(Color.parseColor("#fa6470"));
			donutProgress.setSecondaryColor(Color.parseColor("#e9e9e9"));
			overPercentView.setTextColor(Color.parseColor("#fa6470"));
			doYouView.setText(LabelUtils.getLabelFromApp(R.string.do_you_leave));
		} else if (percent == 100) {
			donutProgress.setPrimaryColor(Color.parseColor("#4fcf72"));
			donutProgress.setSecondaryColor(Color.parseColor("#e9e9e9"));
			overPercentView.setTextColor(Color.parseColor("#4fcf72"));
			doYouView.setText("");
		} else {
			donutProgress.setPrimaryColor(Color.parseColor("#24a246"));
			donutProgress.setSecondaryColor(Color.parseColor("#4fcf72"));
			overPercentView.setTextColor(Color.parseColor("#24a246"));
			if (percent <= 130) {
				doYouView.setText(LabelUtils.getLabelFromApp(R.string.do_you_go_on));
			}
			if (percent > 130) {
				doYouView.setText(LabelUtils.getLabelFromApp(R.string.do_you_have_a_rest));
			}
		}

		// doYouView is filled in above but kept hidden.
		doYouView.setVisibility(View.GONE);
		// endWorkPressed is false during onCreate, so the animation starts only when initViews
		// runs after the end-work button has been pressed.
		if (endWorkPressed) {
			startAnimation();
		}
	}

	/**
	 * Whole hours plus the leftover minutes divided by 60, rounded half-up to one decimal. For
	 * example, 6,000,000 ms gives 1 h plus 40 min, so 1.666…, which rounds to 1.7.
	 */
	public double millisToHours(long millis) {
		long hours_long = (millis) / (60 * 60 * 1000);
		double minutes_double = (millis - hours_long * 3.6E06) / 60000.0;
		double hours_double = Double.parseDouble("" + hours_long) + Double.parseDouble("" + minutes_double) / 60;
		BigDecimal b = new BigDecimal(hours_double);
		double result = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
		return result;
	}

	/**
	 * Rounds half-up to two decimals. Because BigDecimal is built from the exact binary double, a
	 * value printed as ending in 5 may still round down.
	 */
	public double roundTwoDecimals(double percent) {
		BigDecimal b = new BigDecimal(percent);
		double percent2 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		return percent2;
	}

	private AMapLocationListener locationListener = new EndWorkLocationListener(this);

	/**
	 * The progress restarts from 0. EndWorkTimerTask then runs every 20 ms on the timer thread
	 * after a 500 ms delay, with this activity as its target.
	 */
	private void startAnimation() {
		animProgress = 1;
		donutProgress.setProgress(0);
		timer4animation = new Timer();
		timer4animation.schedule(new EndWorkTimerTask(this), 500, 20);
	}

	/**
	 * Fills the whole hours and leftover minutes into the template. For example, 9,000,000 ms
	 * gives 2 and 30, and 1,800,000 ms gives 0 and 30. A zero or negative span gives 0 and 0.
	 */
	private String formatWorkTime(long signMillis, long endMillis) {
		long diff = endMillis - signMillis;
		long day1 = diff / (60 * 60 * 1000);
		long hour = (diff - day1 * 60 * 60 * 1000) / (60 * 1000);
		if (day1 > 0) {
			return LabelUtils.getLabelFromApp(R.string.today_work_time_length_value).replace("{replace1}", "" + day1)
					.replace("{replace2}", "" + hour);
		} else if (hour > 0) {
			return LabelUtils.getLabelFromApp(R.string.today_work_time_length_value).replace("{replace1}", "" + 0)
					.replace("{replace2}", "" + hour);
		} else {
			return LabelUtils.getLabelFromApp(R.string.today_work_time_length_value).replace("{replace1}", "" + 0)
					.replace("{replace2}", "" + 0);
		}
	}

	private boolean endWorkPressed = false;

	@Override
	public void onClick(View arg0) throws NullPointerException {
		NBSEventTrace.onClickEvent(arg0);
		super.onClick(arg0);
		if (arg0.getId() == R.id.back) {
			finish();
		} else if (arg0.getId() == R.id.confirm) {
			// Passes the same time choice as initViews to the statistics screen: the server time
			// when present, otherwise the device clock.
			String time = submitData != null && !TextUtils.isEmpty("" + submitData.currentTimeMillis) ? "" + submitData.currentTimeMillis : ""
					+ System.currentTimeMillis();
			Intent intent = new Intent(AttendanceEndWorkResult.this, AttendanceStatistics.class);
			intent.putExtra("server_back_time", time);
			startActivity(intent);
		} else if (arg0.getId() == R.id.btn_endWork) {
			// The flag is set before the request so that a later run of initViews starts the donut
			// animation.
			endWorkPressed = true;
			showLoadingDialog(AttendanceEndWorkResult.this, LabelUtils.getLabelFromApp(R.string.please_wait_get_your_attendance));
			requestEndWorkDetail();
		} else if (arg0.getId() == R.id.tv_write_reason) {
			showReasonDialog();
		}
	}

	/**
	 * Performs the same time-of-day comparison as isBeforeTimeOfDay, with the same result on equal
	 * times.
	 */
	final boolean isBeforeTimeOfDayChecked(long timeMill1, long timeMill2) {
		Calendar c1 = Calendar.getInstance();
		c1.setTimeInMillis(timeMill1);
		int hour1 = c1.get(Calendar.HOUR_OF_DAY);
		int minute1 = c1.get(Calendar.MINUTE);
		int second1 = c1.get(Calendar.SECOND);
		Calendar c2 = Calendar.getInstance();
		c2.setTimeInMillis(timeMill2);
		int hour2 = c2.get(Calendar.HOUR_OF_DAY);
		int minute2 = c2.get(Calendar.MINUTE);
		int second2 = c2.get(Calendar.SECOND);
		long result1 = 0;
		long result2 = 0;
		result1 += hour1 * 60 * 60 * 1000;
		result1 += minute1 * 60 * 1000;
		result1 += second1 * 1000;
		result2 += hour2 * 60 * 60 * 1000;
		result2 += minute2 * 60 * 1000;
		result2 += second2 * 1000;
		return result1 <= result2;
	}

	/**
	 * Posts the earlyReason field. The reply is parsed as JsonActionResult and handled by
	 * EndWorkResultCallback.
	 */
	public void submitReason() {
		Url url = new Url("/mobile/attendance/addReason.action");
		url.addParam("earlyReason", "" + earlyReason);
		ResponseHandler<JsonActionResult> parser = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
		Request elem3 = new Request(url, parser, UserPrefs.loadUser().getToken(), 0);
		startAsync(-1, new IpcResultTask(elem3), new EndWorkResultCallback(this, this));
	}

	public void showReasonDialog() {

		// The dialog opens pre-filled with any reason already saved today for this user.
		String reason = loadEarlyLeaveReason();
		UiHelper rid = new UiHelper();
		rid.showEditDialogWithHint(AttendanceEndWorkResult.this, LabelUtils.getLabelFromApp(R.string.please_input_leave_arrive),
				LabelUtils.getLabelFromApp(R.string.leave_arrive_reason), "", reason, LabelUtils.getLabelFromApp(R.string.confirm),
				LabelUtils.getLabelFromApp(R.string.cancel), new EarlyLeaveReasonCancelListener(AttendanceEndWorkResult.this),
				new EarlyLeaveReasonSubmitListener(AttendanceEndWorkResult.this));
		rid.setCallback(new EarlyLeaveReasonInputCallback(this));
	}

	@SuppressLint("SimpleDateFormat")
	public void saveEarlyLeaveReason(String reason) {
		SharedPreferences sp = this.getSharedPreferences("attendance", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
		String timeString = sdf2.format(System.currentTimeMillis());
		// The key joins the user id, a fixed tag and today's yyyy-MM-dd date, so each user keeps
		// one reason per day, and a new save on the same day replaces the old one.
		editor.putString(UserPrefs.loadUser().getUid() + "attendance_early_leave" + timeString, reason);
		editor.commit();
	}

	@SuppressLint("SimpleDateFormat")
	public String loadEarlyLeaveReason() {
		SharedPreferences sp = this.getSharedPreferences("attendance", MODE_PRIVATE);
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
		String timeString = sdf2.format(System.currentTimeMillis());
		// Returns an empty string when nothing has been saved for the user today, including on a
		// new day.
		return sp.getString(UserPrefs.loadUser().getUid() + "attendance_early_leave" + timeString, "");
	}

	/**
	 * Measures from the latitude and longitude fields to the target point, with the limit
	 * inclusive. It returns false when either target coordinate is empty.
	 */
	final boolean isWithinRange() {
		LatLng selfP = new LatLng(latitude, longitude);
		if ((!TextUtils.isEmpty(targetLatitude)) && (!TextUtils.isEmpty(targetLongitude))) {
			double dis = Double.parseDouble(String.valueOf(Math.abs(AMapUtils.calculateLineDistance(selfP, new LatLng(
					Double.parseDouble(targetLatitude), Double.parseDouble(targetLongitude))))));
			return dis <= allowedRadius;
		}
		return false;
	}

	public String getEquipmentNumber() {
		if (telephonyManager != null) {
			return telephonyManager.getDeviceId();
		} else {
			return null;
		}
	}

	public Dialog showLoadingDialog(Context context, String msg) {
		try {
			loadingDialog = new Dialog(context, R.style.dialogNoBack);
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setContentView(R.layout.ios_7_dialog4attendance);
			View view = loadingDialog.findViewById(R.id.dialog);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
			int screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();

			// The dialog takes 80 percent of the screen width. For example, 1080 px becomes 1080 −
			// 216 = 864 px.
			params.width = screenWidth - (screenWidth * 2 / 10);
			view.setLayoutParams(params);
			messageView = (TextView) loadingDialog.findViewById(R.id.message);
			messageView.setText(msg);
			loadingBar = (ProgressBar) loadingDialog.findViewById(R.id.loading);
			resultImage = (ImageView) loadingDialog.findViewById(R.id.image);
			loadingBar.setVisibility(View.VISIBLE);
			resultImage.setVisibility(View.GONE);
			// These settings come after the earlier false ones and override them, so the dialog
			// can be cancelled, and CancelDialogListener handles the cancel.
			loadingDialog.setCanceledOnTouchOutside(true);
			loadingDialog.setCancelable(true);
			loadingDialog.setOnCancelListener(new CancelDialogListener(this));
			loadingDialog.show();
			return loadingDialog;
		} catch (Exception e) {
			// Any failure while building the dialog returns null, and loadingDialog keeps whatever
			// value it had set by then.
			return null;
		}
	}

	public void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Uses the views that showLoadingDialog stored, so it does something only after that dialog
	 * has been created. The spinner is swapped for the result image.
	 */
	public void showSignSuccess() {
		if (loadingDialog != null) {
			loadingBar.setVisibility(View.GONE);
			resultImage.setVisibility(View.VISIBLE);
			messageView.setText(LabelUtils.getLabelFromApp(R.string.attendance_sign_success_tip));
			messageView.setTextColor(Color.parseColor("#4fcf72"));
		}
	}

	private void requestAttendanceDetail() {
		Url url = new Url("/mobile/attendance/detail.action");
		ResponseHandler<JsonAttendanceDetail> parser = new ResponseHandler<JsonAttendanceDetail>(JsonAttendanceDetail.class);
		Request elem3 = new Request(url, parser, UserPrefs.loadUser().getToken(), 2);
		// Uses the same endpoint as requestEndWorkDetail, but the response goes to
		// EndWorkDetailCallback instead of WorkEndCheckCallback.
		startAsync(-1, new IpcResultTask(elem3), new EndWorkDetailCallback(this, this));
	}

	final void showNoPointTip() {
		UiHelper.showAlertDialog(this, "",
				LabelUtils.getTemplateString(this, R.string.no_attendance_point_please_contact_admin),
				LabelUtils.getLabelFromApp(R.string.ok), null);
	}

	private void requestEndWorkDetail() {
		Url url = new Url("/mobile/attendance/detail.action");
		ResponseHandler<JsonAttendanceDetail> parser = new ResponseHandler<JsonAttendanceDetail>(JsonAttendanceDetail.class);
		Request elem3 = new Request(url, parser, UserPrefs.loadUser().getToken(), 2);
		startAsync(-1, new IpcResultTask(elem3), new WorkEndCheckCallback(this, this));
	}

	final void submitAttendance() {
		Url url = new Url("/mobile/attendance/submit.action");
		url.addParam("equipmentNumber", getEquipmentNumber());
		url.addParam("longitude", "" + longitude);
		url.addParam("latitude", "" + latitude);
		url.addParam("location", locationName);
		// deviation is -1 when no target point is set; otherwise it is the whole-meter distance
		// from distanceMeters.
		url.addIntParam("deviation", distanceMeters(latitude, longitude));

		ResponseHandler<JsonAttendanceSubmit> parser = new ResponseHandler<JsonAttendanceSubmit>(JsonAttendanceSubmit.class);
		Request elem3 = new Request(url, parser, UserPrefs.loadUser().getToken(), 0);
		startAsync(-1, new IpcResultTask(elem3), new EndWorkCallback(this, this));
	}

	public void showToast(String text) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.customize_toast, null);
		TextView tv = (TextView) layout.findViewById(R.id.tv_content);
		tv.setText(text);
		// The custom layout is shown centred for the long duration.
		Toast toast = new Toast(this);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}
}
