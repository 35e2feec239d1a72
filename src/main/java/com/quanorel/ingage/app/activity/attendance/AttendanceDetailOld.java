/*
 * An attendance check-in screen that loads the day's attendance detail from the server while
 * collecting location fixes, then lets the user submit a check-in from the current position.
 * applyDetail turns a parsed detail response into screen state: the sign-in and sign-out slots,
 * the donut mode, the monthly late and early counts, the attendance point and its allowed radius.
 * A tap on the attendance button passes a chain of checks (detail present, point known, location
 * enabled, fix obtained, radius known) and then either submits or asks the user to confirm an
 * out-of-range submit. While a submit runs the button is disabled, and dispatchTouchEvent drops
 * every touch until it is enabled again. Location updates begin in onCreate and end in onDestroy.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAttendanceDetail;
import com.quanorel.ingage.app.JsonElement.JsonAttendanceSubmit;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 员工考勤（考勤首页）
 */
@TargetApi(11)
public class AttendanceDetailOld extends AsyncBaseActivity {

	TextView attendanceText, statisticsText, signOneTime, signTwoTime;
	/**
	 * 月，年显示控件
	 */
	private TextView monthYearText, signOneDoneTime;
	/**
	 * Modes set here: 4 for no punches today, 5 for sign-in only, 6 for both, and 1 when the
	 * sign-in timer starts.
	 */
	DonutProgress donutProgress;
	ImageView signOneIcon;
	private ImageView signOneDoneIcon;
	LinearLayout attendanceButton;
	/**
	 * Each Timer and task pair is created by the matching start method below; both tick every 13
	 * ms.
	 */
	Timer lastTimeTimer;
	ReflectiveTimerTask lastTimeTask;
	Timer firstTimeTimer;
	ReflectiveTimerTask firstTimeTask;
	Timer lastSignTimer;
	ReflectiveTimerTask lastSignTask;
	/**
	 * 定位设备的声明
	 */
	private LocationManagerProxy locationManager = null;
	/**
	 * 电话管理者
	 */
	private TelephonyManager telephonyManager;
	/**
	 * 当前经纬度
	 */
	double currentLatitude, currentLongitude;
	/**
	 * 考勤点经纬度
	 */
	private double pointLongitude;
	/**
	 * Stays 0 until the detail supplies coordinates; onClick treats a 0 here as an unknown point.
	 */
	private double pointLatitude;
	/**
	 * 日期
	 */
	private Calendar calendar = Calendar.getInstance();
	/**
	 * 上班打卡时间
	 */
	String firstTimeText = "";
	/**
	 * 下班打卡时间
	 */
	String lastTimeText = "";
	/**
	 * 上班打卡时间戳
	 */
	private String firstTimeMillis;
	/**
	 * 下班打卡时间戳
	 */
	private String lastTimeMillis;
	/**
	 * 考勤范围
	 */
	private double attendanceScope = -1;
	/**
	 * 服务器返回
	 */
	private String arrivingLateCount = "0";
	/**
	 * Defaults to "0" so the summary template never gets an empty count.
	 */
	private String leavingEarlyCount = "0";
	/**
	 * 是否是今天
	 */
	private boolean isToday = false;
	
	/**
	 * Sent as the location parameter on submit; starts empty.
	 */
	String locationText = "";

	/**
	 * Read by onClick: while it is null, taps on the attendance button do nothing and the records
	 * screens get the device time.
	 */
	JsonAttendanceDetail attendanceDetail;
	JsonAttendanceSubmit attendanceSubmit;
	/**
	 * 考勤详情返回服务器时间
	 */
	private String serverTimeText;

	/**
	 * One instance is both registered and removed, so removeUpdates in stopLocation matches the
	 * registration.
	 */
	private AMapLocationListener locationListener = new LocationListenerImpl(this);

	boolean firstRun = true;
	boolean secondRun = true;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attendance_detail_old);

		// Device time as a fallback, kept as a numeric string because later code parses it with
		// Long.parseLong.
		serverTimeText = ""+System.currentTimeMillis();

		findViewById(R.id.tv_statistics).setOnClickListener(this);
		statisticsText = (TextView) findViewById(R.id.tv_statistics_of_this_month);
		findViewById(R.id.iv_go_back).setOnClickListener(this);
		attendanceButton = (LinearLayout) findViewById(R.id.ll_attendance);
		attendanceButton.setOnClickListener(this);;
		attendanceText = (TextView) findViewById(R.id.tv_attendance);
		attendanceText.setOnClickListener(this);
		monthYearText = (TextView) findViewById(R.id.tv_month_year);
		donutProgress = (DonutProgress) findViewById(R.id.donut_progress);
		signOneIcon = (ImageView) findViewById(R.id.iv_sign_1);
		signOneDoneIcon = (ImageView) findViewById(R.id.iv_sign_1_1);
		signOneTime = (TextView) findViewById(R.id.tv_sign_time_1);
		signOneDoneTime = (TextView) findViewById(R.id.tv_sign_time_1_1);
		signTwoTime = (TextView) findViewById(R.id.tv_sign_time_2);

		// 获取电话管理者对象
		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		
		// Location starts before the request, so a fix can arrive while the detail is still
		// loading.
		startLocation();//开启定位
		requestDetail();
	}

	/**
	 * Consumes every touch that no child view handled.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	/**
	 * Builds an authenticated request with the saved user's token; the parsed JsonAttendanceDetail
	 * goes to LoadDetailCallback while the waiting message is shown.
	 */
	private void requestDetail() {
		Url attendanceDetail = new Url("/mobile/attendance/detail.action");
		ResponseHandler parseAttendanceDetail = new ResponseHandler(
				JsonAttendanceDetail.class);
		Request detailRequest = new Request(attendanceDetail,
				parseAttendanceDetail, UserPrefs.loadUser().getToken(), 1);

		startAsync(R.string.waiting, new IpcResultTask(detailRequest),
				new LoadDetailCallback(this, this));
	}

	/**
	 * UI页面初始化
	 */
	public void applyDetail(JsonAttendanceDetail result) {

		// firstTime is an epoch-millis string; isToday is set only here, and the sign-out branch
		// below reuses it, so a sign-out shows only alongside a sign-in from today. Example: a
		// sign-in from yesterday gives isToday false, and both slots are cleared.
		if (result.firstTime != null && !TextUtils.isEmpty(result.firstTime)) {
			firstTimeMillis = result.firstTime;
			firstTimeText = DateFormatUtils.formatTime(Long.parseLong(result.firstTime));
			if (DateFormatUtils.formatDay(Long.parseLong(result.firstTime)).equals(
					DateFormatUtils.formatDay(System.currentTimeMillis()))) {
				isToday = true;
			} else {
				isToday = false;
			}
			if (!TextUtils.isEmpty(firstTimeText) && isToday) {
				signOneDoneTime.setText(firstTimeText);
				signOneDoneTime.setVisibility(View.VISIBLE);
				signOneTime.setVisibility(View.INVISIBLE);
				signOneDoneIcon.setVisibility(View.VISIBLE);
			} else {
				firstTimeMillis = "";
				firstTimeText = "";
				signOneTime.setVisibility(View.VISIBLE);
				signOneIcon.setVisibility(View.VISIBLE);
			}
		} else {
			firstTimeMillis = "";
			firstTimeText = "";
			signOneTime.setVisibility(View.VISIBLE);
			signOneIcon.setVisibility(View.VISIBLE);
		}

		if (result.lastTime != null && !TextUtils.isEmpty(result.lastTime)) {
			lastTimeMillis = result.lastTime;
			lastTimeText = DateFormatUtils.formatTime(Long
					.parseLong(result.lastTime));
			
			if (!TextUtils.isEmpty(lastTimeText) && isToday) {
				signTwoTime.setText(lastTimeText);
				signOneDoneIcon.setVisibility(View.VISIBLE);
			} else {
				lastTimeMillis = "";
				lastTimeText = "";
			}
		} else {
			lastTimeMillis = "";
			lastTimeText = "";
		}

		// Maps the two punches to a donut mode; an empty sign-in with a filled sign-out sets no
		// mode.
		if (TextUtils.isEmpty(firstTimeMillis)) {
			if (TextUtils.isEmpty(lastTimeMillis)) {
				donutProgress.setMode(4);
			}
		} else {
			if (TextUtils.isEmpty(lastTimeMillis)) {
				donutProgress.setMode(5);
			} else {
				donutProgress.setMode(6);
			}
		}
		if (!TextUtils.isEmpty(result.arrivingLateCount)) {
			this.arrivingLateCount = result.arrivingLateCount;
		} else {
			this.arrivingLateCount = "0";
		}
		if (!TextUtils.isEmpty(result.leavingEarlyCount)) {
			this.leavingEarlyCount = result.leavingEarlyCount;
		} else {
			this.leavingEarlyCount = "0";
		}
		// Each coordinate is parsed only when present, otherwise the earlier value (0 at first) is
		// kept; if either one is missing the user is told to contact the admin.
		if (result.latitude != null && !TextUtils.isEmpty(result.latitude)) {
			pointLatitude = Double.parseDouble(result.latitude);
		}

		if (result.longitude != null && !TextUtils.isEmpty(result.longitude)) {
			pointLongitude = Double
					.parseDouble(result.longitude);
		}

		if (TextUtils.isEmpty(result.latitude)
				|| TextUtils.isEmpty(result.longitude)) {
			showMissingPointDialog();
		}

		// Without a scope the radius stays -1, which onClick treats as unknown.
		if (result.scope != null && !TextUtils.isEmpty(result.scope)) {
			attendanceScope = Double
					.parseDouble(result.scope);
		}

		// Server time is preferred over device time for the month and year label and for the
		// records screens.
		if (result != null && !TextUtils.isEmpty(result.serverTime)) {
			serverTimeText = result.serverTime;
		} else {
			serverTimeText = ""+System.currentTimeMillis();
		}

		// The template's {replace1} and {replace2} take the late and early counts.
		String temp = LabelUtils.getTemplateString(this,
				R.string.attendance_first_last)
				.replace("{replace1}", arrivingLateCount)
				.replace("{replace2}", leavingEarlyCount);
		attendanceText.setText(temp);
		monthYearText.setText(DateFormatUtils.getDate(Long
				.parseLong(serverTimeText)));
		monthYearText.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示考勤点为空对话框
	 */
	private void showMissingPointDialog() {
		UiHelper.showAlertDialog(AttendanceDetailOld.this, "",
				LabelUtils.getTemplateString(this, R.string.no_attendance_point_please_contact_admin),
				LabelUtils.getLabelFromApp(R.string.ok), null);
	}

	/**
	 * 计算距离
	 */
	private int calcDistance(double latitude, double longitude) {
		// 两点间直线距离 单位：米
		double distance = AMapUtils.calculateLineDistance(new LatLng(latitude,
				longitude), new LatLng(pointLatitude, pointLongitude));
		String distanceStr = String.valueOf(Math.abs(distance));

		return (int) Math.abs(Double.parseDouble(distanceStr));
	}

	/**
	 * 为真代表当前位置在考勤点范围内
	 */
	private boolean isWithinScope() {
		double distance = AMapUtils.calculateLineDistance(new LatLng(
				currentLatitude, currentLongitude), new LatLng(pointLatitude,
				pointLongitude));
		String distanceStr = String.valueOf(Math.abs(distance));
		double d = Double.parseDouble(distanceStr);
		if (d <= attendanceScope)
			return true;
		return false;
	}
	
	/**
	 * 提交当前位置
	 */
	final void submitAttendance() {
		Url submitUrl = new Url("/mobile/attendance/submit.action");

		submitUrl.put("equipmentNumber", getEquipmentNumber());
		submitUrl.put("longitude", "" + currentLongitude);
		submitUrl.put("latitude", "" + currentLatitude);
		submitUrl.put("location", locationText);
		submitUrl.putInt("deviation", calcDistance(currentLatitude, currentLongitude));

		attendanceButton.setEnabled(false);
		((TextView) findViewById(R.id.text)).setText(LabelUtils
				.getTemplateString(AttendanceDetailOld.this,
						R.string.attendance_logining));

		ResponseHandler parseAttendanceSubmit = new ResponseHandler(
				JsonAttendanceSubmit.class);
		Request req = new Request(submitUrl, parseAttendanceSubmit,
				UserPrefs.loadUser().getToken(), 0);

		startAsync(-1, new IpcResultTask(req), new AttendanceSubmitCallback(this,
				this));
	}

	
	/**
	 * 显示自定义气泡提示
	 */
	public void showToast(String res) {
		// Inflates a custom layout and shows it centred for the long duration.
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View toastRoot = inflater
				.inflate(R.layout.customize_toast, null);
		((TextView) toastRoot.findViewById(R.id.tv_content))
				.setText(res);
		Toast toast = new Toast(this);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(toastRoot);
		toast.show();
	}

	/**
	 * Device id from the telephony service, or null when that service was not obtained; sent as
	 * equipmentNumber.
	 */
	public String getEquipmentNumber() {
		if (telephonyManager != null) {
			return telephonyManager.getDeviceId();
		} else {
			return null;
		}
	}

	/**
	 * Asks the lbs provider for updates at most every 5000 ms and 10 m apart, delivered to
	 * locationListener.
	 */
	public void startLocation() {
		locationManager = LocationManagerProxy.getInstance(AttendanceDetailOld.this);
		locationManager.requestLocationUpdates("lbs",
				5000, 10, locationListener);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping here removes the listener and releases the location proxy when the screen goes
		// away.
		stopLocation();
	}
	
	/**
	 * 为假代表不可触摸
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return (attendanceButton.isEnabled()) ? super.dispatchTouchEvent(ev)
				: false;
	}
	
	@Override
	public void onClick(View v) throws NullPointerException{
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		// Dispatches on the id of the clicked view.
		if (v.getId() == R.id.iv_go_back) {
			finish();
		} else if (v.getId() == R.id.tv_attendance) {
			// Opening records is skipped while the summary still shows the loading text.
			if (!attendanceText.getText().equals(getString(R.string.hard_loading))) {
				if (attendanceDetail != null && !TextUtils.isEmpty(attendanceDetail.serverTime)) {
					serverTimeText = attendanceDetail.serverTime;
				} else {
					serverTimeText = ""+System.currentTimeMillis();
				}
				Intent intent = new Intent(AttendanceDetailOld.this,
						AttendanceRecords.class);
				intent.putExtra("server_back_time", serverTimeText);
				startActivity(intent);
			}
		} else if (v.getId() == R.id.tv_statistics) {
			// Same navigation as the summary text, but without the loading check.
			if (attendanceDetail != null && !TextUtils.isEmpty(attendanceDetail.serverTime)) {
				serverTimeText = attendanceDetail.serverTime;
			} else {
				serverTimeText = ""+System.currentTimeMillis();
			}
			Intent intent = new Intent(AttendanceDetailOld.this,
					AttendanceRecords.class);
			intent.putExtra("server_back_time", serverTimeText);
			startActivity(intent);
		} else if (v.getId() == R.id.ll_attendance) {
			if (attendanceDetail != null) {
				// Passes unless both coordinates are empty; one empty coordinate still gets
				// through.
				if (!(TextUtils.isEmpty(attendanceDetail.latitude) && TextUtils.isEmpty(attendanceDetail.longitude))) {
					if (!isLocationEnabled(this)) {
						UiHelper.showTwoButtonCallbackDialog(this, LabelUtils
								.getLabelFromApp(R.string.dialog_hint), LabelUtils
								.getLabelFromApp(R.string.open_location_to_confirm_your_position),
								LabelUtils.getLabelFromApp(R.string.menu_settings), LabelUtils
										.getLabelFromApp(R.string.cancel),
								new OpenSettingsListener(this), new CancelListener(
										this));
					} else {
						if (!(TextUtils.isEmpty(attendanceDetail.latitude) && TextUtils.isEmpty(attendanceDetail.longitude))) {
							// A fix of exactly 0,0 is read as no location yet.
							if (currentLatitude == 0 && currentLongitude == 0) {
								LabelUtils.makeResToast(this,
										R.string.getting_location,
										Toast.LENGTH_SHORT).show();
							} else {
								// A radius of -1 or a zero coordinate on the point means the
								// detail was incomplete, so a connection error is shown instead of
								// a submit.
								if (attendanceScope != -1 && pointLatitude != 0
										&& pointLongitude != 0) {
									if (isWithinScope()) {
										submitAttendance();
									} else {
										showLocationAccuracyDialog();
									}
								} else {
									showToast(getString(R.string.connect_err));
								}
							}
						} else {
							showMissingPointDialog();
						}
					}
				} else {
					showMissingPointDialog();
				}
			}
		}
	}
	
	/**
	 * Offers a submit despite the distance; ConfirmSubmitListener goes with the first label and
	 * the second button has no listener.
	 */
	private void showLocationAccuracyDialog() {
		String negativeLable = LabelUtils
				.getLabelFromApp(R.string.try_nearly);
		String positiveLabel = LabelUtils
				.getLabelFromApp(R.string.caprice_submit);

		UiHelper.showTwoButtonCallbackDialog(this, "", getString(R.string.your_position_not_accuracy_confirm_submit),
				negativeLable, positiveLabel, new ConfirmSubmitListener(this),
				null);
	}
	
	/**
	 * 开启GPS设置
	 */
	public static final boolean openLocationSettings(Context context) {
		boolean result = true;
		try {
			Intent intent = new Intent(
					Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			context.startActivity(intent);
		} catch (Exception e) {
			result = false;
		}

		return result;
	}

	
	/**
	 * 判断是否开启定位
	 */
	public static final boolean isLocationEnabled(Context context) {
		boolean result = false;
		try {
			LocationManager locationManager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			boolean gps = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean network = locationManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			if (gps || network) {
				result = true;
			}
		} catch (Exception e) {

		}

		return result;
	}
	
	/**
	 * Setting the field to null makes a repeat call do nothing.
	 */
	public void stopLocation() {
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
			locationManager.destroy(); // 销毁资源
			locationManager.destory();
		}
		locationManager = null;
	}
	
	/**
	 * 获取当前年份
	 */
	private String currentYear() {
		int year = calendar.get(Calendar.YEAR);
		return year + "";
	}

	/**
	 * 获取当前月份
	 */
	private String monthName() {
		Map<String, String> monthName = new HashMap<String, String>();
		monthName.put("1", getString(R.string.january));
		monthName.put("2", getString(R.string.february));
		monthName.put("3", getString(R.string.march));
		monthName.put("4", getString(R.string.april));
		monthName.put("5", getString(R.string.may));
		monthName.put("6", getString(R.string.june));
		monthName.put("7", getString(R.string.july));
		monthName.put("8", getString(R.string.august));
		monthName.put("9", getString(R.string.september));
		monthName.put("10", getString(R.string.october));
		monthName.put("11", getString(R.string.november));
		monthName.put("12", getString(R.string.december));
		int month = calendar.get(Calendar.MONTH) + 1;
		return monthName.get(month + "");
	}
	
	/**
	 * 下班打卡时间计时器
	 */
	final void startLastTimeTimer() {
		signTwoTime.setText(lastTimeText);
		lastTimeTask = new LastTimeTask(this);
		lastTimeTimer = new Timer();
		lastTimeTimer.schedule(lastTimeTask, 0, 13);
	}

	/**
	 * 上班打卡时间计时器
	 */
	final void startFirstTimeTimer() {
		signOneDoneIcon.setVisibility(View.VISIBLE);
		signOneTime.setVisibility(View.INVISIBLE);
		signOneDoneTime.setVisibility(View.VISIBLE);
		signOneDoneTime.setText(firstTimeText);
		donutProgress.setProgress(0);
		donutProgress.setMode(1);

		firstTimeTask = new FirstTimeTask(this);
		firstTimeTimer = new Timer();
		firstTimeTimer.schedule(firstTimeTask, 0, 13);
	}

	/**
	 * 下班打卡旋转等待
	 */
	final void startLastSignTimer() {
		signTwoTime.setText(lastTimeText);
		donutProgress.setProgress(0);
		lastSignTask = new LastSignTask(this);
		lastSignTimer = new Timer();
		lastSignTimer.schedule(lastSignTask, 0, 13);
	}

	/**
	 * Base for this screen's timer tasks; setPeriod writes the private period field of
	 * java.util.TimerTask by reflection so the interval the Timer uses for a scheduled task can be
	 * changed.
	 */
	public abstract class ReflectiveTimerTask extends TimerTask {

		public void setPeriod(long period) {
			setField(TimerTask.class, this, "period", period);
		}

		/**
		 * Sets a declared field on the given class for the given object; any failure, such as the
		 * field not existing, prints the stack trace and returns false.
		 */
		boolean setField(Class<?> klass, Object o, String field,
						 Object value) {
			try {
				Field fld = klass.getDeclaredField(field);
				fld.setAccessible(true);
				fld.set(o, value);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
	}

}
