/*
 * Shows the attendance clock-in screen: today's date, a ticking clock, the distance to the
 * attendance point, and start-work and end-work buttons whose state comes from the server's
 * attendance detail. onCreate starts location updates and fetches the detail.
 * applyAttendanceDetail then enables start or end depending on whether the first sign-in time
 * falls on today's date, and reads the point coordinates and allowed range. A start or end click
 * sets the mode flags, opens a wait dialog and fetches the detail again through SignPointCallback.
 * submitAttendance reapplies the stored detail and posts the device id, coordinates, location text
 * and distance. onDestroy stops both location proxies.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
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
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAttendanceDetail;
import com.quanorel.ingage.app.JsonElement.JsonAttendanceSubmit;
import com.quanorel.ingage.app.R;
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

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AttendanceDetail extends AsyncBaseActivity {
	/**
	 * Views and state below are package-visible or public so the callback and listener classes
	 * built with this activity can use them.
	 */
	TextView tvDistance;
	Button btnStartWork;
	Button btnEndWork;
	LinearLayout llStartWorkTitle;
	LinearLayout llStartWorkValue;
	private TextView tvWorkedHour;
	private TextView tvWorkedMinute;
	private TextView tvStartWorkTime;
	private Dialog tipDialog;
	Dialog secondaryDialog;
	private TextView tvDialogMessage;
	private ProgressBar dialogProgress;
	private ImageView dialogImage;
	/**
	 * Created lazily by startSecondaryLocationUpdates, only to post the 30-second
	 * LocationFailedRunnable.
	 */
	Handler handler;
	/**
	 * Current device position, 0.0 until assigned; isWithinScope and submitAttendance read these
	 * rather than the attendance point.
	 */
	double latitude;
	double longitude;
	private TelephonyManager telephonyManager;
	public static final String ATTENDANCE_TYPE = "attendance";
	public final static String LATE_ARRIVE_TYPE = "attendance_late_arrive";
	public final static String EARLY_LEAVE_TYPE = "attendance_early_leave";
	/**
	 * submitAttendance reapplies this field, so it should hold the latest detail before a submit;
	 * the confirm click reads its serverTime.
	 */
	JsonAttendanceDetail attendanceDetail;
	JsonAttendanceSubmit attendanceSubmit;
	/**
	 * Epoch milliseconds of today's first sign-in as a string, or "" when there is no sign-in
	 * today.
	 */
	String startTime;
	/**
	 * Starts as the device clock in onCreate and is replaced by the server's time once a detail
	 * with serverTime is applied.
	 */
	String serverTime;
	String workingEnd;
	private ClockView clock;
	private TextView tvToday;
	private String todayText;

	/**
	 * The first proxy drives the distance display through locationListener; the second drives the
	 * sign flow through secondLocationListener. Each stop method nulls its own proxy.
	 */
	private LocationManagerProxy locationProxy = null;
	private LocationManagerProxy secondLocationProxy = null;

	/**
	 * -1 means no attendance point; calculateDistance returns -1 while either coordinate is still
	 * -1.
	 */
	double pointLongitude = -1;
	double pointLatitude = -1;
	private Calendar calendar = Calendar.getInstance();
	String startTimeText = "";
	/**
	 * Allowed distance in meters, compared against AMap's line distance. While it is -1,
	 * isWithinScope is false for every distance.
	 */
	double allowedRange = -1;
	private boolean signedInToday = false;
	String location = "";
	/**
	 * Exactly one mode is true after a start or end click; both are false before any click.
	 */
	public boolean startWorkMode = false;
	public boolean endWorkMode = false;
	
	

	/**
	 * Both buttons start unclickable and are only enabled by applyAttendanceDetail after the
	 * detail request returns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.attendance_detail);
		
		clock = (ClockView) findViewById(R.id.clock);
		clock.startTicking();
		tvToday = (TextView) findViewById(R.id.tv_today);
		todayText = DateFormatUtils.formatYearMonthDay(calendar.getTimeInMillis()) + " "
				+ DateFormatUtils.getWeekdayName(this, DateFormatUtils.getWeekdayIndex(calendar.getTimeInMillis()));
		tvToday.setText(todayText);

		tvDistance = (TextView) findViewById(R.id.tv_distance);
		tvDistance.setTextColor(Color.parseColor("#99a2a8"));

		btnStartWork = (Button) findViewById(R.id.btn_startWork);
		btnStartWork.setOnClickListener(this);
		btnEndWork = (Button) findViewById(R.id.btn_endWork);
		btnEndWork.setOnClickListener(this);
		btnStartWork.setClickable(false);
		btnEndWork.setClickable(false);
		llStartWorkTitle = (LinearLayout) findViewById(R.id.ll_start_work_title);
		llStartWorkValue = (LinearLayout) findViewById(R.id.ll_start_work_value);
		tvWorkedHour = (TextView) findViewById(R.id.tv_you_have_worked_time4hour_value);
		tvWorkedMinute = (TextView) findViewById(R.id.tv_you_have_worked_time4minute_value);
		tvStartWorkTime = (TextView) findViewById(R.id.tv_start_work_time);
		// Device time is a fallback, so the confirm click has a value even before the server
		// answers.
		serverTime = System.currentTimeMillis() + "";
		TextView tvConfirm = (TextView) findViewById(R.id.confirm);
		tvConfirm.setVisibility(View.VISIBLE);
		tvConfirm.setText(LabelUtils.getLabelFromApp(R.string.record));
		tvConfirm.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);

		((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.attendance));
		telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		// Location updates start before the detail request, so a position may arrive while the
		// point coordinates are still -1.
		startLocationUpdates();
		requestAttendanceDetail();
	}

	/**
	 * Any touch that no child view consumes closes the tip dialog; returning true consumes the
	 * event.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dismissDialog();
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 请求打卡的相关信息
	 */
	private void requestAttendanceDetail() {
		// Unlike requestDetailForSign, this request shows the waiting label and sends its result
		// to AttendanceDetailCallback.
		Url url = new Url("/mobile/attendance/detail.action");
		ResponseHandler<JsonAttendanceDetail> jsonParser = new ResponseHandler<JsonAttendanceDetail>(
				JsonAttendanceDetail.class);
		Request request = new Request(url, jsonParser, UserPrefs
				.loadUser().getToken(), 1);
		startAsync(R.string.waiting, new IpcResultTask(request), new AttendanceDetailCallback(
				this, this));
	}

	/**
	 * Splits the span into whole hours and leftover minutes and fills the {replace1} and
	 * {replace2} placeholders. For 5,400,000 ms this gives 1 and 30. For 40 minutes it gives 0 and
	 * 40. A span under a minute, or a negative one, gives 0 and 0.
	 */
	private String calculateWorkTime(long startWork, long taskEnd) {
		long workLength = taskEnd - startWork;
		long workedHours = workLength / (1000 * 60 * 60);
		long leftOver = workLength - workedHours * 60 * 60 * 1000;
		long workedMinute = leftOver / (1000 * 60);
		String time;
		if (workedHours > 0)
			time = LabelUtils.getLabelFromApp(R.string.today_work_time_length_value).replace("{replace1}",
					workedHours + "");
		else if (workedMinute > 0)
			time = LabelUtils.getLabelFromApp(R.string.today_work_time_length_value).replace("{replace1}", "0");
		else
			time = LabelUtils.getLabelFromApp(R.string.today_work_time_length_value).replace("{replace1}", "0")
					.replace("{replace2}", "0");
		time = time.replace("{replace2}", workedMinute + "");
		return time;
	}

	/**
	 * Sets both buttons from the detail, then overrides them if the point is missing. A null
	 * detail changes nothing.
	 */
	public void applyAttendanceDetail(JsonAttendanceDetail attendanceDetail) {
		if (attendanceDetail != null) {

			// firstTime is an epoch-millisecond string, parsed both for HH:mm:ss display and for
			// the date comparison.
			if (attendanceDetail.firstTime != null && !TextUtils.isEmpty(attendanceDetail.firstTime)) {
				startTime = attendanceDetail.firstTime;
				startTimeText = new SimpleDateFormat("HH:mm:ss")
						.format(Long.valueOf(Long.parseLong(startTime)));
				// Today is judged by the device's date: a sign-in from yesterday counts as not
				// signed in, so start is offered again.
				if ((DateFormatUtils.formatIsoDate(Long.parseLong(attendanceDetail.firstTime)))
						.equals(DateFormatUtils.formatIsoDate(System.currentTimeMillis()))) {
					signedInToday = true;
				} else
					signedInToday = false;
				if (TextUtils.isEmpty(startTimeText) || !signedInToday) {
					startTime = "";
					startTimeText = "";
					llStartWorkTitle.setVisibility(View.INVISIBLE);
					llStartWorkValue.setVisibility(View.INVISIBLE);
					btnStartWork.setClickable(true);
					btnStartWork.setBackgroundResource(R.drawable.button_attendance_blue);
					btnEndWork.setClickable(false);
					btnEndWork.setBackgroundResource(R.drawable.button_attendance_gray);
				} else {
					tvStartWorkTime.setText(startTimeText);
					btnStartWork.setText(LabelUtils.getLabelFromApp(R.string.sign_start_work_already));
					btnStartWork.setBackgroundResource(R.drawable.button_attendance_gray);
					btnStartWork.setClickable(false);
					btnEndWork.setClickable(true);
					btnEndWork.setBackgroundResource(R.drawable.button_attendance_blue);
					llStartWorkTitle.setVisibility(View.VISIBLE);
					llStartWorkValue.setVisibility(View.VISIBLE);
					// Elapsed time uses the server clock, not the device clock. First 08:00:00 and
					// server 10:45:30 give 9,930,000 ms, so h=2 and m=30.
					long workLength = Long
							.parseLong(attendanceDetail.serverTime)
							- Long.parseLong(attendanceDetail.firstTime);
					long h = workLength / (1000 * 60 * 60);
					long leftOver = workLength - h * 60 * 60 * 1000;
					long m = leftOver / (1000 * 60);
					tvWorkedHour.setText(h + "");
					tvWorkedMinute.setText(m + "");

				}

			} else {
				startTime = "";
				startTimeText = "";
				llStartWorkTitle.setVisibility(View.INVISIBLE);
				llStartWorkValue.setVisibility(View.INVISIBLE);
				btnStartWork.setClickable(true);
				btnStartWork.setBackgroundResource(R.drawable.button_attendance_blue);
				btnEndWork.setClickable(false);
				btnEndWork.setBackgroundResource(R.drawable.button_attendance_gray);
			}

			// A non-empty lastTime other than "0" means end was already signed, so the end button
			// is relabeled for signing again.
			if (!TextUtils.isEmpty(attendanceDetail.lastTime) && (!"0".equals(attendanceDetail.lastTime + ""))) {
				btnEndWork.setText(LabelUtils.getLabelFromApp(R.string.sign_end_work_again));
			}

			if (attendanceDetail.latitude != null && !TextUtils.isEmpty(attendanceDetail.latitude)) {
				pointLatitude = Double.parseDouble(attendanceDetail.latitude);
			}
			if (attendanceDetail.longitude != null && !TextUtils.isEmpty(attendanceDetail.longitude)) {
				pointLongitude = Double.parseDouble(attendanceDetail.longitude);
			}
			// A missing coordinate grays out both buttons even after they were enabled above, and
			// shows the contact-admin tip.
			if ((TextUtils.isEmpty(attendanceDetail.latitude) || TextUtils.isEmpty(attendanceDetail.longitude))) {
				showNoPointTip();
				btnStartWork.setClickable(false);
				btnStartWork.setBackgroundResource(R.drawable.button_attendance_gray);
				btnEndWork.setClickable(false);
				btnEndWork.setBackgroundResource(R.drawable.button_attendance_gray);
			}

			if (attendanceDetail.scope != null && !TextUtils.isEmpty(attendanceDetail.scope)) {
				allowedRange = Double.parseDouble(attendanceDetail.scope);
			}

			// The confirm click repeats this choice, so both places send the same server or device
			// time.
			if (attendanceDetail != null && !TextUtils.isEmpty(attendanceDetail.serverTime)) {
				serverTime = attendanceDetail.serverTime;
			} else
				serverTime = System.currentTimeMillis() + "";
			workingEnd = attendanceDetail.workingEnd;
		}
	}

	final void showNoPointTip() {
		UiHelper.showAlertDialog(this, "", LabelUtils.getTemplateString(this,
				R.string.no_attendance_point_please_contact_admin), LabelUtils.getLabelFromApp(R.string.ok), null);

	}

	/**
	 * Truncates AMap's meter distance to an int, so 57.9 m becomes 57; submitAttendance sends this
	 * as deviation, which is -1 with no point.
	 */
	int calculateDistance(double latitude2, double longitude2) {
		if (pointLatitude != -1 && pointLongitude != -1) {
			int distance = (int) Math.abs(AMapUtils.calculateLineDistance(new LatLng(latitude2, longitude2),
					new LatLng(pointLatitude, pointLongitude)));
			return distance;
		} else
			return -1;
	}

	/**
	 * Does not check for the -1 point sentinel. A distance equal to allowedRange counts as inside:
	 * 120.7 m against a 200 m range is true.
	 */
	final boolean isWithinScope() {
		double distance = Double.parseDouble(String.valueOf(Math.abs(AMapUtils.calculateLineDistance(new LatLng(
				latitude, longitude), new LatLng(pointLatitude, pointLongitude)))));
		if (distance > allowedRange)
			return false;
		else
			return true;

	}

	/**
	 * Width is 80% of the display: 1080 px gives 1080 - 216 = 864. Returns null if any step
	 * throws, for example when the context is not an Activity.
	 */
	public Dialog showDialog(Context activity, String message) {
		try {
			tipDialog = new Dialog(activity, R.style.dialogNoAlpha);
			tipDialog.setCancelable(false);
			tipDialog.setCanceledOnTouchOutside(false);
			tipDialog.setContentView(R.layout.ios_7_dialog4attendance);
			View dialogMain = tipDialog.findViewById(R.id.dialog);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dialogMain.getLayoutParams();
			int originWidth = ((Activity) activity).getWindowManager().getDefaultDisplay().getWidth();
			lp.width = originWidth - originWidth * 2 / 10;
			dialogMain.setLayoutParams(lp);
			dialogMain.setAlpha(1f);
			tvDialogMessage = (TextView) tipDialog.findViewById(R.id.message);
			tvDialogMessage.setText(message);
			dialogProgress = (ProgressBar) tipDialog.findViewById(R.id.loading);
			dialogImage = (ImageView) tipDialog.findViewById(R.id.image);
			dialogProgress.setVisibility(View.VISIBLE);
			dialogImage.setVisibility(View.GONE);
			tipDialog.setCanceledOnTouchOutside(true);
			tipDialog.setCancelable(true);
			// Cancelling undoes the end-button lock set in onClick, so the user can tap end again.
			tipDialog.setOnCancelListener(new OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					endWorkClicked = false;
					btnEndWork.setClickable(true);
				}
			});
			tipDialog.show();
			return tipDialog;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Does nothing until showDialog has created a dialog; it only dismisses the most recent one.
	 */
	public void dismissDialog() {
		if (tipDialog != null) {
			tipDialog.dismiss();
		}
	}

	/**
	 * Reuses the view fields set by showDialog, switching the spinner to the image and the text to
	 * green success.
	 */
	public void showSignSuccess() {
		if (tipDialog != null) {
			dialogProgress.setVisibility(View.GONE);
			dialogImage.setVisibility(View.VISIBLE);
			tvDialogMessage.setText(LabelUtils.getLabelFromApp(R.string.attendance_sign_success_tip));
			tvDialogMessage.setTextColor(Color.parseColor("#4fcf72"));
		}
	}

	boolean pending = false;

	/**
	 * Reapplying first refreshes the point, range and button state before the deviation is
	 * computed from them.
	 */
	final void submitAttendance() {
		applyAttendanceDetail(attendanceDetail);
		Url url = new Url("/mobile/attendance/submit.action");
		url.put("equipmentNumber", getEquipmentNumber());
		url.put("longitude", longitude + "");
		url.put("latitude", latitude + "");
		url.put("location", location);
		url.putInt("deviation", calculateDistance(latitude, longitude));
		ResponseHandler<JsonAttendanceSubmit> jsonParser = new ResponseHandler<JsonAttendanceSubmit>(
				JsonAttendanceSubmit.class);
		Request request = new Request(url, jsonParser, UserPrefs
				.loadUser().getToken(), 0);
		// Passes -1 where requestAttendanceDetail passes the waiting string, and sends the result
		// to AttendanceDetailSubmitCallback.
		startAsync(-1, new IpcResultTask(request), new AttendanceDetailSubmitCallback(
				this, this));
	}

	/**
	 * Same endpoint as requestAttendanceDetail, but its result goes to SignPointCallback
	 * for the sign flow.
	 */
	private void requestDetailForSign() {
		Url url = new Url("/mobile/attendance/detail.action");
		ResponseHandler<JsonAttendanceDetail> jsonParser = new ResponseHandler<JsonAttendanceDetail>(
				JsonAttendanceDetail.class);
		Request request = new Request(url, jsonParser, UserPrefs
				.loadUser().getToken(), 2);
		startAsync(-1, new IpcResultTask(request), new SignPointCallback(this, this));
	}

	/**
	 * Inflates a custom layout and shows it centered with the long duration, instead of the
	 * default toast view.
	 */
	public void showToast(String message) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.customize_toast, null);

		TextView tv = (TextView) layout.findViewById(R.id.tv_content);
		tv.setText(message);

		Toast toast = new Toast(this);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * Returns "" when the telephony service is unavailable, so the submit URL still gets a value.
	 */
	public String getEquipmentNumber() {
		return telephonyManager != null ? telephonyManager.getDeviceId() : "";
	}

	/**
	 * Each listener is registered with, and removed from, only its own proxy.
	 */
	private AMapLocationListener locationListener = new LocationDistanceListener(
			this);

	
	private AMapLocationListener secondLocationListener = new LocationScopeListener(
			this);

	public void startLocationUpdates() {
		this.locationProxy = LocationManagerProxy.getInstance(this);
		// Network provider, at least 5000 ms and 10 m between updates.
		locationProxy.requestLocationUpdates(LocationProviderProxy.AMapNetwork, 5000, 10, locationListener);
	}

	public void startSecondaryLocationUpdates() {
		this.secondLocationProxy = LocationManagerProxy.getInstance(this);
		secondLocationProxy.requestLocationUpdates(LocationProviderProxy.AMapNetwork, 5000, 10,
				secondLocationListener);
		if (handler == null) {
			handler = new Handler();
		}
		// Posts LocationFailedRunnable 30 s after the secondary updates start.
		handler.postDelayed(new LocationFailedRunnable(this), 30000);
	}

	/**
	 * Both stop methods accept a null proxy, so this works whether or not the sign flow ever
	 * started.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopLocationUpdates();
		stopSecondaryLocationUpdates();
	}

	/**
	 * Compares time of day only, in the device time zone, ignoring date and milliseconds.
	 * Yesterday 09:00:00 against today 08:59:59 gives 32,400,000 > 32,399,000, so false; equal
	 * times give true.
	 */
	boolean isTimeOfDayBefore(long first,long second){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(first);
		int firstHour = calendar.get(Calendar.HOUR_OF_DAY);
		int firstMinute = calendar.get(Calendar.MINUTE);
		int firstSecond = calendar.get(Calendar.SECOND);
		calendar.setTimeInMillis(second);
		int secondHour = calendar.get(Calendar.HOUR_OF_DAY);
		int secondMinute = calendar.get(Calendar.MINUTE);
		int secondSecond = calendar.get(Calendar.SECOND);
		long firstTime = firstHour*60*60*1000+firstMinute*60*1000+firstSecond*1000;
		long secondTime = secondHour*60*60*1000+secondMinute*60*1000+secondSecond*1000;
		return (firstTime<=secondTime)?true:false;
		
	}
	/**
	 * Set by an end click and cleared when the wait dialog is cancelled.
	 */
	private boolean endWorkClicked = false;

	@Override
	public void onClick(View v) throws NullPointerException {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		// Start and end share one flow: set exclusive mode flags, show the wait dialog, then fetch
		// the detail for signing. Only end disables its button, blocking repeat taps until the
		// dialog is cancelled.
		if (v.getId() == R.id.back) {
			finish();
		} else if (v.getId() == R.id.btn_startWork) {
			 startWorkMode=true;
			 endWorkMode = false;
			
		showDialog(this, LabelUtils.getLabelFromApp(R.string.please_wait_get_your_attendance));
			requestDetailForSign();

		} else if (v.getId() == R.id.btn_endWork) {
			startWorkMode = false;
			endWorkMode = true;
			endWorkClicked = true;
			btnEndWork.setClickable(false);
			showDialog(this, LabelUtils.getLabelFromApp(R.string.please_wait_get_your_attendance));
			requestDetailForSign();
		} else if (v.getId() == R.id.confirm) {
			if (attendanceDetail != null && !TextUtils.isEmpty(attendanceDetail.serverTime)) {
				serverTime = attendanceDetail.serverTime;
			} else
				serverTime = System.currentTimeMillis() + "";
			// The statistics screen receives the server time, falling back to device time, under
			// the "server_back_time" extra.
			Intent intent = new Intent(this, AttendanceStatistics.class);
			intent.putExtra("server_back_time", serverTime);
			startActivity(intent);

		}
	}

	/**
	 * Returns false when launching the location settings screen throws, for example when no
	 * activity handles it.
	 */
	public static final boolean openLocationSettings(Context context) {
		boolean ret = true;
		try {
			Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			context.startActivity(intent);
		} catch (Exception e) {
			ret = false;
		}
		return ret;
	}

	/**
	 * True if either the GPS or the network provider is enabled; false if both are off or the
	 * lookup throws.
	 */
	public static final boolean isLocationEnabled(Context context) {
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			if (gpsEnabled || networkEnabled) {
				return true;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * The listener is removed before the proxy is released; nulling the field makes a second call
	 * do nothing.
	 */
	public void stopLocationUpdates() {
		if (locationProxy != null) {
			locationProxy.removeUpdates(locationListener);
			locationProxy.destroy();
			locationProxy.destory();
		}
		locationProxy = null;
	}

	public void stopSecondaryLocationUpdates() {
		if (secondLocationProxy != null) {
			secondLocationProxy.removeUpdates(secondLocationListener);
			secondLocationProxy.destroy();
			secondLocationProxy.destory();
		}
		secondLocationProxy = null;
	}

	/**
	 * Uses the calendar captured when the activity was created, not the current time.
	 */
	private String getCurrentYear() {
		return calendar.get(Calendar.YEAR) + "";
	}

	/**
	 * Calendar.MONTH counts from 0, so it is shifted by one to match the keys "1" to "12": January
	 * (0) looks up "1".
	 */
	private String getMonthName() {
		Map<String, String> lowerMonthName = new HashMap<String, String>();
		lowerMonthName.put("1", getString(R.string.january));
		lowerMonthName.put("2", getString(R.string.february));
		lowerMonthName.put("3", getString(R.string.march));
		lowerMonthName.put("4", getString(R.string.april));
		lowerMonthName.put("5", getString(R.string.may));
		lowerMonthName.put("6", getString(R.string.june));
		lowerMonthName.put("7", getString(R.string.july));
		lowerMonthName.put("8", getString(R.string.august));
		lowerMonthName.put("9", getString(R.string.september));
		lowerMonthName.put("10", getString(R.string.october));
		lowerMonthName.put("11", getString(R.string.november));
		lowerMonthName.put("12", getString(R.string.december));
		return lowerMonthName.get((calendar.get(Calendar.MONTH) + 1) + "");
	}

}
